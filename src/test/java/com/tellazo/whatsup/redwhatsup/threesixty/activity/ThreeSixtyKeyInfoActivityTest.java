package com.tellazo.whatsup.redwhatsup.threesixty.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThreeSixtyKeyInfoActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void keyInformationFromTheHubAndItsProductSpreadPages() {
        Intent hubIntent = new Intent(RuntimeEnvironment.getApplication(), ThreeSixtyActivity.class).putExtra("CustomerCode", "C10001");
        ThreeSixtyActivity hub = Robolectric.buildActivity(ThreeSixtyActivity.class, hubIntent).setup().get();
        // The hub must finish loading before the key tile is tapped; otherwise it shows a toast
        // and starts nothing, as ThreeSixtyActivityTest checks for the unknown customer.
        TestBackend.await(() -> ((TextView) hub.findViewById(R.id.tv_name)).length() > 0);
        hub.findViewById(R.id.iv_key).performClick();
        ThreeSixtyKeyInfoActivity activity = Robolectric.buildActivity(ThreeSixtyKeyInfoActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();

        assertEquals("Apex Infotech Pvt Ltd", text(activity, R.id.tv_customer_name));
        assertEquals("5000000.00", text(activity, R.id.tv_cl_total));
        // The not-yet-due amount and the six overdue buckets must add up to the outstanding
        // balance, to within 0.01.
        double outstanding = number(activity, R.id.tv_outstanding_balance);
        double aged = number(activity, R.id.tv_not_yet_due);
        for (int id : new int[]{R.id.tv_1_to_7_days, R.id.tv_8_to_15_days, R.id.tv_16_to_30_days, R.id.tv_31_to_60_days,
                R.id.tv_61_to_120_days, R.id.tv_120_plus_days}) {
            aged += number(activity, id);
        }
        assertEquals(outstanding, aged, 0.01);
        // The last sale date must read as yyyy-MM-dd, for example 2024-03-31.
        assertTrue(text(activity, R.id.tv_last_sale_date).matches("\\d{4}-\\d{2}-\\d{2}"));

        activity.findViewById(R.id.iv_product_speed).performClick();
        // The product spread is found by the fragment tag "dialog", which must match the tag the
        // activity shows it under.
        TestBackend.await(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment spread = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        RecyclerView rows = spread.getDialog().findViewById(R.id.rv_list);
        // The list is laid out 3000 pixels tall so that rows can bind, and the count can be waited
        // on after layout.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 3000);
        TestBackend.await(() -> rows.getAdapter().getItemCount() > 11);
        assertEquals(1 + 16, rows.getAdapter().getItemCount());
    }

    @Test
    public void unknownCustomerShowsNoDataAndNoProductSpread() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThreeSixtyKeyInfoActivity.class).putExtra("CustomerCode", "Z99999");
        ThreeSixtyKeyInfoActivity activity = Robolectric.buildActivity(ThreeSixtyKeyInfoActivity.class, intent).setup().get();
        TestBackend.await(() -> activity.findViewById(R.id.cl_no_data).getVisibility() == View.VISIBLE);
        // The key-information content is hidden as INVISIBLE, not GONE, when no data comes back.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.scroll_key).getVisibility());

        activity.findViewById(R.id.iv_product_speed).performClick();
        // For an unknown customer, the product spread opens an AlertDialog instead of the
        // fragment. android.R.id.message is that dialog's message text view.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Product Spread not available for this customer.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static double number(Activity activity, int id) {
        return Double.parseDouble(text(activity, id));
    }
}
