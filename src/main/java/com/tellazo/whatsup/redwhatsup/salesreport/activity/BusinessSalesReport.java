/*
 * Shows one page after another of business sales rows for the report level handed over in the
 * "sales_extra" intent extra. onCreate reads that extra, attaches the scroll listener and requests
 * page 1. The ServiceListener callbacks in loadReportData choose the shimmer, content or no-data
 * view, fill the header and hand the rows to bindBusinessData. When the listener calls
 * loadMoreItems, currentPage goes up, and loadNextPage requests that page only while it does not
 * exceed mTotalPage, which is read from the first row of each page. The listener and the callbacks
 * share currentPage and isLoading, and a failed later page lowers currentPage by one. onResume
 * shortens the header value list kept in the extra.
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
import com.tellazo.whatsup.redwhatsup.salesreport.adapter.BusinessDetailsAdapter;
import com.tellazo.whatsup.redwhatsup.salesreport.helper.SalesReportDataServiceManager;
import com.tellazo.whatsup.redwhatsup.salesreport.model.BusinessDetails;
import com.tellazo.whatsup.redwhatsup.salesreport.model.MainData;
import com.tellazo.whatsup.redwhatsup.salesreport.model.SalesReportDataResponse;
import com.tellazo.whatsup.redwhatsup.salesreport.model.SalesReportExtra;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class BusinessSalesReport extends BaseActivity {

    Context context;
    RecyclerView rvReport;
    ShimmerFrameLayout sfl;
    LinearLayoutManager llm;
    CommonUtils commonUtils;

    /**
     * Deserialized from the launching intent in onCreate. Every request field and the header texts
     * come from it, and onResume swaps its header list for a shorter copy.
     */
    SalesReportExtra extra;
    BusinessDetailsAdapter businessDetailAdapter;
    String userName, mode, type, businessCode, branch;

    FrameLayout mProgressBar;
    /**
     * 1-based page number sent as pageNo. loadMoreItems raises it before each later request, and
     * the callbacks lower it by one when that request fails, so after a failure it again names the
     * last page that loaded.
     */
    int currentPage = 1;
    /**
     * Read from the first row of each non-empty page; loadNextPage asks for no page beyond it.
     */
    int mTotalPage;
    /**
     * Set by loadMoreItems and cleared by each callback, and by loadNextPage when no page remains.
     * The scroll listener reads it through isLoading().
     */
    boolean isLoading = false;
    /**
     * The rv_report list. Paging, the layout manager and the adapter all work on this field, not
     * on rvReport.
     */
    RecyclerView businessRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_sales_report);
        context = this;

        commonUtils = new CommonUtils(this);

        // The extra is read before loadReportData, which builds each request from it, and before
        // onResume, which runs after onCreate and trims its header values.
        Bundle bundle = getIntent().getExtras();
        extra  = (SalesReportExtra) bundle.getSerializable("sales_extra");

        toolbar("BUSINESS SALES REPORT");

        setInitViews();

        loadReportData();
    }

    @Override
    protected void onResume() {

        // Trim header values back to this screen's level
        if(extra.getType().equals("2")){
            int temp = 3;
            if(extra.getHeaderValues().size() > temp){
                List<String> v = extra.getHeaderValues();
                v = v.subList(0, extra.getHeaderValues().size() - 1);
                // A fresh list receives a copy of the shortened subList view, so the extra no
                // longer refers to the old, longer list.
                extra.setHeaderValues(new ArrayList<>());
                extra.getHeaderValues().addAll(v);
            }
        }
        else{
            // Same trimming with a limit of two: three values become two, four become three.
            int temp = 2;
            if(extra.getHeaderValues().size() > temp){
                List<String> v = extra.getHeaderValues();
                v = v.subList(0, extra.getHeaderValues().size() - 1);
                extra.setHeaderValues(new ArrayList<>());
                extra.getHeaderValues().addAll(v);
            }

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
     * Shows the header card and fills one row of llv_header per header value, in list order. It
     * runs after each successful page and rewrites the same texts.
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

        businessRecyclerView = findViewById(R.id.rv_report);
        mProgressBar = this.findViewById(R.id.main_progress);

        // Vertical, top to bottom, with no reversal.
        llm = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);

        // The listener captures llm, which bindBusinessData attaches to the list.
        businessRecyclerView.addOnScrollListener(new ScrollListener(llm) {
            @Override
            protected void loadMoreItems() {
                // Set before the request so isLoading() reports a load in progress until a
                // callback or loadNextPage clears it.
                isLoading = true;
                // With page 1 shown this moves to 2, and loadNextPage then decides whether page 2
                // is requested.
                currentPage = currentPage + 1;
                // The listener stays attached, so each further page can be requested in turn.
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

    /**
     * Page 1 gets a new adapter; a later non-empty page is appended to the rows already shown.
     */
    private void bindBusinessData(ArrayList<BusinessDetails> details) {
        if (details != null && !details.isEmpty()) {
            // The page count comes from each page's first row, so a later page can raise or lower
            // the limit that loadNextPage checks.
            mTotalPage = details.get(0).getTotalPageInt();
            businessRecyclerView.setHasFixedSize(true);
            // Set again on every non-empty page. The first call attaches llm, which the scroll
            // listener already watches.
            businessRecyclerView.setLayoutManager(llm);
            if (currentPage == 1) {
                businessDetailAdapter = new BusinessDetailsAdapter(context, details, extra);
                businessRecyclerView.setAdapter(businessDetailAdapter);
            } else {
                // Appends to the adapter built for page 1, so a later page needs page 1 to have
                // been bound first.
                businessDetailAdapter.addRecords(details);
            }
        } else {
            if (currentPage == 1) {
                shortToast(context, "No Records Found!");
            }
        }
    }

    private void loadNextPage() {
        // With mTotalPage 3, page 3 is requested. Page 4 sends nothing, hides the progress bar and
        // clears isLoading, leaving currentPage at 4.
        if (currentPage <= mTotalPage) {
            loadReportData();
        } else {
            isLoading = false;
            mProgressBar.setVisibility(View.GONE);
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


        // Every request carries the same filter fields from extra; only pageNo changes from one
        // request to the next.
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
                // Cleared first, whatever the outcome, so the listener may ask for a page again.
                isLoading = false;
                mProgressBar.setVisibility(View.GONE);
                ArrayList<MainData> details = null;

                if (serviceData != null) {
                    // The cast requires a SalesReportDataResponse; any other type throws
                    // ClassCastException.
                    SalesReportDataResponse response = (SalesReportDataResponse) serviceData;
                    details = response.getMainData();
                    String statusCode = response.getStatusCode();
                    String statusMsg = response.getStatusMessage();
                    // Status "200" with business rows shows and binds them. "200" without rows,
                    // and "201", give the empty view on page 1. Any other status counts as a
                    // server error.
                    if ("200".equals(statusCode)) {
                        if (details != null && !details.isEmpty()) {
                            // The content screen depends on the business list, whose rows are
                            // bound.
                            if (details.get(0).getBusinessDetailsList() != null && details.get(0).getBusinessDetailsList().size() > 0) {
                                showContentUI(UI_FLAGS.CONTENT);
                                setupHeader();
                                bindBusinessData(details.get(0).getBusinessDetailsList());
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
                isLoading = false;
                mProgressBar.setVisibility(View.GONE);
                // A failed later page steps back, so the next scroll asks for it again.
                if (currentPage == 1) {
                    showContentUI(UI_FLAGS.SERVER_ERR);
                } else {
                    currentPage -= 1;
                }
            }

            @Override
            public void onError() {
                isLoading = false;
                mProgressBar.setVisibility(View.GONE);
                if (currentPage == 1) {
                    showContentUI(UI_FLAGS.INTERNET_ERR);
                } else {
                    currentPage -= 1;
                }
            }
        });
    }

    /**
     * Switches between list, shimmer and no-data views; SERVER_ERR shows the no-data view.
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
            // The same message goes to empty, no-internet and server-error states; UIUtils.updateErrorUI
            // receives the type and can vary the display with it.
            String msg = "There is no data available.\nPlease try another business.";
            UIUtils.updateErrorUI(cl_no_data, type, "", msg);

            sfl.setVisibility(View.INVISIBLE);
            llv.setVisibility(View.INVISIBLE);
            cl_no_data.setVisibility(View.VISIBLE);
        }
    }
}
