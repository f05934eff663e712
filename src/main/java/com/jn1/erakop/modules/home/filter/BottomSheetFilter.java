/*
 * Shows a bottom-sheet dialog that edits a FilterRapat passed in under the "filter" argument and
 * posts the edited object back on the default EventBus. setupDialog inflates and binds the views,
 * resets the page to 0, sets the member id from the session, restores the controls through initUI,
 * and then attaches the listeners. Checkbox clicks add or remove fixed strings in two lists. The
 * spinner stores its position as the date, and the month picker stores a "yyyy-MM" string. The
 * apply button copies both lists into the filter, posts it and dismisses. mBus must be set in
 * onCreate before setupDialog runs.
 */
package com.jn1.erakop.modules.home.filter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jn1.erakop.R;
import com.jn1.erakop.config.AppController;
import com.jn1.erakop.utils.DateUtil;
import com.jn1.erakop.utils.MonthYearPickerDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BottomSheetFilter extends BottomSheetDialogFragment {

    /**
     * Set by ButterKnife.bind in setupDialog and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Working filter taken from the arguments; listeners change it in place, and the apply button
     * posts this same object.
     */
    private FilterRapat filter;
    protected EventBus mBus;
    @BindView(R.id.cbfilterbelum)
    CheckBox cbfilterbelum;
    @BindView(R.id.cbfilterberlangsung)
    CheckBox cbfilterberlangsung;
    @BindView(R.id.cbfilterselesai)
    CheckBox cbfilterselesai;
    @BindView(R.id.spFilterTime)
    Spinner spFilterTime;
    @BindView(R.id.btFilterAdd)
    Button btFilterAdd;
    @BindView(R.id.etBulanTahun)
    EditText etBulanTahun;
    @BindView(R.id.cbfilterhadir)
    CheckBox cbfilterhadir;
    @BindView(R.id.cbfiltertdkhadir)
    CheckBox cbfiltertdkhadir;
    /**
     * Chosen status and attendance strings. initUI may replace them with the filter's own lists,
     * so the two then share one list.
     */
    private List<String> filterStatus, filterKehadiran;

    /**
     * Dismisses the dialog fragment once the sheet is dragged fully hidden; sliding is ignored.
     */
    private BottomSheetBehavior.BottomSheetCallback BehaviourCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // The views must be inflated and bound before initUI or any listener touches the bound
        // fields.
        View contentView = View.inflate(getContext(), R.layout.filtersheetdialog, null);
        dialog.setContentView(contentView);
        unbinder = ButterKnife.bind(this, contentView);

        filterStatus = new ArrayList<>();
        filterKehadiran = new ArrayList<>();

        // Callers must put a FilterRapat under "filter"; the next line dereferences it without a
        // null check.
        filter = getArguments().getParcelable("filter");
        Log.e(BottomSheetFilter.class.getSimpleName(), "page = " + String.valueOf(filter.getPage()));
        filter.setIdAnggota(AppController.getInstance().getSessionManager().getIdAnggota());
        // The page is reset so that an applied filter starts again from page 0, whatever page the
        // caller was on.
        filter.setPage(0);

        initUI(filter);

        // The content's parent is the sheet container; its CoordinatorLayout params carry the
        // BottomSheetBehavior that receives the hide callback.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(BehaviourCallback);
        }

        // By the time onClick runs, isChecked already shows the new state, so checking adds the
        // string and unchecking removes it. Example: tapping on then off leaves the list as it
        // was. The text turns white when checked and black when not.
        cbfilterbelum.setOnClickListener(view -> {
            if (cbfilterbelum.isChecked()) {
                filterStatus.add("belum dimulai");
                cbfilterbelum.setChecked(true);
                cbfilterbelum.setTextColor(getResources().getColor(R.color.white));
            } else {
                filterStatus.remove("belum dimulai");
                cbfilterbelum.setChecked(false);
                cbfilterbelum.setTextColor(getResources().getColor(R.color.black));
            }


        });
        cbfilterberlangsung.setOnClickListener(view -> {
            if (cbfilterberlangsung.isChecked()) {
                filterStatus.add("berlangsung");
                cbfilterberlangsung.setChecked(true);
                cbfilterberlangsung.setTextColor(getResources().getColor(R.color.white));
            } else {
                filterStatus.remove("berlangsung");
                cbfilterberlangsung.setChecked(false);
                cbfilterberlangsung.setTextColor(getResources().getColor(R.color.black));
            }

        });
        cbfilterselesai.setOnClickListener(view -> {
            if (cbfilterselesai.isChecked()) {
                filterStatus.add("selesai");
                cbfilterselesai.setChecked(true);
                cbfilterselesai.setTextColor(getResources().getColor(R.color.white));
            } else {
                filterStatus.remove("selesai");
                cbfilterselesai.setChecked(false);
                cbfilterselesai.setTextColor(getResources().getColor(R.color.black));
            }

        });

        cbfilterhadir.setOnClickListener(view -> {
            if (cbfilterhadir.isChecked()) {
                filterKehadiran.add("ya");
                cbfilterhadir.setChecked(true);
                cbfilterhadir.setTextColor(getResources().getColor(R.color.white));
            } else {
                filterKehadiran.remove("ya");
                cbfilterhadir.setChecked(false);
                cbfilterhadir.setTextColor(getResources().getColor(R.color.black));
            }

        });

        cbfiltertdkhadir.setOnClickListener(view -> {
            if (cbfiltertdkhadir.isChecked()) {
                filterKehadiran.add("tidak");
                cbfiltertdkhadir.setChecked(true);
                cbfiltertdkhadir.setTextColor(getResources().getColor(R.color.white));
            } else {
                filterKehadiran.remove("tidak");
                cbfiltertdkhadir.setChecked(false);
                cbfiltertdkhadir.setTextColor(getResources().getColor(R.color.black));
            }

        });

        spFilterTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The date is the spinner position as text, for example position 2 becomes "2";
                // initUI parses it back with Integer.valueOf.
                filter.setDate(String.valueOf(i));

                // Position 4 lets the user pick a specific month and year
                if (i == 4) {

                    MonthYearPickerDialog pd = new MonthYearPickerDialog();
                    pd.setListener((view1, year, month, dayOfMonth) -> onPickdateListener(month, year));
                    // The picker opens only while the month field is hidden; once it is shown,
                    // tapping the field reopens the picker.
                    if (etBulanTahun.getVisibility() == View.GONE) {
                        pd.show(getFragmentManager(), "MonthYearPickerDialog");
                    }

                } else {
                    // Any other time choice drops the picked month and hides its field.
                    filter.setMonthYear(null);
                    // Hiding the field here means the next choice of position 4 opens the picker
                    // again.
                    etBulanTahun.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The lists are written to the filter only here, so closing the sheet without this button
        // posts nothing.
        btFilterAdd.setOnClickListener(view -> {
            filter.setStatus(filterStatus);
            filter.setKehadiran(filterKehadiran);
            mBus.post(filter);
            dismiss();
        });

        // The field is not focusable, so a tap reaches the click listener and opens the picker
        // instead of the keyboard.
        etBulanTahun.setFocusable(false);
        etBulanTahun.setOnClickListener(view -> {
            MonthYearPickerDialog pd = new MonthYearPickerDialog();
            pd.setListener((view1, year, month, dayOfMonth) -> onPickdateListener(month, year));
            pd.show(getFragmentManager(), "MonthYearPickerDialog");
        });

    }

    /**
     * Restores the controls from a previous filter. The lists are adopted only when status or
     * attendance is non-empty; otherwise the empty lists from setupDialog are kept.
     */
    private void initUI(FilterRapat filter) {
        // When both lists are empty, the lists from setupDialog are kept. Those are equally empty,
        // so the checkboxes stay unchecked.
        if (filter.getStatus().size() > 0 || filter.getKehadiran().size() > 0) {
            filterStatus = filter.getStatus();
            filterKehadiran = filter.getKehadiran();
            if (filterStatus.contains("selesai")) {
                cbfilterselesai.setChecked(true);
                cbfilterselesai.setTextColor(getResources().getColor(R.color.white));
            }
            if (filterStatus.contains("berlangsung")) {
                cbfilterberlangsung.setChecked(true);
                cbfilterberlangsung.setTextColor(getResources().getColor(R.color.white));
            }
            if (filterStatus.contains("belum dimulai")) {
                cbfilterbelum.setChecked(true);
                cbfilterbelum.setTextColor(getResources().getColor(R.color.white));
            }
            if (filterKehadiran.contains("ya")) {
                cbfilterhadir.setChecked(true);
                cbfilterhadir.setTextColor(getResources().getColor(R.color.white));
            }
            if (filterKehadiran.contains("tidak")) {
                cbfiltertdkhadir.setChecked(true);
                cbfiltertdkhadir.setTextColor(getResources().getColor(R.color.white));
            }
        }

        // The date must be an integer string that is a valid spinner position.
        if (filter.getDate() != null) {
            spFilterTime.setSelection(Integer.valueOf(filter.getDate()));
        }
        // monthYear is stored as "yyyy-MM"
        if (filter.getMonthYear() != null) {
            String[] values = filter.getMonthYear().split("-");
            // The month is the second part and the year the first, so "…-07" gives month 7.
            int month = Integer.parseInt(values[1]);
            int year = Integer.parseInt(values[0]);
            etBulanTahun.setText(DateUtil.getMonth(month) + " " + String.valueOf(year));
            etBulanTahun.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bus is assigned here, before setupDialog attaches the apply button that posts on it.
        mBus = EventBus.getDefault();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; the listeners must not touch them after this.
        unbinder.unbind();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Shows the picked month and year, then stores them as year-month with the month padded to two
     * digits: 3 becomes "03" and 11 stays "11". This matches the split in initUI.
     */
    private void onPickdateListener(int bulan, int tahun) {
        etBulanTahun.setText(DateUtil.getMonth(bulan) + " " + String.valueOf(tahun));
        etBulanTahun.setVisibility(View.VISIBLE);
        String month = bulan < 10 ? "0" + String.valueOf(bulan) : String.valueOf(bulan);
        filter.setMonthYear(String.valueOf(tahun) + "-" + month);
    }
}
