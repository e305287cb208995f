/*
 * Shows one quarter's target-versus-achieved records for a sales office in a two-column grid,
 * loading them ten per page. onCreate reads the quarter, office and financial year from the
 * intent. loadTargetQuarterDetails then posts a request whose success path hands the records to
 * bindRecyclerView. bindRecyclerView builds the adapter on page one, appends records after that,
 * and attaches a scroll listener that advances currentPage and calls loadNextPage until the
 * server's page count is passed. showContentUI switches between the grid, the shimmer and the
 * no-data view, depending on currentPage.
 */
package com.tellazo.whatsup.redwhatsup.targetachievement.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.redwhatsup.chequepending.adaptrer.ScrollListener;
import com.tellazo.whatsup.redwhatsup.targetachievement.adapter.TargetDetailsAdapter;
import com.tellazo.whatsup.redwhatsup.targetachievement.helper.TargetDetailServiceManager;
import com.tellazo.whatsup.redwhatsup.targetachievement.model.SpecificQuarter;
import com.tellazo.whatsup.redwhatsup.targetachievement.model.TargetData;
import com.tellazo.whatsup.redwhatsup.targetachievement.model.TargetDetailResponse;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.PreferenceUtils;
import com.tellazo.whatsup.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class TargetDetails extends BaseActivity {

    /**
     * One-based number of the page being requested; loadTargetQuarterDetails and showContentUI
     * branch on whether it is 1.
     */
    private int currentPage = 1;
    /**
     * Reported to the scroll listener through isLoading(); set in loadMoreItems and cleared again
     * in loadNextPage before the request goes out.
     */
    private boolean isLoading = false;
    /**
     * Total page count, read from the first record of each loaded page.
     */
    private int mTotalPage;

    Context context;
    FrameLayout mProgressBar;
    CommonUtils commonUtils;
    RecyclerView mRecyclerview;
    TargetDetailsAdapter targetDetailAdapter;
    GridLayoutManager gridLayout;
    AppCompatImageView ivBusiness;
    AppCompatTextView tvBusiness;

    String salesOffice, quarter, fYear, userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_target_details);

        context = TargetDetails.this;
        commonUtils = new CommonUtils(context);
        PreferenceUtils.loadPreferences(context);
        toolbar("TARGET VS ACHIEVED");

        showContentUI(UI_FLAGS.CONTENT);

        userName = PreferenceUtils.getEmployeeName();
        Bundle bundle = getIntent().getExtras();
        // Missing extras make all three filters empty strings rather than null.
        if (bundle != null) {
            quarter = bundle.getString("quarter", "");
            salesOffice = bundle.getString("sales_office", "");
            fYear = bundle.getString("financial_year", "");
            // The "All" choice is sent as an empty SalesOffice instead of the literal word.
            if (salesOffice.trim().equalsIgnoreCase("All")) {
                salesOffice = "";
            }
        } else {
            fYear = "";
            quarter = "";
            salesOffice = "";
        }
        setInitViews();
        loadTargetQuarterDetails();
    }

    private void setInitViews() {
        findViewById(R.id.rl_business).setVisibility(View.INVISIBLE);
        mRecyclerview = findViewById(R.id.rv_target_details);
        ivBusiness = findViewById(R.id.iv_business);
        tvBusiness = findViewById(R.id.tv_business);
        mProgressBar = findViewById(R.id.main_progress);
    }

    private void loadTargetQuarterDetails() {
        // The first page replaces the screen with the shimmer placeholder; later pages keep the
        // grid and show only the bottom progress bar.
        if (currentPage == 1) {
            showContentUI(UI_FLAGS.SHIMMER);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        HashMap<String, String> dataList = new HashMap<>();
        dataList.put("UserID", userName);
        dataList.put("SalesOffice", salesOffice);
        dataList.put("Quarter", quarter);
        dataList.put("FYear", fYear);
        dataList.put("PageSize", "10");
        dataList.put("PageNo", String.valueOf(currentPage));

        TargetDetailServiceManager.getTargetDetails(context, dataList, new ServiceListener() {
            @Override
            public void onSuccess(Object baseResponse) {
                mProgressBar.setVisibility(View.GONE);
                if (baseResponse != null) {
                    TargetDetailResponse targetDetailResponse = (TargetDetailResponse) baseResponse;
                    String statusCode = targetDetailResponse.getStatusCode();
                    // Status 200 with records shows the grid, and 201 is treated as no data; any
                    // other status, or a null body, counts as a connection error.
                    if ("200".equals(statusCode)) {
                        TargetData targetData = targetDetailResponse.getTargetData();
                        if (targetData != null && targetData.getSpecificQuarterList() != null && targetData.getSpecificQuarterList().size() > 0) {
                            showContentUI(UI_FLAGS.CONTENT);
                            bindRecyclerView(targetData.getSpecificQuarterList());
                        } else {
                            // An empty list on the first page shows the empty view; on later
                            // pages the loaded grid stays.
                            showContentUI(UI_FLAGS.EMPTY);
                        }
                    }  else if ("201".equals(statusCode)) {
                        showContentUI(UI_FLAGS.EMPTY);
                    } else {
                        showContentUI(UI_FLAGS.INTERNET_ERR);
                    }
                } else {
                    showContentUI(UI_FLAGS.INTERNET_ERR);
                }
            }

            @Override
            public void onFailure(Object baseResponse) {
                commonUtils.dismissProgressDialog();
                mProgressBar.setVisibility(View.GONE);
                showContentUI(UI_FLAGS.INTERNET_ERR);
            }

            @Override
            public void onError() {
                commonUtils.dismissProgressDialog();
                mProgressBar.setVisibility(View.GONE);
                showContentUI(UI_FLAGS.INTERNET_ERR);
            }
        });
    }

    private void bindRecyclerView(ArrayList<SpecificQuarter> specificQuarter) {
        if (specificQuarter != null && !specificQuarter.isEmpty()) {
            // Every page carries the total in its first record, so mTotalPage is refreshed on each
            // load.
            mTotalPage = specificQuarter.get(0).getTotalPageAsInt();
            // Only page 1 creates the two-column grid and the adapter; later pages are appended to
            // the adapter built then.
            if (currentPage == 1) {
                mRecyclerview.setHasFixedSize(true);
                gridLayout = new GridLayoutManager(context, 2);
                mRecyclerview.setLayoutManager(gridLayout);
                targetDetailAdapter = new TargetDetailsAdapter(context, specificQuarter, quarter, fYear);
                mRecyclerview.setAdapter(targetDetailAdapter);
            } else {
                targetDetailAdapter.addRecords(specificQuarter);
            }
            // A fresh listener is attached after each loaded page, and the previous one removed
            // itself when it fired, so one listener is active at a time.
            mRecyclerview.addOnScrollListener(new ScrollListener(gridLayout) {
                @Override
                protected void loadMoreItems() {
                    isLoading = true;
                    currentPage += 1;
                    // Removing the listener here, not the isLoading flag, is what blocks repeat
                    // requests, because loadNextPage resets isLoading at once. If the next request
                    // fails, no listener is re-added and scrolling loads nothing more.
                    mRecyclerview.removeOnScrollListener(this);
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
        } else {
            if (currentPage == 1) {
                showContentUI(UI_FLAGS.EMPTY);
                shortToast(context, "No Records Found!");
            }
        }
    }

    private void loadNextPage() {
        isLoading = false;
        // Past the last page nothing is requested and no listener is re-attached. With mTotalPage
        // 3, scrolling after page 3 makes currentPage 4; the spinner is hidden and paging ends.
        if (currentPage <= mTotalPage) {
            loadTargetQuarterDetails();
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Views are looked up on every call, so this also works from onCreate before setInitViews. The
     * no-data back button is rebound each time to close the screen.
     */
    private void showContentUI(UI_FLAGS UIFlag) {
        View rvContent = findViewById(R.id.rv_target_details);
        View rlShimmer = findViewById(R.id.sfl_target_details);
        View clNoData = findViewById(R.id.cl_no_data);
        findViewById(R.id.btn_no_data_back).setOnClickListener(v -> finish());

        if (UIFlag == UI_FLAGS.CONTENT) {
            rvContent.setVisibility(View.VISIBLE);
            rlShimmer.setVisibility(View.INVISIBLE);
            clNoData.setVisibility(View.INVISIBLE);
        } else if (UIFlag == UI_FLAGS.SHIMMER) {
            rvContent.setVisibility(View.INVISIBLE);
            rlShimmer.setVisibility(View.VISIBLE);
            clNoData.setVisibility(View.INVISIBLE);
        } else if ((UIFlag == UI_FLAGS.EMPTY || UIFlag == UI_FLAGS.INTERNET_ERR) && currentPage == 1) {
            UIUtils.updateErrorUI(clNoData, UIFlag, "No Data Available", "There is no data for this branch.\n Please try another.", false);
            rvContent.setVisibility(View.INVISIBLE);
            rlShimmer.setVisibility(View.INVISIBLE);
            clNoData.setVisibility(View.VISIBLE);
        }
    }
}
