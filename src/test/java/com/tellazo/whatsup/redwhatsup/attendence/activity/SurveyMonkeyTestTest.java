package com.tellazo.whatsup.redwhatsup.attendence.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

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

    private void answer(String rowId) {
        String respondent = "{\"responses\":[{\"question_id\":\"1\",\"answers\":[{\"row_id\":\"" + SurveyMonkeyTest.FEEDBACK_FIVE_STARS_ROW_ID
                + "\"}]},{\"question_id\":\"" + SurveyMonkeyTest.FEEDBACK_QUESTION_ID + "\",\"answers\":[{\"row_id\":\"" + rowId + "\"}]}]}";
        survey.findViewById(R.id.btn).performClick();
        shadowOf(survey).receiveResult(shadowOf(survey).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(SurveyMonkeyTest.SM_RESPONDENT, respondent));
    }

    @Test
    public void surveyThatCannotBeLoadedShowsTheErrorPrompt() {
        survey.findViewById(R.id.btn).performClick();
        ShadowActivity.IntentForResult started = shadowOf(survey).getNextStartedActivityForResult();
        assertEquals(SurveyMonkeyTest.SURVEY_HASH, started.intent.getStringExtra("smSurveyHash"));
        SMFeedbackActivity feedback = Robolectric.buildActivity(SMFeedbackActivity.class, started.intent).create().get();
        shadowOf(survey).receiveResult(started.intent, shadowOf(feedback).getResultCode(), shadowOf(feedback).getResultIntent());
        assertEquals(context.getString(R.string.error_prompt), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyThePositiveRowsOfTheFeedbackQuestionArePromoters() {
        answer(SurveyMonkeyTest.FEEDBACK_POSITIVE_ROW_ID_2);
        assertEquals(context.getString(R.string.promoter_prompt), ShadowToast.getTextOfLatestToast());
        answer("9082377275");
        assertEquals(context.getString(R.string.detractor_prompt), ShadowToast.getTextOfLatestToast());
    }
}
