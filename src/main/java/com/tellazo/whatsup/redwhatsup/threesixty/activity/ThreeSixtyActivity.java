/*
 * Acts as a customer 360 hub: it shows a header for one customer and opens detail screens for
 * ageing, sales, key information, organization, cover and bounced cheques, the activity log and
 * partner contact updates. onCreate reads the customer code, wires every icon to onClick and calls
 * getKeyInfo. The getKeyInfo callback stores the returned list in kidList and fills the header
 * from its first entry. Every launch from onClick passes the same Bundle b, so values put into it
 * for one screen remain in it for later launches.
 */
package com.tellazo.whatsup.redwhatsup.threesixty.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.redwhatsup.activitylog.activity.ActivityLogHistory;
import com.tellazo.whatsup.redwhatsup.threesixty.helper.CustomerThreeSixtyServiceManager;
import com.tellazo.whatsup.redwhatsup.threesixty.model.KeyInfoData;
import com.tellazo.whatsup.redwhatsup.threesixty.model.KeyInfoResponse;
import com.tellazo.whatsup.util.IntentLaunchManager;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.PreferenceUtils;

import java.util.ArrayList;

public class ThreeSixtyActivity extends BaseActivity implements View.OnClickListener {

    Context context;
    CommonUtils commonUtils;
    AppCompatTextView tvName,tvCode,tvStatus,tvCrdLmt,tvBalance;
    AppCompatImageButton ivLog,ivPartner;
    AppCompatImageView ivOrg,ivKey,ivAgeing,ivSales,ivCover,ivBounce;
    private String userId;
    /**
     * Launch extras, reused and extended as the bundle for every child screen; after onCreate it
     * is never null.
     */
    Bundle b;
    private String customerCode;
    /**
     * Toast text shown whenever the key info response is null or carries no data.
     */
    private final String msg="Unable to fetch user details.";
    /**
     * Set only by a successful getKeyInfo with a non-empty list. It stays null before that or if
     * the request fails, and then the key info icon shows a toast instead of opening.
     */
    ArrayList<KeyInfoData> kidList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_sixty);
        context=this;
        commonUtils=new CommonUtils(context);
        PreferenceUtils .loadPreferences(context);
        // Taken from the user name preference and sent to PartnerContactUpdate as UserId.
        userId= PreferenceUtils.getUserName();

        b=getIntent().getExtras();

        // Unlike the child screens, missing extras are tolerated here with an empty code, and b
        // starts as an empty bundle for the click handlers.
        if(b!=null)
           customerCode=b.getString("CustomerCode","");
        else {
            customerCode="";
            b=new Bundle();
        }

        setInitViews();
        // Runs after setInitViews because its callback writes into the header text views.
        getKeyInfo();
    }
    private void setInitViews() {

        tvName=findViewById(R.id.tv_name);
        tvCode=findViewById(R.id.tv_code);
        tvStatus=findViewById(R.id.tv_status);
        tvCrdLmt=findViewById(R.id.tv_credit_limit);
        tvBalance=findViewById(R.id.tv_balance);

        ivLog=findViewById(R.id.iv_customer_log);
        ivPartner=findViewById(R.id.iv_partner_contact);
        ivOrg=findViewById(R.id.iv_organization);
        ivKey=findViewById(R.id.iv_key);
        ivAgeing=findViewById(R.id.iv_ageing);
        ivSales=findViewById(R.id.iv_sales);
        ivCover=findViewById(R.id.iv_cover_cheque);
        ivBounce=findViewById(R.id.iv_bounce_cheque);

        ivAgeing.setOnClickListener(this);
        ivSales.setOnClickListener(this);
        ivKey.setOnClickListener(this);
        ivOrg.setOnClickListener(this);
        ivCover.setOnClickListener(this);
        ivBounce.setOnClickListener(this);
        ivLog.setOnClickListener(this);
        ivPartner.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_ageing:
                IntentLaunchManager.routeToActivityBundleStack(context, ThreeSixtyAgeingActivity.class,b);
                break;
            case R.id.iv_sales:
                IntentLaunchManager.routeToActivityBundleStack(context, SalesAnalysis.class,b);
                break;
            case R.id.iv_key:
                // The list is stored in b before the check, so a null or empty kidList also goes
                // into the bundle. Only a non-empty list opens the key info screen.
                b.putSerializable("key_info_list",kidList);
                if (kidList!=null &&kidList.size()>0) {
                    IntentLaunchManager.routeToActivityBundleStack(context, ThreeSixtyKeyInfoActivity.class, b);
                }else {
                    shortToast(context,"Key information not found");
                }
                break;
            case R.id.iv_organization:
                IntentLaunchManager.routeToActivityBundleStack(context, OrganizationDetails.class,b);
                break;
            case R.id.iv_cover_cheque:
                IntentLaunchManager.routeToActivityBundleStack(context, CoverChequeActivity.class,b);
                break;
            case R.id.iv_bounce_cheque:
                IntentLaunchManager.routeToActivityBundleStack(context, BounceChequeActivity.class,b);
                break;
            case R.id.iv_customer_log:
                IntentLaunchManager.routeToActivityBundleStack(context, ActivityLogHistory.class,b);
                break;
            case R.id.iv_partner_contact:
                // Because b is shared, UserId stays in the bundle for any screen opened afterwards
                // from this hub.
                b.putString("UserId",userId);
                IntentLaunchManager.routeToActivityBundleStack(context, PartnerContactUpdate.class,b);
                break;

        }
    }

    private void getKeyInfo() {

            commonUtils.showProgressDialog();
            CustomerThreeSixtyServiceManager.getCustomerKeyInfo(context, customerCode, new ServiceListener() {
                @Override
                public void onSuccess(Object obj) {
                    commonUtils.dismissProgressDialog();
                    // Any missing step (a null object, null data or an empty list) ends in the
                    // same msg toast and leaves kidList and the header unchanged.
                    if (obj != null) {
                        KeyInfoResponse response = (KeyInfoResponse) obj;
                        if (response != null && response.getData() != null) {
                            if (response.getData().size() > 0) {
                                ArrayList<KeyInfoData> list = response.getData();
                                if (list != null && list.size() > 0) {
                                    kidList=list;
                                    setupHeader(list);
                                } else {
                                    shortToast(context, msg);
                                }
                            } else
                                shortToast(context, msg);
                        } else {
                            shortToast(context, msg);
                        }

                    } else
                        shortToast(context, msg);

                }

                @Override
                public void onFailure(Object obj) {
                    // Both failure callbacks dismiss the dialog and only show a toast. The header
                    // stays as it was and kidList keeps its previous value.
                    commonUtils.dismissProgressDialog();
                    shortToast(context, "Unable to connect to server.");
                }

                @Override
                public void onError() {
                    commonUtils.dismissProgressDialog();
                    shortToast(context, "Please check your internet connection.");
                }
            });


    }

    private void setupHeader(ArrayList<KeyInfoData> list) {
        // Only the first entry feeds the header, and the full list is kept in kidList for the key
        // info screen. The caller passes this method only a non-empty list.
        KeyInfoData data=list.get(0);
        tvName.setText(data.getCustomerName());
        tvCode.setText(data.getCustomerCode());
        tvCrdLmt.setText(data.getTotalCreditLimit());
        tvBalance.setText(data.getTotalOutstanding());
        tvStatus.setText(data.getStatus());
    }
}
