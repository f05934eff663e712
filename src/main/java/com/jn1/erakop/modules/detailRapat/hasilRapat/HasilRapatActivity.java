/*
 * Shows the outcome of one meeting agenda in a centered window: vote bars, the result description
 * and a three-column grid of result files. onViewReady reads the AgendaRapat from the "agenda"
 * extra, finds the views, asks HasilRapatPresenter for the agenda's files by id_agenda, then draws
 * the bars and text from that object. The presenter calls back showLoading, hideLoading and
 * ShowFileHasilRapat, and onDestroy detaches it.
 */
package com.jn1.erakop.modules.detailRapat.hasilRapat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jn1.erakop.R;
import com.jn1.erakop.base.BaseActivity;
import com.jn1.erakop.modules.detailRapat.AgendaRapat;
import com.jn1.erakop.retrofit.Service;

import java.util.List;

public class HasilRapatActivity extends BaseActivity implements HasilRapatContract.view {

    HasilRapatPresenter presenter;
    TextView barYes, barNo, BarAbstain, wvIsiHasil;
    RecyclerView rvListFile;
    AgendaRapat hasil;
    Button btHasilRapatTutup;
    ProgressBar pBar;
    @Override
    protected int getResourceLayout() {
        return R.layout.hasilrapat_rev;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        // The window loses its background and is sized to full width and content height, centered,
        // so the screen sits over whatever is behind it.
        getWindow().setBackgroundDrawable(null);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);

        Intent intent = getIntent();
        // The extras need AgendaRapat's class loader to unparcel it; without an "agenda" extra
        // hasil is null and the calls below throw.
        intent.setExtrasClassLoader(AgendaRapat.class.getClassLoader());
        hasil = intent.getParcelableExtra("agenda");

        // Views must be found first because the presenter calls showLoading, which uses pBar,
        // before getFileHasilRapat returns.
        initUI();

        presenter = new HasilRapatPresenter(this, new Service().getApi(this));
        presenter.getFileHasilRapat(hasil.getId_agenda());

        drawBar(hasil);
        wvIsiHasil.setText(hasil.getDeskripsi_hasil_rapat());

        btHasilRapatTutup.setOnClickListener(view -> finish());
    }

    /**
     * Each bar gets zero width and a layout weight of its percentage divided by 100, or weight 0
     * when the percentage is not positive, so the parent splits space by weight; the label shows
     * the raw count.
     */
    private void drawBar(AgendaRapat hasil) {
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        if (hasil.getPersen_yes() > 0){
            param.weight = hasil.getPersen_yes()/100;
        } else {
            param.weight = 0;
        } barYes.setLayoutParams(param);
        barYes.setText(String.valueOf(hasil.getYes()));

        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        if (hasil.getPersen_no() > 0){
            param2.weight = hasil.getPersen_no()/100;
        }else {
            param2.weight = 0;
        }
        barNo.setLayoutParams(param2);
        barNo.setText(String.valueOf(hasil.getNo()));

        LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        if (hasil.getPersen_abstain() > 0){
            param3.weight = hasil.getPersen_abstain()/100;
        }else {
            param3.weight = 0;
        }
        BarAbstain.setLayoutParams(param3);
        BarAbstain.setText(String.valueOf(hasil.getAbstain()));
    }

    private void initUI() {
        barYes = findViewById(R.id.barYes);
        barNo = findViewById(R.id.barNo);
        BarAbstain = findViewById(R.id.BarAbstain);
        wvIsiHasil = findViewById(R.id.wvIsiHasil);
        btHasilRapatTutup = findViewById(R.id.btHasilRapatTutup);

        rvListFile = findViewById(R.id.rvFileHasilRapat);

        pBar = findViewById(R.id.progressBarHasil);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending file request so its callbacks do not reach a destroyed activity.
        presenter.onDetach();
    }

    @Override
    public void showLoading() {
        pBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pBar.setVisibility(View.GONE);
    }

    @Override
    public void showError() {

    }

    @Override
    public void ShowFileHasilRapat(List<FileHasilRapat> result) {
        // A fresh layout manager and adapter are set on each result; the adapter receives the base
        // context, the case its NEW_TASK flag covers.
        rvListFile.setLayoutManager(new GridLayoutManager(getBaseContext(), 3));
        rvListFile.setItemAnimator(new DefaultItemAnimator());

        FileHasilRapatAdapter adapter = new FileHasilRapatAdapter(getBaseContext(), result);
        rvListFile.setAdapter(adapter);
    }
}
