/*
 * Drives the collage editor through its real layouts and touch handling. It covers frame buttons
 * swapping the single fragment in collage_frames_panel, picked photos landing in the tapped cell,
 * pinch and drag editing each cell's own image matrix with clamping on release, bars setting cell
 * weights, the border dialog writing PixconStatics, and the custom views. The helpers read a
 * cell's matrix and build pinches and drags from EditorSupport.touch, so every expected value is
 * traced from the finger coordinates in each test.
 */
package com.pelrelia.pixiicoon.PixconFragments;

import static com.pelrelia.pixiicoon.PixconFragments.EditorSupport.click;
import static com.pelrelia.pixiicoon.PixconFragments.EditorSupport.currentFragment;
import static com.pelrelia.pixiicoon.PixconFragments.EditorSupport.fillCell;
import static com.pelrelia.pixiicoon.PixconFragments.EditorSupport.findIn;
import static com.pelrelia.pixiicoon.PixconFragments.EditorSupport.openEditor;
import static com.pelrelia.pixiicoon.PixconFragments.EditorSupport.tap;
import static com.pelrelia.pixiicoon.PixconFragments.EditorSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.flask.colorpicker.ColorPickerView;
import com.pelrelia.pixiicoon.PixconActivities.PixconGenerateCollageActivity;
import com.pelrelia.pixiicoon.PixconDialogFragments.PixconChangeBorderDialogFragment;
import com.pelrelia.pixiicoon.PixconStatics;
import com.pelrelia.pixiicoon.PixconViews.FormEditText;
import com.pelrelia.pixiicoon.PixconViews.VerticalSeekBar_Reverse_Custom;
import com.pelrelia.pixiicoon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Jobs 4 to 7, 11 and 18: frames, photos into cells, pan and zoom, cell bars, the border dialog
 * and the custom views, in the editor as the app builds it.
 */
@RunWith(RobolectricTestRunner.class)
public class CollageEditorTest {
    /**
     * FRAME_BUTTONS[i] must select FRAMES[i]; the two arrays are kept in the same order.
     */
    private static final int[] FRAME_BUTTONS = {R.id.btn_collage_1, R.id.btn_collage_2A, R.id.btn_collage_2B,
            R.id.btn_collage_3A, R.id.btn_collage_3B, R.id.btn_collage_3C, R.id.btn_collage_3D, R.id.btn_collage_4,
            R.id.btn_collage_5A, R.id.btn_collage_5B, R.id.btn_collage_5C, R.id.btn_collage_6};
    /**
     * Each class is the fragment the button at the same index puts in the panel.
     */
    private static final Class<?>[] FRAMES = {Collage1Fragment.class, Collage2AFragment.class, Collage2BFragment.class,
            Collage3AFragment.class, Collage3BFragment.class, Collage3CFragment.class, Collage3DFragment.class,
            Collage4Fragment.class, Collage5AFragment.class, Collage5BFragment.class, Collage5CFragment.class,
            Collage6Fragment.class};

    /**
     * getValues fills the 3x3 matrix in row order, and the Matrix constants index into it.
     */
    private static float[] values(ImageView cell) {
        float[] values = new float[9];
        cell.getImageMatrix().getValues(values);
        return values;
    }

    /**
     * Tolerances of 0.01 for scale and 0.5 px for translation absorb float rounding.
     */
    private static void assertMatrix(ImageView cell, float scale, float transX, float transY) {
        float[] values = values(cell);
        assertEquals(scale, values[Matrix.MSCALE_X], 0.01f);
        assertEquals(scale, values[Matrix.MSCALE_Y], 0.01f);
        assertEquals(transX, values[Matrix.MTRANS_X], 0.5f);
        assertEquals(transY, values[Matrix.MTRANS_Y], 0.5f);
    }

    /** Two fingers go down at x0 and x1 (y 100), spread or close to x0b and x1b, and lift. */
    private static void pinch(ImageView cell, float x0, float x1, float x0b, float x1b) {
        touch(cell, MotionEvent.ACTION_DOWN, x0, 100);
        // The pointer index 1, shifted into the action's index bits, marks the second finger as
        // the one going down.
        touch(cell, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x0, 100, x1, 100);
        touch(cell, MotionEvent.ACTION_MOVE, x0b, 100, x1b, 100);
        // Only the second finger lifts; no ACTION_UP follows, so the first is still down until the
        // next event.
        touch(cell, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x0b, 100, x1b, 100);
    }

    /**
     * Down, one move and up: the drag's offset is (toX - fromX, toY - fromY).
     */
    private static void drag(ImageView cell, float fromX, float fromY, float toX, float toY) {
        touch(cell, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(cell, MotionEvent.ACTION_MOVE, toX, toY);
        touch(cell, MotionEvent.ACTION_UP, toX, toY);
    }

    /**
     * The cell must sit in a LinearLayout, since the bars write these weights.
     */
    private static float weight(View view) {
        return ((LinearLayout.LayoutParams) view.getLayoutParams()).weight;
    }

    @Test
    public void frameButtonsSwapTheCollageAndMoveTheHighlight() {
        PixconGenerateCollageActivity editor = openEditor();
        // step runs from 1 to 12 and frame = step % 12. Buttons 2A through 6 are clicked in turn,
        // and the last step is 12 % 12 = 0, which returns to collage 1, so each button is clicked
        // once.
        for (int step = 1; step <= FRAMES.length; step++) {
            int frame = step % FRAMES.length;
            click(editor, FRAME_BUTTONS[frame]);
            Fragment fragment = currentFragment(editor);
            assertSame(FRAMES[frame], fragment.getClass());
            // A single child means the old fragment was replaced, not stacked on top.
            assertEquals(1, ((ViewGroup) editor.findViewById(R.id.collage_frames_panel)).getChildCount());
            for (int button = 0; button < FRAME_BUTTONS.length; button++) {
                // Only the selected frame's button has a background, which is the highlight.
                assertEquals(button == frame, editor.findViewById(FRAME_BUTTONS[button]).getBackground() != null);
            }
        }
        Fragment current = currentFragment(editor);
        // Clicking the frame already shown keeps the same fragment instance instead of replacing
        // it.
        click(editor, R.id.btn_collage_1);
        assertSame(current, currentFragment(editor));
        assertNotNull(editor.findViewById(R.id.collage_1_img_1));
    }

    @Test
    public void aRecreatedEditorHoldsOneCollage() {
        // The editor is built with the same intent that opened it through the normal path.
        ActivityController<PixconGenerateCollageActivity> controller =
                Robolectric.buildActivity(PixconGenerateCollageActivity.class, openEditor().getIntent()).setup();
        click(controller.get(), R.id.btn_collage_3A);
        // After recreation the panel still holds a single fragment, and it is collage 1 again, not
        // 3A.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.collage_frames_panel)).getChildCount());
        assertSame(Collage1Fragment.class, currentFragment(controller.get()).getClass());
    }

    @Test
    public void aTapOnACellPutsThePickedPhotoInThatCell() throws Exception {
        PixconGenerateCollageActivity editor = openEditor();
        click(editor, R.id.btn_collage_2B);
        // fillCell taps the cell and delivers a picked photo for it.
        ImageView cell = fillCell(editor, R.id.collage_2_img_2);

        // The tapped cell's id is stored so the picker result knows which cell to fill.
        assertEquals(R.id.collage_2_img_2, PixconStatics.imageViewIdForChoosePhoto);
        assertEquals(ImageView.ScaleType.MATRIX, cell.getScaleType());
        assertEquals(0, cell.getPaddingLeft());
        // A filled cell uses its matrix, loses its padding and gets the dark background.
        assertEquals(editor.getResources().getColor(R.color.primaryBgDark), ((ColorDrawable) cell.getBackground()).getColor());
        CollageFragmentBase fragment = currentFragment(editor);
        // The original bitmap is kept per cell id. The other cell has none and keeps the
        // click_to_add placeholder.
        assertNotNull(fragment.orginalBitmaps.get(R.id.collage_2_img_2));
        assertNull(fragment.orginalBitmaps.get(R.id.collage_2_img_1));
        assertSame(editor.getDrawable(R.drawable.click_to_add).getConstantState(),
                ((ImageView) editor.findViewById(R.id.collage_2_img_1)).getDrawable().getConstantState());
    }

    @Test
    public void pickerResultsOtherThanAPickedPhotoChangeNothing() {
        PixconGenerateCollageActivity editor = openEditor();
        ImageView cell = editor.findViewById(R.id.collage_1_img_1);
        // A valid list of photos under SELECTED_PHOTOS is sent with RESULT_CANCELED, then
        // RESULT_OK is sent with no data. Neither may fill the cell.
        Intent photos = new Intent().putParcelableArrayListExtra("SELECTED_PHOTOS", new java.util.ArrayList<>(
                java.util.Collections.singletonList(android.net.Uri.parse("content://media/external/images/media/1"))));
        tap(cell);
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, photos);
        tap(cell);
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // 200 ms lets any posted loading run before the cell is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNull(currentFragment(editor).orginalBitmaps.get(R.id.collage_1_img_1));
        assertEquals(ImageView.ScaleType.CENTER_INSIDE, cell.getScaleType());
    }

    @Test
    public void pinchScalesAboutTheFingersAndDragMovesByTheFingersOffset() throws Exception {
        PixconGenerateCollageActivity editor = openEditor();
        ImageView cell = fillCell(editor, R.id.collage_1_img_1);

        // The fingers start at 100 and 200 (gap 100, midpoint 150,100) and spread to 75 and 225
        // (gap 150). The scale is 150 / 100 = 1.5 about the midpoint, so the translation is 150 -
        // 225 = -75 and 100 - 150 = -50.
        pinch(cell, 100, 200, 75, 225);
        assertMatrix(cell, 1.5f, 150 - 1.5f * 150, 100 - 1.5f * 100);

        touch(cell, MotionEvent.ACTION_DOWN, 50, 50);
        touch(cell, MotionEvent.ACTION_MOVE, 55, 52);
        touch(cell, MotionEvent.ACTION_MOVE, 62, 60);
        // A drag moves by the total offset from the down point, (62 - 50, 60 - 50) = (12, 10),
        // added to (-75, -50). The middle move is not added twice.
        assertMatrix(cell, 1.5f, -75 + 12, -50 + 10);

        // A pinch with one finger kept still is no tap, nor is the lift of the finger left: no
        // picker opens, and zooming out below 1 snaps back.
        pinch(cell, 100, 200, 100, 120);
        touch(cell, MotionEvent.ACTION_UP, 100, 100);
        assertNull(shadowOf(editor).getNextStartedActivityForResult());
        assertMatrix(cell, 1, 0, 0);

        // A new photo in the cell starts with no pan or zoom.
        pinch(cell, 100, 200, 75, 225);
        // Filling the cell again resets the matrix to identity, so the 10 px move below gives (10,
        // 0).
        fillCell(editor, R.id.collage_1_img_1);
        touch(cell, MotionEvent.ACTION_DOWN, 50, 50);
        touch(cell, MotionEvent.ACTION_MOVE, 60, 50);
        assertMatrix(cell, 1, 10, 0);
    }

    @Test
    public void releaseKeepsThePhotoCoveringItsCellAndEachCellItsOwnMatrix() throws Exception {
        PixconGenerateCollageActivity editor = openEditor();
        click(editor, R.id.btn_collage_2B);
        ImageView cell = fillCell(editor, R.id.collage_2_img_1);
        ImageView other = editor.findViewById(R.id.collage_2_img_2);
        // The cell's size after layout is used to work out where release pulls the image back to.
        float width = cell.getWidth();
        float height = cell.getHeight();

        // Zooming out below the minimum snaps back to scale 1 at the top left.
        pinch(cell, 100, 200, 125, 175);
        assertMatrix(cell, 1, 0, 0);

        // Six times 100 px: a drag that leaves a gap at the right and bottom is pulled back.
        pinch(cell, 100, 140, 0, 240);
        // The gap goes from 40 to 240, a scale of 6 about the midpoint 120,100, so the translation
        // is 120 - 720 and 100 - 600.
        assertMatrix(cell, 6, 120 - 6 * 120, 100 - 6 * 100);
        drag(cell, 100, 100, 130, 120);
        // The drag adds (30, 20), leaving the 600 px image short of the cell's right and bottom
        // edges. Release sets the translation to width - 600 and height - 600.
        assertMatrix(cell, 6, width - 600, height - 600);
        // One past the left and top edges is pulled back to them.
        drag(cell, 10, 10, 500, 500);
        // The drag adds (490, 490), which puts the left and top edges inside the cell. Release
        // pulls them back to 0.
        assertMatrix(cell, 6, 0, 0);

        // Another cell gets a matrix of its own; back on the first, a drag goes on from its own.
        drag(other, 10, 10, 40, 40);
        touch(cell, MotionEvent.ACTION_DOWN, 100, 100);
        touch(cell, MotionEvent.ACTION_MOVE, 80, 90);
        // Dragging the other cell left this one's matrix at (0, 0), so a move of (-20, -10) gives
        // exactly that.
        assertMatrix(cell, 6, -20, -10);
    }

    @Test
    public void cellBarSetsWeightsThatSumTo100AndCropsWhileDragging() throws Exception {
        PixconGenerateCollageActivity editor = openEditor();
        click(editor, R.id.btn_collage_2B);
        ImageView filled = fillCell(editor, R.id.collage_2_img_1);
        ImageView empty = editor.findViewById(R.id.collage_2_img_2);
        SeekBar bar = editor.findViewById(R.id.collage_2_seek_1);

        Rect thumb = bar.getThumb().getBounds();
        // The press is on the thumb's centre, so the bar accepts it. The filled cell switches to
        // CENTER_CROP while the empty one stays CENTER_INSIDE.
        touch(bar, MotionEvent.ACTION_DOWN, thumb.exactCenterX(), thumb.exactCenterY());
        assertEquals(ImageView.ScaleType.CENTER_CROP, filled.getScaleType());
        assertEquals(ImageView.ScaleType.CENTER_INSIDE, empty.getScaleType());
        // Moving to 30% of the width changes the progress. The two cells' weights become progress
        // and 100 - progress.
        touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth() * 0.3f, thumb.exactCenterY());
        assertNotEquals(50, bar.getProgress());
        assertEquals(bar.getProgress(), weight(filled), 0);
        assertEquals(100 - bar.getProgress(), weight(empty), 0);
        // 50 ms lets the crop settle before its matrix is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        float[] crop = values(filled);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() * 0.3f, thumb.exactCenterY());
        // On release the filled cell returns to MATRIX, keeping the crop as its matrix.
        assertEquals(ImageView.ScaleType.MATRIX, filled.getScaleType());
        assertEquals(ImageView.ScaleType.CENTER_INSIDE, empty.getScaleType());

        // The crop's scale is the cell's new minimum: zooming out snaps back to it.
        pinch(filled, 40, 100, 60, 80);
        assertMatrix(filled, crop[Matrix.MSCALE_X], 0, 0);
    }

    @Test
    public void barsSplitTheirOwnCellsOnTheirOwnAxis() {
        PixconGenerateCollageActivity editor = openEditor();
        click(editor, R.id.btn_collage_3A);
        ((SeekBar) editor.findViewById(R.id.collage_3_seek_2)).setProgress(30);
        assertEquals(30, weight(editor.findViewById(R.id.collage_3_top_box)), 0);
        // In 3A, bar 2 at 30 gives the top box 30 and the third cell 70.
        assertEquals(70, weight(editor.findViewById(R.id.collage_3_img_3)), 0);

        click(editor, R.id.btn_collage_3B);
        ((SeekBar) editor.findViewById(R.id.collage_3_seek_2)).setProgress(30);
        // In 3B the same bar is reversed: the top box gets 70 and the third cell 30.
        assertEquals(70, weight(editor.findViewById(R.id.collage_3_top_box)), 0);
        assertEquals(30, weight(editor.findViewById(R.id.collage_3_img_3)), 0);

        // In the grid a cell has a weight on each axis, each set by its own bar.
        click(editor, R.id.btn_collage_4);
        ((SeekBar) editor.findViewById(R.id.collage_4_seek_3)).setProgress(20);
        ((SeekBar) editor.findViewById(R.id.collage_4_seek_1)).setProgress(65);
        ConstraintLayout.LayoutParams first = (ConstraintLayout.LayoutParams) editor.findViewById(R.id.collage_4_img_1).getLayoutParams();
        ConstraintLayout.LayoutParams third = (ConstraintLayout.LayoutParams) editor.findViewById(R.id.collage_4_img_3).getLayoutParams();
        ConstraintLayout.LayoutParams second = (ConstraintLayout.LayoutParams) editor.findViewById(R.id.collage_4_img_2).getLayoutParams();
        assertEquals(20, first.verticalWeight, 0);
        assertEquals(80, third.verticalWeight, 0);
        assertEquals(65, first.horizontalWeight, 0);
        assertEquals(35, second.horizontalWeight, 0);
        // seek_3 sets cells 1 and 3 vertically (20 and 80), and seek_1 sets cells 1 and 2
        // horizontally (65 and 35). Cell 3's horizontal weight stays 50, so each bar changes only
        // its own pair.
        assertEquals(50, third.horizontalWeight, 0);
    }

    @Test
    public void borderDialogSetsBorderHeightAndBackgroundAndKeepsThem() throws Exception {
        PixconGenerateCollageActivity editor = openEditor();
        ImageView cell = fillCell(editor, R.id.collage_1_img_1);
        click(editor, R.id.btn_border);
        // The editor shows its dialogs under this tag, so that is how the test finds them.
        DialogFragment dialog = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("notanyusefulltag");
        assertTrue(dialog instanceof PixconChangeBorderDialogFragment);
        View view = dialog.getView();
        // Wide enough to drag both bars and show both buttons' words on the smallest screen.
        assertTrue(view.findViewById(R.id.borderSeekbar).getWidth() >= PixconStatics.convertDpToPixel(240));
        assertTrue(view.findViewById(R.id.heightSeekbar).getWidth() >= PixconStatics.convertDpToPixel(240));

        ((SeekBar) view.findViewById(R.id.borderSeekbar)).setProgress(12);
        // Border size 12 is stored in PixconStatics, used as the panel's padding and as each
        // cell's margin.
        assertEquals(12, PixconStatics.currentBorderSize);
        assertEquals(12, editor.findViewById(R.id.collage_frames_panel).getPaddingTop());
        assertEquals(12, ((LinearLayout.LayoutParams) cell.getLayoutParams()).leftMargin);
        // While the dialog is open, a filled cell shows CENTER_CROP instead of its matrix.
        assertEquals(ImageView.ScaleType.CENTER_CROP, cell.getScaleType());

        ((SeekBar) view.findViewById(R.id.heightSeekbar)).setProgress(50);
        assertEquals(50, PixconStatics.currentHeightSize);
        ConstraintLayout.LayoutParams editorParams = (ConstraintLayout.LayoutParams) editor.findViewById(R.id.collage_editor).getLayoutParams();
        assertEquals((int) PixconStatics.convertDpToPixel(118), editorParams.topMargin);
        // Height size 50 gives the editor 118 dp top and bottom margins.
        assertEquals((int) PixconStatics.convertDpToPixel(118), editorParams.bottomMargin);

        view.findViewById(R.id.btnChooseBgColor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog colors = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView wheel = findIn(colors.getWindow().getDecorView(), ColorPickerView.class);
        // The colour picker opens with the stored background colour selected.
        assertEquals(PixconStatics.currentBgColor, wheel.getSelectedColor());
        // A press at 90% of the width on the middle line is far from the centre, so the picked
        // colour is not white.
        touch(wheel, MotionEvent.ACTION_DOWN, wheel.getWidth() * 0.9f, wheel.getHeight() / 2f);
        int chosen = wheel.getSelectedColor();
        assertNotEquals(android.graphics.Color.WHITE, chosen);
        colors.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button stores the picked colour and paints the panel's background with it.
        assertEquals(chosen, PixconStatics.currentBgColor);
        assertEquals(chosen, ((ColorDrawable) editor.findViewById(R.id.collage_frames_panel).getBackground()).getColor());

        view.findViewById(R.id.btnDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Done returns the filled cell to its matrix.
        assertEquals(ImageView.ScaleType.MATRIX, cell.getScaleType());

        click(editor, R.id.btn_border);
        View reopened = ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("notanyusefulltag")).getView();
        // On reopening, the bars start from the values stored in PixconStatics: 12 and 50.
        assertEquals(12, ((SeekBar) reopened.findViewById(R.id.borderSeekbar)).getProgress());
        assertEquals(50, ((SeekBar) reopened.findViewById(R.id.heightSeekbar)).getProgress());
    }

    @Test
    public void customViewsOfTheLayoutsWork() {
        PixconGenerateCollageActivity editor = openEditor();
        click(editor, R.id.btn_collage_2A);
        SeekBar vertical = editor.findViewById(R.id.collage_2_seek_1);
        View top = editor.findViewById(R.id.collage_2_img_1);

        // The vertical bar maps the touch's y to progress, from its thumb only.
        Rect thumb = vertical.getThumb().getBounds();
        touch(vertical, MotionEvent.ACTION_DOWN, vertical.getWidth() / 2f, vertical.getHeight() * 0.9f);
        // A press at 90% of the height, away from the thumb, leaves the progress at 50.
        assertEquals(50, vertical.getProgress());
        // The thumb's x centre is used as the touch's y, so the press lands on the thumb along the
        // bar's length.
        touch(vertical, MotionEvent.ACTION_DOWN, vertical.getWidth() / 2f, thumb.exactCenterX());
        touch(vertical, MotionEvent.ACTION_MOVE, vertical.getWidth() / 2f, vertical.getHeight() * 0.3f);
        // Moving to 30% of the height gives a progress of about 30, and the top cell's weight
        // equals it.
        assertEquals((int) (100 * 0.3f), vertical.getProgress(), 1);
        assertEquals(vertical.getProgress(), weight(top), 0);
        // With another maximum the touch maps onto that range.
        vertical.setMax(50);
        ((VerticalSeekBar_Reverse_Custom) vertical).updateThumb();
        float onThumb = vertical.getThumb().getBounds().exactCenterX();
        touch(vertical, MotionEvent.ACTION_DOWN, vertical.getWidth() / 2f, onThumb);
        // With max 50 and the thumb moved by updateThumb, a press on the thumb gives 50 * y /
        // height, truncated.
        assertEquals((int) (50 * onThumb / vertical.getHeight()), vertical.getProgress());
        touch(vertical, MotionEvent.ACTION_MOVE, vertical.getWidth() / 2f, vertical.getHeight() * 0.6f);
        // 60% of the height on a 0 to 50 range gives about 30.
        assertEquals(30, vertical.getProgress(), 1);

        // The horizontal bar refuses a drag that starts off its thumb.
        click(editor, R.id.btn_collage_2B);
        SeekBar horizontal = editor.findViewById(R.id.collage_2_seek_1);
        // A press at (2, 2) is off the thumb. The bar returns false and its progress stays at 50.
        assertFalse(horizontal.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2, 2, 0)));
        assertEquals(50, horizontal.getProgress());

        // The delete icon is 24 dp high and as wide as its drawable's ratio makes it.
        ImageView delete = editor.findViewById(R.id.textContainer_1_delete);
        int height = (int) PixconStatics.convertDpToPixel(24);
        delete.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // The height is exactly 24 dp and the width at most 500 px, so the width is height *
        // intrinsicWidth / intrinsicHeight in integer division. For example, 48 px high with a 24
        // x 24 drawable gives 48.
        assertEquals(height * delete.getDrawable().getIntrinsicWidth() / delete.getDrawable().getIntrinsicHeight(), delete.getMeasuredWidth());

        // The text dialog's field and colour button read their own attributes.
        click(editor, R.id.btn_text);
        View text = ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("notanyusefulltag")).getView();
        // The field's name comes from its layout attribute.
        assertEquals("text", ((FormEditText) text.findViewById(R.id.formEditText)).GetDataBaseName());
        // The colour button's left compound drawable is set from its attributes.
        assertNotNull(((Button) text.findViewById(R.id.btnChooseTextColor)).getCompoundDrawables()[0]);
    }
}
