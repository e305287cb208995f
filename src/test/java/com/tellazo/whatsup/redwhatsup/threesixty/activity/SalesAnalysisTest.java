package com.tellazo.whatsup.redwhatsup.threesixty.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SalesAnalysisTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void sixMonthsOfSalesAndReversalsForTheCustomer() {
        SalesAnalysis activity = start("C10001");
        // The header fills in only after the customer data arrives, so the assertions below would
        // see empty text if they ran before this wait.
        TestBackend.await(() -> text(activity, R.id.tv_cust_name).length() > 0);
        assertEquals("Apex Infotech Pvt Ltd", text(activity, R.id.tv_cust_name));
        assertEquals("C10001 (MUM1)", text(activity, R.id.tv_cust_code));
        assertEquals("Platinum", text(activity, R.id.tv_partner_profile));
        // The limits are shown in lakhs behind the rupee sign: the 5000000.00 credit limit that
        // ThreeSixtyActivityTest reads for C10001 appears here as 50.00.
        assertEquals("\u20B9 50.00 (Lacs)", text(activity, R.id.tv_crd_limit));
        assertEquals("\u20B9 40.00 (Lacs)", text(activity, R.id.tv_ins_limit));
        int[] sales = {R.id.llh_sales1, R.id.llh_sales2, R.id.llh_sales3, R.id.llh_sales4, R.id.llh_sales5, R.id.llh_sales6};
        int[] reversals = {R.id.llh_r_sales1, R.id.llh_r_sales2, R.id.llh_r_sales3, R.id.llh_r_sales4, R.id.llh_r_sales5, R.id.llh_r_sales6};
        double total = 0;
        // The sales and reversal rows must both be labelled MONTH 1 to MONTH 6, in the order of
        // the id arrays above.
        for (int i = 0; i < 6; i++) {
            View sale = activity.findViewById(sales[i]);
            View reversal = activity.findViewById(reversals[i]);
            assertEquals("MONTH " + (i + 1), ((TextView) sale.findViewById(R.id.tv_label)).getText().toString());
            assertEquals("MONTH " + (i + 1), ((TextView) reversal.findViewById(R.id.tv_label)).getText().toString());
            // Each month adds its sales less its reversals, in lakhs; for example, 2.50 and 0.40
            // add 2.10.
            total += lakhs(sale) - lakhs(reversal);
        }
        assertTrue(total > 0);
    }

    @Test
    public void unknownCustomerAndNoNetworkShowTheirViews() {
        SalesAnalysis unknown = start("Z99999");
        TestBackend.await(() -> unknown.findViewById(R.id.cl_no_data).getVisibility() == View.VISIBLE);
        assertEquals(unknown.getString(R.string.no_data_title), text(unknown, R.id.lbl_text1));

        // The active network is set to null before the next activity starts, so that activity sees
        // no connection when it is created.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        SalesAnalysis offline = start("C10001");
        // There is no wait here: the offline view must already be showing once setup() returns.
        assertEquals(View.VISIBLE, offline.findViewById(R.id.cl_no_data).getVisibility());
        assertEquals(offline.getString(R.string.whoops), text(offline, R.id.lbl_text1));
        assertEquals("", text(offline, R.id.tv_cust_name));
    }

    /**
     * setup() takes the activity through create, start and resume. The screens read the customer
     * under the extra name "CustomerCode", which the hub is checked to forward.
     */
    private static SalesAnalysis start(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SalesAnalysis.class).putExtra("CustomerCode", code);
        return Robolectric.buildActivity(SalesAnalysis.class, intent).setup().get();
    }

    private static double lakhs(View row) {
        String value = ((TextView) row.findViewById(R.id.tv_value)).getText().toString();
        // Row values carry no rupee sign, unlike the limits in the header; with one, parseDouble
        // would throw. On failure, the message shows the raw text.
        assertTrue(value, value.endsWith(" (Lacs)"));
        return Double.parseDouble(value.replace(" (Lacs)", ""));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
