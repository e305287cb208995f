package com.tellazo.whatsup.redwhatsup.chequepending.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.TestBackend;
import com.tellazo.whatsup.redwhatsup.login.activity.EmailLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Each test gets a fresh backend and a placed device before any screen is built. Signing in is
 * done inside the test because the chosen user decides what the backend answers.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentCommitmentSosTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.placeDevice();
    }

    @Test
    public void sosPopupOfABlockedPartnerClosesTheApp() {
        TestBackend.signIn("RKUMAR", "Pass@123");
        Intent pending = new Intent(RuntimeEnvironment.getApplication(), ChequePendingActivity.class).putExtra("CustomerCode", "C10011");
        ChequePendingActivity cheques = Robolectric.buildActivity(ChequePendingActivity.class, pending).setup().get();
        RecyclerView list = cheques.findViewById(R.id.cheques_recyclerView);
        // The cheque rows are bound asynchronously, so the row is tapped only once at least one
        // child exists.
        TestBackend.await(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.LL_recycleView).performClick();

        // The row tap only records an intent, so the payment screen is built by hand from the
        // intent that the cheque screen started.
        PaymentCommitment commitment = Robolectric.buildActivity(PaymentCommitment.class, TestBackend.nextStarted(cheques)).setup().get();
        commitment.findViewById(R.id.btn_submit_inv).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("Collections are on hold for this partner until KYC is complete.",
                ((TextView) popup.findViewById(R.id.lblMessage)).getText().toString());
        popup.findViewById(R.id.btnOk).performClick();

        Intent exit = TestBackend.nextStarted(commitment);
        assertEquals(EmailLoginActivity.class.getName(), exit.getComponent().getClassName());
        assertTrue(exit.getBooleanExtra("EXIT", false));
        // The intent is masked so that it may carry other flags; only these three have to be set.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        assertEquals(flags, exit.getFlags() & flags);
        assertTrue(commitment.isFinishing());
        // The login screen finishes as soon as it receives EXIT. This is how the popup ends up
        // closing the app.
        assertTrue(Robolectric.buildActivity(EmailLoginActivity.class, exit).setup().get().isFinishing());
    }
}
