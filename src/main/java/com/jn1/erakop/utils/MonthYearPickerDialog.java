/*
 * Builds a dialog of two side-by-side NumberPickers: the month one holds values 1 to 12 shown with
 * the names from DateUtil.getMonth, and the year one spans YEAR_RANGE years either side of the
 * current year. The listener must be set through setListener before OK is pressed; without one, OK
 * only closes the dialog.
 */
package com.jn1.erakop.utils;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Picks a month and a year, starting at the current ones. OK hands them to the listener as
 * onDateSet(null, year, month 1-12, 0).
 */
public class MonthYearPickerDialog extends DialogFragment {

    /**
     * In 2026 the year picker runs from 2021 to 2031.
     */
    private static final int YEAR_RANGE = 5;

    private DatePickerDialog.OnDateSetListener listener;

    public void setListener(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);

        NumberPicker monthPicker = new NumberPicker(getActivity());
        // The displayed names must number exactly max minus min plus one, here 12, to match the
        // picker's range.
        String[] months = new String[12];
        for (int i = 0; i < 12; i++) {
            months[i] = DateUtil.getMonth(i + 1);
        }
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setDisplayedValues(months);
        // Calendar.MONTH counts from 0, so the +1 lines it up with the picker's 1 to 12.
        monthPicker.setValue(calendar.get(Calendar.MONTH) + 1);

        NumberPicker yearPicker = new NumberPicker(getActivity());
        yearPicker.setMinValue(year - YEAR_RANGE);
        yearPicker.setMaxValue(year + YEAR_RANGE);
        yearPicker.setValue(year);

        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(monthPicker);
        layout.addView(yearPicker);

        return new AlertDialog.Builder(requireActivity())
                .setView(layout)
                .setPositiveButton("OK", (dialog, which) -> {
                    if (listener != null) {
                        // No DatePicker exists, hence the null view, and the day is always 0; a
                        // listener written for DatePickerDialog, whose months count from 0, must
                        // not add one here.
                        listener.onDateSet(null, yearPicker.getValue(), monthPicker.getValue(), 0);
                    }
                })
                .setNegativeButton("Batal", null)
                .create();
    }
}
