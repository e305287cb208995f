package com.tellazo.whatsup.redwhatsup.activitylog.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.TestBackend;
import com.tellazo.whatsup.redwhatsup.chequepending.activity.ChequePendingActivity;
import com.tellazo.whatsup.redwhatsup.customerstatus.activity.CustomerStatus;
import com.tellazo.whatsup.redwhatsup.dashboard.activity.CustomerSearchSteps;
import com.tellazo.whatsup.redwhatsup.dashboard.model.CustomerSearch;
import com.tellazo.whatsup.redwhatsup.orderstatus.activity.OrderStatusActivity;
import com.tellazo.whatsup.redwhatsup.preorder.activity.PreOrderAddress;
import com.tellazo.whatsup.redwhatsup.questionnaire.activity.UserReview;
import com.tellazo.whatsup.redwhatsup.threesixty.activity.ThreeSixtyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomerSelectionTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.placeDevice();
    }

    @Test
    public void listPagesOnScrollAndStopsAtTheLastPage() {
        CustomerSelection selection = Robolectric.buildActivity(CustomerSelection.class,
                CustomerSearchSteps.selection(100, "C100", 1)).setup().get();
        RecyclerView list = selection.findViewById(R.id.rv_customer_select);
        // The first page holds 10 of the stub's 12 matching customers. The other 2 arrive only
        // after scrolling.
        assertEquals(10, list.getAdapter().getItemCount());

        list.scrollBy(0, 10000);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 12);
        // A second scroll past the end must not load more. The count stays at 12 and the progress
        // view is gone.
        list.scrollBy(0, 10000);
        TestBackend.await(() -> true);
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals(View.GONE, selection.findViewById(R.id.main_progress).getVisibility());
    }

    @Test
    public void eachActionOpensItsScreenAndNoActionReturnsThePick() {
        Intent found = CustomerSearchSteps.selection(5, "C100", 1);
        Class<?>[] screens = {OrderStatusActivity.class, ChequePendingActivity.class, PreOrderAddress.class,
                UserReview.class, CustomerStatus.class, ThreeSixtyActivity.class};
        // Actions pair with screens by index: 5, 9, 10, 13 and 16 map to the first five screens,
        // and 100 opens ThreeSixtyActivity.
        int[] actions = {5, 9, 10, 13, 16, 100};
        for (int i = 0; i < actions.length; i++) {
            // Each round copies the base intent, so one round's "action" extra never carries into
            // the next.
            CustomerSelection selection = tapFirst(new Intent(found).putExtra("action", actions[i]));
            Intent started = shadowOf(selection).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals("C10015", started.getStringExtra("CustomerCode"));
            // Only action 10 also forwards the branch code, the branch description and the whole
            // selected customer.
            if (actions[i] == 10) {
                assertEquals("MUM2", started.getStringExtra("brcode"));
                assertEquals("Mumbai South - MUM2", started.getStringExtra("brdesc"));
                assertEquals("C10015", ((CustomerSearch) started.getSerializableExtra("selected_customers")).getCUSTOMERCODE());
            }
        }

        Intent fromActivityLog = new Intent(found);
        // With no action extra, as the activity log starts it, a tap returns the pick as RESULT_OK
        // and finishes instead of opening a screen.
        fromActivityLog.removeExtra("action");
        fromActivityLog.removeExtra("brdesc");
        CustomerSelection selection = tapFirst(fromActivityLog);
        assertEquals(Activity.RESULT_OK, shadowOf(selection).getResultCode());
        assertEquals("C10015", shadowOf(selection).getResultIntent().getStringExtra("customercode"));
        assertEquals("Oval Maidan Traders", shadowOf(selection).getResultIntent().getStringExtra("customername"));
        assertTrue(selection.isFinishing());
    }

    private static CustomerSelection tapFirst(Intent intent) {
        CustomerSelection selection = Robolectric.buildActivity(CustomerSelection.class, intent).setup().get();
        ((RecyclerView) selection.findViewById(R.id.rv_customer_select)).getChildAt(0).performClick();
        return selection;
    }
}
