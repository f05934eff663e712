/*
 * Robolectric tests that fetch a seeded meeting from the stub server through the app's own
 * Service, open its detail screen, and check agenda rows, the vote flow, the results screen and
 * file links. Each test logs in first, either through detail or directly. The vote test changes
 * the stub server's agenda record and reads it back with server.agenda, so its expected numbers
 * depend on that record's seeded state. Lists are measured and laid out by hand before their rows
 * are read.
 */
package com.jn1.erakop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jn1.erakop.modules.detailRapat.hasilRapat.HasilRapatActivity;
import com.jn1.erakop.modules.detailRapat.newDesain.DetailRapatActivity_R;
import com.jn1.erakop.modules.tataTertib.verification.AuthDialog;
import com.jn1.erakop.modules.voting.VotingActivity;
import com.jn1.erakop.retrofit.Service;
import com.jn1.erakop.retrofit.responseModel.RapatResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Meeting detail, voting, results and agenda files against the stub server. */
public class DetailVotingTest extends StubTest {

    /**
     * File links are expected to be this base URL followed by the stored file name.
     */
    private final String api = RuntimeEnvironment.getApplication().getString(R.string.api_url);

    /**
     * Searches for name, takes the first hit and starts the detail screen with it as the "detail"
     * parcelable inside the "bundle" extra; forResult adds the np extra, which only the results
     * test sets.
     */
    private DetailRapatActivity_R detail(String name, boolean forResult) {
        logIn();
        // blockingFirst waits for the first response, and get(0) throws when the search finds
        // nothing, so name must match a seeded meeting.
        RapatResponse rapat = new Service().getApi(RuntimeEnvironment.getApplication())
                .getSearchRapat(ID, 0, name).blockingFirst().getData().get(0);
        Bundle bundle = new Bundle();
        bundle.putParcelable("detail", rapat);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailRapatActivity_R.class).putExtra("bundle", bundle);
        if (forResult) intent.putExtra("np", 1);
        DetailRapatActivity_R activity = Robolectric.buildActivity(DetailRapatActivity_R.class, intent).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rvDetailAgenda);
        // The agenda loads after the screen starts, so rows must exist both in the adapter and as
        // laid-out children before any test reads them.
        waitFor(() -> rv.getAdapter().getItemCount() > 0 && rv.getChildCount() > 0);
        return activity;
    }

    private static View row(Activity activity, int rvId, int position) {
        RecyclerView rv = activity.findViewById(rvId);
        // Measuring and laying out at 1000 by 2000 creates the view holders; without it
        // findViewHolderForAdapterPosition gives null and itemView throws.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsMeetingAndVoteStatePerAgenda() {
        DetailRapatActivity_R activity = detail("Pleno", false);
        assertEquals("Rapat Pleno Pengawas", text(activity.getWindow().getDecorView(), R.id.tvDetailNamaRapat));
        assertEquals(activity.getString(R.string.akan_berakhir), text(activity.getWindow().getDecorView(), R.id.tvDetailLabelCountdown));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cvDetailCountdown).getVisibility());
        // Row 1 is already voted, so it shows the answer and hides the action button.
        View voted = row(activity, R.id.rvDetailAgenda, 1);
        assertEquals("Suara Anda: Tidak Setuju", text(voted, R.id.tvVoteAgenda));
        assertEquals(View.GONE, voted.findViewById(R.id.btAgendaAction).getVisibility());
        View open = row(activity, R.id.rvDetailAgenda, 0);
        assertEquals("Pengesahan laporan pengawasan", text(open, R.id.tvAgenda));
        assertEquals("Berikan Suara", text(open, R.id.btAgendaAction));
        // The open row's button starts VotingActivity for agenda 41; the test then feeds back
        // RESULT_OK with the same position, as a finished vote does in the next test.
        open.findViewById(R.id.btAgendaAction).performClick();
        Intent voting = next(activity);
        assertEquals(VotingActivity.class.getName(), voting.getComponent().getClassName());
        assertEquals("41", voting.getStringExtra("idAgenda"));
        shadowOf(activity).receiveResult(voting, Activity.RESULT_OK, new Intent().putExtra("position", voting.getIntExtra("position", -1)));
        // Fetched again so the checks see the row as rebound after the result arrived.
        open = row(activity, R.id.rvDetailAgenda, 0);
        assertEquals("Suara Anda sudah terkirim", text(open, R.id.tvVoteAgenda));
        assertEquals(View.GONE, open.findViewById(R.id.btAgendaAction).getVisibility());
    }

    @Test
    public void voteTogglesNeedsCommentForAbstainAndIsCounted() {
        logIn();
        // Started directly with position 3 to check that the activity hands it back in its result.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VotingActivity.class)
                .putExtra("idAgenda", "41").putExtra("position", 3);
        VotingActivity activity = Robolectric.buildActivity(VotingActivity.class, intent).setup().get();
        RadioButton yes = activity.findViewById(R.id.rbSetuju), no = activity.findViewById(R.id.rbTidakSetuju);
        TextView ket = activity.findViewById(R.id.tvKetVoting);
        yes.performClick();
        assertEquals(activity.getString(R.string.hasil_rapat_setuju), ket.getText().toString());
        // A second click on the checked option unchecks both, which counts as abstaining.
        yes.performClick();
        assertFalse(yes.isChecked() || no.isChecked());
        assertEquals(activity.getString(R.string.hasil_rapat_abstain), ket.getText().toString());
        EditText komentar = activity.findViewById(R.id.komentarsaran);
        // Abstaining needs a comment, so an empty box sets an error and starts nothing.
        activity.findViewById(R.id.btSubmitVoting).performClick();
        assertEquals("Anda belum memasukkan komentar / saran", komentar.getError().toString());
        assertNull(next(activity));
        no.performClick();
        assertTrue(no.isChecked() && !yes.isChecked());
        assertEquals(activity.getString(R.string.hasil_rapat_tdk_setuju), ket.getText().toString());
        komentar.setText("Perlu kajian");
        // "Perlu kajian" is 12 characters, shown against the limit of 200.
        assertEquals("12/200", text(activity.getWindow().getDecorView(), R.id.tvCountKomentar));
        activity.findViewById(R.id.btSubmitVoting).performClick();
        // Submitting first asks for AuthDialog; a cancelled result must leave the server's vote
        // null.
        Intent auth = next(activity);
        assertEquals(AuthDialog.class.getName(), auth.getComponent().getClassName());
        shadowOf(activity).receiveResult(auth, Activity.RESULT_CANCELED, null);
        assertTrue(server.agenda("41", ID).get("vote").isJsonNull());
        // An OK result sends the vote, after which an info dialog naming the agenda appears and
        // its neutral button finishes with RESULT_OK.
        shadowOf(activity).receiveResult(auth, Activity.RESULT_OK, null);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(text(info.getWindow().getDecorView(), android.R.id.message).contains("Pengesahan laporan pengawasan"));
        info.getButton(Dialog.BUTTON_NEUTRAL).performClick();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra("position", -1));
        JsonObject agenda = server.agenda("41", ID);
        assertEquals("no", agenda.get("vote").getAsString());
        assertEquals("Perlu kajian", agenda.get("komentar").getAsString());
        // One no vote at 50 percent, with yes also at 50, means two counted votes, one of them
        // yes.
        assertEquals(1, agenda.get("no").getAsInt());
        assertEquals(50f, agenda.get("persen_yes").getAsFloat(), 0f);
        assertEquals(50f, agenda.get("persen_no").getAsFloat(), 0f);
    }

    @Test
    public void resultsShowWeightedBarsTextAndFiles() {
        DetailRapatActivity_R detail = detail("Triwulan", true);
        View item = row(detail, R.id.rvDetailAgenda, 0);
        assertEquals("Suara Anda: Setuju", text(item, R.id.tvVoteAgenda));
        item.findViewById(R.id.btAgendaAction).performClick();
        Intent intent = next(detail);
        assertEquals(HasilRapatActivity.class.getName(), intent.getComponent().getClassName());
        HasilRapatActivity activity = Robolectric.buildActivity(HasilRapatActivity.class, intent).setup().get();
        View bars = activity.getWindow().getDecorView();
        // Weights are fractions of the votes: 1 yes of 2 gives 0.5, 0 no gives 0, and abstain
        // takes the other 0.5.
        assertEquals(0.5f, ((LinearLayout.LayoutParams) bars.findViewById(R.id.barYes).getLayoutParams()).weight, 0f);
        assertEquals(0f, ((LinearLayout.LayoutParams) bars.findViewById(R.id.barNo).getLayoutParams()).weight, 0f);
        assertEquals(0.5f, ((LinearLayout.LayoutParams) bars.findViewById(R.id.BarAbstain).getLayoutParams()).weight, 0f);
        assertEquals("1", text(bars, R.id.barYes));
        assertEquals("0", text(bars, R.id.barNo));
        assertEquals("Laporan triwulan disahkan dengan catatan.", text(bars, R.id.wvIsiHasil));
        RecyclerView files = activity.findViewById(R.id.rvFileHasilRapat);
        // The results files load separately from the screen, so this waits until both have
        // arrived.
        waitFor(() -> files.getAdapter() != null && files.getAdapter().getItemCount() == 2);
        View file = row(activity, R.id.rvFileHasilRapat, 1);
        assertEquals("keputusan", text(file, R.id.tvFileName));
        file.findViewById(R.id.ibFileAgenda).performClick();
        Intent open = next(activity);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The link is the base URL plus the full file name, while the row shows only "keputusan".
        assertEquals(api + "81_keputusan_rapat.pdf", open.getDataString());
    }

    @Test
    public void agendaFilesShowShortNamesAndOpenTheirLink() {
        DetailRapatActivity_R activity = detail("Pleno", false);
        // Agenda row 1 holds its own file list, which also needs a manual measure and layout
        // before its holders exist.
        RecyclerView files = row(activity, R.id.rvDetailAgenda, 1).findViewById(R.id.rvFileAgenda);
        files.measure(0, 0);
        files.layout(0, 0, 1000, 200);
        assertEquals(2, files.getAdapter().getItemCount());
        // As with "42_tata_cara.pdf" shown as "tata", the expected labels match the part between
        // the first and second underscore.
        assertEquals("calon", text(files.findViewHolderForAdapterPosition(0).itemView, R.id.tvFileName));
        View second = files.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("tata", text(second, R.id.tvFileName));
        second.findViewById(R.id.ibFileAgenda).performClick();
        Intent open = next(activity);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(api + "42_tata_cara.pdf", open.getDataString());
    }
}
