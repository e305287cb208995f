/*
 * Shows a paged list of group sales figures fetched from the sales report service, and lets the
 * user switch quarter from a picker dialog. onCreate reads the user from preferences and the mode,
 * branch and quarter lists from the intent extras into one SalesReportExtra, then loadReportData
 * posts a request built from it. Each response goes to bindGroupData, which builds a new
 * GroupDetailsAdapter on page 1 and appends on later pages. currentPage, mTotalPage and isLoading
 * are shared by the scroll listener, the loaders and the callbacks, and currentPage must be back
 * at 1 before a fresh load so the list is rebuilt, not extended.
 */
package com.tellazo.whatsup.redwhatsup.salesreport.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.redwhatsup.chequepending.adaptrer.ScrollListener;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.SalesReportRequest;
import com.tellazo.whatsup.redwhatsup.salesreport.adapter.GroupDetailsAdapter;
import com.tellazo.whatsup.redwhatsup.salesreport.helper.SalesReportDataServiceManager;
import com.tellazo.whatsup.redwhatsup.salesreport.model.GroupDetails;
import com.tellazo.whatsup.redwhatsup.salesreport.model.MainData;
import com.tellazo.whatsup.redwhatsup.salesreport.model.SalesReportDataResponse;
import com.tellazo.whatsup.redwhatsup.salesreport.model.SalesReportExtra;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.PreferenceUtils;
import com.tellazo.whatsup.utils.UIUtils;

import java.util.ArrayList;

public class GroupSalesReport extends BaseActivity {
    Context context;
    String userName, mode, type;
    RecyclerView rvReport, grpRecyclerView;
    SalesReportExtra extra;
    String branch, businessCode;
    private LinearLayoutManager llm;
    AppCompatTextView tvMenu;
    GroupDetailsAdapter groupDetailAdapter;
    ArrayList<String> quarters;
    ArrayList<String> years;
    ArrayList<String> yearsEnd;
    FrameLayout flMenu, mProgressBar;
    AppCompatImageView ivMenu;
    CommonUtils commonUtils;

    /**
     * One-based page number. It is sent as pageNo and decides whether a response replaces the list
     * or is appended to it.
     */
    int currentPage = 1;
    /**
     * Taken from the first GroupDetails row of each non-empty page, and stays zero until a page
     * with rows arrives.
     */
    int mTotalPage;
    /**
     * Reported to ScrollListener through isLoading(); it is set in loadMoreItems and cleared at
     * the start of loadNextPage, before the request has finished.
     */
    boolean isLoading = false;
    private ScrollListener scrollListener;

    /**
     * Kept so a second tap while the picker is open returns early, and so the row handlers can
     * dismiss it.
     */
    AlertDialog dialog;
    ShimmerFrameLayout sfl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_report_new);
        context = this;
        PreferenceUtils.loadPreferences(context);
        commonUtils = new CommonUtils(context);
        userName = PreferenceUtils.getEmployeeName();
        type = PreferenceUtils.getEmployeeType();

        Bundle bundle = getIntent().getExtras();
        String branch = "";
        if (bundle != null) {
            mode = bundle.getString("mode", "");
            branch = bundle.getString("SalesOffice", "");
            // years is read by the same index as quarters when the picker rows are filled, and a
            // null quarters list hides the quarter menu.
            quarters = (ArrayList<String>) bundle.getSerializable("quarters");
            years = (ArrayList<String>) bundle.getSerializable("years");
            yearsEnd = (ArrayList<String>) bundle.getSerializable("years_end");
        }

        // The group, SBU, business and customer fields stay at their defaults here. The request is
        // built from the user name, mode, type and the branch picked on the dashboard.
        extra = new SalesReportExtra(userName, mode, type, "", branch);

        // INVISIBLE keeps the menu's space in the toolbar layout while stopping it from being seen
        // or tapped.
        if (quarters != null) {
            findViewById(R.id.fl_menu).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.fl_menu).setVisibility(View.INVISIBLE);
        }
        toolbar("GROUP SALES REPORT");
        setInitViews();
        loadReportData();
    }

    /**
     * Builds the quarter picker each time it opens, unless one is already showing; each row's
     * handler changes the mode in extra and reloads from page 1.
     */
    private void showReloadDialog() {
        if (dialog != null) {
            if (dialog.isShowing())
                return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.choose_quarter, null, false);

        // quarter rows start at the second child of the dialog layout
        LinearLayout llDialog=(LinearLayout) v.findViewById(R.id.ll_dialog);
        for(int i =0;i<quarters.size();i++){
            String quarter=quarters.get(i);
            ((TextView) llDialog.getChildAt(i+1).findViewById(R.id.tv_qtr_head)).setText(quarter);
            ((TextView) llDialog.getChildAt(i+1).findViewById(R.id.tv_quarter_label)).setText(years.get(i));
        }

        // The four rows map to fixed indexes 0 to 3. Resetting currentPage to 1 makes
        // bindGroupData build a fresh adapter; with quarters ["Q1","Q2","Q3","Q4"], tapping the
        // third row sends mode "5".
        v.findViewById(R.id.q1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                currentPage = 1;
                extra.setMode(getModeForQuarter(quarters.get(0)));
                tvMenu.setText(quarters.get(0));
                loadReportData();
            }
        });
        v.findViewById(R.id.q2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                currentPage = 1;
                extra.setMode(getModeForQuarter(quarters.get(1)));
                tvMenu.setText(quarters.get(1));
                loadReportData();
            }
        });
        v.findViewById(R.id.q3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                currentPage = 1;
                extra.setMode(getModeForQuarter(quarters.get(2)));
                tvMenu.setText(quarters.get(2));
                loadReportData();

            }
        });
        v.findViewById(R.id.q4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                currentPage = 1;
                extra.setMode(getModeForQuarter(quarters.get(3)));
                tvMenu.setText(quarters.get(3));
                loadReportData();
            }
        });
        builder.setView(v);
        dialog = builder.create();
        dialog.show();

        // Get screen width and height in pixels
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        // Dialog width is half the screen width
        int dialogWindowWidth = (int) (width * 0.5f);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = dialogWindowWidth;
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Any string other than "Q1", "Q2" or "Q3", including lower case or empty, yields "Quarter 4";
     * a null argument throws, since equals is called on it.
     */
    private String getLabelForQuarter(String quarter) {
        if (quarter.equals("Q1"))
            return "Quarter 1";
        else if (quarter.equals("Q2"))
            return "Quarter 2";
        else if (quarter.equals("Q3"))
            return "Quarter 3";
        else
            return "Quarter 4";
    }

    // the mode of a quarter is its position plus 3
    private String getModeForQuarter(String quarter) {
        // The match is by position in the list, not by the quarter name, so with quarters
        // ["Q3","Q4","Q1","Q2"] choosing "Q1" gives "5". A string not in the list falls back to
        // "3", the same as the first position.
        for (int i = 0; i < quarters.size(); i++) {
            if (quarter.equals(quarters.get(i))) {
                return (i + 3) + "";
            }
        }
        return "3";
    }

    @Override
    protected void onResume() {
        // Header values collected elsewhere are cleared each time the activity returns to the
        // foreground, so they start empty again; so is the group code a tapped row wrote, so a
        // reload asks for all groups again.
        if (extra != null)
            if (extra.getHeaderValues() != null) {
                if (extra.getHeaderValues().size() > 0) {
                    extra.getHeaderValues().clear();
                }
                extra.setGroupCode("");
            }
        super.onResume();
    }

    /**
     * Must run before loadReportData, because the response callbacks use mProgressBar and
     * grpRecyclerView. The layout manager is only attached to the list when page 1 binds.
     */
    private void setInitViews() {
        grpRecyclerView = findViewById(R.id.rv_report);
        mProgressBar = findViewById(R.id.main_progress);
        flMenu = findViewById(R.id.fl_menu);
        ivMenu = findViewById(R.id.iv_menu);
        tvMenu = findViewById(R.id.tv_qtr_menu);
        if (quarters != null)
            if (quarters.size() > 0) {
                // The label starts on the first quarter name; the mode sent with the first request
                // is still the one from the intent.
                tvMenu.setText(quarters.get(0));
            }
        llm = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // loadMoreItems detaches this listener, so further scroll events cannot queue more pages
        // until a callback calls restoreScrollListener.
        scrollListener = new ScrollListener(llm) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage += 1;
                grpRecyclerView.removeOnScrollListener(this);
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
        grpRecyclerView.addOnScrollListener(scrollListener);
        // The label, the frame and the icon all open the same picker.
        tvMenu.setOnClickListener(v -> {
            showReloadDialog();
        });
        flMenu.setOnClickListener(v -> {
            showReloadDialog();
        });
        ivMenu.setOnClickListener(v -> {
            showReloadDialog();
        });

    }

    /**
     * Removing before adding keeps the listener registered at most once, whether it was attached
     * or detached before the call.
     */
    private void restoreScrollListener() {
        grpRecyclerView.removeOnScrollListener(scrollListener);
        grpRecyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * With mTotalPage 3, a scroll past page 3 makes currentPage 4, so no request is made; the
     * progress bar is hidden and the listener stays detached, so scrolling asks for nothing more.
     */
    private void loadNextPage() {
        isLoading = false;
        if (currentPage <= mTotalPage) {
            loadReportData();
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * On page 1 the adapter is given extra itself, so rows can write into the same request fields
     * this activity sends. Later pages go through addRecords and the list scrolls to the index it
     * returns; an empty first page shows a toast.
     */
    private void bindGroupData(ArrayList<GroupDetails> arrGrpData) {
        if (arrGrpData != null && !arrGrpData.isEmpty()) {
            mTotalPage = arrGrpData.get(0).getTotalPageInt();
            if (currentPage == 1) {
                grpRecyclerView.setHasFixedSize(true);
                grpRecyclerView.setLayoutManager(llm);
                groupDetailAdapter = new GroupDetailsAdapter(context, arrGrpData, extra);
                grpRecyclerView.setAdapter(groupDetailAdapter);
            } else {
                int size = groupDetailAdapter.addRecords(arrGrpData);
                grpRecyclerView.scrollToPosition(size);
            }
        } else {
            if (currentPage == 1)
                shortToast(context, "No Records Found!");
        }
    }

    /**
     * Page 1 covers the list with the shimmer, and later pages show only the footer progress bar.
     * Every request field is copied from extra at call time, so a quarter picked in the dialog or
     * a group code cleared in onResume takes effect on the next call; the page size is fixed at
     * ten rows.
     */
    private void loadReportData() {
        if (currentPage == 1)
            showContentUI(BaseActivity.UI_FLAGS.SHIMMER);
        else
            mProgressBar.setVisibility(View.VISIBLE);

        SalesReportRequest srr = new SalesReportRequest();
        srr.setUserid(extra.getUserName());
        srr.setMode(extra.getMode());
        srr.setType(extra.getType());
        srr.setGroup(extra.getGroupCode());
        srr.setSbu(extra.getSbuCode());
        srr.setBranch(extra.getBranch());
        srr.setBusiness(extra.getBusinessCode());
        srr.setCustomer(extra.getCustomerCode());
        srr.setPageSize("10");
        srr.setPageNo(currentPage + "");
        SalesReportDataServiceManager.postSalesReportServiceManager(srr, context, new ServiceListener() {
            @Override
            public void onSuccess(Object response) {
                mProgressBar.setVisibility(View.GONE);
                // Reattached on every outcome of the call, undoing the detach done in
                // loadMoreItems.
                restoreScrollListener();
                if (response != null) {
                    SalesReportDataResponse srdr = (SalesReportDataResponse) response;
                    ArrayList<MainData> arrMain = srdr.getMainData();
                    String statusCode = srdr.getStatusCode();
                    String statusMsg = srdr.getStatusMessage();
                    // "200" with group rows shows the list. "201", or "200" without rows, shows
                    // the empty state on page 1 and does nothing on later pages. Any other code,
                    // like a null response, shows the server error on page 1, and on later pages
                    // steps currentPage back.
                    if ("200".equals(statusCode)) {
                        if (arrMain != null && !arrMain.isEmpty()) {
                            // This reads only the first MainData entry; an empty list is treated
                            // like a null one.
                            if (arrMain.get(0).getGroupDetailsList() != null && arrMain.get(0).getGroupDetailsList().size() > 0) {
                                showContentUI(BaseActivity.UI_FLAGS.CONTENT);
                                bindGroupData(arrMain.get(0).getGroupDetailsList());
                            } else {
                                if (currentPage == 1) {
                                    showContentUI(BaseActivity.UI_FLAGS.EMPTY);
                                }
                            }
                        } else {
                            if (currentPage == 1) {
                                showContentUI(BaseActivity.UI_FLAGS.EMPTY);
                            }
                        }
                    } else if ("201".equals(statusCode)) {
                        if (currentPage == 1) {
                            showContentUI(BaseActivity.UI_FLAGS.EMPTY);
                        }
                    } else {
                        if (currentPage == 1) {
                            showContentUI(BaseActivity.UI_FLAGS.SERVER_ERR);
                        } else {
                            // A failed page 3 sets currentPage back to 2, so the next
                            // loadMoreItems asks for page 3 again.
                            currentPage -= 1;
                        }
                    }
                } else {
                    if (currentPage == 1) {
                        showContentUI(BaseActivity.UI_FLAGS.SERVER_ERR);
                    } else {
                        currentPage -= 1;
                    }
                }
            }

            @Override
            public void onFailure(Object object) {
                // A failure on a later page hides the footer progress bar and steps back to the
                // last page shown, so the next scroll asks for the failed page again.
                if (currentPage == 1)
                    showContentUI(BaseActivity.UI_FLAGS.SERVER_ERR);
                else
                    currentPage -= 1;
                mProgressBar.setVisibility(View.GONE);
                restoreScrollListener();
                Log.i("dbg", "6 faiture");
                Log.i("dbg", String.valueOf(object));
            }

            @Override
            public void onError() {
                if (currentPage == 1)
                    showContentUI(BaseActivity.UI_FLAGS.INTERNET_ERR);
                else
                    currentPage -= 1;
                mProgressBar.setVisibility(View.GONE);
                restoreScrollListener();
                Log.i("dbg", "7 Internet error");
            }
        });
    }

    /**
     * Each flag it handles leaves exactly one of the list, the shimmer and the no-data view
     * visible; any other flag leaves all three as they were. The back button on the no-data view
     * closes the activity and gets its listener again on every call.
     */
    private void showContentUI(BaseActivity.UI_FLAGS FLAG) {
        View cvReport, shimmerView, viewNoData;
        cvReport = findViewById(R.id.rv_report);
        shimmerView = findViewById(R.id.shimmer_linear);
        viewNoData = findViewById(R.id.cl_no_data);
        View btnNoData = findViewById(R.id.btn_no_data_back);
        btnNoData.setOnClickListener(v -> finish());
        if (FLAG == BaseActivity.UI_FLAGS.CONTENT) {
            cvReport.setVisibility(View.VISIBLE);
            shimmerView.setVisibility(View.INVISIBLE);
            viewNoData.setVisibility(View.INVISIBLE);
        } else if (FLAG == BaseActivity.UI_FLAGS.SHIMMER) {
            cvReport.setVisibility(View.INVISIBLE);
            shimmerView.setVisibility(View.VISIBLE);
            viewNoData.setVisibility(View.INVISIBLE);
        } else if (FLAG == BaseActivity.UI_FLAGS.EMPTY || FLAG == BaseActivity.UI_FLAGS.SERVER_ERR
                || FLAG == BaseActivity.UI_FLAGS.INTERNET_ERR) {
            // All three flags pass the same message and an empty string, so anything that differs
            // between empty, server and internet states comes from UIUtils acting on the flag.
            UIUtils.updateErrorUI(viewNoData, FLAG, "", "There is no data available.\nPlease try another business.");
            cvReport.setVisibility(View.INVISIBLE);
            shimmerView.setVisibility(View.INVISIBLE);
            viewNoData.setVisibility(View.VISIBLE);
        }
    }

}
