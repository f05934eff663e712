/*
 * Connects the tata tertib view to the API. verification only asks the view to show its
 * verification step. post_kehadiran sends the map through postUndangan on an IO thread and
 * delivers the reply or error on the main thread, with the loading dialog shown around it.
 * Subscriptions are kept in a DisposeableManager, which onDetach disposes.
 */
package com.jn1.erakop.modules.tataTertib;

import com.jn1.erakop.retrofit.API;
import com.jn1.erakop.retrofit.DisposeableManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class TataTertibPresenter implements TataTertibContract.presenter {
    TataTertibContract.view view;
    DisposeableManager disposeableManager;
    API repository;

    public TataTertibPresenter(TataTertibContract.view view,API api) {
        this.view = view;
        this.disposeableManager = new DisposeableManager();
        repository = api;
    }

    @Override
    public void loadTataTertib() {

    }

    /**
     * This method is not part of the contract, so the caller must hold the concrete
     * TataTertibPresenter type, as the activity does.
     */
    public void post_kehadiran(Map<String,String> data){

        view.showLoading();
        Disposable disposable = repository.postUndangan(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result->{
                    // Both callbacks hide the loading dialog first, so it never stays open after a
                    // reply or an error.
                    view.hideLoading();
                    view.showVerificationResult(result);
                        },error->{
                    view.hideLoading();
                    view.showError();
                        });
        // Kept so that onDetach can cancel the request if the view goes away before the reply
        // arrives.
        disposeableManager.add(disposable);
    }

    @Override
    public void verification() {
        view.showVerification();
    }

    @Override
    public void onDetach() {
        disposeableManager.disposse();
    }
}
