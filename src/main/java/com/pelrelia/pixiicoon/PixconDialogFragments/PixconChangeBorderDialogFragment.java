/*
 * Dialog that edits the collage background colour, border size and height, pushing every change
 * live to the host activity through BorderDialogFragmentCall. Current values live in static
 * PixconStatics fields, so each new instance reopens with the last choices. Every handler first
 * writes the static value and then notifies the host. Dismissal calls onBorderChangeFinish, and
 * the host activity must implement BorderDialogFragmentCall or the casts throw ClassCastException.
 */
package com.pelrelia.pixiicoon.PixconDialogFragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.pelrelia.pixiicoon.PixconInterfaces.BorderDialogFragmentCall;
import com.pelrelia.pixiicoon.PixconStatics;
import com.pelrelia.pixiicoon.R;

public class PixconChangeBorderDialogFragment  extends DialogFragment
{

    /**
     * Runs for the done button and for a back press alike, so the host gets one finish call per
     * dismissal whatever closed the dialog.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        ((BorderDialogFragmentCall) getActivity()).onBorderChangeFinish();
    }

    public static PixconChangeBorderDialogFragment newInstance()
    {
        return new PixconChangeBorderDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        View v=inflater.inflate(R.layout.pixcondfragment_change_border, container, false);

        v.findViewById(R.id.btnDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        v.findViewById(R.id.btnChooseBgColor).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opens on the stored background colour. The ok button saves the choice in
                // PixconStatics.currentBgColor before telling the host, so the next picker starts
                // from it; cancel and live selection change nothing.
                ColorPickerDialogBuilder
                        .with(getContext())
                        .setTitle("Choose color")
                        .initialColor(PixconStatics.currentBgColor)
                        .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {

                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                               PixconStatics.currentBgColor=selectedColor;

                               ((BorderDialogFragmentCall) getActivity()).onBackgroundChange(selectedColor);
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .build()
                        .show();
            }
        });

       SeekBar borderSeekBar =  v.findViewById(R.id.borderSeekbar);
        borderSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // Fires on every step, from touch and from setProgress alike, because the boolean
                // that flags user input is not checked. One drag can therefore send many
                // onBorderChange calls to the host.
                PixconStatics.currentBorderSize=i;

                ((BorderDialogFragmentCall) getActivity()).onBorderChange(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        SeekBar heightSeekBar =  v.findViewById(R.id.heightSeekbar);
        heightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                PixconStatics.currentHeightSize=i;

                ((BorderDialogFragmentCall) getActivity()).onHeightChange(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Listeners are attached before progress is restored, so a stored value that differs from
        // the layout's initial progress triggers onBorderChange and onHeightChange during
        // creation. A value above the bar's max is clamped first, and the listener writes the
        // clamped number back to the static field.
        borderSeekBar.setProgress(PixconStatics.currentBorderSize);
        heightSeekBar.setProgress(PixconStatics.currentHeightSize);

        return v;
    }

}
