/*
 * Checks two helpers against the editor screen and Robolectric's file system. LoadingManager
 * switches the loading box between its waiting, closed and retry states and reports status changes
 * to a callback. ImageManager saves, loads and removes bitmaps in private or public storage. The
 * storage-state checks set a static Robolectric environment value, so the order of calls within
 * that test decides each expectation.
 */
package com.pelrelia.pixiicoon.PixconOthers.Helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrelia.pixiicoon.Enums;
import com.pelrelia.pixiicoon.PixconActivities.PixconGenerateCollageActivity;
import com.pelrelia.pixiicoon.PixconFragments.EditorSupport;
import com.pelrelia.pixiicoon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Jobs 16 and 17: the loading box and ImageManager.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void loadingBoxOpensClosesAndOffersRetry() {
        PixconGenerateCollageActivity editor = EditorSupport.openEditor();
        LinearLayout box = editor.findViewById(R.id.loading_box);
        List<Enums.LoadingStatus> reported = new ArrayList<>();
        // The callback appends every reported status, so the list at the end records which calls
        // report and in what order.
        LoadingManager loading = new LoadingManager(editor, box, reported::add);
        View progress = box.findViewById(R.id.loading_progress_bar);
        TextView text = box.findViewById(R.id.loading_text);
        View retry = box.findViewById(R.id.retry_load_button);
        View warning = box.findViewById(R.id.loading_warning);

        // false gives the opaque background and true the transparent one; both calls report Open.
        loading.openLoading(false);
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(editor.getString(R.string.wait), text.getText().toString());
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(editor.getResources().getColor(R.color.loadingBGNotTransparent), ((ColorDrawable) box.getBackground()).getColor());
        loading.openLoading(true);
        assertEquals(editor.getResources().getColor(R.color.loadingBGTransparent), ((ColorDrawable) box.getBackground()).getColor());
        // closeLoading hides the box and reports Close.
        loading.closeLoading();
        assertEquals(View.GONE, box.getVisibility());

        // The retry state shows the message in place of the progress bar, with the warning hidden;
        // this call adds nothing to the reported list.
        loading.closeAndShowRetry("Try again");
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals("Try again", text.getText().toString());
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, warning.getVisibility());
        // showCustomErrorAndRetry also shows the warning and likewise reports nothing.
        loading.showCustomErrorAndRetry("Failed");
        assertEquals("Failed", text.getText().toString());
        assertEquals(View.VISIBLE, warning.getVisibility());
        // Only the retry click reports Click_Retry, which closes the expected list of four.
        retry.performClick();

        assertEquals(List.of(Enums.LoadingStatus.Open, Enums.LoadingStatus.Open, Enums.LoadingStatus.Close,
                Enums.LoadingStatus.Click_Retry), reported);
    }

    @Test
    public void imageManagerSavesLoadsAndRemovesAPrivateImage() {
        Context context = RuntimeEnvironment.getApplication();
        ImageManager manager = new ImageManager(context).setDirectoryName("collage_images").setFileName("a_image.png")
                .setBitmap(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888));

        // save returns the file name, and the file sits in the app-private directory that
        // Context.getDir gives for that name.
        assertEquals("a_image.png", manager.save());
        File file = new File(manager.getFileURL());
        assertEquals(new File(context.getDir("collage_images", Context.MODE_PRIVATE), "a_image.png"), file);
        assertTrue(file.length() > 0);
        // Loading reads back a bitmap of the saved 30 by 20 size.
        Bitmap loaded = manager.load();
        assertEquals(30, loaded.getWidth());
        assertEquals(20, loaded.getHeight());

        // After remove the file is gone and load gives null instead of throwing.
        manager.remove();
        assertFalse(file.exists());
        assertNull(manager.load());
    }

    @Test
    public void externalImagesGoUnderPicturesAndAreRemovedAllTogether() {
        Context context = RuntimeEnvironment.getApplication();
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "album");
        for (String name : new String[]{"1.png", "2.png"}) {
            // With setExternal(true) each file lands in the named folder under the public Pictures
            // directory.
            ImageManager manager = new ImageManager(context).setExternal(true).setDirectoryName("album").setFileName(name)
                    .setBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
            manager.save();
            assertEquals(new File(album, name).getAbsolutePath(), manager.getFileURL());
        }
        // Both saves share one folder; removeAllPhotos empties it while the folder itself remains,
        // since list() still returns an array.
        assertEquals(2, album.list().length);
        new ImageManager(context).setExternal(true).setDirectoryName("album").removeAllPhotos();
        assertEquals(0, album.list().length);
    }

    @Test
    public void storageChecksFollowTheMediaState() {
        // Mounted allows reading and writing, read-only allows reading only, and removed allows
        // neither.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(ImageManager.isExternalStorageWritable());
        assertTrue(ImageManager.isExternalStorageReadable());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        assertFalse(ImageManager.isExternalStorageWritable());
        assertTrue(ImageManager.isExternalStorageReadable());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertFalse(ImageManager.isExternalStorageWritable());
        assertFalse(ImageManager.isExternalStorageReadable());
    }
}
