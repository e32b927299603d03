/*
 * Shows a dialog for entering a caption, picking one of three pixel text sizes from a spinner and
 * a colour from a colour wheel, then hands the result to the host activity. Every choice is
 * applied straight to the EditText, which holds the only state. The add button reads text, size
 * and colour back from that field and passes them to
 * TextDialogFragmentCall.onFinishAddTextDialogFragment before dismissing. The host activity must
 * implement TextDialogFragmentCall, or the cast in the add handler throws ClassCastException.
 */
package com.pelrelia.pixiicoon.PixconDialogFragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.pelrelia.pixiicoon.PixconInterfaces.TextDialogFragmentCall;
import com.pelrelia.pixiicoon.R;

public class PixconAddTextDialogFragment  extends DialogFragment
{

    public static PixconAddTextDialogFragment newInstance()
    {
        return new PixconAddTextDialogFragment();
    }

    /**
     * Package-private and false by default; it is read only in onCreateView, so it must be set
     * before the view is created for the confirm button to show the edit label instead of add.
     */
    boolean isEdit;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.pixcondfragment_add_text, container, false);
        Button btnAddText=v.findViewById(R.id.btnAddText);

        if(isEdit)
        {
            btnAddText.setText(R.string.edit);
        }
        else
        {
            btnAddText.setText(R.string.add);
        }

        // Every listener below captures this field, and it keeps the size and colour choices until
        // the add button reads them back.
        EditText formEditText = v.findViewById(R.id.formEditText);

        ((Spinner) v.findViewById(R.id.text_size_spinner)).setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {

                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int pos, long id) {
                        // Spinner position maps to a raw pixel size that is not scaled by density:
                        // 0 gives 42px, 1 gives 48px and 2 gives 54px. Any other position leaves
                        // the current size unchanged.
                        switch (pos) {
                            case 0:
                                formEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 42);
                                break;
                            case 1:
                                formEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48);
                                break;
                            case 2:
                                formEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54);
                                break;
                        }
                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

        v.findViewById(R.id.btnChooseTextColor).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The wheel always opens on the colorAccent resource colour rather than the
                // field's current colour. Only the ok button changes the text colour; live
                // selection and cancel leave it untouched.
                ColorPickerDialogBuilder
                        .with(getContext())
                        .setTitle("Choose color")
                        .initialColor(ContextCompat.getColor(getContext(), R.color.colorAccent))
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

                                   formEditText.setTextColor(selectedColor);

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

        btnAddText.setOnClickListener(new Button.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // getTextSize returns pixels, so a size picked as 48px in the spinner arrives as
                // 48.0, and empty text is passed on as an empty string. With no attached activity
                // nothing is reported, but the dialog still closes.
                if (getActivity() != null)
                {

                    ((TextDialogFragmentCall) getActivity()).onFinishAddTextDialogFragment(formEditText.getText().toString(),formEditText.getTextSize(),formEditText.getCurrentTextColor());

                }

                dismiss();
            }
        });

        v.findViewById(R.id.btnCancelText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return v;
    }
}
