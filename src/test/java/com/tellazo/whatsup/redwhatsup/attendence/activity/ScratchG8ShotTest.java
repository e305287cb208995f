package com.tellazo.whatsup.redwhatsup.attendence.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.TestBackend;
import com.tellazo.whatsup.redwhatsup.activitylog.activity.ActivityLog;
import com.tellazo.whatsup.redwhatsup.seatbooking.activity.SeatsBookingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchG8ShotTest {
    private static void shot(Activity a, String name) throws Exception {
        View v = a.getWindow().getDecorView();
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 1280);
        Bitmap b = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/g8shots/" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void shots() throws Exception {
        TestBackend.start();
        TestBackend.placeDevice();
        TestBackend.signIn("RKUMAR", "Pass@123");
        TimeActivity t = Robolectric.buildActivity(TimeActivity.class, new Intent(RuntimeEnvironment.getApplication(), TimeActivity.class)).setup().get();
        TestBackend.await(() -> ((TextView) t.findViewById(R.id.btn_check_in_out)).getText().toString().equals("CHECK IN"));
        shot(t, "time");
        SeatsBookingActivity s = Robolectric.buildActivity(SeatsBookingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SeatsBookingActivity.class)).setup().get();
        TestBackend.await(() -> ((androidx.recyclerview.widget.RecyclerView) s.findViewById(R.id.seatHistoryList)).getAdapter() != null);
        shot(s, "seats");
        ActivityLog l = Robolectric.buildActivity(ActivityLog.class, new Intent(RuntimeEnvironment.getApplication(), ActivityLog.class)).setup().get();
        shot(l, "log");
    }
}
