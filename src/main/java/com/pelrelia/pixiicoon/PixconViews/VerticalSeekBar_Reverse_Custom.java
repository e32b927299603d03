/*
 * Seek bar that is measured and drawn on its side. onMeasure and onSizeChanged swap width and
 * height before the superclass sees them, and onDraw turns the canvas a quarter turn so the
 * horizontal bar renders vertically. Touch handling maps the touch's y position to progress and
 * reports it to a listener kept in this class. A drag starts only when the touch-down y falls
 * within the thumb's span. After each progress change onSizeChanged is run again so the superclass
 * lays out the thumb; updateThumb exposes that same step.
 */
package com.pelrelia.pixiicoon.PixconViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class VerticalSeekBar_Reverse_Custom extends AppCompatSeekBar {

    private OnSeekBarChangeListener onChangeListener;
    private Drawable mThumb;

    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
        mThumb = thumb;
    }

    public VerticalSeekBar_Reverse_Custom(Context context) {
        super(context);
    }

    public VerticalSeekBar_Reverse_Custom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VerticalSeekBar_Reverse_Custom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passes height as width and width as height, so the base bar lays itself out along the
        // view's vertical extent.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // The superclass measured with swapped specs, so its result is swapped back to give the
        // view its upright size.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    /**
     * Runs the swapped size change again with the current size, so the thumb is laid out afresh.
     */
    public void updateThumb(){
        onSizeChanged(getWidth(), getHeight(), 0, 0);

    }

    protected void onDraw(Canvas c) {
        // rotate before calling super.draw
        c.rotate(90);
        // now translate the new origin (which is (0, getWidth()) in the rotated plane
        c.translate(0, -getWidth());
        super.onDraw(c);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int progress;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The thumb's bounds are in the rotated drawing plane, where left and right
                // correspond to vertical positions on screen, so y is compared against them; x is
                // not checked.
                if (event.getY() >= mThumb.getBounds().left && event.getY() <= mThumb.getBounds().right){
                    if (onChangeListener != null) {
                        onChangeListener.onStartTrackingTouch(this);
                    }
                }
                else{
                    return false;
                }

                // With max 100, height 500 and y 100, this gives 20.
                setProgress((int) (getMax() * event.getY() / getHeight()));
                // Recomputes the layout, including the thumb, for the new progress.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;

            case MotionEvent.ACTION_UP:
                if (onChangeListener != null) {
                    onChangeListener.onStopTrackingTouch(this);
                }
                // A lift ends tracking without updating progress from the final position.
                return false;

            default:
                // Moves use the same y-to-progress mapping as a touch-down, but they call
                // super.setProgress. This way the listener is notified once here and not a second
                // time from the override below.
                progress = (int) (getMax() * event.getY() / getHeight());
                super.setProgress(progress);
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                if (onChangeListener != null) {
                    onChangeListener.onProgressChanged(this, progress, false);
                }
                break;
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

    /**
     * The listener is stored only here and is never given to the base class, so every notification
     * comes from this class's own code.
     */
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener mListener) {
        onChangeListener = mListener;
    }
}
