package com.tellazo.whatsup.redwhatsup.dashboard.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchG2Test {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.placeDevice();
    }

    static void save(Activity a, String name) throws Exception {
        View screen = a.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("/tmp/g2-" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) sb.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    Intent level(Intent in, Class<? extends Activity> c, String name) throws Exception {
        Activity a = Robolectric.buildActivity(c, in).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_report);
        long end = System.currentTimeMillis() + 5000;
        TestBackend.await(() -> (rv.getAdapter() != null && rv.getChildCount() > 0) || System.currentTimeMillis() > end);
        System.out.println("=== " + name + " items=" + (rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount()));
        System.out.println(texts(a.getWindow().getDecorView()));
        save(a, name);
        if (rv.getChildCount() == 0) return null;
        rv.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        System.out.println("next: " + next);
        return next;
    }

    @Test
    public void drill() throws Exception {
        Intent i = TestBackend.signIn("RKUMAR", "Pass@123");
        Dashboard d = Robolectric.buildActivity(Dashboard.class, i).setup().get();
        TestBackend.await(() -> d.findViewById(R.id.llv_dashboard).getVisibility() == View.VISIBLE);
        d.findViewById(R.id.llv_cur_year).performClick();
        TestBackend.await(() -> true);
        Intent n = shadowOf(d).getNextStartedActivity();
        System.out.println("from dash: " + n + " " + n.getExtras());
        Class<?>[] chain = {};
        String[] names = {"group", "sbu", "l3", "l4", "cust", "inv", "order"};
        for (int k = 0; k < names.length && n != null; k++) {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(n.getComponent().getClassName());
            System.out.println("class " + c.getSimpleName());
            if (k == 6) {
                Activity a = Robolectric.buildActivity(c, n).setup().get();
                Thread.sleep(1000);
                TestBackend.await(() -> true);
                System.out.println(texts(a.getWindow().getDecorView()));
                save(a, "order");
                break;
            }
            n = level(n, c, names[k]);
        }
    }

    static RecyclerView rv(Activity a, int id) { return a.findViewById(id); }

    static void scrollAll(RecyclerView r) throws Exception {
        for (int k = 0; k < 6; k++) {
            int before = r.getAdapter() == null ? 0 : r.getAdapter().getItemCount();
            r.scrollToPosition(before - 1);
            Thread.sleep(300);
            TestBackend.await(() -> true);
            Thread.sleep(300);
            TestBackend.await(() -> true);
            System.out.println("  after scroll items=" + r.getAdapter().getItemCount());
            if (r.getAdapter().getItemCount() == before) break;
        }
    }

    Activity show(Intent in, String name, int rvId) throws Exception {
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(in.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(c, in).setup().get();
        Thread.sleep(800);
        TestBackend.await(() -> true);
        Thread.sleep(800);
        TestBackend.await(() -> true);
        System.out.println("=== " + name + " " + c.getSimpleName() + " extras=" + in.getExtras());
        if (rvId != 0) {
            RecyclerView r = rv(a, rvId);
            System.out.println(" items=" + (r.getAdapter() == null ? -1 : r.getAdapter().getItemCount()));
            save(a, name);
            if (r.getAdapter() != null) scrollAll(r);
        } else save(a, name);
        System.out.println(texts(a.getWindow().getDecorView()));
        return a;
    }

    @Test
    public void others() throws Exception {
        Intent i = TestBackend.signIn("RKUMAR", "Pass@123");
        Dashboard d = Robolectric.buildActivity(Dashboard.class, i).setup().get();
        TestBackend.await(() -> d.findViewById(R.id.llv_dashboard).getVisibility() == View.VISIBLE);
        // J9
        d.findViewById(R.id.llv_quarterly).performClick();
        TestBackend.await(() -> true);
        android.app.Dialog dlg = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView lv = dlg.findViewById(R.id.lv_branch);
        System.out.println("branch dialog count " + lv.getAdapter().getCount());
        shadowOf(lv).performItemClick(0);
        Intent q = TestBackend.nextStarted(d);
        Activity g = show(q, "quarter", R.id.rv_report);
        g.findViewById(R.id.tv_qtr_menu).performClick();
        TestBackend.await(() -> true);
        android.app.Dialog qd = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("qdialog: " + texts(qd.getWindow().getDecorView()));
        qd.findViewById(R.id.q3).performClick();
        Thread.sleep(800);
        TestBackend.await(() -> true);
        System.out.println("after q3: " + texts(g.getWindow().getDecorView()));
        // J10
        d.findViewById(R.id.cv_target).performClick();
        TestBackend.await(() -> true);
        dlg = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        lv = dlg.findViewById(R.id.lv_branch);
        shadowOf(lv).performItemClick(0);
        Intent t = TestBackend.nextStarted(d);
        Activity tq = show(t, "targetq", 0);
        tq.findViewById(R.id.pc_q1).performClick();
        Intent td = TestBackend.nextStarted(tq);
        show(td, "targetd", R.id.rv_target_details);
        // J11 J12
        d.findViewById(R.id.dp_estimate).performClick();
        show(TestBackend.nextStarted(d), "daily", R.id.rv_daily_projection);
        d.findViewById(R.id.cv_w2).performClick();
        show(TestBackend.nextStarted(d), "weekly", R.id.rv_daily_projection);
        // orphans
        Intent o = new Intent(d, com.tellazo.whatsup.redwhatsup.salesdetails.activity.SalesDetailActivity.class);
        o.putExtra("mode", "MONTHLY"); o.putExtra("SalesOffice", "");
        show(o, "salesdetail", R.id.rv_sales_details);
        o = new Intent(d, com.tellazo.whatsup.redwhatsup.salesdetails.activity.YearlySales.class);
        o.putExtra("mode", "CUR_YEARLY"); o.putExtra("flag", "CUR_YEAR"); o.putExtra("SalesOffice", "");
        show(o, "yearly", R.id.rv_yearly_sales);
        o = new Intent(d, com.tellazo.whatsup.redwhatsup.salesdetails.activity.SalesReportActivity.class);
        o.putExtra("mode", "7"); o.putExtra("branch", "MUM1"); o.putExtra("code", "B102");
        show(o, "salesreport", R.id.rv_report);
    }

    @Test
    public void dashScreens() throws Exception {
        Intent i = TestBackend.signIn("RKUMAR", "Pass@123");
        Dashboard d = Robolectric.buildActivity(Dashboard.class, i).setup().get();
        TestBackend.await(() -> d.findViewById(R.id.llv_dashboard).getVisibility() == View.VISIBLE);
        Thread.sleep(2500);
        TestBackend.await(() -> true);
        save(d, "dash");
        int[] at = {1000, 600, 1200};
        for (int k = 0; k < 3; k++) {
            d.findViewById(R.id.nsv_dashboard).scrollBy(0, at[k]);
            TestBackend.await(() -> true);
            save(d, "dash" + (k + 1));
        }
        Intent m = TestBackend.signIn("PNAIR", "Nair!777");
        MainDashboardActivity md = Robolectric.buildActivity(MainDashboardActivity.class, m).setup().get();
        Thread.sleep(1500);
        TestBackend.await(() -> true);
        Thread.sleep(1500);
        TestBackend.await(() -> true);
        save(md, "main");
        ((View) md.findViewById(R.id.llv_dashboard_vscroll).getParent()).scrollBy(0, 1000);
        TestBackend.await(() -> true);
        save(md, "main2");
    }
}
