/*
 * Shows current-year or previous-year sales for a sales office as a paged list, ten rows per
 * request. onCreate turns the "mode" extra into type, which picks the toolbar title and is passed
 * to the adapter, then loads page one. Each ServiceListener reply stops the shimmer and switches
 * the screen through showContentUI. A successful page builds or extends the adapter and attaches a
 * new ScrollListener, stored in mScrollListener. When that listener fires, it advances currentPage
 * and detaches itself; on a failed later page, restorePaging steps the page back and re-attaches
 * the stored listener.
 */
package com.tellazo.whatsup.redwhatsup.salesdetails.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.redwhatsup.chequepending.adaptrer.ScrollListener;
import com.tellazo.whatsup.redwhatsup.salesdetails.adapter.YearlySalesAdapter;
import com.tellazo.whatsup.redwhatsup.salesdetails.helper.YearlySalesServiceManager;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.SalesRequest;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.YearlySalesItem;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.YrSalesListResponse;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.PreferenceUtils;
import com.tellazo.whatsup.utils.UIUtils;

import java.util.ArrayList;

public class YearlySales extends BaseActivity {

    Context context;
    /**
     * Taken from the first row of the latest successful page; loadNextPage stops requesting once
     * currentPage passes it.
     */
    int mTotalPage;
    int currentPage = 1;
    boolean isLoading = false;
    private CommonUtils mCommonutils;
    private FrameLayout mProgressBar;
    private RecyclerView mRecyclerview;
    private LinearLayoutManager verticalLayout;
    private YearlySalesAdapter yearlySalesAdapter;
    /**
     * The latest listener attached by bindRecyclerView; restorePaging re-attaches it after a
     * failed later page, and it is not cleared afterwards.
     */
    private ScrollListener mScrollListener;
    private RelativeLayout mRelLayout;

    private String salesOffice, userId;
    String mode;
    String flag;
    ShimmerFrameLayout sfl;
    /**
     * 0 selects the current-year title, anything else the previous-year title; the value is also
     * passed to YearlySalesAdapter.
     */
    int type ;

    String modeParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_yearly_sales);
        context = YearlySales.this;

        mCommonutils = new CommonUtils(context);
        showContentUI(UI_FLAGS.CONTENT);
        PreferenceUtils.loadPreferences(context);
        userId = PreferenceUtils.getEmployeeName();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            salesOffice= bundle.getString("SalesOffice", "");
            mode = bundle.getString("mode", "");
            flag = bundle.getString("flag", "");



            // Only "CUR_YEARLY", in any letter case, gives 0. Any other mode, including an empty
            // one, gives 1. Without extras, type is 0.
            if(mode.equalsIgnoreCase("CUR_YEARLY"))
            {
                type = 0;
            }
            else
            {
                type = 1;
            }


        }
        else
        {
            salesOffice = "";
            mode = "";
            flag = "";
            type = 0;
        }

        if(type == 0)
        {
            toolbar("CURRENT YEAR SALES");
        }

        else
        {
            toolbar("PREVIOUS YEAR SALES");
        }




        setInitviews();
        setInstance();


    }

    private void setInitviews() {

        mProgressBar = findViewById(R.id.main_progress);
        mProgressBar.setVisibility(View.GONE);

        mRecyclerview = findViewById(R.id.rv_yearly_sales);
        sfl = findViewById(R.id.shimmer_linear);
    }


    private void setInstance() {
        // The shimmer animation runs until a reply arrives; every callback stops it.
        sfl.showShimmer(true);
        showContentUI(UI_FLAGS.SHIMMER);
        currentPage = 1;
        loadYearlySales();
    }

    private void loadYearlySales() {

        // Ten rows per page, with the page number sent as text, e.g. currentPage 2 becomes "2".
        SalesRequest salesRequest = new SalesRequest(userId,salesOffice,"10",String.valueOf(currentPage));

        YearlySalesServiceManager.getYearlySalesDetail(salesRequest, context,
                new ServiceListener() {
                    @Override
                    public void onSuccess(Object object) {
                        sfl.stopShimmer();
                        mProgressBar.setVisibility(View.GONE);
                        if(object != null ) {
                            YrSalesListResponse yearlyListResponse = (YrSalesListResponse) object;
                            String status_code = yearlyListResponse.getStatusCode();
                            String description = yearlyListResponse.getDescription();
                            // "200" binds the rows, "201" shows the empty view, and any other
                            // status rolls paging back, keeps the list and shows a toast.
                            if ("200".equals(status_code)) {
                                showContentUI(UI_FLAGS.CONTENT);
                                bindRecyclerView(yearlyListResponse.getYearlySalesItems());
                            } else if ("201".equals(status_code)) {
                                showContentUI(UI_FLAGS.EMPTY);
                            } else {
                                restorePaging();
                                showContentUI(UI_FLAGS.CONTENT);
                                shortToast(context, "Unable to connect to server.");
                            }
                        }else {
                            restorePaging();
                            showContentUI(UI_FLAGS.CONTENT);
                            shortToast(context, "Unable to connect to server.");
                        }
                    }

                    @Override
                    public void onFailure(Object object) {
                        // The failed page is stepped back before the list is shown again with a
                        // toast.
                        sfl.stopShimmer();
                        restorePaging();
                        showContentUI(UI_FLAGS.CONTENT);
                        mProgressBar.setVisibility(View.GONE);
                        shortToast(context, "Unable to connect to server.");
                    }

                    @Override
                    public void onError() {
                        // The internet error view replaces the list on any page, after paging has
                        // been stepped back.
                        sfl.stopShimmer();
                        restorePaging();
                        showContentUI(UI_FLAGS.INTERNET_ERR);
                        mProgressBar.setVisibility(View.GONE);
                    }
                });


    }

    /**
     * Only pages after the first are rolled back. For example, a failure on page 4 sets
     * currentPage to 3 and re-attaches mScrollListener, so the next scroll asks for page 4 again.
     */
    private void restorePaging() {
        if (currentPage > 1 && mScrollListener != null) {
            currentPage -= 1;
            mRecyclerview.addOnScrollListener(mScrollListener);
        }
    }


    private void bindRecyclerView(ArrayList<YearlySalesItem> yearlyList) {
        if(yearlyList != null && !yearlyList.isEmpty()) {
            showContentUI(UI_FLAGS.CONTENT);

            mTotalPage = yearlyList.get(0).getTotalPage();

            // Page one builds the layout manager and adapter; later pages are appended, and a null
            // or empty later page changes nothing.
            if (currentPage == 1) {

                mRecyclerview.setHasFixedSize(true);
                verticalLayout = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                mRecyclerview.setLayoutManager(verticalLayout);


                yearlySalesAdapter = new YearlySalesAdapter(context, yearlyList,type);
                mRecyclerview.setAdapter(yearlySalesAdapter);
            } else {
                yearlySalesAdapter.addRecords(yearlyList);
            }


            // Stored before it is attached so restorePaging can re-attach the same listener after
            // a failure.
            mRecyclerview.addOnScrollListener(mScrollListener = new ScrollListener(verticalLayout) {
                @Override
                protected void loadMoreItems() {
                    isLoading = true;
                    currentPage += 1;
                    // Detaching keeps further scrolls from asking for the same page while it
                    // loads.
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
        }else{
            if(currentPage == 1) { // Empty first page: show empty UI
                showContentUI(UI_FLAGS.EMPTY);
            }
        }
    }

    private void loadNextPage() {
        // isLoading is cleared before any request; with mTotalPage 3, reaching page 4 sends
        // nothing and only hides the footer progress bar.
        isLoading = false;
        if (currentPage <= mTotalPage) {
            loadYearlySales();
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Shows one of list, shimmer or error view, using INVISIBLE so each keeps its layout space.
     */
    private void showContentUI(UI_FLAGS show){
        View listView = findViewById(R.id.rv_yearly_sales);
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
