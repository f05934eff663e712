/*
 * Sends a vote to the server on an io thread and reports on the main thread. Loading is shown
 * first, then hidden before either the server message or the error text reaches the view.
 * Subscriptions are kept for onDetach to dispose.
 */
package com.jn1.erakop.modules.voting;

import com.jn1.erakop.retrofit.API;
import com.jn1.erakop.retrofit.DisposeableManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class VotingPresenter implements VotingContract.presenter {

    private API repository;
    private VotingContract.view view;
    private DisposeableManager disposeableManager;

    VotingPresenter(VotingContract.view view, API repository) {
        this.repository = repository;
        this.view = view;
        disposeableManager = new DisposeableManager();
    }

    @Override
    public void postVoting(String idAgenda,String idAnggota,String komentar, String selectedVote) {

        view.showLoading();

        // The four form fields go under the keys agenda, anggota, komentar and vote; a null
        // argument is stored as null.
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("agenda", idAgenda);
        parameter.put("anggota", idAnggota);
        parameter.put("komentar", komentar);
        parameter.put("vote", selectedVote);

        Disposable disposable = repository.postVoting(parameter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.hideLoading();
                    view.showVotingResponse(response.getMessage());
                }, error -> {
                    view.hideLoading();
                    view.showErrorWhenVoting(error.getLocalizedMessage());
                });

        // Held so that onDetach can cancel the post if the screen goes away first.
        disposeableManager.add(disposable);
    }

    @Override
    public void onDetach() {
        disposeableManager.disposse();
    }

}
