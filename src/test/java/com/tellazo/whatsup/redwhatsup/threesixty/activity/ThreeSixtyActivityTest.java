package com.tellazo.whatsup.redwhatsup.threesixty.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.TestBackend;
import com.tellazo.whatsup.redwhatsup.activitylog.activity.ActivityLogHistory;
import com.tellazo.whatsup.redwhatsup.activitylog.activity.CustomerSelection;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThreeSixtyActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.placeDevice();
    }

    @Test
    public void dashboardCardLeadsThroughCustomerSearchToTheCustomerHeaderAndItsTiles() {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, TestBackend.signIn("RKUMAR", "Pass@123")).setup().get();
        dashboard.findViewById(R.id.cv_360_view).performClick();
        // The reference to the search dialog is kept because opening the branch list puts another
        // dialog on top, and the later clicks must reach this one.
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.edt_partner_code)).setText("C10001");
        search.findViewById(R.id.tv_branch_selection).performClick();
        // The latest dialog is now the branch picker, not the search dialog.
        ListView branches = ShadowDialog.getLatestDialog().findViewById(R.id.lv_branch);
        // The branch is found by its "MUM1" ending, so the order of the list does not matter. The
        // loop has no bound: with no such entry it runs past the end of the adapter.
        int mumbai = 0;
        while (!String.valueOf(branches.getAdapter().getItem(mumbai)).endsWith("MUM1")) {
            mumbai++;
        }
        shadowOf(branches).performItemClick(mumbai);
        search.findViewById(R.id.btn_search_customer).performClick();
        Intent selection = TestBackend.nextStarted(dashboard);
        assertEquals(CustomerSelection.class.getName(), selection.getComponent().getClassName());
        assertEquals(100, selection.getIntExtra("action", 0));

        CustomerSelection customers = Robolectric.buildActivity(CustomerSelection.class, selection).setup().get();
        RecyclerView list = customers.findViewById(R.id.rv_customer_select);
        // A RecyclerView has no view holders until it is measured and laid out, and without them
        // findViewHolderForAdapterPosition gives null. 480 by 2000 is enough room for the first
        // row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent hub = TestBackend.nextStarted(customers);
        assertEquals(ThreeSixtyActivity.class.getName(), hub.getComponent().getClassName());

        ThreeSixtyActivity activity = Robolectric.buildActivity(ThreeSixtyActivity.class, hub).setup().get();
        TextView name = activity.findViewById(R.id.tv_name);
        // The hub header loads after setup, so the test waits until the name has text.
        TestBackend.await(() -> name.length() > 0);
        assertEquals("Apex Infotech Pvt Ltd", name.getText().toString());
        assertEquals("C10001", text(activity, R.id.tv_code));
        assertEquals("Active", text(activity, R.id.tv_status));
        // The credit limit is shown in full here, while SalesAnalysis shows the same limit as
        // 50.00 lakhs.
        assertEquals("5000000.00", text(activity, R.id.tv_credit_limit));
        assertTrue(Double.parseDouble(text(activity, R.id.tv_balance)) > 0);

        // tiles and screens are parallel arrays: tile i must open screen i, so reordering one
        // array without the other fails the test.
        int[] tiles = {R.id.iv_ageing, R.id.iv_sales, R.id.iv_key, R.id.iv_organization, R.id.iv_cover_cheque,
                R.id.iv_bounce_cheque, R.id.iv_customer_log, R.id.iv_partner_contact};
        Class<?>[] screens = {ThreeSixtyAgeingActivity.class, SalesAnalysis.class, ThreeSixtyKeyInfoActivity.class,
                OrganizationDetails.class, CoverChequeActivity.class, BounceChequeActivity.class, ActivityLogHistory.class,
                PartnerContactUpdate.class};
        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked on
            // its own. A tile that starts nothing gives null, and the next line then throws.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Every tile must pass the customer code on under the same extra name.
            assertEquals("C10001", started.getStringExtra("CustomerCode"));
        }
    }

    @Test
    public void customerActivityLogListsTheVisitsOfTheCustomer() {
        ThreeSixtyActivity activity = hub("C10007");
        activity.findViewById(R.id.iv_customer_log).performClick();
        ActivityLogHistory log = Robolectric.buildActivity(ActivityLogHistory.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView visits = log.findViewById(R.id.rv_visitlog_history);
        // The adapter is set only once the visits arrive; counting before then would fail on null.
        TestBackend.await(() -> visits.getAdapter() != null);
        assertEquals("CUSTOMER ACTIVITY LOG", text(log, R.id.toolbar_title));
        // Customer C10007 must have exactly two visits in the test data.
        assertEquals(2, visits.getAdapter().getItemCount());
    }

    @Test
    public void unknownCustomerKeepsTheHeaderEmptyAndKeyInformationClosed() {
        ThreeSixtyActivity activity = hub("Z99999");
        // The failure toast is the signal that the load for the unknown customer has finished.
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Unable to fetch user details.", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity, R.id.tv_name));
        // With no customer loaded, the key-information tile shows a toast and opens nothing, so no
        // intent is queued.
        activity.findViewById(R.id.iv_key).performClick();
        assertEquals("Key information not found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void typeTwoUserSeesNo360Card() {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, TestBackend.signIn("ASETH", "Seth#2024")).setup().get();
        // The card must be GONE for this user, not just INVISIBLE.
        assertEquals(View.GONE, dashboard.findViewById(R.id.cv_360_view).getVisibility());
    }

    private static ThreeSixtyActivity hub(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThreeSixtyActivity.class)
                .putExtra("CustomerCode", code);
        return Robolectric.buildActivity(ThreeSixtyActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
