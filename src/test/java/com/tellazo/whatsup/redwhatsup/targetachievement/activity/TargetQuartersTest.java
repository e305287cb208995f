package com.tellazo.whatsup.redwhatsup.targetachievement.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.TestBackend;
import com.tellazo.whatsup.backend.BackendStub;
import com.tellazo.whatsup.redwhatsup.dashboard.activity.Dashboard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TargetQuartersTest {

    private BackendStub stub;

    @Before
    public void setUp() {
        stub = TestBackend.start();
        TestBackend.placeDevice();
    }

    @Test
    public void quarterCardsShowTheBranchsTargetsABranchChangeReloadsAndACardPagesItsDetails() {
        Intent quarters = targetCard("RKUMAR", "Pass@123", 1);
        assertEquals("MUM1", quarters.getStringExtra("sales_office"));
        TargetQuarters screen = Robolectric.buildActivity(TargetQuarters.class, quarters).setup().get();
        TestBackend.await(() -> screen.findViewById(R.id.sv_content).getVisibility() == View.VISIBLE);
        assertEquals("₹ " + target("Q1", "MUM1"), text(screen.findViewById(R.id.pc_q1), R.id.tv_sales_target));
        assertEquals("₹ " + target("Q4", "MUM1"), text(screen.findViewById(R.id.pc_q4), R.id.tv_sales_target));

        screen.findViewById(R.id.tv_business).performClick();
        ListView branches = ShadowDialog.getLatestDialog().findViewById(R.id.lv_branch);
        shadowOf(branches).performItemClick(0);
        String all = "₹ " + target("Q1", "MUM1", "DEL1", "BLR1", "CHN1");
        TestBackend.await(() -> all.equals(text(screen.findViewById(R.id.pc_q1), R.id.tv_sales_target)));
        assertEquals("All", text(screen.findViewById(R.id.rl_business), R.id.tv_business));

        screen.findViewById(R.id.pc_q1).performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals("", details.getStringExtra("sales_office"));
        assertEquals("Q1", details.getStringExtra("quarter"));
        assertEquals(financialYear(), details.getStringExtra("financial_year"));
        TargetDetails list = Robolectric.buildActivity(TargetDetails.class, details).setup().get();
        RecyclerView cards = list.findViewById(R.id.rv_target_details);
        TestBackend.await(() -> cards.getAdapter() != null);
        for (int shown : new int[]{10, 20, 24}) {
            TestBackend.await(() -> cards.getAdapter().getItemCount() == shown);
            cards.scrollToPosition(shown - 1);
            shadowOf(getMainLooper()).idle();
        }
        TestBackend.await(() -> list.findViewById(R.id.main_progress).getVisibility() == View.GONE);
        assertEquals(24, cards.getAdapter().getItemCount());
        assertEquals(all, "₹ " + total(cards));
    }

    @Test
    public void aBranchWithoutTargetsShowsNoData() {
        TargetQuarters screen = Robolectric.buildActivity(TargetQuarters.class, targetCard("DSOUZA", "Souza@246", 2)).setup().get();
        View noData = screen.findViewById(R.id.cl_no_data);
        TestBackend.await(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals("No Data Available", text(noData, R.id.lbl_text1));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.sv_content).getVisibility());
    }

    /** Taps the dashboard's target card and picks a branch; returns the screen it starts. */
    private static Intent targetCard(String userId, String password, int branch) {
        Dashboard home = Robolectric.buildActivity(Dashboard.class, TestBackend.signIn(userId, password)).setup().get();
        TestBackend.await(() -> home.findViewById(R.id.cv_target).hasOnClickListeners());
        home.findViewById(R.id.cv_target).performClick();
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_branch)).performItemClick(branch);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(TargetQuarters.class.getName(), started.getComponent().getClassName());
        return started;
    }

    /** This financial year's target of a quarter over the branches, from the stand-in's data. */
    private String target(String quarter, String... branches) {
        List<String> offices = Arrays.asList(branches);
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : stub.table("targets")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("Quarter").getAsString().equals(quarter) && t.get("FYear").getAsString().equals(financialYear())
                    && offices.contains(t.get("SalesOffice").getAsString())) {
                sum = sum.add(t.get("TARGET").getAsBigDecimal());
            }
        }
        return sum.setScale(2).toPlainString();
    }

    /** The Indian financial year (April to March) of today, as "2024-25". */
    private static String financialYear() {
        LocalDate today = LocalDate.now();
        int start = today.getMonthValue() >= 4 ? today.getYear() : today.getYear() - 1;
        return start + "-" + String.format("%02d", (start + 1) % 100);
    }

    /** The sum of the rows' targets; each row's ring spans its target, or its achievement past it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String total(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        BigDecimal sum = BigDecimal.ZERO;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            BigDecimal target = new BigDecimal(text(holder.itemView, R.id.tv_sales_target).replace("₹", "").trim());
            BigDecimal achieved = new BigDecimal(text(holder.itemView, R.id.tv_sales_achievement).replace("₹", "").trim());
            PieDataSet ring = ((PieChart) holder.itemView.findViewById(R.id.pc_quarter)).getData().getDataSet();
            assertEquals(target.max(achieved).floatValue(), ring.getEntryForIndex(0).getValue() + ring.getEntryForIndex(1).getValue(), target.floatValue() / 1e6f);
            sum = sum.add(target);
        }
        return sum.toPlainString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
