/*
 * Shows a bottom sheet with actions for one inbox notification, which arrives in the fragment
 * arguments under "inbox" with its list index under "position". The open action only shows a
 * toast, cancel closes the sheet, and delete asks for confirmation and then sends the notification
 * id to the API. While the request runs, a progress dialog blocks the screen. On success an info
 * dialog appears, and its OK button posts a DeleteInbox event carrying the position on the default
 * EventBus and then dismisses the sheet. Request subscriptions go into a DisposeableManager, which
 * onDestroyView disposes after unbinding the views.
 */
package com.jn1.erakop.modules.inboxNotification.DetailInbox;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jn1.erakop.R;
import com.jn1.erakop.modules.inboxNotification.InboxNotificationPresenter;
import com.jn1.erakop.retrofit.DisposeableManager;
import com.jn1.erakop.retrofit.Service;
import com.jn1.erakop.retrofit.responseModel.InboxNotification;
import com.jn1.erakop.utils.eventBus.DeleteInbox;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class BottomSheetActionInbox extends BottomSheetDialogFragment {

    @BindView(R.id.tvHapus)
    TextView tvHapus;
    @BindView(R.id.tvBuka)
    TextView tvBuka;
    @BindView(R.id.btBatal)
    TextView btBatal;
    Unbinder unbinder;
    InboxNotification inboxNotification;
    ProgressDialog progressDialog;
    DisposeableManager disposeableManager;
    protected EventBus mBus;
    int position;
    /**
     * When the user drags the sheet fully down to the hidden state, this calls dismiss() so the
     * fragment is removed instead of staying behind an invisible sheet.
     */
    private BottomSheetBehavior.BottomSheetCallback BehaviourCallback = new
            BottomSheetBehavior.BottomSheetCallback() {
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

    /**
     * The content view must be set on the dialog before its parent's layout params are read,
     * because the parent only exists after setContentView. ButterKnife must bind before the
     * listeners are attached, because the view fields are null until then. getArguments() must
     * return a bundle, as DetailInboxActivity sets one, or the bundle read throws a
     * NullPointerException.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        disposeableManager = new DisposeableManager();
        View contentView = View.inflate(getContext(), R.layout.inboxsheetdialog, null);

        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Mohon Tunggu Sebentar");
        // The dialog is not cancelable, so the user cannot close it while a delete is pending;
        // only hideLoading removes it.
        progressDialog.setCancelable(false);

        dialog.setContentView(contentView);

        unbinder = ButterKnife.bind(this, contentView);
        Bundle bundle = getArguments();
        inboxNotification = bundle.getParcelable("inbox");
        position = bundle.getInt("position");
        // The inflated view's parent is the sheet container created by the bottom-sheet dialog,
        // and its CoordinatorLayout behavior is where the hide callback is attached.
        CoordinatorLayout.LayoutParams params = ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams());
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(BehaviourCallback);
        }

        tvBuka.setOnClickListener(v -> {
            Toast.makeText(getContext(), "Buka", Toast.LENGTH_SHORT).show();
        });

        // Deletion runs only from the positive "ya" button; "tidak" just closes the confirmation.
        tvHapus.setOnClickListener(v -> {


            AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getContext()));
            builder.setMessage(getResources().getString(R.string.yakin_Delete));

            builder.setPositiveButton("ya", (dialog1, which) -> {
                deleteInbox();
            });
            builder.setNegativeButton("tidak", (dialog12, which) -> {
            });

            builder.show();

        });

        btBatal.setOnClickListener(v -> {
            dismiss();
        });

    }

    /**
     * The request body is a map with the single key "id" holding the notification id. The loader
     * is hidden first in both outcomes. A success flag leads to deleteItem, while an unsuccessful
     * response or an error is only logged and leaves the sheet open.
     */
    private void deleteInbox() {
        showLoading();

        Map map = new HashMap<>();
        map.put("id", inboxNotification.getId_notif());

        Disposable disposable = new Service().getApi(getContext())
                .deleteInboxNotif(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dto -> {
                    hideLoading();
                    if (dto.isSuccess()) {
                        deleteItem(position);
                    } else {
                        Log.e(InboxNotificationPresenter.class.getSimpleName(), dto.getMessage());
                    }
                }, error -> {
                    hideLoading();
                    Log.e(InboxNotificationPresenter.class.getSimpleName(), String.valueOf(error.getLocalizedMessage()));
                });

        disposeableManager.add(disposable);
    }

    /**
     * The dialog is not cancelable, so the event is posted only through OK. The posted position is
     * the index taken from the arguments, and DetailInboxActivity finishes when it receives the
     * event.
     */
    private void deleteItem(int position) {
        new AlertDialog.Builder(Objects.requireNonNull(getContext()))
                .setTitle("Informasi")
                .setCancelable(false)
                .setMessage("Delete Inbox Berhasil")
                .setNeutralButton("OK", (dialog1, which) -> {
                    DeleteInbox inbox = new DeleteInbox(position);
                    EventBus.getDefault().post(inbox);

                    this.dismiss();
                }).show();
    }

    private void showLoading() {
        progressDialog.show();
    }

    /**
     * The isShowing check lets onDestroyView call this even when no request is running.
     */
    private void hideLoading() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getDefault() returns the same default instance that deleteItem posts to directly.
        mBus = EventBus.getDefault();


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind throws an IllegalStateException, so this must run once per view.
        unbinder.unbind();
        // A delete still pending is dropped with its progress dialog, so its answer does not
        // reach a sheet that is no longer attached.
        disposeableManager.disposse();
        hideLoading();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
