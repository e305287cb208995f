package com.tellazo.whatsup.redwhatsup.helpdesk.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.TestBackend;
import com.tellazo.whatsup.backend.BackendStub;
import com.tellazo.whatsup.redwhatsup.dashboard.activity.Dashboard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TicketHistoryActivityTest {

    private BackendStub stub;

    @Before
    public void setUp() {
        stub = TestBackend.start();
        TestBackend.placeDevice();
        TestBackend.signIn("RKUMAR", "Pass@123");
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.vertical_recycle_view);
    }

    private static TicketHistoryActivity openHistory() {
        Context context = RuntimeEnvironment.getApplication();
        TicketHistoryActivity history = Robolectric.buildActivity(TicketHistoryActivity.class,
                new Intent(context, TicketHistoryActivity.class)).setup().get();
        // The adapter is set only once the first page has arrived.
        TestBackend.await(() -> list(history).getAdapter() != null);
        return history;
    }

    private static JsonObject ticket(BackendStub stub, String number) {
        for (JsonElement t : stub.table("tickets")) {
            if (t.getAsJsonObject().get("TICKETNO").getAsString().equals(number)) {
                return t.getAsJsonObject();
            }
        }
        throw new AssertionError(number);
    }

    private static Intent openTicket(TicketHistoryActivity history, String status) {
        RecyclerView rows = list(history);
        // Rows exist as children only after measure and layout; 4000 px is tall enough to bind
        // every loaded row. A row beyond it would not be searched.
        rows.measure(0, 0);
        rows.layout(0, 0, 720, 4000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (status.equals(((TextView) rows.getChildAt(i).findViewById(R.id.tv_ticket_status)).getText().toString())) {
                rows.getChildAt(i).performClick();
                return shadowOf(history).getNextStartedActivity();
            }
        }
        // No row with that status fails the test.
        throw new AssertionError(status);
    }

    /**
     * Fills feedback and stars but leaves submitting to the caller.
     */
    private static HelpDeskActivityStatus rate(Intent ticket, float stars) {
        HelpDeskActivityStatus status = Robolectric.buildActivity(HelpDeskActivityStatus.class, ticket).setup().get();
        ((EditText) status.findViewById(R.id.ed_feedback)).setText("Sorted within a day");
        ((RatingBar) status.findViewById(R.id.ratingBar)).setRating(stars);
        return status;
    }

    @Test
    public void raiseTicketThenGiveFeedbackOnACompletedOne() {
        TicketHistoryActivity history = openHistory();
        RecyclerView rows = list(history);
        // The first page holds ten tickets; scrolling to the last one loads the eleventh.
        assertEquals(10, rows.getAdapter().getItemCount());
        rows.scrollToPosition(9);
        TestBackend.await(() -> rows.getAdapter().getItemCount() == 11);

        history.findViewById(R.id.fab).performClick();
        HelpDeskDialog dialog = Robolectric.buildActivity(HelpDeskDialog.class, TestBackend.nextStarted(history)).setup().get();
        EditText mobile = dialog.findViewById(R.id.ed_mobileNumber);
        dialog.findViewById(R.id.btn_ticket_submit).performClick();
        // Validation runs in order: empty mobile, then a too-short mobile (5 digits), then an
        // empty description.
        assertEquals("Please enter mobile number", ShadowToast.getTextOfLatestToast());
        mobile.setText("98201");
        dialog.findViewById(R.id.btn_ticket_submit).performClick();
        assertEquals("Please enter phone number", ShadowToast.getTextOfLatestToast());
        mobile.setText("9820198201");
        dialog.findViewById(R.id.btn_ticket_submit).performClick();
        assertEquals("Please enter description", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.ed_description)).setText("Stock screen shows no plants");
        dialog.findViewById(R.id.btn_ticket_submit).performClick();
        // The confirmation AlertDialog appears only after the create request returns.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("Ticket No : TK000014", ((TextView) done.findViewById(R.id.lblValue)).getText().toString());
        done.findViewById(R.id.btnOk).performClick();
        assertTrue(dialog.isFinishing());

        // A new history screen, so the list is fetched again and the new ticket is expected first.
        RecyclerView fresh = list(openHistory());
        fresh.measure(0, 0);
        fresh.layout(0, 0, 720, 1280);
        assertEquals("TK000014", ((TextView) fresh.getChildAt(0).findViewById(R.id.tv_ticket_no)).getText().toString());
        assertEquals("Open", ((TextView) fresh.getChildAt(0).findViewById(R.id.tv_ticket_status)).getText().toString());

        // The row's context is the new history activity.
        Intent statusIntent = openTicket((TicketHistoryActivity) fresh.getContext(), "Completed");
        HelpDeskActivityStatus status = Robolectric.buildActivity(HelpDeskActivityStatus.class, statusIntent).setup().get();
        status.findViewById(R.id.btn_ticket_status).performClick();
        assertEquals("Please enter your feedback", ShadowToast.getTextOfLatestToast());
        ((EditText) status.findViewById(R.id.ed_feedback)).setText("Sorted within a day");
        status.findViewById(R.id.btn_ticket_status).performClick();
        // The trailing space is part of the message.
        assertEquals("Please rate our service. ", ShadowToast.getTextOfLatestToast());
        ((RatingBar) status.findViewById(R.id.ratingBar)).setRating(4f);
        status.findViewById(R.id.btn_ticket_status).performClick();
        Intent next = TestBackend.nextStarted(status);
        assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
        assertEquals("Thank You for your feedback", ShadowToast.getTextOfLatestToast());
        JsonObject saved = ticket(stub, statusIntent.getStringExtra("TICKET_NUM"));
        // The stub stores the rating as the string "4".
        assertEquals("Closed", saved.get("STATUS").getAsString());
        assertEquals("4", saved.get("FEEDBACK_STAR").getAsString());
        assertEquals("Sorted within a day", saved.get("FEEDBACK_COMMENTS").getAsString());
    }

    @Test
    public void closedTicketIsReadOnlyAndStaleFeedbackIsRefused() {
        TicketHistoryActivity history = openHistory();
        HelpDeskActivityStatus closed = Robolectric.buildActivity(HelpDeskActivityStatus.class, openTicket(history, "Closed")).setup().get();
        assertEquals(View.GONE, closed.findViewById(R.id.btn_ticket_status).getVisibility());
        assertEquals(4f, ((RatingBar) closed.findViewById(R.id.ratingBar)).getRating(), 0f);
        assertEquals("Quick fix, thanks", ((EditText) closed.findViewById(R.id.ed_feedback)).getText().toString());

        Intent completed = openTicket(history, "Completed");
        // Two status screens built from the same ticket intent.
        HelpDeskActivityStatus first = rate(completed, 5f);
        HelpDeskActivityStatus stale = rate(completed, 2f);
        first.findViewById(R.id.btn_ticket_status).performClick();
        // Waiting for the first save to finish ensures the second submit reaches an already closed
        // ticket.
        TestBackend.nextStarted(first);
        stale.findViewById(R.id.btn_ticket_status).performClick();
        // The snackbar's text view exists only once the snackbar is shown.
        TestBackend.await(() -> stale.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("Feedback Not Saved. Please try again...!",
                ((TextView) stale.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        // The refused submit leaves the first rating in place.
        assertEquals("5", ticket(stub, completed.getStringExtra("TICKET_NUM")).get("FEEDBACK_STAR").getAsString());
    }

    @Test
    public void noTicketsAndNoNetworkShowTheirStates() {
        // VRAO has no tickets.
        TestBackend.signIn("VRAO", "Rao@9090");
        Context context = RuntimeEnvironment.getApplication();
        TicketHistoryActivity empty = Robolectric.buildActivity(TicketHistoryActivity.class,
                new Intent(context, TicketHistoryActivity.class)).setup().get();
        TestBackend.await(() -> empty.findViewById(R.id.cl_no_data).getVisibility() == View.VISIBLE);
        assertEquals(context.getString(R.string.no_ticket_history), ((TextView) empty.findViewById(R.id.lbl_text2)).getText().toString());

        // Offline is set before building, and the no-data state shows without waiting.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        TicketHistoryActivity offline = Robolectric.buildActivity(TicketHistoryActivity.class,
                new Intent(context, TicketHistoryActivity.class)).setup().get();
        assertEquals(View.VISIBLE, offline.findViewById(R.id.cl_no_data).getVisibility());
        assertEquals(context.getString(R.string.whoops), ((TextView) offline.findViewById(R.id.lbl_text1)).getText().toString());
    }
}
