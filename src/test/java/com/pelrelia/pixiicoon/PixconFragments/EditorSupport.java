package com.pelrelia.pixiicoon.PixconFragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelrelia.pixiicoon.PixconActivities.PixconGenerateCollageActivity;
import com.pelrelia.pixiicoon.PixconStatics;
import com.pelrelia.pixiicoon.R;

import droidninja.filepicker.PhotoPickerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: the editor opened as the web page's link opens it, touches, and a photo picked
 * through the picker screen.
 */
public final class EditorSupport {
    private EditorSupport() { }

    /** Runs the main looper, for at most 5 s, until the condition holds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The storage permissions the app asks for, granted as a user would. */
    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static PixconGenerateCollageActivity openEditor() {
        grantStorage();
        PixconStatics.currentPhotoToShow = null;
        PixconStatics.currentBorderSize = 0;
        PixconStatics.currentHeightSize = 0;
        PixconStatics.currentBgColor = Color.WHITE;
        String link = RuntimeEnvironment.getApplication().getString(R.string.app_scheme) + "://collage";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        PixconGenerateCollageActivity editor = Robolectric.buildActivity(PixconGenerateCollageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    /** Clicks the view and runs the main looper for 50 ms, enough for fragment transactions. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    public static CollageFragmentBase currentFragment(PixconGenerateCollageActivity editor) {
        return (CollageFragmentBase) editor.getSupportFragmentManager().findFragmentById(R.id.collage_frames_panel);
    }

    /** The first view of that type in the tree, or null. */
    public static <T extends View> T findIn(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = findIn(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A two-finger event: action with its pointer index, both fingers at the given points. */
    public static void touch(View view, int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        properties[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = x0;
        coords[0].y = y0;
        coords[1].x = x1;
        coords[1].y = y1;
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    public static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 20, 20);
        touch(view, MotionEvent.ACTION_UP, 25, 25);
    }

    /**
     * Taps the cell, lets the picker screen get a photo from the system and hands its result
     * back to the editor, then waits for Glide to show the photo in the cell.
     */
    public static ImageView fillCell(PixconGenerateCollageActivity editor, int cellId) throws InterruptedException {
        ImageView cell = editor.findViewById(cellId);
        tap(cell);
        ShadowActivity shadowEditor = shadowOf(editor);
        ShadowActivity.IntentForResult toPicker = shadowEditor.getNextStartedActivityForResult();
        assertEquals(233, toPicker.requestCode);
        Activity picker = Robolectric.buildActivity(PhotoPickerActivity.class, toPicker.intent).setup().get();
        ShadowActivity.IntentForResult toSystem = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, toSystem.intent.getAction());
        shadowOf(picker).receiveResult(toSystem.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/" + cellId)));
        shadowEditor.receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Bitmap photo = currentFragment(editor).orginalBitmaps.get(cellId);
        await(() -> cell.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) cell.getDrawable()).getBitmap() == photo);
        return cell;
    }
}
