package com.tellazo.whatsup.redwhatsup.dashboard.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.TestBackend;
import com.tellazo.whatsup.redwhatsup.activitylog.activity.ActivityLog;
import com.tellazo.whatsup.redwhatsup.activitylog.activity.ActivityLogHistory;
import com.tellazo.whatsup.redwhatsup.attendence.activity.TimeActivity;
import com.tellazo.whatsup.redwhatsup.helpdesk.activity.TicketHistoryActivity;
import com.tellazo.whatsup.redwhatsup.orderclearence.activity.HoldActivity;
import com.tellazo.whatsup.redwhatsup.seatbooking.activity.SeatsBookingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainDashboardActivityTest {

    private Intent home;

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.placeDevice();
        // Each test starts its own activity from this sign-in intent.
        home = TestBackend.signIn("PNAIR", "Nair!777");
    }

    @Test
    public void tilesShowTodaysSeatsAndRecentLogsAndEachTileOrIconOpensItsScreen() {
        MainDashboardActivity screen = Robolectric.buildActivity(MainDashboardActivity.class, home).setup().get();
        ViewGroup tiles = screen.findViewById(R.id.llv_dashboard_vscroll);
        // Eight children: headers at 0 and 4, with seat rows at 1–3 and log rows at 5–7.
        TestBackend.await(() -> tiles.getChildCount() == 8);
        assertEquals("Prakash Nair", text(screen.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("SEAT AVAILABILITY", ((TextView) tiles.getChildAt(0)).getText().toString());
        // WS-A01 is booked until noon today
        assertEquals("SeatNo : WS-A01", text(tiles.getChildAt(1), R.id.tv_title));
        assertEquals("12:00 PM", text(tiles.getChildAt(1), R.id.tv_intime));
        assertEquals("19:00 PM", text(tiles.getChildAt(1), R.id.tv_outtime));
        assertEquals("09:00 AM", text(tiles.getChildAt(2), R.id.tv_intime));
        assertEquals("ACTIVITY LOG HISTORY", ((TextView) tiles.getChildAt(4)).getText().toString());
        assertEquals("ACTIVITY ID : V0000004", text(tiles.getChildAt(5), R.id.tv_title));
        assertEquals("ACTIVITY ID : V0000006", text(tiles.getChildAt(7), R.id.tv_title));

        // Tapping a row of either section opens that section's full screen.
        opens(screen, tiles.getChildAt(3), SeatsBookingActivity.class);
        opens(screen, tiles.getChildAt(6), ActivityLogHistory.class);
        opens(screen, screen.findViewById(R.id.iv_attendence), TimeActivity.class);
        opens(screen, screen.findViewById(R.id.iv_visit_log), ActivityLog.class);
        opens(screen, screen.findViewById(R.id.iv_seatbooking), SeatsBookingActivity.class);
    }

    @Test
    public void offlineStartShowsPlaceholderTilesThatOpenNothing() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is cut before the activity is built, so its first load already sees no
        // connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainDashboardActivity screen = Robolectric.buildActivity(MainDashboardActivity.class, home).setup().get();
        shadowOf(getMainLooper()).idle();
        ViewGroup tiles = screen.findViewById(R.id.llv_dashboard_vscroll);
        // Offline the list holds only the two headers, each with one placeholder.
        assertEquals(4, tiles.getChildCount());
        assertEquals("No Seats are available", text(tiles.getChildAt(1), R.id.tv_no_data));
        assertEquals("No Activity Log History Available", text(tiles.getChildAt(3), R.id.tv_no_data));
        tiles.getChildAt(1).performClick();
        tiles.getChildAt(3).performClick();
        // Placeholders start nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void drawerChecksTheHoldTCodeAndOpensTheHelpDesk() {
        MainDashboardActivity screen = Robolectric.buildActivity(MainDashboardActivity.class, home).setup().get();
        ExpandableListView menu = screen.findViewById(R.id.lv_menu);
        // Group 0 must be expanded for its children to get flat positions.
        menu.expandGroup(0);
        // children of order clearance: branch, credit, business, LFR/OEM, taxation; the user holds ZSOBAPP and ZSOCAPP
        menu.performItemClick(null, 3, 0);
        // The t-code check is asynchronous, so wait for the started activity.
        Intent hold = TestBackend.nextStarted(screen);
        assertEquals(HoldActivity.class.getName(), hold.getComponent().getClassName());
        assertEquals("BUSINESS HOLD", hold.getStringExtra("title"));
        assertEquals("ZSOBAPP", hold.getStringExtra("tcode"));

        // Expanded again so flat position 1 is again the group's first child, the branch hold.
        menu.expandGroup(0);
        menu.performItemClick(null, 1, 0);
        // The user holds neither branch t-code, so a toast appears and nothing opens.
        TestBackend.await(() -> "You are not authorized to view BRANCH HOLD".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());

        menu.performItemClick(null, 1, 7);
        assertEquals(TicketHistoryActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private static void opens(Activity screen, View tap, Class<? extends Activity> target) {
        tap.performClick();
        assertEquals(target.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
