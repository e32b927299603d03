/*
 * Base fragment for collage layouts: it fills photo frames with picked images, lets the user pan
 * and pinch-zoom each frame, and resizes frames through borders and seek bars. Tapping a frame in
 * CollageFrameMoverHelper stores its id in PixconStatics and opens the file picker; the result
 * returns through onImageSelected, which resets that frame's saved state and keeps the decoded
 * bitmap in orginalBitmaps keyed by view id. currentViewId, savedCurrentMatrix and savedMinScale
 * are shared by the touch helper, the seek bar listeners and the border methods, all keyed by the
 * view id as a string. Resizing runs in two steps: frames switch to center crop or center inside
 * while sizes change, then a finishing call returns them to MATRIX and records the new matrix and
 * zoom floor.
 */
package com.pelrelia.pixiicoon.PixconFragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.pelrelia.pixiicoon.GlideApp;
import com.pelrelia.pixiicoon.PixconActivities.PixconGenerateCollageActivity;
import com.pelrelia.pixiicoon.PixconInterfaces.CollageFragment;
import com.pelrelia.pixiicoon.PixconStatics;
import com.pelrelia.pixiicoon.R;
import com.zomato.photofilters.imageprocessors.Filter;

import droidninja.filepicker.FilePickerBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class CollageFragmentBase extends Fragment implements CollageFragment {


    /**
     * Every frame lookup here goes through v.findViewById, so v must hold the inflated layout
     * before any of these methods run.
     */
    protected View v;
    /**
     * Id of the frame whose matrix the touch helper is editing. Empty means none, so the next
     * touch on any frame reloads that frame's matrix from savedCurrentMatrix.
     */
    private String currentViewId = "";
    /**
     * Last committed image matrix for each frame, written when a finger lifts and when a resize
     * finishes. It lets the single matrix in the touch helper move between frames.
     */
    private HashMap<String, Matrix> savedCurrentMatrix = new HashMap<>();
    /**
     * Per frame, the X scale recorded after a resize. A pinch that ends below it is snapped back
     * up to it.
     */
    private HashMap<String, Float> savedMinScale = new HashMap<>();
    protected CollageFrameMoverHelper collageFrameMoverHelper;
    /**
     * Unfiltered bitmap for each frame, keyed by view id. Filters always start from these, so a
     * second filter replaces the first instead of stacking. Its keys also decide which frames a
     * border change touches.
     */
    protected SparseArray<Bitmap> orginalBitmaps = new SparseArray<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read here because resources need an attached fragment. defaultDrawable is later compared
        // by constant state to tell an empty frame from one holding a photo.
        defaultColor = getResources().getColor(R.color.primaryBgDark);
        defaultDrawable = getResources().getDrawable(R.drawable.click_to_add);
        collageFrameMoverHelper = new CollageFrameMoverHelper(getActivity());

    }

    private int defaultColor;
    private Drawable defaultDrawable;

    /**
     * Empty in this class; frames that use seek bars can supply the behaviour.
     */
    @Override
    public void hideSeekBars() {


    }

    @Override
    public void showSeekBars() {


    }

    @Override
    public void onImageSelected(Intent _data) {
        // The picker's result list sits under "SELECTED_PHOTOS". Every uri goes into the one frame
        // recorded in PixconStatics.imageViewIdForChoosePhoto, so with several uris the last one
        // stays. A null list or a failed decode jumps to the catch and only shows a toast.
        ArrayList<Uri> uris = _data.getParcelableArrayListExtra("SELECTED_PHOTOS");
        try {
            for (Uri singleUri : uris) {
                final Bitmap orginalBitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), singleUri);
                ImageView iv = v.findViewById(PixconStatics.imageViewIdForChoosePhoto);
                if (iv != null) {
                    iv.setScaleType(ImageView.ScaleType.MATRIX);
                    iv.setPadding(0, 0, 0, 0);
                    iv.setBackgroundColor(defaultColor);
                    // Reset the matrix to identity and drop the saved matrix and zoom floor, so
                    // the old photo's pan and zoom do not carry over to the new one. Clearing
                    // currentViewId makes the touch helper reload instead of reusing the old
                    // matrix object.
                    Matrix oldMatrix = new Matrix();
                    oldMatrix.reset();
                    iv.setImageMatrix(oldMatrix);
                    savedCurrentMatrix.remove(String.valueOf(iv.getId()));
                    savedMinScale.remove(String.valueOf(iv.getId()));
                    currentViewId = "";
                    GlideApp.with(getContext())
                            .load(orginalBitmap)
                            .placeholder(new ColorDrawable(Color.parseColor("#b1b1b1")))
                            .error(new ColorDrawable(Color.parseColor("#f2f2f2")))
                            .fallback(new ColorDrawable(Color.parseColor("#b1b1b1")))
                            .into(iv);
                    // Replaces any earlier photo for this frame, so filters and border changes use
                    // the new one.
                    orginalBitmaps.put(iv.getId(), orginalBitmap);
                }
            }



        } catch (Exception ex) {
            Toast.makeText(getContext(), "Could not load the photo!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void applyFilter(Filter filter) {

        // A Handler built with no arguments binds to the calling thread's looper. Calling
        // applyFilter from the UI thread is what lets the posted block below update the views.
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Filtering runs off the UI thread on copies, collected into a separate array so
                // the views are only touched once every frame is done.
                final SparseArray<Bitmap> newBitmaps = new SparseArray<>();
                for (int index = 0; index < orginalBitmaps.size(); index++) {
                    int key = orginalBitmaps.keyAt(index);
                    if (orginalBitmaps.get(key) != null) {
                        // A mutable ARGB_8888 copy is filtered, so the stored original never
                        // changes and can be filtered again.
                        Bitmap currentBitmap = orginalBitmaps.get(key).copy(Bitmap.Config.ARGB_8888, true);
                        newBitmaps.put(key, filter.processFilter(Bitmap.createScaledBitmap(currentBitmap, currentBitmap.getWidth(), currentBitmap.getHeight(), false)));
                    }
                }
                // Back on the handler's thread, each frame shows its filtered bitmap, then the
                // host activity's loading indicator is closed.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (int index = 0; index < newBitmaps.size(); index++) {
                            int key = newBitmaps.keyAt(index);
                            Bitmap newBitmap = newBitmaps.get(key);
                            ImageView img = v.findViewById(key);
                            img.setImageBitmap(newBitmap);
                        }
                        PixconGenerateCollageActivity a = (PixconGenerateCollageActivity) getActivity();
                        if(a != null){
                            a.loadingManager.closeLoading();
                        }

                    }
                });
            }
        });
        thread.start();
    }

    @Override
    public void applyBorderChange(int _borderSize) {
        // Only frames with a photo are changed. The border is the same margin on all four sides,
        // set for LinearLayout and ConstraintLayout parents; other parents only get the scale type
        // change.
        for (int index = 0; index < orginalBitmaps.size(); index++) {
            int key = orginalBitmaps.keyAt(index);
            ImageView imgView = v.findViewById(key);
            if (imgView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgView.getLayoutParams();//LayoutParams
                params.setMargins(_borderSize, _borderSize, _borderSize, _borderSize);
                imgView.setLayoutParams(params);
            } else if (imgView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imgView.getLayoutParams();//LayoutParams
                params.setMargins(_borderSize, _borderSize, _borderSize, _borderSize);
                imgView.setLayoutParams(params);
            }
            // Frames stay in center crop while the border changes, so the photo refills the
            // resized frame. finalizeBorderChange must follow to return them to MATRIX.
            changeScaleTypeToCenterCrop(imgView);
        }
    }
    @Override
    public void finalizeBorderChange() {
        // Called once a border change ends: records each photo frame's new matrix and zoom floor.
        for (int index = 0; index < orginalBitmaps.size(); index++) {
            int key = orginalBitmaps.keyAt(index);
            ImageView imgView = v.findViewById(key);
            calculateMinScaleAndChangeScaleTypeToMatrix(imgView);

        }
    }

    /**
     * An empty frame still shows the click_to_add drawable, detected by its shared constant state
     * because the Drawable objects differ. It gets CENTER_INSIDE so the hint is not cropped;
     * photos get CENTER_CROP.
     */
    private void changeScaleTypeToCenterCrop(ImageView imageView) {
        Drawable forCheck = imageView.getDrawable();
        if (forCheck.getConstantState() == defaultDrawable.getConstantState()) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    /**
     * Empty frames are skipped. For a photo, the view's image matrix is copied, so later edits to
     * the view do not change the saved one. Its X scale becomes the zoom floor: with 0.8 saved, a
     * pinch that ends at 0.6 is reset to 0.8.
     */
    private void calculateMinScaleAndChangeScaleTypeToMatrix(ImageView imageView) {
        Drawable forCheck = imageView.getDrawable();
        if (forCheck.getConstantState() != defaultDrawable.getConstantState()) {
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            Matrix consideredMatrix = imageView.getImageMatrix();
            Matrix newMatrix = new Matrix();
            newMatrix.set(consideredMatrix);
            savedCurrentMatrix.put(String.valueOf(imageView.getId()), newMatrix);
            float[] values = new float[9];
            newMatrix.getValues(values);
            float scaleX = values[Matrix.MSCALE_X];
            savedMinScale.put(String.valueOf(imageView.getId()), scaleX);
        }
    }

    /**
     * One listener is shared by every frame. matrix, mode, start and mid belong to whichever frame
     * was touched last, and a frame change is detected through currentViewId.
     */
    public class CollageFrameMoverHelper implements View.OnTouchListener {

        static final int NONE = 0;
        static final int DRAG = 1;
        static final int ZOOM = 2;
        Matrix matrix = new Matrix();
        /**
         * mode is the gesture in progress. oldMode keeps the mode from before the last change, so
         * ACTION_UP knows whether a drag or a zoom just ended.
         */
        int mode = NONE;
        int oldMode = NONE;
        PointF start = new PointF();
        PointF mid = new PointF();
        float oldDist = 1f;
        /**
         * Pixels a finger may move on each axis and still count as a tap.
         */
        int CLICK_ACTION_THRESHOLD = 10;
        float startX = 0;
        float startY = 0;


        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ImageView iv = (ImageView) v;
            // On a new frame, adopt its committed matrix, or identity if it has none. The map
            // returns the stored object, so later edits to matrix also change that saved entry.
            if (!currentViewId.equals(String.valueOf(iv.getId()))) {
                //we are handling the view change
                if (savedCurrentMatrix.containsKey(String.valueOf(iv.getId()))) {
                    matrix = savedCurrentMatrix.get(String.valueOf(iv.getId()));
                } else {
                    matrix = new Matrix();
                }
                currentViewId = String.valueOf(iv.getId());
            }
            switch(event.getAction() & MotionEvent.ACTION_MASK) {

                case MotionEvent.ACTION_DOWN:
                    // Snapshot of the matrix at gesture start, kept per frame. Each MOVE rebuilds
                    // from this snapshot plus the total change, so small steps do not pile up.
                    if (savedMatrix.containsKey(String.valueOf(iv.getId()))) {
                        Matrix savedForThisID = savedMatrix.get(String.valueOf(iv.getId()));
                        savedForThisID.set(matrix);
                        savedMatrix.put(String.valueOf(iv.getId()), savedForThisID);
                    } else {
                        Matrix newSavedForThisID = new Matrix();
                        newSavedForThisID.set(matrix);
                        savedMatrix.put(String.valueOf(iv.getId()), newSavedForThisID);
                    }
                    start.set(event.getX(), event.getY());
                    oldMode = mode;
                    mode = DRAG;
                    startX = event.getX();
                    startY = event.getY();
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Zoom only starts when the fingers are more than 10px apart, which keeps
                    // newDist / oldDist in MOVE from using a tiny divisor.
                    oldDist = spacing(event);
                    if (oldDist > 10f) {
                        if (savedMatrix.containsKey(String.valueOf(iv.getId()))) {
                            Matrix savedForThisID = savedMatrix.get(String.valueOf(iv.getId()));
                            savedForThisID.set(matrix);
                            savedMatrix.put(String.valueOf(iv.getId()), savedForThisID);
                        } else {
                            Matrix newSavedForThisID = new Matrix();
                            newSavedForThisID.set(matrix);
                            savedMatrix.put(String.valueOf(iv.getId()), newSavedForThisID);
                        }
                        midPoint(mid, event);
                        oldMode = mode;
                        mode = ZOOM;
                    }
                    // The start point is reset on the second finger too, so a later lift is
                    // measured against this point.
                    startX = event.getX();
                    startY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    oldMode = mode;
                    mode = NONE;
                    float endX = event.getX();
                    float endY = event.getY();

                    // A drag of at most 10px on both axes counts as a tap; a pinch, or the lift of
                    // the finger left after it, never does. It opens the picker for this frame,
                    // and the frame id is stored so onImageSelected knows which view to fill.
                    if (oldMode == DRAG && isAClick(startX, endX, startY, endY)) {
                        //it is a click not a drag
                        Activity a = activity.get();
                        if (a != null) {
                            PixconStatics.imageViewIdForChoosePhoto = v.getId();
                            PixconStatics.checkAndGrantStoragePermissions(a);
                            ArrayList<String> extHack = new ArrayList<>();
                            StringBuilder csExt = new StringBuilder("");
                            for (String ext : validExt) {
                                extHack.add("." + ext);
                                csExt.append(ext.toUpperCase() + " ");
                            }
                            FilePickerBuilder.getInstance().setMaxCount(1).setActivityTheme(R.style.LibAppTheme)
                                    .addFileSupport(csExt.toString(), extHack.toArray(new String[extHack.size()]), R.drawable.fic_library)
                                    .pickPhoto(a);
                        }
                        savedCurrentMatrix.put(String.valueOf(iv.getId()), matrix);
                        break;
                    }
                    // After a gesture, the matrix is clamped so the photo keeps filling the frame.
                    float[] values = new float[9];
                    matrix.getValues(values);
                    float scaleX = values[Matrix.MSCALE_X];
                    float scaleY = values[Matrix.MSCALE_Y];
                    float transX = values[Matrix.MTRANS_X];
                    float transY = values[Matrix.MTRANS_Y];

                    int imageWidth = iv.getDrawable().getIntrinsicWidth();
                    int imageHeight = iv.getDrawable().getIntrinsicHeight();

                    if (oldMode == ZOOM) {

                        // With no recorded floor the minimum is 1. Example: floor 0.8 and a pinch
                        // ending at scale 0.6 sets both scales to 0.8 and moves the image back to
                        // the top-left corner.
                        float minScale = 1f;
                        if (savedMinScale.containsKey(String.valueOf(iv.getId()))) {
                            minScale = savedMinScale.get(String.valueOf(iv.getId()));
                        }
                        if (scaleX < minScale | scaleY < minScale) {
                            values[Matrix.MSCALE_X] = minScale;
                            values[Matrix.MSCALE_Y] = minScale;
                            values[Matrix.MTRANS_X] = 0f;
                            values[Matrix.MTRANS_Y] = 0f;
                            matrix.setValues(values);
                        }
                    } else if (oldMode == DRAG) {
                        // Drag clamp. Example: a 400px-wide view and a 1000px image at scale 0.8
                        // give 800px drawn. transX 50 is set to 0; transX -500 leaves only 300px
                        // reaching the view, so transX becomes 400 - 800 = -400. For an image
                        // narrower than the view the right-edge rule runs last and wins.
                        float imgHeight = iv.getDrawable().getIntrinsicHeight();
                        float imgWidth = iv.getDrawable().getIntrinsicWidth();
                        float viewHeight = iv.getHeight();
                        float distY = transY + (imgHeight * values[Matrix.MSCALE_Y]);
                        float viewWidth = iv.getWidth();
                        float distX = transX + (imgWidth * values[Matrix.MSCALE_X]);
                        if (transX > 0) {
                            values[Matrix.MTRANS_X] = 0f;
                            matrix.setValues(values);
                        }
                        if (transY > 0) {
                            values[Matrix.MTRANS_Y] = 0f;
                            matrix.setValues(values);
                        }
                        if (distX < viewWidth) {
                            values[Matrix.MTRANS_X] = viewWidth - imgWidth * values[Matrix.MSCALE_X];
                            matrix.setValues(values);
                        }
                        if (distY < viewHeight) {
                            values[Matrix.MTRANS_Y] = viewHeight - imgHeight * values[Matrix.MSCALE_Y];
                            matrix.setValues(values);
                        }
                    }
                    // Commit this frame's matrix so it survives switching to another frame.
                    savedCurrentMatrix.put(String.valueOf(iv.getId()), matrix);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Drag: rebuild from the snapshot and shift by the total finger movement since
                    // ACTION_DOWN.
                    if (mode == DRAG) {
                        if (savedMatrix.containsKey(String.valueOf(iv.getId()))) {
                            matrix.set(savedMatrix.get(String.valueOf(iv.getId())));
                        }
                        matrix.postTranslate(event.getX() - start.x, event.getY() - start.y); // create the transformation in the matrix of points
                    } else if (mode == ZOOM) {
                        // pinch zooming
                        float newDist = spacing(event);
                        if (newDist > 10f) {
                            if (savedMatrix.containsKey(String.valueOf(iv.getId()))) {
                                matrix.set(savedMatrix.get(String.valueOf(iv.getId())));
                            }
                            float scale = (newDist / oldDist); // setting the scaling of the
                            // matrix...if scale > 1 means
                            // zoom in...if scale < 1 means
                            // zoom out
                            matrix.postScale(scale, scale, mid.x, mid.y);
                        }
                    }
                    break;
            }
            // Applied on every event, including ones the switch ignores.
            iv.setImageMatrix(matrix); // display the transformation on screen

            // Consuming every event keeps the rest of the gesture coming to this listener.
            return true;
        }

        /**
         * A tap means movement of at most 10px on both axes: moves of 8 and 10 count, 11 on either
         * axis does not.
         */
        private boolean isAClick(float startX, float endX, float startY, float endY) {
            float differenceX = Math.abs(startX - endX);
            float differenceY = Math.abs(startY - endY);
            if (differenceX > CLICK_ACTION_THRESHOLD || differenceY > CLICK_ACTION_THRESHOLD) {
                return false;
            }
            return true;
        }

        /**
         * Distance between the first two pointers; only reached in zoom paths, where two pointers
         * are down.
         */
        private float spacing(MotionEvent event) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }

        /**
         * Midpoint of the first two pointers, used as the pivot for pinch scaling.
         */
        private void midPoint(PointF point, MotionEvent event) {
            float x = event.getX(0) + event.getX(1);
            float y = event.getY(0) + event.getY(1);
            point.set(x / 2, y / 2);
        }

        /**
         * Drives the picker's filter: it gives the extensions ".jpg" and ".png" and the label "JPG
         * PNG ".
         */
        private ArrayList<String> validExt = new ArrayList<>();
        private HashMap<String, Matrix> savedMatrix = new HashMap<>();
        /**
         * Held weakly so the shared listener does not keep a finished activity alive; taps do
         * nothing once it is gone.
         */
        private WeakReference<Activity> activity;

        private CollageFrameMoverHelper(Activity _activity) {
            activity = new WeakReference<>(_activity);
            //fill the valid ext list
            validExt.add("jpg");
            validExt.add("png");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Splits space between two frames: progress goes to frame1 and 100 minus progress to frame2,
     * so progress 30 gives weights 30 and 70.
     */
    public class SeekBarChanger implements SeekBar.OnSeekBarChangeListener {
        private AppCompatImageView frame1;
        private AppCompatImageView frame2;
        private boolean isHorizontal;

        protected SeekBarChanger(AppCompatImageView _frame1, AppCompatImageView _frame2, boolean _isHorizontal) {
            this.frame1 = _frame1;
            this.frame2 = _frame2;
            this.isHorizontal = _isHorizontal;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            changeViewWeight(frame1, seekBar.getProgress(), isHorizontal);
            changeViewWeight(frame2, 100 - seekBar.getProgress(), isHorizontal);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Frames use center crop while the bar moves, so photos refill the frames as they
            // resize.
            changeScaleTypeToCenterCrop(frame1);
            changeScaleTypeToCenterCrop(frame2);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Record the new matrices and zoom floors, and clear currentViewId so the next touch
            // loads the saved matrix and not a stale one.
            calculateMinScaleAndChangeScaleTypeToMatrix(frame1);
            calculateMinScaleAndChangeScaleTypeToMatrix(frame2);
            currentViewId = "";
        }
    }

    /**
     * Resizes panel against frame3; isReverse swaps which of the two gets the progress. frame1 and
     * frame2 only change scale type around the drag.
     */
    public class SeekBarChangerTripleMode implements SeekBar.OnSeekBarChangeListener {
        private AppCompatImageView frame1;
        private AppCompatImageView frame2;
        private AppCompatImageView frame3;
        private boolean isHorizontal;
        private boolean isReverse;
        private View panel;

        protected SeekBarChangerTripleMode(AppCompatImageView _frame1, AppCompatImageView _frame2, AppCompatImageView _frame3, View _panel, boolean _isHorizontal, boolean _isReverse) {
            this.frame1 = _frame1;
            this.frame2 = _frame2;
            this.frame3 = _frame3;
            this.isReverse = _isReverse;
            this.isHorizontal = _isHorizontal;
            this.panel = _panel;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (isReverse) {
                changeViewWeight(panel, 100 - seekBar.getProgress(), isHorizontal);
                changeViewWeight(frame3, seekBar.getProgress(), isHorizontal);
            } else {
                changeViewWeight(panel, seekBar.getProgress(), isHorizontal);
                changeViewWeight(frame3, 100 - seekBar.getProgress(), isHorizontal);
            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            changeScaleTypeToCenterCrop(frame1);
            changeScaleTypeToCenterCrop(frame2);
            changeScaleTypeToCenterCrop(frame3);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            calculateMinScaleAndChangeScaleTypeToMatrix(frame1);
            calculateMinScaleAndChangeScaleTypeToMatrix(frame2);
            calculateMinScaleAndChangeScaleTypeToMatrix(frame3);
            currentViewId = "";
        }

    }

    /**
     * LinearLayout parents get a plain weight whatever isHorizontal says. ConstraintLayout parents
     * get a horizontal or vertical chain weight chosen by isHorizontal. Other parents are left
     * unchanged.
     */
    private void changeViewWeight(View v, int weight, boolean isHorizontal) {
        if (v.getParent() instanceof LinearLayout) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v.getLayoutParams();
            lp.weight = weight;
            v.setLayoutParams(lp);
        } else if (v.getParent() instanceof ConstraintLayout) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) v.getLayoutParams();
            if (isHorizontal) {
                lp.horizontalWeight = weight;
            } else {
                lp.verticalWeight = weight;
            }
            v.setLayoutParams(lp);
        }


    }
}
