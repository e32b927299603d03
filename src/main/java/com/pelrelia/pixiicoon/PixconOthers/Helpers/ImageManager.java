/*
 * Saves, loads and deletes one PNG bitmap in a named directory, which is either app-private
 * storage from Context.getDir or a folder under the public Pictures directory. The setters return
 * this, so a caller chains them before calling save, load, remove or getFileURL. Each of those
 * calls recomputes the location from the current directoryName, fileName and external flag. save
 * writes at full PNG quality and asks the media scanner to index the file. It returns the bare
 * file name, or an empty string on any exception.
 */
package com.pelrelia.pixiicoon.PixconOthers.Helpers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageManager {
    private Context context;
    /**
     * These defaults apply when the setters are not called, so save then writes to
     * images/image.png.
     */
    private String directoryName = "images";
    private String fileName = "image.png";
    private Bitmap bitmapImage;
    /**
     * This is false by default, so files go to app-private storage unless setExternal(true) is
     * called.
     */
    private boolean external;
    public ImageManager(Context context) {
        this.context = context;
    }

    public ImageManager setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public ImageManager setExternal(boolean external) {
        this.external = external;
        return this;
    }

    public ImageManager setDirectoryName(String directoryName) {
        this.directoryName = directoryName;
        return this;
    }

    /**
     * save needs a bitmap set here first; with none, compress throws, the exception is caught, and
     * save returns an empty string.
     */
    public ImageManager setBitmap(Bitmap bit) {
        this.bitmapImage = bit;
        return this;
    }

    public String save() {
        FileOutputStream fos = null;
        String newFileName = "";
        try {
            // createFile makes the directory if it is missing, so the stream can be opened on the
            // first save.
            File file = createFile();
            fos = new FileOutputStream(file);
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
            Uri imageUri = Uri.fromFile(file);
            // This tells the media scanner about the new file so it can appear in galleries.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri));
            // Only the name is returned, for example image.png, not the full path; getFileURL
            // builds the path.
            newFileName = file.getName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            // fos stays null if createFile or the stream constructor failed, and close is skipped
            // in that case.
            if(fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return newFileName;
    }
    private File createFile(){
        File directory;
        if(external){
            // Get the directory for the user's public pictures directory.
            directory = getAlbumStorageDir(directoryName);
        }
        else{
            // Context.getDir creates the private directory when it does not exist yet.
            directory = context.getDir(directoryName, Context.MODE_PRIVATE);
        }
        if(!directory.exists())
            directory.mkdirs();
        // The file itself is not created here; the caller's stream open or delete acts on this
        // path.
        return new File(directory, fileName);
    }
    /**
     * Deletes each entry directly inside the current directory but keeps the directory itself. A
     * non-empty subdirectory stays, because File.delete fails on it.
     */
    public void removeAllPhotos(){
        File directory;
        if(external){
            // Get the directory for the user's public pictures directory.
            directory = getAlbumStorageDir(directoryName);
        }
        else{
            directory = context.getDir(directoryName, Context.MODE_PRIVATE);
        }
        if (directory.isDirectory()){
            String[] children = directory.list();
            for (int i = 0; i < children.length; i++){
                new File(directory, children[i]).delete();
            }
        }
    }
    /**
     * Builds the same path createFile would use without creating the directory. With external set
     * and the defaults, this gives the Pictures directory followed by /images/image.png.
     */
    public String getFileURL(){
        String fileURL = "";
        if(external){
            fileURL = getAlbumStorageDir(directoryName).getAbsolutePath() + "/" + fileName;
        }
        else{
            fileURL = context.getDir(directoryName, Context.MODE_PRIVATE).getAbsolutePath() + "/" + fileName;
        }
        return fileURL;
    }
    private File getAlbumStorageDir(String directoryName) {
        // Get the directory inside the user's public pictures directory.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), directoryName);
    }
    /* Checks if external storage is available for read and write */
    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }
    /* Checks if external storage is available to at least read */
    public static boolean isExternalStorageReadable() {
        // Read-only media counts as readable here, but isExternalStorageWritable accepts only
        // MEDIA_MOUNTED.
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    /**
     * Decodes the file at the current location. It returns null if the file is missing or cannot
     * be decoded, since decodeStream returns null and exceptions are caught.
     */
    public Bitmap load() {
        FileInputStream fis = null;
        Bitmap b = null;
        try {
            fis = new FileInputStream(createFile());
            b = BitmapFactory.decodeStream(fis);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if(fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return b;
    }
    /**
     * Deletes only the file named by fileName; createFile may still create the directory as a side
     * effect.
     */
    public void remove() {
        try {
            createFile().delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
