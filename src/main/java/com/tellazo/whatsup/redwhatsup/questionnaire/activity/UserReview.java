/*
 * Shows a qualitative survey for one customer: it loads the question list from the server, lets
 * the user answer each question and pick a customer category, then submits the answers. onCreate
 * reads the customer code and the employee name, wires the views and starts the fetch. A
 * successful fetch hands the questions to setData, which builds a UserFormAdapterV2 over that same
 * list. The adapter writes each chosen answer back into the QuestionItem objects, so the submit
 * path reads answers from the adapter rather than from the views. showContentUI switches the
 * screen between content, loading shimmer and the error or empty panel as each callback arrives.
 */
package com.tellazo.whatsup.redwhatsup.questionnaire.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.custom.MultilineSpinnerAdapter;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.redwhatsup.dashboard.activity.Dashboard;
import com.tellazo.whatsup.redwhatsup.questionnaire.adapter.UserFormAdapter;
import com.tellazo.whatsup.redwhatsup.questionnaire.adapter.UserFormAdapterV2;
import com.tellazo.whatsup.redwhatsup.questionnaire.adapter.UserFormAdapterV3;
import com.tellazo.whatsup.redwhatsup.questionnaire.helper.ReviewSubmitManager;
import com.tellazo.whatsup.redwhatsup.questionnaire.helper.UserReviewManager;
import com.tellazo.whatsup.redwhatsup.questionnaire.model.QuestionItem;
import com.tellazo.whatsup.redwhatsup.questionnaire.model.UserAnswerItem;
import com.tellazo.whatsup.redwhatsup.questionnaire.model.UserAnswerRequest;
import com.tellazo.whatsup.redwhatsup.questionnaire.model.UserAnswerResponse;
import com.tellazo.whatsup.redwhatsup.questionnaire.model.UserQuestionResponse;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.PreferenceUtils;
import com.tellazo.whatsup.utils.UIUtils;

import java.util.ArrayList;

public class UserReview extends BaseActivity
{

    //UI
    RecyclerView rvUserForm;
    AppCompatButton btnSubmit;
    AppCompatSpinner spnCat;
    AlertDialog ad;

    //Adapter
    UserFormAdapter usfAdapter;
    UserFormAdapterV2 usfAdapterV2;
    UserFormAdapterV3 usfAdapterV3;

    //DATA
    private final String[] categories = {"Select Category", "Enterprise", "Mobility", "Consumer"};
    ArrayList<QuestionItem> questionList;
    String customerCode;
    String userName;
    CommonUtils commonUtils;

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_review);

        context = UserReview.this;
        commonUtils = new CommonUtils(context);

        // The content panel is shown first; fetchReviewQuestions then switches to the shimmer
        // until the server answers.
        showContentUI(BaseActivity.UI_FLAGS.CONTENT);

        //Initialize Toolbar
        toolbar("QUALITATIVE SURVEY");

        //Get Intent Extras
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            // A missing CustomerCode extra, or no extras at all, leaves customerCode as an empty
            // string, which is still passed to the fetch and to the submitted request.
            customerCode = extras.getString("CustomerCode", "");
        } else
        {
            customerCode = "";
        }

        //Get Preference Info
        PreferenceUtils.loadPreferences(context);
        // Preferences are loaded just before this getter is read; the name becomes the user name
        // in the submitted UserAnswerRequest.
        userName = PreferenceUtils.getEmployeeName();

        //Initialize Views
        setInitViews();

        //Get Questions from API
        fetchReviewQuestions();
    }

    /**********************
     * Set Initial Views.
     **************************/

    private void setInitViews()
    {
        // These lookups must happen before fetchReviewQuestions, because setData uses rvUserForm
        // and spnCat and getAnswerList reads spnCat.
        rvUserForm = findViewById(R.id.rv_user_form);
        btnSubmit = findViewById(R.id.btn_submit_form);
        spnCat = findViewById(R.id.spn_customer_category);

        //Submit Buttton Click listener
        btnSubmit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // getAnswerList calls submitAnswers only when every question is answered and a
                // real category is chosen; otherwise it shows a toast.
                getAnswerList();
            }
        });

        //Set customer categories as spinner data
        MultilineSpinnerAdapter catAdapter = new MultilineSpinnerAdapter(
                context,
                android.R.layout.simple_list_item_single_choice,
                categories,
                16);

        // Position 0, the placeholder, stays selected until setData or the user changes it.
        spnCat.setAdapter(catAdapter);
    }



    /**********************
     * Set Adapter with data.
     **************************/
    private void setData(ArrayList<QuestionItem> list, String customerCategory)
    {
        int catSelPos;
        //Check Category
        if (customerCategory != null && customerCategory.trim().length() > 0)
        {
            //Determine Cat selection of categories
            for (int i = 0; i < categories.length; i++)
            {
                // Matching ignores case and surrounding spaces, so a server value " mobility "
                // selects position 2. If no entry matches, the loop ends without a selection and
                // the spinner keeps its current position.
                if (categories[i].equalsIgnoreCase(customerCategory.trim()))
                {
                    catSelPos = i;
                    spnCat.setSelection(catSelPos);
                    break;
                }
            }
        } else
        {
            // A null or blank category resets the spinner to the placeholder, so the user must
            // pick one before submitting.
            spnCat.setSelection(0);
        }

        for (int i = 0; i < list.size(); i++)
        {
            // updateSelectedItemPosition runs on every item before the adapter is created, so
            // whatever selection it leaves is in place when rows are first bound and pre-checked.
            list.get(i).updateSelectedItemPosition();
        }


        //Version 2
        //Set recyclerview features
        LinearLayoutManager llm = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rvUserForm.setHasFixedSize(true);
        rvUserForm.setLayoutManager(llm);
        //Initialize & set adapter
        usfAdapterV2 = new UserFormAdapterV2(context, list);
        rvUserForm.setAdapter(usfAdapterV2);
    }

    /**********************
     * API call methods.
     **************************/

    private void fetchReviewQuestions()
    {
        // The shimmer stays up until one of the three callbacks below replaces it.
        showContentUI(BaseActivity.UI_FLAGS.SHIMMER);

        UserReviewManager.getUserReviewServiceCall(context, customerCode, new ServiceListener()
        {
            @Override
            public void onSuccess(Object responseDataObject)
            {
                commonUtils.dismissProgressDialog();

                //Cast obj in to contract and validate
                if (responseDataObject != null)
                {
                    try
                    {
                        // A response of another type makes this cast throw ClassCastException,
                        // which is caught below and shown as a server error.
                        UserQuestionResponse questionResponse = (UserQuestionResponse) responseDataObject;
                        // Status "200" with at least one question shows the form. "200" with a
                        // null or empty list, and "201", both show the empty panel. Any other
                        // status shows the server error panel.
                        if (questionResponse != null && "200".equals(questionResponse.getStatusCode()))
                        {
                            if (questionResponse.getQuestionList() != null && questionResponse.getQuestionList().size() > 0)
                            {
                                showContentUI(BaseActivity.UI_FLAGS.CONTENT);
                                setData(questionResponse.getQuestionList(), questionResponse.getCustomerCategory());
                            } else
                            {
                                showContentUI(BaseActivity.UI_FLAGS.EMPTY);
                            }
                        } else if (questionResponse != null && "201".equals(questionResponse.getStatusCode()))
                        {
                            showContentUI(BaseActivity.UI_FLAGS.EMPTY);
                        } else
                        {
                            showContentUI(BaseActivity.UI_FLAGS.SERVER_ERR);
                        }
                    } catch (ClassCastException cce)
                    {
                        showContentUI(BaseActivity.UI_FLAGS.SERVER_ERR);
                    }
                } else
                {
                    // A null response object is treated like a bad status.
                    showContentUI(BaseActivity.UI_FLAGS.SERVER_ERR);
                }

            }

            // onFailure shows the server-error panel and onError the internet-error panel; both
            // also dismiss the progress dialog.
            @Override
            public void onFailure(Object responseDataObject)
            {
                showContentUI(BaseActivity.UI_FLAGS.SERVER_ERR);
                commonUtils.dismissProgressDialog();
            }

            @Override
            public void onError()
            {
                showContentUI(BaseActivity.UI_FLAGS.INTERNET_ERR);
                commonUtils.dismissProgressDialog();
            }
        });

    }


    private void getAnswerList()
    {
        ArrayList<UserAnswerItem> answerItemList;

        //Get Qst list from adapter
        answerItemList = usfAdapterV2.getAnswerList();

        // The adapter returns only answered questions, so the size matches the item count only
        // when every question has a selection. With 5 questions and 4 answered, 4 != 5 and the
        // user sees the answer-all toast.
        if (answerItemList != null && answerItemList.size() == usfAdapterV2.getItemCount())
        {
            //Prepare Input model
            if (spnCat.getSelectedItemPosition() >= 1)
            {
                // Only positions 1 and above reach here, so the placeholder at 0 is never sent;
                // position 3, for example, sends "Consumer".
                UserAnswerRequest request = new UserAnswerRequest(
                        customerCode,
                        userName,
                        categories[spnCat.getSelectedItemPosition()],
                        answerItemList
                );
                submitAnswers(request);
            } else
            {
                shortToast(context, "Please select a category.");
            }
        } else
        {
            shortToast(context, "Please Answer All Questions!!");
        }
    }

    private void submitAnswers(UserAnswerRequest request)
    {
        // The progress dialog shown here is dismissed first in each of the three callbacks.
        commonUtils.showProgressDialog();

        ReviewSubmitManager.submitQuyalitativeReview(context, request, new ServiceListener()
        {
            @Override
            public void onSuccess(Object responseDataObject)
            {
                commonUtils.dismissProgressDialog();

                if (responseDataObject != null)
                {
                    UserAnswerResponse response = (UserAnswerResponse) responseDataObject;
                    // Success needs both status "200" and data equal to "SUCCESS" in any letter
                    // case. A 200 with other data still shows the failure toast.
                    if ("200".equals(response.getStatusCode()) && "SUCCESS".equalsIgnoreCase(response.getData()))
                    {
                        showSuccessDialog();
                    } else
                    {
                        shortToast(context, "Unable to submit the survey.");
                    }
                } else
                {
                    shortToast(context, "Unable to submit the survey.");
                }
            }

            @Override
            public void onFailure(Object responseDataObject)
            {
                commonUtils.dismissProgressDialog();
                shortToast(context, "Unable to submit the survey.");
            }

            @Override
            public void onError()
            {
                commonUtils.dismissProgressDialog();
                // Unlike onFailure, onError points the user at their connection.
                shortToast(context, "Please check your internet connection.");
            }
        });
    }

    private void showSuccessDialog()
    {
        //Show alert dialog confirming submission
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("SUCCESS!");
        builder.setMessage("Qualitative survey has been submitted successfully.");

        //On Confirmation
        builder.setPositiveButton(" OK ", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int id)
            {
                //Dismiss dialog
                dialog.dismiss();
                //Navigate to dashboard
                Intent intent = new Intent(UserReview.this, Dashboard.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, if a Dashboard is already in the task, the
                // activities above it, this survey included, are finished.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    private void showContentUI(BaseActivity.UI_FLAGS flag)
    {
        // Views are looked up on every call rather than cached, which lets the first call in
        // onCreate run before setInitViews. Flags other than the five handled below leave
        // visibility unchanged.
        View viewContent = findViewById(R.id.rl_content);
        View viewShimmer = findViewById(R.id.shimmer_question);
        View viewNoData = findViewById(R.id.cl_no_data);

        /***NOTE::For Other Error states, only Back button is present.***/
        View btnNoDataBack = findViewById(R.id.btn_no_data_back);
        // The back button on the empty and error panel closes this screen; its listener is set
        // again on each call, replacing the previous one.
        btnNoDataBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        //Update UI
        if (flag == BaseActivity.UI_FLAGS.CONTENT)
        {
            ((ShimmerFrameLayout) viewShimmer).stopShimmer();
            viewContent.setVisibility(View.VISIBLE);
            viewShimmer.setVisibility(View.INVISIBLE);
            viewNoData.setVisibility(View.INVISIBLE);
        } else if (flag == BaseActivity.UI_FLAGS.SHIMMER)
        {
            ((ShimmerFrameLayout) viewShimmer).startShimmer();
            viewContent.setVisibility(View.INVISIBLE);
            viewShimmer.setVisibility(View.VISIBLE);
            viewNoData.setVisibility(View.INVISIBLE);
        } else if (flag == BaseActivity.UI_FLAGS.EMPTY || flag == BaseActivity.UI_FLAGS.SERVER_ERR || flag == BaseActivity.UI_FLAGS.INTERNET_ERR)
        {
            ((ShimmerFrameLayout) viewShimmer).stopShimmer();
            // Empty and both error states share one panel; UIUtils.updateErrorUI receives the flag
            // to set that panel up for the given state.
            UIUtils.updateErrorUI(viewNoData, flag);
            viewContent.setVisibility(View.INVISIBLE);
            viewShimmer.setVisibility(View.INVISIBLE);
            viewNoData.setVisibility(View.VISIBLE);
        }
    }

    /*****
     * Disable or enable submit button
     */
    public void updateUI(int count)
    {
        // Any positive count enables submit; zero or a negative count disables it. The method is
        // public so code outside this class can call it.
        if (count > 0)
        {
            btnSubmit.setEnabled(true);

        } else
        {
            btnSubmit.setEnabled(false);
        }
    }

}
