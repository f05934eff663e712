/*
 * Shows meeting records as RecyclerView rows, each with a title, a date, a start–end range
 * coloured by meeting state, a live countdown, and read and attendance markers. Records arrive
 * through add or addAll, which append to listRapat and notify one insertion per record.
 * changeStatusToRead changes a record in place and redraws every row. Binding fills a row and then
 * calls initCountDown, which runs a CountdownView toward the start or end time. The attach and
 * detach callbacks stop that timer and restart it from the current time. A row tap goes to the
 * rules screen, a toast or the detail screen, depending on read and attendance state.
 */
package com.jn1.erakop.modules.home.rev;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.jn1.erakop.R;
import com.jn1.erakop.modules.detailRapat.newDesain.DetailRapatActivity_R;
import com.jn1.erakop.modules.tataTertib.TataTertibActivity;
import com.jn1.erakop.retrofit.responseModel.RapatResponse;
import com.jn1.erakop.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HomeAdapterRev extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Backing list whose indexes are the adapter positions; getItemCount treats a null list as
     * empty.
     */
    ArrayList<RapatResponse> listRapat;

    private boolean isLoadingAdded = false;
    /**
     * View type codes: ITEM rows inflate home_rapat_item_rev into RapatVH, while LOADING rows
     * inflate item_progress into a LoadingVH that holds no data.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    HomeAdapterRev(Context context){
        this.mContext = context;
        listRapat = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());

        switch (viewType){
            case ITEM:
                return getViewHolder(parent, mInflater);
            case LOADING:
                View mProgress = mInflater.inflate(R.layout.item_progress, parent, false);
                return new LoadingVH(mProgress);
            default:
                return null;
        }
    }

    @NonNull
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater mInflater) {
        View v = mInflater.inflate(R.layout.home_rapat_item_rev, parent, false);
        return new RapatVH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The record is read before the type check, so position must be a valid index into
        // listRapat.
        RapatResponse mRapat = listRapat.get(position);

        if (getItemViewType(position) == ITEM){
            RapatVH vh = (RapatVH) holder;

            vh.tvJudul.setText(mRapat.getNama_rapat());
            initCountDown(vh, mRapat);

            // The attendance label appears only for read records: "tidak" gives red not-attending
            // text, and any other value gives green attending text. Unread records hide the label.
            if (!mRapat.getStatus_baca().equalsIgnoreCase("belum_dibaca")) {
                if (mRapat.getKehadiran().equalsIgnoreCase("tidak")) {
                    vh.tvTidakHadir.setText(mContext.getResources().getString(R.string.tidak_hadir));
                    vh.tvTidakHadir.setVisibility(View.VISIBLE);
                    vh.tvTidakHadir.setTextColor(mContext.getResources().getColor(R.color.barn_red));
                } else {
                    vh.tvTidakHadir.setText(mContext.getResources().getString(R.string.hadir));
                    vh.tvTidakHadir.setVisibility(View.VISIBLE);
                    vh.tvTidakHadir.setTextColor(mContext.getResources().getColor(R.color.green));
                }
            } else {
                vh.tvTidakHadir.setVisibility(View.GONE);
            }

            // The results button is shown only when the verification status equals
            // "Terverifikasi", ignoring case.
            if (mRapat.getStatus_verifikasi().equalsIgnoreCase("Terverifikasi")){
                vh.btLihatHasilRapat.setVisibility(View.VISIBLE);
                vh.btLihatHasilRapat.setOnClickListener(v -> goToHasilRapat(mRapat));
            } else {
                vh.btLihatHasilRapat.setVisibility(View.GONE);
            }

            if (!mRapat.getStatus_baca().equalsIgnoreCase("belum_dibaca")) {
                vh.parentLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            } else {
                vh.parentLayout.setBackgroundColor(mContext.getResources().getColor(R.color.unread_inbox));
            }

            // The lambda captures mRapat and position from this bind. changeStatusToRead redraws
            // all rows, so after a record is marked read the next tap follows the new state.
            vh.parentLayout.setOnClickListener(v -> {
                if (mRapat.getStatus_baca().equalsIgnoreCase("belum_dibaca")) doReadTataTertib(mRapat, position);
                else if (mRapat.getKehadiran().equalsIgnoreCase("tidak")) hasReadAndNotJoin(mRapat);
                else goToDetailRapat(mRapat);
            });

            // The date label uses only the start time; set_status then writes the full
            // start-to-end range.
            vh.tvTanggal.setText(DateUtil.StringToDateMonth(mRapat.getMulai()));
            set_status(vh.tvStatus, mRapat);
        }

    }

    /**
     * Notifies only the new last index; for example, with 3 records the new one is announced at
     * index 3.
     */
    public void add(RapatResponse rapat) {
        listRapat.add(rapat);
        notifyItemInserted(listRapat.size() - 1);
    }

    /**
     * Each record goes through add, so n records produce n separate insertion notifications, and
     * an empty list changes nothing.
     */
    public void addAll(List<RapatResponse> mList) {
        for (RapatResponse mRapat : mList) {
            add(mRapat);
        }
    }

    /**
     * Finds the record with indexOf, which relies on RapatResponse equality, and does nothing when
     * it is not found.
     */
    private void remove(RapatResponse mRapat) {
        int position = listRapat.indexOf(mRapat);
        if (position > -1) {
            listRapat.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Repeatedly removes the head record, each removal notified on its own, until the list is
     * empty; it also resets isLoadingAdded.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }

        // By this point getItemCount is 0, so this range covers zero items.
        notifyItemRangeRemoved(0, getItemCount());
    }

    /**
     * Marks the record read and stores the given attendance value, then redraws everything. The
     * row turns white, shows the attendance label, and routes taps to the toast or the detail
     * screen. position must be a valid index.
     */
    public void changeStatusToRead(int position, String response) {
        listRapat.get(position).setStatus_baca("sudah_dibaca");
        listRapat.get(position).setKehadiran(response);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listRapat == null ? 0 : listRapat.size();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    private RapatResponse getItem(int position) {
        return listRapat.get(position);
    }

    /**
     * Both fields belong to the adapter, not to a row, so each set_status call overwrites what the
     * previous bind wrote.
     */
    private String strJadwal;
    private boolean berlangsung = false;

    @SuppressLint("SetTextI18n")
    private void set_status(TextView txt_status, RapatResponse rapat) {
        // Any exception, such as a null status, is logged and swallowed so binding continues. The
        // text colour then stays as the recycled view had it.
        try{
            strJadwal = DateUtil.StringToDateAndMonth(rapat.getMulai())+"\ns.d\n"+DateUtil.StringToDateAndMonth(rapat.getSelesai());
            txt_status.setText(DateUtil.StringToDateAndMonth(rapat.getMulai())+" s.d "+DateUtil.StringToDateAndMonth(rapat.getSelesai()));

            // "belum dimulai" and "selesai" are red, and "berlangsung" is green and sets
            // berlangsung. Any other status leaves the colour unchanged.
            if (rapat.getStatus_rapat_berlangsung().equalsIgnoreCase("belum dimulai")){
                txt_status.setTextColor(mContext.getResources().getColor(R.color.red));
            }else if (rapat.getStatus_rapat_berlangsung().equalsIgnoreCase("berlangsung")){
                txt_status.setTextColor(mContext.getResources().getColor(R.color.green));
                berlangsung = true;
            }else if (rapat.getStatus_rapat_berlangsung().equalsIgnoreCase("selesai")){
                txt_status.setTextColor(mContext.getResources().getColor(R.color.red));
            }
        }catch (Exception e){
            Log.e(HomeAdapterRev.class.getSimpleName(), "HomeAdapter, on setStatus : " +e.getLocalizedMessage());
        }
    }

    /**
     * Parcels the record under "rapat" inside a "bundle" extra and adds the adapter position under
     * "position".
     */
    private void doReadTataTertib(RapatResponse rapatResponse, int position) {
        Intent intent = new Intent(mContext, TataTertibActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("rapat", rapatResponse);
        intent.putExtra("bundle", bundle);
        intent.putExtra("position", position);
        mContext.startActivity(intent);
    }

    private void hasReadAndNotJoin(RapatResponse rapatResponse) {
        Toast.makeText(mContext, "Anda Sudah Menyatakan Tidak Menghadiri Rapat "+rapatResponse.getNama_rapat(), Toast.LENGTH_SHORT).show();
    }

    private void goToDetailRapat(RapatResponse rapatResponse) {
        Intent intent = new Intent(mContext, DetailRapatActivity_R.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("detail", rapatResponse);
        intent.putExtra("bundle", bundle);
        mContext.startActivity(intent);
    }

    /**
     * Same extras as goToDetailRapat, plus "np" set to 1, which is the only difference between the
     * two launches.
     */
    private void goToHasilRapat(RapatResponse rapatResponse) {
        Intent intent = new Intent(mContext, DetailRapatActivity_R.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("detail", rapatResponse);
        intent.putExtra("bundle", bundle);
        intent.putExtra("np", 1);
        mContext.startActivity(intent);
    }

    /**
     * Stops the timer when a row leaves the window so off-screen rows do not tick.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        RapatVH rapatVH = (RapatVH) holder;
        rapatVH.tvCountdown.stop();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        RapatVH rapatVH = (RapatVH) holder;
        // The old timer is stopped before restarting. initCountDown recomputes the remaining time
        // from now, so a row scrolled back into view shows the current value, not a stale one.
        rapatVH.tvCountdown.stop();
        // A row being removed (e.g. during clear) has no position; its timer stays stopped.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
        RapatResponse mRapat = listRapat.get(holder.getAdapterPosition());
        initCountDown(rapatVH, mRapat);
    }

    /**
     * Chooses the target time by status: start time labelled akan_dimulai for "belum dimulai", end
     * time labelled akan_berakhir for "berlangsung", and anything else hides both views. For
     * example, a start two hours ahead gives a delta of 7,200,000 ms, so only hours are shown.
     */
    private void initCountDown(RapatVH rapatVH, RapatResponse mRapat) {
        long current= Calendar.getInstance().getTimeInMillis();
        long target=0;
        long delta;

        // Kept final so the interval listener can reuse this builder and rebuild the display on
        // every tick.
        final DynamicConfig.Builder dynamicConfigBuilder = new DynamicConfig.Builder();

        dynamicConfigBuilder.setShowDay(true).setShowHour(true).setShowMinute(true).setShowSecond(true)
                .setSuffixDay(mContext.getResources().getString(R.string.day))
                .setSuffixHour(mContext.getResources().getString(R.string.hour))
                .setSuffixMinute(mContext.getResources().getString(R.string.minute))
                .setSuffixSecond(mContext.getResources().getString(R.string.second));

        // Both views are made visible first, because a recycled row may have been hidden by an
        // earlier bind or by an end callback.
        rapatVH.tvCountdown.setVisibility(View.VISIBLE);
        rapatVH.tvLabelCountDown.setVisibility(View.VISIBLE);

        if (mRapat.getStatus_rapat_berlangsung().equalsIgnoreCase("belum dimulai")) {
            rapatVH.tvLabelCountDown.setText(mContext.getResources().getString(R.string.akan_dimulai));
            target = DateUtil.StringDateToMilis(mRapat.getMulai());
            delta = target - current;

            dynamicConfigBuilder.setSuffix(":");
            showOnlyOneSuffix(dynamicConfigBuilder, delta);

            // The start time has passed while the status still reads "belum dimulai", so the
            // countdown is hidden instead of started.
            if (delta < 0) {
                rapatVH.tvCountdown.setVisibility(View.GONE);
                rapatVH.tvLabelCountDown.setVisibility(View.GONE);
            } else {
                rapatVH.tvCountdown.dynamicShow(dynamicConfigBuilder.build());
                rapatVH.tvCountdown.start(delta);
            }
        }
        else if (mRapat.getStatus_rapat_berlangsung().equalsIgnoreCase("berlangsung")) {
            rapatVH.tvLabelCountDown.setText(mContext.getResources().getString(R.string.akan_berakhir));
            target = DateUtil.StringDateToMilis(mRapat.getSelesai());
            delta = target - current;

            dynamicConfigBuilder.setSuffix(":");
            showOnlyOneSuffix(dynamicConfigBuilder, delta);

            if (delta < 0) {
                rapatVH.tvCountdown.setVisibility(View.GONE);
                rapatVH.tvLabelCountDown.setVisibility(View.GONE);
            } else {
                rapatVH.tvCountdown.dynamicShow(dynamicConfigBuilder.build());
                rapatVH.tvCountdown.start(delta);
            }
        }
        else {
            rapatVH.tvCountdown.setVisibility(View.GONE);
            rapatVH.tvLabelCountDown.setVisibility(View.GONE);
        }

        // When the countdown reaches zero, the timer stops and both the countdown and its label
        // are hidden. The listeners are set for every status, including the hidden case.
        rapatVH.tvCountdown.setOnCountdownEndListener(cv -> {
            rapatVH.tvCountdown.stop();
            rapatVH.tvCountdown.setVisibility(View.GONE);
            rapatVH.tvLabelCountDown.setVisibility(View.GONE);
        });

        // Every 1000 ms the single shown unit is chosen again. For example, when the remaining
        // time falls from 3,601,000 to 3,600,000 ms it is no longer above one hour, so the display
        // switches from hours to minutes.
        rapatVH.tvCountdown.setOnCountdownIntervalListener(1000, (cv, remainTime) -> {
            showOnlyOneSuffix(dynamicConfigBuilder, remainTime);
            rapatVH.tvCountdown.dynamicShow(dynamicConfigBuilder.build());
        });
    }

    /**
     * Leaves exactly one unit visible. 90,000,000 ms (25 h) exceeds 86,400,000, so only days show.
     * 5,400,000 exceeds 3,600,000, so only hours show. 120,000 exceeds 60,000, so only minutes
     * show.
     */
    private void showOnlyOneSuffix(DynamicConfig.Builder dynamicConfigBuilder, Long remainTime) {
        if (remainTime > 24*3600*1000) { // lebih dari 24 jam
            dynamicConfigBuilder.setShowDay(true);
            dynamicConfigBuilder.setShowHour(false);
            dynamicConfigBuilder.setShowMinute(false);
            dynamicConfigBuilder.setShowSecond(false);
        } else if (remainTime > 60*60*1000) { // kurang dari 24 jam
            dynamicConfigBuilder.setShowDay(false);
            dynamicConfigBuilder.setShowHour(true);
            dynamicConfigBuilder.setShowMinute(false);
            dynamicConfigBuilder.setShowSecond(false);
        } else if (remainTime > 60*1000) { // kurang dari 1 jam
            dynamicConfigBuilder.setShowDay(false);
            dynamicConfigBuilder.setShowHour(false);
            dynamicConfigBuilder.setShowMinute(true);
            dynamicConfigBuilder.setShowSecond(false);
        } else if (remainTime <= 60*1000) { // kurang dari 60 detik
            dynamicConfigBuilder.setShowDay(false);
            dynamicConfigBuilder.setShowHour(false);
            dynamicConfigBuilder.setShowMinute(false);
            dynamicConfigBuilder.setShowSecond(true);
        }
    }

    /**
     * Looks up the row's views once. tvStatus is bound to id tvTime and tvCountdown to id
     * tvMessage.
     */
    protected class RapatVH extends RecyclerView.ViewHolder{
        View view;

        private ConstraintLayout parentLayout;
        private TextView tvJudul,tvTanggal, tvStatus;
        private CountdownView tvCountdown;
        private TextView tvLabelCountDown, tvTidakHadir;
        private Button btLihatHasilRapat;

        RapatVH(View itemView){
            super(itemView);
            view = itemView;

            parentLayout = itemView.findViewById(R.id.ParentLayout);
            tvJudul = itemView.findViewById(R.id.tvJudul);
            tvTanggal = itemView.findViewById(R.id.tvTanggal);
            tvStatus = itemView.findViewById(R.id.tvTime);
            tvCountdown = itemView.findViewById(R.id.tvMessage);
            tvLabelCountDown = itemView.findViewById(R.id.tvLabelCountdown);
            tvTidakHadir = itemView.findViewById(R.id.tvTidakHadir);
            btLihatHasilRapat = itemView.findViewById(R.id.btLihatHasilRapat);
        }
    }

    protected class LoadingVH extends RecyclerView.ViewHolder {
        LoadingVH(View itemView) {
            super(itemView);
        }
    }
}
