/*
 * Shows a paged list of daily projections for one date, fetched through
 * DailyProjectionServiceManager using the stored employee name and the sales office from the
 * launching intent. onCreate loads the current day. Tapping the date text opens a picker capped at
 * today, and the chosen date restarts loading at page 1. bindRecyclerView builds a new adapter for
 * page 1 or appends later pages, then attaches a ScrollListener whose loadMoreItems advances
 * currentPage and requests the next page. On failure, restorePaging steps currentPage back and
 * reattaches that listener so scrolling can retry, while showContentUI switches among the list,
 * shimmer and no-data panels.
 */
package com.tellazo.whatsup.redwhatsup.salesdetails.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.redwhatsup.chequepending.adaptrer.ScrollListener;
import com.tellazo.whatsup.redwhatsup.salesdetails.adapter.DailyProjectionAdapter;
import com.tellazo.whatsup.redwhatsup.salesdetails.helper.DailyProjectionServiceManager;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.DailyProjectionItem;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.DailyProjectionResponse;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.SalesRequest;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.PreferenceUtils;
import com.tellazo.whatsup.utils.UIUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DailyProjectionActivity extends BaseActivity {

    private CommonUtils mCommonutils;

    private RecyclerView mRecyclerview;
    Context context;
    private LinearLayoutManager verticalLayout;
    private DailyProjectionAdapter dailyProjectionAdapter;
    DatePickerDialog dpd;

    /**
     * sdfCall gives the yyyyMMdd text sent in requests and kept in selectedDate, and sdfOut gives
     * the yyyy-MM-dd text shown in tvDate. Both are always formatted from the same instant, so
     * they describe one day.
     */
    SimpleDateFormat sdfCall = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat sdfOut = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Date of the current list in yyyyMMdd form; loadNextPage reuses it so later pages stay on
     * that day.
     */
    String selectedDate;

    AppCompatTextView tvDate;

    //************* for Pagination<<START>>***********
    int currentPage = 1;
    /**
     * Page count taken from the first item of the latest non-empty page; loadNextPage stops
     * requesting once currentPage exceeds it.
     */
    int mTotalPage;
    /**
     * Reported to the scroll listener through isLoading(); loadMoreItems sets it true and
     * loadNextPage sets it back to false.
     */
    boolean isLoading = false;
    private FrameLayout mProgressBar;
    /**
     * The listener that detached itself in loadMoreItems, kept so restorePaging can reattach it
     * after a failed page.
     */
    private ScrollListener mRemovedScrollListener;
    //************* for Pagination<<END>>***********

    private String salesOffice;

    private String userId;
    private RelativeLayout mRelLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_projection);
        context = DailyProjectionActivity.this;

        mCommonutils = new CommonUtils(DailyProjectionActivity.this);
        showContentUI(UI_FLAGS.CONTENT);


        // Preferences are loaded before getEmployeeName is read, and that value is sent as the
        // user id in every request.
        PreferenceUtils.loadPreferences(context);
        userId = PreferenceUtils.getEmployeeName();

        Bundle bundle = getIntent().getExtras();
        // A missing extras bundle or key leaves salesOffice as an empty string, not null.
        if (bundle != null) {
            salesOffice = bundle.getString("SalesOffice","");
        }else {
            salesOffice = "";
        }

        toolbar("DAILY PROJECTION");

        // Views are bound before setInstance because the first load writes into tvDate.
        setInitviews();
        setInstance();
    }

    private void setInitviews() {

        mProgressBar = findViewById(R.id.main_progress);
        mProgressBar.setVisibility(View.GONE);

        mRecyclerview = findViewById(R.id.rv_daily_projection);
        tvDate = findViewById(R.id.tv_date);
        tvDate.setOnClickListener(view -> pickDate());

    }

    private void pickDate() {

        final Calendar c = Calendar.getInstance();
        // On a pick, a Calendar is rebuilt from the picker's year, zero-based month and day. Both
        // formats are written, and paging restarts at page 1 before that date is requested.
        dpd = new DatePickerDialog(context, (datePicker, year, month, day) -> {

            Calendar c1 = Calendar.getInstance();
            c1.set(Calendar.YEAR, year);
            c1.set(Calendar.MONTH, month);
            c1.set(Calendar.DAY_OF_MONTH, day);

            String date = sdfCall.format(c1.getTime());
            String date_2 = sdfOut.format(c1.getTime());
            selectedDate = date;
            tvDate.setText(date_2);
            currentPage = 1;
            loadDailyProjections(date);

            dpd.dismiss();

        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Caps the picker at the current moment, so future days cannot be chosen.
        dpd.getDatePicker().setMaxDate(c.getTimeInMillis());
        dpd.show();
    }

    private void setInstance() {
        showContentUI(UI_FLAGS.SHIMMER);
        currentPage = 1;
        loadDailyProjections();
    }

    /**
     * Formats the current moment into both patterns and requests page currentPage, which
     * setInstance has just set to 1.
     */
    private void loadDailyProjections() {

        Date date = new Date();
        selectedDate = sdfCall.format(date);
        String date_2 = sdfOut.format(date);
        tvDate.setText(date_2);
        loadDailyProjections(selectedDate);

    }

    private void loadDailyProjections(String selectedDate) {

        // Each of the three callbacks below dismisses this dialog and hides the bottom progress
        // bar.
        mCommonutils.showProgressDialog();
        // The request carries the user id, the sales office, the yyyyMMdd date, a fixed "10" and
        // the page number as text (page 2 becomes "2").
        SalesRequest projectionRequest = new SalesRequest(userId, salesOffice, selectedDate, "10", String.valueOf(currentPage));
        DailyProjectionServiceManager.getDailyProjection(projectionRequest, context, new ServiceListener() {
            @Override
            public void onSuccess(Object mObject) {
                mCommonutils.dismissProgressDialog();
                mProgressBar.setVisibility(View.GONE);
                if (mObject != null) {
                    DailyProjectionResponse response = (DailyProjectionResponse) mObject;
                    String statusCode = response.getStatusCode();
                    response.getDescription();
                    // "200" binds the list. "201" shows the empty panel and leaves paging as it
                    // is. Any other code, or a null response, keeps the list visible, shows a
                    // toast and rolls the page back.
                    if ("200".equals(statusCode)) {
                        showContentUI(UI_FLAGS.CONTENT);
                        bindRecyclerView(response.getDailyProjectionList());

                    } else if ("201".equals(statusCode)) {
                        showContentUI(UI_FLAGS.EMPTY);
                    } else {
                        showContentUI(UI_FLAGS.CONTENT);
                        shortToast(context, "Unable to connect to server.");
                        restorePaging();
                    }
                } else {
                    showContentUI(UI_FLAGS.CONTENT);
                    shortToast(context, "Unable to connect to server.");
                    restorePaging();
                }
            }

            @Override
            public void onFailure(Object resp) {
                mCommonutils.dismissProgressDialog();
                mProgressBar.setVisibility(View.GONE);
                showContentUI(UI_FLAGS.CONTENT);
                shortToast(context, "Unable to connect to server.");
                restorePaging();
            }

            @Override
            public void onError() {
                mCommonutils.dismissProgressDialog();
                mProgressBar.setVisibility(View.GONE);
                // If nothing has been shown yet (page 1), the internet-error panel replaces the
                // list; on later pages the loaded rows stay and only paging is rolled back.
                if (currentPage == 1) {
                    showContentUI(UI_FLAGS.INTERNET_ERR);
                } else {
                    restorePaging();
                }
            }
        });

    }

    private void bindRecyclerView(ArrayList<DailyProjectionItem> dailyProjectionList) {

        // A null or empty page hides the content only on page 1. An empty later page keeps the
        // existing rows but attaches no new listener, so paging stops there.
        if (dailyProjectionList == null || dailyProjectionList.isEmpty()) {

            if (currentPage == 1) {
                showContentUI(UI_FLAGS.EMPTY);
            }

        } else {

            showContentUI(UI_FLAGS.CONTENT);
            // Each non-empty page overwrites the total with the value from its first item.
            mTotalPage = dailyProjectionList.get(0).getTotalPage();
            //set adapter
            if (currentPage == 1) {
                // Page 1 (the first load or a newly picked date) drops old scroll listeners and
                // replaces the adapter, so rows from the previous date are discarded. Later pages
                // append through addRecords.
                mRecyclerview.clearOnScrollListeners();
                mRecyclerview.setHasFixedSize(true);
                verticalLayout = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                mRecyclerview.setLayoutManager(verticalLayout);

                dailyProjectionAdapter = new DailyProjectionAdapter(context, dailyProjectionList);
                mRecyclerview.setAdapter(dailyProjectionAdapter);

            } else {
                dailyProjectionAdapter.addRecords(dailyProjectionList);
            }

            // A new listener is attached after every bound page. Its loadMoreItems removes it
            // before requesting, so each listener asks for at most one page unless restorePaging
            // puts it back.
            mRecyclerview.addOnScrollListener(new ScrollListener(verticalLayout) {
                @Override
                protected void loadMoreItems() {

                    isLoading = true;
                    // With mTotalPage 3 and page 3 loaded, this makes currentPage 4, and
                    // loadNextPage then only hides the progress bar.
                    currentPage += 1;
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

        }

    }

    /**
     * Undoes loadMoreItems after a failed page. If page 3 fails, currentPage returns to 2 and the
     * saved listener is reattached, so the next scroll asks for page 3 again. On page 1 there is
     * nothing to undo.
     */
    private void restorePaging() {
        if (currentPage > 1) {
            currentPage -= 1;
            mRecyclerview.addOnScrollListener(mRemovedScrollListener);
        }
    }

    /**
     * isLoading is cleared before the bound check and any request.
     */
    private void loadNextPage() {

        isLoading = false;
        if (currentPage <= mTotalPage) {
            loadDailyProjections(selectedDate);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }

    }


    /**
     * Looks up the panels on every call and rebinds the no-data back button to finish. Only
     * CONTENT, SHIMMER, EMPTY and INTERNET_ERR change visibility; any other flag leaves the panels
     * as they were.
     */
    private void showContentUI(UI_FLAGS flag) {

        View content = findViewById(R.id.rv_daily_projection);
        View shimmer = findViewById(R.id.shimmer_linear);
        View llCon = findViewById(R.id.cl_no_data);
        View btnBack = findViewById(R.id.btn_no_data_back);

        btnBack.setOnClickListener(v -> finish());

        if (flag == UI_FLAGS.CONTENT) {

            content.setVisibility(View.VISIBLE);
            shimmer.setVisibility(View.INVISIBLE);
            llCon.setVisibility(View.INVISIBLE);

        } else if (flag == UI_FLAGS.SHIMMER) {

            content.setVisibility(View.INVISIBLE);
            shimmer.setVisibility(View.VISIBLE);
            llCon.setVisibility(View.INVISIBLE);

        } else {

            if (flag == UI_FLAGS.EMPTY || flag == UI_FLAGS.INTERNET_ERR) {

                // EMPTY and INTERNET_ERR both pass the same fixed no-data message, with the flag
                // forwarded alongside it.
                UIUtils.updateErrorUI(llCon, flag, "", "There is no data for this date.\nTry another date.");

                content.setVisibility(View.INVISIBLE);
                shimmer.setVisibility(View.INVISIBLE);
                llCon.setVisibility(View.VISIBLE);

            }

        }

    }

}
