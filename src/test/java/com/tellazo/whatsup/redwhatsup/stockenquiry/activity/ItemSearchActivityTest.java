package com.tellazo.whatsup.redwhatsup.stockenquiry.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.TestBackend;
import com.tellazo.whatsup.redwhatsup.dashboard.activity.Dashboard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ItemSearchActivityTest {

    private ItemSearchActivity activity;
    private RecyclerView items;

    /** Opens item search from the dashboard drawer (menu id 6) as a user does. */
    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.placeDevice();
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, TestBackend.signIn("RKUMAR", "Pass@123")).setup().get();
        ExpandableListView menu = dashboard.findViewById(R.id.lv_menu);
        for (int p = 0; p < menu.getExpandableListAdapter().getGroupCount(); p++) {
            if (menu.getExpandableListAdapter().getGroupId(p) == 6) {
                menu.performItemClick(null, p, 6);
            }
        }
        activity = Robolectric.buildActivity(ItemSearchActivity.class, TestBackend.nextStarted(dashboard)).setup().get();
        items = activity.findViewById(R.id.rv_stock_enquiry);
        TestBackend.await(() -> text(activity.findViewById(R.id.tv_business)).equals("B101"));
    }

    @Test
    public void itemsOfTheChosenBusinessPageAndOpenTheStockPerPlant() {
        activity.findViewById(R.id.rl_business).performClick();
        ListView businesses = ShadowDialog.getLatestDialog().findViewById(R.id.lv_branch);
        assertEquals("Laptops", businesses.getItemAtPosition(1));
        businesses.performItemClick(null, 1, 1);
        assertEquals("B102", text(activity.findViewById(R.id.tv_business)));

        search("VP");
        TestBackend.await(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 10);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        items.scrollToPosition(9);
        TestBackend.await(() -> "Please check your internet connection.".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(cm).setActiveNetworkInfo(network);
        items.scrollToPosition(0);
        TestBackend.await(() -> items.getLayoutManager().findViewByPosition(0) != null);
        items.scrollToPosition(9);
        TestBackend.await(() -> items.getAdapter().getItemCount() == 12);
        items.scrollToPosition(11);
        TestBackend.await(() -> activity.findViewById(R.id.main_progress).getVisibility() == View.GONE);
        assertEquals(12, items.getAdapter().getItemCount());
        assertEquals("MAT00026", text(items.getLayoutManager().findViewByPosition(11).findViewById(R.id.lbl_item_code)));

        items.scrollToPosition(0);
        TestBackend.await(() -> items.getLayoutManager().findViewByPosition(0) != null);
        items.getLayoutManager().findViewByPosition(0).performClick();
        Intent started = TestBackend.nextStarted(activity);
        assertEquals("MAT00004", started.getStringExtra("materialcode"));
        StockEnquiry stock = Robolectric.buildActivity(StockEnquiry.class, started).setup().get();
        RecyclerView plants = stock.findViewById(R.id.rv_stock_enquiry);
        TestBackend.await(() -> plants.getAdapter() != null);
        assertEquals(4, plants.getAdapter().getItemCount());
        View row = plants.getLayoutManager().findViewByPosition(0);
        assertEquals("P100", text(row.findViewById(R.id.tv_pt_code)));
        assertEquals("Bhiwandi Distribution Centre", text(row.findViewById(R.id.tv_pt_desc)));
        assertEquals("SL03", text(row.findViewById(R.id.tv_st_loc)));
        assertEquals("7.00", text(row.findViewById(R.id.tv_av_stock)));

        ((TextView) stock.findViewById(R.id.edt_search_text)).setText("MAT00026");
        stock.findViewById(R.id.iv_search_code).performClick();
        TestBackend.await(() -> plants.getAdapter().getItemCount() == 2);
    }

    @Test
    public void noMatchingItemAndNoStockShowTheirMessages() {
        search("NOSUCHITEM");
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.lblMessage) != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.mc_src_err_msg), text(popup.findViewById(R.id.lblMessage)));
        popup.findViewById(R.id.btnOk).performClick();
        assertEquals("", text(activity.findViewById(R.id.edt_search_text)));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockEnquiry.class).putExtra("materialcode", "NOSUCHITEM");
        StockEnquiry stock = Robolectric.buildActivity(StockEnquiry.class, intent).setup().get();
        TestBackend.await(() -> stock.findViewById(R.id.cl_no_data).getVisibility() == View.VISIBLE);
        assertEquals("NO STOCK AVAILABLE", text(stock.findViewById(R.id.lbl_text1)));
    }

    private void search(String term) {
        ((TextView) activity.findViewById(R.id.edt_search_text)).setText(term);
        activity.findViewById(R.id.iv_search_code).performClick();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
