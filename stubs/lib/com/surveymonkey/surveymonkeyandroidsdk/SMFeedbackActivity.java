/*
 * Stand-in for the SurveyMonkey SDK's feedback activity (library not served by any registry
 * here): the SurveyMonkey service can't be had, so the survey for the hash is read from
 * surveys.json beside this file, and its questions are shown with their rows on a plain screen.
 * Submitting answers RESULT_OK with the respondent JSON in "smRespondent" ("responses" ->
 * "question_id", "answers" -> "row_id" of each ticked row); leaving without submitting, or a hash
 * that the file lacks, answers RESULT_CANCELED with an SMError in "smError". Declared in the app
 * manifest (the SDK's own manifest would bring it).
 */
package com.surveymonkey.surveymonkeyandroidsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.surveymonkey.surveymonkeyandroidsdk.utils.SMError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class SMFeedbackActivity extends Activity {

    private JSONArray questions;
    private RadioGroup[] groups;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String surveyHash = getIntent().getStringExtra(SurveyMonkey.EXTRA_SURVEY_HASH);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(48, 48, 48, 48);
        try (InputStream in = SMFeedbackActivity.class.getResourceAsStream("surveys.json")) {
            questions = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next())
                    .getJSONArray(String.valueOf(surveyHash));
            groups = new RadioGroup[questions.length()];
            for (int q = 0; q < questions.length(); q++) {
                TextView heading = new TextView(this);
                heading.setText(questions.getJSONObject(q).getString("heading"));
                form.addView(heading);
                groups[q] = new RadioGroup(this);
                JSONArray rows = questions.getJSONObject(q).getJSONArray("rows");
                for (int r = 0; r < rows.length(); r++) {
                    RadioButton row = new RadioButton(this);
                    row.setText(rows.getJSONObject(r).getString("text"));
                    row.setTag(rows.getJSONObject(r).getString("row_id"));
                    groups[q].addView(row);
                }
                form.addView(groups[q]);
            }
        } catch (IOException | JSONException e) {
            cancel("Survey " + surveyHash + " could not be loaded: " + e.getMessage());
            finish();
            return;
        }
        cancel("Survey " + surveyHash + " was closed before it was submitted");
        Button submit = new Button(this);
        submit.setText("SUBMIT");
        submit.setOnClickListener(v -> submit());
        form.addView(submit);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(form);
        setContentView(scroll);
    }

    /** Answers with the ticked row of each question, then closes the survey. */
    private void submit() {
        try {
            JSONArray responses = new JSONArray();
            for (int q = 0; q < groups.length; q++) {
                RadioButton ticked = groups[q].findViewById(groups[q].getCheckedRadioButtonId());
                if (ticked != null) {
                    responses.put(new JSONObject()
                            .put("question_id", questions.getJSONObject(q).getString("question_id"))
                            .put("answers", new JSONArray().put(new JSONObject().put("row_id", ticked.getTag()))));
                }
            }
            setResult(RESULT_OK, new Intent().putExtra("smRespondent",
                    new JSONObject().put("responses", responses).toString()));
        } catch (JSONException e) {
            cancel("The answers could not be sent: " + e.getMessage());
        }
        finish();
    }

    private void cancel(String why) {
        setResult(RESULT_CANCELED, new Intent().putExtra("smError", new SMError(why)));
    }
}
