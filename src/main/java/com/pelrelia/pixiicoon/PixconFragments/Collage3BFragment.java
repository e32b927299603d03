/*
 * Three-frame collage layout matching Collage3AFragment, except that its SeekBarChangerTripleMode
 * gets false then true as its flags. The plain collage_3_seek_1 drives a SeekBarChanger over
 * images 1 and 2. The vertical collage_3_seek_2 drives the triple-mode listener over all three
 * images and the collage_3_top_box container. Each image takes the shared collageFrameMoverHelper
 * touch listener and a null orginalBitmaps entry under its view id.
 */
package com.pelrelia.pixiicoon.PixconFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelrelia.pixiicoon.PixconViews.VerticalSeekBar_Reverse_Custom;
import com.pelrelia.pixiicoon.R;

public class Collage3BFragment extends CollageFragmentBase
{
    private AppCompatImageView collage_3_img_1;
    private AppCompatImageView collage_3_img_2;
    private AppCompatImageView collage_3_img_3;
    private SeekBar collage_3_seek_1;
    private VerticalSeekBar_Reverse_Custom collage_3_seek_2;
    /**
     * Looked up only to be handed to SeekBarChangerTripleMode along with the images.
     */
    private LinearLayout collage_3_top_box;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        v= inflater.inflate(R.layout.pixconfragment_collage_3b, container, false);

        collage_3_seek_1=v.findViewById(R.id.collage_3_seek_1);
        collage_3_seek_2=v.findViewById(R.id.collage_3_seek_2);

        collage_3_img_1=v.findViewById(R.id.collage_3_img_1);
        collage_3_img_1.setOnTouchListener(collageFrameMoverHelper);
        collage_3_img_2=v.findViewById(R.id.collage_3_img_2);
        collage_3_img_2.setOnTouchListener(collageFrameMoverHelper);
        collage_3_img_3=v.findViewById(R.id.collage_3_img_3);
        collage_3_img_3.setOnTouchListener(collageFrameMoverHelper);
        collage_3_top_box=v.findViewById(R.id.collage_3_top_box);

        // Listeners must be set after every findViewById above, because each constructor receives
        // the image and container references at this point.
        collage_3_seek_1.setOnSeekBarChangeListener(new CollageFragmentBase.SeekBarChanger(collage_3_img_1,collage_3_img_2,false));
        collage_3_seek_2.setOnSeekBarChangeListener(new CollageFragmentBase.SeekBarChangerTripleMode(collage_3_img_1,collage_3_img_2,collage_3_img_3,collage_3_top_box,false,true));
        orginalBitmaps.put(R.id.collage_3_img_1,null);
        orginalBitmaps.put(R.id.collage_3_img_2,null);
        orginalBitmaps.put(R.id.collage_3_img_3,null);

        return v;
    }

    /**
     * Hides both dividers at once; GONE also frees their layout space until showSeekBars restores
     * them.
     */
    @Override
    public void hideSeekBars()
    {
        collage_3_seek_1.setVisibility(View.GONE);
        collage_3_seek_2.setVisibility(View.GONE);
    }

    @Override
    public void showSeekBars()
    {
        collage_3_seek_1.setVisibility(View.VISIBLE);
        collage_3_seek_2.setVisibility(View.VISIBLE);
    }
}
