/*
 * Stand-in for the SurveyMonkey SDK's SurveyMonkey (library not served by any registry here): the
 * survey service can't be had, so the feedback survey is started as the SDK's own activity for a
 * result, and SMFeedbackActivity shows it from the stand-in's data file. The after-start prompt
 * (onStart) shows only when the service says it is due, so it shows nothing.
 */
package com.surveymonkey.surveymonkeyandroidsdk;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

public class SurveyMonkey {

    static final String EXTRA_SURVEY_HASH = "smSurveyHash";

    /** The prompt after the app starts: its schedule comes from the service, so nothing is shown. */
    public void onStart(Activity activity, String appName, int requestCode, String surveyHash,
                        JSONObject... customVariables) {
    }

    /** Opens the survey; the answer comes to the activity's onActivityResult with requestCode. */
    public void startSMFeedbackActivityForResult(Activity activity, int requestCode, String surveyHash,
                                                 JSONObject... customVariables) {
        // customVariables are dropped here; the SDK passes them on to the survey.
        Intent intent = new Intent(activity, SMFeedbackActivity.class);
        intent.putExtra(EXTRA_SURVEY_HASH, surveyHash);
        activity.startActivityForResult(intent, requestCode);
    }
}
