/*
 * Robolectric tests drive the inbox list activity and its detail activity against the stub server
 * inherited from StubTest. They check how rows are drawn, how messages are marked read, single and
 * multi-row deletion, refresh and the empty state. openInbox stores the controller, activity and
 * RecyclerView in fields that row, background and openDetail all read, so it must run before any
 * of them. Rows are reached by adapter position, and server state is checked by message id after
 * each action.
 */
package com.jn1.erakop;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jn1.erakop.config.AppController;
import com.jn1.erakop.modules.detailRapat.newDesain.DetailRapatActivity_R;
import com.jn1.erakop.modules.home.rev.HomeActivityRev;
import com.jn1.erakop.modules.inboxNotification.DetailInbox.DetailInboxActivity;
import com.jn1.erakop.modules.inboxNotification.InboxActivityRev;
import com.jn1.erakop.modules.inboxNotification.InboxNotificationAdapter;
import com.jn1.erakop.retrofit.responseModel.RapatResponse;
import com.jn1.erakop.stubserver.StubServer;
import com.jn1.erakop.utils.DateUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The inbox list and the inbox detail. */
public class InboxTest extends StubTest {

    /**
     * Kept so a test can pause and stop the inbox activity itself, as the detail test does before
     * deleting from the detail screen.
     */
    private ActivityController<InboxActivityRev> controller;
    private InboxActivityRev inbox;
    private RecyclerView list;

    /**
     * Builds the activity and runs it through setup. The waitFor condition needs both the expected
     * adapter count and at least one laid-out child, so no row view is read while the load is
     * still pending.
     */
    private void openInbox(int rows) {
        controller = Robolectric.buildActivity(InboxActivityRev.class,
                new Intent(RuntimeEnvironment.getApplication(), InboxActivityRev.class)).setup();
        inbox = controller.get();
        list = inbox.findViewById(R.id.rvListInbox);
        waitFor(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() > 0);
    }

    /**
     * Formats a timestamp at the given hour, that many days before today, in the stub server's
     * format, so date assertions match what the server produced. For example, daysAgo(1, 10) is
     * yesterday at 10:00.
     */
    private static String daysAgo(int days, int hour) {
        return StubServer.FORMAT.format(LocalDate.now().minusDays(days).atTime(hour, 0));
    }

    /**
     * Runs every queued main-looper task. It is used after menu clicks and dialogs whose effects
     * are posted rather than applied at once.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows that are not bound, so the position
     * is scrolled into view and awaited before the child view is looked up.
     */
    private View row(int position, int id) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * The row background is read as a ColorDrawable; any other drawable type would throw a
     * ClassCastException here.
     */
    private int background(int position) {
        return ((ColorDrawable) row(position, R.id.ParentLayout).getBackground()).getColor();
    }

    @Test
    public void inboxPagesReadsDeletesAndRefreshes() {
        logIn();
        openInbox(7);
        // Row order on the server is messages 1, 3, 2 and so on. The first row is an invitation
        // and unread; the second is a meeting message already read.
        assertEquals(inbox.getString(R.string.undangan_rapat), text(row(0, R.id.tvJudul)));
        assertEquals(server.message("1").judul, text(row(0, R.id.tvFromDb)));
        assertEquals(inbox.getString(R.string.pesan_rapat), text(row(1, R.id.tvJudul)));
        assertEquals(inbox.getColor(R.color.unread_inbox), background(0));
        assertEquals(inbox.getColor(R.color.gray_background), background(1));
        // The date and time columns come from one timestamp. Message 1 is one day old at 10:00, so
        // the time column shows "10:00".
        assertEquals(DateUtil.StringToDateMonth(daysAgo(1, 10)), text(row(0, R.id.tvTanggal)));
        assertEquals("10:00", text(row(0, R.id.tvTime)));

        // A row click launches the detail with its adapter position, and marks the message read
        // both on the server and in the row colour.
        row(0, R.id.ParentLayout).performClick();
        Intent detail = next(inbox);
        assertEquals(DetailInboxActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(0, detail.getIntExtra("position", -1));
        waitFor(() -> server.message("1").read && background(0) == inbox.getColor(R.color.gray_background));

        // Row 1 holds message 3. Deleting it after the positive answer leaves six rows and moves
        // message 2 up to position 1.
        row(1, R.id.ibDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertNull(server.message("3"));
        // The row below the deleted one opens and is marked read at its new position.
        row(1, R.id.ParentLayout).performClick();
        assertEquals(1, next(inbox).getIntExtra("position", -1));
        waitFor(() -> server.message("2").read && background(1) == inbox.getColor(R.color.gray_background));

        SwipeRefreshLayout refresh = inbox.findViewById(R.id.srLayout);
        // The layout's private listener is read by reflection and called directly, which starts
        // the same reload a swipe would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 6 && list.getChildCount() > 0);
        // After the reload, row 1 still holds message 2, so the local order after the delete
        // matches the server's order.
        assertEquals(server.message("2").judul, text(row(1, R.id.tvFromDb)));
    }

    @Test
    public void selectModeDeletesTickedRowsAndCancelLeaves() {
        logIn();
        openInbox(7);
        View bar = inbox.findViewById(R.id.multipleDeleteLayout);
        // The delete menu item enters select mode: the bottom bar appears and each row shows its
        // checkbox.
        shadowOf(inbox).clickMenuItem(R.id.deleteInbox);
        idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.VISIBLE, row(0, R.id.cbIsSelected).getVisibility());
        // In select mode a row click ticks the row instead of opening it. Rows 0 and 2 hold
        // messages 1 and 2, so deleting them leaves five of seven.
        row(0, R.id.ParentLayout).performClick();
        row(2, R.id.ParentLayout).performClick();
        inbox.findViewById(R.id.btMultipleDelete).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertNull(server.message("1"));
        assertNull(server.message("2"));
        assertEquals(5, server.inboxSize(ID));
        assertEquals(View.GONE, bar.getVisibility());

        // Cancel leaves select mode without deleting, and rows go back to showing their
        // single-delete button.
        shadowOf(inbox).clickMenuItem(R.id.deleteInbox);
        inbox.findViewById(R.id.btMultipleCancel).performClick();
        idle();
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.GONE, row(0, R.id.cbIsSelected).getVisibility());
        assertEquals(View.VISIBLE, row(0, R.id.ibDelete).getVisibility());
    }

    // A tick stays with its row when the row's holder is reused on a short screen, and after the row above it is deleted.
    @Test
    @Config(qualifiers = "h250dp")
    public void ticksFollowTheirRowsThroughScrollAndDelete() {
        logIn();
        openInbox(7);
        shadowOf(inbox).clickMenuItem(R.id.deleteInbox);
        row(0, R.id.ParentLayout).performClick();
        // At 250dp only a few rows fit. Forty steps of 20px down and then back up move 800px each
        // way, so row 0's holder is recycled and rebound, and its tick must come from the item's
        // selected flag.
        for (int i = 0; i < 40; i++) list.scrollBy(0, 20);
        for (int i = 0; i < 40; i++) list.scrollBy(0, -20);
        InboxNotificationAdapter adapter = (InboxNotificationAdapter) list.getAdapter();
        assertTrue(adapter.getItem(0).isSelected());
        assertTrue(((CheckBox) row(0, R.id.cbIsSelected)).isChecked());

        // Select mode reopens, and its rows are drawn, while the delete of row 0 is still pending.
        inbox.findViewById(R.id.btMultipleDelete).performClick();
        shadowOf(inbox).clickMenuItem(R.id.deleteInbox);
        // Forces a measure and layout pass at the current size, so rows are rebound in select mode
        // before the delete answer arrives.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // Once the delete lands, message 3 sits at position 0 and must not inherit the old tick.
        // Ticking it alone and deleting removes only message 3.
        waitFor(() -> adapter.getItemCount() == 6);
        row(0, R.id.ParentLayout).performClick();
        assertTrue(adapter.getItem(0).isSelected());
        assertFalse(adapter.getItem(1).isSelected());
        inbox.findViewById(R.id.btMultipleDelete).performClick();
        waitFor(() -> adapter.getItemCount() == 5);
        assertNull(server.message("3"));
        assertEquals(5, server.inboxSize(ID));
    }

    @Test
    public void emptyInboxShowsNoMessage() {
        // A session for id "2" is set directly instead of through logIn; the assertions expect its
        // inbox to be empty.
        AppController.getInstance().getSessionManager().setLogin("Siti Aminah", "2");
        InboxActivityRev empty = Robolectric.buildActivity(InboxActivityRev.class).setup().get();
        TextView noData = empty.findViewById(R.id.tvBGNoData);
        waitFor(() -> noData.getText().length() > 0);
        assertEquals(empty.getString(R.string.tidak_ada_pesan), noData.getText().toString());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.layoutsBGInbox).getVisibility());
    }

    /**
     * Builds the detail from the intent captured from a row click. The non-empty title in the
     * waitFor condition marks when the message has loaded.
     */
    private DetailInboxActivity openDetail(int position) {
        row(position, R.id.ParentLayout).performClick();
        DetailInboxActivity detail = Robolectric.buildActivity(DetailInboxActivity.class, next(inbox)).setup().get();
        waitFor(() -> text(detail.findViewById(R.id.tvDetailInboxJudul)).length() > 0);
        return detail;
    }

    @Test
    public void detailShowsMessageOpensMeetingAndDeletes() {
        logIn();
        openInbox(7);
        DetailInboxActivity invitation = openDetail(0);
        // The invitation's message card leads to the home screen, not to a meeting detail.
        invitation.findViewById(R.id.cvPesan).performClick();
        assertEquals(HomeActivityRev.class.getName(), next(invitation).getComponent().getClassName());

        // Position 4 holds message 5, a meeting message six days old at 09:00.
        DetailInboxActivity detail = openDetail(4);
        assertEquals(server.message("5").judul, text(detail.findViewById(R.id.tvDetailInboxJudul)));
        assertEquals(server.message("5").isi, text(detail.findViewById(R.id.yvDetailInboxMessage)));
        assertEquals(detail.getString(R.string.pesan_rapat), text(detail.findViewById(R.id.tvCategoryMessage)));
        assertEquals(DateUtil.StringToDateMonthYear(daysAgo(6, 9)), text(detail.findViewById(R.id.tvDateDetailInbox)));
        assertEquals("09:00", text(detail.findViewById(R.id.tvTglDetailInbox)));
        detail.findViewById(R.id.cvPesan).performClick();
        Intent meeting = next(detail);
        assertEquals(DetailRapatActivity_R.class.getName(), meeting.getComponent().getClassName());
        // The meeting extras carry np = 1 and a RapatResponse for meeting 6. Its read status
        // mirrors the server's invitation record for the logged-in id.
        assertEquals(1, meeting.getIntExtra("np", 0));
        RapatResponse rapat = meeting.getBundleExtra("bundle").getParcelable("detail");
        assertEquals("6", rapat.getId_rapat());
        assertEquals(server.invitation("6", ID).status_baca, rapat.getStatus_baca());
        // The list is put in the stopped state, as it would be behind the detail, before the
        // delete.
        controller.pause().stop();

        // The more button opens a sheet. Its delete entry asks for confirmation, and after the
        // positive answer the waitFor condition expects a shown AlertDialog reporting the result.
        detail.findViewById(R.id.ivMoreButton).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvHapus).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertNull(server.message("5"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertTrue(detail.isFinishing());
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("4", ((InboxNotificationAdapter) list.getAdapter()).getItem(4).getId_notif());

        // A detail closed while its delete is pending: the answer no longer runs (and fails) in its detached sheet.
        row(0, R.id.ParentLayout).performClick();
        ActivityController<DetailInboxActivity> closing = Robolectric.buildActivity(DetailInboxActivity.class, next(inbox)).setup();
        waitFor(() -> text(closing.get().findViewById(R.id.tvDetailInboxJudul)).length() > 0);
        closing.get().findViewById(R.id.ivMoreButton).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvHapus).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        while (!(ShadowDialog.getLatestDialog() instanceof ProgressDialog)) shadowOf(Looper.getMainLooper()).runOneTask();
        closing.pause().stop().destroy();
        settle();
        // Any log under the presenter's tag would mean the late answer still reached the destroyed
        // detail.
        assertTrue(ShadowLog.getLogsForTag("InboxNotificationPresenter").isEmpty());
    }
}
