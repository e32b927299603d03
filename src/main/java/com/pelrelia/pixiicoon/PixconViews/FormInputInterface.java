/*
 * Contract for form inputs: read and write a string value stored under a field name, show errors,
 * and reset the input.
 */
package com.pelrelia.pixiicoon.PixconViews;

import android.graphics.drawable.Drawable;

public interface FormInputInterface {
    String GetStringValue();
    String GetStringValue(int progress);
    String GetDataBaseName();
    void SetStringValue(String value);
    void setError(CharSequence error, Drawable icon);
    void setError(CharSequence error);
    void clear();
}
