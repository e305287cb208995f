package com.tellazo.whatsup.redwhatsup.attendence.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.surveymonkey.surveymonkeyandroidsdk.SMFeedbackActivity;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SurveyMonkeyTestTest {

    private Context context;
    private SurveyMonkeyTest survey;

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.signIn("RKUMAR", "Pass@123");
        context = RuntimeEnvironment.getApplication();
        survey = Robolectric.buildActivity(SurveyMonkeyTest.class, new Intent(context, SurveyMonkeyTest.class)).setup().get();
    }

    @Test
    public void positiveRowsArePromotersAndOtherRowsDetractors() {
        // A "Good" answer counts as a promoter; "Average" counts as a detractor.
        give("Good");
        assertEquals(context.getString(R.string.promoter_prompt), ShadowToast.getTextOfLatestToast());
        give("Average");
        assertEquals(context.getString(R.string.detractor_prompt), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingTheSurveyWithoutSubmittingShowsTheErrorPrompt() {
        ShadowActivity.IntentForResult started = open();
        SMFeedbackActivity feedback = Robolectric.buildActivity(SMFeedbackActivity.class, started.intent).setup().get();
        // Leaving with back, without submitting, returns a result that the survey screen reports
        // with the error prompt.
        feedback.onBackPressed();
        shadowOf(survey).receiveResult(started.intent, shadowOf(feedback).getResultCode(), shadowOf(feedback).getResultIntent());
        assertEquals(context.getString(R.string.error_prompt), ShadowToast.getTextOfLatestToast());
    }

    /** GIVE FEEDBACK, tick the row with this text on the survey's screen, submit. */
    private void give(String rowText) {
        ShadowActivity.IntentForResult started = open();
        SMFeedbackActivity feedback = Robolectric.buildActivity(SMFeedbackActivity.class, started.intent).setup().get();
        View screen = feedback.getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches on contained text, ignoring case, and the first match is
        // ticked. A row label must therefore be unique on the survey screen.
        screen.findViewsWithText(found, rowText, View.FIND_VIEWS_WITH_TEXT);
        ((RadioButton) found.get(0)).performClick();
        found.clear();
        screen.findViewsWithText(found, "SUBMIT", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // Robolectric does not route the feedback result back by itself, so it is forwarded to the
        // survey screen here.
        shadowOf(survey).receiveResult(started.intent, shadowOf(feedback).getResultCode(), shadowOf(feedback).getResultIntent());
    }

    private ShadowActivity.IntentForResult open() {
        // Every flow starts from the same button and must launch SMFeedbackActivity for a result.
        survey.findViewById(R.id.btn).performClick();
        ShadowActivity.IntentForResult started = shadowOf(survey).getNextStartedActivityForResult();
        assertEquals(SMFeedbackActivity.class.getName(), started.intent.getComponent().getClassName());
        return started;
    }
}
