/*
 * Runs the inbox screen's server calls (loading a page, deleting one notification, logging out)
 * and reports their outcomes to the view. Each request comes from getServiceApi, runs on the io
 * scheduler and is delivered on the main thread. Its Disposable goes into one DisposeableManager,
 * which onDetach passes to disposeAll. The constructor calls init(api) before any request can be
 * made.
 */
package com.jn1.erakop.modules.inboxNotification;

import android.util.Log;

import com.jn1.erakop.base.BasePresenter;
import com.jn1.erakop.retrofit.API;
import com.jn1.erakop.retrofit.DisposeableManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class InboxNotificationPresenter extends BasePresenter implements InboxNotificationContract.presenter{

    private InboxNotificationContract.view view;
    private DisposeableManager disposeableManager;

    InboxNotificationPresenter(API api, InboxNotificationContract.view view) {
        init(api);
        this.view = view;
        disposeableManager = new DisposeableManager();
    }

    public void onDetach() {
        disposeAll(disposeableManager);
    }

    @Override
    public void getInboxNotifikasi(String idAnggota, int page) {
        // Loading is shown first and hidden in both the result and error callbacks, so every
        // finished request clears it.
        view.showLoading();
        // The page number is sent as text; page 2 becomes "2".
        final Disposable dispose = getServiceApi().loadInboxNotification(idAnggota, String.valueOf(page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dto -> {
                    view.hideLoading();
                    if (dto.isSuccess()){
                        view.showInboxNotifikasi(dto.getData());
                    }else{
                        view.showError(dto.getMessage());
                    }
                }, throwable -> {
                    view.hideLoading();
                    view.showError(throwable.getLocalizedMessage());
                });
        disposeableManager.add(dispose);
    }

    /**
     * The view hears only of a successful delete, and it gets back the same position passed in;
     * non-success responses and errors are just logged.
     */
    public void deleteInbox(String id, int position){
        Map<String,String> data = new HashMap<>();
        data.put("id", id);

        final Disposable dispose = getServiceApi().deleteInboxNotif(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dto -> {
                    if (dto.isSuccess()){
                        view.onInboxDeleted(position);
                    }else{
                        Log.e(InboxNotificationPresenter.class.getSimpleName(),dto.getMessage());
                    }
                }, throwable -> {
                    // String.valueOf turns a null localized message into "null" before it is
                    // logged.
                    Log.e(InboxNotificationPresenter.class.getSimpleName(), String.valueOf(throwable.getLocalizedMessage()));
                });
        disposeableManager.add(dispose);
    }

    /*
    * Logout
     */
    public void logout(HashMap<String,String> data){
        // onLogout runs for any response, since the success flag is not checked; only a thrown
        // error reaches onErrorLogout.
        view.showLoadingLogout();
        Disposable disposable = getServiceApi().logout(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dto -> {
                    view.hideLoadingLogout();
                    view.onLogout();
                }, throwable -> {
                    view.hideLoadingLogout();
                    view.onErrorLogout();
                });
        disposeableManager.add(disposable);
    }
}
