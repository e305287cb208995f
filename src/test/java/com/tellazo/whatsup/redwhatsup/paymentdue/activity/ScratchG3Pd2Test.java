package com.tellazo.whatsup.redwhatsup.paymentdue.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.TestBackend;
import com.tellazo.whatsup.redwhatsup.chequepending.activity.ChequePendingActivity;
import com.tellazo.whatsup.redwhatsup.creditsummary.activity.CreditSummary;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchG3Pd2Test {
    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.placeDevice();
        TestBackend.signIn("RKUMAR", "Pass@123");
    }

    static String t(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    static void png(Activity a, String name) throws Exception {
        View v = a.getWindow().getDecorView();
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        Bitmap b = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("/tmp/g3-" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }

    @Test
    public void old() throws Exception {
        for (String code : new String[]{"C10001", "C10011", "C10004"}) {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), PaymentDue.class).putExtra("CustomerCode", code);
            PaymentDue a = Robolectric.buildActivity(PaymentDue.class, i).setup().get();
            RecyclerView rv = a.findViewById(R.id.recycle_view_payment);
            TestBackend.await(() -> rv.getAdapter() != null || a.findViewById(R.id.cl_no_data).getVisibility() == View.VISIBLE);
            System.out.println(code + " old rows " + (rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount()) + " " + t(a, R.id.text_overall_amount) + " " + t(a, R.id.text_invoice_amount) + " nodata " + a.findViewById(R.id.cl_no_data).getVisibility());
            if (rv.getAdapter() != null) {
                rv.measure(0, 0); rv.layout(0, 0, 480, 800);
                rv.getChildAt(1).findViewById(R.id.totallayout).performClick();
                System.out.println("next " + shadowOf(a).getNextStartedActivity().getExtras());
                a.findViewById(R.id.total_layout).performClick();
                Intent n = shadowOf(a).getNextStartedActivity();
                System.out.println("total " + n.getExtras());
                PaymentCommitmentDue c = Robolectric.buildActivity(PaymentCommitmentDue.class, n).setup().get();
                TestBackend.await(() -> t(c, R.id.tv_totalinvoice).length() > 0);
                System.out.println("pcd " + t(c, R.id.tv_totalinvoice) + " " + c.findViewById(R.id.weeklayout).getVisibility());
                png(a, "old-" + code);
            }
        }
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PaymentDue2.class).putExtra("CustomerCode", "C10001");
        PaymentDue2 a = Robolectric.buildActivity(PaymentDue2.class, i).setup().get();
        TestBackend.await(() -> a.paymentData != null);
        png(a, "due2");
        a.findViewById(R.id.llv_headders).performClick();
        Intent n = shadowOf(a).getNextStartedActivity();
        System.out.println("hdr " + n.getExtras());
        PaymentCommitmentDue c = Robolectric.buildActivity(PaymentCommitmentDue.class, n).setup().get();
        TestBackend.await(() -> t(c, R.id.tv_totalinvoice).length() > 0);
        png(c, "pcd");
        c.findViewById(R.id.txt_collection_details).performClick();
        Intent l = shadowOf(c).getNextStartedActivity();
        System.out.println("coll " + l);
        PaymentCollectionList pl = Robolectric.buildActivity(PaymentCollectionList.class, l).setup().get();
        RecyclerView rv = pl.findViewById(R.id.rv_collection_details);
        rv.measure(0, 0); rv.layout(0, 0, 480, 800);
        System.out.println("coll rows " + rv.getAdapter().getItemCount());
        png(pl, "colllist");
        rv.getChildAt(1).performClick();
        PaymentCollectionDetails pd = Robolectric.buildActivity(PaymentCollectionDetails.class, shadowOf(pl).getNextStartedActivity()).setup().get();
        System.out.println("det " + t(pd, R.id.tv_exp_collection_amt) + " " + t(pd, R.id.tv_updated_on) + " " + t(pd, R.id.tv_updated_at) + " " + t(pd, R.id.tv_week) + " " + t(pd, R.id.tv_remarks));
        png(pd, "colldet");
        c.findViewById(R.id.txt_view_summary).performClick();
        InvoiceListActivity il = Robolectric.buildActivity(InvoiceListActivity.class, shadowOf(c).getNextStartedActivity()).setup().get();
        png(il, "invlist");
        ChequePendingActivity ch = Robolectric.buildActivity(ChequePendingActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChequePendingActivity.class).putExtra("CustomerCode", "C10001")).setup().get();
        TestBackend.await(() -> ((RecyclerView) ch.findViewById(R.id.cheques_recyclerView)).getAdapter() != null);
        png(ch, "cheques");
        CreditSummary cs = Robolectric.buildActivity(CreditSummary.class).setup().get();
        TestBackend.await(() -> ((RecyclerView) cs.findViewById(R.id.rv_credit_summary)).getAdapter() != null);
        png(cs, "credit");
    }
}
