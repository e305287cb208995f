package com.tellazo.whatsup.redwhatsup.activitylog.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.TestBackend;
import com.tellazo.whatsup.redwhatsup.dashboard.activity.MainDashboardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Activity log history: paging, opening a visit, the layouts for each visit type, and the empty
 * and offline states.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityLogHistoryTest {

    /**
     * Every test needs the backend reset and the device placed before any screen is built.
     */
    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.placeDevice();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the list has an adapter; item counts cannot be read before that.
     */
    private static ActivityLogHistory open(Intent intent) {
        ActivityLogHistory history = Robolectric.buildActivity(ActivityLogHistory.class, intent).setup().get();
        RecyclerView rows = history.findViewById(R.id.rv_visitlog_history);
        TestBackend.await(() -> rows.getAdapter() != null);
        return history;
    }

    /**
     * A fixed 720 x 1000 layout gives the list a size. The large scroll then reaches the last row,
     * where the test expects more rows to load.
     */
    private static void scrollToEnd(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 1000);
        rows.scrollBy(0, 100000);
    }

    /**
     * Measured unbounded, then laid out 4000 pixels tall so the needed rows get views. getChildAt
     * counts only laid-out children.
     */
    private static View row(RecyclerView rows, int position) {
        rows.measure(0, 0);
        rows.layout(0, 0, 720, 4000);
        return rows.getChildAt(position);
    }

    @Test
    public void infoButtonPagesTheUsersVisitsAndOpensOne() {
        TestBackend.signIn("RKUMAR", "Pass@123");
        ActivityLog log = Robolectric.buildActivity(ActivityLog.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityLog.class)).setup().get();
        log.findViewById(R.id.iv_info).performClick();
        ActivityLogHistory history = open(shadowOf(log).getNextStartedActivity());
        assertEquals("ACTIVITY LOG HISTORY", text(history, R.id.toolbar_title));
        RecyclerView rows = history.findViewById(R.id.rv_visitlog_history);
        // The first page holds 10 rows. The second brings the total to 12, so it has 2 rows.
        assertEquals(10, rows.getAdapter().getItemCount());
        scrollToEnd(rows);
        TestBackend.await(() -> rows.getAdapter().getItemCount() == 12);
        // Scrolled again after the second page. The count must still be 12 once loading ends, so
        // no third page is added.
        scrollToEnd(rows);
        // Waits for the progress view to hide before the final count is checked.
        TestBackend.await(() -> history.findViewById(R.id.main_progress).getVisibility() == View.GONE);
        assertEquals(12, rows.getAdapter().getItemCount());

        // Scrolls back to the top so row 0 is the first visit.
        rows.scrollToPosition(0);
        row(rows, 0).findViewById(R.id.cv_tile_main).performClick();
        Intent detail = shadowOf(history).getNextStartedActivity();
        assertEquals("V0000001", detail.getStringExtra("visitId"));
        ActivityLogDetails details = Robolectric.buildActivity(ActivityLogDetails.class, detail).setup().get();
        TestBackend.await(() -> text(details, R.id.tv_visit_id).length() > 0);
        assertEquals("Customer", text(details, R.id.tv_visit_type));
        assertEquals("C10001", text(details, R.id.tv_customer_code));
        assertEquals("B102", text(details, R.id.tv_business1));
        // Only one business comes back for this visit, so the second business row stays hidden.
        assertEquals(View.GONE, details.findViewById(R.id.llh_business2).getVisibility());
        assertEquals("Anil Shah", text(details, R.id.tv_met_whom));
    }

    @Test
    public void typeThreeTileOpensTheUsersLogAndBackOfficeHidesTheMeeting() {
        Intent home = TestBackend.signIn("PNAIR", "Nair!777");
        MainDashboardActivity dashboard = Robolectric.buildActivity(MainDashboardActivity.class, home).setup().get();
        // Dashboard tiles appear only after the backend replies. They are found by tag, not by id.
        TestBackend.await(() -> dashboard.getWindow().getDecorView().findViewWithTag("VISITLOG") != null);
        dashboard.getWindow().getDecorView().findViewWithTag("VISITLOG").performClick();
        ActivityLogHistory history = open(shadowOf(dashboard).getNextStartedActivity());
        assertEquals("ACTIVITY LOG HISTORY", text(history, R.id.toolbar_title));
        RecyclerView rows = history.findViewById(R.id.rv_visitlog_history);
        // Five rows, under the 10 of a full first page.
        assertEquals(5, rows.getAdapter().getItemCount());

        row(rows, 0).findViewById(R.id.cv_tile_main).performClick();
        ActivityLogDetails details = Robolectric.buildActivity(ActivityLogDetails.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        TestBackend.await(() -> text(details, R.id.tv_visit_id).length() > 0);
        // This visit type hides both the meeting block and the customer code row.
        assertEquals("Back Office", text(details, R.id.tv_visit_type));
        assertEquals(View.GONE, details.findViewById(R.id.llv_meeting_info).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.llh_customer_code).getVisibility());
    }

    @Test
    public void customerWithoutVisitsAndNoNetworkShowTheirStates() {
        TestBackend.signIn("RKUMAR", "Pass@123");
        Context context = RuntimeEnvironment.getApplication();
        // A CustomerCode extra switches the screen to that customer's log, which has its own
        // title.
        Intent intent = new Intent(context, ActivityLogHistory.class).putExtra("CustomerCode", "C10009");
        ActivityLogHistory empty = Robolectric.buildActivity(ActivityLogHistory.class, intent).setup().get();
        // An empty reply shows the no-data view rather than an empty list.
        TestBackend.await(() -> empty.findViewById(R.id.cl_no_data).getVisibility() == View.VISIBLE);
        assertEquals("CUSTOMER ACTIVITY LOG", text(empty, R.id.toolbar_title));
        assertEquals(context.getString(R.string.no_data_title), text(empty, R.id.lbl_text1));

        // With no active network, the screen must show the whoops text instead.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivityLogHistory offline = Robolectric.buildActivity(ActivityLogHistory.class,
                new Intent(context, ActivityLogHistory.class).putExtra("UserId", "Rajesh Kumar")).setup().get();
        // Asserted right after setup, with no await, so the offline state shows without waiting on
        // the backend.
        assertEquals(View.VISIBLE, offline.findViewById(R.id.cl_no_data).getVisibility());
        assertEquals(context.getString(R.string.whoops), text(offline, R.id.lbl_text1));
    }
}
