/*
 * Displays a customer's sales analysis: a header with name, code, partner profile and limits, plus
 * six monthly sales rows and six matching reversal rows. onCreate reads the customer code from the
 * intent extras, binds the header views and requests the analysis through
 * ThreeSixtyAnalysisServiceManager. The callback stores the first returned item in tai and calls
 * setUpData to fill the screen from it. Every other outcome switches showContentUI to an empty,
 * server-error or internet-error panel. The three arrays are parallel by index and drive the row
 * loop together with getValue.
 */
package com.tellazo.whatsup.redwhatsup.threesixty.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.redwhatsup.threesixty.helper.ThreeSixtyAnalysisServiceManager;
import com.tellazo.whatsup.redwhatsup.threesixty.model.ThreeSixtyAnalysisItem;
import com.tellazo.whatsup.redwhatsup.threesixty.model.ThreeSixtyAnalysisResponse;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.PreferenceUtils;
import com.tellazo.whatsup.utils.UIUtils;

import java.util.ArrayList;

public class SalesAnalysis extends BaseActivity {
    Context context;
    CommonUtils commonUtils;

    /**
     * Row containers are indexed 0 to 5, matching labels and the cases in getValue. Adding a row
     * means extending all three arrays and both switches together.
     */
    int [] sales_ids={R.id.llh_sales1,R.id.llh_sales2,R.id.llh_sales3,R.id.llh_sales4,R.id.llh_sales5,R.id.llh_sales6};
    int [] reverse_ids={R.id.llh_r_sales1,R.id.llh_r_sales2,R.id.llh_r_sales3,R.id.llh_r_sales4,R.id.llh_r_sales5,R.id.llh_r_sales6};
    String [] labels={"MONTH 1","MONTH 2","MONTH 3","MONTH 4","MONTH 5","MONTH 6"};

    String userId;
    String customerCode;

    AppCompatTextView tvCustomer,tvCode,tvType,tvCrdLmt,tvInsLmt;
    /**
     * First item of the latest successful response; it is null until then, and both setUpData and
     * getValue dereference it.
     */
    ThreeSixtyAnalysisItem tai;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_analysis);

        context=this;
        commonUtils=new CommonUtils(context);
        toolbar("SALES ANALYSIS");
        PreferenceUtils.loadPreferences(context);
        userId=PreferenceUtils.getEmployeeCode();
        // The launching intent must carry extras; getExtras() returning null would throw before
        // any view is bound.
        customerCode=getIntent().getExtras().getString("CustomerCode","");
        // The content view is shown up front, and the request's callback may later replace it with
        // an empty or error panel.
        showContentUI(UI_FLAGS.CONTENT);
        setInitViews();
        loadSalesAnalysis();
    }

    private void setInitViews() {
        tvCustomer=findViewById(R.id.tv_cust_name);
        tvCode=findViewById(R.id.tv_cust_code);
        tvType=findViewById(R.id.tv_partner_profile);
        tvCrdLmt=findViewById(R.id.tv_crd_limit);
        tvInsLmt=findViewById(R.id.tv_ins_limit);
    }

    private void loadSalesAnalysis() {
        commonUtils.showProgressDialog();
        ThreeSixtyAnalysisServiceManager.getThreeSixtyAnalysis(context,customerCode, new ServiceListener() {
            @Override
            public void onSuccess(Object obj) {
                // Each callback path dismisses the progress dialog before changing the UI.
                commonUtils.dismissProgressDialog();

                if(obj!=null) {
                    ThreeSixtyAnalysisResponse response = (ThreeSixtyAnalysisResponse) obj;

                    // Status "200" with a non-empty list shows content from the first item only.
                    // Status "200" with an empty or null list shows the empty panel, and so does
                    // "201". Any other code, or a null object, shows the server-error panel.
                    if ("200".equals(response.getStatusCode())) {
                        showContentUI(UI_FLAGS.CONTENT);
                        ArrayList<ThreeSixtyAnalysisItem> list = response.getThreeSixtyAnalysisList();
                        if (list != null && list.size() > 0) {
                            tai = list.get(0);
                            setUpData();
                        } else {
                            showContentUI(UI_FLAGS.EMPTY);
                        }
                    }else if("201".equals(response.getStatusCode())){
                        showContentUI(UI_FLAGS.EMPTY);
                    } else
                        showContentUI(UI_FLAGS.SERVER_ERR);
                }else
                    showContentUI(UI_FLAGS.SERVER_ERR);
            }

            @Override
            public void onFailure(Object obj) {
                commonUtils.dismissProgressDialog();
                showContentUI(UI_FLAGS.SERVER_ERR);
            }

            @Override
            public void onError() {
                commonUtils.dismissProgressDialog();
                // A transport error maps to the internet-error panel, whereas onFailure maps to
                // the server-error panel.
                showContentUI(UI_FLAGS.INTERNET_ERR);
            }
        });
    }

    private void setUpData() {

        tvCustomer.setText(tai.getCustomerName());
        // For code 1001 and office N01 this shows "1001 (N01)". The limits get the rupee sign and
        // a Lacs suffix, so a credit limit of 12.5 shows as the rupee sign followed by "12.5
        // (Lacs)".
        tvCode.setText(String.format("%s (%s)",tai.getCustomerCode(),tai.getSalesOffice()));
        tvType.setText(tai.getPartnerProfile());
        tvCrdLmt.setText(String.format("%s %s (Lacs)","\u20B9",tai.getCreditLimit()));
        tvInsLmt.setText(String.format("%s %s (Lacs)","\u20B9",tai.getInsuranceLimit()));

        // Each row layout holds its own tv_label and tv_value, so the lookups are scoped to the
        // row and do not hit the same ids in other rows. The sales row reads type 1 and the
        // reversal row type 2.
        for (int i=0;i<sales_ids.length;i++){
            LinearLayout ll_sale=findViewById(sales_ids[i]);
            LinearLayout ll_reverse=findViewById(reverse_ids[i]);
            ((AppCompatTextView)ll_sale.findViewById(R.id.tv_label)).setText(labels[i]);
            ((AppCompatTextView)ll_sale.findViewById(R.id.tv_value)).setText(String.format("%s (Lacs)",getValue(1,i)));
            ((AppCompatTextView)ll_reverse.findViewById(R.id.tv_label)).setText(labels[i]);
            ((AppCompatTextView)ll_reverse.findViewById(R.id.tv_value)).setText(String.format("%s (Lacs)",getValue(2,i)));
        }

    }

    /**
     * Type 1 selects the sales month getters and any other type selects the reversal getters,
     * while index picks the month; getValue(2, 3) returns getSalesReversale4(). An index outside 0
     * to 5 leaves val null, which String.format prints as "null (Lacs)".
     */
    private String getValue(int type, int index) {
        String val=null;
        if (type==1){
            switch (index){
                case 0: val=tai.getSalesMonth1();
                    break;
                case 1: val=tai.getSalesMonth2();
                    break;
                case 2: val=tai.getSalesMonth3();
                    break;
                case 3: val=tai.getSalesMonth4();
                    break;
                case 4: val=tai.getSalesMonth5();
                    break;
                case 5: val=tai.getSalesMonth6();
                    break;
            }
        }else {
            switch (index){
                case 0: val=tai.getSalesReversale1();
                    break;
                case 1: val=tai.getSalesReversale2();
                    break;
                case 2: val=tai.getSalesReversale3();
                    break;
                case 3: val=tai.getSalesReversale4();
                    break;
                case 4: val=tai.getSalesReversale5();
                    break;
                case 5: val=tai.getSalesReversale6();
                    break;
            }
        }
        return val;
    }

    /**
     * This method will show three state of UI i.e. SHIMMER,CONTENT,Error like internal server,internet connection etc.
     */
    private void showContentUI(UI_FLAGS flag){
        View defaultView=findViewById(R.id.sv_content);
        View noResultLayoutView=findViewById(R.id.cl_no_data);
        // The back button listener is reattached on every call, and tapping it closes the screen
        // from any empty or error panel.
        findViewById(R.id.btn_no_data_back).setOnClickListener(v -> {
            finish();
        });
        // CONTENT removes the panel with GONE, while SHIMMER only hides it with INVISIBLE so it
        // keeps its space. Every other flag passes through UIUtils.updateErrorUI before the panel
        // is shown over the hidden content.
        if(flag==UI_FLAGS.CONTENT) {
            defaultView.setVisibility(View.VISIBLE);
            noResultLayoutView.setVisibility(View.GONE);
        }else if(flag==UI_FLAGS.SHIMMER) {
            defaultView.setVisibility(View.VISIBLE);
            noResultLayoutView.setVisibility(View.INVISIBLE);
        }else {
            UIUtils.updateErrorUI(noResultLayoutView,flag);
            defaultView.setVisibility(View.INVISIBLE);
            noResultLayoutView.setVisibility(View.VISIBLE);
        }
    }
}
