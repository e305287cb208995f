package com.tellazo.whatsup.redwhatsup.orderstatus.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ExpandableListView;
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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Each test starts the backend and places the device before any screen is built.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderStatusDetailActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.placeDevice();
    }

    /** Opens the dashboard drawer's number dialog (menu id 15 or 18) and submits each number in turn. */
    static Intent enquire(int menuId, String... numbers) {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, TestBackend.signIn("RKUMAR", "Pass@123")).setup().get();
        ExpandableListView menu = dashboard.findViewById(R.id.lv_menu);
        // The group is matched by its id, not its position. If no group carries the id, nothing is
        // clicked and the dialog read below is whatever was shown last.
        for (int p = 0; p < menu.getExpandableListAdapter().getGroupCount(); p++) {
            if (menu.getExpandableListAdapter().getGroupId(p) == menuId) {
                menu.performItemClick(null, p, menuId);
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // All numbers go through the same dialog in order. An empty one is refused with a toast
        // and leaves the dialog open for the next.
        for (String number : numbers) {
            ((TextView) dialog.findViewById(R.id.edt_order_no)).setText(number);
            dialog.findViewById(R.id.btn_submit).performClick();
        }
        return TestBackend.nextStarted(dashboard);
    }

    private static OrderStatusDetailActivity open(Intent intent) {
        OrderStatusDetailActivity activity = Robolectric.buildActivity(OrderStatusDetailActivity.class, intent).setup().get();
        // The hidden shimmer marks the end of loading, whether it ended with data or with the
        // no-data panel.
        TestBackend.await(() -> activity.findViewById(R.id.shimmer_linear).getVisibility() != View.VISIBLE);
        return activity;
    }

    @Test
    public void enquiryByNumberShowsTheOrderUnderItsHeadingsAndSavesTheInvoice() throws Exception {
        // The empty number goes in before the valid one, so its refusal toast is still the latest
        // one after the detail opens.
        OrderStatusDetailActivity activity = open(enquire(15, "", "1000000101"));
        assertEquals("Enter Invoice/Order number.", ShadowToast.getTextOfLatestToast());

        assertEquals("Invoiced", text(activity, R.id.text_status));
        assertEquals("9100000001", text(activity, R.id.txt_invoice_no));
        assertEquals("10, MG Road", text(activity, R.id.txt_billAddress2));
        assertEquals("Warehouse 3, Plot 34", text(activity, R.id.txt_shipAdress2));
        assertEquals("400004", text(activity, R.id.txt_shipAdress5));
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.detailOrder_Recyclerview)).getAdapter().getItemCount());
        // The detail shows the total with grouping commas and no decimals, for example 498,000.
        assertEquals("₹ 498,000", text(activity, R.id.txt_total_amount));

        View download = activity.findViewById(R.id.iv_info);
        assertEquals(View.VISIBLE, download.getVisibility());
        download.performClick();
        // The dialog message holds the saved path. Waiting for its suffix makes the file read
        // below happen after the write has finished.
        TestBackend.await(() -> ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null && ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.message)).getText().toString().endsWith("redwhatsup/1000000101.pdf"));
        File pdf = new File(Environment.getExternalStorageDirectory(), "redwhatsup/1000000101.pdf");
        // ISO-8859-1 maps each byte to one char, so the binary PDF decodes without errors and its
        // ASCII markers can be searched.
        String content = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(content.startsWith("%PDF") && content.contains("Invoice 9100000001"));
    }

    @Test
    public void unknownNumberShowsNoDataAndAHeldOrderOffersNoInvoice() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderStatusDetailActivity.class);
        // Each open copies the base intent, so the "order" extra of one screen never reaches the
        // other.
        OrderStatusDetailActivity unknown = open(new Intent(intent).putExtra("order", "1999999999"));
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.cl_no_data).getVisibility());
        assertEquals(unknown.getString(R.string.no_data_title), text(unknown, R.id.lbl_text1));

        OrderStatusDetailActivity held = open(new Intent(intent).putExtra("order", "1000000135"));
        assertEquals("Business Hold", text(held, R.id.text_status));
        // INVISIBLE, not GONE: the icon keeps its space in the layout but offers no download.
        assertEquals(View.INVISIBLE, held.findViewById(R.id.iv_info).getVisibility());
    }

    private static String text(OrderStatusDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
