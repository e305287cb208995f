/*
 * Stand-in for the SurveyMonkey SDK's feedback activity (library not served by any registry
 * here): the survey page would load from the SurveyMonkey service, which can't be had, so it
 * finishes at once with RESULT_CANCELED and an SMError in "smError", as the SDK answers when its
 * service is unreachable. Declared in the app manifest (the SDK's own manifest would bring it).
 */
package com.surveymonkey.surveymonkeyandroidsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.surveymonkey.surveymonkeyandroidsdk.utils.SMError;

public class SMFeedbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String surveyHash = getIntent().getStringExtra(SurveyMonkey.EXTRA_SURVEY_HASH);
        Intent data = new Intent();
        data.putExtra("smError", new SMError("Survey " + surveyHash
                + " could not be loaded: the SurveyMonkey service could not be reached"));
        setResult(RESULT_CANCELED, data);
        finish();
    }
}
