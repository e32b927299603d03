/*
 * Runs ImageManager.save off the main thread and reports to a SaveCallback on the main thread,
 * passing the saved file name or signalling failure.
 */
package com.pelrelia.pixiicoon.PixconOthers.Helpers;

import android.os.AsyncTask;

import com.pelrelia.pixiicoon.PixconInterfaces.SaveCallback;

public class AsyncSaver extends AsyncTask<ImageManager, Object, Boolean> {
    String fileName = "";
    public SaveCallback delegate = null;
    public AsyncSaver(SaveCallback delegate) {
        this.delegate = delegate;
    }
    @Override
    protected Boolean doInBackground(ImageManager... imageManagers) {
        // Only the first ImageManager is saved, and an empty name from save means it failed.
        fileName = imageManagers[0].save();
        return !fileName.isEmpty();
    }
    @Override
    protected void onPostExecute(Boolean result) {
        if (result) {
            delegate.onSuccess(fileName);
        } else {
            delegate.onFailure();
        }
    }
}
