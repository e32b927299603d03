/*
 * Single-frame collage layout: inflates into the inherited field v, attaches the shared
 * collageFrameMoverHelper touch listener to its one image, and registers that image's id in
 * orginalBitmaps with a null value.
 */
package com.pelrelia.pixiicoon.PixconFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelrelia.pixiicoon.R;

public class Collage1Fragment extends CollageFragmentBase
{
    private AppCompatImageView collage_1_img_1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        v= inflater.inflate(R.layout.pixconfragment_collage_1, container, false);

        collage_1_img_1=v.findViewById(R.id.collage_1_img_1);
        collage_1_img_1.setOnTouchListener(collageFrameMoverHelper);
        orginalBitmaps.put(R.id.collage_1_img_1,null);
        return v;
    }
}
