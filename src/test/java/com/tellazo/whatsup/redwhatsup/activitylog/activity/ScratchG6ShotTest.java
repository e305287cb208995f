package com.tellazo.whatsup.redwhatsup.activitylog.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.TestBackend;
import com.tellazo.whatsup.redwhatsup.customerinactive.activity.CustomerInActive;
import com.tellazo.whatsup.redwhatsup.customerstatus.activity.CustomerStatus;
import com.tellazo.whatsup.redwhatsup.dashboard.activity.CustomerSearchSteps;
import com.tellazo.whatsup.redwhatsup.dashboard.activity.Dashboard;
import com.tellazo.whatsup.redwhatsup.pincodesearch.activity.PincodeMapActivity;
import com.tellazo.whatsup.redwhatsup.questionnaire.activity.UserReview;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchG6ShotTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.placeDevice();
    }

    static void shot(View v, String name) throws Exception {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/g6-" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void shots() throws Exception {
        Dashboard d = CustomerSearchSteps.dashboard();
        Dialog dlg = CustomerSearchSteps.openSearch(d, 13);
        TestBackend.await(() -> true);
        shot(dlg.getWindow().getDecorView(), "dialog");
        CustomerSearchSteps.search(dlg, "C100", "", 0);
        Intent sel = TestBackend.nextStarted(d);
        CustomerSelection cs = Robolectric.buildActivity(CustomerSelection.class, sel).setup().get();
        RecyclerView rv = cs.findViewById(R.id.rv_customer_select);
        rv.scrollToPosition(2);
        TestBackend.await(() -> true);
        shot(cs.getWindow().getDecorView(), "selection");
        UserReview ur = Robolectric.buildActivity(UserReview.class, new Intent(cs, UserReview.class).putExtra("CustomerCode", "C10003")).setup().get();
        TestBackend.await(() -> ((RecyclerView) ur.findViewById(R.id.rv_user_form)).getAdapter() != null);
        TestBackend.await(() -> true);
        shot(ur.getWindow().getDecorView(), "review");
        CustomerStatus st = Robolectric.buildActivity(CustomerStatus.class, new Intent(cs, CustomerStatus.class).putExtra("CustomerCode", "C10002")).setup().get();
        TestBackend.await(() -> ((RecyclerView) st.findViewById(R.id.rv_customer_status)).getChildCount() > 0);
        shot(st.getWindow().getDecorView(), "status");
        CustomerInActive ia = Robolectric.buildActivity(CustomerInActive.class).setup().get();
        TestBackend.await(() -> ((RecyclerView) ia.findViewById(R.id.rv_cust_activity)).getChildCount() > 0);
        shot(ia.getWindow().getDecorView(), "inactive");
        PincodeMapActivity pm = Robolectric.buildActivity(PincodeMapActivity.class, new Intent(cs, PincodeMapActivity.class).putExtra("pincode", "400001").putExtra("lat", 18.9).putExtra("lng", 72.8)).setup().get();
        TestBackend.await(() -> ((RecyclerView) pm.findViewById(R.id.rv_pincode_partners)).getChildCount() > 0);
        shot(pm.getWindow().getDecorView(), "map");
    }
}
