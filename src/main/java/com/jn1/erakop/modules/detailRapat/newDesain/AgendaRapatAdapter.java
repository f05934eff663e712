package com.jn1.erakop.modules.detailRapat.newDesain;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jn1.erakop.R;
import com.jn1.erakop.modules.detailRapat.AgendaRapat;
import com.jn1.erakop.modules.detailRapat.hasilRapat.HasilRapatActivity;
import com.jn1.erakop.modules.voting.VotingActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Agenda rows of DetailRapatActivity_R. Each row offers the results (opened for results, or a
 * verified agenda), else the member's vote once cast, else voting while the agenda has started.
 */
public class AgendaRapatAdapter extends RecyclerView.Adapter<AgendaRapatAdapter.AgendaVH> {

    private Activity mActivity;
    private boolean forResult;
    private List<AgendaRapat> listAgenda = new ArrayList<>();
    /**
     * Positions voted on in this screen. VotingActivity returns only the position, not the vote.
     */
    private Set<Integer> votedPositions = new HashSet<>();

    AgendaRapatAdapter(Activity activity, boolean forResult) {
        this.mActivity = activity;
        this.forResult = forResult;
    }

    void setData(List<AgendaRapat> list) {
        listAgenda = list == null ? new ArrayList<>() : list;
        votedPositions.clear();
        notifyDataSetChanged();
    }

    void setVoted(int position) {
        votedPositions.add(position);
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public AgendaVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_rapat_agenda_item, parent, false);
        return new AgendaVH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull AgendaVH vh, int position) {
        AgendaRapat agenda = listAgenda.get(position);
        vh.tvAgenda.setText(agenda.getAgenda());
        vh.tvDeskripsi.setText(agenda.getDeskripsi_agenda());
        vh.rvFile.setAdapter(new FileAgendaAdapter(mActivity, agenda.getFileAgendaResponseList()));

        boolean voted = votedPositions.contains(position)
                || (agenda.getVote() != null && !agenda.getVote().isEmpty());
        vh.tvVote.setVisibility(View.VISIBLE);
        if (voted) {
            vh.tvVote.setText(voteText(agenda.getVote()));
        } else if (!forResult && !isVerified(agenda) && !isStarted(agenda)) {
            vh.tvVote.setText(mActivity.getString(R.string.detail_voting_belum_dibuka));
        } else {
            vh.tvVote.setVisibility(View.GONE);
        }

        vh.btAction.setVisibility(View.VISIBLE);
        if (forResult || isVerified(agenda)) {
            vh.btAction.setText(mActivity.getString(R.string.detail_lihat_hasil));
            vh.btAction.setOnClickListener(v -> {
                Intent intent = new Intent(mActivity, HasilRapatActivity.class);
                intent.putExtra("agenda", agenda);
                mActivity.startActivity(intent);
            });
        } else if (!voted && isStarted(agenda)) {
            vh.btAction.setText(mActivity.getString(R.string.detail_voting));
            vh.btAction.setOnClickListener(v -> {
                Intent intent = new Intent(mActivity, VotingActivity.class);
                intent.putExtra("idAgenda", agenda.getId_agenda());
                intent.putExtra("position", vh.getAdapterPosition());
                mActivity.startActivityForResult(intent, DetailRapatActivity_R.REQUEST_VOTING);
            });
        } else {
            vh.btAction.setVisibility(View.GONE);
        }
    }

    private boolean isVerified(AgendaRapat agenda) {
        return "Terverifikasi".equalsIgnoreCase(agenda.getStatus_verifikasi());
    }

    private boolean isStarted(AgendaRapat agenda) {
        return "dimulai".equalsIgnoreCase(agenda.getStatus_dimulai());
    }

    /**
     * Votes are sent as "yes", "no" or "abstein" (VotingActivity); null after a vote from this
     * screen, whose value is not returned.
     */
    private String voteText(String vote) {
        int res;
        if ("yes".equalsIgnoreCase(vote)) res = R.string.detail_vote_setuju;
        else if ("no".equalsIgnoreCase(vote)) res = R.string.detail_vote_tidak_setuju;
        else if (vote != null && !vote.isEmpty()) res = R.string.detail_vote_abstain;
        else res = R.string.detail_vote_terkirim;
        return mActivity.getString(res);
    }

    @Override
    public int getItemCount() {
        return listAgenda.size();
    }

    class AgendaVH extends RecyclerView.ViewHolder {
        TextView tvAgenda, tvDeskripsi, tvVote;
        RecyclerView rvFile;
        Button btAction;

        AgendaVH(@NonNull View itemView) {
            super(itemView);
            tvAgenda = itemView.findViewById(R.id.tvAgenda);
            tvDeskripsi = itemView.findViewById(R.id.tvDeskripsiAgenda);
            tvVote = itemView.findViewById(R.id.tvVoteAgenda);
            btAction = itemView.findViewById(R.id.btAgendaAction);
            rvFile = itemView.findViewById(R.id.rvFileAgenda);
            rvFile.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }
}
