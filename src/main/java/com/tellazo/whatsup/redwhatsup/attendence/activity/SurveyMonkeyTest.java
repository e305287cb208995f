/*
 * Runs a SurveyMonkey feedback survey from a button and turns its result into a toast. A click
 * builds a respondent JSON keyed by the stored employee name, starts the SDK and opens its
 * feedback activity for a result. onActivityResult then parses the returned respondent JSON and
 * looks for a positive answer to one question. A positive match shows the promoter prompt and any
 * other successful result the detractor prompt. A non-OK result shows the error prompt and logs
 * the SDK error when one is present.
 */
package com.tellazo.whatsup.redwhatsup.attendence.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.surveymonkey.surveymonkeyandroidsdk.SurveyMonkey;
import com.surveymonkey.surveymonkeyandroidsdk.utils.SMError;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.utils.PreferenceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SurveyMonkeyTest extends BaseActivity
{
  public static final String SAMPLE_APP = "Sample App";
  public static final String ROW_ID = "row_id";
  public static final String QUESTION_ID = "question_id";
  public static final String RESPONSES = "responses";
  public static final String SM_RESPONDENT = "smRespondent";
  public static final String SM_ERROR = "smError";
  public static final String ANSWERS = "answers";
  public static final int SM_REQUEST_CODE = 0;
  public static final String SURVEY_HASH = "VFZYZCJ";
  public static final String FEEDBACK_QUESTION_ID = "813797519";
  public static final String FEEDBACK_FIVE_STARS_ROW_ID = "9082377273";
  public static final String FEEDBACK_POSITIVE_ROW_ID_2 = "9082377274";
  /**
   * Created anew on each click in startSurvey, so a second click replaces the previous instance.
   */
  private SurveyMonkey sdkInstance;



  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_survey_monkey_test);
    View btn = findViewById(R.id.btn);
    btn.setOnClickListener(new View.OnClickListener()
    {
      @Override public void onClick(View v)
      {
        startSurvey();
      }
    });
  }

  private void startSurvey()
  {
    // Preferences are loaded first so getEmployeeName returns the stored value used as the
    // respondent ID.
    PreferenceUtils.loadPreferences(SurveyMonkeyTest.this);
    sdkInstance = new SurveyMonkey();
    JSONObject uniqueCustomerInfo = new JSONObject();

    // Identify the respondent by the logged in employee
    try
    {
      uniqueCustomerInfo.put("ID", PreferenceUtils.getEmployeeName());
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }

    // onStart is called before the feedback activity is launched, and both calls get the same
    // survey hash and respondent JSON.
    sdkInstance.onStart(SurveyMonkeyTest.this, SAMPLE_APP, 0, SURVEY_HASH, uniqueCustomerInfo);

    sdkInstance.startSMFeedbackActivityForResult(SurveyMonkeyTest.this,
        SM_REQUEST_CODE,
        SURVEY_HASH,
        uniqueCustomerInfo);
  }


  /**
   * Implementing the feedback activity result method.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent intent)
  {
    super.onActivityResult(requestCode, resultCode, intent);

    // Only RESULT_OK is parsed; every other result code, including a cancelled survey, goes to the
    // error branch.
    if (resultCode == RESULT_OK)
    {
      // Stays false unless a matching answer is found, so a JSON parse failure or a missing
      // question ends in the detractor prompt.
      boolean positiveFeedback = false;
      try
      {
        // Getting result JSON and printing the response
        String respondent = intent.getStringExtra(SM_RESPONDENT);
        Log.d("SM", respondent);

        JSONObject response = new JSONObject(respondent);
        JSONArray responses = response.getJSONArray(RESPONSES);
        // Scans responses in order and stops at the first matching question that holds a positive
        // row; a matching question without one lets the scan go on to later entries.
        for (int i = 0; i < responses.length(); i++)
        {
          JSONObject questionResponse = responses.getJSONObject(i);

          // Choosing the question from the responses.
          if (questionResponse.getString("question_id").equals(FEEDBACK_QUESTION_ID))
          {
            JSONArray answers = questionResponse.getJSONArray(ANSWERS);

            // looping through all the answer choices to get the answer choice that selected
            for (int j = 0; j < answers.length(); j++)
            {
              JSONObject answer = answers.getJSONObject(j);

              // Finding out if selected answer has row ID for “positive” feedback
              if (answer.getString("row_id").equals(FEEDBACK_FIVE_STARS_ROW_ID) || answer.getString(
                  "row_id").equals(FEEDBACK_POSITIVE_ROW_ID_2))
              {
                positiveFeedback = true;
                break;
              }
            }
            if (positiveFeedback)
            {
              break;
            }
          }
        }
      }
      catch (JSONException e)
      {
        Log.getStackTraceString(e);
      }

      if (positiveFeedback)
      {
        Toast.makeText(SurveyMonkeyTest.this,
            getString(R.string.promoter_prompt),
            Toast.LENGTH_LONG).show();
      }
      else
      {

        Toast.makeText(SurveyMonkeyTest.this,
            getString(R.string.detractor_prompt),
            Toast.LENGTH_LONG).show();
      }
    }
    else
    {
      Toast.makeText(SurveyMonkeyTest.this,
          getString(R.string.error_prompt),
          Toast.LENGTH_LONG).show();
      // The intent can be null here, so the error is read only when one exists.
      SMError error = intent != null ? (SMError) intent.getSerializableExtra(SM_ERROR) : null;
      if (error != null)
      {
        Log.d("SM-ERROR", error.getDescription());
      }
    }
  }
}
