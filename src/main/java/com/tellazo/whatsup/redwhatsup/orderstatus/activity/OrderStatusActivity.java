/*
 * Shows a paged order history for the customer code passed in the intent, filtered by a date range
 * that starts as the past month. onCreate fills the date fields and calls setInstance, which
 * resets to page 1 and requests a page of 10 through callService. The service listener binds rows,
 * shows the empty or error screen, or rolls paging back. bindRecyclerView builds the adapter on
 * page 1 and appends later pages, then attaches a scroll listener that detaches itself, advances
 * currentPage and asks loadNextPage for more. Choosing a from date clears the to date, and
 * choosing a to date re-enables submit, which reloads from page 1.
 */
package com.tellazo.whatsup.redwhatsup.orderstatus.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.redwhatsup.chequepending.adaptrer.ScrollListener;
import com.tellazo.whatsup.redwhatsup.orderstatus.adapter.OrderStatusAdapter;
import com.tellazo.whatsup.redwhatsup.orderstatus.helper.OrderStatusServiceManager;
import com.tellazo.whatsup.redwhatsup.orderstatus.model.OrderList;
import com.tellazo.whatsup.redwhatsup.orderstatus.model.OrderStatusJsonResponse;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.PreferenceUtils;
import com.tellazo.whatsup.utils.UIUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class OrderStatusActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView mRecyclerview;
    private FrameLayout mProgressBar;
    private RelativeLayout mRelLayout;
    /**
     * Empty string when the intent has no extras; sent to the service unchanged.
     */
    String customerCode;
    private Context mContext;
    private CommonUtils mCommonutils;
    private DatePickerDialog toDatePickerDialog;
    private SimpleDateFormat format;
    /**
     * mFromDate and mToDate are what every page request sends; they change only on submit, so
     * editing the fields alone does not affect paging.
     */
    private String mUSerID, mToDate, mFromDate;

    private AppCompatEditText fromDate, toDate;
    private AppCompatImageView mOk;
    private OrderStatusAdapter orderStatusAdapter;
    /**
     * currentPage is 1-based; mTotalPage is read from the first row of each bound page.
     */
    private int mTotalPage, currentPage = 1;
    private LinearLayoutManager verticalLayout;
    private boolean isLoading = false;
    /**
     * The scroll listener detached while a page request is in flight, kept so restorePaging can
     * reattach it if that request fails.
     */
    private ScrollListener mRemovedScrollListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_status);
        mContext = this;
        mCommonutils = new CommonUtils(mContext);
        hideKeyboard(this);
        showContentUI(UI_FLAGS.CONTENT);

        mRelLayout = (RelativeLayout) findViewById(R.id.drawer);
        mProgressBar = findViewById(R.id.main_progress);
        mProgressBar.setVisibility(View.GONE);
        mRecyclerview = (RecyclerView) findViewById(R.id.deliverytatus_recyclerview);
        toolbar("ORDER HISTORY");
        mUSerID = PreferenceUtils.getEmployeeName();


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            customerCode = bundle.getString("CustomerCode", "");
        } else {
            customerCode = "";
        }

        // Pattern used by toDateValidation to parse the text in both date fields.
        format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        fromDate = findViewById(R.id.frmDt);
        toDate = findViewById(R.id.toDt);
        mOk = findViewById(R.id.btn_submit);
        mToDate = dateFormat(new Date());

        Calendar calminus1 = Calendar.getInstance();
        // Calendar.add clamps the day to the end of a shorter month, so the default range is
        // always one calendar month back from today.
        calminus1.add(Calendar.MONTH, -1);
        mFromDate = dateFormat(calminus1.getTime());

        fromDate.setText(mFromDate);
        toDate.setText(mToDate);
        mOk.setOnClickListener(this);
        fromDate.setOnClickListener(this);
        toDate.setOnClickListener(this);
        // Submit stays disabled until a to date is chosen in the picker built by setDateTimeField.
        mOk.setEnabled(false);
        mOk.setAlpha(.7f);

        setInstance();
    }

    /**
     * Resetting to page 1 makes bindRecyclerView create a new adapter instead of appending to the
     * old one.
     */
    private void setInstance() {
        showContentUI(UI_FLAGS.SHIMMER);
        currentPage = 1;
        mCallAPI();
    }

    private void mCallAPI() {

        // Page size is fixed at "10"; loadNextPage sends the same size.
        callService(customerCode, mFromDate, mToDate, currentPage, "10");
    }

    private void callService(String customercode, String fromdate, String todate, int currentpage, String PageSize) {
        // The first page shows the shimmer placeholder over the list; later pages keep the list
        // and show the bottom progress bar.
        if (currentpage == 1)
            showContentUI(UI_FLAGS.SHIMMER);
        else
            mProgressBar.setVisibility(View.VISIBLE);
        OrderStatusServiceManager.getOrderStatusServiceManager(customercode, fromdate, todate, Integer.toString(currentpage), PageSize, mContext, new ServiceListener() {
            @Override
            public void onSuccess(Object resObject) {
                mCommonutils.dismissProgressDialog();
                mProgressBar.setVisibility(View.GONE);
                if (resObject != null) {
                    OrderStatusJsonResponse resp = (OrderStatusJsonResponse) resObject;
                    String statusCode = resp.getStatusCode();
                    resp.getDescription();

                    // "200" binds the rows. "201" shows the empty screen only on page 1; on a
                    // later page it leaves the list as is without restoring paging. Any other code
                    // is treated as a connection failure.
                    if ("200".equals(statusCode)) {
                        showContentUI(UI_FLAGS.CONTENT);
                        bindRecyclerView(resp.getData().getOrderList());
                    } else if ("201".equals(statusCode)) {
                        if (currentPage == 1)
                            showContentUI(UI_FLAGS.EMPTY);
                    } else {
                        showContentUI(UI_FLAGS.CONTENT);
                        shortToast(mContext, "Unable to connect to server.");
                        // Rolls currentPage back and reattaches the scroll listener, so scrolling
                        // to the end requests the failed page again.
                        restorePaging();
                    }
                } else {
                    showContentUI(UI_FLAGS.CONTENT);
                    shortToast(mContext, "Unable to connect to server.");
                    restorePaging();
                }
            }

            @Override
            public void onFailure(Object resObject) {
                mCommonutils.dismissProgressDialog();
                mProgressBar.setVisibility(View.GONE);
                showContentUI(UI_FLAGS.CONTENT);
                shortToast(mContext, "Unable to connect to server.");
                restorePaging();
            }

            @Override
            public void onError() {
                mCommonutils.dismissProgressDialog();
                mProgressBar.setVisibility(View.GONE);
                // On page 1 the whole screen switches to the internet error state; on later pages
                // the loaded rows stay and only paging is rolled back.
                if (currentPage == 1) {
                    showContentUI(UI_FLAGS.INTERNET_ERR);
                } else {
                    restorePaging();
                }
            }
        });
    }


    public void menuBack(View view) {
        // Delegates to setMenuBack with the view's context.
        setMenuBack(view.getContext());
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Opens a picker set to the date in the field, capped at today.
        if (i == R.id.frmDt) {
            Date selectedDate = null;
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            try {
                selectedDate = format2.parse(fromDate.getText().toString());
            } catch (ParseException e) {
                log(e.getMessage());
            }
            Calendar selectDate = Calendar.getInstance();
            Calendar c = Calendar.getInstance();

            selectDate.setTime(selectedDate);
            // The dialog starts at today's date and is then moved to the field's date by
            // updateDate below.
            DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, (view, year, monthOfYear, dayOfMonth) -> {
                Calendar newDate1 = Calendar.getInstance();
                newDate1.set(year, monthOfYear, dayOfMonth);
                fromDate.setText(dateFormat(newDate1.getTime()));
                // Clearing the to date forces the user to pick one again, and that pick is what
                // re-enables submit.
                toDate.setText("");
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

            datePickerDialog.updateDate(selectDate.get(Calendar.YEAR), selectDate.get(Calendar.MONTH), selectDate.get(Calendar.DATE));
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            datePickerDialog.show();
        } else if (i == R.id.toDt) {
            toDateValidation();
        } else if (i == R.id.btn_submit) {
            // Copies the field text into the values that this and all later page requests send.
            mFromDate = fromDate.getText().toString().trim();
            mToDate = toDate.getText().toString().trim();
            if (mFromDate.isEmpty()) {
                shortToast(mContext, "Please select from date");
            } else if (mToDate.isEmpty()) {
                shortToast(mContext, "Please select to date");
            } else {
                setInstance();
                // Disabled again until a new to date is picked.
                mOk.setEnabled(false);
                mOk.setAlpha(.7f);
            }
        }

    }

    /**
     * Requires a from date, then opens the to date picker with the from date as its earliest day
     * and today as its latest. It opens on the current to date, or on the from date when the to
     * date is empty.
     */
    private void toDateValidation() {
        if (fromDate.getText().toString().trim().isEmpty()) {
            shortToast(mContext, "Please select from date");
        } else {
            Date selectedDate = null;
            Date selectedDate1 = null;

            try {
                // With no to date, the from date serves as both the starting position and the
                // minimum.
                if (toDate.getText().toString().trim().isEmpty()) {
                    selectedDate = format.parse(fromDate.getText().toString());
                } else {
                    selectedDate = format.parse(toDate.getText().toString());
                    selectedDate1 = format.parse(fromDate.getText().toString());
                }
            } catch (ParseException e) {
                log(e.getMessage());
            }

            // A fresh dialog is built on each open, so limits set on an earlier one do not carry
            // over.
            setDateTimeField();
            Calendar selectDate = Calendar.getInstance();
            selectDate.setTime(selectedDate);
            if (!toDate.getText().toString().trim().isEmpty()) {

                Calendar selectDate2 = Calendar.getInstance();
                selectDate2.setTime(selectedDate1);

                toDatePickerDialog.updateDate(selectDate.get(Calendar.YEAR), selectDate.get(Calendar.MONTH), selectDate.get(Calendar.DATE));
                // selectDate2 holds the from date, so no to date before it can be picked.
                toDatePickerDialog.getDatePicker().setMinDate(selectDate2.getTimeInMillis());
            } else
                toDatePickerDialog.getDatePicker().setMinDate(selectDate.getTimeInMillis());

            toDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            toDatePickerDialog.show();
        }

    }

    private void setDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        // The only place that re-enables submit: choosing a to date writes it to the field and
        // restores full opacity.
        toDatePickerDialog = new DatePickerDialog(mContext, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            toDate.setText(dateFormat(newDate.getTime()));
            mOk.setEnabled(true);
            mOk.setAlpha(1f);
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Empty or null data adds nothing. Otherwise page 1 replaces the adapter and later pages go
     * through orderStatusPagination, then a new scroll listener is attached for the next page.
     */
    private void bindRecyclerView(ArrayList<OrderList> data) {
        if (data != null && !data.isEmpty()) {
            mTotalPage = data.get(0).getTotalPage();
            if (currentPage == 1) {
                mRecyclerview.setHasFixedSize(true);
                verticalLayout = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                mRecyclerview.setLayoutManager(verticalLayout);
                orderStatusAdapter = new OrderStatusAdapter(mContext, data);
                mRecyclerview.setAdapter(orderStatusAdapter);
            } else {
                orderStatusAdapter.orderStatusPagination(data);
            }
            orderStatusAdapter.notifyDataSetChanged();
            // Each bind attaches a new listener; the previous one removed itself when it fired in
            // loadMoreItems.
            mRecyclerview.addOnScrollListener(new ScrollListener(verticalLayout) {
                @Override
                protected void loadMoreItems() {
                    isLoading = true;
                    // The page counter is advanced before the request; restorePaging undoes it if
                    // that request fails.
                    currentPage += 1;
                    // A fresh listener is attached once the next page has been bound; if that
                    // page fails, this one is put back so the page can be requested again.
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
        } else {
            // An empty later page leaves the rows already shown in place.
            if (currentPage == 1)
                showContentUI(UI_FLAGS.EMPTY);
        }
    }

    /**
     * Does nothing on page 1. For example, if page 3 fails, currentPage goes back to 2 and the
     * detached listener returns, so the next scroll to the end asks for page 3 again.
     */
    private void restorePaging() {
        if (currentPage > 1) {
            currentPage -= 1;
            mRecyclerview.addOnScrollListener(mRemovedScrollListener);
        }
    }

    private void loadNextPage() {
        // Cleared as soon as the request is started, not when it completes.
        isLoading = false;
        // Past the last page no request is made. For example, with mTotalPage 3 and currentPage 4
        // only the progress bar is hidden, and no listener is reattached.
        if (currentPage <= mTotalPage) {
            callService(customerCode, mFromDate, mToDate, currentPage, "10");
        } else
            mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Exactly one of the results, shimmer or error views is visible. Flags other than CONTENT and
     * SHIMMER, such as EMPTY or INTERNET_ERR, are drawn by UIUtils.updateErrorUI. The error view's
     * back button, which finishes the activity, is wired on every call.
     */
    private void showContentUI(UI_FLAGS flag) {
        View resultsView = findViewById(R.id.rl_results);
        View shimmerView = findViewById(R.id.shimmer_linear);
        View errorView = findViewById(R.id.cl_no_data);
        findViewById(R.id.btn_no_data_back).setOnClickListener(view -> {
            finish();
        });
        if (flag == UI_FLAGS.CONTENT) {
            resultsView.setVisibility(View.VISIBLE);
            shimmerView.setVisibility(View.INVISIBLE);
            errorView.setVisibility(View.INVISIBLE);
        } else if (flag == UI_FLAGS.SHIMMER) {
            resultsView.setVisibility(View.INVISIBLE);
            shimmerView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.INVISIBLE);
        } else {
            UIUtils.updateErrorUI(errorView, flag);
            errorView.invalidate();
            resultsView.setVisibility(View.INVISIBLE);
            shimmerView.setVisibility(View.INVISIBLE);
            errorView.setVisibility(View.VISIBLE);
        }
    }
}
