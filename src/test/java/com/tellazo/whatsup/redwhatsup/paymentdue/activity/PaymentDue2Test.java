package com.tellazo.whatsup.redwhatsup.paymentdue.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.TestBackend;
import com.tellazo.whatsup.backend.BackendStub;
import com.tellazo.whatsup.redwhatsup.dashboard.activity.Dashboard;
import com.tellazo.whatsup.redwhatsup.orderstatus.activity.OrderStatusDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import static com.tellazo.whatsup.redwhatsup.paymentdue.activity.CommitmentSteps.pickDate;
import static com.tellazo.whatsup.redwhatsup.paymentdue.activity.CommitmentSteps.submitForSuccess;
import static com.tellazo.whatsup.redwhatsup.paymentdue.activity.CommitmentSteps.submitForToast;
import static com.tellazo.whatsup.redwhatsup.paymentdue.activity.CommitmentSteps.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaymentDue2Test {

    /**
     * The stub is kept so tests can check what the backend stored.
     */
    private BackendStub backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        TestBackend.placeDevice();
        TestBackend.signIn("RKUMAR", "Pass@123");
    }

    @Test
    public void aWeekOfDuesTakesACommitmentThatTheDuesThenShow() {
        PaymentDue2 dues = dues("C10001");
        // On this screen amounts show two decimals and no grouping. The commitment form uses
        // grouping commas instead.
        assertEquals("₹ 498500.00", text(dues, R.id.tv_over_due));
        assertEquals("₹ 1668500.00", text(dues, R.id.tv_outstanding));
        assertEquals("₹ 235000.00", text(dues, R.id.tv_exp_collection));
        assertEquals("₹ 85000.00", text(dues, R.id.cw2));

        PaymentCommitmentDue form = open(dues, R.id.llh_week2);
        assertEquals("Second Week", text(form, R.id.titleWeek));
        assertEquals("₹ 112,500", text(form, R.id.txt_week));
        assertEquals("Apex Infotech Pvt Ltd", text(form, R.id.txt_biz_desc));
        ((EditText) form.findViewById(R.id.ed_expectedValue)).setText("40000");
        ((EditText) form.findViewById(R.id.ed_remarks)).setText("Part payment by cheque");
        // The date is eight days from today, so it is always in the future.
        pickDate(form, 8);
        Dialog saved = submitForSuccess(form, R.id.btn_submit);
        assertEquals("RefNo : IC000003", text(saved.getWindow().getDecorView(), R.id.pre_ref_cont));
        saved.findViewById(R.id.pre_ref_btm).performClick();
        assertEquals(Dashboard.class.getName(), TestBackend.nextStarted(form).getComponent().getClassName());

        // Reloading shows the saved commitment. Expected collection goes from 235000 + 40000 =
        // 275000, and the second-week figure from 85000 + 40000 = 125000.
        dues = dues("C10001");
        assertEquals("₹ 275000.00", text(dues, R.id.tv_exp_collection));
        assertEquals("₹ 125000.00", text(dues, R.id.cw2));
    }

    @Test
    public void theFormRefusesAMissingZeroOrUnfinishedAmountOrAMissingDateAndTheServerAPastDate() {
        // Each toast names the first rule that fails. An empty amount is reported before a missing
        // date, and zero or "5000." is refused only once a date is set.
        PaymentCommitmentDue form = open(dues("C10001"), R.id.llh_week1);
        EditText amount = form.findViewById(R.id.ed_expectedValue);
        assertEquals("Enter the expected value ", submitForToast(form, R.id.btn_submit));
        amount.setText("5000");
        assertEquals("Please enter expected collection date.", submitForToast(form, R.id.btn_submit));
        pickDate(form, 5);
        amount.setText("0");
        assertEquals("You cannot have 0 Value.", submitForToast(form, R.id.btn_submit));
        amount.setText("5000.");
        assertEquals("Please enter the valid expected value.", submitForToast(form, R.id.btn_submit));
        amount.setText("5000");
        // A past date passes the form, and only the backend refuses it.
        pickDate(form, -1);
        assertEquals("Invoice Commitment Failed.", submitForToast(form, R.id.btn_submit));
        // The table still holds its starting two rows, so none of the refused submits stored
        // anything.
        assertEquals(2, backend.table("commitments").size());
    }

    @Test
    public void allWeeksOpenTheOverdueInvoicesAndTheCollectionDetails() {
        // The all-weeks header opens the form without the per-week section.
        PaymentCommitmentDue form = open(dues("C10001"), R.id.llv_headders);
        assertEquals(View.GONE, form.findViewById(R.id.weeklayout).getVisibility());

        form.findViewById(R.id.txt_view_summary).performClick();
        InvoiceListActivity invoices = Robolectric.buildActivity(InvoiceListActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        assertEquals("Apex Infotech Pvt Ltd", text(invoices, R.id.txt_cust_name));
        RecyclerView rows = invoices.findViewById(R.id.invoice_list);
        assertEquals(5, rows.getAdapter().getItemCount());
        // RecyclerView creates no child views until it is measured and laid out. Without this,
        // getChildAt returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        String first = text(rows.getChildAt(0), R.id.txt_invoice_no);
        rows.getChildAt(0).performClick();
        Intent order = shadowOf(invoices).getNextStartedActivity();
        assertEquals(OrderStatusDetailActivity.class.getName(), order.getComponent().getClassName());
        // An invoice row opens the order detail and passes its invoice number as the "order"
        // extra.
        assertEquals(first, order.getStringExtra("order"));

        form.findViewById(R.id.txt_collection_details).performClick();
        PaymentCollectionList collections = Robolectric.buildActivity(PaymentCollectionList.class, shadowOf(form).getNextStartedActivity()).setup().get();
        rows = collections.findViewById(R.id.rv_collection_details);
        assertEquals(2, rows.getAdapter().getItemCount());
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        rows.getChildAt(1).performClick();
        PaymentCollectionDetails one = Robolectric.buildActivity(PaymentCollectionDetails.class, shadowOf(collections).getNextStartedActivity()).setup().get();
        assertEquals("₹ 85000", text(one, R.id.tv_exp_collection_amt));
        // This date is computed from today, so the stub's collection row is expected to be dated
        // yesterday, in dd/MM/yyyy.
        assertEquals(LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), text(one, R.id.tv_updated_on));
        assertEquals("16:45", text(one, R.id.tv_updated_at));
        assertEquals("NEFT promised by accounts", text(one, R.id.tv_remarks));
    }

    @Test
    public void noDuesOrNoNetworkShowTheErrorPanel() {
        PaymentDue2 none = dues("C10004");
        assertEquals(View.VISIBLE, none.findViewById(R.id.cl_no_data).getVisibility());
        assertEquals(none.getString(R.string.no_data_title), text(none, R.id.lbl_text1));

        ConnectivityManager cm = (ConnectivityManager) none.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen shows the "whoops" text rather than the no-data title.
        shadowOf(cm).setActiveNetworkInfo(null);
        // This is built without the dues() wait, and the offline panel is asserted right after
        // setup.
        PaymentDue2 offline = Robolectric.buildActivity(PaymentDue2.class, duesIntent("C10001")).setup().get();
        assertEquals(View.VISIBLE, offline.findViewById(R.id.cl_no_data).getVisibility());
        assertEquals(offline.getString(R.string.whoops), text(offline, R.id.lbl_text1));
    }

    /** PaymentDue2 as a credit-summary row starts it, once the dues have loaded. */
    private static PaymentDue2 dues(String customerCode) {
        PaymentDue2 dues = Robolectric.buildActivity(PaymentDue2.class, duesIntent(customerCode)).setup().get();
        // The wait ends when paymentData is set or the no-data panel shows, so a customer with no
        // dues does not block.
        TestBackend.await(() -> dues.paymentData != null || dues.findViewById(R.id.cl_no_data).getVisibility() == View.VISIBLE);
        return dues;
    }

    private static Intent duesIntent(String customerCode) {
        return new Intent(RuntimeEnvironment.getApplication(), PaymentDue2.class).putExtra("CustomerCode", customerCode);
    }

    /** Taps a bucket and opens the commitment form it starts, once its totals have loaded. */
    private static PaymentCommitmentDue open(PaymentDue2 dues, int bucket) {
        dues.findViewById(bucket).performClick();
        PaymentCommitmentDue form = Robolectric.buildActivity(PaymentCommitmentDue.class, shadowOf(dues).getNextStartedActivity()).setup().get();
        // A filled invoice total is taken to mean the form's totals have loaded.
        TestBackend.await(() -> text(form, R.id.tv_totalinvoice).length() > 0);
        return form;
    }
}
