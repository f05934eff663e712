/*
 * Lists agenda files in a RecyclerView. Each row shows a shortened name taken from the file path,
 * and its button opens a URL built from a string resource and that path. The adapter reads the
 * caller's list directly, and each bind reads the item at its position, so the list must hold an
 * entry for every position that getItemCount counts.
 */
package com.jn1.erakop.modules.detailRapat.newDesain;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jn1.erakop.R;

import java.util.List;

public class FileAgendaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM = 0;
    private static final int LOADING = 1;

    /**
     * Held by reference, not copied; a null list counts as empty.
     */
    private List<FileAgendaResponse> listFileAgenda;
    private Context mContext;

    public FileAgendaAdapter(Context context, List<FileAgendaResponse> listFileAgenda) {
        this.mContext = context;
        this.listFileAgenda = listFileAgenda;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType){
            case ITEM:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v2);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FileAgendaResponse agendaResponse = listFileAgenda.get(position);
        int viewType = getItemViewType(position);
        switch (viewType){
            case ITEM:
                FileAgendaVH fileAgendaVH = (FileAgendaVH) holder;
                // The listener is set on every bind and replaces the one from the row's previous
                // item, so a recycled row opens its current file.
                fileAgendaVH.ibFileAgenda.setOnClickListener(view ->
                {
                    // The first 12 characters of the path are dropped before appending; for a
                    // 20-character path, the last 8 follow the resource string. A path shorter
                    // than 12 characters throws when tapped.
                    String url = mContext.getString(R.string.api_url) + agendaResponse.getFile_agenda().substring(12);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    mContext.startActivity(intent);
                });
                // Index 2 and the '_' part can still be absent. The catch then logs, and the label
                // shows the path's last segment instead of what the recycled view held.
                if(agendaResponse.getFile_agenda().split("/").length > 0){
                    try {
                        // Example: x/y/17_quarterlyreport_v2.pdf gives quarterlyreport, which is
                        // over 10 characters and shows as quarterlyr...
                        String agenda = agendaResponse.getFile_agenda().split("/")[2].split("_")[1];
                        if( agenda.length() > 10){
                            agenda = agenda.substring(0,10) + "...";
                        }
                        fileAgendaVH.tvFileName.setText(agenda);
                    }catch (Exception err){
                        Log.e(FileAgendaAdapter.class.getSimpleName(), err.getLocalizedMessage());
                        String[] segments = agendaResponse.getFile_agenda().split("/");
                        fileAgendaVH.tvFileName.setText(segments[segments.length - 1]);
                    }
                }
                break;
            case LOADING:
                // Do nothing
                break;
        }
    }

    @Override
    public int getItemCount() {
        return listFileAgenda == null ? 0 : listFileAgenda.size();
    }

    @NonNull
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View v1 = inflater.inflate(R.layout.file_agenda_item, parent, false);
        return new FileAgendaVH(v1);
    }

    class FileAgendaVH extends RecyclerView.ViewHolder{

        @BindView(R.id.ibFileAgenda) ImageButton ibFileAgenda;
        @BindView(R.id.tvFileName) TextView tvFileName;
        /**
         * ButterKnife.bind fills both fields through FileAgendaAdapter$FileAgendaVH_ViewBinding,
         * which assigns them directly, so they stay non-private.
         */
        FileAgendaVH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    protected class LoadingVH extends RecyclerView.ViewHolder {

        LoadingVH(View itemView) {
            super(itemView);
        }
    }
}
