/*
 * Shows one helpdesk ticket passed in through Intent extras, and for a ticket in Completed status
 * lets the user send a star rating with written feedback. onCreate fills the read-only fields and
 * picks one of three layouts from the STATUS extra. Closed shows the saved rating and feedback
 * locked. Completed unlocks the rating bar and feedback box and shows a submit button. Any other
 * status shows only the base fields. The submit click validates input and calls
 * TicketFeedbackManager with this activity as ServiceListener, and whichever of onSuccess,
 * onFailure or onError the manager invokes dismisses the progress dialog opened before the call.
 */
package com.tellazo.whatsup.redwhatsup.helpdesk.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.snackbar.Snackbar;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.redwhatsup.dashboard.activity.Dashboard;
import com.tellazo.whatsup.redwhatsup.helpdesk.helper.TicketFeedbackManager;
import com.tellazo.whatsup.redwhatsup.helpdesk.model.TicketFeedbackResponse;
import com.tellazo.whatsup.util.IntentLaunchManager;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.PreferenceUtils;

public class HelpDeskActivityStatus extends BaseActivity implements ServiceListener {

    private AppCompatEditText editMbileNumber, editDescription, editComment, editFeedback;
    private String getFeedback, userID;
    private ScrollView scrollView;
    private Context mContext;
    private String ticketNum, customerCode;
    private CommonUtils commonUtils;
    /**
     * Whole-star rating kept as a one-character string; it stays "0" until the user moves the bar,
     * and "0" blocks submission.
     */
    private String ratingBarValue = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helpdesk_status);

        hideKeyboard(this);

        mContext = this;
        PreferenceUtils.loadPreferences(mContext);

        scrollView = findViewById(R.id.scrollView);
        AppCompatButton mTicketFeedback = findViewById(R.id.btn_ticket_status);
        editFeedback = findViewById(R.id.ed_feedback);
        editMbileNumber = findViewById(R.id.ed_mobileNumber);
        editDescription = findViewById(R.id.ed_description);
        editComment = findViewById(R.id.ed_comment);

        toolbar("HELPDESK STATUS");
        AppCompatRatingBar pbRatingBar = findViewById(R.id.ratingBar);
        AppCompatTextView tvFeedBack = findViewById(R.id.tv_feedback);
        // STATUS chooses the layout below; it is compared with equalsIgnoreCase, so "closed" or
        // "CLOSED" also count as Closed.
        String tStatus = getIntent().getStringExtra("STATUS");
        ticketNum = getIntent().getStringExtra("TICKET_NUM");
        String tMobileNum = getIntent().getStringExtra("MOBILE_NUM");
        String hpDescription = getIntent().getStringExtra("HP_DESC");
        String hpComments = getIntent().getStringExtra("HP_COMMNETS");
        String hpFeedBack = getIntent().getStringExtra("HP_FEED_BACK");
        String hpRating = getIntent().getStringExtra("HP_RATING_BAR");
        customerCode = getIntent().getStringExtra("CustomerCode");

        editMbileNumber.setText(tMobileNum);
        editDescription.setText(hpDescription);
        editComment.setText(hpComments);

        // Closed tickets already carry feedback, so the bar becomes a display-only indicator and
        // the feedback field is unfocusable, showing the stored rating and text.
        if(tStatus.equalsIgnoreCase("Closed")) {
            mTicketFeedback.setVisibility(View.GONE);
            tvFeedBack.setVisibility(View.VISIBLE);
            pbRatingBar.setVisibility(View.VISIBLE);
            findViewById(R.id.rl_feedback).setVisibility(View.VISIBLE);
            editFeedback.setVisibility(View.VISIBLE);
            pbRatingBar.setIsIndicator(true);
            // An empty HP_RATING_BAR extra shows zero stars; otherwise the text must parse as a
            // float, e.g. "3" gives three filled stars.
            if(hpRating.equals("")){
                pbRatingBar.setRating(0f);
            } else {
                pbRatingBar.setRating(Float.parseFloat(hpRating));
            }
            editComment.setFocusable(false);
            editFeedback.setFocusable(false);
            editFeedback.setText(hpFeedBack);
        } else if(tStatus.equalsIgnoreCase("Completed")){
            mTicketFeedback.setVisibility(View.VISIBLE);
            tvFeedBack.setVisibility(View.VISIBLE);
            pbRatingBar.setVisibility(View.VISIBLE);
            findViewById(R.id.rl_feedback).setVisibility(View.VISIBLE);
            editFeedback.setVisibility(View.VISIBLE);
            pbRatingBar.setIsIndicator(false);
            editComment.setFocusable(false);
            editFeedback.setFocusable(true);
        } else {
            // Any other status leaves the button, bar and feedback views as the layout sets them.
            editComment.setFocusable(false);
        }

        // Keep only the whole-star digit of the rating, e.g. "4.0" -> "4"
        pbRatingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            ratingBarValue = Float.toString(pbRatingBar.getRating());
            ratingBarValue = ratingBarValue.substring(0, 1);
        });

        commonUtils = new CommonUtils(this);

        // Feedback text is checked before the rating, so with both missing only the feedback
        // message appears; a call goes out only when both are present.
        mTicketFeedback.setOnClickListener(view -> {
            getFeedback = editFeedback.getText().toString();
            if (getFeedback.length() == 0) {
                shortToast(mContext, "Please enter your feedback");
            } else if (ratingBarValue.equals("0")) {
                shortToast(this, "Please rate our service. ");
            } else {
                userID = PreferenceUtils.getEmployeeName();
                getTicketFeedback(customerCode, ticketNum, ratingBarValue, getFeedback);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Public with a single View parameter so it can be bound as a click handler; it hands back
     * navigation to BaseActivity.setMenuBack.
     */
    public void menuBack(View v) {
        setMenuBack(v.getContext());
    }

    /**
     * Shows the progress dialog before the asynchronous call; each ServiceListener callback below
     * dismisses it first.
     */
    private void getTicketFeedback(String customerCode, String ticketNum, String pbRating, String getFeedback) {
        commonUtils.showProgressDialog();
        TicketFeedbackManager.getTicketFeedbackCall(customerCode, ticketNum, pbRating, getFeedback, this, this);
    }

    @Override
    public void onSuccess(Object response) {
        commonUtils.dismissProgressDialog();
        TicketFeedbackResponse jsonResponse = (TicketFeedbackResponse) response;
        if (jsonResponse != null) {
            switch (jsonResponse.getStatusCode()) {
                case "200":
                    shortToast(mContext, "Thank You for your feedback");
                    IntentLaunchManager.routeToActivity(this, Dashboard.class);
                    break;
                case "201":
                    Snackbar snackbar = Snackbar.make(scrollView, "Feedback Not Saved. Please try again...!", Snackbar.LENGTH_LONG);
                    snackbar.show();
                    break;
                default:
                    shortToast(mContext, "Unable to connect to server.");
                    break;
            }
        } else {
            shortToast(mContext, "No Records Found!");
        }
    }

    @Override
    public void onFailure(Object response) {
        commonUtils.dismissProgressDialog();
        shortToast(mContext, "Unable to connect to server.");
    }

    @Override
    public void onError() {
        commonUtils.dismissProgressDialog();
        shortToast(mContext, "Please check your internet connection.");
    }
}
