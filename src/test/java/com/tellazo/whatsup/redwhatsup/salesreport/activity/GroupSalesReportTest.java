package com.tellazo.whatsup.redwhatsup.salesreport.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.TestBackend;
import com.tellazo.whatsup.redwhatsup.dashboard.activity.Dashboard;
import com.tellazo.whatsup.redwhatsup.orderstatus.activity.OrderStatusDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GroupSalesReportTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.placeDevice();
    }

    @Test
    public void salesRowsOpenTheirModeAndEachLevelSumsToTheRowAboveDownToTheOrder() {
        Dashboard home = dashboard("RKUMAR", "Pass@123");
        int[] rows = {R.id.llv_daily, R.id.llv_monthly, R.id.llv_prev_year, R.id.llv_cur_year};
        Intent report = null;
        for (int i = 0; i < rows.length; i++) {
            home.findViewById(rows[i]).performClick();
            report = shadowOf(home).getNextStartedActivity();
            assertEquals(new String[]{"1", "2", "8", "7"}[i], report.getStringExtra("mode"));
        }
        Activity invoices = drill(report, amount(home.findViewById(R.id.lbl_cur_year)), GroupSalesReport.class, SBUSalesReport.class,
                BusinessSalesReport.class, SalesOfficeReport.class, CustomerSalesReport.class, SalesDetailsReport.class);

        View invoice = row(invoices, 0);
        LocalDate date = LocalDate.parse(text(invoice, R.id.tv_inv_date), DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        assertFalse(date.isAfter(LocalDate.now()) || date.isBefore(LocalDate.now().minusYears(2)));
        invoice.performClick();
        Intent order = shadowOf(invoices).getNextStartedActivity();
        assertEquals(OrderStatusDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(text(invoice, R.id.tv_inv_no), order.getStringExtra("order"));

        shadowOf(invoices).clickMenuItem(1);
        Intent back = shadowOf(invoices).getNextStartedActivity();
        assertEquals(Dashboard.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Test
    public void typeTwoGoesThroughTheSalesOfficeBeforeTheBusiness() {
        Dashboard home = dashboard("ASETH", "Seth#2024");
        home.findViewById(R.id.llv_monthly).performClick();
        drill(shadowOf(home).getNextStartedActivity(), amount(home.findViewById(R.id.lbl_month)), GroupSalesReport.class,
                SBUSalesReport.class, SalesOfficeReport.class, BusinessSalesReport.class, CustomerSalesReport.class, SalesDetailsReport.class);
    }

    @Test
    public void quarterlyRowLoadsTheQuartersWhoseSalesMakeUpTheYear() {
        Dashboard home = dashboard("RKUMAR", "Pass@123");
        home.findViewById(R.id.llv_quarterly).performClick();
        ListView branches = ShadowDialog.getLatestDialog().findViewById(R.id.lv_branch);
        assertEquals(5, branches.getAdapter().getCount());
        shadowOf(branches).performItemClick(0);
        Intent report = TestBackend.nextStarted(home);
        assertEquals("3", report.getStringExtra("mode"));
        assertEquals(Arrays.asList("Q1", "Q2", "Q3", "Q4"), report.getSerializableExtra("quarters"));

        GroupSalesReport screen = (GroupSalesReport) open(report);
        assertEquals("Q1", text(screen.getWindow().getDecorView(), R.id.tv_qtr_menu));
        BigDecimal year = BigDecimal.ZERO;
        int[] cards = {R.id.q1, R.id.q2, R.id.q3, R.id.q4};
        for (int q = 0; q < cards.length; q++) {
            screen.findViewById(R.id.tv_qtr_menu).performClick();
            Dialog quarters = ShadowDialog.getLatestDialog();
            assertEquals(report.getStringArrayListExtra("years").get(q), text(quarters.findViewById(cards[q]), R.id.tv_quarter_label));
            quarters.findViewById(cards[q]).performClick();
            TestBackend.await(() -> screen.findViewById(R.id.shimmer_linear).getVisibility() != View.VISIBLE);
            assertEquals("Q" + (q + 1), text(screen.getWindow().getDecorView(), R.id.tv_qtr_menu));
            if (screen.findViewById(R.id.cl_no_data).getVisibility() != View.VISIBLE) {
                year = year.add(total(screen.findViewById(R.id.rv_report), R.id.tv_tot_sales));
            }
        }
        assertEquals(amount(home.findViewById(R.id.lbl_cur_year)), year);
    }

    @Test
    public void scrollingToTheEndOfTheInvoicesAppendsTheirSecondPage() {
        Dashboard home = dashboard("SMEHTA", "Mehta$55");
        home.findViewById(R.id.llv_daily).performClick();
        Activity customers = drill(shadowOf(home).getNextStartedActivity(), amount(home.findViewById(R.id.lbl_daily)), GroupSalesReport.class,
                SBUSalesReport.class, SalesOfficeReport.class, BusinessSalesReport.class, CustomerSalesReport.class);
        row(customers, 0).performClick();
        Activity invoices = open(shadowOf(customers).getNextStartedActivity());
        RecyclerView list = invoices.findViewById(R.id.rv_report);
        String first = text(row(invoices, 0), R.id.tv_inv_no);
        assertEquals(10, list.getAdapter().getItemCount());

        list.scrollToPosition(9);
        row(invoices, 9);
        TestBackend.await(() -> list.getAdapter().getItemCount() > 10);
        list.scrollToPosition(0);
        assertEquals(first, text(row(invoices, 0), R.id.tv_inv_no));
    }

    @Test
    public void theBranchPickedForTheQuarterNarrowsTheReportToIt() {
        Dashboard home = dashboard("RKUMAR", "Pass@123");
        home.findViewById(R.id.llv_quarterly).performClick();
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_branch)).performItemClick(1);
        Intent report = TestBackend.nextStarted(home);
        BigDecimal groups = total(open(report).findViewById(R.id.rv_report), R.id.tv_tot_sales);
        Activity offices = drill(report, groups, GroupSalesReport.class, SBUSalesReport.class, BusinessSalesReport.class, SalesOfficeReport.class);
        assertEquals(1, ((RecyclerView) offices.findViewById(R.id.rv_report)).getAdapter().getItemCount());
    }

    /**
     * Opens each report level in turn from the row above, checking that its rows add up to that
     * row's total; returns the last level.
     */
    private static Activity drill(Intent report, BigDecimal above, Class<?>... levels) {
        Activity screen = null;
        for (Class<?> level : levels) {
            assertEquals(level.getName(), report.getComponent().getClassName());
            screen = open(report);
            int totalId = level == SalesDetailsReport.class ? R.id.tv_sales_val : R.id.tv_tot_sales;
            RecyclerView list = screen.findViewById(R.id.rv_report);
            assertEquals(level.getSimpleName(), above, total(list, totalId));
            View first = row(screen, 0);
            above = amount(first.findViewById(totalId));
            if (level != SalesDetailsReport.class) {
                first.performClick();
                report = shadowOf(screen).getNextStartedActivity();
            }
        }
        return screen;
    }

    private static Dashboard dashboard(String userId, String password) {
        Dashboard home = Robolectric.buildActivity(Dashboard.class, TestBackend.signIn(userId, password)).setup().get();
        TestBackend.await(() -> home.findViewById(R.id.llv_dashboard).getVisibility() == View.VISIBLE);
        return home;
    }

    private static Activity open(Intent report) {
        Activity screen;
        try {
            screen = Robolectric.buildActivity(Class.forName(report.getComponent().getClassName()).asSubclass(Activity.class), report).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        RecyclerView list = screen.findViewById(R.id.rv_report);
        TestBackend.await(() -> list.getAdapter() != null);
        return screen;
    }

    /** The sum of one amount over every row of the list, each bound as the list binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static BigDecimal total(RecyclerView list, int amountId) {
        RecyclerView.Adapter adapter = list.getAdapter();
        BigDecimal sum = BigDecimal.ZERO;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            sum = sum.add(amount(holder.itemView.findViewById(amountId)));
        }
        return sum;
    }

    private static BigDecimal amount(View label) {
        return new BigDecimal(((TextView) label).getText().toString().replace("₹", "").trim());
    }

    private static View row(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.rv_report);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
