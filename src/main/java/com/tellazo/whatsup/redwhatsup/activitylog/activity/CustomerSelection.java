/*
 * Shows customer search results in a paged list. The first page is handed in through the intent as
 * a serialized list, and later pages are fetched from the customer search service. onCreate reads
 * that list plus the search term, branch code and description, flag and action, then binds the
 * list straight away without a request. The adapter receives the branch values and the action. A
 * scroll listener requests the next page of ten using the same search values and the employee name
 * from preferences. It removes itself while loading, and every failed request rolls currentPage
 * back and re-attaches it.
 */
package com.tellazo.whatsup.redwhatsup.activitylog.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.redwhatsup.activitylog.adapter.CustomerSelectionAdapter;
import com.tellazo.whatsup.redwhatsup.chequepending.adaptrer.ScrollListener;
import com.tellazo.whatsup.redwhatsup.dashboard.helper.CustomerSearchServiceManager;
import com.tellazo.whatsup.redwhatsup.dashboard.model.CustomerSearch;
import com.tellazo.whatsup.redwhatsup.dashboard.model.CustomerSearchResponse;
import com.tellazo.whatsup.utils.PreferenceUtils;

import java.util.ArrayList;

public class CustomerSelection extends BaseActivity {

    Context context;
    RecyclerView rvSelection;
    /**
     * Results handed in under the "customers" extra; they form page 1.
     */
    ArrayList<CustomerSearch> customerList;
    private CustomerSelectionAdapter customerSelectionAdapter;
    private LinearLayoutManager verticalLayout;
    FrameLayout mProgressBar;

    /**
     * Starts at 1 for the intent list; loadMoreItems raises it before each service call, so the
     * first call asks for page 2.
     */
    int currentPage = 1;
    boolean isLoading = false;
    int mTotalPage;
    // Only later pages are requested from the service (page 1 comes from the intent), so a failed
    // request puts this listener back for the page to be retried.
    ScrollListener mRemovedScrollListener;
    /**
     * Search values from the extras, each defaulting to an empty string and reused unchanged for
     * every later page request; userName comes from preferences.
     */
    String userName,search,brCode,brDesc,flag;
    int action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_selection);
        context = this;
        PreferenceUtils.loadPreferences(context);
        userName =PreferenceUtils.getEmployeeName();
        toolbar("CUSTOMER SELECTION");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The extra is cast to a list of CustomerSearch without a type check.
            customerList = (ArrayList<CustomerSearch>) extras.getSerializable("customers");
            search=extras.getString("search", "");
            brCode=extras.getString("brcode", "");
            brDesc=extras.getString("brdesc", "");
            flag=extras.getString("flag", "");
            // Defaults to 0 when the extra is absent; the value is passed on to the adapter.
            action=extras.getInt("action", 0);

        }else {
            shortToast(context, "We could not find any customers. Try a different search.");
            finish();
        }
        setInitViews();
        bindRecyclerView(customerList);
    }

    private void setInitViews() {
        rvSelection = (RecyclerView) findViewById(R.id.rv_customer_select);
        mProgressBar = (FrameLayout) findViewById(R.id.main_progress);
    }
    private void bindRecyclerView(ArrayList<CustomerSearch> customerList) {
        if (customerList != null && !customerList.isEmpty()) {
            // The total page count is read from the first customer of each non-empty page.
            mTotalPage = customerList.get(0).getTotalPage();
            // The layout manager and adapter are built once, on page 1. The layout manager must
            // exist before the ScrollListener below is constructed with it.
            if (currentPage == 1) {
                rvSelection.setHasFixedSize(true);
                verticalLayout = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                rvSelection.setLayoutManager(verticalLayout);
                customerSelectionAdapter = new CustomerSelectionAdapter(context,customerList,brCode,brDesc,action);
                rvSelection.setAdapter(customerSelectionAdapter);

            } else {
                customerSelectionAdapter.addRecords(customerList);
            }

            // A fresh listener is attached after every successful page; it is remembered in
            // mRemovedScrollListener only once it fires.
            rvSelection.addOnScrollListener(new ScrollListener(verticalLayout) {
                @Override
                protected void loadMoreItems() {
                    // isLoading is set back to false in loadNextPage before the request starts, so
                    // removing this listener is what prevents a duplicate request.
                    isLoading = true;
                    currentPage++;
                    rvSelection.removeOnScrollListener(this);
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
        } else if (currentPage == 1) {
            shortToast(context, "No Records Found!");
        }
    }

    private void loadNextPage() {
        isLoading = false;
        // Example: with mTotalPage 2, scrolling after page 2 makes currentPage 3, so no request is
        // sent and the progress bar is hidden; the listener stays removed.
        if (currentPage <= mTotalPage) {
            callCustomerSearchAPI();
        } else {
            mProgressBar.setVisibility(View.GONE);
        }

    }

    /**
     * Switches visibility among the list container, the shimmer and the no-data view, looking each
     * view up on every call.
     */
    private void showContentUI(UI_FLAGS uiFlags) {
        View contentLayout = findViewById(R.id.rv_cust_activity);
        View shimmerView = findViewById(R.id.shimmer_linear);
        View noDataView = findViewById(R.id.cl_no_data);
        if (uiFlags == UI_FLAGS.CONTENT) {
            contentLayout.setVisibility(View.VISIBLE);
            shimmerView.setVisibility(View.INVISIBLE);
            noDataView.setVisibility(View.INVISIBLE);

        } else if (uiFlags == UI_FLAGS.SHIMMER) {
            contentLayout.setVisibility(View.INVISIBLE);
            shimmerView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.INVISIBLE);

        } else {
            contentLayout.setVisibility(View.INVISIBLE);
            shimmerView.setVisibility(View.INVISIBLE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }
    private void callCustomerSearchAPI() {
        mProgressBar.setVisibility(View.VISIBLE);
        CustomerSearchServiceManager.getCustomerSearchData(context,userName, search, brCode,
                flag, "10",
                String.valueOf(currentPage),new ServiceListener() {
                    @Override
                    public void onSuccess(Object object) {
                        mProgressBar.setVisibility(View.GONE);
                        if (object != null) {
                            CustomerSearchResponse customerSearchResponse = (CustomerSearchResponse) object;
                            String statusCode = customerSearchResponse.getStatusCode();
                            String description = customerSearchResponse.getDescription();
                            // Only status "200" binds the returned page; any other status,
                            // including "201", is handled like a failure.
                            if ("200".equals(statusCode)) {
                                ArrayList<CustomerSearch> searchArrayList = customerSearchResponse.getCustomerList();
                                bindRecyclerView(searchArrayList);
                            } else {
                                shortToast(context, "Unable to connect to server.");
                                // Rolling back the page and re-attaching the removed listener lets
                                // the next scroll request the same page again; for example, a
                                // failed page 3 leaves currentPage at 2.
                                currentPage--;
                                rvSelection.addOnScrollListener(mRemovedScrollListener);
                            }
                        } else {
                            shortToast(context, "Unable to connect to server.");
                            currentPage--;
                            rvSelection.addOnScrollListener(mRemovedScrollListener);
                        }
                    }
                    @Override
                    public void onFailure(Object object) {
                        mProgressBar.setVisibility(View.GONE);
                        shortToast(context, "Unable to connect to server.");
                        currentPage--;
                        rvSelection.addOnScrollListener(mRemovedScrollListener);
                    }
                    @Override
                    public void onError() {
                        // A missing connection gets its own toast but the same rollback and
                        // listener restore as the other failures.
                        mProgressBar.setVisibility(View.GONE);
                        shortToast(context, "Please check your internet connection.");
                        currentPage--;
                        rvSelection.addOnScrollListener(mRemovedScrollListener);
                    }
                });
    }


}
