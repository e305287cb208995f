package com.tellazo.whatsup.redwhatsup.orderstatus.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OrderStatusInfoTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.placeDevice();
    }

    private static OrderStatusInfo open(Intent intent) {
        OrderStatusInfo activity = Robolectric.buildActivity(OrderStatusInfo.class, intent).setup().get();
        RecyclerView stages = activity.findViewById(R.id.rv_status_list);
        // Either outcome ends the wait, so an unknown order does not block until a timeout.
        TestBackend.await(() -> stages.getAdapter() != null || activity.findViewById(R.id.cl_no_data).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void trackingByNumberListsTheStagesOfTheOrder() {
        // This reuses the dashboard dialog flow from the detail test, through the tracking entry.
        OrderStatusInfo activity = open(OrderStatusDetailActivityTest.enquire(18, "1000000121"));

        assertEquals("SALE ORDER NO : 1000000121", ((TextView) activity.findViewById(R.id.tv_sl_no)).getText().toString());
        RecyclerView stages = activity.findViewById(R.id.rv_status_list);
        assertEquals(2, stages.getAdapter().getItemCount());
        // Position 1 is the second stage. findViewByPosition gives null unless that row has been
        // laid out.
        View hold = stages.getLayoutManager().findViewByPosition(1);
        assertEquals("OEM/LFR Hold", ((TextView) hold.findViewById(R.id.tv_hold)).getText().toString());
        assertEquals("Pending", ((TextView) hold.findViewById(R.id.tv_hold_status)).getText().toString());
    }

    @Test
    public void unknownOrderShowsNoData() {
        OrderStatusInfo activity = open(new Intent(RuntimeEnvironment.getApplication(), OrderStatusInfo.class).putExtra("order", "1999999999"));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_no_data).getVisibility());
        assertEquals(activity.getString(R.string.no_data_title), ((TextView) activity.findViewById(R.id.lbl_text1)).getText().toString());
    }
}
