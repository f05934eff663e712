/*
 * Two interfaces link the voting screen and its presenter: the presenter posts a vote and disposes
 * work, and the view shows loading and result dialogs.
 */
package com.jn1.erakop.modules.voting;

public class VotingContract {

    interface view {
        void showLoading();
        void hideLoading();
        void showPinDialog();

        void showErrorWhenVoting(String error);
        void showVotingResponse(String message);
    }

    interface presenter{

        void postVoting(String idAgenda, String idAnggota,String komentar, String selectedVote);

        void onDetach();
    }

}
