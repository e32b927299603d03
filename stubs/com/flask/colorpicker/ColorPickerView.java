/*
 * Stand-in for the colour picker library, which no registry here serves: written from the app's
 * calls. A colour wheel of density rings out from the white centre and 2 x density hues around,
 * at the initial colour's brightness; a touch selects the colour of the step under it.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    /**
     * This stub defines only CIRCLE, while the library's WHEEL_TYPE also offers FLOWER, so code
     * that asks for the flower wheel will not compile against this stub.
     */
    public enum WHEEL_TYPE {
        CIRCLE
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 10;
    private float brightness = 1f;
    private int selectedColor = Color.WHITE;
    private OnColorSelectedListener onColorSelectedListener;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void setInitialColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        brightness = hsv[2];
        selectedColor = color;
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        onColorSelectedListener = listener;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    private int colorOf(int ring, int hueStep) {
        return Color.HSVToColor(new float[]{hueStep * 180f / density, ring / (density - 1f), brightness});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = radius();
        float dot = radius / density / 2;
        for (int ring = 0; ring < density; ring++) {
            float distance = (radius - dot) * ring / (density - 1f);
            for (int hueStep = 0; hueStep < (ring == 0 ? 1 : 2 * density); hueStep++) {
                double angle = Math.toRadians(hueStep * 180.0 / density);
                paint.setColor(colorOf(ring, hueStep));
                canvas.drawCircle(getWidth() / 2f + (float) (Math.cos(angle) * distance),
                        getHeight() / 2f + (float) (Math.sin(angle) * distance), dot, paint);
            }
        }
        paint.setColor(selectedColor);
        canvas.drawRect(0, 0, dot * 4, dot * 4, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return true;
        }
        float radius = radius();
        if (radius <= 0) {
            return true;
        }
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        int ring = Math.min(density - 1, Math.round((float) Math.hypot(dx, dy) / radius * (density - 1)));
        double degrees = (Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360;
        int hueStep = (int) Math.round(degrees * density / 180.0) % (2 * density);
        selectedColor = colorOf(ring, hueStep);
        if (onColorSelectedListener != null) {
            onColorSelectedListener.onColorSelected(selectedColor);
        }
        invalidate();
        return true;
    }
}
