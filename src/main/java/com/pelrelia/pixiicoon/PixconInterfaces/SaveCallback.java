/*
 * Save outcome listener; AsyncSaver passes the saved file's name on success.
 */
package com.pelrelia.pixiicoon.PixconInterfaces;

public interface SaveCallback {
    void onSuccess(String imagePath);
    void onFailure();
}
