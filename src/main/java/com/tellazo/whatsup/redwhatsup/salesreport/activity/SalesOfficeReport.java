/*
 * Shows a paged list of sales-office rows for the report level described by the SalesReportExtra
 * that arrives in the intent under "sales_extra". onCreate sets up the toolbar and the scroll
 * listener and then asks for page 1. Each later page is asked for when the ScrollListener calls
 * loadMoreItems. The ServiceListener callbacks clear isLoading, choose a shimmer, content, empty
 * or error state through showContentUI, and append rows through bindSalesOfficeData. currentPage,
 * mTotalPage and isLoading are shared between the scroll listener and those callbacks, and a
 * failed later page steps currentPage back by one.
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
import com.tellazo.whatsup.redwhatsup.salesreport.adapter.SalesOfficeDetailsAdapter;
import com.tellazo.whatsup.redwhatsup.salesreport.helper.SalesReportDataServiceManager;
import com.tellazo.whatsup.redwhatsup.salesreport.model.MainData;
import com.tellazo.whatsup.redwhatsup.salesreport.model.SalesOfficeDetails;
import com.tellazo.whatsup.redwhatsup.salesreport.model.SalesReportDataResponse;
import com.tellazo.whatsup.redwhatsup.salesreport.model.SalesReportExtra;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class SalesOfficeReport extends BaseActivity {

    Context context;
    RecyclerView sofRecyclerView;

    /**
     * Replaced by a new adapter each time a page is bound; it is never updated in place.
     */
    SalesOfficeDetailsAdapter sbuDetailAdapter;

    String userName, mode, type, branch, businessCode;
    /**
     * currentPage is the 1-based page number sent as pageNo. mTotalPage stays 0 until the first
     * non-empty page sets it from its first row.
     */
    int currentPage = 1, mTotalPage;

    LinearLayoutManager llm;
    FrameLayout mProgressBar;
    /**
     * Read by the scroll listener and cleared by every response callback and by loadNextPage when
     * no page is left.
     */
    boolean isLoading = false;
    /**
     * Holds every row loaded so far across all pages; each adapter gets a copy of it.
     */
    ArrayList<SalesOfficeDetails> sofDetails = new ArrayList<>();
    /**
     * The same object that row taps in the adapter may change; its header list drives setupHeader.
     */
    SalesReportExtra extra;
    CommonUtils commonUtils;

    RecyclerView rvReport;
    ShimmerFrameLayout sfl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_office_report);
        context = this;
        commonUtils = new CommonUtils(context);
        // The launching intent must carry a SalesReportExtra under this key; getExtras() returning
        // null would throw here, and every request field and header comes from it.
        extra = (SalesReportExtra) getIntent().getExtras().getSerializable("sales_extra");

        toolbar("SALES OFFICE REPORT");
        // Must run before loadReportData, because the response callbacks use mProgressBar, which
        // is assigned in setInitViews.
        setInitViews();
        loadReportData();
    }

    @Override
    protected void onResume() {
        if (extra.getType().equals("2")) {
        }
        // drop the header value added when navigating to the next screen
        if (extra.getHeaderValues().size() > 3) {
            // backupList is a view of the old list. The old list is replaced, not cleared, so the
            // view still holds the kept values when they are copied in. With five header values,
            // the first four are kept.
            List<String> backupList = extra.getHeaderValues()
                    .subList(0, extra.getHeaderValues().size() - 1);
            extra.setHeaderValues(new ArrayList<>());
            extra.getHeaderValues().addAll(backupList);
        }
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds a single item with group, id and order all 1, always shown as an icon.
        MenuItem menuItem = menu.add(1, 1, 1, "Home");
        menuItem.setIcon(R.drawable.ic_action_home);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id is not checked, so any selected item opens the dashboard.
        openDashboard(this, true);
        return true;
    }

    /**
     * For header value i, shows row i of llv_header and writes the text into child 0 for the first
     * row and child 2 for later rows. llv_header must have at least as many child rows as there
     * are header values. Rows past that count are left as the layout has them.
     */
    private void setupHeader() {
        findViewById(R.id.cv_header).setVisibility(View.VISIBLE);
        ArrayList<String> rpHeaders = extra.getHeaderValues();
        LinearLayout mdLayout = findViewById(R.id.llv_header);
        int sz = rpHeaders.size();

        for (int i = 0; i < sz; i++) {
            LinearLayout lHeader = (LinearLayout) mdLayout.getChildAt(i);
            lHeader.setVisibility(View.VISIBLE);
            AppCompatTextView tvHeader = i == 0 ?
                    (AppCompatTextView) lHeader.getChildAt(0) :
                    (AppCompatTextView) lHeader.getChildAt(2);
            tvHeader.setVisibility(View.VISIBLE);
            tvHeader.setText(extra.getHeaderValues().get(i));
        }
    }

    /**
     * The layout manager llm is handed to the scroll listener here but attached to the
     * RecyclerView only in bindSalesOfficeData.
     */
    private void setInitViews() {
        sofRecyclerView = findViewById(R.id.rv_report);
        mProgressBar = findViewById(R.id.main_progress);
        llm = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        // The listener stays attached; isLoading stays set until the request returns, so one
        // scroll cannot start two requests.
        sofRecyclerView.addOnScrollListener(new ScrollListener(llm) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                // The page is incremented before loadNextPage checks it. With mTotalPage 3 and
                // currentPage 3, a scroll makes it 4, and loadNextPage then only clears the flag
                // and hides the progress bar.
                currentPage++;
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

    private void bindSalesOfficeData(ArrayList<SalesOfficeDetails> sofDetailList) {
        if (sofDetailList != null && !sofDetailList.isEmpty()) {
            // Each non-empty page is added to the rows already loaded, so the list shows the
            // pages joined together, keeping the current scroll position.
            mTotalPage = sofDetailList.get(0).getTotalPageInt();
            sofRecyclerView.setHasFixedSize(true);
            sofRecyclerView.setLayoutManager(llm);
            // Read before the adapter is swapped and scrolled back to afterwards. When the top row
            // is first visible, no scroll is needed.
            int firstVisible = llm.findFirstVisibleItemPosition();
            sofDetails.addAll(sofDetailList);
            // The adapter gets a copy, so later additions to sofDetails do not reach it until the
            // next page is bound.
            sbuDetailAdapter = new SalesOfficeDetailsAdapter(context, new ArrayList<>(sofDetails), extra);
            sofRecyclerView.setAdapter(sbuDetailAdapter);
            if (firstVisible > 0) {
                llm.scrollToPosition(firstVisible);
            }
        } else if (currentPage == 1) {
            // The toast is shown only on the first page; an empty later page leaves the list as it
            // is.
            shortToast(context, "No Records Found!");
        }
    }

    private void loadNextPage() {
        // The flag is cleared when the request returns, or here when no page is left.
        if (currentPage <= mTotalPage) {
            loadReportData();
        } else {
            isLoading = false;
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the request from extra on every call, with a fixed page size of "10" and the current
     * page number. After two scrolls, it sends pageNo "3". Page 1 shows the shimmer in place of
     * the list, while later pages show only the small progress bar.
     */
    private void loadReportData() {
        if (currentPage == 1) {
            showContentUI(UI_FLAGS.SHIMMER);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        SalesReportRequest salesReportRequest = new SalesReportRequest();
        salesReportRequest.setUserid(extra.getUserName());
        salesReportRequest.setMode(extra.getMode());
        salesReportRequest.setType(extra.getType());
        salesReportRequest.setGroup(extra.getGroupCode());
        salesReportRequest.setSbu(extra.getSbuCode());
        salesReportRequest.setBranch(extra.getBranch());
        salesReportRequest.setBusiness(extra.getBusinessCode());
        salesReportRequest.setCustomer(extra.getCustomerCode());
        salesReportRequest.setPageSize("10");
        salesReportRequest.setPageNo(String.valueOf(currentPage));

        SalesReportDataServiceManager.postSalesReportServiceManager(
                salesReportRequest, context, new ServiceListener() {
                    @Override
                    public void onSuccess(Object response) {
                        commonUtils.dismissProgressDialog();
                        mProgressBar.setVisibility(View.GONE);
                        // Cleared before the response is checked, so a later scroll can ask again
                        // even when this page brings no rows.
                        isLoading = false;
                        if (response != null) {
                            SalesReportDataResponse salesReportDataResponse = (SalesReportDataResponse) response;
                            ArrayList<MainData> mainData = salesReportDataResponse.getMainData();
                            String statusCode = salesReportDataResponse.getStatusCode();
                            String statusMessage = salesReportDataResponse.getStatusMessage();
                            // "200" with rows shows content. "200" without rows and "201" count as
                            // no data, and other codes count as server errors. On later pages, no
                            // data leaves currentPage as it is, while an error code or a null
                            // response steps it back. For example, a "500" on page 3 sets
                            // currentPage to 2, so the next scroll asks for page 3 again.
                            if ("200".equals(statusCode)) {
                                if (mainData != null && !mainData.isEmpty()) {
                                    // Only the first MainData entry is read; an empty mainData
                                    // list is treated as no data.
                                    if (mainData.get(0).getSalesOfficeDetailsList() != null && mainData.get(0).getSalesOfficeDetailsList().size() > 0) {
                                        showContentUI(UI_FLAGS.CONTENT);
                                        // Runs again for every page that has rows and writes the
                                        // same header values each time.
                                        setupHeader();
                                        bindSalesOfficeData(mainData.get(0).getSalesOfficeDetailsList());
                                    } else if (currentPage == 1) {
                                        showContentUI(UI_FLAGS.EMPTY);
                                    }
                                } else if (currentPage == 1) {
                                    showContentUI(UI_FLAGS.EMPTY);
                                }
                            } else if ("201".equals(statusCode)) {
                                if (currentPage == 1) {
                                    showContentUI(UI_FLAGS.EMPTY);
                                }
                            } else {
                                if (currentPage == 1) {
                                    showContentUI(UI_FLAGS.SERVER_ERR);
                                } else {
                                    currentPage -= 1;
                                }
                            }
                        } else {
                            if (currentPage == 1) {
                                showContentUI(UI_FLAGS.SERVER_ERR);
                            } else {
                                currentPage -= 1;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Object error) {
                        mProgressBar.setVisibility(View.GONE);
                        isLoading = false;
                        // A failed later page steps back, so the next scroll asks for it again.
                        if (currentPage == 1) {
                            showContentUI(UI_FLAGS.SERVER_ERR);
                        } else {
                            currentPage -= 1;
                        }
                    }

                    @Override
                    public void onError() {
                        mProgressBar.setVisibility(View.GONE);
                        isLoading = false;
                        if (currentPage == 1) {
                            showContentUI(UI_FLAGS.INTERNET_ERR);
                        } else {
                            currentPage -= 1;
                        }
                    }
                });
    }

    /**
     * Makes exactly one of the list, the shimmer and the no-data panel visible and hides the
     * others with INVISIBLE. The back button on the no-data panel closes the screen, and its
     * listener is set again on every call. All three error flags pass the same message text to
     * UIUtils.updateErrorUI along with the flag.
     */
    private void showContentUI(UI_FLAGS eFlag) {
        View rvView = findViewById(R.id.rv_report);
        View sflView = findViewById(R.id.shimmer_linear);
        View vView = findViewById(R.id.cl_no_data);
        findViewById(R.id.btn_no_data_back).setOnClickListener(view -> {
            finish();
        });
        if (eFlag == UI_FLAGS.CONTENT) {
            rvView.setVisibility(View.VISIBLE);
            sflView.setVisibility(View.INVISIBLE);
            vView.setVisibility(View.INVISIBLE);
        } else if (eFlag == UI_FLAGS.SHIMMER) {
            rvView.setVisibility(View.INVISIBLE);
            sflView.setVisibility(View.VISIBLE);
            vView.setVisibility(View.INVISIBLE);
        } else if (eFlag == UI_FLAGS.EMPTY || eFlag == UI_FLAGS.INTERNET_ERR
                || eFlag == UI_FLAGS.SERVER_ERR) {
            UIUtils.updateErrorUI(vView, eFlag, "", "There is no data available.\n" +
                    "Please try another business.");
            rvView.setVisibility(View.INVISIBLE);
            sflView.setVisibility(View.INVISIBLE);
            vView.setVisibility(View.VISIBLE);
        }
    }
}
