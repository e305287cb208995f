/*
 * Shows a paged list of sales detail records for a sales office in a RecyclerView. onCreate reads
 * the office and mode from the intent extras, sets the toolbar title and modeParam, then requests
 * page 1. Each successful response either builds the adapter (page 1) or appends to it, then
 * re-arms a scroll listener that raises currentPage and fetches the next page until mTotalPage is
 * passed. The request callbacks and the scroll listener share currentPage, mTotalPage and
 * isLoading, and a failed later page steps currentPage back so the same page is requested again on
 * the next scroll.
 */
package com.tellazo.whatsup.redwhatsup.salesdetails.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.redwhatsup.chequepending.adaptrer.ScrollListener;
import com.tellazo.whatsup.redwhatsup.salesdetails.adapter.SalesDetailAdapter;
import com.tellazo.whatsup.redwhatsup.salesdetails.helper.SalesDetailServiceManager;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.SaleDetailItem;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.SalesDetailResponse;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.SalesRequest;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.PreferenceUtils;
import com.tellazo.whatsup.utils.UIUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class SalesDetailActivity extends BaseActivity {
    Context context;
    CommonUtils commonUtils;
    RecyclerView mRecyclerview;
    GridLayoutManager gridLayoutManager;
    LinearLayoutManager linearLayoutManager;
    /**
     * modeParam is the code handed to the adapter: "2" for monthly, "1" for daily or any
     * unrecognised mode.
     */
    String salesOffice, mode,modeParam;
    Calendar selected;
    AppCompatTextView tvDate;
    String userId;
    private FrameLayout mProgressBar;
    /**
     * currentPage starts at 1 and is the page number sent with each request; mTotalPage is read
     * from the first item of each non-empty page.
     */
    int currentPage = 1,mTotalPage;
    boolean isLoading = false;
    private SalesDetailAdapter salesAdapter;
    ShimmerFrameLayout sfl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_detail);
        context = this;
        commonUtils = new CommonUtils(context);
        showContentUI(UI_FLAGS.SHIMMER);
        PreferenceUtils.loadPreferences(context);
        userId = PreferenceUtils.getEmployeeName();

        // Missing extras fall back to empty strings, so the equalsIgnoreCase checks below never
        // run on null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            salesOffice = extras.getString("SalesOffice", "");
            mode = extras.getString("mode", "");


        } else {
            salesOffice = "";
            mode = "";
        }
        // The match ignores case, so "monthly" gives the "MONTHLY DETAILS" title and modeParam
        // "2"; any mode other than daily or monthly gets the generic title with modeParam "1".
        if (mode.equalsIgnoreCase("DAILY")){
            toolbar("DAILY DETAILS");
            modeParam="1";
        }
        else if (mode.equalsIgnoreCase("MONTHLY")){
            toolbar("MONTHLY DETAILS");
            modeParam="2";
        }
        else {
            toolbar("SALES DETAILS");
            modeParam="1";
        }
        setInitViews();
        loadSalesDetails();
    }
    private void setInitViews(){

        mRecyclerview = findViewById(R.id.rv_sales_details);
        mProgressBar=findViewById(R.id.main_progress);
        mProgressBar.setVisibility(View.GONE);
        sfl=findViewById(R.id.sfl_grid);
    }

    private void loadSalesDetails(){
        // Page 1 shows the full-screen shimmer; later pages show only the small progress bar below
        // the existing list.
        if (currentPage==1){
            sfl.showShimmer(true);
            showContentUI(UI_FLAGS.SHIMMER);
        }else {
            mProgressBar.setVisibility(View.VISIBLE);}
        // Requests pages of 10 records; the raw mode string, not modeParam, goes to the service,
        // and the third argument is null.
        SalesRequest request = new SalesRequest(userId, salesOffice, null, mode, "10", String.valueOf(currentPage));
        SalesDetailServiceManager.getSalesDetailServiceManager(request, context, new ServiceListener() {
            @Override
            public void onSuccess(Object responseObj) {
                sfl.stopShimmer();
                mProgressBar.setVisibility(View.GONE);
                if (responseObj != null) {
                    SalesDetailResponse response = (SalesDetailResponse) responseObj;
                    String statusCode = response.getStatusCode();
                    response.getStatusMessage();
                    // "200" means data; "201" means no records and switches to the empty screen
                    // only on page 1, leaving an already shown list in place.
                    if ("200".equals(statusCode)) {
                        showContentUI(UI_FLAGS.CONTENT);
                        ArrayList<SaleDetailItem> salesList = response.getSalesDetails();
                        bindRecyclerView(salesList);
                    } else if ("201".equals(statusCode)) {
                        if (currentPage ==1) {
                            showContentUI(UI_FLAGS.EMPTY);
                        }
                    } else {
                        if (currentPage ==1) {
                            showContentUI(UI_FLAGS.SERVER_ERR);
                        } else {
                            // For a later page the counter steps back, e.g. a failure on page 3
                            // leaves currentPage at 2, and the new scroll listener lets the user
                            // ask for page 3 again by scrolling.
                            currentPage -= 1;
                            setScrollListener();
                        }                    }
                } else {
                    if (currentPage ==1) {
                        showContentUI(UI_FLAGS.SERVER_ERR);
                    } else {
                        currentPage -= 1;
                        setScrollListener();
                    }                }
            }

            @Override
            public void onFailure(Object error) {
                mProgressBar.setVisibility(View.GONE);
                sfl.stopShimmer();
                // A connection failure keeps the content view visible and only shows a toast; the
                // page counter rolls back as for a server error.
                showContentUI(UI_FLAGS.CONTENT);
                shortToast(context, "Unable to connect to server.");
                if (currentPage > 1) {
                    currentPage -= 1;
                    setScrollListener();
                }
            }

            @Override
            public void onError() {
                mProgressBar.setVisibility(View.GONE);
                sfl.stopShimmer();
                if (currentPage == 1) {
                    showContentUI(UI_FLAGS.INTERNET_ERR);
                } else {
                    currentPage -= 1;
                    setScrollListener();
                }
            }
        });
    }

    private void bindRecyclerView(ArrayList<SaleDetailItem> list) {
        if (list != null && !list.isEmpty()) {
            // The total page count comes from the first record of each page, so every page
            // refreshes mTotalPage.
            mTotalPage=list.get(0).getTotalPage();
            // Page 1 creates the linear layout manager and the adapter; later pages append through
            // addRecords on the adapter built for page 1.
            if (currentPage == 1) {
                mRecyclerview.setHasFixedSize(true);
                 gridLayoutManager = new GridLayoutManager(this,2,RecyclerView.VERTICAL,false);
                linearLayoutManager  = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                mRecyclerview.setLayoutManager(linearLayoutManager);
                salesAdapter = new SalesDetailAdapter(context, list,modeParam);
                mRecyclerview.setAdapter(salesAdapter);
            } else {
                salesAdapter.addRecords(list);
            }
            // A listener is added after each page because loadMoreItems removes its own listener
            // once it fires.
            setScrollListener();
        } else {
            if (currentPage == 1) {
                showContentUI(UI_FLAGS.EMPTY);
            }
        }
    }

    private void setScrollListener() {
        // The listener is built on linearLayoutManager, so it depends on bindRecyclerView having
        // created that manager for page 1.
        mRecyclerview.addOnScrollListener(new ScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Advances the page and detaches this listener before fetching, so this listener
                // triggers at most one load.
                isLoading = true;
                currentPage += 1;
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
    }

    private void loadNextPage() {
        isLoading = false;
        // Stops once the counter passes the total: with mTotalPage 3, a scroll after page 3 sets
        // currentPage to 4, and only the progress bar is hidden with no request.
        if (currentPage <= mTotalPage) {
            loadSalesDetails();
        } else mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Switches between the list, the shimmer placeholder and the no-data panel; any state other
     * than CONTENT and SHIMMER is drawn into the panel by UIUtils.updateErrorUI, and the panel's
     * back button closes the activity.
     */
    private void showContentUI(UI_FLAGS flags) {
        View contentView = findViewById(R.id.rv_sales_details);
        View shimmerViewContainer = findViewById(R.id.sfl_grid);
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
