package com.tellazo.whatsup.redwhatsup.questionnaire.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.TestBackend;
import com.tellazo.whatsup.backend.BackendStub;
import com.tellazo.whatsup.redwhatsup.activitylog.activity.CustomerSelection;
import com.tellazo.whatsup.redwhatsup.dashboard.activity.CustomerSearchSteps;
import com.tellazo.whatsup.redwhatsup.dashboard.activity.Dashboard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test talks to the stub backend from TestBackend.start() and a placed device; setUp must
 * run both before any screen is built.
 */
@RunWith(RobolectricTestRunner.class)
public class UserReviewTest {

    private BackendStub backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        TestBackend.placeDevice();
    }

    @Test
    public void answeredSurveyIsPostedAndTheCustomerThenShowsUpdated() {
        CustomerSelection selection = survey();
        assertEquals(View.GONE, row(selection, 0).findViewById(R.id.lbl_updated).getVisibility());
        row(selection, 0).performClick();
        UserReview review = open(shadowOf(selection).getNextStartedActivity());
        assertEquals(5, form(review).getAdapter().getItemCount());
        assertEquals("Enterprise", ((Spinner) review.findViewById(R.id.spn_customer_category)).getSelectedItem());
        assertEquals("Yes", choice(review, 1, 0).getText().toString());

        // A skip of -1 matches no question, so all five questions get their second choice ticked.
        answer(review, -1);
        review.findViewById(R.id.btn_submit_form).performClick();
        // The success dialog may show only after the post returns, so the test waits for it
        // instead of reading it at once.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog success = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Qualitative survey has been submitted successfully.",
                ((TextView) success.findViewById(android.R.id.message)).getText().toString());
        success.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent home = TestBackend.nextStarted(review);
        assertEquals(Dashboard.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // A freshly built selection screen reloads the customers, so the marker now reflects the
        // answers stored by the submission above.
        CustomerSelection again = survey();
        assertEquals(View.VISIBLE, row(again, 0).findViewById(R.id.lbl_updated).getVisibility());
        UserReview reopened = open(new Intent(review, UserReview.class).putExtra("CustomerCode", "C10001"));
        // The third question shows its second choice ticked because answer() ticked choice 1
        // everywhere.
        assertTrue(choice(reopened, 2, 1).isChecked());
        // Question 2 served Yes, Partially, No: the second row ticked is the "Partially" stored.
        assertEquals("Partially", choice(reopened, 1, 1).getText().toString());
        assertTrue(choice(reopened, 1, 1).isChecked());
        // Record 1 of the answers table is read. Its Details entry 1 is the second question, and
        // form choice index 1 is stored as AnswerNumber "2".
        JsonObject stored = backend.table("answers").get(1).getAsJsonObject();
        assertEquals("C10001", stored.get("CustomerCode").getAsString());
        assertEquals("2", stored.getAsJsonArray("Details").get(1).getAsJsonObject().get("AnswerNumber").getAsString());
    }

    @Test
    public void refusedCustomersAndIncompleteAnswersAreNotPosted() {
        CustomerSelection selection = survey();
        // Rows 0, 2 and 4 are C10001, C10003 and C10005 as listed on survey(). C10005 is refused
        // outright, and its OK button must not start the form.
        row(selection, 4).performClick();
        assertEquals("User is not authorized to update.", dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.await(() -> true);
        assertNull(shadowOf(selection).getNextStartedActivity());

        // C10003 is already updated, so it asks for confirmation first; confirming then opens the
        // form for that customer.
        row(selection, 2).performClick();
        assertEquals("Are you sure you want to update?", dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.await(() -> true);
        assertEquals("C10003", shadowOf(selection).getNextStartedActivity().getStringExtra("CustomerCode"));

        UserReview review = open(new Intent(selection, UserReview.class).putExtra("CustomerCode", "C10001"));
        // Leaving question 3 unanswered must block the post with the "answer all" toast. Ticking
        // it afterwards leaves only the category unset.
        answer(review, 3);
        review.findViewById(R.id.btn_submit_form).performClick();
        assertEquals("Please Answer All Questions!!", ShadowToast.getTextOfLatestToast());
        choice(review, 3, 0).performClick();
        ((Spinner) review.findViewById(R.id.spn_customer_category)).setSelection(0);
        review.findViewById(R.id.btn_submit_form).performClick();
        assertEquals("Please select a category.", ShadowToast.getTextOfLatestToast());
    }

    /** CS(13) for the MUM1 customers: C10001 allowed, C10003 already updated, C10005 not allowed. */
    private static CustomerSelection survey() {
        return Robolectric.buildActivity(CustomerSelection.class, CustomerSearchSteps.selection(13, "C100", 0)).setup().get();
    }

    private static View row(CustomerSelection selection, int position) {
        RecyclerView list = selection.findViewById(R.id.rv_customer_select);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so scroll
        // first, then wait until the holder exists.
        list.scrollToPosition(position);
        TestBackend.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static UserReview open(Intent intent) {
        UserReview review = Robolectric.buildActivity(UserReview.class, intent).setup().get();
        // The helpers read questions through the form's adapter, so opening waits until one is
        // set.
        TestBackend.await(() -> form(review).getAdapter() != null);
        return review;
    }

    private static RecyclerView form(UserReview review) {
        return review.findViewById(R.id.rv_user_form);
    }

    private static CheckBox choice(UserReview review, int question, int choice) {
        RecyclerView form = form(review);
        form.scrollToPosition(question);
        TestBackend.await(() -> form.findViewHolderForAdapterPosition(question) != null);
        ViewGroup answers = form.findViewHolderForAdapterPosition(question).itemView.findViewById(R.id.ll_answers);
        // The choice index is the child index inside ll_answers, so 0 is the first answer listed
        // and 1 the second.
        return (CheckBox) answers.getChildAt(choice);
    }

    /** Ticks the second choice of every question but the one to skip (-1: none). */
    private static void answer(UserReview review, int skip) {
        for (int q = 0; q < form(review).getAdapter().getItemCount(); q++) {
            if (q != skip) {
                choice(review, q, 1).performClick();
            }
        }
    }

    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
