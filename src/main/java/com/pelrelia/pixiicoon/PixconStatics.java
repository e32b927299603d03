package com.pelrelia.pixiicoon;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * State shared by the editor, its dialogs and the viewer.
 */
public class PixconStatics {
    /**
     * Also the authority of ImageProvider in the manifest.
     */
    public static final String APP_PACKAGE_NAME = "com.pelrelia.pixiicoon";

    /**
     * The cell that the last tap asked a photo for.
     */
    public static int imageViewIdForChoosePhoto;
    /**
     * The last capture of the collage, shown by the viewer.
     */
    public static Bitmap currentPhotoToShow;

    public static int currentBorderSize = 0;
    public static int currentHeightSize = 0;
    public static int currentBgColor = Color.WHITE;

    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Asks for every dangerous permission the app uses that isn't granted yet: only storage.
     */
    public static void checkAndGrantAllPermissions(Activity activity) {
        checkAndGrantStoragePermissions(activity);
    }

    public static void checkAndGrantStoragePermissions(Activity activity) {
        for (String permission : STORAGE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, 1);
                return;
            }
        }
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
