/*
 * Runs the detail screen's two requests. Each one shows its loader and runs on the io scheduler,
 * then on the main thread hides the loader and reports success or failure to the view. The agenda
 * request goes through getServiceApi after init(repository) in the constructor, and is added to a
 * DisposeableManager that onDetach passes to disposeAll. Logout uses the API passed to it.
 * initCountDown returns an unbuilt countdown builder whose shown units depend on the time left.
 */
package com.jn1.erakop.modules.detailRapat.newDesain;

import android.content.Context;

import cn.iwgang.countdownview.DynamicConfig;

import com.jn1.erakop.R;
import com.jn1.erakop.base.BasePresenter;
import com.jn1.erakop.retrofit.API;
import com.jn1.erakop.retrofit.DisposeableManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class DetailRapatPresenter extends BasePresenter implements DetailRapatContract.presenter {
    DetailRapatContract.view view;
    Context mContext;

    DisposeableManager disposeableManager;

    DetailRapatPresenter(API repository, DetailRapatContract.view view, Context context){
        init(repository);
        this.mContext = context;
        this.view = view;
        // Created here so getDetailAgendaRapat has a manager to add to, and onDetach has one to
        // clear.
        disposeableManager = new DisposeableManager();
    }


    @Override
    public void getDetailAgendaRapat(String username, String ketua, String idRapat) {
        view.showLoading();
        Disposable disposable = getServiceApi().getDetailRapat(username, ketua, idRapat) .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(agendaRapatDTOList -> {
                    view.hideLoading();
                    // hideLoading comes first in both branches, so the loader is cleared whether
                    // the call succeeds or fails.
                    view.showData(agendaRapatDTOList.getData());
                }, throwable -> {
                    view.hideLoading();
                    view.onError(throwable.getLocalizedMessage());
                });
        disposeableManager.add(disposable);
    }

    @Override
    public void logout(API repository, String id) {
        // The request runs on the io scheduler (no network on the main thread); the callbacks
        // touch the view, so they are observed on the main thread, as on the home screen.
        view.showLoadingLogout();
        HashMap<String, Object> mQueryMap = new HashMap<>();
        mQueryMap.put("anggota", id);
        repository.logout(mQueryMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dto -> {
            view.hideLoadingLogout();
            view.onLogout();
        }, err -> {
            view.hideLoadingLogout();
            view.onErrorLogout();
        });
    }

    public DynamicConfig.Builder initCountDown(long diff){
        DynamicConfig.Builder builder = new DynamicConfig.Builder();
        // All four units take their suffixes from string resources; the branch below only decides
        // whether day or second is shown.
        builder.setShowDay(true)
                .setShowHour(true)
                .setShowMinute(true)
                .setShowSecond(true).setSuffixDay(mContext.getResources().getString(R.string.day))
                .setSuffixHour(mContext.getResources().getString(R.string.hour))
                .setSuffixMinute(mContext.getResources().getString(R.string.minute))
                .setSuffixSecond(mContext.getResources().getString(R.string.second));
        // A value of at most 86,400,000 hides days and keeps seconds; anything larger shows days
        // and drops seconds. Example: 3,600,000 hides days, and 90,000,000 hides seconds.
        if(diff <= 86_400_000L){
            builder.setShowDay(false);
            builder.setShowSecond(true);
        }
        else{
            builder.setShowSecond(false);
            builder.setShowDay(true);
        }
        return builder;
    }

    public void onDetach(){
        disposeAll(disposeableManager);
    }
}
