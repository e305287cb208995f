package com.tellazo.whatsup.redwhatsup.customerstatus.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.TestBackend;
import com.tellazo.whatsup.redwhatsup.activitylog.activity.CustomerSelection;
import com.tellazo.whatsup.redwhatsup.dashboard.activity.CustomerSearchSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomerStatusTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.placeDevice();
    }

    @Test
    public void unblockingABlockedEntryReloadsTheListWithItOpen() {
        // Drawer item 16, code "C100", branch position 0 (MUM1). The second row of that result is
        // C10002.
        CustomerSelection selection = Robolectric.buildActivity(CustomerSelection.class,
                CustomerSearchSteps.selection(16, "C100", 0)).setup().get();
        ((RecyclerView) selection.findViewById(R.id.rv_customer_select)).getChildAt(1).performClick();
        CustomerStatus screen = Robolectric.buildActivity(CustomerStatus.class, shadowOf(selection).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_customer_status);
        // C10002 has exactly two block entries, and the first is blocked.
        TestBackend.await(() -> list.getChildCount() == 2);
        assertEquals("Bluewave Systems", text(screen.getWindow().getDecorView(), R.id.tv_cs_customer_name));
        assertEquals("Blocked", text(list.getChildAt(0), R.id.lbl_status));

        list.getChildAt(0).performClick();
        // Tapping a blocked entry asks for confirmation in a dialog titled with the block id.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Block ID : 01", text(confirm.getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Unblocking reloads the whole list. Only the confirmed entry turns OPEN, and the second
        // one stays blocked.
        TestBackend.await(() -> list.getChildCount() == 2 && "OPEN".equals(text(list.getChildAt(0), R.id.lbl_status)));
        assertEquals("Customer C10002 successfully unblocked (Credit limit exceeded).", ShadowToast.getTextOfLatestToast());
        assertEquals("Blocked", text(list.getChildAt(1), R.id.lbl_status));

        // An OPEN entry raises no dialog, so the latest dialog is still the same object after the
        // tap.
        Dialog latest = ShadowDialog.getLatestDialog();
        list.getChildAt(0).performClick();
        assertSame(latest, ShadowDialog.getLatestDialog());
    }

    @Test
    public void noBlocksShowsTheEmptyStateAndNoNetworkOffersRetry() {
        // start() bypasses the dashboard, so the session has to be created here first.
        TestBackend.signIn(CustomerSearchSteps.USER, CustomerSearchSteps.PASSWORD);
        CustomerStatus screen = start("C10001");
        View noData = screen.findViewById(R.id.cl_no_data);
        TestBackend.await(noData::isShown);
        assertEquals(screen.getString(R.string.no_data_title), text(noData, R.id.lbl_text1));
        // With data unavailable the empty-state button reads Back; offline it reads Retry.
        assertEquals("Back", text(noData, R.id.btn_no_data_back));

        ConnectivityManager connectivity = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CustomerStatus offline = start("C10002");
        assertEquals(offline.getString(R.string.whoops), text(offline.findViewById(R.id.cl_no_data), R.id.lbl_text1));
        assertEquals("Retry", text(offline.findViewById(R.id.cl_no_data), R.id.btn_no_data_back));
    }

    private static CustomerStatus start(String customerCode) {
        // The component is named explicitly by package and class because this intent has no
        // context to build it from.
        return Robolectric.buildActivity(CustomerStatus.class,
                new Intent().setClassName("com.tellazo.whatsup", CustomerStatus.class.getName()).putExtra("CustomerCode", customerCode))
                .setup().get();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
