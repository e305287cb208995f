/*
 * Shows a paged sales report for a branch and business code: a header filled from a report row and
 * the rows listed in a RecyclerView. onCreate reads mode, branch and code from the intent extras,
 * derives the toolbar title from the mode, then loads page 1. loadReportData builds the request
 * from these fields and currentPage, and its callback fills the header, builds or extends the
 * adapter and re-arms a scroll listener. The listener advances currentPage, and loadNextPage
 * fetches again while currentPage has not passed mTotalPage, which each page's first row supplies.
 */
package com.tellazo.whatsup.redwhatsup.salesdetails.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.redwhatsup.chequepending.adaptrer.ScrollListener;
import com.tellazo.whatsup.redwhatsup.salesdetails.adapter.SalesReportAdapter;
import com.tellazo.whatsup.redwhatsup.salesdetails.helper.SalesReportServiceManager;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.SalesReport;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.SalesReportRequest;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.SalesReportResponse;
import com.tellazo.whatsup.utils.PreferenceUtils;
import com.tellazo.whatsup.utils.UIUtils;

import java.util.ArrayList;

public class SalesReportActivity extends BaseActivity {
    Context context;
    RecyclerView rvReport;
    FrameLayout mProgressBar;
    /**
     * mode, branch and businessCode are taken from the extras and sent unchanged with every page
     * request; userName is the employee name from preferences.
     */
    String mode,userName,branch,businessCode;
    SalesReportAdapter salesReportAdapter;
    LinearLayoutManager linearLayoutManager;
    AppCompatTextView sbuCode,sbuName,bisCode,bisName,grpCode,grpName;

    /**
     * currentPage is the 1-based page sent to the service; mTotalPage is the total page count from
     * the latest non-empty page.
     */
    int currentPage = 1,mTotalPage;
    boolean isLoading = false;
    ShimmerFrameLayout sfl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_report);
        context = this;

        PreferenceUtils.loadPreferences(context);
        userName = PreferenceUtils.getEmployeeName();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mode = extras.getString("mode" );
            branch = extras.getString("branch" );
            businessCode= extras.getString("code");


        }
        // The title depends only on mode, so it is settled before any data arrives.
        toolbar(getTitle(mode));
        setInitViews();
        loadReportData();

    }

    /**
     * Maps mode codes to a title: "1" daily, "2" monthly, "3" through "6" all quarterly, "7"
     * current year, "8" previous year; any other code, such as "9", leaves title null, and "SALES
     * REPORT" is returned.
     */
    private String getTitle(String mode) {
        String title = null;
        switch (mode) {
            case "1":
                title = "DAILY REPORT";
                break;
            case "2":
                title = "MONTHLY REPORT";
                break;
            case "3":
            case "4":
            case "5":
            case "6":
                title = "QUATERLY REPORT";
                break;
            case "7":
                title = "CURRENT YEAR REPORT";
                break;
            case "8":
                title = "PREVIOUS YEAR REPORT";
                break;
        }
        return title == null ? "SALES REPORT" : title;

    }

    private void setInitViews() {

        rvReport = findViewById(R.id.rv_report);
        mProgressBar = findViewById(R.id.main_progress);
        mProgressBar.setVisibility(View.GONE);
        sbuCode=findViewById(R.id.lbl_sbu_code);
        sbuName=findViewById(R.id.lbl_sbu_name);
        bisCode=findViewById(R.id.lbl_bis_code);
        bisName=findViewById(R.id.lbl_bis_name);
        grpCode=findViewById(R.id.lbl_grp_code);
        grpName=findViewById(R.id.lbl_grp_name);
        sfl=findViewById(R.id.shimmer_linear);
    }

    private void loadReportData() {
        // The first page shows the shimmer placeholder; later pages show only the progress bar.
        if (currentPage==1){
            showContentUI(UI_FLAGS.SHIMMER);
        }else {
            mProgressBar.setVisibility(View.VISIBLE);}
        // Each request asks for 10 rows of currentPage for this user, mode, branch and business
        // code.
        SalesReportRequest request = new SalesReportRequest();
        request.setUserid(userName);
        request.setMode(mode);
        request.setBranch(branch);
        request.setBusinessCode(businessCode);
        request.setPageNo(String.valueOf(currentPage));
        request.setPageSize("10");
        SalesReportServiceManager.getSalesReport(request, context, new ServiceListener() {
            @Override
            public void onSuccess(Object responseObj) {
                sfl.stopShimmer();
                mProgressBar.setVisibility(View.GONE);
                if (responseObj != null) {
                    SalesReportResponse response = (SalesReportResponse) responseObj;
                    String statusCode = response.getStatusCode();
                    response.getStatusMessage();

                    // On "200" the content view is shown first; the header and rows are updated
                    // only when the list has at least one row.
                    if ("200".equals(statusCode)) {
                        showContentUI(UI_FLAGS.CONTENT);
                        ArrayList<SalesReport> salesReportList = response.getSalesReportList();
                        if (salesReportList != null && salesReportList.size() > 0) {
                            // Header values come from the first row of whichever page just
                            // arrived, so they are rewritten on every page.
                            setHeadderData(salesReportList.get(0));
                            bindRecyclerView(salesReportList);
                        }


                    } else if ("201".equals(statusCode)) {
                        // "201" counts as no data and replaces the screen only on page 1; on later
                        // pages, as with other status codes, the rows already listed stay as they
                        // are.
                        if (currentPage ==1) {
                            showContentUI(UI_FLAGS.EMPTY);
                        }
                    } else {
                        if (currentPage ==1) {
                            showContentUI(UI_FLAGS.SERVER_ERR);
                        }                    }
                } else {
                    if (currentPage ==1) {
                        showContentUI(UI_FLAGS.SERVER_ERR);
                    }                }
            }

            @Override
            public void onFailure(Object error) {
                mProgressBar.setVisibility(View.GONE);
                sfl.stopShimmer();
                showContentUI(UI_FLAGS.CONTENT);
                shortToast(context, "Unable to connect to server.");
            }

            @Override
            public void onError() {
                mProgressBar.setVisibility(View.GONE);
                sfl.stopShimmer();
                showContentUI(UI_FLAGS.INTERNET_ERR);
            }
        });
    }

    /**
     * Fills the six header labels: the group labels with group code and name, the SBU labels with
     * business code and name, and the "bis" labels with material group and description.
     */
    private void setHeadderData(SalesReport salesReport) {
        grpCode.setText(salesReport.getGrpCode());
        grpName.setText(salesReport.getGrpName());
        sbuCode.setText(salesReport.getBusinessCode());
        sbuName.setText(salesReport.getBusinessName());
        bisCode.setText(salesReport.getMaterialGrp());
        bisName.setText(salesReport.getMaterialDesc());

    }

    private void bindRecyclerView(ArrayList<SalesReport> list) {
        if (list != null && !list.isEmpty()) {
            // Each non-empty page refreshes mTotalPage from its first row.
            mTotalPage=list.get(0).getTotalPage();
            // Page 1 creates the layout manager and adapter; later pages append to that adapter,
            // so they depend on a page-1 success having built it.
            if (currentPage == 1) {
                rvReport.setHasFixedSize(true);
                linearLayoutManager  = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                rvReport.setLayoutManager(linearLayoutManager);
                salesReportAdapter = new SalesReportAdapter(context, list);
                rvReport.setAdapter(salesReportAdapter);
            } else {
                salesReportAdapter.addRecords(list);
            }
            // The listener is added again after each page because loadMoreItems detaches it when
            // it fires.
            setScrollListener();
        } else {
            if (currentPage == 1) {
                showContentUI(UI_FLAGS.EMPTY);
            }
        }
    }

    private void setScrollListener() {
        // Built on linearLayoutManager, so it depends on bindRecyclerView having created that
        // manager for page 1.
        rvReport.addOnScrollListener(new ScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Bumps the page and detaches this listener before the request, so this instance
                // triggers at most one load; getTotalPageCount and isLoading pass the activity's
                // state to ScrollListener.
                isLoading = true;
                currentPage += 1;
                rvReport.removeOnScrollListener(this);
                mProgressBar.setVisibility(View.VISIBLE);
                loadNextPage();
            }

            @Override
            public int getTotalPageCount() {
                return mTotalPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
    }

    private void loadNextPage() {
        isLoading = false;
        // With mTotalPage 2, the scroll after page 2 sets currentPage to 3, so no request is sent
        // and only the progress bar is hidden.
        if (currentPage <= mTotalPage) {
            loadReportData();
        } else mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Switches between the report layout rl_report, the shimmer and the no-data panel; error
     * states are drawn into the panel by UIUtils.updateErrorUI, and its back button finishes the
     * activity.
     */
    private void showContentUI(UI_FLAGS flags) {

        View contentView = findViewById(R.id.rl_report);
        View shimmerViewContainer = findViewById(R.id.shimmer_linear);
        View noDataContent = findViewById(R.id.cl_no_data);
        View btnBack = findViewById(R.id.btn_no_data_back);
        btnBack.setOnClickListener(v -> finish());

        if (flags == UI_FLAGS.CONTENT) {
            contentView.setVisibility(View.VISIBLE);
            shimmerViewContainer.setVisibility(View.INVISIBLE);
            noDataContent.setVisibility(View.INVISIBLE);
        } else if(flags == UI_FLAGS.SHIMMER){
            contentView.setVisibility(View.INVISIBLE);
            shimmerViewContainer.setVisibility(View.VISIBLE);
            noDataContent.setVisibility(View.INVISIBLE);
        }else {
            UIUtils.updateErrorUI(noDataContent, flags);
            contentView.setVisibility(View.INVISIBLE);
            shimmerViewContainer.setVisibility(View.INVISIBLE);
            noDataContent.setVisibility(View.VISIBLE);

        }
    }


}
