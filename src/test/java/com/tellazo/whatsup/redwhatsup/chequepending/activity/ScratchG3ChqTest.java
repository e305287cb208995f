package com.tellazo.whatsup.redwhatsup.chequepending.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScratchG3ChqTest {
    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.placeDevice();
        TestBackend.signIn("RKUMAR", "Pass@123");
    }

    static String t(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    @Test
    public void cheques() {
        for (String code : new String[]{"C10001", "C10011"}) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ChequePendingActivity.class).putExtra("CustomerCode", code);
        ChequePendingActivity a = Robolectric.buildActivity(ChequePendingActivity.class, i).setup().get();
        RecyclerView rv = a.findViewById(R.id.cheques_recyclerView);
        TestBackend.await(() -> rv.getAdapter() != null);
        System.out.println("rows " + rv.getAdapter().getItemCount() + " childs " + rv.getChildCount());
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("rows " + rv.getAdapter().getItemCount());
        a.findViewById(R.id.iv_info).performClick();
        TestBackend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        System.out.println("dlg " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        File f = new File(Environment.getExternalStorageDirectory(), "redwhatsup/ChequePending_" + code + ".pdf");
        System.out.println("file " + f + " " + f.length());
        rv.getChildAt(0).findViewById(R.id.LL_recycleView).performClick();
        Intent n = TestBackend.nextStarted(a);
        System.out.println("next " + n.getExtras());
        PaymentCommitment c = Robolectric.buildActivity(PaymentCommitment.class, n).setup().get();
        System.out.println("pc " + t(c, R.id.txt_biz_desc) + " | " + t(c, R.id.tv_invoiceValue) + " | " + t(c, R.id.tv_overdueAmt));
        c.findViewById(R.id.txt_view_details).performClick();
        System.out.println("det " + shadowOf(c).getNextStartedActivity().getExtras());
        ((EditText) c.findViewById(R.id.ed_expectedValue)).setText("1000");
        c.findViewById(R.id.tv_exp_collection_date).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(2099, 0, 15);
        d.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        c.findViewById(R.id.btn_submit_inv).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != d || ShadowToast.getTextOfLatestToast() != null);
        System.out.println("after " + ShadowDialog.getLatestDialog() + " " + ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        }
    }
}
