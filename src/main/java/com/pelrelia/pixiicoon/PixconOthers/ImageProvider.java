/*
 * Content provider whose only working operation is openFile, which opens the file at the Uri's
 * path in read-write mode and returns its descriptor. Queries, type lookup, insert, delete and
 * update do nothing and return null or zero, and onCreate returns false.
 */
package com.pelrelia.pixiicoon.PixconOthers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

public class ImageProvider extends ContentProvider{

    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The system folds the "//" after the authority, so the path is taken whole from the Uri.
        String filePath = uri.getPath();
        // A Uri whose path is /data/x.png maps to the file /data/x.png; if that file is missing,
        // ParcelFileDescriptor.open throws FileNotFoundException.
        File imageFile = new File(filePath);
        return ParcelFileDescriptor.open(imageFile, ParcelFileDescriptor.MODE_READ_WRITE);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
