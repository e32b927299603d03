/*
 * Builds a six-image collage with three horizontal seek bars. Each bar gets a SeekBarChanger with
 * the flag true for its own pair of images: 1–2, 3–4 and 5–6. With no vertical bars, no image
 * belongs to more than one pair. All six images get the inherited touch handler and a null
 * orginalBitmaps entry, and every field stays null until onCreateView has run.
 */
package com.pelrelia.pixiicoon.PixconFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelrelia.pixiicoon.R;

public class Collage6Fragment extends CollageFragmentBase {

    /**
     * All three bars are plain SeekBars, which matches every SeekBarChanger below being built with
     * true.
     */
    private SeekBar collage_6_seek_1;
    private SeekBar collage_6_seek_2;
    private SeekBar collage_6_seek_3;

    private AppCompatImageView collage_6_img_1;
    private AppCompatImageView collage_6_img_2;
    private AppCompatImageView collage_6_img_3;
    private AppCompatImageView collage_6_img_4;
    private AppCompatImageView collage_6_img_5;
    private AppCompatImageView collage_6_img_6;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates without attaching, because the fragment framework adds the returned view to the
        // container. The root is kept in the inherited field v.
        v = inflater.inflate(R.layout.pixconfragment_collage_6,container,false);
        collage_6_seek_1 = v.findViewById(R.id.collage_6_seek_1);
        collage_6_seek_2 = v.findViewById(R.id.collage_6_seek_2);
        collage_6_seek_3 = v.findViewById(R.id.collage_6_seek_3);

        collage_6_img_1 = v.findViewById(R.id.collage_6_img_1);
        // The single inherited collageFrameMoverHelper instance serves all six images. A missing
        // id would return null and throw at this call.
        collage_6_img_1.setOnTouchListener(collageFrameMoverHelper);

        collage_6_img_2 = v.findViewById(R.id.collage_6_img_2);
        collage_6_img_2.setOnTouchListener(collageFrameMoverHelper);

        collage_6_img_3 = v.findViewById(R.id.collage_6_img_3);
        collage_6_img_3.setOnTouchListener(collageFrameMoverHelper);

        collage_6_img_4 = v.findViewById(R.id.collage_6_img_4);
        collage_6_img_4.setOnTouchListener(collageFrameMoverHelper);

        collage_6_img_5 = v.findViewById(R.id.collage_6_img_5);
        collage_6_img_5.setOnTouchListener(collageFrameMoverHelper);

        collage_6_img_6 = v.findViewById(R.id.collage_6_img_6);
        collage_6_img_6.setOnTouchListener(collageFrameMoverHelper);


        // The three pairs are disjoint, so each image is handed to exactly one SeekBarChanger.
        collage_6_seek_1.setOnSeekBarChangeListener(new SeekBarChanger(collage_6_img_1,collage_6_img_2,true));
        collage_6_seek_2.setOnSeekBarChangeListener(new SeekBarChanger(collage_6_img_3,collage_6_img_4,true));
        collage_6_seek_3.setOnSeekBarChangeListener(new SeekBarChanger(collage_6_img_5,collage_6_img_6,true));

        // Six null entries are seeded, one per image, keyed by the same resource ids used with
        // findViewById.
        orginalBitmaps.put(R.id.collage_6_img_1,null);
        orginalBitmaps.put(R.id.collage_6_img_2,null);
        orginalBitmaps.put(R.id.collage_6_img_3,null);
        orginalBitmaps.put(R.id.collage_6_img_4,null);
        orginalBitmaps.put(R.id.collage_6_img_5,null);
        orginalBitmaps.put(R.id.collage_6_img_6,null);

        return v;
    }

    @Override
    public void hideSeekBars() {
        // GONE frees the bars' layout space as well as hiding them. showSeekBars makes all three
        // VISIBLE again.
        collage_6_seek_1.setVisibility(View.GONE);
        collage_6_seek_2.setVisibility(View.GONE);
        collage_6_seek_3.setVisibility(View.GONE);

    }

    @Override
    public void showSeekBars() {
        collage_6_seek_1.setVisibility(View.VISIBLE);
        collage_6_seek_2.setVisibility(View.VISIBLE);
        collage_6_seek_3.setVisibility(View.VISIBLE);

    }
}
