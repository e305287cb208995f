/*
 * Lists activity-log history in pages of ten for the user or customer named in the intent extras,
 * fetching each page from the history service. onCreate reads the IDs, picks the toolbar title,
 * looks up the views and requests page 1 behind a shimmer placeholder. A successful page 1 builds
 * the layout manager and adapter, and later pages are appended to that adapter. Paging is driven
 * by a scroll listener that removes itself while a page loads. It is replaced by a fresh listener
 * after a good page, or re-attached by restoreScrollListener, which also rolls back currentPage,
 * after a failed or empty later page. showContentUI switches between the list, the shimmer and the
 * no-data view.
 */
package com.tellazo.whatsup.redwhatsup.activitylog.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.redwhatsup.activitylog.adapter.ActivityHistoryAdapter;
import com.tellazo.whatsup.redwhatsup.activitylog.helper.ActivityHistoryServiceManager;
import com.tellazo.whatsup.redwhatsup.activitylog.model.ActivityLogHistoryData;
import com.tellazo.whatsup.redwhatsup.activitylog.model.ActivityLogHistoryResponse;
import com.tellazo.whatsup.redwhatsup.chequepending.adaptrer.ScrollListener;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.PreferenceUtils;
import com.tellazo.whatsup.utils.UIUtils;

import java.util.ArrayList;

public class ActivityLogHistory extends BaseActivity {

    Context context;
    RecyclerView rvHistoryList;
    /**
     * Request keys from the "CustomerCode" and "UserId" extras; both stay null when the activity
     * is started without extras.
     */
    String customerCode,userId;
    ArrayList<ActivityLogHistoryData> dataList;
    private RecyclerView mRecyclerview;
    private ImageButton backBtn;
    private LinearLayoutManager verticalLayout;
    private CommonUtils mCommonutils;
    private ActivityHistoryAdapter activityHistoryAdapter;
    /**
     * Page number of the request in flight or last loaded, starting at 1. loadMoreItems advances
     * it before a request, and restoreScrollListener steps it back when that page fails.
     */
    int currentPage = 1;
    boolean isLoading = false;
    /**
     * Total page count read from the first record of the latest non-empty page.
     */
    int mTotalPage;
    private FrameLayout mProgressBar;
    private RelativeLayout mRelLayout;
    /**
     * Most recently attached paging listener, kept so restoreScrollListener can re-attach it after
     * it has removed itself.
     */
    private ScrollListener mScrollListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_log_history);
        context = this;
        mCommonutils = new CommonUtils(context);
        PreferenceUtils.loadPreferences(context);

        // The content view is shown first and is then replaced by the shimmer when setInstance
        // starts the first request.
        showContentUI(UI_FLAGS.CONTENT);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            customerCode = extras.getString("CustomerCode", "");
            userId = extras.getString("UserId", "");
        }
        // A non-blank user ID selects the history title. Otherwise the customer title is used,
        // including when extras were missing and userId is null.
        if(userId!=null && userId.trim().length()>0){
            toolbar("ACTIVITY LOG HISTORY");
        }else{
            toolbar("CUSTOMER ACTIVITY LOG");
        }

        setInitViews();
        setInstance();
    }

    /**
     * Resets to page 1 before the first request so the callbacks treat the result as the initial
     * load.
     */
    private void setInstance() {
        currentPage = 1;
        showContentUI(UI_FLAGS.SHIMMER);
        loadVisitHistory();
    }

    private void setInitViews() {
        mProgressBar = findViewById(R.id.main_progress);
        mProgressBar.setVisibility(View.GONE);
        mRecyclerview = findViewById(R.id.rv_visitlog_history);
        backBtn = (ImageButton) findViewById(R.id.iv_back);
        View infoBtn = findViewById(R.id.iv_info);
        infoBtn.setVisibility(View.GONE);

        backBtn.setOnClickListener(view -> finish());

    }

    private void loadVisitHistory() {
        // Page size is fixed at ten, and both it and the page number are passed as strings.
        ActivityHistoryServiceManager.getVisitLogHistory(context,userId, customerCode, "10", String.valueOf(currentPage), new ServiceListener() {
            @Override
            public void onSuccess(Object object) {
                mCommonutils.dismissProgressDialog();
                mProgressBar.setVisibility(View.GONE);
                if (object != null) {
                    ActivityLogHistoryResponse response = (ActivityLogHistoryResponse) object;
                    String statusCode = response.getStatusCode();
                    String description = response.getDescription();
                    // Status "200" hands the list to bindRecyclerView. On page 1, "201" shows the
                    // empty state and any other code or a null response shows the server-error
                    // state. On later pages, every non-"200" outcome just restores paging for a
                    // retry.
                    if ("200".equals(statusCode)) {
                        bindRecyclerView(response.getVisitLogHistory());
                    } else if ("201".equals(statusCode)) {
                        if (currentPage == 1)
                            showContentUI(UI_FLAGS.EMPTY);
                        else
                            restoreScrollListener();
                    } else {
                        if (currentPage == 1)
                            showContentUI(UI_FLAGS.SERVER_ERR);
                        else
                            restoreScrollListener();
                    }
                } else {
                    if (currentPage == 1)
                        showContentUI(UI_FLAGS.SERVER_ERR);
                    else
                        restoreScrollListener();
                }

            }

            @Override
            public void onFailure(Object object) {
                mCommonutils.dismissProgressDialog();
                mProgressBar.setVisibility(View.GONE);
                if (currentPage == 1)
                    showContentUI(UI_FLAGS.CONTENT);
                else
                    restoreScrollListener();
            }

            @Override
            public void onError() {
                mCommonutils.dismissProgressDialog();
                mProgressBar.setVisibility(View.GONE);
                // On page 1 a connection error shows the internet-error state instead of the list.
                if (currentPage == 1)
                    showContentUI(UI_FLAGS.INTERNET_ERR);
                else
                    restoreScrollListener();
            }
        });
    }

    private void bindRecyclerView(ArrayList<ActivityLogHistoryData> logHistoryData) {
        if (logHistoryData != null && !logHistoryData.isEmpty()) {
            showContentUI(UI_FLAGS.CONTENT);

            // Only the first record's total is read, so the count can change with each new page.
            mTotalPage = logHistoryData.get(0).getTotalPage();
            // Page 1 must create verticalLayout before the ScrollListener below is constructed
            // with it; later pages reuse both the layout manager and the adapter.
            if (currentPage == 1) {
                mRecyclerview.setHasFixedSize(true);

                verticalLayout = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                mRecyclerview.setLayoutManager(verticalLayout);

                activityHistoryAdapter = new ActivityHistoryAdapter(context, logHistoryData);
                mRecyclerview.setAdapter(activityHistoryAdapter);

            } else {
                activityHistoryAdapter.addRecords(logHistoryData);
            }

            // A new listener is attached after every successful page. The previous one removed
            // itself in loadMoreItems, so only one is attached at a time.
            mScrollListener = new ScrollListener(verticalLayout) {
                @Override
                protected void loadMoreItems() {
                    // isLoading is reset to false in loadNextPage before the request goes out, so
                    // it is this listener's self-removal that stops a second request while a page
                    // is loading.
                    isLoading = true;
                    currentPage++;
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
            };
            mRecyclerview.addOnScrollListener(mScrollListener);
        } else if (currentPage == 1) {
            showContentUI(UI_FLAGS.EMPTY);
        } else {
            restoreScrollListener();
        }
    }




    private void loadNextPage() {
        isLoading = false;
        // Example: with mTotalPage 3, scrolling after page 3 makes currentPage 4, so no request is
        // made, the spinner is hidden and the listener stays removed, which ends paging.
        if (currentPage <= mTotalPage) {
            loadVisitHistory();
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }




    /**
     * Example: if loading page 3 fails, currentPage returns to 2 and the listener is attached
     * again, so the next scroll asks for page 3 once more.
     */
    private void restoreScrollListener() {
        currentPage--;
        mRecyclerview.addOnScrollListener(mScrollListener);
    }

    private void loadHistoryList() {
        ActivityHistoryAdapter activityHistoryAdapter =new ActivityHistoryAdapter(context,dataList);
        rvHistoryList.setHasFixedSize(true);
        rvHistoryList.setNestedScrollingEnabled(false);
        // set a LinearLayoutManager with default orientation
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rvHistoryList.setLayoutManager(linearLayoutManager2); // set LayoutManager to RecyclerView
        rvHistoryList.setAdapter(activityHistoryAdapter);
    }

    private void showContentUI(UI_FLAGS uiFlags) {
        // The views are looked up on every call, and the no-data back button is given a finish
        // listener each time.
        View srllayout = findViewById(R.id.srl_visilog_history);
        View shimmerView = findViewById(R.id.shimmer_linear);
        View noDataView = findViewById(R.id.cl_no_data);
        View backBtn = findViewById(R.id.btn_no_data_back);

        backBtn.setOnClickListener(view -> finish());
        if (uiFlags == UI_FLAGS.CONTENT) {
            srllayout.setVisibility(View.VISIBLE);
            shimmerView.setVisibility(View.INVISIBLE);
            noDataView.setVisibility(View.INVISIBLE);

        } else if (uiFlags == UI_FLAGS.SHIMMER) {
            srllayout.setVisibility(View.INVISIBLE);
            shimmerView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.INVISIBLE);

        } else {
            // Every other flag, such as EMPTY, SERVER_ERR or INTERNET_ERR, is passed to
            // UIUtils.updateErrorUI together with the no-data view before that view is made
            // visible.
            UIUtils.updateErrorUI(noDataView, uiFlags);
            srllayout.setVisibility(View.INVISIBLE);
            shimmerView.setVisibility(View.INVISIBLE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }


}
