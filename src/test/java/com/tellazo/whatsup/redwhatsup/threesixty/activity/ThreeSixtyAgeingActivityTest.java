package com.tellazo.whatsup.redwhatsup.threesixty.activity;

import android.content.Intent;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.TestBackend;
import com.tellazo.whatsup.redwhatsup.paymentdue.activity.PaymentDue2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThreeSixtyAgeingActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void ageingBarsAddUpAndATapOnABarOpensThePaymentDues() {
        ThreeSixtyAgeingActivity activity = start("C10001");
        BarChart chart = activity.findViewById(R.id.overdue_bar_chart);
        // The chart data is set only when the ageing response arrives; until then getData() is
        // null.
        TestBackend.await(() -> chart.getData() != null);

        TextView due = activity.findViewById(R.id.tv_overdue);
        // The "Not Yet Due" label is read as the first child of the row holding tv_overdue, so
        // this depends on the layout keeping that order.
        ViewGroup row = (ViewGroup) due.getParent();
        assertEquals("Not Yet Due", ((TextView) row.getChildAt(0)).getText().toString());
        // The not-yet-due amount and the five bars must add up to the outstanding balance. The 1.0
        // tolerance absorbs the rounding of each shown two-decimal amount.
        double total = amount(due);
        for (int i = 0; i < 5; i++) {
            total += chart.getData().getDataSet().getEntryForIndex(i).getY();
        }
        assertEquals(amount(activity.findViewById(R.id.tv_ost_bal)), total, 1.0);
        // Index 4 is the last bar, labelled ">120".
        assertEquals(">120", chart.getXAxis().getValueFormatter().getAxisLabel(4f, chart.getXAxis()));

        // The chart needs a real size before bar positions map to pixels, so it is measured and
        // laid out exactly at 480 by 400.
        chart.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 480, 400);
        PointF bar = chart.getEntryPoint(2);
        long now = SystemClock.uptimeMillis();
        // Pressing and releasing at the same point 50 ms apart is a tap on the third bar, at index
        // 2.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.x, bar.y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, bar.x, bar.y, 0));
        Intent dues = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentDue2.class.getName(), dues.getComponent().getClassName());
        assertEquals("C10001", dues.getStringExtra("CustomerCode"));
    }

    @Test
    public void unknownCustomerShowsTheNoDataView() {
        ThreeSixtyAgeingActivity activity = start("Z99999");
        TestBackend.await(() -> activity.findViewById(R.id.cl_no_data).getVisibility() == View.VISIBLE);
        // The content is hidden as INVISIBLE, not GONE, while the no-data view shows.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.llv_content).getVisibility());
        assertEquals("No Data Found", ((TextView) activity.findViewById(R.id.lbl_text1)).getText().toString());
    }

    private static ThreeSixtyAgeingActivity start(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThreeSixtyAgeingActivity.class).putExtra("CustomerCode", code);
        return Robolectric.buildActivity(ThreeSixtyAgeingActivity.class, intent).setup().get();
    }

    private static double amount(TextView view) {
        // The rupee sign and the space after it are stripped, because parseDouble accepts neither.
        return Double.parseDouble(view.getText().toString().replace("\u20B9", "").trim());
    }
}
