package com.jn1.erakop.modules.detailRapat.hasilRapat;

import com.jn1.erakop.retrofit.API;
import com.jn1.erakop.retrofit.DisposeableManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HasilRapatPresenter implements HasilRapatContract.presenter {
    private HasilRapatContract.view view;
    private API api;
    private DisposeableManager disposeableManager;

    /**
     * The view is held so results can be pushed back to the screen.
     */
    HasilRapatPresenter(HasilRapatContract.view view, API api) {
        this.api = api;
        this.view = view;
        disposeableManager = new DisposeableManager();
    }

    /**
     * Loading is shown before the request. The call runs on the io scheduler and its result is
     * delivered on the main thread; onDetach drops it.
     */
    @Override
    public void getFileHasilRapat(String id_agenda) {
        view.showLoading();

        disposeableManager.add(api.getFileHasilRapat(id_agenda)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // An unsuccessful result or a failed request shows the error; loading is
                    // hidden in every case.
                    if (result.isSuccess()) view.ShowFileHasilRapat(result.getData());
                    else view.showError();
                    view.hideLoading();
                }, t -> {
                    view.showError();
                    view.hideLoading();
                }));


    }

    void onDetach() {
        disposeableManager.disposse();
    }
}
