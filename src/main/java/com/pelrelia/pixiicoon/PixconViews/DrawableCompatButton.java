/*
 * Button that reads four drawables from its own styleable attributes and installs them as compound
 * drawables at their intrinsic size. Both constructors that receive attributes call initAttrs
 * after the superclass is built; the context-only constructor sets no drawables. On Lollipop and
 * later the drawables are read straight from the typed array. Older versions resolve resource ids
 * through AppCompatResources instead.
 */
package com.pelrelia.pixiicoon.PixconViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;

import com.pelrelia.pixiicoon.R;

/**
 * Button that loads its compound drawables from custom attributes.
 */
public class DrawableCompatButton extends AppCompatButton {

    public DrawableCompatButton(Context context) {
        super(context);
    }

    public DrawableCompatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public DrawableCompatButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
    }

    void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DrawableCompatButton);
            Drawable drawableLeft;
            Drawable drawableRight;
            Drawable drawableTop;
            Drawable drawableBottom;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Indices follow the styleable's attribute order as used here: 0 bottom, 1 left, 2
                // right, 3 top.
                drawableLeft = a.getDrawable(1);
                drawableRight = a.getDrawable(2);
                drawableTop = a.getDrawable(3);
                drawableBottom = a.getDrawable(0);
            } else {
                // -1 marks a missing attribute, which leaves that side null.
                int drawableLeftId = a.getResourceId(1, -1);
                int drawableRightId = a.getResourceId(2, -1);
                int drawableTopId = a.getResourceId(3, -1);
                int drawableBottomId = a.getResourceId(0, -1);

                drawableLeft = (drawableLeftId != -1) ? AppCompatResources.getDrawable(context, drawableLeftId) : null;
                drawableRight = (drawableRightId != -1) ? AppCompatResources.getDrawable(context, drawableRightId) : null;
                drawableTop = (drawableTopId != -1) ? AppCompatResources.getDrawable(context, drawableTopId) : null;
                drawableBottom = (drawableBottomId != -1) ? AppCompatResources.getDrawable(context, drawableBottomId) : null;
            }

            // This call takes its sides in left, top, right, bottom order, unlike the read order
            // above; a null side shows no drawable.
            setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
            // Recycled only after every drawable has been read, because a typed array must not be
            // used once it is returned.
            a.recycle();
        }
    }
}
