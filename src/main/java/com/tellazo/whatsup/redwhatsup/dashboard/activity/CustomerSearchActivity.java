/*
 * Shows customer search results in a paged list, taking the first page from the launching intent
 * and fetching further pages from the server as the user scrolls. Paging state lives in
 * currentPage, mTotalPage and the single scroll listener. loadMoreItems detaches that listener and
 * advances the page, then loadNextPage calls the API. A non-empty result is appended, and
 * bindRecyclerview attaches a fresh listener. A failed fetch rolls the page back and re-attaches
 * the old listener, so the same page is requested on the next scroll.
 */
package com.tellazo.whatsup.redwhatsup.dashboard.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.redwhatsup.chequepending.adaptrer.ScrollListener;
import com.tellazo.whatsup.redwhatsup.dashboard.adapter.CustomerSearchAdapter;
import com.tellazo.whatsup.redwhatsup.dashboard.helper.CustomerSearchServiceManager;
import com.tellazo.whatsup.redwhatsup.dashboard.model.CustomerSearch;
import com.tellazo.whatsup.redwhatsup.dashboard.model.CustomerSearchResponse;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.PreferenceUtils;

import java.util.ArrayList;

public class CustomerSearchActivity extends BaseActivity {

    Context context;
    CommonUtils commonUtils;
    private RecyclerView mRecyclerview;
    private LinearLayoutManager verticalLayout;
    private CustomerSearchAdapter customerAdapter;
    private FrameLayout mProgressBar;
    /**
     * One-based page number of the last page requested; page 1 is the one supplied by the intent.
     */
    int currentPage = 1;
    /**
     * Total page count, read from the first item of the most recently bound batch.
     */
    int mTotalPage;
    boolean isLoading = false;
    /**
     * Listener detached while a page loads, kept so retryPageLater can re-attach it after a
     * failure.
     */
    ScrollListener removedScrollListener;
    String userName, searchText, brcode, flag;
    ArrayList<CustomerSearch> customers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_search);
        context = CustomerSearchActivity.this;
        commonUtils = new CommonUtils(context);
        // Preferences must be loaded before the employee name is read.
        PreferenceUtils.loadPreferences(context);
        userName = PreferenceUtils.getEmployeeName();

        toolbar("CUSTOMER SEARCH");
        setInitviews();
        setData();
    }

    private void setInitviews() {
        mProgressBar = findViewById(R.id.main_progress);
        mProgressBar.setVisibility(View.GONE);

        mRecyclerview = findViewById(R.id.rv_customer_search);
    }

    private void setData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            searchText = extras.getString("search");
            brcode = extras.getString("brcode");
            flag = extras.getString("flag");
            // Unchecked cast; this list is shown directly as page 1, with no API call.
            customers = (ArrayList<CustomerSearch>) extras.getSerializable("customers");
        } else {
            // Without extras the list is empty, so bindRecyclerview shows "No Records Found!" and
            // closes the screen.
            searchText = "";
            brcode = "";
            flag = "2";
            customers = new ArrayList<>();
        }
        currentPage = 1;
        bindRecyclerview(customers);
    }

    private void callCustomerSearchAPI() {
        // Page size is fixed at 10 and the page number is sent as text.
        CustomerSearchServiceManager.getCustomerSearchData(context, userName, searchText, brcode, flag,
                "10", String.valueOf(currentPage), new ServiceListener() {
                    @Override
                    public void onSuccess(Object object) {
                        commonUtils.dismissProgressDialog();
                        mProgressBar.setVisibility(View.GONE);
                        if (object != null) {
                            CustomerSearchResponse customerSearchResponse = (CustomerSearchResponse) object;
                            String statusCode, description;
                            statusCode = customerSearchResponse.getStatusCode();
                            description = customerSearchResponse.getDescription();
                            if ("200".equals(statusCode)) {
                                bindRecyclerview(customerSearchResponse.getCustomerList());
                            } else if ("201".equals(statusCode)) {
                                shortToast(context, "No Records Found!");
                            } else {
                                shortToast(context, "Unable to connect to server.");
                                // Any other status rolls back the page and restores the listener,
                                // so the same page is retried on the next scroll.
                                retryPageLater();
                            }
                        } else {
                            shortToast(context, "Unable to connect to server.");
                            retryPageLater();
                        }
                    }

                    @Override
                    public void onFailure(Object object) {
                        commonUtils.dismissProgressDialog();
                        mProgressBar.setVisibility(View.GONE);
                        shortToast(context, "Unable to connect to server.");
                        retryPageLater();
                    }

                    @Override
                    public void onError() {
                        commonUtils.dismissProgressDialog();
                        mProgressBar.setVisibility(View.GONE);
                        shortToast(context, "Please check your internet connection.");
                        retryPageLater();
                    }
                });
    }

    private void bindRecyclerview(ArrayList<CustomerSearch> responseList) {
        if (responseList != null && !responseList.isEmpty()) {
            mTotalPage = responseList.get(0).getTotalPage();
            // Page 1 creates the layout manager and adapter; later pages append to the existing
            // adapter.
            if (currentPage == 1) {
                mRecyclerview.setHasFixedSize(true);
                verticalLayout = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                mRecyclerview.setLayoutManager(verticalLayout);

                customerAdapter = new CustomerSearchAdapter(context, responseList);
                mRecyclerview.setAdapter(customerAdapter);
            } else
                customerAdapter.addRecords(responseList);
            // Added after every non-empty batch; the previous listener was detached in
            // loadMoreItems, so no two listeners run together.
            mRecyclerview.addOnScrollListener(new ScrollListener(verticalLayout) {
                @Override
                protected void loadMoreItems() {
                    isLoading = true;
                    currentPage += 1;
                    // Detaching the listener stops repeated triggers while the request is in
                    // flight.
                    mRecyclerview.removeOnScrollListener(this);
                    removedScrollListener = this;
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
            // An empty first page closes the screen; an empty later page just leaves the list as
            // it is.
            if (currentPage == 1) {
                shortToast(context, "No Records Found!");
                finish();
            }
        }
    }

    private void loadNextPage() {
        isLoading = false;
        // With mTotalPage 3, scrolling past page 3 makes currentPage 4, so no request is made and
        // only the spinner is hidden.
        if (currentPage <= mTotalPage)
            callCustomerSearchAPI();
        else
            mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Undoes the increment from loadMoreItems, e.g. a failed page 3 sets currentPage back to 2,
     * and the next scroll asks for page 3 again.
     */
    private void retryPageLater() {
        currentPage -= 1;
        mRecyclerview.addOnScrollListener(removedScrollListener);
    }
}
