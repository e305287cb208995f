package com.tellazo.whatsup.redwhatsup.customerinactive.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.TestBackend;
import com.tellazo.whatsup.redwhatsup.dashboard.activity.CustomerSearchSteps;
import com.tellazo.whatsup.redwhatsup.dashboard.activity.Dashboard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomerInActiveTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.placeDevice();
    }

    @Test
    public void drawerOpensTheInactiveCustomersPageByPage() {
        Dashboard dashboard = CustomerSearchSteps.dashboard();
        // Drawer item 11 is the one that starts the inactive customers screen.
        CustomerSearchSteps.openDrawerItem(dashboard, 11);
        CustomerInActive screen = Robolectric.buildActivity(CustomerInActive.class, TestBackend.nextStarted(dashboard)).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_cust_activity);
        TestBackend.await(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(10, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("C10004", text(first, R.id.tv_inactive_cust_code));
        assertEquals("MUM1", text(first, R.id.tv_inactive_sales_office));

        // Scrolling far past the end requests the next page: 10 + 3 = 13.
        list.scrollBy(0, 10000);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 13);
        list.scrollBy(0, 10000);
        // This gives the second scroll a chance to request a further page before the count is
        // checked. The count has to stay at 13.
        TestBackend.await(() -> true);
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.main_progress).getVisibility());
    }

    @Test
    public void emptyStateWithoutInactiveCustomersAndWithoutNetwork() {
        // This user has no inactive customers, so the screen ends in the empty state instead of a
        // list.
        TestBackend.signIn("NKAPOOR", "Kapoor#13");
        CustomerInActive screen = Robolectric.buildActivity(CustomerInActive.class).setup().get();
        View noData = screen.findViewById(R.id.cl_no_data);
        TestBackend.await(noData::isShown);
        assertEquals(screen.getString(R.string.no_data_title), text(noData, R.id.lbl_text1));

        ConnectivityManager connectivity = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The network is checked when the screen is created, so a new activity is built after the
        // network is removed.
        CustomerInActive offline = Robolectric.buildActivity(CustomerInActive.class).setup().get();
        assertEquals(offline.getString(R.string.whoops), text(offline.findViewById(R.id.cl_no_data), R.id.lbl_text1));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
