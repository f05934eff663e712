/*
 * Fetches meeting detail for the inbox screen on an io thread and delivers the result to the view
 * on the main thread. Each subscription is added to the DisposeableManager, and onDetach disposes
 * them.
 */
package com.jn1.erakop.modules.inboxNotification.DetailInbox;

import com.jn1.erakop.base.BasePresenter;
import com.jn1.erakop.retrofit.DisposeableManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DetailInboxPresenter extends BasePresenter implements DetailInboxContract.Presenter {


    DetailInboxContract.View view;
    DisposeableManager disposeableManager;

    DetailInboxPresenter(DetailInboxContract.View view, DisposeableManager disposeableManager) {
        this.view = view;
        this.disposeableManager = disposeableManager;
    }

    @Override
    public void getDetailRapat(String idAnggota, String idRapat) {
        view.showLoading();

        // getServiceApi() relies on the API set by init(), which DetailInboxActivity calls before
        // this method.
        Disposable disposable = getServiceApi().getRapatDetailById(idAnggota, idRapat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(detailRapatResponseDTOList -> {
                    view.hideLoading();
                    if (detailRapatResponseDTOList.isSuccess()) {
                        // Only the first item of the data list is shown, and an empty list makes
                        // get(0) throw. An unsuccessful response just hides the loader and shows
                        // nothing.
                        view.showMessage(detailRapatResponseDTOList.getData().get(0));
                    }
                }, error -> {
                    // Errors only hide the loader; nothing is reported to the view.
                    view.hideLoading();

                });

        disposeableManager.add(disposable);
    }

    public void onDetach() {
        disposeableManager.disposse();
    }
}
