/*
 * Single-method listener notified, with no arguments, when a capture finishes.
 */
package com.pelrelia.pixiicoon.PixconInterfaces;

public interface CaptureCallBack {
    void onCaptureFinish();
}
