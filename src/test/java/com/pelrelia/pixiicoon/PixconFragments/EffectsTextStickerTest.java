/*
 * Drives the collage editor through Robolectric to check the effects list, the text dialog and the
 * sticker dialog end to end. Each test opens the editor with EditorSupport.openEditor and works
 * its buttons and dialogs by click or by synthetic touch. It idles the main looper so fragment
 * transactions and posted callbacks finish, then reads the views back. The effects test fills one
 * cell of a two-cell collage and compares sampled pixels against the fragment's kept original
 * bitmap. The text and sticker tests add an item, drag its container, check the margins, then
 * delete the item through its icon.
 */
package com.pelrelia.pixiicoon.PixconFragments;

import static com.pelrelia.pixiicoon.PixconFragments.EditorSupport.click;
import static com.pelrelia.pixiicoon.PixconFragments.EditorSupport.await;
import static com.pelrelia.pixiicoon.PixconFragments.EditorSupport.currentFragment;
import static com.pelrelia.pixiicoon.PixconFragments.EditorSupport.fillCell;
import static com.pelrelia.pixiicoon.PixconFragments.EditorSupport.findIn;
import static com.pelrelia.pixiicoon.PixconFragments.EditorSupport.openEditor;
import static com.pelrelia.pixiicoon.PixconFragments.EditorSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.pelrelia.pixiicoon.PixconActivities.PixconGenerateCollageActivity;
import com.pelrelia.pixiicoon.PixconDialogFragments.PixconAddStickerDialogFragment;
import com.pelrelia.pixiicoon.PixconOthers.ThumbnailsManager;
import com.pelrelia.pixiicoon.PixconSugarRecords.PixconThumbnailItem;
import com.pelrelia.pixiicoon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Jobs 8 to 10: the effects list and its filters, the text and the sticker.
 */
@RunWith(RobolectricTestRunner.class)
public class EffectsTextStickerTest {
    /**
     * Expected image of each effects thumbnail, in list order; its 13 entries match the adapter
     * count checked below, and entry i is compared with item i from
     * ThumbnailsManager.processThumbs.
     */
    private static final int[] THUMBNAILS = {R.drawable.filter0, R.drawable.filter1, R.drawable.filter2,
            R.drawable.filter3, R.drawable.filter4, R.drawable.filter5, R.drawable.filter6, R.drawable.filter7,
            R.drawable.filter8, R.drawable.filter9, R.drawable.filter10, R.drawable.filter11, R.drawable.filter12};

    /**
     * Finds the open dialog through the fragment tag it was added under; getView fails with a
     * NullPointerException when no fragment has that tag.
     */
    private static View dialogView(PixconGenerateCollageActivity editor) {
        return ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("notanyusefulltag")).getView();
    }

    /**
     * Moves to the next step and opens the effects menu, asserting that its scroll bar is shown
     * before the list is handed back.
     */
    private static RecyclerView openEffects(PixconGenerateCollageActivity editor) {
        click(editor, R.id.btn_next);
        click(editor, R.id.btn_effects);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.effectsmenu_scrollbar).getVisibility());
        return editor.findViewById(R.id.effectsListRecyclerView);
    }

    /** Taps the thumbnail at that position and waits for the filtered cells. */
    private static void applyEffect(PixconGenerateCollageActivity editor, RecyclerView list, int position) throws Exception {
        // Scrolling and then idling lays out the row, since findViewHolderForAdapterPosition
        // returns null for a position with no bound view holder.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        View loading = editor.findViewById(R.id.loading_box);
        // The loading box must appear at once, with the transparent background, before the filter
        // has finished.
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(editor.getResources().getColor(R.color.loadingBGTransparent), ((ColorDrawable) loading.getBackground()).getColor());
        // await returns quietly after its 5 s limit, so the next assert is what fails if filtering
        // never ends.
        await(() -> loading.getVisibility() == View.GONE);
        assertEquals(View.GONE, loading.getVisibility());
    }

    /**
     * Compares a 7 px grid of samples, not every pixel; for a 30 by 20 bitmap that is x 0, 7, 14,
     * 21, 28 by y 0, 7, 14, so 15 points. The second bitmap must be at least as large as the
     * first, or getPixel throws.
     */
    private static boolean samePixels(Bitmap first, Bitmap second) {
        for (int x = 0; x < first.getWidth(); x += 7) {
            for (int y = 0; y < first.getHeight(); y += 7) {
                if (first.getPixel(x, y) != second.getPixel(x, y)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Test
    public void effectsListThirteenFiltersAndATapFiltersTheFilledCells() throws Exception {
        PixconGenerateCollageActivity editor = openEditor();
        click(editor, R.id.btn_collage_2B);
        ImageView filled = fillCell(editor, R.id.collage_2_img_1);
        Bitmap original = currentFragment(editor).orginalBitmaps.get(R.id.collage_2_img_1);
        RecyclerView list = openEffects(editor);
        click(editor, R.id.btn_effects);

        // Thirteen rows, one for each entry in THUMBNAILS.
        assertEquals(13, list.getAdapter().getItemCount());
        List<PixconThumbnailItem> thumbs = ThumbnailsManager.processThumbs(editor);
        for (int i = 0; i < THUMBNAILS.length; i++) {
            assertEquals(THUMBNAILS[i], thumbs.get(i).imageId);
        }

        // Position 2 must change the filled cell's sampled pixels and leave the empty second cell
        // on its placeholder; drawables are matched by constant state because each getDrawable
        // call can return a separate instance.
        applyEffect(editor, list, 2);
        Bitmap tinted = ((BitmapDrawable) filled.getDrawable()).getBitmap();
        assertTrue(!samePixels(original, tinted));
        assertSame(editor.getDrawable(R.drawable.click_to_add).getConstantState(),
                ((ImageView) editor.findViewById(R.id.collage_2_img_2)).getDrawable().getConstantState());

        // Each filter starts from the kept original: "Original" gives it back unchanged.
        applyEffect(editor, list, 0);
        assertTrue(samePixels(original, ((BitmapDrawable) filled.getDrawable()).getBitmap()));
    }

    @Test
    public void textDialogAddsADraggableTextThatItsIconDeletes() {
        PixconGenerateCollageActivity editor = openEditor();
        click(editor, R.id.btn_text);
        View dialog = dialogView(editor);
        TextView field = dialog.findViewById(R.id.formEditText);
        field.setText("Hello");
        ((Spinner) dialog.findViewById(R.id.text_size_spinner)).setSelection(2);
        // Idling lets the spinner's selection reach the dialog, after which position 2 gives the
        // field a 54 px text size.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(54, field.getTextSize(), 0);

        dialog.findViewById(R.id.btnChooseTextColor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog colors = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView wheel = findIn(colors.getWindow().getDecorView(), ColorPickerView.class);
        // Touches the wheel on its centre line at 95 % of its height; whatever colour the wheel
        // then reports becomes the expected one, so the test does not rely on the wheel's palette.
        touch(wheel, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, wheel.getHeight() * 0.95f);
        int chosen = wheel.getSelectedColor();
        // Confirming the colour dialog copies that colour to the field.
        colors.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(chosen, field.getCurrentTextColor());

        // Add closes the dialog and copies the text, size and colour into the first text
        // container.
        dialog.findViewById(R.id.btnAddText).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("notanyusefulltag"));
        View container = editor.findViewById(R.id.textContainer_1);
        TextView text = editor.findViewById(R.id.textContainer_1_text_1);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("Hello", text.getText().toString());
        assertEquals(54, text.getTextSize(), 0);
        assertEquals(chosen, text.getCurrentTextColor());

        // A drag from (100, 100) to (130, 150) moves the container by the finger's offset: 130 -
        // 100 = 30 left and 150 - 100 = 50 top, with margins that start at zero.
        touch(container, MotionEvent.ACTION_DOWN, 100, 100);
        touch(container, MotionEvent.ACTION_MOVE, 130, 150);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) container.getLayoutParams();
        assertEquals(30, params.leftMargin);
        assertEquals(50, params.topMargin);

        // The delete icon hides the container and clears its text, so the slot reads as empty
        // again.
        editor.findViewById(R.id.textContainer_1_delete).performClick();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals("", text.getText().toString());
    }

    @Test
    public void cancelledTextDialogChangesNothing() {
        PixconGenerateCollageActivity editor = openEditor();
        click(editor, R.id.btn_text);
        View dialog = dialogView(editor);
        ((TextView) dialog.findViewById(R.id.formEditText)).setText("Hello");
        // The confirm button carries the add string while the typed text is still only in the
        // dialog.
        assertEquals(editor.getString(R.string.add), ((TextView) dialog.findViewById(R.id.btnAddText)).getText().toString());
        // Cancel closes the dialog without copying anything, so the first text container stays
        // hidden and empty.
        dialog.findViewById(R.id.btnCancelText).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("notanyusefulltag"));
        assertEquals(View.GONE, editor.findViewById(R.id.textContainer_1).getVisibility());
        assertEquals("", ((TextView) editor.findViewById(R.id.textContainer_1_text_1)).getText().toString());
    }

    @Test
    public void chosenStickerShowsInADraggableContainerThatItsIconDeletes() {
        PixconGenerateCollageActivity editor = openEditor();
        click(editor, R.id.btn_sticker);
        // The sticker button opens PixconAddStickerDialogFragment under the same tag as the text
        // dialog.
        assertTrue(editor.getSupportFragmentManager().findFragmentByTag("notanyusefulltag") instanceof PixconAddStickerDialogFragment);
        ViewGroup stickers = dialogView(editor).findViewById(R.id.stickersList);
        // Three stickers are offered; tapping index 1 must put sticker_2 in the first sticker
        // container and close the dialog.
        assertEquals(3, stickers.getChildCount());
        stickers.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(editor.getSupportFragmentManager().findFragmentByTag("notanyusefulltag"));
        View container = editor.findViewById(R.id.stickerContainer_1);
        ImageView sticker = editor.findViewById(R.id.stickerContainer_1_image_1);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertSame(editor.getDrawable(R.drawable.sticker_2).getConstantState(), sticker.getDrawable().getConstantState());

        // Dragging from (40, 40) to (60, 100) gives margins of 20 and 60.
        touch(container, MotionEvent.ACTION_DOWN, 40, 40);
        touch(container, MotionEvent.ACTION_MOVE, 60, 100);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) container.getLayoutParams();
        assertEquals(20, params.leftMargin);
        assertEquals(60, params.topMargin);

        // Deleting hides the container and drops its drawable.
        editor.findViewById(R.id.stickerContainer_1_delete).performClick();
        assertEquals(View.GONE, container.getVisibility());
        assertNull(sticker.getDrawable());
    }
}
