/*
 * Shows a sales office's weekly projection as a paged list, ten rows per request, for the week and
 * office given in the launch extras. onCreate reads the extras and loads page one. Each
 * ServiceListener reply switches the screen between list, shimmer, empty and error views through
 * showContentUI. A successful page builds or extends the adapter and then attaches a new
 * ScrollListener, which advances currentPage, detaches itself and asks for the next page. If that
 * later page fails, restorePaging steps currentPage back and re-attaches the listener so the next
 * scroll retries it.
 */
package com.tellazo.whatsup.redwhatsup.salesdetails.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.redwhatsup.chequepending.adaptrer.ScrollListener;
import com.tellazo.whatsup.redwhatsup.salesdetails.adapter.WeeklyProjectionAdapter;
import com.tellazo.whatsup.redwhatsup.salesdetails.helper.WeeklyProjectionServiceManager;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.SalesRequest;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.WeeklyProjectionItem;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.WeeklyProjectionResponse;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.PreferenceUtils;
import com.tellazo.whatsup.utils.UIUtils;

import java.util.ArrayList;

public class WeeklyProjectionActivity extends BaseActivity {


    Context context;
    /**
     * Taken from the first row of the latest successful page; loadNextPage sends no request once
     * currentPage passes it.
     */
    int mTotalPage;
    int currentPage = 1;
    /**
     * Read by the ScrollListener through isLoading(); set in loadMoreItems and cleared in
     * loadNextPage before any request is sent.
     */
    boolean isLoading = false;
    private CommonUtils mCommonutils;
    private FrameLayout mProgressBar;
    private RecyclerView mRecyclerview;
    private LinearLayoutManager verticalLayout;
    private WeeklyProjectionAdapter weeklyProjectionAdapter;
    private RelativeLayout mRelLayout;
    /**
     * The listener that last detached itself in loadMoreItems, kept so restorePaging can re-attach
     * it if that page fails; null again once re-attached.
     */
    private RecyclerView.OnScrollListener mRemovedScrollListener;

    /*Week Parameter*/
    private String week;

    private String salesOffice, userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_projection);
        context = WeeklyProjectionActivity.this;

        mCommonutils = new CommonUtils(context);
        showContentUI(UI_FLAGS.CONTENT);
        // This layout's tv_date view is hidden on this screen.
        findViewById(R.id.tv_date).setVisibility(View.GONE);
        PreferenceUtils.loadPreferences(context);
        userId = PreferenceUtils.getEmployeeName();



        // Missing extras or keys fall back to empty strings, so week and salesOffice are never
        // null below.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            salesOffice= bundle.getString("SalesOffice", "");
            week =  bundle.getString("week", "");

        }
        else
        {

            salesOffice = "";
            week = "";
        }

        // The title is the upper-cased week plus a suffix, e.g. week "w2" gives "W2 PROJECTION".
        toolbar(week.toUpperCase()+" PROJECTION");

        setInitviews();
        setInstance();
    }

    private void setInitviews() {

        mProgressBar = findViewById(R.id.main_progress);
        mProgressBar.setVisibility(View.GONE);
        mRecyclerview = findViewById(R.id.rv_daily_projection);

    }

    private void setInstance() {
        // Shimmer covers the list while page one loads; resetting currentPage to 1 makes
        // bindRecyclerView build a new adapter.
        showContentUI(UI_FLAGS.SHIMMER);
        currentPage = 1;
        loadWeeklyProjections();
    }

    private void loadWeeklyProjections() {
        // Page size is fixed at "10" and the page number is sent as text, e.g. currentPage 3
        // becomes "3".
        SalesRequest weeklyProjRequest = new SalesRequest(userId,
                salesOffice, "10", String.valueOf(currentPage));
        weeklyProjRequest.setWeek(week);

        WeeklyProjectionServiceManager.getWeeklyProjection(weeklyProjRequest, context,
                new ServiceListener() {
                    @Override
                    public void onSuccess(Object object) {
                        mCommonutils.dismissProgressDialog();
                        mProgressBar.setVisibility(View.GONE);
                        if(object != null ) {
                            WeeklyProjectionResponse weeklyProjResponse = (WeeklyProjectionResponse) object;
                            String status_code = weeklyProjResponse.getStatusCode();
                            String description = weeklyProjResponse.getDescription();
                            // "200" binds the rows, "201" shows the empty view, and any other
                            // status keeps the list, shows a toast and rolls paging back.
                            if ("200".equals(status_code)) {
                                showContentUI(UI_FLAGS.CONTENT);
                                bindRecyclerView(weeklyProjResponse.getWeeklyProjectionList());
                            } else if ("201".equals(status_code)) {
                                showContentUI(UI_FLAGS.EMPTY);
                            } else {
                                showContentUI(UI_FLAGS.CONTENT);
                                shortToast(context, "Unable to connect to server.");
                                restorePaging();
                            }
                        }else {
                            showContentUI(UI_FLAGS.CONTENT);
                            shortToast(context, "Unable to connect to server.");
                            restorePaging();
                        }
                    }

                    @Override
                    public void onFailure(Object object) {
                        mCommonutils.dismissProgressDialog();
                        restorePaging();
                        mProgressBar.setVisibility(View.GONE);
                        showContentUI(UI_FLAGS.CONTENT);
                        shortToast(context, "Unable to connect to server.");
                    }

                    @Override
                    public void onError() {
                        mCommonutils.dismissProgressDialog();
                        mProgressBar.setVisibility(View.GONE);
                        // Only a failed first page shows the internet error view; on a later page
                        // the rows stay and the removed listener is put back.
                        if (!restorePaging()) {
                            showContentUI(UI_FLAGS.INTERNET_ERR);
                        }
                    }
                });
    }

    /**
     * Page one sets up the layout manager and adapter; later pages are appended. A null or empty
     * list on a later page leaves the screen as it is.
     */
    private void bindRecyclerView(ArrayList<WeeklyProjectionItem> weeklyProjectionList) {

        if(weeklyProjectionList != null && !weeklyProjectionList.isEmpty()) {
            showContentUI(UI_FLAGS.CONTENT);
            mTotalPage = weeklyProjectionList.get(0).getTotalPage();
            if (currentPage == 1) {

                mRecyclerview.setHasFixedSize(true);
                verticalLayout = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                mRecyclerview.setLayoutManager(verticalLayout);
                weeklyProjectionAdapter = new WeeklyProjectionAdapter(context, weeklyProjectionList,
                        week);
                mRecyclerview.setAdapter(weeklyProjectionAdapter);
            } else {
                weeklyProjectionAdapter.addRecords(weeklyProjectionList);
            }

            // A new listener is attached after each successful page; the previous one detached
            // itself in loadMoreItems.
            mRecyclerview.addOnScrollListener(new ScrollListener(verticalLayout) {
                @Override
                protected void loadMoreItems() {
                    isLoading = true;
                    currentPage += 1;
                    // Detaching stops further scroll callbacks from asking for the same page while
                    // it loads.
                    mRecyclerview.removeOnScrollListener(this);
                    mRemovedScrollListener = this;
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
        }else{
            if(currentPage == 1) { // Empty first page: show empty UI
                showContentUI(UI_FLAGS.EMPTY);
            }
        }
    }

    /**
     * Puts back the listener of a later page that failed, so scrolling asks for it again.
     */
    private boolean restorePaging() {
        // Returns false on page one or when no listener is waiting. For example, a failure on page
        // 3 sets currentPage to 2, and the next scroll asks for page 3 again.
        if (currentPage == 1 || mRemovedScrollListener == null)
            return false;
        currentPage -= 1;
        mRecyclerview.addOnScrollListener(mRemovedScrollListener);
        mRemovedScrollListener = null;
        return true;
    }

    private void loadNextPage() {
        // With mTotalPage 2, moving to page 3 sends no request and only hides the footer progress
        // bar.
        isLoading = false;
        if (currentPage <= mTotalPage) {
            loadWeeklyProjections();
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Shows one of list, shimmer or error view; INVISIBLE rather than GONE keeps their layout
     * space.
     */
    private void showContentUI(UI_FLAGS show){

        View listView = findViewById(R.id.rv_daily_projection);
        View shimmer = findViewById(R.id.shimmer_linear);
        View errorView = findViewById(R.id.cl_no_data);
        // The error view's back button closes the screen; it is rebound on every call.
        findViewById(R.id.btn_no_data_back).setOnClickListener(v -> finish());
        if(show == UI_FLAGS.CONTENT){
            listView.setVisibility(View.VISIBLE);
            shimmer.setVisibility(View.INVISIBLE);
            errorView.setVisibility(View.INVISIBLE);
        }else if(show == UI_FLAGS.SHIMMER){
            listView.setVisibility(View.INVISIBLE);
            shimmer.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.INVISIBLE);
        }else if(show == UI_FLAGS.EMPTY || show == UI_FLAGS.INTERNET_ERR){
            // EMPTY and INTERNET_ERR share one view, and the flag is passed to
            // UIUtils.updateErrorUI before it is shown.
            UIUtils.updateErrorUI(errorView, show);
            listView.setVisibility(View.INVISIBLE);
            shimmer.setVisibility(View.INVISIBLE);
            errorView.setVisibility(View.VISIBLE);
        }
    }

}
