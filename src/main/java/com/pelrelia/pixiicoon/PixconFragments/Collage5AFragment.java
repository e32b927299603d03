/*
 * Builds a five-image collage screen. All five images get the inherited touch handler and a null
 * entry in orginalBitmaps, but only images 1 to 4 are wired to seek bars, so image 5 has no bar.
 * Two horizontal bars are built with the flag true and two reversed vertical bars with the flag
 * false. Fields stay null until onCreateView runs, so the seek bar visibility methods have to be
 * called after it.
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

public class Collage5AFragment extends CollageFragmentBase {

    private SeekBar collage_5_seek_1;
    private SeekBar collage_5_seek_2;

    /**
     * The layout views with these ids must be of the custom vertical class, or the implicit cast
     * on the findViewById result throws ClassCastException.
     */
    private VerticalSeekBar_Reverse_Custom collage_5_seek_3;
    private VerticalSeekBar_Reverse_Custom collage_5_seek_4;


    private AppCompatImageView collage_5_img_1;
    private AppCompatImageView collage_5_img_2;
    private AppCompatImageView collage_5_img_3;
    private AppCompatImageView collage_5_img_4;
    private AppCompatImageView collage_5_img_5;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates without attaching, because the fragment framework adds the returned view to the
        // container. The root is kept in the inherited field v.
        v = inflater.inflate(R.layout.pixconfragment_collage_5a,container,false);


        collage_5_seek_1 = v.findViewById(R.id.collage_5_seek_1);
        collage_5_seek_2 = v.findViewById(R.id.collage_5_seek_2);
        collage_5_seek_3 = v.findViewById(R.id.collage_5_seek_3);
        collage_5_seek_4 = v.findViewById(R.id.collage_5_seek_4);

        collage_5_img_1 = v.findViewById(R.id.collage_5_img_1);
        // The one inherited collageFrameMoverHelper instance serves every image here. A null
        // result from a missing id would throw at this call.
        collage_5_img_1.setOnTouchListener(collageFrameMoverHelper);

        collage_5_img_2 = v.findViewById(R.id.collage_5_img_2);
        collage_5_img_2.setOnTouchListener(collageFrameMoverHelper);

        collage_5_img_3 = v.findViewById(R.id.collage_5_img_3);
        collage_5_img_3.setOnTouchListener(collageFrameMoverHelper);

        collage_5_img_4 = v.findViewById(R.id.collage_5_img_4);
        collage_5_img_4.setOnTouchListener(collageFrameMoverHelper);

        // Image 5 gets a touch listener and a bitmap entry like the others, but no SeekBarChanger
        // below receives it.
        collage_5_img_5 = v.findViewById(R.id.collage_5_img_5);
        collage_5_img_5.setOnTouchListener(collageFrameMoverHelper);


        // Bars 1 and 2 (flag true) pair images 1–2 and 3–4. Bars 3 and 4 (flag false) pair 1–3 and
        // 2–4. Each of images 1 to 4 therefore sits in two pairs, one of each kind.
        collage_5_seek_1.setOnSeekBarChangeListener(new SeekBarChanger(collage_5_img_1,collage_5_img_2,true));
        collage_5_seek_2.setOnSeekBarChangeListener(new SeekBarChanger(collage_5_img_3,collage_5_img_4,true));
        collage_5_seek_3.setOnSeekBarChangeListener(new SeekBarChanger(collage_5_img_1,collage_5_img_3,false));
        collage_5_seek_4.setOnSeekBarChangeListener(new SeekBarChanger(collage_5_img_2,collage_5_img_4,false));

        // Five null entries are seeded, keyed by each image's resource id, including image 5.
        orginalBitmaps.put(R.id.collage_5_img_1,null);
        orginalBitmaps.put(R.id.collage_5_img_2,null);
        orginalBitmaps.put(R.id.collage_5_img_3,null);
        orginalBitmaps.put(R.id.collage_5_img_4,null);
        orginalBitmaps.put(R.id.collage_5_img_5,null);



        return v;
    }



    @Override
    public void hideSeekBars() {
        // Only the four bars are hidden. GONE also removes their layout space until showSeekBars
        // makes them VISIBLE again.
        collage_5_seek_1.setVisibility(View.GONE);
        collage_5_seek_2.setVisibility(View.GONE);
        collage_5_seek_3.setVisibility(View.GONE);
        collage_5_seek_4.setVisibility(View.GONE);
    }

    @Override
    public void showSeekBars() {
        collage_5_seek_1.setVisibility(View.VISIBLE);
        collage_5_seek_2.setVisibility(View.VISIBLE);
        collage_5_seek_3.setVisibility(View.VISIBLE);
        collage_5_seek_4.setVisibility(View.VISIBLE);
    }
}
