/*
 * Exercises the editor's page switching and the capture it stores in
 * PixconStatics.currentPhotoToShow, the more menu's share and privacy intents, and the viewer that
 * shows, saves and shares that capture. Tests share state through PixconStatics static fields, so
 * they set or clear currentPhotoToShow before checking that a step wrote it. EditorSupport
 * supplies openEditor, click, await and grantStorage; the local helpers open the viewer and tap
 * more-menu items.
 */
package com.pelrelia.pixiicoon;

import static com.pelrelia.pixiicoon.PixconFragments.EditorSupport.click;
import static com.pelrelia.pixiicoon.PixconFragments.EditorSupport.await;
import static com.pelrelia.pixiicoon.PixconFragments.EditorSupport.grantStorage;
import static com.pelrelia.pixiicoon.PixconFragments.EditorSupport.openEditor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelrelia.pixiicoon.PixconActivities.PixconGenerateCollageActivity;
import com.pelrelia.pixiicoon.PixconActivities.PixconImageViewerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

/**
 * Jobs 12 to 15: the editor's pages and capture, the more menu, the viewer and ImageProvider.
 */
@RunWith(RobolectricTestRunner.class)
public class PagesAndViewerTest {

    /**
     * Returns the visibility of the view with that id in the activity.
     */
    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * The viewer reads the capture and the height size when it is created, so both are set before
     * building it: a 120 x 90 bitmap and the given size. Storage is granted so a save can write.
     */
    private static PixconImageViewerActivity openViewer(int heightSize) {
        PixconStatics.currentPhotoToShow = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        PixconStatics.currentHeightSize = heightSize;
        grantStorage();
        return Robolectric.buildActivity(PixconImageViewerActivity.class).setup().get();
    }

    /** Taps the item at that position of the more menu. */
    private static void chooseFromMoreMenu(PixconGenerateCollageActivity editor, int position) {
        click(editor, R.id.moreclick);
        // The more button opens a popup window whose content view is the ListView of choices; the
        // latest popup of the application is that one.
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // performItemClick needs the child view at that position. Position 0 is share and 1 is the
        // privacy page.
        items.performItemClick(items.getChildAt(position), position, items.getItemIdAtPosition(position));
        // Runs what the item click posted, so the started intent is ready to read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nextGoesFromFramesToMasterWithACaptureAndFromMasterToTheViewer() {
        PixconGenerateCollageActivity editor = openEditor();
        // Frame 2B is chosen so that the master page later shows its cell bar, collage_2_seek_1.
        click(editor, R.id.btn_collage_2B);
        assertEquals(View.VISIBLE, visibility(editor, R.id.framemenu_scrollbar));

        // Next on the frame page captures the collage and switches to the master page.
        click(editor, R.id.btn_next);
        assertNotNull(PixconStatics.currentPhotoToShow);
        assertEquals(View.VISIBLE, visibility(editor, R.id.collage_2_seek_1));
        assertEquals(View.VISIBLE, visibility(editor, R.id.mastermenu_scrollbar));
        assertEquals(View.GONE, visibility(editor, R.id.framemenu_scrollbar));

        // Cleared so that the later non-null check proves a second capture was taken.
        PixconStatics.currentPhotoToShow = null;
        click(editor, R.id.btn_next);
        // Before the capture the loading box is opaque, the delete icons and the sticker border
        // are hidden, and nothing has started yet.
        assertEquals(View.VISIBLE, visibility(editor, R.id.loading_box));
        assertEquals(editor.getResources().getColor(R.color.loadingBGNotTransparent),
                ((ColorDrawable) editor.findViewById(R.id.loading_box).getBackground()).getColor());
        assertEquals(View.GONE, visibility(editor, R.id.textContainer_1_delete));
        assertEquals(View.GONE, visibility(editor, R.id.stickerContainer_1_delete));
        assertNull(editor.findViewById(R.id.stickerContainer_1).getBackground());
        assertNull(shadowOf(editor).getNextStartedActivity());

        // After 100 ms the delayed capture has run. The viewer is started, the loading box is
        // hidden and the icons return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotNull(PixconStatics.currentPhotoToShow);
        assertEquals(PixconImageViewerActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, visibility(editor, R.id.loading_box));
        // Back in the editor, the text and the sticker can still be deleted.
        assertEquals(View.VISIBLE, visibility(editor, R.id.textContainer_1_delete));
        assertEquals(View.VISIBLE, visibility(editor, R.id.stickerContainer_1_delete));
    }

    @Test
    public void backCapturesOnTheFrameAndEffectsPagesAndLeavesFromTheMasterPage() {
        PixconGenerateCollageActivity editor = openEditor();
        // The editor opens on the frame page, where back captures and goes to the master page
        // instead of leaving.
        editor.onBackPressed();
        assertNotNull(PixconStatics.currentPhotoToShow);
        assertEquals(View.VISIBLE, visibility(editor, R.id.mastermenu_scrollbar));

        click(editor, R.id.btn_effects);
        PixconStatics.currentPhotoToShow = null;
        // On the effects page, back also captures and returns to the master page without
        // finishing.
        editor.onBackPressed();
        assertNotNull(PixconStatics.currentPhotoToShow);
        assertEquals(View.VISIBLE, visibility(editor, R.id.mastermenu_scrollbar));
        assertEquals(View.GONE, visibility(editor, R.id.effectsmenu_scrollbar));
        assertTrue(!editor.isFinishing());

        click(editor, R.id.btn_frames);
        assertEquals(View.VISIBLE, visibility(editor, R.id.framemenu_scrollbar));
        // Next from the frame page leads to the master page, where back finishes the editor.
        click(editor, R.id.btn_next);
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void moreMenuSharesTheAppAndOpensThePrivacyPage() {
        PixconGenerateCollageActivity editor = openEditor();
        chooseFromMoreMenu(editor, 0);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text is the share_msg string followed by the package name.
        assertEquals(editor.getString(R.string.share_msg) + editor.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));

        chooseFromMoreMenu(editor, 1);
        Intent privacy = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://privacy.example/policy", privacy.getDataString());
        // The privacy page is first sent to one fixed browser package, in a new task and with no
        // history.
        assertEquals("com.android.chrome", privacy.getPackage());
        assertTrue((privacy.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue((privacy.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);
    }

    @Test
    public void privacyPageFallsBackToAnyBrowserWithoutChrome() {
        PixconGenerateCollageActivity editor = openEditor();
        // A second browser is registered for the policy URL's VIEW intent, so only a plain intent
        // can resolve.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Browse";
        shadowOf(editor.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/policy")), browser);
        // With activity checks on, starting an intent that nothing resolves fails. The intent
        // bound to the fixed package fails, so the plain intent, which resolves to the registered
        // browser, must be used instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        chooseFromMoreMenu(editor, 1);
        Intent privacy = shadowOf(editor).getNextStartedActivity();
        assertEquals("https://privacy.example/policy", privacy.getDataString());
        // No package means the intent goes to whatever handles the URL.
        assertNull(privacy.getPackage());
    }

    @Test
    public void viewerShowsTheCaptureAndSavesItToTheGallery() throws Exception {
        // With a height size of 50, the preview gets 118 dp top and bottom margins, the same as
        // the editor gets from the height bar at 50.
        PixconImageViewerActivity viewer = openViewer(50);
        ImageView preview = viewer.findViewById(R.id.image_preview);
        // The preview's image arrives after setup, so the test waits until it is a bitmap
        // drawable.
        await(() -> preview.getDrawable() instanceof BitmapDrawable);
        assertTrue(preview.getDrawable() instanceof BitmapDrawable);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) preview.getLayoutParams();
        assertEquals((int) PixconStatics.convertDpToPixel(118), params.topMargin);
        assertEquals((int) PixconStatics.convertDpToPixel(118), params.bottomMargin);

        click(viewer, R.id.btn_save_to_gallery);
        // The loading box shows while the save runs and is hidden once the toast appears.
        assertEquals(View.VISIBLE, visibility(viewer, R.id.loading_box));
        await(() -> "Saved to phone gallery successfully!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Saved to phone gallery successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, visibility(viewer, R.id.loading_box));
        // The image is saved in a collage_images folder under the public Pictures directory.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "collage_images").listFiles();
        assertEquals(1, saved.length);
        // The name is digits followed by _image.png, and the file must not be empty.
        assertTrue(saved[0].getName().matches("\\d+_image\\.png") && saved[0].length() > 0);
        // A media-scanner broadcast for the saved file's URI is sent so that the gallery lists the
        // file.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());

        click(viewer, R.id.btn_back);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void aSaveThatFailsSaysSo() throws Exception {
        // A file stands where the album folder goes, so the image can't be written.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The parent is created first so that createNewFile can succeed, leaving a plain file
        // where the folder should go.
        pictures.mkdirs();
        new File(pictures, "collage_images").createNewFile();
        PixconImageViewerActivity viewer = openViewer(0);
        click(viewer, R.id.btn_save_to_gallery);
        // The test waits for any toast, because the text is checked on the next line.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Could not save the image!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, visibility(viewer, R.id.loading_box));
    }

    @Test
    public void sharedCaptureIsReadBackThroughImageProvider() throws Exception {
        PixconImageViewerActivity viewer = openViewer(0);
        click(viewer, R.id.btn_share);
        // Sharing finishes after the click returns, so the test waits until something has been
        // started.
        await(() -> shadowOf(viewer).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual SEND intent, which carries the image.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(View.GONE, visibility(viewer, R.id.loading_box));

        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared file lies in the app's private collage_images directory, named as the last
        // path part of the URI.
        File written = new File(viewer.getDir("collage_images", 0), new File(stream.getPath()).getName());
        assertEquals("content://" + PixconStatics.APP_PACKAGE_NAME + "/" + written.getAbsolutePath(), stream.toString());
        try (InputStream in = viewer.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(written.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void viewerWithoutACaptureSaysSoAndCloses() {
        // With no capture to show, the viewer shows a toast and finishes during creation.
        PixconStatics.currentPhotoToShow = null;
        PixconImageViewerActivity viewer = Robolectric.buildActivity(PixconImageViewerActivity.class).setup().get();
        assertEquals("No data!", ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.isFinishing());
    }
}
