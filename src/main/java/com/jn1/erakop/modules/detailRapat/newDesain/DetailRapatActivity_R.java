package com.jn1.erakop.modules.detailRapat.newDesain;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.jn1.erakop.R;
import com.jn1.erakop.base.BaseActivity;
import com.jn1.erakop.config.AppController;
import com.jn1.erakop.modules.detailRapat.AgendaRapat;
import com.jn1.erakop.modules.login.LoginActivity;
import com.jn1.erakop.retrofit.Service;
import com.jn1.erakop.retrofit.responseModel.RapatResponse;
import com.jn1.erakop.utils.DateUtil;
import com.jn1.erakop.utils.fonts.TypeFaceSpan;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * Shows one meeting with its countdown and agenda list. Expects a "bundle" extra holding the
 * RapatResponse under "detail"; "np" = 1 opens every agenda item for its results.
 */
public class DetailRapatActivity_R extends BaseActivity implements DetailRapatContract.view {

    /**
     * Request code for VotingActivity, checked in onActivityResult.
     */
    static final int REQUEST_VOTING = 108;

    TextView tvNamaRapat, tvWaktuRapat, tvStatusRapat, tvLabelCountdown, tvError;
    CountdownView cvCountdown;
    ProgressBar pbDetail;
    RecyclerView rvAgenda;
    View root;
    ProgressDialog progressDialog;

    DetailRapatPresenter presenter;
    AgendaRapatAdapter adapter;
    RapatResponse rapat;

    @Override
    protected int getResourceLayout() {
        return R.layout.detail_rapat_activity;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        initActionBar();

        root = findViewById(R.id.detailRapatRoot);
        tvNamaRapat = findViewById(R.id.tvDetailNamaRapat);
        tvWaktuRapat = findViewById(R.id.tvDetailWaktuRapat);
        tvStatusRapat = findViewById(R.id.tvDetailStatusRapat);
        tvLabelCountdown = findViewById(R.id.tvDetailLabelCountdown);
        cvCountdown = findViewById(R.id.cvDetailCountdown);
        tvError = findViewById(R.id.tvDetailError);
        pbDetail = findViewById(R.id.pbDetailRapat);
        rvAgenda = findViewById(R.id.rvDetailAgenda);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Tunggu Sebentar . . .");
        progressDialog.setCancelable(false);

        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        bundle.setClassLoader(RapatResponse.class.getClassLoader());
        rapat = bundle.getParcelable("detail");
        boolean forResult = intent.getIntExtra("np", 0) == 1;

        tvNamaRapat.setText(rapat.getNama_rapat());
        tvWaktuRapat.setText(DateUtil.StringToDateAndMonth(rapat.getMulai()) + " s.d " + DateUtil.StringToDateAndMonth(rapat.getSelesai()));
        tvStatusRapat.setText(rapat.getStatus_rapat_berlangsung());

        adapter = new AgendaRapatAdapter(this, forResult);
        rvAgenda.setLayoutManager(new LinearLayoutManager(this));
        rvAgenda.setAdapter(adapter);

        presenter = new DetailRapatPresenter(new Service().getApi(this), this, this);
        initCountDown();
        presenter.getDetailAgendaRapat(AppController.getInstance().getSessionManager().getUsername(),
                AppController.getInstance().getSessionManager().getIdAnggota(), rapat.getId_rapat());
    }

    private void initActionBar() {
        SpannableString span = new SpannableString(getResources().getString(R.string.app_name));
        span.setSpan(new TypeFaceSpan(this, "fonts/TIFANYL.ttf"), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.head_bar_kecil));
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_back));
        getSupportActionBar().setTitle(span);
    }

    /**
     * A meeting not yet started counts down to mulai, a running one to selesai; otherwise (or once
     * the time has passed) the countdown is hidden. The status takes the colours the home list uses.
     */
    private void initCountDown() {
        String status = rapat.getStatus_rapat_berlangsung();
        long target;
        if ("belum dimulai".equalsIgnoreCase(status)) {
            tvStatusRapat.setTextColor(getResources().getColor(R.color.red));
            tvLabelCountdown.setText(getResources().getString(R.string.akan_dimulai));
            target = DateUtil.StringDateToMilis(rapat.getMulai());
        } else if ("berlangsung".equalsIgnoreCase(status)) {
            tvStatusRapat.setTextColor(getResources().getColor(R.color.green));
            tvLabelCountdown.setText(getResources().getString(R.string.akan_berakhir));
            target = DateUtil.StringDateToMilis(rapat.getSelesai());
        } else {
            tvStatusRapat.setTextColor(getResources().getColor(R.color.red));
            hideCountDown();
            return;
        }
        long diff = target - Calendar.getInstance().getTimeInMillis();
        if (diff <= 0) {
            hideCountDown();
            return;
        }
        cvCountdown.dynamicShow(presenter.initCountDown(diff).build());
        cvCountdown.setOnCountdownEndListener(cv -> hideCountDown());
        cvCountdown.start(diff);
    }

    private void hideCountDown() {
        cvCountdown.stop();
        cvCountdown.setVisibility(View.GONE);
        tvLabelCountdown.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        tvError.setVisibility(View.GONE);
        pbDetail.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pbDetail.setVisibility(View.GONE);
    }

    @Override
    public void showData(List<AgendaRapat> agendaRapat) {
        adapter.setData(agendaRapat);
        if (adapter.getItemCount() == 0) {
            tvError.setText(getResources().getString(R.string.detail_agenda_kosong));
            tvError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String error) {
        tvError.setText(error);
        tvError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadingLogout() {
        progressDialog.show();
    }

    @Override
    public void hideLoadingLogout() {
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }

    @Override
    public void onLogout() {
        AppController.getInstance().getSessionManager().setLogout();
        Intent intent = new Intent(this, LoginActivity.class);
        // Clearing the task keeps Back from returning to this screen after logout.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onErrorLogout() {
        Snackbar.make(root, "Terjadi kesalahan, logout gagal, silahkan coba beberapa saat lagi", Snackbar.LENGTH_LONG)
                .setAction("Coba Lagi", v -> logout())
                .show();
    }

    private void logout() {
        presenter.logout(new Service().getApi(this), AppController.getInstance().getSessionManager().getIdAnggota());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.detail_rapat_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.detail_logout) {
            logout();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * VotingActivity returns the item's "position" with RESULT_OK once the vote is posted.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_VOTING && resultCode == Activity.RESULT_OK && data != null) {
            adapter.setVoted(data.getIntExtra("position", 0));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cvCountdown.stop();
        presenter.onDetach();
    }
}
