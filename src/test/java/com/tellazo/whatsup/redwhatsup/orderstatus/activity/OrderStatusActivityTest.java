package com.tellazo.whatsup.redwhatsup.orderstatus.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.Locale;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderStatusActivityTest {

    private OrderStatusActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.placeDevice();
        TestBackend.signIn("RKUMAR", "Pass@123");
        // as CustomerSelectionAdapter starts it for action 5
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderStatusActivity.class).putExtra("CustomerCode", "C10001");
        activity = Robolectric.buildActivity(OrderStatusActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.deliverytatus_recyclerview);
        // The screen loads the last month's orders on open. Rows exist only once the adapter is
        // set.
        TestBackend.await(() -> list.getAdapter() != null);
    }

    @Test
    public void ordersOfTheLastMonthShowTheirStagesAndOpenTheDetail() {
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("1000000101", text(first, R.id.txt_orderNum));
        assertEquals("Invoiced", text(first, R.id.order_status));
        // Amounts show the rupee sign and thousands grouping: 498000 becomes "₹ 498,000".
        assertEquals("₹ 498,000", text(first, R.id.txt_totalAmount));
        // Stage labels are dark up to the stage reached and white beyond it. The invoiced order
        // has reached stage 3, the held order stage 1.
        int reached = ContextCompat.getColor(activity, R.color.new_black_light), ahead = ContextCompat.getColor(activity, R.color.white);
        assertEquals(reached, ((TextView) first.findViewById(R.id.statusText3)).getCurrentTextColor());
        assertEquals(ahead, ((TextView) first.findViewById(R.id.statusText4)).getCurrentTextColor());
        View held = list.getLayoutManager().findViewByPosition(1);
        assertEquals("Business Hold", text(held, R.id.order_status));
        assertEquals(reached, ((TextView) held.findViewById(R.id.statusText1)).getCurrentTextColor());
        assertEquals(ahead, ((TextView) held.findViewById(R.id.statusText2)).getCurrentTextColor());

        first.findViewById(R.id.order_card).performClick();
        Intent detail = TestBackend.nextStarted(activity);
        assertEquals(OrderStatusDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1000000101", detail.getStringExtra("order"));
    }

    @Test
    public void chosenRangeIsPagedToTheLastPageAndToDateCannotPrecedeFromDate() {
        // 170 days back, with the to date left empty.
        LocalDate from = LocalDate.now().minusDays(170);
        pick(R.id.frmDt, from);
        assertEquals("", text(activity.getWindow().getDecorView(), R.id.toDt));
        assertFalse(activity.findViewById(R.id.btn_submit).isEnabled());
        // performClick runs the listener even on a disabled button, so the toast is still checked.
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please select to date", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.toDt).performClick();
        DatePickerDialog to = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The to picker's minimum is the chosen from date. Pressing OK accepts the picker's preset
        // date.
        assertEquals(from.toString(), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(to.getDatePicker().getMinDate())));
        to.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.btn_submit).isEnabled());
        activity.findViewById(R.id.btn_submit).performClick();
        // The range holds 13 orders: 10 on the first page, and scrolling to row 9 loads the last
        // 3.
        TestBackend.await(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 13);
        // Scrolling to the last row must not load anything more: the count stays at 13.
        list.scrollToPosition(12);
        TestBackend.await(() -> activity.findViewById(R.id.main_progress).getVisibility() == View.GONE);
        assertEquals(13, list.getAdapter().getItemCount());
    }

    @Test
    public void emptyRangeAndNoNetworkShowTheNoDataPanel() {
        // Nothing falls between 60 and 40 days back.
        search(LocalDate.now().minusDays(60), LocalDate.now().minusDays(40));
        TestBackend.await(() -> activity.findViewById(R.id.cl_no_data).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.no_data_title), text(activity.getWindow().getDecorView(), R.id.lbl_text1));

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline, the panel shows the whoops text instead of no_data_title, and does so without
        // waiting.
        shadowOf(cm).setActiveNetworkInfo(null);
        search(LocalDate.now().minusDays(10), LocalDate.now());
        assertEquals(activity.getString(R.string.whoops), text(activity.getWindow().getDecorView(), R.id.lbl_text1));
    }

    private void search(LocalDate from, LocalDate to) {
        pick(R.id.frmDt, from);
        pick(R.id.toDt, to);
        activity.findViewById(R.id.btn_submit).performClick();
    }

    private void pick(int field, LocalDate day) {
        activity.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // LocalDate months are 1-based and the picker's are 0-based.
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
