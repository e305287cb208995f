/*
 * Shows one page after another of customer sales rows for the report level in the "sales_extra"
 * intent extra. onCreate reads the extra, registers scrollListener and requests page 1. The
 * ServiceListener callbacks pick the shimmer, content or no-data view, fill the header and pass
 * the customer rows to bindCustomerDetailsData. While a later page loads, the scroll listener is
 * off the list and each callback puts it back through restoreScrollListener, so the removal, not
 * isLoading, keeps a second page request from starting. currentPage is raised before each later
 * request and lowered by one when that request fails. onResume cuts the header list in the extra
 * down to four values.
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
import com.tellazo.whatsup.redwhatsup.salesreport.adapter.CustomerDetailsAdapter;
import com.tellazo.whatsup.redwhatsup.salesreport.helper.SalesReportDataServiceManager;
import com.tellazo.whatsup.redwhatsup.salesreport.model.CustomerDetails;
import com.tellazo.whatsup.redwhatsup.salesreport.model.MainData;
import com.tellazo.whatsup.redwhatsup.salesreport.model.SalesReportDataResponse;
import com.tellazo.whatsup.redwhatsup.salesreport.model.SalesReportExtra;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerSalesReport extends BaseActivity {

    Context context;
    RecyclerView rvReport;
    ShimmerFrameLayout sfl;
    LinearLayoutManager llm;
    CommonUtils commonUtils;

    CustomerDetailsAdapter customerDetailAdapter;
    String userName, mode, type, businessCode, branch;

    FrameLayout mProgressBar;
    /**
     * 1-based page number sent as pageNo. loadMoreItems raises it, and a failed later request
     * lowers it again, so the next scroll repeats that page.
     */
    int currentPage = 1;
    /**
     * Read from the first row of each non-empty page; loadNextPage asks for no page beyond it.
     */
    int mTotalPage;
    /**
     * Set true by loadMoreItems but cleared again by loadNextPage before the request goes out, so
     * isLoading() reports false during a load.
     */
    boolean isLoading = false;
    /**
     * Deserialized from the launching intent in onCreate. It supplies every request field and the
     * header texts, and onResume swaps its header list for a shorter copy.
     */
    SalesReportExtra extra;
    /**
     * Held in a field so restoreScrollListener can remove and re-add this same instance.
     */
    private ScrollListener scrollListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_sales_report);
        context = this;

        commonUtils = new CommonUtils(this);

        // The extra is read before loadReportData, which builds each request from it, and before
        // onResume, which runs after onCreate and trims its header values.
        Bundle bundle = getIntent().getExtras();
        extra  = (SalesReportExtra) bundle.getSerializable("sales_extra");

        toolbar("CUSTOMER SALES REPORT");

        setInitViews();

        loadReportData();
    }

    @Override
    protected void onResume() {
        // Keep only the first four header values for this screen
        int temp = 4;
        // Six values become the first four, indexes 0 to 3. Four or fewer stay as they are.
        if(extra.getHeaderValues().size() > temp){
            List<String> v = extra.getHeaderValues();
            v = v.subList(0, 4);
            // A fresh list receives a copy of the subList view, so the extra no longer refers to
            // the old, longer list.
            extra.setHeaderValues(new ArrayList<>());
            extra.getHeaderValues().addAll(v);
        }
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A single always-visible item with group 1, id 1 and order 1.
        MenuItem home = menu.add(1, 1, 1, "Home");
        home.setIcon(R.drawable.ic_action_home);
        home.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id is not checked, so every selection handled here opens the dashboard and
        // reports the event as consumed.
        openDashboard(this, true);
        return true;
    }

    /**
     * Shows the header card and fills one row of llv_header per header value, in order. It runs
     * after each successful page and rewrites the same texts.
     */
    private void setupHeader(){
        this.findViewById(R.id.cv_header).setVisibility(View.VISIBLE);
        List<String> headVal = extra.getHeaderValues();
        LinearLayout llvHeader = this.findViewById(R.id.llv_header);
        int temp2 = headVal.size();
        for(int i=0; i<temp2; i++){
            // Row i is child i of llv_header, so the layout must hold at least as many rows as
            // there are header values.
            LinearLayout ll = (LinearLayout) llvHeader.getChildAt(i);
            ll.setVisibility(View.VISIBLE);
            AppCompatTextView actvTitle = null;
            // The first row keeps its title at child 0, later rows at child 2.
            if(i==0){
                actvTitle = (AppCompatTextView) ll.getChildAt(0);
            }
            else{
                actvTitle = (AppCompatTextView) ll.getChildAt(2);
            }
            actvTitle.setVisibility(View.VISIBLE);
            actvTitle.setText(extra.getHeaderValues().get(i));
        }
    }


    private void setInitViews() {
        rvReport = findViewById(R.id.rv_report);
        mProgressBar = this.findViewById(R.id.main_progress);

        // Vertical, top to bottom, with no reversal.
        llm = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);

        // The listener holds this manager, which bindCustomerDetailsData attaches to the list.
        scrollListener = new ScrollListener(llm) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                // With page 1 shown this moves to 2, and loadNextPage then decides whether page 2
                // is requested.
                currentPage = currentPage + 1;
                // Removed while this page loads; the response puts it back.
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
        };
        // Registered once here. From then on only loadMoreItems and restoreScrollListener remove
        // or add it.
        rvReport.addOnScrollListener(scrollListener);

    }

    /**
     * Removing before adding leaves a single registration even when the listener is still
     * attached, as after the page 1 response, because RecyclerView keeps its scroll listeners in a
     * list that accepts the same one twice.
     */
    private void restoreScrollListener() {
        rvReport.removeOnScrollListener(scrollListener);
        rvReport.addOnScrollListener(scrollListener);
    }

    private void loadNextPage() {
        // Cleared before the request, so during the load the listener's removal is what blocks
        // further loadMoreItems calls.
        isLoading = false;
        // With mTotalPage 3, page 3 is requested. Page 4 sends nothing and hides the progress bar,
        // and since no callback runs, the scroll listener stays removed.
        if (currentPage <= mTotalPage) {
            loadReportData();
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Page 1 builds a new adapter; each later non-empty page is appended to the rows already
     * shown.
     */
    private void bindCustomerDetailsData(ArrayList<CustomerDetails> customerDetails) {
        if (customerDetails != null && !customerDetails.isEmpty()) {
            // The page count comes from each page's first row, so a later page can change the
            // limit that loadNextPage checks.
            mTotalPage = customerDetails.get(0).getTotalPageInt();
            rvReport.setHasFixedSize(true);
            // Set again on every non-empty page. The first call attaches llm, which the scroll
            // listener already watches.
            rvReport.setLayoutManager(llm);
            if (currentPage == 1) {
                customerDetailAdapter = new CustomerDetailsAdapter(context, customerDetails, extra);
                rvReport.setAdapter(customerDetailAdapter);
            } else {
                // Appends to the adapter built for page 1, so a later page needs page 1 to have
                // been bound first.
                customerDetailAdapter.addRecords(customerDetails);
            }
        } else {
            if (currentPage == 1) {
                shortToast(context, "No Records Found!");
            }
        }
    }

    private void loadReportData() {

        // Page 1 replaces the screen with the shimmer. Later pages keep the list visible and only
        // show the progress bar.
        if (currentPage == 1) {
            showContentUI(UI_FLAGS.SHIMMER);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        // Every request carries the same filter fields from extra; only pageNo changes between
        // requests.
        SalesReportRequest salesReportRequest = new SalesReportRequest();
        salesReportRequest.setUserid(extra.getUserName());
        salesReportRequest.setMode(extra.getMode());
        salesReportRequest.setType(extra.getType());
        salesReportRequest.setGroup(extra.getGroupCode());
        salesReportRequest.setSbu(extra.getSbuCode());
        salesReportRequest.setBranch(extra.getBranch());
        salesReportRequest.setBusiness(extra.getBusinessCode());
        salesReportRequest.setCustomer(extra.getCustomerCode());
        // Pages hold ten rows each, sent as text.
        salesReportRequest.setPageSize("10");
        salesReportRequest.setPageNo(String.valueOf(currentPage));

        SalesReportDataServiceManager.postSalesReportServiceManager(salesReportRequest, context, new ServiceListener() {
            @Override
            public void onSuccess(Object serviceData) {
                mProgressBar.setVisibility(View.GONE);
                // Put back before the response is read, so every outcome of onSuccess leaves
                // scrolling able to ask for pages again.
                restoreScrollListener();
                ArrayList<MainData> details = null;

                if (serviceData != null) {
                    // The cast requires a SalesReportDataResponse; any other type throws
                    // ClassCastException.
                    SalesReportDataResponse response = (SalesReportDataResponse) serviceData;
                    details = response.getMainData();
                    String statusCode = response.getStatusCode();
                    String statusMsg = response.getStatusMessage();
                    // Status "200" with customer rows shows and binds them. "200" without rows,
                    // and "201", give the empty view on page 1. Any other status counts as a
                    // server error.
                    if ("200".equals(statusCode)) {
                        if (details != null && !details.isEmpty()) {
                            if (details.get(0).getCustomerDetailsList() != null && details.get(0).getCustomerDetailsList().size() > 0) {
                                showContentUI(UI_FLAGS.CONTENT);
                                setupHeader();
                                bindCustomerDetailsData(details.get(0).getCustomerDetailsList());
                            } else {
                                // An empty later page leaves the rows already shown and keeps
                                // currentPage as it is.
                                if (currentPage == 1) {
                                    showContentUI(UI_FLAGS.EMPTY);
                                }
                            }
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
                        // On page 1 an unknown status shows the error view. On a later page
                        // currentPage steps back, for example from 3 to 2, so the next
                        // loadMoreItems asks for page 3 again.
                        if (currentPage == 1)
                            showContentUI(UI_FLAGS.SERVER_ERR);
                        else
                            currentPage -= 1;
                    }
                } else {
                    // A null payload is handled like an unknown status.
                    if (currentPage == 1)
                        showContentUI(UI_FLAGS.SERVER_ERR);
                    else
                        currentPage -= 1;
                }
            }

            @Override
            public void onFailure(Object response) {
                mProgressBar.setVisibility(View.GONE);
                // A failed later page steps back, so the next scroll asks for it again.
                if (currentPage == 1) {
                    showContentUI(UI_FLAGS.SERVER_ERR);
                } else {
                    currentPage -= 1;
                }
                restoreScrollListener();
            }

            @Override
            public void onError() {
                // Calls to onError show the no-internet state on page 1; later pages step back as
                // in onFailure.
                mProgressBar.setVisibility(View.GONE);
                if (currentPage == 1) {
                    showContentUI(UI_FLAGS.INTERNET_ERR);
                } else {
                    currentPage -= 1;
                }
                restoreScrollListener();
            }
        });
    }

    /**
     * SERVER_ERR shares the empty-state branch, so on that status the error view is shown.
     */
    private void showContentUI(UI_FLAGS type) {

        // The local sfl holds the rv_report list and llv the shimmer container, so CONTENT shows
        // the list and SHIMMER hides it.
        View sfl = this.findViewById(R.id.rv_report);
        View llv = this.findViewById(R.id.shimmer_linear);

        View cl_no_data = this.findViewById(R.id.cl_no_data);
        View btnNoDataBack = this.findViewById(R.id.btn_no_data_back);
        // Set on every call, replacing the previous listener; the back button closes this screen.
        btnNoDataBack.setOnClickListener(v -> {
            finish();
        });


        // A flag outside the three branches leaves all three views as they were.
        if (type == UI_FLAGS.CONTENT) {
            sfl.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps each hidden view's space in the layout.
            llv.setVisibility(View.INVISIBLE);
            cl_no_data.setVisibility(View.INVISIBLE);
        } else if (type == UI_FLAGS.SHIMMER) {
            sfl.setVisibility(View.INVISIBLE);
            llv.setVisibility(View.VISIBLE);
            cl_no_data.setVisibility(View.INVISIBLE);
        } else if (type == UI_FLAGS.EMPTY || type == UI_FLAGS.INTERNET_ERR || type == UI_FLAGS.SERVER_ERR) {
            // The message text mentions businesses although this screen lists customers; the same
            // text serves the empty, no-internet and server-error states.
            String msg = "There is no data available.\nPlease try another business.";
            UIUtils.updateErrorUI(cl_no_data, type, "", msg);

            sfl.setVisibility(View.INVISIBLE);
            llv.setVisibility(View.INVISIBLE);
            cl_no_data.setVisibility(View.VISIBLE);
        }
    }

}
