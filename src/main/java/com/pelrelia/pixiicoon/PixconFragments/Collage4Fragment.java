/*
 * Builds the four-image collage screen. It inflates a layout, gives every image the touch handler
 * inherited from CollageFragmentBase, and attaches one SeekBarChanger to each of the four seek
 * bars. Two plain horizontal SeekBars are built with the flag true and two reversed vertical bars
 * with the flag false. All the fields are set only in onCreateView, so hideSeekBars and
 * showSeekBars must not be called before the view is created.
 */
package com.pelrelia.pixiicoon.PixconFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelrelia.pixiicoon.PixconViews.VerticalSeekBar_Reverse_Custom;
import com.pelrelia.pixiicoon.R;

public class Collage4Fragment extends CollageFragmentBase {

    private SeekBar collage_4_seek_1;
    private SeekBar collage_4_seek_2;

    /**
     * These are typed as the custom vertical class, so the layout views with these ids must be of
     * that class. If they are not, the implicit cast on the findViewById result throws
     * ClassCastException.
     */
    private VerticalSeekBar_Reverse_Custom collage_4_seek_3;
    private VerticalSeekBar_Reverse_Custom collage_4_seek_4;

    private AppCompatImageView collage_4_img_1;
    private AppCompatImageView collage_4_img_2;
    private AppCompatImageView collage_4_img_3;
    private AppCompatImageView collage_4_img_4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false keeps the inflated tree detached, because the fragment framework adds the
        // returned view to the container itself. The root is stored in the inherited field v.
        v = inflater.inflate(R.layout.pixconfragment_collage_4,container,false);

        collage_4_seek_1 = v.findViewById(R.id.collage_4_seek_1);
        collage_4_seek_2 = v.findViewById(R.id.collage_4_seek_2);
        collage_4_seek_3 = v.findViewById(R.id.collage_4_seek_3);
        collage_4_seek_4 = v.findViewById(R.id.collage_4_seek_4);

        collage_4_img_1 = v.findViewById(R.id.collage_4_img_1);
        // All four images share one collageFrameMoverHelper instance, so any state it keeps is
        // common to all of them. If an id is missing from the layout, findViewById returns null
        // and this call throws.
        collage_4_img_1.setOnTouchListener(collageFrameMoverHelper);

        collage_4_img_2 = v.findViewById(R.id.collage_4_img_2);
        collage_4_img_2.setOnTouchListener(collageFrameMoverHelper);

        collage_4_img_3 = v.findViewById(R.id.collage_4_img_3);
        collage_4_img_3.setOnTouchListener(collageFrameMoverHelper);

        collage_4_img_4 = v.findViewById(R.id.collage_4_img_4);
        collage_4_img_4.setOnTouchListener(collageFrameMoverHelper);

        // With flag true, bar 1 pairs images 1 and 2 and bar 2 pairs images 3 and 4. With flag
        // false, bar 3 pairs 1 and 3 and bar 4 pairs 2 and 4. So each image is in exactly one pair
        // of each kind.
        collage_4_seek_1.setOnSeekBarChangeListener(new SeekBarChanger(collage_4_img_1,collage_4_img_2,true));
        collage_4_seek_2.setOnSeekBarChangeListener(new SeekBarChanger(collage_4_img_3,collage_4_img_4,true));
        collage_4_seek_3.setOnSeekBarChangeListener(new SeekBarChanger(collage_4_img_1,collage_4_img_3,false));
        collage_4_seek_4.setOnSeekBarChangeListener(new SeekBarChanger(collage_4_img_2,collage_4_img_4,false));

        // Seeds one entry per image with a null value, keyed by the same resource ids used with
        // findViewById above.
        orginalBitmaps.put(R.id.collage_4_img_1,null);
        orginalBitmaps.put(R.id.collage_4_img_2,null);
        orginalBitmaps.put(R.id.collage_4_img_3,null);
        orginalBitmaps.put(R.id.collage_4_img_4,null);

        return v;
    }


    @Override
    public void hideSeekBars() {
        // GONE rather than INVISIBLE, so the hidden bars also give up their layout space.
        // showSeekBars sets the same four bars back to VISIBLE.
        collage_4_seek_1.setVisibility(View.GONE);
        collage_4_seek_2.setVisibility(View.GONE);
        collage_4_seek_3.setVisibility(View.GONE);
        collage_4_seek_4.setVisibility(View.GONE);
    }

    @Override
    public void showSeekBars() {
        collage_4_seek_1.setVisibility(View.VISIBLE);
        collage_4_seek_2.setVisibility(View.VISIBLE);
        collage_4_seek_3.setVisibility(View.VISIBLE);
        collage_4_seek_4.setVisibility(View.VISIBLE);
    }
}
