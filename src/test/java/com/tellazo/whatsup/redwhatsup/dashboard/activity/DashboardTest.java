package com.tellazo.whatsup.redwhatsup.dashboard.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.TestBackend;
import com.tellazo.whatsup.backend.BackendStub;
import com.tellazo.whatsup.redwhatsup.activitylog.activity.ActivityLog;
import com.tellazo.whatsup.redwhatsup.dashboard.model.DrawerItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private static final List<String> ALL = Arrays.asList("MUM1", "DEL1", "BLR1", "CHN1");

    private BackendStub stub;

    @Before
    public void setUp() {
        stub = TestBackend.start();
        TestBackend.placeDevice();
    }

    @Test
    public void panelsShowTheUsersFiguresAndABranchOrAPullReloadsThem() throws Exception {
        Dashboard home = open("RKUMAR", "Pass@123");
        assertEquals("All", text(home, R.id.tv_business));
        assertEquals(todaysSales(ALL), text(home, R.id.lbl_daily));
        assertEquals(sum("projections", ALL, p -> p.get("PROJECTION")), text(home.findViewById(R.id.dp_estimate), R.id.tv_tot_amt));
        assertEquals(sum("weeklyTargets", ALL, w -> w.getAsJsonArray("Targets").get(0)), text(home.findViewById(R.id.wp_estimate), R.id.tv_w1_amt));
        assertEquals(5, ((BarChart) home.findViewById(R.id.credits_bar_chart)).getData().getEntryCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.cv_target).getVisibility());
        PieDataSet ring = ((PieChart) home.findViewById(R.id.pc_target)).getData().getDataSet();
        assertEquals(Math.max(quarterTarget(ALL) - ring.getEntryForIndex(1).getValue(), 0), ring.getEntryForIndex(0).getValue(), quarterTarget(ALL) / 1e6);

        home.findViewById(R.id.tv_business).performClick();
        assertEquals(5, pickBranch(1));
        TestBackend.await(() -> text(home, R.id.tv_business).equals("MUM1"));
        assertEquals(todaysSales(Arrays.asList("MUM1")), text(home, R.id.lbl_daily));

        SwipeRefreshLayout pull = home.findViewById(R.id.srl_dashboard);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        assertEquals(View.VISIBLE, home.findViewById(R.id.llv_dashboard).getVisibility());
        TestBackend.await(() -> !pull.isRefreshing());
        assertEquals("MUM1", text(home, R.id.tv_business));
        assertEquals(todaysSales(Arrays.asList("MUM1")), text(home, R.id.lbl_daily));
    }

    @Test
    public void aBranchWithoutDataShowsRetryAndOfflineRetryKeepsTheContent() {
        Dashboard home = open("DSOUZA", "Souza@246");
        home.findViewById(R.id.iv_business).performClick();
        assertEquals(3, pickBranch(2));
        View noData = home.findViewById(R.id.cl_no_data);
        TestBackend.await(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals("No sales data for this branch.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.llv_dashboard).getVisibility());
        TextView retry = home.findViewById(R.id.btn_no_data_back);
        assertEquals("Retry", retry.getText().toString());

        retry.performClick();
        TestBackend.await(() -> home.findViewById(R.id.llv_dashboard).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, noData.getVisibility());
        assertEquals("All", text(home, R.id.tv_business));

        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        home.findViewById(R.id.tv_business).performClick();
        pickBranch(1);
        shadowOf(getMainLooper()).idle();
        assertEquals("Please check your internet connection.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, home.findViewById(R.id.llv_dashboard).getVisibility());
    }

    @Test
    public void employeeTypesHideTheirPanelsAndMenus() {
        Dashboard type2 = open("ASETH", "Seth#2024");
        assertEquals(View.GONE, type2.findViewById(R.id.cv_360_view).getVisibility());
        assertFalse(type2.findViewById(R.id.tv_business).isEnabled());
        assertEquals(Arrays.asList(R.string.ord_clearance, R.string.m_ord_status, R.string.m_hlp_dsk, R.string.m_partner_reg,
                R.string.m_share, R.string.m_rate, R.string.m_logout), menu(type2));
        assertEquals(View.VISIBLE, type2.findViewById(R.id.llv_daily_projection).getVisibility());

        Dashboard type4 = open("SMEHTA", "Mehta$55");
        assertEquals(View.VISIBLE, type4.findViewById(R.id.cv_360_view).getVisibility());
        assertEquals(View.GONE, type4.findViewById(R.id.llv_daily_projection).getVisibility());
        assertEquals(View.GONE, type4.findViewById(R.id.llv_weekly_projection).getVisibility());
        assertFalse(menu(type4).contains(R.string.m_partner_reg));
        assertTrue(menu(type4).contains(R.string.pre_order));
    }

    @Test
    public void theActivityLogOpensOnceTheLocationItAsksForIsGranted() {
        Dashboard home = open("RKUMAR", "Pass@123");
        shadowOf(home.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        home.findViewById(R.id.cv_activity_log).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());

        shadowOf(home.getApplication()).grantPermissions(asked.requestedPermissions);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(ActivityLog.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** The dashboard that sign-in starts, after its first answer. */
    private static Dashboard open(String userId, String password) {
        Dashboard home = Robolectric.buildActivity(Dashboard.class, TestBackend.signIn(userId, password)).setup().get();
        TestBackend.await(() -> home.findViewById(R.id.sfl_dashboard).getVisibility() != View.VISIBLE);
        return home;
    }

    /** Picks an entry of the open branch dialog; returns how many entries it lists. */
    private static int pickBranch(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView branches = dialog.findViewById(R.id.lv_branch);
        int count = branches.getAdapter().getCount();
        shadowOf(branches).performItemClick(position);
        return count;
    }

    /** The drawer's entries as their label resources. */
    private static List<Integer> menu(Dashboard home) {
        ExpandableListAdapter adapter = ((ExpandableListView) home.findViewById(R.id.lv_menu)).getExpandableListAdapter();
        Map<String, Integer> labels = new HashMap<>();
        for (int id : new int[]{R.string.pre_order, R.string.ord_clearance, R.string.inactive_title, R.string.cst_status, R.string.m_orders,
                R.string.m_ord_inv_enq, R.string.m_ord_status, R.string.m_stk_enq, R.string.m_chq_pnd, R.string.m_hlp_dsk,
                R.string.m_partner_reg, R.string.m_quality, R.string.m_share, R.string.m_rate, R.string.m_logout}) {
            labels.put(home.getString(id), id);
        }
        List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            shown.add(labels.get(((DrawerItem) adapter.getGroup(i)).getItemName()));
        }
        return shown;
    }

    /** Today's invoiced sales less credit notes of the branches' customers, as the panel prints them. */
    private String todaysSales(List<String> branches) {
        Map<String, String> office = new HashMap<>();
        for (JsonElement c : stub.table("customers")) {
            office.put(c.getAsJsonObject().get("CUSTOMERCODE").getAsString(), c.getAsJsonObject().get("SalesOffice").getAsString());
        }
        double total = 0;
        for (JsonElement e : stub.table("sales")) {
            JsonObject line = e.getAsJsonObject();
            if (line.get("InvoiceDate").getAsString().equals(LocalDate.now().toString())
                    && branches.contains(office.get(line.get("CustomerCode").getAsString()))) {
                boolean credit = line.has("Credit") && line.get("Credit").getAsBoolean();
                total += (credit ? -1 : 1) * line.get("Amount").getAsDouble();
            }
        }
        return String.format(Locale.US, "%.2f", total);
    }

    private interface Value {
        JsonElement of(JsonObject row);
    }

    /** A value summed over this period's rows of a table for the branches (projections today, targets this month). */
    private String sum(String table, List<String> branches, Value value) {
        String today = LocalDate.now().toString(), month = today.substring(0, 7).replace("-", "");
        double total = 0;
        for (JsonElement e : stub.table(table)) {
            JsonObject row = e.getAsJsonObject();
            String when = row.has("Date") ? row.get("Date").getAsString() : row.get("Month").getAsString();
            if (branches.contains(row.get("SalesOffice").getAsString()) && (when.equals(today) || when.equals(month))) {
                total += value.of(row).getAsDouble();
            }
        }
        return String.format(Locale.US, "%.2f", total);
    }

    /** This quarter's target over the branches, quarters counted from April. */
    private double quarterTarget(List<String> branches) {
        LocalDate today = LocalDate.now();
        int start = today.getMonthValue() >= 4 ? today.getYear() : today.getYear() - 1;
        String year = start + "-" + String.format("%02d", (start + 1) % 100), quarter = "Q" + ((today.getMonthValue() + 8) % 12 / 3 + 1);
        double total = 0;
        for (JsonElement e : stub.table("targets")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("Quarter").getAsString().equals(quarter) && t.get("FYear").getAsString().equals(year)
                    && branches.contains(t.get("SalesOffice").getAsString())) {
                total += t.get("TARGET").getAsDouble();
            }
        }
        return total;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Dashboard home, int id) {
        return text(home.getWindow().getDecorView(), id);
    }
}
