/*
 * Shows inbox notifications in a RecyclerView and lets the user open, delete or multi-select them.
 * Each row's state lives on its InboxNotification object: checkbox or delete button, deletion
 * spinner, selection and read status. onBindViewHolder turns those flags into views. A row click
 * either asks the server to mark the item read and opens the detail screen, or toggles the
 * checkbox in selection mode. Deletes and read marks go to the server as Rx requests whose
 * Disposables join the shared DisposeableManager. Their results arrive on the main thread, where
 * they edit listInbox and notify the RecyclerView.
 */
package com.jn1.erakop.modules.inboxNotification;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jn1.erakop.R;
import com.jn1.erakop.modules.inboxNotification.DetailInbox.DetailInboxActivity;
import com.jn1.erakop.retrofit.DisposeableManager;
import com.jn1.erakop.retrofit.Service;
import com.jn1.erakop.retrofit.responseModel.InboxNotification;
import com.jn1.erakop.utils.DateUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InboxNotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The only data source: adapter positions are indexes into this list, and items are only ever
     * appended to its end.
     */
    private List<InboxNotification> listInbox = new ArrayList<>();
    /**
     * Supplied by the caller; it collects the Disposable of every server request this adapter
     * starts.
     */
    DisposeableManager disposeableManager;
    /**
     * Shared by every row's parent layout; the adapter hands long clicks to this listener and does
     * not handle them itself.
     */
    View.OnLongClickListener longClickListener;

    /**
     * View type codes that onCreateViewHolder and onBindViewHolder switch on.
     */
    private final int ITEM = 0;
    private final int LOADING = 1;

    private boolean isLoadingAdded = false;


    InboxNotificationAdapter(Context context, DisposeableManager disposeableManager,
                             View.OnLongClickListener longClickListener) {
        this.mContext = context;
        this.disposeableManager = disposeableManager;
        this.longClickListener = longClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case ITEM:
                return getViewHolder(parent, inflater);
            case LOADING:
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                return new LoadingVH(v2);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // Fetched before the switch, so position must be a valid index into listInbox for every
        // view type.
        final InboxNotification inbox = listInbox.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                final InboxVH viewHolder = (InboxVH) holder;
                // The spinner shows while the item's delete request is pending; deleteSelectable
                // sets the flag and cancelDeletionItem clears it.
                if (inbox.isOnDeleting()){
                    viewHolder.pbar.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.pbar.setVisibility(View.GONE);
                }



                // The listener of the item this holder showed before goes first, so setting the
                // box below does not change that item's selection.
                viewHolder.cbIsSelected.setOnCheckedChangeListener(null);
                // Selection is restored from the item because a recycled holder's checkbox still
                // shows the previous item's state.
                if (inbox.isSelected()){
                    viewHolder.cbIsSelected.setChecked(true);
                }else{
                    viewHolder.cbIsSelected.setChecked(false);
                }

                // Selection mode swaps the row's delete button for the checkbox; makeSelectable
                // and cancelSelectable flip this flag on every item.
                if (inbox.isShowCheckbox()){
                    viewHolder.ibDelete.setVisibility(View.GONE);
                    viewHolder.cbIsSelected.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.ibDelete.setVisibility(View.VISIBLE);
                    viewHolder.cbIsSelected.setVisibility(View.GONE);
                }

                /*
                * Checkbox onCheck when only it enabled
                * onCheck listener
                 */
                viewHolder.cbIsSelected.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // The bound item itself, as its index shifts when a row above is removed.
                    if (isChecked){
                        inbox.setSelected(true);
                    }else{
                        inbox.setSelected(false);
                    }
                });

                // getType and getRead_status must not be null, since equalsIgnoreCase is called on
                // them; type "1" gets the undangan_rapat title and any other value gets
                // pesan_rapat.
                if (inbox.getType().equalsIgnoreCase("1")){
                    viewHolder.tvJudul.setText(mContext.getResources().getString(R.string.undangan_rapat));
                }else{
                    viewHolder.tvJudul.setText(mContext.getResources().getString(R.string.pesan_rapat));
                }
                viewHolder.tvFromDb.setText(inbox.getJudul_pesan());
                // Read status "0" marks an unread row; readInboxItem later sets it to "1", which
                // switches the row to the gray background.
                if (inbox.getRead_status().equalsIgnoreCase("0")){
                    viewHolder.parentLayout.setBackgroundColor(mContext.getResources().getColor(R.color.unread_inbox));
                }else{
                    viewHolder.parentLayout.setBackgroundColor(mContext.getResources().getColor(R.color.gray_background));
                }

                // Date and time are both derived from the same tgl_buat string through DateUtil.
                viewHolder.tvTanggal.setText(parseToDate(inbox.getTgl_buat()));

                viewHolder.tvTime.setText(parseToTime(inbox.getTgl_buat()));

                /*
                * on itemClick open detail
                 */
                viewHolder.parentLayout.setOnClickListener(v -> {
                    // In selection mode a tap only toggles the checkbox, which fires the listener
                    // above and updates the item's selected flag.
                    if (!inbox.isShowCheckbox()){
                        //read inbox(service)
                        // At the row's current position, as rows above may have been removed
                        // since this bind.
                        readOnServer(inbox.getId_notif(),viewHolder.getAdapterPosition());
                        // The whole item goes in the intent under "inbox", so InboxNotification
                        // must be Parcelable or Serializable; the read request above completes
                        // later and redraws the row on its own.
                        Intent intent = new Intent(mContext, DetailInboxActivity.class);
                        intent.putExtra("inbox",inbox);
                        intent.putExtra("position",viewHolder.getAdapterPosition());
                        mContext.startActivity(intent);
                    }else{
                        if (viewHolder.cbIsSelected.isChecked()){
                            viewHolder.cbIsSelected.setChecked(false);
                        }else{
                            viewHolder.cbIsSelected.setChecked(true);
                        }
                    }

                });

                viewHolder.parentLayout.setOnLongClickListener(longClickListener);

                /*
                * Delete Message item
                 */
                viewHolder.ibDelete.setOnClickListener(v -> {

                    // Only the "ya" button starts the delete; "tidak" and cancelling leave the
                    // item untouched. This path does not set the deleting flag, so no spinner
                    // shows while the request runs.
                    AlertDialog.Builder alertbox = new AlertDialog.Builder(mContext);
                    alertbox.setMessage(mContext.getResources().getString(R.string.yakin_Delete));
                    alertbox.setCancelable(true);
                    alertbox.setPositiveButton("ya", (dialog, which) -> {
                        deleteOnServer(inbox.getId_notif(),inbox);
                    });
                    alertbox.setNegativeButton("tidak", (dialog, which) -> {

                    });
                    alertbox.create().show();
                });
                break;
            case LOADING:
                //Do nothing
                break;
        }
    }

    /*
    * Delete on Server service
     */
    private void deleteOnServer(String idNotif, InboxNotification item) {
        // The request body has a single "id" entry holding the notification id.
        Map<String,String> data = new HashMap<>();
        data.put("id", idNotif);

        Service service = new Service();
        // Results are observed on the main thread, so the list edits and notify calls in the
        // callbacks run where RecyclerView expects them.
        final Disposable dispose = service.getApi(mContext).deleteInboxNotif(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dto -> {
                    // The item is removed by identity, not by index, so removals that finish
                    // earlier and shift positions do not send this one to the wrong row. A
                    // non-success response clears its deleting and selected flags.
                    if (dto.isSuccess()){
                        remove(item);
                    }else{
                        cancelDeletionItem(item);
                    }


                }, throwable -> {
                    // Any thrown error, such as a network failure, shows the "Gagal menghapus
                    // pesan" toast and then restores the row.
                    Toast.makeText(mContext, "Gagal menghapus pesan", Toast.LENGTH_SHORT).show();

                    /*
                     * set on deleting false
                      */
                    cancelDeletionItem(item);
                });
        disposeableManager.add(dispose);
    }

    /*
    * Mark inbox item as read on server
     */
    private void readOnServer(String idNotif, int position) {
        // The read request uses the key "id_notif", while the delete request uses "id".
        HashMap<String,String> data = new HashMap<>();
        data.put("id_notif", idNotif);

        Service service = new Service();
        final Disposable dispose = service.getApi(mContext).readInbox(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dto -> {
                    if (dto.isSuccess()){
                        // On success the row at the position captured at click time is marked
                        // read; non-success responses and errors are ignored.
                        readInboxItem(position);
                    }
                }, throwable -> {
                });
        disposeableManager.add(dispose);
    }

    @Override
    public int getItemCount() {
        return (listInbox == null) ? 0 : listInbox.size();
    }

    @NonNull
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View v1 = inflater.inflate(R.layout.inbox_item, parent, false);
        return new InboxVH(v1);
    }

    /*
    * adding item to list
     */
    public void add(InboxNotification r) {
        // Appends and notifies the new last index; for example, adding to a 3-item list inserts at
        // index 3.
        listInbox.add(r);
        notifyItemInserted(listInbox.size() - 1);
    }

    /**
     * Each item is added and notified separately, so 10 items arriving at size n give insertions
     * at n through n+9.
     */
    public void addAll(List<InboxNotification> notifications){
        for (InboxNotification notification: notifications){
            add(notification);
        }
    }


    /**
     * indexOf finds the first element equal to r. When none is found, as when a delete response
     * arrives after clear(), nothing changes.
     */
    private void remove(InboxNotification r) {
        int position = listInbox.indexOf(r);
        if (position > -1) {
            listInbox.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Negative positions are ignored; a position at or past the size makes List.remove throw
     * IndexOutOfBoundsException.
     */
    public void remove(int position) {
        if (position > -1) {
            listInbox.remove(position);
            notifyItemRemoved(position);
        }
    }

    /*
    * on read item on list
    * update status to 1(dibaca oleh user)
     */
    public void readInboxItem(int position){
        // Sets the status on the list item and rebinds every row; a position at or past the size
        // throws from List.get.
        if (position > -1){
            listInbox.get(position).setRead_status("1");
            notifyDataSetChanged();
        }
    }

    /**
     * Rows are removed one at a time from index 0, each with its own notification. By the range
     * call getItemCount() is already 0, so that range is empty.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
        notifyItemRangeRemoved(0,getItemCount());
    }

    /**
     * Sets the flag on every item, and the full rebind swaps each row's delete button for its
     * checkbox; selected flags are not touched.
     */
    public void makeSelectable(){
        for(InboxNotification item : listInbox){
            item.setShowCheckbox(true);
        }
        notifyDataSetChanged();
    }

    /**
     * Selected flags are left as they are, so a later makeSelectable shows earlier ticks again.
     */
    public void cancelSelectable(){
        for(InboxNotification item : listInbox){
            item.setShowCheckbox(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Walks the list with a parallel index and, for each selected item, sets the deleting flag and
     * sends its own delete request; one rebind then shows every spinner. For example, if items at
     * 1 and 3 are selected, two requests start, and each response removes its own item by identity
     * in whatever order it arrives.
     */
    public void deleteSelectable(){
        int position = 0;
        for(InboxNotification item : listInbox){
            if(item.isSelected()){
                /*
                * actually the object item and listInbox[position] is identical
                * same thing :-
                * listInbox.get(position) == item
                * so, the reason why written again, because i wanna set isOnDeleting to true
                 */
                listInbox.get(position).setOnDeleting(true);

                deleteOnServer(item.getId_notif(), listInbox.get(position));
            }
            position++;
        }
        notifyDataSetChanged();

    }
    /*
    * When delete Item error
    * this method gonna executed for changes the delete icon
    * with isOnDeleting Param false
     */
    private void cancelDeletionItem(InboxNotification item) {
        // Clears both flags on the same object; set() puts back that object, and notifyItemChanged
        // redraws only that row, hiding its spinner and unticking it.
        int position = listInbox.indexOf(item);
        if (position > -1) {
            item.setOnDeleting(false);
            item.setSelected(false);
            listInbox.set(position,item);
            notifyItemChanged(position);
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public InboxNotification getItem(int position) {
        return listInbox.get(position);
    }

    /**
     * Holder for the item_progress row; onBindViewHolder binds nothing to it.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder {
        LoadingVH(View itemView) {
            super(itemView);
        }
    }

    private String parseToDate(String date){
        return DateUtil.StringToDateMonth(date);
    }
    private String parseToTime(String date){
        return DateUtil.StringToTime(date);
    }

    /**
     * Looks up each row's child views once when the row is inflated, so binding does not search
     * the layout again.
     */
    class InboxVH extends RecyclerView.ViewHolder{
        TextView tvTanggal;
        TextView tvJudul;
        TextView tvTime;
        ImageView ivTypeNotif;
        ConstraintLayout parentLayout;
        ImageButton ibDelete;
        CheckBox cbIsSelected;
        ProgressBar pbar;
        TextView tvFromDb;

        InboxVH(View itemview){
            super(itemview);
            tvTanggal = itemview.findViewById(R.id.tvTanggal);
            tvJudul = itemview.findViewById(R.id.tvJudul);
            tvTime = itemview.findViewById(R.id.tvTime);
            ivTypeNotif = itemview.findViewById(R.id.ivTypeNotif);
            parentLayout = itemview.findViewById(R.id.ParentLayout);
            ibDelete = itemview.findViewById(R.id.ibDelete);
            cbIsSelected = itemview.findViewById(R.id.cbIsSelected);
            pbar = itemview.findViewById(R.id.pbarInbox);
            tvFromDb = itemview.findViewById(R.id.tvFromDb);
        }

    }
}
