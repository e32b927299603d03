/*
 * Two-frame collage layout like Collage2AFragment, but with a plain SeekBar as the divider and a
 * SeekBarChanger built with true instead of false. Both images take the shared
 * collageFrameMoverHelper touch listener and get null entries in orginalBitmaps under their view
 * ids.
 */
package com.pelrelia.pixiicoon.PixconFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelrelia.pixiicoon.R;

public class Collage2BFragment extends CollageFragmentBase
{

    private AppCompatImageView collage_2_img_1;
    private AppCompatImageView collage_2_img_2;

    private SeekBar collage_2_seek_1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        v= inflater.inflate(R.layout.pixconfragment_collage_2b, container, false);

        collage_2_seek_1=v.findViewById(R.id.collage_2_seek_1);

        collage_2_img_1=v.findViewById(R.id.collage_2_img_1);
        collage_2_img_1.setOnTouchListener(collageFrameMoverHelper);
        collage_2_img_2=v.findViewById(R.id.collage_2_img_2);
        collage_2_img_2.setOnTouchListener(collageFrameMoverHelper);

        // The listener holds direct references to both image views, so it stays tied to this view
        // instance; a recreated view builds a new listener.
        collage_2_seek_1.setOnSeekBarChangeListener(new CollageFragmentBase.SeekBarChanger(collage_2_img_1,collage_2_img_2,true));
        orginalBitmaps.put(R.id.collage_2_img_1,null);
        orginalBitmaps.put(R.id.collage_2_img_2,null);
        return v;
    }

    @Override
    public void hideSeekBars()
    {
        collage_2_seek_1.setVisibility(View.GONE);
    }

    @Override
    public void showSeekBars()
    {
        collage_2_seek_1.setVisibility(View.VISIBLE);
    }
}
