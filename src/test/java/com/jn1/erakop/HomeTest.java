/*
 * Robolectric tests of the home screen's meeting list against the stub server: row contents and
 * colours, paging on scroll, pull to refresh, search, the filter sheet, error backgrounds, the
 * drawer, the options menu and pressing back twice to exit. Every test calls start first, which
 * logs in, opens the screen and fills the home and list fields that all the helpers read. The
 * seeded meetings sit at day offsets from today, so expected dates and month headers are computed
 * from LocalDate.now() rather than fixed.
 */
package com.jn1.erakop;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.jn1.erakop.config.AppController;
import com.jn1.erakop.modules.home.filter.BottomSheetFilter;
import com.jn1.erakop.modules.home.filter.FilterRapat;
import com.jn1.erakop.modules.home.rev.HomeActivityRev;
import com.jn1.erakop.modules.inboxNotification.InboxActivityRev;
import com.jn1.erakop.modules.login.LoginActivity;
import com.jn1.erakop.utils.DateUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's meeting list, search and filter against the stub server. */
public class HomeTest extends StubTest {

    /**
     * Set by start and read by every helper below, so start must run before any of them.
     */
    private HomeActivityRev home;
    private RecyclerView list;

    /** Home for seed member 1 showing pages 0 and 1 (the short screen pulls in page 1). */
    private HomeActivityRev start() {
        logIn();
        home = Robolectric.buildActivity(HomeActivityRev.class).setup().get();
        list = home.findViewById(R.id.rvListRapat);
        // Ten rows means pages 0 and 1 have both arrived; member 1 has twelve rows in all.
        waitFor(() -> count() == 10);
        return home;
    }

    private int count() {
        return list.getAdapter().getItemCount();
    }

    private View row(int position) {
        // Scrolling and then idling the main looper binds the row, so its holder exists before it
        // is looked up.
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private int colour(int id) {
        // A colour resource is resolved to its int so it can be compared with text and background
        // colours.
        return home.getResources().getColor(id);
    }

    /** The error background's text, or null while the list shows. */
    private String error() {
        View bg = home.findViewById(R.id.layoutsBG);
        // Counts as an error only while the background shows and the list is hidden; either alone
        // gives null.
        return bg.getVisibility() == View.VISIBLE && list.getVisibility() == View.GONE ? text(bg, R.id.tvBGErrorData) : null;
    }

    private void search(String name) {
        EditText box = home.findViewById(R.id.etSearchText);
        box.setText(name);
        // Sending the Done action runs the search the same way the keyboard's Done key does.
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    private BottomSheetFilter openFilter() {
        home.findViewById(R.id.ibFilter).performClick();
        shadowOf(getMainLooper()).idle();
        // Returns the first BottomSheetFilter the fragment manager holds, or null when the sheet
        // was not added.
        for (Object f : home.getSupportFragmentManager().getFragments()) if (f instanceof BottomSheetFilter) return (BottomSheetFilter) f;
        return null;
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        // row scrolls each position into view, so the titles include rows beyond the screen.
        for (int i = 0; i < count(); i++) titles.add(text(row(i), R.id.tvJudul));
        return titles;
    }

    private static void select(Dialog sheet, int position) {
        ((Spinner) sheet.findViewById(R.id.spFilterTime)).setSelection(position);
        // Idling lets the spinner's selection listener run before the test reads the filter.
        shadowOf(getMainLooper()).idle();
    }

    private static List<NumberPicker> pickers(View v, List<NumberPicker> found) {
        if (v instanceof NumberPicker) found.add((NumberPicker) v);
        // Walks the view tree depth first and collects pickers in child order;
        // MonthYearPickerDialog adds the month picker before the year picker, so the month comes
        // first.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) pickers(((ViewGroup) v).getChildAt(i), found);
        return found;
    }

    /**
     * A header (room left above a row by the list's decorations) above the first row and above each
     * row whose month differs from the row before, over every loaded page, and never two on a row.
     */
    private void assertHeadersAtMonthStarts() {
        // Each entry is the day offset from today of the row at that position, e.g. row 0 lies 40
        // days ahead.
        int[] days = {40, 20, 5, -1, -1, -8, -15, -30, -38, -50, -62, -75};  // member 1's rows in the seed
        List<Integer> rows = new ArrayList<>(), starts = new ArrayList<>();
        for (int p = 0; p < count(); p++) {
            int headers = 0;
            for (int d = 0; d < list.getItemDecorationCount(); d++) {
                Rect offsets = new Rect();
                // A decoration that reserves room above the row reports a positive top offset; the
                // state argument is null.
                list.getItemDecorationAt(d).getItemOffsets(offsets, row(p), list, null);
                if (offsets.top > 0) headers++;
            }
            assertTrue("row " + p + " has " + headers + " headers", headers <= 1);
            if (headers == 1) rows.add(p);
            // Example: on the 3rd of a month, rows 3 and 4 (one day back) share that month and row
            // 5 (eight days back) falls in the month before, so row 5 starts a month.
            if (p == 0 || !YearMonth.from(LocalDate.now().plusDays(days[p])).equals(YearMonth.from(LocalDate.now().plusDays(days[p - 1])))) starts.add(p);
        }
        // Both lists are built in position order, so this checks which positions have headers, not
        // just how many.
        assertEquals(starts, rows);
    }

    @Test
    public void listShowsRowsPagesOnScrollAndPullRefreshesPageZero() throws Exception {
        start();
        View first = row(0);
        // The first row is the meeting 40 days ahead, and its labels use DateUtil's month names.
        LocalDate d = LocalDate.now().plusDays(40);
        assertEquals("Rapat Anggota Tahunan 2026", text(first, R.id.tvJudul));
        String day = d.getDayOfMonth() + " " + DateUtil.getMonth(d.getMonthValue()) + " ";
        // Start and end fall on the same day, so the day text appears on both sides of "s.d".
        assertEquals(day + "09:00 s.d " + day + "13:00", text(first, R.id.tvTime));
        assertTrue(text(first, R.id.tvTanggal).startsWith(d.getDayOfMonth() + " "));
        assertEquals(colour(R.color.red), ((TextView) first.findViewById(R.id.tvTime)).getCurrentTextColor());
        assertTrue(text(first, R.id.tvMessage).matches("\\d+ " + home.getString(R.string.day)));
        assertEquals(View.GONE, first.findViewById(R.id.tvTidakHadir).getVisibility());
        assertEquals(colour(R.color.unread_inbox), ((ColorDrawable) first.getBackground()).getColor());
        View running = row(4);
        assertEquals(colour(R.color.green), ((TextView) running.findViewById(R.id.tvTime)).getCurrentTextColor());
        assertEquals("Hadir", text(running, R.id.tvTidakHadir));
        assertEquals(colour(R.color.white), ((ColorDrawable) running.getBackground()).getColor());
        // Row 5 shows the results button instead of the day count.
        assertEquals(View.VISIBLE, row(5).findViewById(R.id.btLihatHasilRapat).getVisibility());
        assertEquals(View.GONE, row(5).findViewById(R.id.tvMessage).getVisibility());
        assertEquals("Tidak Hadir", text(row(6), R.id.tvTidakHadir));
        assertHeadersAtMonthStarts();

        // Scrolling to the last row makes the list ask for the next page, which brings the last
        // two of the twelve rows.
        list.scrollToPosition(count() - 1);
        waitFor(() -> count() == 12);

        // A pull starts the spinner; Robolectric draws nothing, so its end calls the app's listener here.
        SwipeRefreshLayout swipe = home.findViewById(R.id.srLayout);
        swipe.setRefreshing(true);
        // Reads SwipeRefreshLayout's private mListener by reflection to reach the listener the app
        // set; a renamed field breaks this line.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The refresh reloads from page zero, so the count returns to ten and the headers are
        // checked again on the fresh rows.
        waitFor(() -> count() == 10 && !swipe.isRefreshing());
        assertEquals("Rapat Anggota Tahunan 2026", text(row(0), R.id.tvJudul));
        assertHeadersAtMonthStarts();
    }

    @Test
    public void searchShowsMatchesPagedFromPageZero() {
        start();
        list.scrollToPosition(count() - 1);
        waitFor(() -> count() == 12);
        // Taken with all twelve rows loaded, for comparison once the search is cleared.
        List<String> all = titles();
        // The lowercase query matches titles written "Pengurus", so the match ignores case.
        search("pengurus");
        waitFor(() -> count() == 7);
        for (int i = 0; i < 7; i++) assertTrue(text(row(i), R.id.tvJudul).contains("Pengurus"));

        // An emptied box and Done list every meeting once, in order, the later pages on scroll.
        search("");
        waitFor(() -> count() >= 10);
        list.scrollToPosition(count() - 1);
        waitFor(() -> count() >= 12);
        assertEquals(all, titles());
    }

    @Test
    public void filterSheetAppliesStatusAttendanceAndPickedMonth() {
        start();
        BottomSheetFilter sheet = openFilter();
        FilterRapat filter = sheet.getArguments().getParcelable("filter");
        Dialog dialog = sheet.getDialog();
        // These two clicks check the finished status and the not-attended answer.
        dialog.findViewById(R.id.cbfilterselesai).performClick();
        dialog.findViewById(R.id.cbfiltertdkhadir).performClick();
        // Spinner position 4 opens MonthYearPickerDialog, looked up below by its tag.
        select(dialog, 4);
        AlertDialog picker = (AlertDialog) ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("MonthYearPickerDialog")).getDialog();
        // The month picked is the one 62 days back, where one of member 1's seeded rows lies.
        LocalDate d = LocalDate.now().minusDays(62);
        List<NumberPicker> monthAndYear = pickers(picker.getWindow().getDecorView(), new ArrayList<>());
        // Index 0 is the month picker, taking 1 to 12, and index 1 the year picker.
        monthAndYear.get(0).setValue(d.getMonthValue());
        monthAndYear.get(1).setValue(d.getYear());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.etBulanTahun).getVisibility());
        dialog.findViewById(R.id.btFilterAdd).performClick();
        waitFor(() -> count() == 1);
        // The FilterRapat read from the sheet's arguments is expected to hold the applied choices:
        // the spinner position as text and the month as YearMonth.toString(), e.g. "2026-01".
        assertEquals(Collections.singletonList("selesai"), filter.getStatus());
        assertEquals(Collections.singletonList("tidak"), filter.getKehadiran());
        assertEquals("4", filter.getDate());
        assertEquals(YearMonth.from(d).toString(), filter.getMonthYear());
        assertEquals("Rapat Pengawas: Audit Internal", text(row(0), R.id.tvJudul));

        // Reopened and applied unchanged, the restored "Pilih bulan" keeps its month.
        sheet = openFilter();
        filter = sheet.getArguments().getParcelable("filter");
        sheet.getDialog().findViewById(R.id.btFilterAdd).performClick();
        waitFor(() -> count() == 1);
        assertEquals("4", filter.getDate());
        assertEquals(YearMonth.from(d).toString(), filter.getMonthYear());
        assertEquals("Rapat Pengawas: Audit Internal", text(row(0), R.id.tvJudul));
    }

    @Test
    public void filterListsFollowEveryCheckboxAndSpinnerAndNoMatchShowsFilterError() {
        start();
        BottomSheetFilter sheet = openFilter();
        FilterRapat filter = sheet.getArguments().getParcelable("filter");
        Dialog dialog = sheet.getDialog();
        // Clicks toggle, so belum, berlangsung and selesai on, then selesai and berlangsung off,
        // leave only "belum dimulai"; hadir, tidak hadir, then hadir again leave only "tidak".
        for (int id : new int[]{R.id.cbfilterbelum, R.id.cbfilterberlangsung, R.id.cbfilterselesai, R.id.cbfilterselesai,
                R.id.cbfilterberlangsung, R.id.cbfilterhadir, R.id.cbfiltertdkhadir, R.id.cbfilterhadir}) {
            dialog.findViewById(id).performClick();
        }
        // Positions 1 to 3 each store their position as the filter's date text.
        for (int i = 1; i <= 3; i++) {
            select(dialog, i);
            assertEquals(String.valueOf(i), filter.getDate());
        }
        dialog.findViewById(R.id.btFilterAdd).performClick();
        waitFor(() -> error() != null);
        assertEquals(Collections.singletonList("belum dimulai"), filter.getStatus());
        assertEquals(Collections.singletonList("tidak"), filter.getKehadiran());
        // No meeting matches, so the filter's own error shows and the list is empty.
        assertEquals(home.getString(R.string.error_filter_undangan), error());
        assertEquals(0, count());

        // Attendance alone, without a status, is restored when the sheet reopens and posted again.
        sheet = openFilter();
        // Unchecking the only status leaves attendance alone for the next apply.
        sheet.getDialog().findViewById(R.id.cbfilterbelum).performClick();
        sheet.getDialog().findViewById(R.id.btFilterAdd).performClick();
        shadowOf(getMainLooper()).idle();
        sheet = openFilter();
        filter = sheet.getArguments().getParcelable("filter");
        // The reopened sheet restores this checkbox from the stored filter.
        assertTrue(((CheckBox) sheet.getDialog().findViewById(R.id.cbfiltertdkhadir)).isChecked());
        sheet.getDialog().findViewById(R.id.btFilterAdd).performClick();
        assertEquals(Collections.emptyList(), filter.getStatus());
        assertEquals(Collections.singletonList("tidak"), filter.getKehadiran());
    }

    @Test
    public void errorBackgroundsFollowPageAndKind() {
        start();
        // A search with no match gives error_undangan rather than error_search, which only a
        // failed request shows below.
        search("tidak ada");
        waitFor(() -> error() != null);
        assertEquals(home.getString(R.string.error_undangan), error());
        ((NavigationView) home.findViewById(R.id.nv)).getMenu().performIdentifierAction(R.id.home, 0);
        waitFor(() -> count() == 10 && error() == null);
        assertEquals("", ((EditText) home.findViewById(R.id.etSearchText)).getText().toString());

        // With the server stopped, every later request fails.
        server.stop();
        View progress = home.findViewById(R.id.progressbar);
        // Scrolling to the end asks for the next page; the progress bar shows while that request
        // is pending and hides once it fails.
        list.scrollBy(0, 10000);
        assertEquals(View.VISIBLE, progress.getVisibility());
        waitFor(() -> progress.getVisibility() == View.GONE);
        // A failed later page keeps the ten loaded rows and shows no error background.
        assertTrue(error() == null && count() == 10);
        search("rapat");
        waitFor(() -> error() != null);
        // A failed page-zero request, here a search, shows error_search and empties the list.
        assertEquals(home.getString(R.string.error_search), error());
        assertEquals(0, count());
    }

    @Test
    public void drawerShowsSessionNameAndPhotoOpensInboxAndLogsOut() {
        // An 8 by 8 PNG is stored as base64 in the session before start, so the drawer header has
        // a photo to decode.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        AppController.getInstance().getSessionManager().setImageProfile(Base64.encodeToString(png.toByteArray(), Base64.DEFAULT));
        start();
        NavigationView nav = home.findViewById(R.id.nv);
        View header = nav.getHeaderView(0);
        assertEquals(NAME, text(header, R.id.tvProfileName));
        // The photo may be set after the header first shows, hence the wait for a BitmapDrawable.
        waitFor(() -> ((ImageView) header.findViewById(R.id.cvUserImage)).getDrawable() instanceof BitmapDrawable);
        nav.getMenu().performIdentifierAction(R.id.nav_inbox, 0);
        assertEquals(InboxActivityRev.class.getName(), next(home).getComponent().getClassName());
        nav.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        waitFor(home::isFinishing);
        assertEquals(LoginActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void menuOpensInboxAndLogsOutAndDoubleBackExits() {
        HomeActivityRev first = start();
        shadowOf(first).clickMenuItem(R.id.notifikasi);
        assertEquals(InboxActivityRev.class.getName(), next(first).getComponent().getClassName());
        shadowOf(first).clickMenuItem(R.id.logout);
        waitFor(first::isFinishing);
        assertEquals(LoginActivity.class.getName(), next(first).getComponent().getClassName());

        HomeActivityRev second = start();
        // The first back press only shows the exit hint.
        second.onBackPressed();
        assertEquals("Tekan BACK kembali untuk keluar dari aplikasi", ShadowToast.getTextOfLatestToast());
        // Waiting 2100 ms lets the window for a second press run out, so the next press does not
        // finish the screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        second.onBackPressed();
        assertFalse(second.isFinishing());
        // A press soon after the previous one finishes the screen.
        second.onBackPressed();
        assertTrue(second.isFinishing());
    }
}
