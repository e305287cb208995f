package com.tellazo.whatsup.redwhatsup.chequepending.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.TestBackend;
import com.tellazo.whatsup.backend.BackendStub;
import com.tellazo.whatsup.redwhatsup.orderstatus.activity.OrderStatusDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static android.os.Looper.getMainLooper;
import static com.tellazo.whatsup.redwhatsup.paymentdue.activity.CommitmentSteps.pickDate;
import static com.tellazo.whatsup.redwhatsup.paymentdue.activity.CommitmentSteps.submitForSuccess;
import static com.tellazo.whatsup.redwhatsup.paymentdue.activity.CommitmentSteps.submitForToast;
import static com.tellazo.whatsup.redwhatsup.paymentdue.activity.CommitmentSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChequePendingActivityTest {

    private BackendStub backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        TestBackend.placeDevice();
        TestBackend.signIn("RKUMAR", "Pass@123");
    }

    @Test
    public void pendingChequesTheirReportAndACommitmentForOneInvoice() throws Exception {
        ChequePendingActivity cheques = cheques("C10001");
        RecyclerView rows = cheques.findViewById(R.id.cheques_recyclerView);
        TestBackend.await(() -> rows.getAdapter() != null);
        assertEquals(5, rows.getAdapter().getItemCount());
        // Scrolling to the last of the 5 rows loads nothing more. The list fits in a single load
        // and the progress view is hidden.
        rows.scrollToPosition(4);
        shadowOf(getMainLooper()).idle();
        assertEquals(5, rows.getAdapter().getItemCount());
        assertEquals(View.GONE, cheques.findViewById(R.id.main_progress).getVisibility());

        cheques.findViewById(R.id.iv_info).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The reported path is relative to external storage, and the file name carries the
        // customer code.
        assertEquals("File downloaded to location \n redwhatsup/ChequePending_C10001.pdf",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));
        File report = new File(Environment.getExternalStorageDirectory(), "redwhatsup/ChequePending_C10001.pdf");
        // The file is decoded as ISO-8859-1 so each byte maps to exactly one char; only the "%PDF"
        // header is checked.
        assertTrue(new String(Files.readAllBytes(report.toPath()), "ISO-8859-1").startsWith("%PDF"));

        // Scroll back and idle so row 0 is bound again. findViewHolderForAdapterPosition returns
        // null for a row that is not laid out.
        rows.scrollToPosition(0);
        shadowOf(getMainLooper()).idle();
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("9100000006", text(first, R.id.tv_invoice_no));
        PaymentCommitment form = open(cheques, first);
        // Amounts are shown with a rupee sign and two decimals.
        assertEquals("₹ 498500.00", text(form, R.id.tv_invoiceValue));
        assertEquals("₹ 498500.00", text(form, R.id.tv_overdueAmt));

        form.findViewById(R.id.txt_view_details).performClick();
        Intent order = shadowOf(form).getNextStartedActivity();
        assertEquals(OrderStatusDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("9100000006", order.getStringExtra("order"));

        ((EditText) form.findViewById(R.id.ed_expectedValue)).setText("60000");
        pickDate(form, 4);
        Dialog saved = submitForSuccess(form, R.id.btn_submit_inv);
        // The stub already holds two commitments, so the new one is the third: index 2, reference
        // IC000003. The amount is stored exactly as typed.
        assertEquals("RefNo : IC000003", text(saved.getWindow().getDecorView(), R.id.pre_ref_cont));
        assertEquals("60000", backend.table("commitments").get(2).getAsJsonObject().get("Amount").getAsString());
    }

    @Test
    public void theFormRefusesAPastedEmptyZeroOrUnfinishedAmountAndAMissingDate() {
        ChequePendingActivity cheques = cheques("C10001");
        RecyclerView rows = cheques.findViewById(R.id.cheques_recyclerView);
        TestBackend.await(() -> rows.getChildCount() > 0);
        PaymentCommitment form = open(cheques, rows.getChildAt(0));
        EditText amount = form.findViewById(R.id.ed_expectedValue);

        ClipboardManager clipboard = (ClipboardManager) form.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("amount", "90000"));
        amount.requestFocus();
        // Pasting into the amount is refused: the menu action reports false and the field stays
        // empty.
        assertFalse(amount.onTextContextMenuItem(android.R.id.paste));
        assertEquals("", amount.getText().toString());
        // Checks run in this order: empty, zero, a trailing dot, then the missing date. Each call
        // fixes one field to reach the next message.
        assertEquals("Please Enter The Expected Value.", submitForToast(form, R.id.btn_submit_inv));

        amount.setText("0");
        assertEquals("You cannot have 0 Value.", submitForToast(form, R.id.btn_submit_inv));
        amount.setText("90000.");
        assertEquals("Please enter the valid expected value.", submitForToast(form, R.id.btn_submit_inv));
        amount.setText("90000");
        assertEquals("Please enter expected collection date.", submitForToast(form, R.id.btn_submit_inv));
        // No refused submission may add a commitment; the stub's two rows remain.
        assertEquals(2, backend.table("commitments").size());
    }

    @Test
    public void noPendingChequesNoNetworkAndTheDetailsScreen() {
        ChequePendingActivity none = cheques("C10004");
        View noData = none.findViewById(R.id.cl_no_data);
        TestBackend.await(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(none.getString(R.string.no_data_title), text(noData, R.id.lbl_text1));
        // With no cheques the report icon is INVISIBLE, which keeps its layout space, rather than
        // GONE.
        assertEquals(View.INVISIBLE, none.findViewById(R.id.iv_info).getVisibility());

        ConnectivityManager cm = (ConnectivityManager) none.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is dropped before the next screen is built, so its first load shows the
        // whoops message.
        shadowOf(cm).setActiveNetworkInfo(null);
        ChequePendingActivity offline = cheques("C10001");
        assertEquals(offline.getString(R.string.whoops), text(offline, R.id.lbl_text1));

        ChequePendingDetails details = Robolectric.buildActivity(ChequePendingDetails.class).setup().get();
        assertEquals("CHEQUEPENDING DETAILS", text(details, R.id.toolbar_title));
    }

    /** The pending-cheque screen as the customer search starts it for action 9. */
    private static ChequePendingActivity cheques(String customerCode) {
        Bundle b = new Bundle();
        b.putString("CustomerCode", customerCode);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChequePendingActivity.class).putExtras(b);
        return Robolectric.buildActivity(ChequePendingActivity.class, intent).setup().get();
    }

    private static PaymentCommitment open(ChequePendingActivity cheques, View row) {
        row.findViewById(R.id.LL_recycleView).performClick();
        // Build the form from the intent the row click started on the cheque screen.
        return Robolectric.buildActivity(PaymentCommitment.class, TestBackend.nextStarted(cheques)).setup().get();
    }
}
