package com.tellazo.whatsup.redwhatsup.paymentdue.activity;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.TestBackend;
import com.tellazo.whatsup.backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.tellazo.whatsup.redwhatsup.paymentdue.activity.CommitmentSteps.pickDate;
import static com.tellazo.whatsup.redwhatsup.paymentdue.activity.CommitmentSteps.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaymentDueTest {

    @Test
    public void olderDuesOfABlockedPartnerPassTheFlagAndItsTotalsOpenTheSamePartner() {
        BackendStub backend = TestBackend.start();
        TestBackend.placeDevice();
        TestBackend.signIn("RKUMAR", "Pass@123");
        Intent byIntent = new Intent(RuntimeEnvironment.getApplication(), PaymentDue.class).putExtra("CustomerCode", "C10011");
        PaymentDue dues = Robolectric.buildActivity(PaymentDue.class, byIntent).setup().get();
        RecyclerView weeks = dues.findViewById(R.id.recycle_view_payment);
        // The weeks list gets its adapter only once the dues have loaded.
        TestBackend.await(() -> weeks.getAdapter() != null);
        assertEquals(5, weeks.getAdapter().getItemCount());
        assertEquals("₹ 150,000", text(dues, R.id.text_overall_amount));
        // Measuring and laying out the list creates the rows that getChildAt reads below.
        weeks.measure(0, 0);
        weeks.layout(0, 0, 480, 800);
        assertEquals("First Week", text(weeks.getChildAt(0), R.id.text_week_name));

        weeks.getChildAt(0).findViewById(R.id.totallayout).performClick();
        Intent week = shadowOf(dues).getNextStartedActivity();
        // The week is passed as the string "1", together with the partner's blocked flag and its
        // reason.
        assertEquals("1", week.getStringExtra("week"));
        assertEquals("Y", week.getStringExtra("sos_ststus"));
        assertEquals("Collections are on hold for this partner until KYC is complete.", week.getStringExtra("sos_description"));
        PaymentCommitmentDue form = Robolectric.buildActivity(PaymentCommitmentDue.class, week).setup().get();
        ((EditText) form.findViewById(R.id.ed_expectedValue)).setText("20000");
        pickDate(form, 3);
        // For a blocked partner, submit shows the reason in a dialog instead of saving. The table
        // stays at its two starting rows.
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals(week.getStringExtra("sos_description"), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.lblMessage));
        assertEquals(2, backend.table("commitments").size());

        // The overall total opens the form for the same partner, and its overdue matches the
        // 150,000 shown on the list.
        dues.findViewById(R.id.total_layout).performClick();
        PaymentCommitmentDue totals = Robolectric.buildActivity(PaymentCommitmentDue.class, shadowOf(dues).getNextStartedActivity()).setup().get();
        TestBackend.await(() -> text(totals, R.id.tv_totalinvoice).length() > 0);
        assertEquals("Kaveri Infosys", text(totals, R.id.txt_biz_desc));
        assertEquals("₹ 150,000", text(totals, R.id.tv_totaloverdue));
    }
}
