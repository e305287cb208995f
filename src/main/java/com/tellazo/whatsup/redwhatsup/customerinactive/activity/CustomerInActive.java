/*
 * Shows a paged list of inactive customers for the employee name stored in preferences, requesting
 * pages of "10". Page 1 shows a full-screen shimmer while loading; later pages show a progress
 * frame instead. Each successful page goes to bindRecyclerView, which builds the adapter on page 1
 * or appends rows later, reads the total page count, and attaches a ScrollListener that advances
 * currentPage and fetches the next page. A failed later page rolls currentPage back and
 * re-attaches that listener so scrolling can retry, while failures on page 1 switch the screen to
 * an error layout.
 */
package com.tellazo.whatsup.redwhatsup.customerinactive.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.common.method.GlobalMath;
import com.tellazo.whatsup.redwhatsup.chequepending.adaptrer.ScrollListener;
import com.tellazo.whatsup.redwhatsup.customerinactive.adapter.CustomerInActiveAdapter;
import com.tellazo.whatsup.redwhatsup.customerinactive.helper.CustomerActivityServiceManager;
import com.tellazo.whatsup.redwhatsup.customerinactive.model.CustomerInActiveData;
import com.tellazo.whatsup.redwhatsup.customerinactive.model.CustomerInActiveResponse;
import com.tellazo.whatsup.utils.PreferenceUtils;
import com.tellazo.whatsup.utils.UIUtils;

import java.util.ArrayList;

public class CustomerInActive extends BaseActivity {
    Context context;
    CustomerInActiveAdapter custAdapter;
    FrameLayout mProgressBar;
    RecyclerView mRecyclerview;
    /**
     * The adapter actually filled and appended to by bindRecyclerView.
     */
    private CustomerInActiveAdapter customerInActiveAdapter;
    private LinearLayoutManager verticalLayout;
    /**
     * One-based number of the page most recently requested; the checks against 1 decide between
     * full-screen states and quiet handling of later pages.
     */
    int currentPage = 1;
    /**
     * Total page count read from the first row of the latest successful page.
     */
    int mTotalPage;
    boolean isLoading = false;
    String username;
    private GlobalMath globalMath;
    /**
     * Kept so the failure callbacks can re-add the listener that loadMoreItems removed.
     */
    private ScrollListener pagingListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_in_active);
        context = this;
        username = PreferenceUtils.getEmployeeName();
        toolbar("INACTIVE CUSTOMERS");
        // showContentUI also wires the no-data back button, so this call sets that up before any
        // request.
        showContentUI(UI_FLAGS.CONTENT);
        // Must run before customerActivityCall, because the callbacks use globalMath and
        // mProgressBar.
        setInitViews();
        customerActivityCall();
    }

    private void setInitViews() {
        mRecyclerview = findViewById(R.id.rv_cust_activity);
        globalMath = new GlobalMath(context);
        mProgressBar = findViewById(R.id.main_progress);
    }

    private void customerActivityCall() {
        if (currentPage == 1) {
            showContentUI(UI_FLAGS.SHIMMER);
        } else {
            this.mProgressBar.setVisibility(View.VISIBLE);
        }
        CustomerActivityServiceManager.getCustomerActivityStatus(context, username, String.valueOf(currentPage), "10", new ServiceListener() {
            @Override
            public void onSuccess(Object obj) {
                globalMath.progEnd();
                mProgressBar.setVisibility(View.GONE);
                if (obj != null) {
                    CustomerInActiveResponse customerInActiveResponse = (CustomerInActiveResponse) obj;
                    if (customerInActiveResponse != null) {
                        String statusCode = customerInActiveResponse.getStatusCode();
                        // Only "200" with at least one row shows data. An empty list, "201", or
                        // any other code shows the empty state on page 1 only; on later pages the
                        // existing list stays and no scroll listener is re-added, so no further
                        // page is requested.
                        if ("200".equals(statusCode)) {
                            ArrayList<CustomerInActiveData> customerInActiveList = customerInActiveResponse.getCustomerInActiveList();
                            if (customerInActiveList != null && customerInActiveList.size() > 0) {
                                showContentUI(UI_FLAGS.CONTENT);
                                bindRecyclerView(customerInActiveList);
                            } else {
                                if (currentPage == 1) {
                                    showContentUI(UI_FLAGS.EMPTY);
                                }
                            }

                        } else if ("201".equals(statusCode)) {
                            if (currentPage == 1) {
                                showContentUI(UI_FLAGS.EMPTY);
                            }
                        } else {
                            if (currentPage == 1) {
                                showContentUI(UI_FLAGS.EMPTY);
                            }
                        }
                    } else {
                        if (currentPage == 1) {
                            showContentUI(UI_FLAGS.SERVER_ERR);
                        }
                    }
                } else {
                    // A null body, as Retrofit gives for HTTP error statuses, counts as a server
                    // error.
                    if (currentPage == 1) {
                        showContentUI(UI_FLAGS.SERVER_ERR);
                    }
                }
            }

            @Override
            public void onFailure(Object error) {
                globalMath.progEnd();
                mProgressBar.setVisibility(View.GONE);
                if (currentPage == 1) {
                    showContentUI(UI_FLAGS.SERVER_ERR);
                } else {
                    // Going back one page makes the next scroll request the same page again, and
                    // re-adding the listener restores the trigger that loadMoreItems removed.
                    currentPage -= 1;
                    mRecyclerview.addOnScrollListener(pagingListener);
                }
            }

            @Override
            public void onError() {
                globalMath.progEnd();
                mProgressBar.setVisibility(View.GONE);
                if (currentPage == 1) {
                    // onError is the no-network path, so page 1 shows the internet error layout
                    // instead of the server one.
                    showContentUI(UI_FLAGS.INTERNET_ERR);
                } else {
                    currentPage -= 1;
                    mRecyclerview.addOnScrollListener(pagingListener);
                }
            }
        });
    }

    private void setupRecyclerview(ArrayList<CustomerInActiveData> creditSummaryList) {
        ArrayList<CustomerInActiveData> custList = new ArrayList<>();
        if (creditSummaryList.size() > 20) {
            custList.addAll(creditSummaryList.subList(0, 20));
        } else {
            custList.addAll(creditSummaryList);
        }
        customerInActiveAdapter = new CustomerInActiveAdapter(context, custList);
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setNestedScrollingEnabled(false);
        verticalLayout = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mRecyclerview.setLayoutManager(verticalLayout);
        mRecyclerview.setAdapter(customerInActiveAdapter);
    }

    private void bindRecyclerView(ArrayList<CustomerInActiveData> customerInActiveList) {
        if (customerInActiveList == null || customerInActiveList.isEmpty()) {
            if (currentPage == 1) {
                showContentUI(UI_FLAGS.EMPTY);
                shortToast(context, "No Records Found!");
            }
            return;
        }
        // Only the first row's value is used, so every page's first row decides how far paging
        // goes.
        mTotalPage = customerInActiveList.get(0).getTotalPageAsInt();
        // Page 1 gets a fresh layout manager and adapter; later pages append to the existing
        // adapter with addRecords.
        if (currentPage == 1) {
            mRecyclerview.setHasFixedSize(true);
            verticalLayout = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            mRecyclerview.setLayoutManager(verticalLayout);
            customerInActiveAdapter = new CustomerInActiveAdapter(context, customerInActiveList);
            mRecyclerview.setAdapter(customerInActiveAdapter);
        } else {
            customerInActiveAdapter.addRecords(customerInActiveList);
        }

        // A new listener is attached after each successful page; the previous one has already
        // removed itself in loadMoreItems, so normally only one is active.
        mRecyclerview.addOnScrollListener(pagingListener = new ScrollListener(verticalLayout) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage += 1;
                // Removing itself stops repeated triggers while this page is in flight; the
                // success path or a failure callback attaches a listener again.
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
        // Cleared before the request starts, so isLoading() reports true only between the
        // increment above and this call.
        isLoading = false;
        // With mTotalPage 3, after page 3 loads the next trigger makes currentPage 4, so no
        // request is made and only the progress frame is hidden. The listener is already removed,
        // so paging ends there.
        if (currentPage <= mTotalPage) {
            customerActivityCall();
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Views are looked up on every call. INVISIBLE keeps each hidden layout's space. Every flag
     * other than CONTENT and SHIMMER, such as EMPTY, SERVER_ERR and INTERNET_ERR, shows the
     * no-data layout, which UIUtils.updateErrorUI adjusts to that flag.
     */
    private void showContentUI(UI_FLAGS flags) {
        View dataLayout = findViewById(R.id.rv_cust_activity);
        View shimmerLayout = findViewById(R.id.shimmer_linear);
        View noDataLayout = findViewById(R.id.cl_no_data);
        View mBtnNoDataBack = findViewById(R.id.btn_no_data_back);

        // Re-set on each call; the back button on the no-data layout closes this activity.
        mBtnNoDataBack.setOnClickListener(view -> {
            this.finish();
        });

        if (flags == UI_FLAGS.CONTENT) {
            dataLayout.setVisibility(View.VISIBLE);
            shimmerLayout.setVisibility(View.INVISIBLE);
            noDataLayout.setVisibility(View.INVISIBLE);
        } else if (flags == UI_FLAGS.SHIMMER) {
            dataLayout.setVisibility(View.INVISIBLE);
            shimmerLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.INVISIBLE);
        } else {
            dataLayout.setVisibility(View.INVISIBLE);
            shimmerLayout.setVisibility(View.INVISIBLE);
            noDataLayout.setVisibility(View.VISIBLE);
            UIUtils.updateErrorUI(noDataLayout, flags);
        }
    }
}
