/*
 * Builds a dialog whose row of square image views comes from a fixed array of sticker drawables.
 * Tapping a sticker sends its drawable resource id to the host activity and closes the dialog. The
 * views are made in code on each onCreateView, so the layout needs only a LinearLayout with the id
 * stickersList.
 */
package com.pelrelia.pixiicoon.PixconDialogFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.pelrelia.pixiicoon.PixconInterfaces.StickerDialogFragmentCall;
import com.pelrelia.pixiicoon.PixconStatics;
import com.pelrelia.pixiicoon.R;

/**
 * Dialog listing the stickers. A choice goes back to the hosting activity, which must implement
 * StickerDialogFragmentCall.
 */
public class PixconAddStickerDialogFragment extends DialogFragment
{
    /**
     * The array order is the order in the row, and each value is also what the host receives.
     */
    private static final int[] STICKERS = {R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3};

    public static PixconAddStickerDialogFragment newInstance()
    {
        return new PixconAddStickerDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.pixcondfragment_add_sticker, container, false);
        LinearLayout stickersList = v.findViewById(R.id.stickersList);
        // 72 dp times the system display density, truncated to int: for example, 72 * 2.0 gives
        // 144 px.
        int size = (int) PixconStatics.convertDpToPixel(72);
        for (final int sticker : STICKERS) {
            ImageView stickerView = new ImageView(getContext());
            stickerView.setImageResource(sticker);
            stickerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getActivity is null once the fragment is detached; the choice is then
                    // dropped, but the dialog is still dismissed. The cast throws if the host does
                    // not implement StickerDialogFragmentCall.
                    if (getActivity() != null) {
                        ((StickerDialogFragmentCall) getActivity()).onFinishAddStickerDialogFragment(sticker);
                    }
                    dismiss();
                }
            });
            // The same size is used for width and height, so every sticker cell is square.
            stickersList.addView(stickerView, new LinearLayout.LayoutParams(size, size));
        }
        return v;
    }
}
