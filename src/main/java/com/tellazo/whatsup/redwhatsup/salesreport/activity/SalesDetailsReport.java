/*
 * Shows a paged list of Sales rows for the filters in the "sales_extra" SalesReportExtra,
 * requesting ten rows per page through SalesReportDataServiceManager. onCreate reads the extras,
 * prepares the views and scroll listener, then loadReportData fetches page 1. A successful
 * response with rows fills the header and goes to bindSalesData, which stores the page total and
 * either creates the adapter or adds the rows to it. The scroll listener's loadMoreItems advances
 * currentPage and detaches itself, and each response callback reattaches it. showContentUI chooses
 * between shimmer, list and the shared empty or error panel.
 */
package com.tellazo.whatsup.redwhatsup.salesreport.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.redwhatsup.chequepending.adaptrer.ScrollListener;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.SalesReportRequest;
import com.tellazo.whatsup.redwhatsup.salesreport.adapter.SalesDetailsAdapter;
import com.tellazo.whatsup.redwhatsup.salesreport.helper.SalesReportDataServiceManager;
import com.tellazo.whatsup.redwhatsup.salesreport.model.MainData;
import com.tellazo.whatsup.redwhatsup.salesreport.model.Sales;
import com.tellazo.whatsup.redwhatsup.salesreport.model.SalesReportDataResponse;
import com.tellazo.whatsup.redwhatsup.salesreport.model.SalesReportExtra;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class SalesDetailsReport extends BaseActivity {

    Context context;
    SalesReportExtra extra;
    ArrayList<Sales> salesDetailsList;
    RecyclerView rvReport;
    ShimmerFrameLayout sfl;
    FrameLayout mProgressBar;
    /**
     * Total page count from the server; it is 0 until the first non-empty page is bound.
     */
    int mTotalPage;
    /**
     * One-based page number sent with each request; raised before a later page is fetched and
     * lowered again when that fetch fails.
     */
    int currentPage = 1;
    String userName,businessCode,mode,type,branch;
    CommonUtils commonUtils;
    SalesDetailsAdapter salesDetailsAdapter;
    LinearLayoutManager llm;
    /**
     * Set in loadMoreItems and cleared again in loadNextPage before the request goes out.
     */
    boolean isLoading = false;
    private ScrollListener scrollListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_details_report);
        context = this;
        commonUtils = new CommonUtils(context);

        Bundle bundle = getIntent().getExtras();

        salesDetailsList = (ArrayList<Sales>) bundle.getSerializable("sales");
        extra = (SalesReportExtra) bundle.getSerializable("sales_extra");

        toolbar("INVOICE DETAILS");
        // setInitViews has to run first, since the response callbacks use mProgressBar and
        // rvReport.
        setInitViews();
        loadReportData();
    }

    @Override
    protected void onResume() {
        // Trims only when more than seven header values are present: eight values become seven by
        // dropping the last, copied into a fresh list set on extra. Seven or fewer are kept as
        // they are.
        if (extra.getHeaderValues().size() > 7) {
            int length = extra.getHeaderValues().size() - 1;
            List<String> new_values = extra.getHeaderValues().subList(0, length);
            extra.setHeaderValues(new ArrayList<>());
            extra.getHeaderValues().addAll(new_values);
        }
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // toolbar home button
        MenuItem item = (menu.add(1, 1, 1, "Home"));
        item.setIcon(R.drawable.ic_action_home);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu selection, whatever its id, is passed to openDashboard and consumed.
        openDashboard(this,true);
        return true;
    }

    /**
     * Header value i goes into child i of llv_header: the first text view of child 0, and the
     * third child of every later one. llv_header must have at least as many LinearLayout children
     * as there are values.
     */
    private void setupHeader(){

        findViewById(R.id.cv_header).setVisibility(View.VISIBLE);

        ArrayList<String> headers = extra.getHeaderValues();

        LinearLayout linearLayout = findViewById(R.id.llv_header);
        int headerViewCount = headers.size();

        for(int i=0;i<headerViewCount;i++) {

            LinearLayout llv_internalHeader = (LinearLayout)linearLayout.getChildAt(i);
            llv_internalHeader.setVisibility(View.VISIBLE);

            AppCompatTextView textView;
            if (i==0)
            {
                textView = (AppCompatTextView) llv_internalHeader.getChildAt(0);

            }
            else
            {
                textView = (AppCompatTextView) llv_internalHeader.getChildAt(2);

            }

            textView.setVisibility(View.VISIBLE);
            String str = extra.getHeaderValues().get(i);
            textView.setText(str);
        }

    }
    private void setInitViews(){
        rvReport = findViewById(R.id.rv_report);
        mProgressBar = findViewById(R.id.main_progress);

        // The layout manager is created here but set on rvReport only in bindSalesData, once rows
        // have arrived.
        llm = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        scrollListener = new ScrollListener(llm) {
            @Override
            protected void loadMoreItems() {

                isLoading = true;

                // With page 1 shown and mTotalPage 2, this makes currentPage 2 and loadNextPage
                // requests it.
                currentPage += 1;
                // The listener is removed while this page loads; the response puts it back.
                rvReport.removeOnScrollListener(this);

                mProgressBar.setVisibility(View.VISIBLE);

                //load more items
                loadNextPage();
            }

            @Override
            public int getTotalPageCount() {
                // Read on each call, so the latest total from bindSalesData applies.
                return mTotalPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        };
        rvReport.addOnScrollListener(scrollListener);

    }

    private void restoreScrollListener() {
        // Remove then add, so the listener ends up attached exactly once whether or not it was
        // still on the view.
        rvReport.removeOnScrollListener(scrollListener);
        rvReport.addOnScrollListener(scrollListener);
    }

    private void loadNextPage(){
        // The flag is already false when the request starts; the removed listener is what stops
        // repeated loads during it.
        isLoading = false;
        // Past the last page, for example currentPage 3 with mTotalPage 2, nothing is requested
        // and the progress bar is hidden.
        if(currentPage <= mTotalPage)
            loadReportData();
        else
            mProgressBar.setVisibility(View.GONE);
    }

    /**
     * A null or empty list only shows a toast on page 1. A non-empty list sets mTotalPage from its
     * first row; page 1 gets a new adapter and later pages are appended to it.
     */
    private void bindSalesData(ArrayList<Sales> salesDetailsList){
        if(salesDetailsList==null || salesDetailsList.isEmpty()){
            if(currentPage == 1) {
                shortToast(context,"No Records Found!");

            }

        }else {

            // Taken from the first row of each page, so the latest response decides the total.
            mTotalPage = salesDetailsList.get(0).getTotalPageInt();

            rvReport.setHasFixedSize(true);

            rvReport.setLayoutManager(llm);

            // Page 1 always builds a new adapter over the response list; later pages add their
            // rows to the existing adapter through addRecords.
            if(currentPage == 1) {
                salesDetailsAdapter = new SalesDetailsAdapter(context, salesDetailsList,extra);

                rvReport.setAdapter(salesDetailsAdapter);
            }else {
                salesDetailsAdapter.addRecords(salesDetailsList);
            }
        }
    }

    private void loadReportData(){
        // The shimmer replaces the screen only for page 1; later pages keep the list visible with
        // the bottom progress bar.
        if(currentPage == 1) {
            showContentUI(UI_FLAGS.SHIMMER);
        }else {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        SalesReportRequest salesReportRequest = new SalesReportRequest();
        salesReportRequest.setUserid(extra.getUserName());
        salesReportRequest.setMode(extra.getMode());
        salesReportRequest.setType(extra.getType());
        salesReportRequest.setGroup(extra.getGroupCode());
        salesReportRequest.setSbu(extra.getSbuCode());
        salesReportRequest.setBranch(extra.getBranch());
        salesReportRequest.setBusiness(extra.getBusinessCode());
        salesReportRequest.setCustomer(extra.getCustomerCode());
        // Pages are ten rows each; currentPage 3 sends pageNo "3".
        salesReportRequest.setPageSize("10");
        salesReportRequest.setPageNo(String.valueOf(currentPage));

        SalesReportDataServiceManager.postSalesReportServiceManager(salesReportRequest, SalesDetailsReport.this, new ServiceListener() {
            @Override
            public void onSuccess(Object response) {

                // Placed before the status checks, so every success path hides the bar and
                // reattaches the listener.
                mProgressBar.setVisibility(View.GONE);
                restoreScrollListener();

                if (response != null) {

                    SalesReportDataResponse salesReportData = (SalesReportDataResponse) response;
                    ArrayList<MainData> mainData = salesReportData.getMainData();
                    String statusCode = salesReportData.getStatusCode();
                    salesReportData.getStatusMessage();

                    // Rows are shown only for "200" with a non-empty sales list in the first
                    // MainData. Other "200" results and "201" show the empty panel on page 1,
                    // while a later page leaves the screen as is and keeps currentPage advanced.
                    if ("200".equals(statusCode)) {

                        if(mainData!=null && !mainData.isEmpty()) {


                            if ((mainData.get(0).getSalesList()!=null && mainData.get(0).getSalesList().size()>0)) {
                                showContentUI(UI_FLAGS.CONTENT);

                                setupHeader();

                                bindSalesData(mainData.get(0).getSalesList());

                            }else{
                                if(currentPage == 1)
                                    showContentUI(UI_FLAGS.EMPTY);
                            }

                        }else{
                            if(currentPage == 1)
                                showContentUI(UI_FLAGS.EMPTY);
                        }

                    } else if("201".equals(statusCode)){
                        if(currentPage == 1)
                            showContentUI(UI_FLAGS.EMPTY);

                    } else {
                        // Other statuses mean a server error on page 1; on a later page
                        // currentPage steps back so the next scroll retries it.
                        if(currentPage == 1)
                            showContentUI(UI_FLAGS.SERVER_ERR);
                        else
                            currentPage -= 1;
                    }

                } else {
                    // A null response is treated like an unknown status.
                    if(currentPage == 1)
                        showContentUI(UI_FLAGS.SERVER_ERR);
                    else
                        currentPage -= 1;
                }
            }

            @Override
            public void onFailure(Object errorObject) {
                mProgressBar.setVisibility(View.GONE);
                // A failed later page steps back, so the next scroll asks for it again.
                if(currentPage == 1)
                    showContentUI(UI_FLAGS.SERVER_ERR);
                else
                    currentPage -= 1;
                restoreScrollListener();
            }

            @Override
            public void onError() {
                // Unlike onFailure, a page-1 error here shows the INTERNET_ERR panel.
                mProgressBar.setVisibility(View.GONE);
                if(currentPage == 1)
                    showContentUI(UI_FLAGS.INTERNET_ERR);
                else
                    currentPage -= 1;
                restoreScrollListener();
            }
        });

    }

    /**
     * Each call looks the views up again and rebinds the no-data back button to finish the
     * activity. A flag outside the five handled below changes nothing.
     */
    private void showContentUI(UI_FLAGS flag){

        View rvReport = findViewById(R.id.rv_report);
        View shimmerLinear = findViewById(R.id.shimmer_linear);
        View clNoData = findViewById(R.id.cl_no_data);

        findViewById(R.id.btn_no_data_back).setOnClickListener(v -> {
            finish();
        });

        if(flag == UI_FLAGS.CONTENT){
            rvReport.setVisibility(View.VISIBLE);
            shimmerLinear.setVisibility(View.INVISIBLE);
            clNoData.setVisibility(View.INVISIBLE);

        } else if(flag == UI_FLAGS.SHIMMER){
            rvReport.setVisibility(View.INVISIBLE);
            shimmerLinear.setVisibility(View.VISIBLE);
            clNoData.setVisibility(View.INVISIBLE);

        } else if(flag == UI_FLAGS.EMPTY || flag == UI_FLAGS.INTERNET_ERR || flag == UI_FLAGS.SERVER_ERR){
            // EMPTY, INTERNET_ERR and SERVER_ERR use the same panel. UIUtils adjusts it according
            // to the flag passed in.
            UIUtils.updateErrorUI(clNoData, flag, "", "There is no data available.\nPlease try another business.");
            rvReport.setVisibility(View.INVISIBLE);
            shimmerLinear.setVisibility(View.INVISIBLE);
            clNoData.setVisibility(View.VISIBLE);

        }
    }

}
