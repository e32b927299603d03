/*
 * Seek bar that keeps its own change listener and notifies it from touch handling and setProgress,
 * instead of handing the listener to the base class. A touch-down starts a drag only when it lands
 * inside the thumb's bounds, which setThumb records. Moves report the new progress, and a lift
 * ends tracking. setProgress also notifies the listener on every programmatic change.
 */
package com.pelrelia.pixiicoon.PixconViews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class CustomSeekBar extends AppCompatSeekBar {

    /**
     * Held here because setOnSeekBarChangeListener does not pass it to the superclass, so every
     * callback comes from this class.
     */
    private OnSeekBarChangeListener onChangeListener;
    private Drawable mThumb;



    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
        mThumb = thumb;
    }

    public CustomSeekBar(Context context) {
        super(context);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The touch must fall inside the thumb's current bounds on both axes. Otherwise false
            // is returned, so the rest of the gesture is not delivered to this view.
            if (event.getX() >= mThumb.getBounds().left && event.getX() <= mThumb.getBounds().right
                    && event.getY() <= mThumb.getBounds().bottom && event.getY() >= mThumb.getBounds().top) {
                if (onChangeListener != null) {
                    onChangeListener.onStartTrackingTouch(this);
                }
            } else {
                return false;
            }
            super.onTouchEvent(event);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            super.onTouchEvent(event);
            if (onChangeListener != null) {
                onChangeListener.onStopTrackingTouch(this);
            }
            return false;
        } else {
            super.onTouchEvent(event);
            if (onChangeListener != null) {
                // Reports the current progress with fromUser false, even for touch moves.
                onChangeListener.onProgressChanged(this, getProgress(), false);
            }
        }
        return true;
    }


    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        if (onChangeListener != null) {
            onChangeListener.onProgressChanged(this, progress, false);
        }
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        onChangeListener = l;
    }
}
