/*
 * Builds the dialog from four NumberPicker wheels laid side by side at equal widths. Each wheel
 * shows the string array stored in the arguments under the name of its KEYS resource. Confirm
 * joins the shown value of each wheel in KEYS order and hands the text to the hosting activity,
 * which must implement OnClickListener. Cancel only closes the dialog.
 */
package com.jalnedex.zzx.user.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

import com.jalnedex.zzx.user.R;

/**
 * Picks a house type from four wheels (bedrooms, living rooms, kitchens, toilets), whose values
 * come in the arguments under R.string.string_picker_dialog_values1 to 4. On confirm the hosting
 * activity, an OnClickListener, gets the four chosen values joined, e.g. "3室2厅1厨2卫".
 */
public class HouseTypeSelectedDialog extends DialogFragment {

    public interface OnClickListener {
        void onClick(String data);
    }

    /**
     * Resource ids whose strings name the argument entries; the wheels appear in this order and
     * their values are joined in it.
     */
    private static final int[] KEYS = {R.string.string_picker_dialog_values1, R.string.string_picker_dialog_values2,
            R.string.string_picker_dialog_values3, R.string.string_picker_dialog_values4};

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout wheels = new LinearLayout(getActivity());
        final NumberPicker[] pickers = new NumberPicker[KEYS.length];
        final String[][] values = new String[KEYS.length][];
        for (int i = 0; i < KEYS.length; i++) {
            // The arguments must hold a non-empty array under each key's string, since the max
            // value below is the array length minus one.
            values[i] = getArguments().getStringArray(getString(KEYS[i]));
            pickers[i] = new NumberPicker(getActivity());
            pickers[i].setMinValue(0);
            // The range 0 to length-1 matches the array indexes, so getValue() below indexes
            // values[i] directly, e.g. three values give 0..2.
            pickers[i].setMaxValue(values[i].length - 1);
            pickers[i].setDisplayedValues(values[i]);
            wheels.addView(pickers[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle("户型")
                .setView(wheels)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StringBuilder data = new StringBuilder();
                        for (int i = 0; i < pickers.length; i++) {
                            // No separator goes between wheels, so any unit must be part of the
                            // values themselves.
                            data.append(values[i][pickers[i].getValue()]);
                        }
                        ((OnClickListener) getActivity()).onClick(data.toString());
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
