package com.tellazo.whatsup.redwhatsup.dashboard.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.TestBackend;
import com.tellazo.whatsup.redwhatsup.login.activity.EmailLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardSessionTest {

    private static final String PLAY_PAGE = "play.google.com/store/apps/details?id=com.tellazo.whatsup";

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.placeDevice();
    }

    @Test
    public void logoutFromEitherDashboardClearsTheSessionAndOpensEmailLogin() {
        logsOut(open(Dashboard.class, "RKUMAR", "Pass@123"), "1");
        logsOut(open(MainDashboardActivity.class, "PNAIR", "Nair!777"), "3");
    }

    /** Offline the session is kept; online the logout goes through. */
    private static void logsOut(Activity home, String empType) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        confirmLogout(home);
        assertEquals("No Internet Connection.", ShadowToast.getTextOfLatestToast());
        assertEquals(empType, home.getSharedPreferences("logininfo.prefs", Context.MODE_PRIVATE).getString("empType", null));

        shadowOf(cm).setActiveNetworkInfo(network);
        confirmLogout(home);
        signedOut(home);
    }

    private static void confirmLogout(Activity home) {
        drawerItem(home, 3);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to logout?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void blockedUserIsSignedOutFromTheDashboard() {
        Dashboard home = open(Dashboard.class, "KJOSHI", "Joshi@321");
        AlertDialog[] block = new AlertDialog[1];
        TestBackend.await(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest instanceof AlertDialog && latest.isShowing() && (block[0] = (AlertDialog) latest) != null;
        });
        assertEquals("Your access to WhatsUP has been suspended. Please contact the sales administration team.",
                ((TextView) block[0].findViewById(android.R.id.message)).getText().toString());
        assertFalse(shadowOf(block[0]).isCancelable());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        block[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("No Internet Connection.", ShadowToast.getTextOfLatestToast());
        assertTrue(block[0].isShowing());
        shadowOf(cm).setActiveNetworkInfo(network);
        block[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        signedOut(home);
    }

    @Test
    public void shareAndRateFromEitherDashboard() {
        Activity[] homes = {open(Dashboard.class, "RKUMAR", "Pass@123"), open(MainDashboardActivity.class, "PNAIR", "Nair!777")};
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + PLAY_PAGE)), resolveInfo("com.android.browser"));
        for (Activity home : homes) {
            drawerItem(home, 1);
            Intent chooser = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://" + PLAY_PAGE));

            drawerItem(home, 2);
            assertEquals("market://details?id=com.tellazo.whatsup", shadowOf(home).getNextStartedActivity().getDataString());
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            drawerItem(home, 2);
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
            assertEquals("http://" + PLAY_PAGE, shadowOf(home).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void crmCardOpensTheAppOrItsStorePage() {
        Dashboard home = open(Dashboard.class, "RKUMAR", "Pass@123");
        home.findViewById(R.id.cv_cratio_crm).performClick();
        assertEquals("market://details?id=com.cratio.crmlite", shadowOf(home).getNextStartedActivity().getDataString());

        ComponentName crm = new ComponentName("com.cratio.crmlite", "com.cratio.crmlite.MainActivity");
        PackageManager pm = home.getPackageManager();
        shadowOf(pm).addActivityIfNotPresent(crm);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(crm, launcher);
        home.findViewById(R.id.cv_cratio_crm).performClick();
        assertEquals(crm, shadowOf(home).getNextStartedActivity().getComponent());
    }

    @Test
    public void onlyADoubleBackWithinThreeSecondsLeaves() {
        for (Activity home : new Activity[]{open(Dashboard.class, "RKUMAR", "Pass@123"), open(MainDashboardActivity.class, "PNAIR", "Nair!777")}) {
            home.onBackPressed();
            shadowOf(getMainLooper()).idle();
            assertEquals("Press back again to exit.", ShadowToast.getTextOfLatestToast());
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
            home.onBackPressed();
            assertFalse(home.isFinishing());
            home.onBackPressed();
            assertTrue(home.isFinishing());
        }
    }

    /** The dashboard that sign-in starts for the user. */
    private static <T extends Activity> T open(Class<T> type, String userId, String password) {
        T home = Robolectric.buildActivity(type, TestBackend.signIn(userId, password)).setup().get();
        shadowOf(getMainLooper()).idle();
        return home;
    }

    /** Taps the drawer entry with the menu id. */
    private static void drawerItem(Activity home, int menuId) {
        ExpandableListView menu = home.findViewById(R.id.lv_menu);
        ExpandableListAdapter adapter = menu.getExpandableListAdapter();
        for (int group = 0; group < adapter.getGroupCount(); group++) {
            if (adapter.getGroupId(group) == menuId) {
                menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), menuId);
                shadowOf(getMainLooper()).idle();
                return;
            }
        }
        fail("no drawer entry " + menuId);
    }

    private static ResolveInfo resolveInfo(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        return info;
    }

    /** Logout ended: preferences cleared, e-mail sign-in on a new task, the dashboard closed. */
    private static void signedOut(Activity home) {
        Intent started = TestBackend.nextStarted(home);
        assertEquals(EmailLoginActivity.class.getName(), started.getComponent().getClassName());
        int taskFlags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(taskFlags, started.getFlags() & taskFlags);
        assertEquals("", home.getSharedPreferences("logininfo.prefs", Context.MODE_PRIVATE).getString("empType", null));
        assertTrue(home.isFinishing());
    }
}
