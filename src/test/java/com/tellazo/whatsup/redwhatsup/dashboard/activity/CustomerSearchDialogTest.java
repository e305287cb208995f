package com.tellazo.whatsup.redwhatsup.dashboard.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.TestBackend;
import com.tellazo.whatsup.redwhatsup.activitylog.activity.CustomerSelection;
import com.tellazo.whatsup.redwhatsup.dashboard.model.CustomerSearch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomerSearchDialogTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.placeDevice();
    }

    @Test
    public void searchByCodeInABranchOpensCustomerSelection() {
        Dashboard dashboard = CustomerSearchSteps.dashboard();
        Dialog dialog = CustomerSearchSteps.openSearch(dashboard, 16);
        // A code search in branch position 1 (MUM2) hands over the first page of ten, beginning
        // with C10015.
        CustomerSearchSteps.search(dialog, "C100", "", 1);
        Intent started = TestBackend.nextStarted(dashboard);

        assertEquals(CustomerSelection.class.getName(), started.getComponent().getClassName());
        ArrayList<CustomerSearch> customers = (ArrayList<CustomerSearch>) started.getSerializableExtra("customers");
        assertEquals(10, customers.size());
        assertEquals("C10015", customers.get(0).getCUSTOMERCODE());
        assertEquals("MUM2", started.getStringExtra("brcode"));
        assertEquals("Mumbai South - MUM2", started.getStringExtra("brdesc"));
        // flag "1" marks a search by code; the name search below produces "2".
        assertEquals("1", started.getStringExtra("flag"));
        // The drawer's menu id is passed on to the next screen as "action".
        assertEquals(16, started.getIntExtra("action", 0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dialogRefusesWhatTheSearchRulesForbid() {
        Dashboard dashboard = CustomerSearchSteps.dashboard();
        Dialog dialog = CustomerSearchSteps.openSearch(dashboard, 5);

        // The checks run in this order: code and name given together, a code shorter than three
        // characters, and then no branch picked.
        CustomerSearchSteps.search(dialog, "C10", "Apex", -1);
        assertEquals("Please enter either Partner-Code or Partner-Name", ShadowToast.getTextOfLatestToast());
        CustomerSearchSteps.search(dialog, "C1", "", -1);
        assertEquals("Please enter atleast 3 characters", ShadowToast.getTextOfLatestToast());
        CustomerSearchSteps.search(dialog, "", "Apex", -1);
        assertEquals("Please Select Branch", ShadowToast.getTextOfLatestToast());

        // When nothing matches, the dialog stays open and no activity is started.
        CustomerSearchSteps.search(dialog, "", "Zenith", 0);
        TestBackend.await(() -> "No Records Found!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(dashboard).getNextStartedActivity());

        CustomerSearchSteps.search(dialog, "", "Apex", 0);
        Intent started = TestBackend.nextStarted(dashboard);
        assertEquals("2", started.getStringExtra("flag"));
        assertEquals(1, ((ArrayList<?>) started.getSerializableExtra("customers")).size());
    }

    @Test
    public void customerSearchActivityPagesTheSearchAndEndsWithoutResults() {
        // This search, from drawer item 5 in branch 1, has 12 results: a page of 10 and then 2
        // more.
        Intent selection = CustomerSearchSteps.selection(5, "C100", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerSearchActivity.class).putExtras(selection);
        CustomerSearchActivity activity = Robolectric.buildActivity(CustomerSearchActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_customer_search);
        assertEquals(10, list.getAdapter().getItemCount());

        list.scrollBy(0, 10000);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 12);
        list.scrollBy(0, 10000);
        TestBackend.await(() -> true);
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.main_progress).getVisibility());

        // Built without extras the activity has no customers, so it shows the toast and finishes
        // at once.
        CustomerSearchActivity empty = Robolectric.buildActivity(CustomerSearchActivity.class).setup().get();
        assertEquals("No Records Found!", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());
    }
}
