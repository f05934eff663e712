/*
 * Declares the two sides of the home screen contract. View receives callbacks for loading
 * indicators, the meeting list and search results, errors, the greeting and logout. Presenter
 * declares detach and paged search. HomePresenterRev implements Presenter and delivers its network
 * results to View on the main thread.
 */
package com.jn1.erakop.modules.home.rev;

import com.jn1.erakop.retrofit.responseModel.RapatResponse;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HomeContractRev {
    interface View{
        void showLoading();
        void hideLoading();
        /**
         * HomePresenterRev passes the requested page number.
         */
        void onError(String message, int page);
        void onErrorFilter();
        void showData(List<RapatResponse> data);
        void onErrorSearch(String message);
        /**
         * paginate is the same value the presenter received in searchRapatByUser.
         */
        void showSearchData(List<RapatResponse> data, int paginate);
        void showGreeting(String name, String greet);
        void showLoadingLogout();
        void hideLoadingLogout();
        void onErrorLogout(String message);
        void onLogout();
    }

    interface Presenter{
        void onDetach();
        /**
         * idAnggota may be null; search must not be.
         */
        void searchRapatByUser(@Nullable String idAnggota, int paginate, @NotNull String search);
    }
}
