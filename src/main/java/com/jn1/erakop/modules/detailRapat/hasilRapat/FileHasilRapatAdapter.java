/*
 * Lists a meeting's result files in a RecyclerView, one tile per FileHasilRapat. Each tile shows a
 * shortened name taken from the stored path and, on a button tap, opens the file's URL with an
 * ACTION_VIEW intent. FileHasilVH gets its two views through ButterKnife, which uses the binding
 * class above; LoadingVH wraps the progress layout and keeps no views.
 */
package com.jn1.erakop.modules.detailRapat.hasilRapat;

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

public class FileHasilRapatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private List<FileHasilRapat> listFileHasil;
    private Context mContext;
    /**
     * The list is kept by reference, not copied; null is accepted and counts as zero rows.
     */
    public FileHasilRapatAdapter(Context context, List<FileHasilRapat> list) {
        this.mContext = context;
        this.listFileHasil = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM: {
                holder = getViewHolder(parent, layoutInflater);
                break;
            }
            // The progress row inflates item_progress and gets no views bound, since
            // onBindViewHolder only fills ITEM rows.
            case LOADING: {
                View v2 = layoutInflater.inflate(R.layout.item_progress, parent, false);
                holder = new FileHasilRapatAdapter.LoadingVH(v2);
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final FileHasilRapat result = listFileHasil.get(position);
        switch (getItemViewType(position)) {
            case ITEM: {
                FileHasilRapatAdapter.FileHasilVH fileHasilVH = (FileHasilRapatAdapter.FileHasilVH) holder;

                // The listener is set again on every bind, so a recycled holder opens the file of
                // the row it now shows, captured in result.
                fileHasilVH.ibFileAgenda.setOnClickListener(view -> {
                    // The URL is the api_url string resource followed by the stored path with its
                    // first 12 characters dropped.
                    String url = mContext.getString(R.string.api_url) + result.getFile_hasil_rapat().substring(12);

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // The context may not be an activity, as HasilRapatActivity passes
                    // getBaseContext(), and starting an activity from such a context needs
                    // NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                });

                // The label is taken from the third '/' segment, after its first underscore. For
                // example, "a/b/123_notulenrapatfinal.pdf" gives "notulenrapatfinal.pdf", which
                // shows as "notulenrap...". With fewer segments or no underscore the index throws,
                // the error is logged, and the label shows the path's last segment.
                String[] splitFilename = result.getFile_hasil_rapat().split("/");

                // split drops trailing empty strings, so a path of only slashes yields an empty
                // array; this guard then leaves the label as it was and keeps the catch's
                // last-index lookup in range.
                if (splitFilename.length > 0) {
                    try {
                        String[] filenameSplit = splitFilename[2].split("_");

                        String filename;
                        if (filenameSplit[1].length() > 10) {
                            filename = filenameSplit[1].substring(0, 10) + "...";
                        }
                        else {
                            filename = filenameSplit[1];
                        }

                        fileHasilVH.tvFileName.setText(filename);
                    }
                    catch (Exception e) {
                        Log.e(FileHasilRapatAdapter.class.getSimpleName(), e.getLocalizedMessage());
                        fileHasilVH.tvFileName.setText(splitFilename[splitFilename.length - 1]);
                    }
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        return listFileHasil == null ? 0 : listFileHasil.size();
    }

    @NonNull
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater layoutInflater) {
        View v = layoutInflater.inflate(R.layout.file_agenda_item, parent, false);
        return new FileHasilRapatAdapter.FileHasilVH(v);
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, so they are usable as soon as
     * the holder exists.
     */
    class FileHasilVH extends RecyclerView.ViewHolder {
        @BindView(R.id.ibFileAgenda)
        ImageButton ibFileAgenda;
        @BindView(R.id.tvFileName)
        TextView tvFileName;

        FileHasilVH(@NonNull View itemView) {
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
