/*
 * Image view that, when adjust-view-bounds is on, sizes itself from its drawable's aspect ratio
 * along whichever axis the parent leaves open. setAdjustViewBounds records the flag in a field so
 * onMeasure can read it. onMeasure then asks isInScrollingContainer whether to cap the scaled side
 * at the size the parent offers. With no drawable, with the flag off, or when both or neither axis
 * is exact, measuring falls back to the superclass.
 */
package com.pelrelia.pixiicoon.PixconViews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

public class AdjustableImageView extends AppCompatImageView {

    /**
     * Set only through setAdjustViewBounds; defaults to false.
     */
    boolean mAdjustViewBounds;

    public AdjustableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdjustableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustableImageView(Context context) {
        super(context);
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        mAdjustViewBounds = adjustViewBounds;
        super.setAdjustViewBounds(adjustViewBounds);
    }

    /**
     * Walks up the parent chain and returns true at the first ViewGroup whose
     * shouldDelayChildPressedState is true. It returns false once it reaches a parent that is not
     * a ViewGroup, or the root.
     */
    public boolean isInScrollingContainer() {
        ViewParent p = getParent();
        while (p != null && p instanceof ViewGroup) {
            if (((ViewGroup) p).shouldDelayChildPressedState()) {
                return true;
            }
            p = p.getParent();
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        if (d == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        if (mAdjustViewBounds) {
            int dw = d.getIntrinsicWidth();
            int dh = d.getIntrinsicHeight();

            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);

            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);

            if (heightMode == MeasureSpec.EXACTLY && widthMode != MeasureSpec.EXACTLY) {
                // Example: an exact height of 300 with a 200x100 drawable gives a width of
                // 300*200/100 = 600.
                int scaledWidth = (heightSize * dw) / dh;
                // Inside a scrolling ancestor the offered size is not treated as a limit, so the
                // scaled side is used uncapped.
                if (isInScrollingContainer()) {
                    setMeasuredDimension(scaledWidth, heightSize);
                }
                else {
                    setMeasuredDimension(Math.min(scaledWidth, widthSize), heightSize);
                }
            } else if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
                // Mirror case: an exact width of 400 with a 200x100 drawable gives a height of
                // 400*100/200 = 200.
                int scaledHeight = (widthSize * dh) / dw;
                if (isInScrollingContainer()) {
                    setMeasuredDimension(widthSize, scaledHeight);
                } else {
                    setMeasuredDimension(widthSize, Math.min(scaledHeight, heightSize));
                }
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
