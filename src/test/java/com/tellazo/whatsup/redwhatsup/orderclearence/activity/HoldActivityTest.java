package com.tellazo.whatsup.redwhatsup.orderclearence.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.TestBackend;
import com.tellazo.whatsup.backend.BackendStub;
import com.tellazo.whatsup.redwhatsup.dashboard.activity.Dashboard;
import com.tellazo.whatsup.redwhatsup.orderclearence.fragments.BranchFragment;
import com.tellazo.whatsup.redwhatsup.orderclearence.fragments.BusinessFragment;
import com.tellazo.whatsup.redwhatsup.orderclearence.fragments.CreditFragment;
import com.tellazo.whatsup.redwhatsup.orderclearence.fragments.OemFragment;
import com.tellazo.whatsup.redwhatsup.orderclearence.fragments.TaxFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HoldActivityTest {

    /**
     * Kept to read the "holds" table directly, checking what was stored rather than only what the
     * screen shows.
     */
    private BackendStub stub;

    @Before
    public void setUp() {
        stub = TestBackend.start();
        TestBackend.placeDevice();
    }

    @Test
    public void creditHoldApprovedFromTheDrawerLeavesTheList() {
        Dashboard home = Robolectric.buildActivity(Dashboard.class, TestBackend.signIn("RKUMAR", "Pass@123")).setup().get();
        // Child 2 of the order clearance group is CREDIT. The ids follow the flags order in the
        // drawer test.
        pickHold(home, 2);
        HoldActivity hold = Robolectric.buildActivity(HoldActivity.class, TestBackend.nextStarted(home)).setup().get();
        // Before a date range is chosen, the list shows a single row.
        TestBackend.await(() -> rows(hold) == 1);
        assertEquals("CREDIT HOLD", ((TextView) hold.findViewById(R.id.toolbar_title)).getText().toString());

        // Range: 30 days back to today.
        hold.findViewById(R.id.frmDt).performClick();
        pickDate(-30);
        hold.findViewById(R.id.toDt).performClick();
        pickDate(0);
        hold.findViewById(R.id.tv_search).performClick();
        // The first page holds 10 rows. nextPages then loads the rest of the range, 12 holds in
        // all.
        TestBackend.await(() -> rows(hold) == 10);
        List<String> shown = nextPages(hold, 12);
        // The top row is the order approved below, which must later vanish from the list.
        String order = shown.get(0);

        Intent details = openRow(hold, 0);
        HoldUpdateActivity update = Robolectric.buildActivity(HoldUpdateActivity.class, details).setup().get();
        assertTrue(fragment(update) instanceof CreditFragment);
        assertEquals("OrderNo : " + order, text(update.findViewById(R.id.tv_order_no)));
        ((EditText) update.findViewById(R.id.edt_reason)).setText("Cheque received");
        update.findViewById(R.id.btn_approve).performClick();
        awaitSuccessDialog();
        assertEquals("Credit Hold on order " + order + " approved and released.",
                text(ShadowDialog.getLatestDialog().findViewById(R.id.pre_ref_msg)));
        ShadowDialog.getLatestDialog().findViewById(R.id.pre_ref_btm).performClick();
        // Closing the success dialog finishes with RESULT_OK. HoldActivity takes this as the cue
        // to reload.
        assertTrue(update.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(update).getResultCode());

        // The two activities are built separately, so the result is handed to HoldActivity by
        // hand.
        shadowOf(hold).receiveResult(details, Activity.RESULT_OK, shadowOf(update).getResultIntent());
        // After the reload the first page is again 10 rows, and the range drops from 12 to 11
        // holds.
        TestBackend.await(() -> rows(hold) == 10 && !orders(hold).contains(order));
        assertFalse(nextPages(hold, 11).contains(order));
        // The stub records approval as status "A", with the typed reason.
        assertEquals("A", hold(order).get("Status").getAsString());
        assertEquals("Cheque received", hold(order).get("Reason").getAsString());
    }

    @Test
    public void dashboardDrawerOpensEachHoldOnlyWithItsTCode() {
        Dashboard home = Robolectric.buildActivity(Dashboard.class, TestBackend.signIn("RKUMAR", "Pass@123")).setup().get();
        // Both arrays are indexed by child id - 1: child 1 is BRANCH/ZSOHAPP and child 5 is
        // TAX/ZSOTAPP.
        String[] flags = {"BRANCH", "CREDIT", "BUSINESS", "LFR_OEM", "TAX"};
        String[] tcodes = {"ZSOHAPP", "ZSOCAPP", "ZSOBAPP", "ZSOLAPP", "ZSOTAPP"};
        for (int child = 1; child <= 5; child++) {
            pickHold(home, child);
            Intent started = TestBackend.nextStarted(home);
            assertEquals(HoldActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(flags[child - 1], started.getStringExtra("ORD_CLR"));
            assertEquals(tcodes[child - 1], started.getStringExtra("tcode"));
        }

        // VRAO holds none of the five T-codes. Each tap toasts a refusal naming the flag and
        // starts nothing.
        Dashboard refused = Robolectric.buildActivity(Dashboard.class, TestBackend.signIn("VRAO", "Rao@9090")).setup().get();
        for (int child = 1; child <= 5; child++) {
            String message = "You are not authorized to view " + flags[child - 1] + " HOLD";
            pickHold(refused, child);
            TestBackend.await(() -> message.equals(ShadowToast.getTextOfLatestToast()));
            assertNull(shadowOf(refused).getNextStartedActivity());
        }

        // The network check answers at once, with no await, before any T-code lookup.
        offline();
        pickHold(home, 1);
        assertEquals("Please check your internet connection.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void eachHoldTypeOpensItsFragmentAndIsRejectedAsThatType() {
        // Signs in only for the stored session. open() builds HoldActivity directly, skipping the
        // drawer.
        TestBackend.signIn("RKUMAR", "Pass@123");
        Object[][] cases = {
                {"BUSINESS", "1000000135", BusinessFragment.class, "Apex Infotech Pvt Ltd"},
                {"BRANCH", "1000000128", BranchFragment.class, "Horizon Peripherals"},
                {"CREDIT", "1000000122", CreditFragment.class, "Bluewave Systems"},
                {"LFR_OEM", "1000000121", OemFragment.class, "Apex Infotech Pvt Ltd"},
                {"TAX", "1000000125", TaxFragment.class, "Everest Traders"}};
        for (Object[] c : cases) {
            HoldActivity hold = open((String) c[0]);
            searchOrder(hold, (String) c[1]);
            TestBackend.await(() -> orders(hold).equals(Arrays.asList(c[1])));
            HoldUpdateActivity update = Robolectric.buildActivity(HoldUpdateActivity.class, openRow(hold, 0)).setup().get();
            assertEquals(c[2], fragment(update).getClass());
            assertEquals("OrderNo : " + c[1], text(update.findViewById(R.id.tv_order_no)));
            assertEquals(c[3], text(update.findViewById(R.id.tv_cust_name)));
            ((EditText) update.findViewById(R.id.edt_reason)).setText("Not justified");
            update.findViewById(R.id.btn_reject).performClick();
            awaitSuccessDialog();
            // Dismissed so that the next case's awaitSuccessDialog cannot pass on this stale
            // dialog.
            ShadowDialog.getLatestDialog().dismiss();
            assertEquals("R", hold((String) c[1]).get("Status").getAsString());
        }
    }

    @Test
    public void searchFollowsTheDateAndOrderNumberRules() {
        TestBackend.signIn("RKUMAR", "Pass@123");
        HoldActivity hold = open("BRANCH");
        TestBackend.await(() -> rows(hold) == 1);

        // 9 digits are refused before any request. A 10-digit order with no hold shows the no-data
        // panel.
        searchOrder(hold, "100000012");
        assertEquals("Order Number must be 10 characters long.", ShadowToast.getTextOfLatestToast());
        searchOrder(hold, "1000000999");
        TestBackend.await(() -> hold.findViewById(R.id.cl_no_data).getVisibility() == View.VISIBLE);
        // A search by order number neither needs nor fills the dates.
        assertEquals("", text(hold.findViewById(R.id.frmDt)));

        ((EditText) hold.findViewById(R.id.edt_order_no)).setText("");
        // With no order number, the search falls back to dates and asks for the from date first.
        hold.findViewById(R.id.tv_search).performClick();
        assertEquals("Select From Date", ShadowToast.getTextOfLatestToast());
        // The to date cannot be picked before a from date.
        hold.findViewById(R.id.toDt).performClick();
        assertEquals("Please select from date", ShadowToast.getTextOfLatestToast());

        hold.findViewById(R.id.frmDt).performClick();
        DatePickerDialog from = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The from picker is capped at today. The to picker then runs from the chosen from date
        // (-10) to today.
        assertEquals(day(0), day(from.getDatePicker().getMaxDate()));
        pickDate(-10);
        hold.findViewById(R.id.tv_search).performClick();
        assertEquals("Select To Date", ShadowToast.getTextOfLatestToast());
        hold.findViewById(R.id.toDt).performClick();
        DatePickerDialog to = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(day(-10), day(to.getDatePicker().getMinDate()));
        assertEquals(day(0), day(to.getDatePicker().getMaxDate()));
        pickDate(-3);
        hold.findViewById(R.id.tv_search).performClick();
        // The range from -10 to -3 days holds exactly these two BRANCH holds.
        TestBackend.await(() -> orders(hold).equals(Arrays.asList("1000000128", "1000000133")));

        offline();
        // With valid dates set, going offline makes the search toast at once.
        hold.findViewById(R.id.tv_search).performClick();
        assertEquals("Please check your internet connection.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void releaseNeedsAReasonAndAPendingHold() {
        TestBackend.signIn("RKUMAR", "Pass@123");
        HoldActivity hold = open("TAX");
        searchOrder(hold, "1000000142");
        TestBackend.await(() -> rows(hold) == 1);
        Intent details = openRow(hold, 0);
        // Two screens on the same hold: the first approves it, so the second then acts on a hold
        // that is no longer pending.
        HoldUpdateActivity first = Robolectric.buildActivity(HoldUpdateActivity.class, details).setup().get();
        HoldUpdateActivity second = Robolectric.buildActivity(HoldUpdateActivity.class, details).setup().get();

        // An empty reason is refused before any request, and the message names the action.
        second.findViewById(R.id.btn_approve).performClick();
        assertEquals("Enter reason for Approval", ShadowToast.getTextOfLatestToast());
        second.findViewById(R.id.btn_reject).performClick();
        assertEquals("Enter reason for Rejection", ShadowToast.getTextOfLatestToast());

        ((EditText) first.findViewById(R.id.edt_reason)).setText("GSTIN corrected");
        first.findViewById(R.id.btn_approve).performClick();
        TestBackend.await(() -> "A".equals(hold("1000000142").get("Status").getAsString()));
        ((EditText) second.findViewById(R.id.edt_reason)).setText("GSTIN corrected");
        second.findViewById(R.id.btn_approve).performClick();
        // The backend refuses the second update. The screen stays open so the user sees the error.
        TestBackend.await(() -> "Unable to update hold status.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());

        offline();
        // The reason is already filled, so this click reaches the network check.
        second.findViewById(R.id.btn_reject).performClick();
        assertEquals("Please check your internet connection.", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the drawer's order clearance group and taps the hold child with the given id. */
    private static void pickHold(Activity home, int childId) {
        ExpandableListView menu = home.findViewById(R.id.lv_menu);
        int group = 0;
        // The group is found by id, not position. The loop assumes a group with id 12 exists.
        while (menu.getExpandableListAdapter().getGroupId(group) != 12) {
            group++;
        }
        menu.expandGroup(group);
        // Child ids are 1-based and child positions 0-based: id 2 is position 1. The flat position
        // also counts the groups and expanded children above.
        int flat = menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, childId - 1));
        menu.performItemClick(null, flat, childId);
        shadowOf(getMainLooper()).idle();
    }

    /** HoldActivity as the drawer starts it, for a signed-in user whose T-code was accepted. */
    private static HoldActivity open(String flag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HoldActivity.class);
        intent.putExtra("ORD_CLR", flag);
        intent.putExtra("title", flag + " HOLD");
        return Robolectric.buildActivity(HoldActivity.class, intent).setup().get();
    }

    private static void searchOrder(HoldActivity hold, String order) {
        EditText field = hold.findViewById(R.id.edt_order_no);
        field.requestFocus();
        field.setText(order);
        hold.findViewById(R.id.tv_search).performClick();
    }

    /** Sets the showing date picker to today plus the given days and presses OK. */
    private static void pickDate(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is 0-based, as updateDate expects, so it passes unchanged.
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Picker limits carry a time of day, so they are compared as yyyy-MM-dd dates only.
     */
    private static String day(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return day(c.getTimeInMillis());
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    private static RecyclerView list(HoldActivity hold) {
        return hold.findViewById(R.id.deliverytatus_recyclerview);
    }

    private static int rows(HoldActivity hold) {
        RecyclerView.Adapter<?> adapter = list(hold).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The order numbers of every row the list holds, bound as the list binds them. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<String> orders(HoldActivity hold) {
        RecyclerView rv = list(hold);
        RecyclerView.Adapter adapter = rv.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // Binds each position into a fresh holder, so rows off screen are read too. View type
            // 0 assumes the list has a single row type.
            RecyclerView.ViewHolder row = adapter.createViewHolder(rv, 0);
            adapter.bindViewHolder(row, i);
            out.add(text(row.itemView.findViewById(R.id.tv_order_no)));
        }
        return out;
    }

    /** Scrolls to the end until the list stops growing; checks it holds the expected rows. */
    private static List<String> nextPages(HoldActivity hold, int expected) {
        // Three scrolls, each waiting for the progress bar to hide. This is enough for the 11 and
        // 12 rows expected here.
        for (int i = 0; i < 3; i++) {
            // 100000 px overshoots any list, so the last row comes into view and triggers the next
            // page.
            list(hold).scrollBy(0, 100000);
            shadowOf(getMainLooper()).idle();
            TestBackend.await(() -> hold.findViewById(R.id.main_progress).getVisibility() == View.GONE);
        }
        List<String> shown = orders(hold);
        assertEquals(expected, shown.size());
        return shown;
    }

    /** Taps a row; returns the screen it starts for result 111. */
    private static Intent openRow(HoldActivity hold, int position) {
        RecyclerView rv = list(hold);
        // Scrolling then idling lays the row out, so its view holder is not null.
        rv.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        IntentForResult started = shadowOf(hold).getNextStartedActivityForResult();
        // The update screen returns its result under code 111.
        assertEquals(111, started.requestCode);
        return started.intent;
    }

    private static void awaitSuccessDialog() {
        // The latest dialog may be a progress dialog. Only the success layout carries pre_ref_msg.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.pre_ref_msg) != null);
    }

    private static Fragment fragment(HoldUpdateActivity update) {
        return update.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    private JsonObject hold(String order) {
        for (JsonElement e : stub.table("holds")) {
            if (e.getAsJsonObject().get("ORDERNUMBER").getAsString().equals(order)) {
                return e.getAsJsonObject();
            }
        }
        // Fails the test when the stub has no hold on that order.
        throw new AssertionError("no hold on " + order);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }
}
