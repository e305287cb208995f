package com.tellazo.whatsup.redwhatsup.salesdetails.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.TestBackend;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.redwhatsup.dashboard.activity.Dashboard;
import com.tellazo.whatsup.redwhatsup.orderstatus.activity.OrderStatusDetailActivity;
import com.tellazo.whatsup.redwhatsup.salesdetails.helper.QtHeadderServiceManager;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.QtHeadderListResponse;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.QuarterlySalesHeader;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.QuarterlySalesItem;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.SalesRequest;
import com.tellazo.whatsup.redwhatsup.salesreport.activity.GroupSalesReport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SalesDetailsScreensTest {

    private Dashboard home;

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.placeDevice();
        home = Robolectric.buildActivity(Dashboard.class, TestBackend.signIn("RKUMAR", "Pass@123")).setup().get();
        TestBackend.await(() -> home.findViewById(R.id.llv_dashboard).getVisibility() == View.VISIBLE);
    }

    @Test
    public void dailyProjectionPagesTheDayAndThePickerTakesNoFutureDate() {
        home.findViewById(R.id.dp_estimate).performClick();
        DailyProjectionActivity daily = open(DailyProjectionActivity.class, shadowOf(home).getNextStartedActivity());
        // The date label uses LocalDate's ISO form, for example 2024-03-05 style yyyy-MM-dd.
        assertEquals(LocalDate.now().toString(), text(daily, R.id.tv_date));
        RecyclerView list = pageAll(daily, R.id.rv_daily_projection);
        assertEquals(24, list.getAdapter().getItemCount());
        // The whole day's rows, after paging, must add up to the dashboard's daily estimate.
        assertEquals(amount(text(home.findViewById(R.id.dp_estimate), R.id.tv_tot_amt)), total(list, R.id.lbl_daily_projection));

        daily.findViewById(R.id.tv_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's maximum is in milliseconds, so it is reduced to a local calendar day; any
        // instant within today passes.
        assertEquals(LocalDate.now(), Instant.ofEpochMilli(picker.getDatePicker().getMaxDate()).atZone(ZoneId.systemDefault()).toLocalDate());
        pick(picker, LocalDate.now().minusDays(1));
        // Both the label and the row count are awaited, since the list reloads after the label
        // changes; yesterday gives 10 rows.
        TestBackend.await(() -> text(daily, R.id.tv_date).equals(LocalDate.now().minusDays(1).toString()) && list.getAdapter().getItemCount() == 10);

        daily.findViewById(R.id.tv_date).performClick();
        pick((DatePickerDialog) ShadowDialog.getLatestDialog(), LocalDate.now().minusDays(2));
        View noData = daily.findViewById(R.id.cl_no_data);
        // Two days back has no rows, so the empty view replaces the list.
        TestBackend.await(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals("There is no data for this date.\nTry another date.", text(noData, R.id.lbl_text2));
    }

    @Test
    public void weeklyProjectionShowsTheTappedWeeksTargetAndSalesUnderTheirLabels() {
        home.findViewById(R.id.cv_w2).performClick();
        WeeklyProjectionActivity weekly = open(WeeklyProjectionActivity.class, shadowOf(home).getNextStartedActivity());
        assertEquals("WEEK2 PROJECTION", text(weekly, R.id.toolbar_title));
        RecyclerView list = pageAll(weekly, R.id.rv_daily_projection);
        assertEquals(24, list.getAdapter().getItemCount());
        // Week 2's rows must sum to the week-2 column of the dashboard estimate card and, below,
        // of the achieved card.
        assertEquals(amount(text(home.findViewById(R.id.wp_estimate), R.id.tv_w2_amt)), total(list, R.id.lbl_weekly_target));
        assertEquals(amount(text(home.findViewById(R.id.wp_achieved), R.id.tv_w2_amt)), total(list, R.id.lbl_weekly_sales));
    }

    @Test
    public void monthlyAndCurrentYearDetailsAddUpToTheDashboardAndRowsOpenTheirReport() {
        Intent monthly = new Intent(home, SalesDetailActivity.class).putExtra("mode", "MONTHLY").putExtra("SalesOffice", "");
        SalesDetailActivity details = open(SalesDetailActivity.class, monthly);
        assertEquals("MONTHLY DETAILS", text(details, R.id.toolbar_title));
        RecyclerView list = pageAll(details, R.id.rv_sales_details);
        assertEquals(amount(text(home, R.id.lbl_month)), total(list, R.id.lbl_net_sales));
        opensReport(details, list, "2");

        Intent yearly = new Intent(home, YearlySales.class).putExtra("mode", "CUR_YEARLY").putExtra("flag", "CUR_YEAR").putExtra("SalesOffice", "");
        YearlySales year = open(YearlySales.class, yearly);
        assertEquals("CURRENT YEAR SALES", text(year, R.id.toolbar_title));
        list = pageAll(year, R.id.rv_yearly_sales);
        assertTrue(list.getAdapter().getItemCount() > 10);
        assertEquals(amount(text(home, R.id.lbl_cur_year)), total(list, R.id.lbl_an_sales));
        opensReport(year, list, "7");
    }

    @Test
    public void quarterlySalesShowsTheQuarterHeadersAndEachQuarterAddsUpToItsHeader() {
        ArrayList<QuarterlySalesHeader> headers = new ArrayList<>();
        QtHeadderServiceManager.getSalesDetailServiceManager(new SalesRequest("Rajesh Kumar", "", "", "", "10", "1"), home, new ServiceListener() {
            @Override
            public void onSuccess(Object response) {
                headers.addAll(((QtHeadderListResponse) response).getQuarterlySalesHeaders());
            }

            @Override
            public void onFailure(Object error) {
            }

            @Override
            public void onError() {
            }
        });
        // One header per quarter; the activity takes them as an extra, so they are fetched here
        // first.
        TestBackend.await(() -> headers.size() == 4);
        // The sales extra is empty, so every row the list shows comes from the screen's own
        // loading.
        Intent intent = new Intent(home, QuarterlySalesActivity.class).putExtra("headders", headers)
                .putExtra("sales", new ArrayList<QuarterlySalesItem>()).putExtra("sales_office", "").putExtra("total_pages", 1);
        QuarterlySalesActivity quarters = open(QuarterlySalesActivity.class, intent);
        // The third card, index 2, shows its header's sales text unchanged after "SALES : ".
        assertEquals("SALES : " + headers.get(2).getSales(), text(quarters.findViewById(R.id.cv_q3), R.id.tv_quarter_sales));
        RecyclerView list = pageAll(quarters, R.id.rv_quarterly_sales);
        // The screen opens on the first quarter, whose rows must sum to header 0.
        assertEquals(amount(headers.get(0).getSales()), total(list, R.id.lbl_net_sales));
        opensReport(quarters, list, "3");

        // the second quarter has sales unless it is still to come
        quarters.findViewById(R.id.cv_q2).performClick();
        TestBackend.await(() -> quarters.findViewById(R.id.shimmer_linear).getVisibility() != View.VISIBLE);
        // signum() tests for zero whatever the scale, so "0.00" counts as empty too; equals
        // against ZERO would not.
        if (amount(headers.get(1).getSales()).signum() == 0) {
            assertEquals(View.VISIBLE, quarters.findViewById(R.id.cl_no_data).getVisibility());
        } else {
            assertEquals(amount(headers.get(1).getSales()), total(pageAll(quarters, R.id.rv_quarterly_sales), R.id.lbl_net_sales));
        }
    }

    @Test
    public void salesReportListsTheBusinessInvoiceLinesAndARowOpensItsOrder() {
        Intent intent = new Intent(home, SalesReportActivity.class).putExtra("mode", "7").putExtra("branch", "MUM1").putExtra("code", "B102");
        SalesReportActivity report = open(SalesReportActivity.class, intent);
        assertEquals("CURRENT YEAR REPORT", text(report, R.id.toolbar_title));
        RecyclerView list = pageAll(report, R.id.rv_report);
        assertEquals("G1", text(report, R.id.lbl_grp_code));
        assertTrue(list.getAdapter().getItemCount() > 1);
        View first = row(list);
        first.performClick();
        Intent order = shadowOf(report).getNextStartedActivity();
        assertEquals(OrderStatusDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(text(first, R.id.lbl_inv_no), order.getStringExtra("order"));
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        // Runs work posted to the main looper during setup before the screen is returned.
        shadowOf(getMainLooper()).idle();
        return screen;
    }

    /** Waits for the list, then scrolls to its end until no further page comes. */
    private static RecyclerView pageAll(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        View progress = screen.findViewById(R.id.main_progress);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        int shown;
        // Scrolling to the last row may load another page. The loop repeats while a pass adds rows
        // and stops once one adds none.
        do {
            shown = list.getAdapter().getItemCount();
            // The wait above guarantees at least one row, so shown - 1 is never negative.
            list.scrollToPosition(shown - 1);
            shadowOf(getMainLooper()).idle();
            TestBackend.await(() -> progress.getVisibility() == View.GONE);
        } while (list.getAdapter().getItemCount() > shown);
        return list;
    }

    /** Taps the first row: the group report of the row's mode, business and branch opens. */
    private static void opensReport(Activity screen, RecyclerView list, String mode) {
        row(list).performClick();
        Intent report = shadowOf(screen).getNextStartedActivity();
        assertEquals(GroupSalesReport.class.getName(), report.getComponent().getClassName());
        assertEquals(mode, report.getStringExtra("mode"));
        // The code extra must equal the material group shown on the row that was tapped.
        assertEquals(text(row(list), R.id.lbl_mat_group), report.getStringExtra("code"));
    }

    private static void pick(DatePickerDialog picker, LocalDate day) {
        // DatePicker months are zero-based, so for example March (3) is passed as 2.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The sum of one amount over every row of the list, each bound as the list binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static BigDecimal total(RecyclerView list, int amountId) {
        RecyclerView.Adapter adapter = list.getAdapter();
        BigDecimal sum = BigDecimal.ZERO;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each row is bound into a fresh holder, so rows scrolled out of view are summed too,
            // with no layout needed.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            sum = sum.add(amount(text(holder.itemView, amountId)));
        }
        return sum;
    }

    private static BigDecimal amount(String text) {
        // Only the rupee sign and outer spaces are stripped; a grouping comma left in the label
        // would make BigDecimal throw NumberFormatException.
        return new BigDecimal(text.replace("₹", "").trim());
    }

    private static View row(RecyclerView list) {
        list.scrollToPosition(0);
        // Holders exist only after layout, so a fixed 480x800 measure and layout gives row 0 a
        // holder without drawing a window.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }
}
