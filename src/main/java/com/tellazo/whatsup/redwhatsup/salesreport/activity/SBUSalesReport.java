/*
 * Shows a paged list of SBU sales rows for the filters carried in the "sales_extra"
 * SalesReportExtra, fetching ten rows per page through SalesReportDataServiceManager. onCreate
 * wires the views and the scroll listener, then loadReportData asks for page 1. Each successful
 * response with rows fills the header row and appends the rows through bindSbuData, which also
 * takes the page total from the data. Scrolling calls loadMoreItems, which advances currentPage
 * and detaches the listener, and every response callback reattaches it through
 * restoreScrollListener. showContentUI switches the screen between shimmer, list and a shared
 * empty or error panel.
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
import com.tellazo.whatsup.redwhatsup.salesreport.adapter.SBUDetailsAdapter;
import com.tellazo.whatsup.redwhatsup.salesreport.helper.SalesReportDataServiceManager;
import com.tellazo.whatsup.redwhatsup.salesreport.model.MainData;
import com.tellazo.whatsup.redwhatsup.salesreport.model.SBUDetails;
import com.tellazo.whatsup.redwhatsup.salesreport.model.SalesReportDataResponse;
import com.tellazo.whatsup.redwhatsup.salesreport.model.SalesReportExtra;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class SBUSalesReport extends BaseActivity {

    Context context;
    SalesReportExtra extra;
    ArrayList<SBUDetails> sbuDetailsList;
    RecyclerView sbuRecyclerView;
    ShimmerFrameLayout sfl;
    FrameLayout mProgressBar;
    /**
     * Page count reported by the server; it stays 0 until bindSbuData reads it from the first row
     * of a non-empty page.
     */
    int mTotalPage;
    /**
     * One-based page index sent as pageNo; loadMoreItems raises it before a request, and the
     * failure paths lower it again for pages above 1.
     */
    int currentPage = 1;
    String userName,businessCode,mode,type,branch;
    CommonUtils commonUtils;
    SBUDetailsAdapter sbuDetailAdapter;
    LinearLayoutManager llm;
    RecyclerView rvReport;
    /**
     * True only from the start of loadMoreItems until loadNextPage clears it, which happens before
     * the request is sent.
     */
    boolean isLoading = false;
    private ScrollListener scrollListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_report_new);
        context = this;
        commonUtils = new CommonUtils(context);

        findViewById(R.id.fl_menu).setVisibility(View.INVISIBLE);
        Bundle bundle = getIntent().getExtras();
        extra = (SalesReportExtra) bundle.getSerializable("sales_extra");

        toolbar("SBU SALES REPORT");
        // The views must exist before loadReportData runs, because its callbacks touch
        // mProgressBar and the recycler view through restoreScrollListener.
        setInitViews();
        loadReportData();
    }

    @Override
    protected void onResume() {
        // Drops the last header value on each resume and copies the rest into a fresh list set on
        // extra, so extra does not keep a subList view of the old list; for example [A, B, C]
        // becomes [A, B], and a single value is left alone.
        if (extra.getHeaderValues().size() > 1) {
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
        // Any selected item, whatever its id, goes to openDashboard and is reported as handled.
        openDashboard(this,true);
        return true;
    }

    private void setInitViews(){

        sbuRecyclerView = findViewById(R.id.rv_report);
        mProgressBar = findViewById(R.id.main_progress);

        llm = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        sbuRecyclerView.setLayoutManager(llm);

        // The listener holds this llm instance, which is the one installed on the view.
        scrollListener = new ScrollListener(llm) {
            @Override
            protected void loadMoreItems() {

                isLoading = true;

                // Pages advance before the request: with page 2 shown and mTotalPage 3,
                // currentPage becomes 3 and loadNextPage fetches it.
                currentPage += 1;
                // The listener detaches itself while this page loads; the response puts it back.
                sbuRecyclerView.removeOnScrollListener(this);

                mProgressBar.setVisibility(View.VISIBLE);

                //load more items
                loadNextPage();
            }

            @Override
            public int getTotalPageCount() {
                // Reads the field live, so the listener sees the total from the most recently
                // bound page.
                return mTotalPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        };
        sbuRecyclerView.addOnScrollListener(scrollListener);
    }

    private void restoreScrollListener() {
        // Removing first keeps the listener attached only once, even if it is already on the view;
        // removing one that is absent does nothing.
        sbuRecyclerView.removeOnScrollListener(scrollListener);
        sbuRecyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Child i of llv_header shows header value i, in its first child for i = 0 and in its third
     * child otherwise. llv_header needs at least as many LinearLayout children as there are header
     * values, or the cast or setVisibility call fails.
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

    private void loadNextPage(){
        // The flag is cleared before any request is made, so while a page loads it is the detached
        // listener, not isLoading, that keeps further scroll events out.
        isLoading = false;
        // With mTotalPage 3, a scroll after page 3 makes currentPage 4, so no request is sent and
        // only the progress bar is hidden.
        if(currentPage <= mTotalPage)
            loadReportData();
        else
            mProgressBar.setVisibility(View.GONE);
    }

    /**
     * An empty or null list shows a toast, but only on page 1. Otherwise mTotalPage is read from
     * the first row and the rows are appended to those already shown.
     */
    private void bindSbuData(ArrayList<SBUDetails> sbuDetailsList){
        if(sbuDetailsList==null || sbuDetailsList.isEmpty()){
            if(currentPage == 1) {
                shortToast(context,"No Records Found!");

            }

        }else {

            // Every page carries the total, so it is read again each time rows arrive.
            mTotalPage = sbuDetailsList.get(0).getTotalPageInt();

            sbuRecyclerView.setHasFixedSize(true);

            sbuRecyclerView.setLayoutManager(llm);

            // The first batch is copied into this.sbuDetailsList and that list is handed to the
            // adapter; later batches are appended to the same list before notifyDataSetChanged.
            if (sbuDetailAdapter == null) {
                this.sbuDetailsList = new ArrayList<>(sbuDetailsList);
                sbuDetailAdapter = new SBUDetailsAdapter(context, this.sbuDetailsList,extra);
                sbuRecyclerView.setAdapter(sbuDetailAdapter);
            } else {
                this.sbuDetailsList.addAll(sbuDetailsList);
                sbuDetailAdapter.notifyDataSetChanged();
            }

        }
    }

    private void loadReportData(){
        // Page 1 covers the screen with the shimmer; later pages keep the list in view and show
        // only the bottom progress bar.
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
        // Ten rows per page; currentPage 2 sends pageNo "2".
        salesReportRequest.setPageSize("10");
        salesReportRequest.setPageNo(String.valueOf(currentPage));

        SalesReportDataServiceManager.postSalesReportServiceManager(salesReportRequest, SBUSalesReport.this, new ServiceListener() {
            @Override
            public void onSuccess(Object response) {

                // Done before the status checks, so every success, including empty and error
                // statuses, hides the bar and reattaches the listener.
                mProgressBar.setVisibility(View.GONE);
                restoreScrollListener();

                if (response != null) {

                    SalesReportDataResponse salesReportData = (SalesReportDataResponse) response;
                    ArrayList<MainData> mainData = salesReportData.getMainData();
                    String statusCode = salesReportData.getStatusCode();
                    salesReportData.getStatusMessage();

                    // Only "200" with at least one SBU row in the first MainData shows rows. An
                    // empty "200" or a "201" shows the empty panel on page 1; on later pages it
                    // changes nothing and leaves currentPage advanced.
                    if ("200".equals(statusCode) ) {

                        if(mainData!=null && !mainData.isEmpty()) {


                            if ((mainData.get(0).getSbuDetailsList()!=null && mainData.get(0).getSbuDetailsList().size()>0)) {
                                showContentUI(UI_FLAGS.CONTENT);

                                // Runs on every page that has rows, writing the same header values
                                // again.
                                setupHeader();

                                bindSbuData(mainData.get(0).getSbuDetailsList());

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
                        // Any other status is a server error on page 1; on a later page
                        // currentPage steps back, so the next scroll requests that page again.
                        if(currentPage == 1)
                            showContentUI(UI_FLAGS.SERVER_ERR);
                        else
                            currentPage -= 1;
                    }

                } else {
                    // A null response is handled like an unrecognised status.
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
                // Same outcome as onFailure, plus dismissing the CommonUtils progress dialog.
                commonUtils.dismissProgressDialog();
                if(currentPage == 1)
                    showContentUI(UI_FLAGS.SERVER_ERR);
                else
                    currentPage -= 1;
                mProgressBar.setVisibility(View.GONE);
                restoreScrollListener();
            }
        });

    }

    /**
     * Looks the views up on every call and resets the no-data back button to close the activity.
     * Any flag other than the five checked below leaves visibility unchanged.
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
            // EMPTY, INTERNET_ERR and SERVER_ERR share one panel. UIUtils fills it according to the
            // flag, with the same fallback message for all.
            UIUtils.updateErrorUI(clNoData, flag, "", "There is no data available.\nPlease try another business.");
            rvReport.setVisibility(View.INVISIBLE);
            shimmerLinear.setVisibility(View.INVISIBLE);
            clNoData.setVisibility(View.VISIBLE);

        }
    }
}
