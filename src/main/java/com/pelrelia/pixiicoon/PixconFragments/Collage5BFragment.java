/*
 * Builds a five-image collage with two horizontal seek bars, both given the flag true. Bar 1 pairs
 * images 1 and 2, bar 2 pairs images 3 and 4, and image 5 is in no pair. Every image still gets
 * the inherited touch handler and a null orginalBitmaps entry. With no vertical bars, the
 * visibility methods touch only two fields, which are null until onCreateView runs.
 */
package com.pelrelia.pixiicoon.PixconFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelrelia.pixiicoon.R;

public class Collage5BFragment extends CollageFragmentBase {

    private SeekBar collage_5_seek_1;
    private SeekBar collage_5_seek_2;

    private AppCompatImageView collage_5_img_1;
    private AppCompatImageView collage_5_img_2;
    private AppCompatImageView collage_5_img_3;
    private AppCompatImageView collage_5_img_4;
    private AppCompatImageView collage_5_img_5;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates detached, leaving attachment to the fragment framework. The root is stored in
        // the inherited field v.
        v = inflater.inflate(R.layout.pixconfragment_collage_5b,container,false);

        collage_5_seek_1 = v.findViewById(R.id.collage_5_seek_1);
        collage_5_seek_2 = v.findViewById(R.id.collage_5_seek_2);

        collage_5_img_1 = v.findViewById(R.id.collage_5_img_1);
        // All five images share the single inherited collageFrameMoverHelper. A missing id would
        // make findViewById return null and this call throw.
        collage_5_img_1.setOnTouchListener(collageFrameMoverHelper);

        collage_5_img_2 = v.findViewById(R.id.collage_5_img_2);
        collage_5_img_2.setOnTouchListener(collageFrameMoverHelper);

        collage_5_img_3 = v.findViewById(R.id.collage_5_img_3);
        collage_5_img_3.setOnTouchListener(collageFrameMoverHelper);

        collage_5_img_4 = v.findViewById(R.id.collage_5_img_4);
        collage_5_img_4.setOnTouchListener(collageFrameMoverHelper);

        collage_5_img_5 = v.findViewById(R.id.collage_5_img_5);
        collage_5_img_5.setOnTouchListener(collageFrameMoverHelper);

        // The two pairs share no image, so moving one bar hands a different set of images to its
        // SeekBarChanger than the other bar does.
        collage_5_seek_1.setOnSeekBarChangeListener(new SeekBarChanger(collage_5_img_1,collage_5_img_2,true));
        collage_5_seek_2.setOnSeekBarChangeListener(new SeekBarChanger(collage_5_img_3,collage_5_img_4,true));

        // One null entry per image, image 5 included, keyed by resource id.
        orginalBitmaps.put(R.id.collage_5_img_1,null);
        orginalBitmaps.put(R.id.collage_5_img_2,null);
        orginalBitmaps.put(R.id.collage_5_img_3,null);
        orginalBitmaps.put(R.id.collage_5_img_4,null);
        orginalBitmaps.put(R.id.collage_5_img_5,null);

        return v;
    }


    @Override
    public void hideSeekBars() {
        // GONE frees the bars' layout space. showSeekBars restores both to VISIBLE.
        collage_5_seek_1.setVisibility(View.GONE);
        collage_5_seek_2.setVisibility(View.GONE);
    }

    @Override
    public void showSeekBars() {
        collage_5_seek_1.setVisibility(View.VISIBLE);
        collage_5_seek_2.setVisibility(View.VISIBLE);
    }
}
