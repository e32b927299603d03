/*
 * Text field that exposes its text, a field name read from a styleable attribute, and error
 * display through FormInputInterface, so form code can treat it like any other input.
 */
package com.pelrelia.pixiicoon.PixconViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelrelia.pixiicoon.R;

public class FormEditText extends AppCompatEditText implements FormInputInterface {

    private String dataBaseName;

    public FormEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FormEditText);
            // Stays null when no attributes are given or the attribute is unset.
            dataBaseName = a.getString(0);
            a.recycle();
        }
    }

    @Override
    public String GetStringValue() {
        return super.getText().toString();
    }

    @Override
    public String GetStringValue(int progress) {
        // The progress argument is ignored; a text field always returns its current text.
        return this.GetStringValue();
    }

    @Override
    public String GetDataBaseName() {
        return dataBaseName;
    }

    @Override
    public void SetStringValue(String value) {
        super.setText(value);
    }

    @Override
    public void setError(CharSequence error, Drawable icon) {
        super.setError(error, icon);
    }

    @Override
    public void setError(CharSequence error) {
        super.setError(error);
    }

    @Override
    public void clear() {
        // Clearing sets an empty string rather than null, so GetStringValue then returns "".
        super.setText("");
    }

}
