/*
 * Runs the home screen's requests through the API repository with RxJava. Each request subscribes
 * on the IO scheduler, reports to the View on the Android main thread, and adds its Disposable to
 * the shared DisposeableManager, so onDetach cancels all pending work at once. Loading callbacks
 * bracket the list, search and logout requests. Each response's success flag chooses between the
 * data callback and the error callback. The greeting reads, and logout changes, the session held
 * by AppController.
 */
package com.jn1.erakop.modules.home.rev;

import android.content.Context;
import android.util.Log;

import com.jn1.erakop.config.AppController;
import com.jn1.erakop.modules.home.filter.FilterRapat;
import com.jn1.erakop.retrofit.API;
import com.jn1.erakop.retrofit.DisposeableManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HomePresenterRev implements HomeContractRev.Presenter{
    private HomeContractRev.View view;
    private DisposeableManager disposableManager;
    private API repository;

    /**
     * The view, manager and repository are kept for the presenter's lifetime. onDetach must run
     * when the view goes away, or callbacks keep reaching it.
     */
    HomePresenterRev(HomeContractRev.View view, DisposeableManager manager, API repository){
        this.view = view;
        this.disposableManager = manager;
        this.repository = repository;
    }

    @Override
    public void onDetach() {
        disposableManager.disposse();
    }

    @Override
    public void searchRapatByUser(@Nullable String idAnggota, int paginate, @NotNull String search) {
        view.showLoading();
        Disposable disposable = repository.getSearchRapat(idAnggota,paginate,search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dtoList -> {
                    view.hideLoading();
                    if (dtoList.isSuccess()){
                        view.showSearchData(dtoList.getData(), paginate);
                    }
                    else{
                        view.onError("noData", paginate);
                    }
                },throwable -> {
                    view.hideLoading();
                    view.onErrorSearch(throwable.getLocalizedMessage());
                });
        disposableManager.add(disposable);
    }

    /**
     * A failure goes to onErrorFilter when a date is set or the status list is non-empty;
     * otherwise it goes to onError with the message and page. For example, no date, an empty
     * status list and page 2 give onError(message, 2). getStatus must not return null.
     */
    public void getRapatByUser(FilterRapat rapat){
        view.showLoading();
        Disposable disposable = repository.getRapatByIdUser(rapat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dtoList -> {
                    view.hideLoading();
                    if (dtoList.isSuccess()){
                        view.showData(dtoList.getData());
                    }
                    else{
                        if (rapat.getDate() != null || rapat.getStatus().size() > 0)
                            view.onErrorFilter();
                        else view.onError(dtoList.getMessage(), rapat.getPage());
                    }
                },throwable -> {
                    view.hideLoading();
                    if (rapat.getDate() != null || rapat.getStatus().size() > 0)
                        view.onErrorFilter();
                    else view.onError(throwable.getLocalizedMessage(), rapat.getPage());
                });
        disposableManager.add(disposable);
    }

    /**
     * Both outcomes are only logged; the view is never notified.
     */
    public void sendTokenFcm(HashMap<String, String> param){
        Disposable disposable = repository.postTokenFcm(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dto -> Log.e(HomePresenterRev.class.getSimpleName(), dto.getMessage())
                        , throwable -> Log.e(HomePresenterRev.class.getSimpleName(), String.valueOf(throwable.getLocalizedMessage())));
        disposableManager.add(disposable);
    }

    /**
     * The greeting is shown only while the session's greeting flag is true, using the stored name.
     */
    public void showGreetings(Context context){
        if (AppController.getInstance().getSessionManager().getGreeting()){
            String name = AppController.getInstance().getSessionManager().getName();
            view.showGreeting(name, greetingWord());
        }
    }

    public void logout(HashMap<String, String> param){
        view.showLoadingLogout();
        Disposable disposable = repository.logout(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dto -> {
                    view.hideLoadingLogout();
                    // The session is marked logged out before onLogout runs. On error the session
                    // is left unchanged and only onErrorLogout is called.
                    AppController.getInstance().getSessionManager().setLogout();
                    view.onLogout();
                },throwable -> {
                    view.hideLoadingLogout();
                    view.onErrorLogout(throwable.getLocalizedMessage());
                });
        disposableManager.add(disposable);
    }

    /**
     * Picks the greeting by hour of day: 0–11, 12–14, 15–17 and 18–23. HOUR_OF_DAY is always 0–23,
     * so one of the four is chosen; for example, 14:30 gives hour 14 and "Selamat Siang".
     */
    private String greetingWord(){
        String greeterWord;
        Calendar calendar = Calendar.getInstance();

        int currentTime = calendar.get(Calendar.HOUR_OF_DAY);
        if (currentTime >= 0 && currentTime < 12){
            greeterWord = "Selamat Pagi";
        } else if (currentTime >= 12 && currentTime < 15){
            greeterWord = "Selamat Siang";
        } else if (currentTime >= 15 && currentTime < 18){
            greeterWord = "Selamat Sore";
        } else if (currentTime >= 18 && currentTime < 24){
            greeterWord = "Selamat Malam";
        } else greeterWord = "";

        return greeterWord;
    }
}
