/*
 * Shows the details of one visit chosen by the "visitId" extra. onCreate reads the ID, binds the
 * layout's views and starts a single detail request. The request callback either reports the
 * outcome by toast or passes the first returned item to bindData. bindData copies the item's
 * fields into text views and shows or hides the customer-code row, the five business-code rows and
 * the meeting-info block, depending on the visit type and which codes are present. The views must
 * be looked up before the request is sent, because bindData writes to them.
 */
package com.tellazo.whatsup.redwhatsup.activitylog.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.redwhatsup.activitylog.helper.VisitDetailServiceManager;
import com.tellazo.whatsup.redwhatsup.activitylog.model.ActivityLogDetailItem;
import com.tellazo.whatsup.redwhatsup.activitylog.model.ActivityLogDetailResponse;
import com.tellazo.whatsup.utils.CommonUtils;

public class ActivityLogDetails extends BaseActivity {

    /**
     * Request key for the detail call, set from the "visitId" extra and defaulting to an empty
     * string when the bundle lacks that key.
     */
    String visitId;
    Context context;

    /**
     * Text views filled by bindData; each tvbiz field pairs with the llBiz row of the same suffix,
     * which bindData shows or hides.
     */
    AppCompatTextView tvVisitId,tvVisitType,tvActivity,tvCustCode,tvDate,tvFrom,
            tvTo,tvbiz,tvbiz1,tvbiz2,tvbiz3,tvbiz4,tvNature,tvDesc,tvMetWhom,tvDesg,tvMobile,tvEmail,tvArea;
    LinearLayout llCust,llBiz,llBiz1,llBiz2,llBiz3,llBiz4,llvMetInfo;
    CommonUtils commonUtils;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_details);
        toolbar("ACTIVITY LOG DETAIL");
        context =this;
        commonUtils =new CommonUtils(context);
        Bundle extras = getIntent().getExtras();
        // A missing extras bundle and an empty "visitId" end in the same toast; in both cases no
        // views are looked up and no request is made, so the layout stays unfilled.
        if (extras != null) {
            visitId = extras.getString("visitId","");
            if (visitId.length() > 0) {
                setInitViews();
                loadVisitData();
            } else {
                shortToast(context, "Visit ID is not available.Try another.");
            }
        }else {
            shortToast(context, "Visit ID is not available.Try another.");
        }
    }
    private void setInitViews() {
        tvVisitId=findViewById(R.id.tv_visit_id);
        tvVisitType=findViewById(R.id.tv_visit_type);
        tvActivity=findViewById(R.id.tv_activity);
        tvCustCode=findViewById(R.id.tv_customer_code);
        tvDate=findViewById(R.id.tv_date);
        tvFrom=findViewById(R.id.tv_from_time);
        tvTo=findViewById(R.id.tv_to_time);
        tvbiz=findViewById(R.id.tv_business);
        tvbiz1=findViewById(R.id.tv_business1);
        tvbiz2=findViewById(R.id.tv_business2);
        tvbiz3=findViewById(R.id.tv_business3);
        tvbiz4=findViewById(R.id.tv_business5);
        tvNature=findViewById(R.id.tv_nature);
        tvDesc=findViewById(R.id.tv_description);
        tvMetWhom=findViewById(R.id.tv_met_whom);
        tvDesg=findViewById(R.id.tv_designation);
        tvMobile=findViewById(R.id.tv_mobile_no);
        tvEmail=findViewById(R.id.tv_email_id);
        tvArea=findViewById(R.id.tv_area);
        llCust=findViewById(R.id.llh_customer_code);
        llBiz=findViewById(R.id.llh_business);
        llBiz1=findViewById(R.id.llh_business1);
        llBiz2=findViewById(R.id.llh_business2);
        llBiz3=findViewById(R.id.llh_business3);
        llBiz4=findViewById(R.id.llh_business4);
        llvMetInfo=findViewById(R.id.llv_meeting_info);
    }

    private void loadVisitData() {
        // The dialog shown here is dismissed first in each of the three callbacks, so every
        // outcome removes it before any toast or binding.
        commonUtils.showProgressDialog();
        VisitDetailServiceManager.getVisitDetail(context, visitId, new ServiceListener() {
            @Override
            public void onSuccess(Object object) {
                commonUtils.dismissProgressDialog();
                if (object != null) {
                    ActivityLogDetailResponse response = (ActivityLogDetailResponse) object;
                    String statusCode = response.getStatusCode();
                    if (statusCode != null) {
                        // Status "200" with a non-empty list binds the first item only. "200" with
                        // a null or empty list, and "201", both show the no-data toast. Any other
                        // code, a null code or a null response shows the server toast; for
                        // example, status "500" lands in the last else branch.
                        if ("200".equals(statusCode)) {
                            if (response.getActivityDetailList() != null && response.getActivityDetailList().size()>0) {
                                bindData(response.getActivityDetailList().get(0));
                            } else {
                                shortToast(context, "No Data Available!!");
                            }
                        } else if("201".equals(statusCode)){
                            shortToast(context, "No Data Available!!");
                        }else {
                            shortToast(context, "Unable to connect to server.");
                        }
                    } else {
                        shortToast(context, "Unable to connect to server.");
                    }
                } else {
                    shortToast(context, "Unable to connect to server.");
                }
            }
            @Override
            public void onFailure(Object object) {
                commonUtils.dismissProgressDialog();
                shortToast(context, "Unable to connect to server.");
            }
            @Override
            public void onError() {
                commonUtils.dismissProgressDialog();
                shortToast(context, "No Internet Connection.");
            }
        });
    }

    /**
     * Called only from the success callback after a "200" response with at least one item, by
     * which time setInitViews has bound every view field used here.
     */
    private void bindData(ActivityLogDetailItem activityLogDetailItem) {
        tvVisitId.setText(activityLogDetailItem.getVisitId());
        tvVisitType.setText(activityLogDetailItem.getVisitType());
        // The type is trimmed and compared ignoring case, so " Customer " also shows the
        // customer-code row; for any other type the row is hidden and the customer code is not
        // written.
        if ("customer".equalsIgnoreCase(activityLogDetailItem.getVisitType().trim())){
            llCust.setVisibility(View.VISIBLE);
            tvCustCode.setText(activityLogDetailItem.getCustomerCode());
        }else {
            llCust.setVisibility(View.GONE);
        }
        tvActivity.setText(activityLogDetailItem.getActivity());
        tvDate.setText(activityLogDetailItem.getVisitDate());
        tvFrom.setText(activityLogDetailItem.getVisitFromTimeFormatted());
        tvTo.setText(activityLogDetailItem.getVisitToTimeFormatted());

        // Each of the five business-code rows follows the same rule: the row appears only when its
        // code is non-null and non-empty; otherwise it is hidden and its text view is left as it
        // was.
        if (activityLogDetailItem.getBizCode() !=null && activityLogDetailItem.getBizCode().length()>0){
            llBiz.setVisibility(View.VISIBLE);
            tvbiz.setText(activityLogDetailItem.getBizCode());
        }else {
            llBiz.setVisibility(View.GONE);
        }

        if (activityLogDetailItem.getBizCode1() !=null && activityLogDetailItem.getBizCode1().length()>0){
            llBiz1.setVisibility(View.VISIBLE);
            tvbiz1.setText(activityLogDetailItem.getBizCode1());
        }else {
            llBiz1.setVisibility(View.GONE);
        }

        if (activityLogDetailItem.getBizCode2() !=null && activityLogDetailItem.getBizCode2().length()>0){
            llBiz2.setVisibility(View.VISIBLE);
            tvbiz2.setText(activityLogDetailItem.getBizCode2());
        }else {
            llBiz2.setVisibility(View.GONE);
        }

        if (activityLogDetailItem.getBizCode3() !=null && activityLogDetailItem.getBizCode3().length()>0){
            llBiz3.setVisibility(View.VISIBLE);
            tvbiz3.setText(activityLogDetailItem.getBizCode3());
        }else {
            llBiz3.setVisibility(View.GONE);
        }

        if (activityLogDetailItem.getBizCode4() !=null && activityLogDetailItem.getBizCode4().length()>0){
            llBiz4.setVisibility(View.VISIBLE);
            tvbiz4.setText(activityLogDetailItem.getBizCode4());
        }else {
            llBiz4.setVisibility(View.GONE);
        }

        tvNature.setText(activityLogDetailItem.getNature());
        tvDesc.setText(activityLogDetailItem.getMeetingDescription());

        // Meeting contact details are hidden only for a "back office" visit. This check does not
        // trim, so "Back Office" hides the block but "back office " with a trailing space shows
        // it.
        if (!"back office".equalsIgnoreCase(activityLogDetailItem.getVisitType())) {
            llvMetInfo.setVisibility(View.VISIBLE);
            tvMetWhom.setText(activityLogDetailItem.getMetWhom());
            tvDesg.setText(activityLogDetailItem.getDesignation());
            tvMobile.setText(activityLogDetailItem.getMobileNo());
            tvEmail.setText(activityLogDetailItem.getEmailId());
            tvArea.setText(activityLogDetailItem.getArea());
        }else {
            llvMetInfo.setVisibility(View.GONE);
        }

    }


}
