/*
 * Lists order-clearance holds of one kind (business, branch, credit, tax or LFR/OEM), searched by
 * a date range or by a single order number, with pages loaded as the user scrolls. A search builds
 * an OrderClearanceRequest in loadHoldData, loadContent picks the loader for the current type, and
 * that loader's callback hands the returned list to the matching bind method. The bind method
 * either creates a new adapter (page one) or appends to the existing one, then attaches a scroll
 * listener that asks for the next page. The fields currentPage, mTotalPage, isLoading and
 * removedScrollListener are shared by the loaders, the bind methods and restorePaging, and must
 * stay in step for paging to resume after a failed page.
 */
package com.tellazo.whatsup.redwhatsup.orderclearence.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.redwhatsup.chequepending.adaptrer.ScrollListener;
import com.tellazo.whatsup.redwhatsup.orderclearence.adapter.BranchHoldAdapter;
import com.tellazo.whatsup.redwhatsup.orderclearence.adapter.BusinessHoldAdapter;
import com.tellazo.whatsup.redwhatsup.orderclearence.adapter.CreditHoldAdapter;
import com.tellazo.whatsup.redwhatsup.orderclearence.adapter.LfrOemHoldAdapter;
import com.tellazo.whatsup.redwhatsup.orderclearence.adapter.TaxHoldAdapter;
import com.tellazo.whatsup.redwhatsup.orderclearence.helper.OrderCleranceServiceManager;
import com.tellazo.whatsup.redwhatsup.orderclearence.model.BranchHoldItem;
import com.tellazo.whatsup.redwhatsup.orderclearence.model.BranchHoldResponse;
import com.tellazo.whatsup.redwhatsup.orderclearence.model.BusinessHoldItem;
import com.tellazo.whatsup.redwhatsup.orderclearence.model.BusinessHoldResponse;
import com.tellazo.whatsup.redwhatsup.orderclearence.model.CreditHoldItem;
import com.tellazo.whatsup.redwhatsup.orderclearence.model.CreditHoldResponse;
import com.tellazo.whatsup.redwhatsup.orderclearence.model.LfrOemHoldItem;
import com.tellazo.whatsup.redwhatsup.orderclearence.model.LfrOemHoldResponse;
import com.tellazo.whatsup.redwhatsup.orderclearence.model.OrderClearanceRequest;
import com.tellazo.whatsup.redwhatsup.orderclearence.model.TaxationHoldItem;
import com.tellazo.whatsup.redwhatsup.orderclearence.model.TaxationHoldResponse;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.PreferenceUtils;
import com.tellazo.whatsup.utils.UIUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class HoldActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Hold kind shown by this screen. It is fixed in onCreate and sent with every request, and it
     * also chooses the loader in loadContent.
     */
    BaseActivity.ORD_CLR_FLAGS type;
    private RelativeLayout mRelLayout;
    private FrameLayout mProgressBar;
    private RecyclerView mRecyclerview;
    private LinearLayoutManager verticalLayout;
    private String mUSerID;
    /**
     * currentPage is the page being requested, starting at 1. mTotalPage is read from the first
     * item of each returned page and stops paging once currentPage passes it.
     */
    private int currentPage=1,mTotalPage;
    /**
     * Reported to the scroll listener through isLoading(); set in loadMoreItems and cleared again
     * at the start of loadNextPage.
     */
    private boolean isLoading=false;
    /**
     * The scroll listener that triggered the page in flight, kept so restorePaging can attach it
     * again if that page fails.
     */
    private ScrollListener removedScrollListener;
    AppCompatEditText edtOrdNo;
    private String mFromDate, mToDate;
    private AppCompatEditText fromDate, toDate;
    private DatePickerDialog toDatePickerDialog;
    /**
     * format reads and writes the on-screen yyyy-MM-dd date text; reqDateFormat writes the compact
     * yyyyMMdd form the service request carries.
     */
    private SimpleDateFormat format,reqDateFormat;
    private CommonUtils mCommonutils;
    AppCompatTextView tvSearch;
    Context context;
    String title;
    private View lblOr;
    /**
     * True until the first screen-view event is logged, so returning to this screen fires onResume
     * again without logging a second event.
     */
    private boolean trackScreen;
    String customerCode;
    boolean isDateSearch;
    /**
     * Reads the hold type and title from the intent extras, defaulting to business hold, then
     * builds the views before setInstance. setInstance writes to the date fields, so setInitViews
     * must run first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hold);
        context = HoldActivity.this;
        trackScreen=true;
        mCommonutils = new CommonUtils(context);
        PreferenceUtils.loadPreferences(context);
        isDateSearch=true;
        hideKeyboard(this);
        showContentUI(UI_FLAGS.CONTENT);
        // Pattern for request dates; getDate converts the display text into this form.
        reqDateFormat=new SimpleDateFormat("yyyyMMdd");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // valueOf throws IllegalArgumentException if the "ORD_CLR" extra is present but is not
            // the name of an ORD_CLR_FLAGS constant.
            type = BaseActivity.ORD_CLR_FLAGS.valueOf(bundle.getString("ORD_CLR", BaseActivity.ORD_CLR_FLAGS.BUSINESS.name()));
            title = bundle.getString("title", "BUSINESS HOLD");
        }
        else {
            type= BaseActivity.ORD_CLR_FLAGS.BUSINESS;
            title="BUSINESS HOLD";
        }
        toolbar(title);
        // The stored employee name is what goes into the request's user id.
        mUSerID = PreferenceUtils.getEmployeeName();
        setInitViews();
        setInstance();
    }

    @Override
    protected void onResume() {
        super.onResume();
       // Analytics runs only on the first resume after onCreate, because submitAnalytics clears
       // trackScreen.
       if(trackScreen){
             submitAnalytics(title);
        }
    }

    /**
     * Logs a screen-view event with the given title as screen name and this class's simple name as
     * screen class, then clears trackScreen.
     */
    public void submitAnalytics(String title) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME,title);
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getSimpleName());
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW,bundle);
        trackScreen=false;
    }

    private void setInitViews() {
        mRelLayout=findViewById(R.id.drawer);
        mProgressBar=(FrameLayout)findViewById(R.id.main_progress);
        // The small progress bar is used only for later pages; the first page uses the shimmer
        // layout.
        mProgressBar.setVisibility(View.GONE);
        mRecyclerview=(RecyclerView)findViewById(R.id.deliverytatus_recyclerview);
        edtOrdNo = findViewById(R.id.edt_order_no);
        fromDate = findViewById(R.id.frmDt);
        toDate = findViewById(R.id.toDt);
        lblOr = findViewById(R.id.lbl_or);
        tvSearch = findViewById(R.id.tv_search);
        // Only the two date fields are wired to onClick here; the search text view gets its own
        // lambda in setInstance.
        fromDate.setOnClickListener(this);
        toDate.setOnClickListener(this);
    }

    /**
     * Starts a fresh date search. Both dates are set to today and page one is requested, so the
     * first screen shows today's holds.
     */
    private void setInstance() {
        format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        final Calendar calendar = Calendar.getInstance();
        // From and to dates are both today, so the default search covers a single day.
        mToDate = dateFormat(calendar.getTime());
        mFromDate = dateFormat(calendar.getTime());
        fromDate.setText(mFromDate);
        toDate.setText(mToDate);
        showContentUI(UI_FLAGS.SHIMMER);
        currentPage=1;
        // The order number and the date range are alternative searches. Gaining focus on the order
        // field empties both date fields and switches to order search; losing it switches back to
        // date search.
        edtOrdNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                isDateSearch = !b;
                if (b) {
                    fromDate.setText("");
                    toDate.setText("");
                }
                // Runs on every focus change, so the order field is emptied both when it gains
                // focus and when it loses it.
                edtOrdNo.setText("");
            }
        });
        // The search button only validates; validateSearch decides which kind of request to send.
        tvSearch.setOnClickListener((view)->{
            validateSearch();
        });

        // Mode 1 is a date-range search using the field text that was just set.
        loadHoldData(1);
    }


    /**
     * Gives a non-empty order number priority over the dates. Example: nine characters shows a
     * toast, and exactly ten sends an order search. If the order field is empty, both dates must
     * be filled before a date search restarts at page one.
     */
    private void validateSearch() {
        String frmDt=fromDate.getText().toString();
        String toDate=this.toDate.getText().toString();
        String ordNo=edtOrdNo.getText().toString();
        if(ordNo!=null&&ordNo.length()>0){
            if(ordNo.length()!=10){
                shortToast(context,"Order Number must be 10 characters long.");
            }else{
                loadHoldData(2);
            }
        }else{
            if(frmDt!=null&&frmDt.length()>0){
                if(toDate!=null&&toDate.length()>0){
                     // Resets paging so a new date search replaces the list instead of appending
                     // to it.
                     currentPage=1;
                     loadHoldData(1);
                }else{
                    shortToast(context,"Select To Date");
                }
            }else{
                shortToast(context,"Select From Date");
            }
        }
    }

    /**
     * Builds and sends one page request. Mode 2 sends the order number and always asks for page
     * one; any other mode sends the from and to dates in yyyyMMdd form with the current page.
     */
    private void loadHoldData(int i) {
        OrderClearanceRequest requestData = new OrderClearanceRequest();
        requestData.setType(type);
        requestData.setUserId(mUSerID);
        if(i==2){
            requestData.setOrderNo(edtOrdNo.getText().toString());
            // Set before setPageNo below, so an order search never carries a later page number.
            currentPage=1;
        }else{
            requestData.setFromDate(getDate(1));
            requestData.setToDate(getDate(2));
        }
        // Ten rows per page; mTotalPage from the response is counted in pages of this size.
        requestData.setPageSize("10");
        requestData.setPageNo(String.valueOf(currentPage));
        loadContent(type, requestData);
    }

    /**
     * Selects the from field when i is 1 and the to field otherwise, parses the yyyy-MM-dd text
     * and returns it without hyphens in yyyyMMdd form.
     */
    private String getDate(int i) {
        String dt=i==1 ? fromDate.getText().toString() : toDate.getText().toString();
        try{
            Date date= format.parse(dt);
            return reqDateFormat.format(date);
        }catch(Exception e){
            return reqDateFormat.format(new Date());
        }
    }
    /**
     * Created on page one and reused for appending later pages; null until the first business
     * results arrive.
     */
    private BusinessHoldAdapter businessHoldAdapter;
    /**
     * Binds one page of business holds. Page one replaces the layout manager and adapter, so
     * earlier results disappear. Later pages append through addRecords and scroll to the position
     * it returns. Each call adds a fresh scroll listener tied to the current layout manager.
     */
    private void bindBusinessAdapter(ArrayList<BusinessHoldItem> businessHoldItemList) {
        if(businessHoldItemList!=null&&!businessHoldItemList.isEmpty()){
            BusinessHoldItem businessHoldItem=businessHoldItemList.get(0);
            // The total page count travels on each item, so the first item of the page is taken as
            // the source.
            mTotalPage=businessHoldItem.getTotalPageAsInt();
            if(currentPage==1){
                mRecyclerview.setHasFixedSize(true);
                verticalLayout = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                mRecyclerview.setLayoutManager(verticalLayout);
                businessHoldAdapter = new BusinessHoldAdapter(context, businessHoldItemList);
                mRecyclerview.setAdapter(businessHoldAdapter);

            }else{
                // addRecords returns a position, and the list scrolls to it after the append.
                int position=businessHoldAdapter.addRecords(businessHoldItemList);
                mRecyclerview.scrollToPosition(position);
            }
            // Attaches the listener that requests the next page. It reads mTotalPage and isLoading
            // live, so values set after this point are seen when it fires.
            mRecyclerview.addOnScrollListener(new ScrollListener(verticalLayout) {
                @Override
                protected void loadMoreItems() {
                    // Marks a load in progress and moves to the next page before asking for it.
                    // The listener removes itself first so scrolling cannot request the same page
                    // twice; it is kept in removedScrollListener so a failed page can restore it.
                    isLoading = true;
                    currentPage += 1;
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

        }else{
            // Later pages that come back empty leave the list on screen unchanged.
            if(currentPage==1){
                showContentUI(UI_FLAGS.EMPTY);
            }
        }
    }
    /**
     * Created on page one and reused for appending; null until the first branch results arrive.
     */
    private BranchHoldAdapter branchHoldAdapter;
    /**
     * Same flow as bindBusinessAdapter for branch holds, except that appending a later page does
     * not scroll the list.
     */
    private void bindBranchRecyclerView(ArrayList<BranchHoldItem> branchHoldItemArrayList) {
        if(branchHoldItemArrayList!=null&&!branchHoldItemArrayList.isEmpty()){
            BranchHoldItem branchHoldItem=branchHoldItemArrayList.get(0);
            mTotalPage=branchHoldItem.getTotalPageAsInt();
            if(currentPage==1){
                mRecyclerview.setHasFixedSize(true);
                verticalLayout = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                mRecyclerview.setLayoutManager(verticalLayout);
                 branchHoldAdapter = new BranchHoldAdapter(context, branchHoldItemArrayList);
                mRecyclerview.setAdapter(branchHoldAdapter);
            }else{
                branchHoldAdapter.addRecords(branchHoldItemArrayList);

            }
            mRecyclerview.addOnScrollListener(new ScrollListener(verticalLayout) {
                @Override
                protected void loadMoreItems() {
                    isLoading = true;
                    currentPage += 1;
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

        }else{
            if(currentPage==1){
                showContentUI(UI_FLAGS.EMPTY);
            }
        }
    }
    /**
     * Created on page one and reused for appending; null until the first credit results arrive.
     */
    private CreditHoldAdapter creditHoldAdapter;
    /**
     * Same flow as bindBusinessAdapter for credit holds; a later page is appended without
     * scrolling.
     */
    private void bindCreditAdapter(ArrayList<CreditHoldItem> creditHoldList) {
        if(creditHoldList!=null&&!creditHoldList.isEmpty()){
            CreditHoldItem creditHoldItem=creditHoldList.get(0);
            mTotalPage=creditHoldItem.getTotalPageAsInt();
            if(currentPage==1){
                mRecyclerview.setHasFixedSize(true);
                verticalLayout = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                mRecyclerview.setLayoutManager(verticalLayout);
                creditHoldAdapter = new CreditHoldAdapter(context, creditHoldList);
                mRecyclerview.setAdapter(creditHoldAdapter);
            }else{
                creditHoldAdapter.addRecords(creditHoldList);

            }
            mRecyclerview.addOnScrollListener(new ScrollListener(verticalLayout) {
                @Override
                protected void loadMoreItems() {
                    isLoading = true;
                    currentPage += 1;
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

        }else{
            if(currentPage==1){
                showContentUI(UI_FLAGS.EMPTY);
            }
        }
    }

    /**
     * Created on page one and reused for appending; null until the first LFR/OEM results arrive.
     */
    private LfrOemHoldAdapter lfrOemAdapter;
    /**
     * Same flow as bindBusinessAdapter for LFR/OEM holds; a later page is appended without
     * scrolling.
     */
    private void bindLfrOemAdapter(ArrayList<LfrOemHoldItem> lfrOemHoldList) {
        if(lfrOemHoldList!=null&&!lfrOemHoldList.isEmpty()){
            LfrOemHoldItem lfrOmeHoldItem=lfrOemHoldList.get(0);
            mTotalPage=lfrOmeHoldItem.getTotalPageAsInt();
            if(currentPage==1){
                mRecyclerview.setHasFixedSize(true);
                verticalLayout = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                mRecyclerview.setLayoutManager(verticalLayout);
                lfrOemAdapter = new LfrOemHoldAdapter(context, lfrOemHoldList);
                mRecyclerview.setAdapter(lfrOemAdapter);

            }else{
                lfrOemAdapter.addRecords(lfrOemHoldList);

            }
            mRecyclerview.addOnScrollListener(new ScrollListener(verticalLayout) {
                @Override
                protected void loadMoreItems() {
                    isLoading = true;
                    currentPage += 1;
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

        }else{
            if(currentPage==1){
                showContentUI(UI_FLAGS.EMPTY);
            }
        }
    }
    /**
     * Created on page one and reused for appending; null until the first taxation results arrive.
     */
    private TaxHoldAdapter taxHoldAdapter;
    /**
     * Same flow as bindBusinessAdapter for taxation holds; a later page is appended without
     * scrolling.
     */
    private void bindTaxAdapter(ArrayList<TaxationHoldItem> taxationHoldList) {
        if(taxationHoldList!=null&&!taxationHoldList.isEmpty()){
            TaxationHoldItem taxationHoldItem=taxationHoldList.get(0);
            mTotalPage=taxationHoldItem.getTotalPageAsInt();
            if(currentPage==1){
                mRecyclerview.setHasFixedSize(true);
                verticalLayout = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                mRecyclerview.setLayoutManager(verticalLayout);
                taxHoldAdapter = new TaxHoldAdapter(context, taxationHoldList);
                mRecyclerview.setAdapter(taxHoldAdapter);
            }else{
                taxHoldAdapter.addRecords(taxationHoldList);
            }
            mRecyclerview.addOnScrollListener(new ScrollListener(verticalLayout) {
                @Override
                protected void loadMoreItems() {
                    isLoading = true;
                    currentPage += 1;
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

        }else{
            if(currentPage==1){
                showContentUI(UI_FLAGS.EMPTY);
            }
        }

    }

    /**
     * Called by a scroll listener after it has already moved currentPage on. Example: mTotalPage
     * is 3 and page 3 is shown, so scrolling sets currentPage to 4. Since 4 exceeds 3, only the
     * progress bar is hidden, and no new listener is attached because no page arrives.
     */
    private void loadNextPage() {
        isLoading=false;
        if(currentPage<=mTotalPage){
            // Next pages are always requested in date mode, using whatever the date fields hold
            // now.
            loadHoldData(1);
        }else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Switches between three layouts: results, the shimmer placeholder, and a no-data panel. Any
     * flag other than CONTENT or SHIMMER, such as EMPTY or SERVER_ERR, shows the no-data panel
     * styled by UIUtils.updateErrorUI. The views are looked up again on every call.
     */
    private void showContentUI(BaseActivity.UI_FLAGS type) {
        View llResults = findViewById(R.id.rl_results);
        View shimLayout = findViewById(R.id.shimmer_linear);
        View clNoData = findViewById(R.id.cl_no_data);
        View btnBack = findViewById(R.id.btn_no_data_back);
        // The no-data panel's back button closes this screen; it is rebound on each call.
        btnBack.setOnClickListener( view -> {
            finish();
        });
        if (type == BaseActivity.UI_FLAGS.CONTENT) {
            llResults.setVisibility(View.VISIBLE);
            shimLayout.setVisibility(View.INVISIBLE);
            clNoData.setVisibility(View.INVISIBLE);
        } else if (type == BaseActivity.UI_FLAGS.SHIMMER) {
            llResults.setVisibility(View.INVISIBLE);
            shimLayout.setVisibility(View.VISIBLE);
            clNoData.setVisibility(View.INVISIBLE);

        } else {
            // The panel is styled for the given flag before it becomes visible.
            UIUtils.updateErrorUI(clNoData, type);
            clNoData.invalidate();
            llResults.setVisibility(View.INVISIBLE);
            shimLayout.setVisibility(View.INVISIBLE);
            clNoData.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Handles taps on the date fields. Picking either date clears the order number so that
     * validateSearch runs a date search.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.frmDt) {
            edtOrdNo.setText("");
            Date date = null;
            // Parses the current from-date text so the picker opens on it. Empty or invalid text
            // opens the picker on today instead.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()); // format MM CAPS HERE FOR MONTH
            try {
                date = sdf.parse(fromDate.getText().toString());
                if(date==null){
                    date=new Date();
                }
            } catch (ParseException e) {
                if(date==null){
                    date=new Date();
                }
                log(e.getMessage());
            }
            Calendar calendar = Calendar.getInstance();
            final Calendar calendar1 = Calendar.getInstance();
            calendar.setTime(date);
            // The dialog is built on today and then moved to the parsed date by updateDate below.
            DatePickerDialog datePickerDialog = new DatePickerDialog(
                    context, (view, year, monthOfYear, dayOfMonth) -> {
                // If the label can take focus, the order field loses it and its listener switches
                // back to date search.
                lblOr.requestFocus();
                Calendar calendar2 = Calendar.getInstance();
                calendar2.set(year, monthOfYear, dayOfMonth);
                fromDate.setText(dateFormat(calendar2.getTime()));
                // A new from date clears the to date, which must then be picked again. The to
                // picker's minimum is the from date, so the range cannot be reversed.
                toDate.setText("");

            }, calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH), calendar1.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // Future dates cannot be chosen.
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            datePickerDialog.show();
        } else if (i == R.id.toDt) {
            // Clears the order number before the to-date picker opens, as the from-date branch
            // does.
            edtOrdNo.setText("");
            toDateValidation();
        }
        else if (i == R.id.btn_submit) {
            mFromDate = fromDate.getText().toString().trim();
            mToDate = toDate.getText().toString().trim();
            if (mFromDate.isEmpty()) {
                BaseActivity.shortToast(context,"Please select from date");
            } else if (mToDate.isEmpty()) {
                BaseActivity.shortToast(context,"Please select to date");
            } else {
                setInstance();
            }
        }
    }

    /**
     * Opens the to-date picker only when a from date exists. The earliest allowed day is the from
     * date and the latest is today. If a to date is already set, the picker opens on it; otherwise
     * it opens on today.
     */
    private void toDateValidation() {
        if (fromDate.getText().toString().trim().isEmpty()) {
            BaseActivity.shortToast(context,"Please select from date");
        } else {
            Date toDateObj = null;
            Date fromDateObj = null;
            String strToDate = toDate.getText().toString().trim();
            try {
                // With a to date present, fromDateObj holds the parsed to date (the day to show)
                // and toDateObj holds the from date (the minimum).
                if (strToDate.isEmpty()) {
                    fromDateObj = format.parse(fromDate.getText().toString());
                } else {
                    fromDateObj = format.parse(strToDate);
                    toDateObj = format.parse(fromDate.getText().toString());
                }
            } catch (ParseException e) {
                log(e.getMessage());
            }
            // A new dialog is built on each open, so the limits set below never carry over from an
            // earlier open.
            setDateTimeField();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(fromDateObj);
            // Example: from is the 1st and to is the 10th. The picker opens on the 10th and
            // nothing before the 1st can be chosen.
            if (!strToDate.isEmpty()) {
                Calendar calendarToDatemin = Calendar.getInstance();
                calendarToDatemin.setTime(toDateObj);
                toDatePickerDialog.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                toDatePickerDialog.getDatePicker().setMinDate(calendarToDatemin.getTimeInMillis());
            } else {
                toDatePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
            }
            // Applied in both branches, so the to date can never be after today.
            toDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            toDatePickerDialog.show();
        }
    }

    /**
     * Replaces toDatePickerDialog with a dialog starting on today. Choosing a date writes it into
     * the to field and moves focus to the label, as the from picker does.
     */
    private void setDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        toDatePickerDialog = new DatePickerDialog(context, (view, year, monthOfYear, dayOfMonth) -> {
            lblOr.requestFocus();
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, monthOfYear, dayOfMonth);
            toDate.setText(dateFormat(calendar.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Initiates the service call for ClearanceHold Request
     *  @param flgType
     * @param orderClearanceRequest
     */
    private void loadContent(ORD_CLR_FLAGS flgType, OrderClearanceRequest orderClearanceRequest) {
        // Each hold kind has its own loader because the response classes differ; each loader casts
        // the result to its own type.
        switch (flgType) {
            case BUSINESS:
                loadBusinessHoldData(orderClearanceRequest);
                break;
            case BRANCH:
                loadBranchHoldData(orderClearanceRequest);
                break;
            case CREDIT:
                loadCreditHoldData(orderClearanceRequest);
                break;
            case TAX:
                loadTaxHoldData(orderClearanceRequest);
                break;
            case LFR_OEM:
                loadOemHoldData(orderClearanceRequest);
                break;
            // Flags without a loader here send no request and leave the current layout as it is.
            default:
                break;
        }
    }

    /**
     * Sends a credit-hold request and handles the outcome. Status "200" with rows shows the list.
     * Status "200" with no rows, or "201", shows the empty panel on page one. Any other status, or
     * a null result, shows the server-error panel on page one. On later pages none of these
     * outcomes change what is already on screen.
     */
    private void loadCreditHoldData(OrderClearanceRequest orderClearanceRequest) {
        // Page one covers the screen with the shimmer; later pages show only the small progress
        // bar under the existing list.
        if (currentPage == 1) {
            showContentUI(UI_FLAGS.SHIMMER);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);

        }
        OrderCleranceServiceManager.getOrderCleranceServiceManager(orderClearanceRequest, context,new ServiceListener() {
            @Override
            public void onSuccess(Object object) {
                // Both progress indicators are cleared before the result is examined, whatever the
                // status.
                mCommonutils.dismissProgressDialog();
                mProgressBar.setVisibility(View.GONE);
                if (object != null) {
                    CreditHoldResponse response = (CreditHoldResponse) object;
                    String statusCode = response.getStatusCode();
                    String statusMessage = response.getDescription();
                    if ("200".equals(statusCode)) {
                        if (response.getCreditHoldList() != null && response.getCreditHoldList().size() > 0) {
                            showContentUI(UI_FLAGS.CONTENT);
                            bindCreditAdapter(response.getCreditHoldList());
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
                            showContentUI(UI_FLAGS.SERVER_ERR);
                        }
                    }
                } else {
                    if (currentPage == 1) {
                        showContentUI(UI_FLAGS.SERVER_ERR);
                    }
                }

            }

            @Override
            public void onFailure(Object object) {
                mProgressBar.setVisibility(View.GONE);
                if (currentPage == 1) {
                    showContentUI(UI_FLAGS.SERVER_ERR);
                } else {
                    restorePaging();
                }

            }

            @Override
            public void onError() {
                // Connection errors show a toast. On page one the shimmer stays, because no layout
                // change is made here.
                mProgressBar.setVisibility(View.GONE);
                shortToast(context, "Please check your internet connection.");
                if (currentPage > 1)
                    restorePaging();
            }
        });

    }

    /**
     * Sends a taxation-hold request; the status handling matches loadCreditHoldData, binding
     * results through bindTaxAdapter.
     */
    private void loadTaxHoldData(OrderClearanceRequest orderClearanceRequest) {
        if (currentPage == 1) {
            showContentUI(UI_FLAGS.SHIMMER);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        OrderCleranceServiceManager.getOrderCleranceServiceManager(orderClearanceRequest, context,new ServiceListener() {
            @Override
            public void onSuccess(Object object) {
                mCommonutils.dismissProgressDialog();
                mProgressBar.setVisibility(View.GONE);
                if (object != null) {
                    TaxationHoldResponse response = (TaxationHoldResponse) object;
                    String statusCode = response.getStatusCode();
                    String statusMessage = response.getDescription();
                    if ("200".equals(statusCode)) {
                        if (response.getTaxationHoldList() != null && response.getTaxationHoldList().size() > 0) {
                            showContentUI(UI_FLAGS.CONTENT);
                            bindTaxAdapter(response.getTaxationHoldList());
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
                            showContentUI(UI_FLAGS.SERVER_ERR);
                        }
                    }
                } else {
                    if (currentPage == 1) {
                        showContentUI(UI_FLAGS.SERVER_ERR);
                    }
                }

            }

            @Override
            public void onFailure(Object object) {
                mProgressBar.setVisibility(View.GONE);
                if (currentPage == 1) {
                    showContentUI(UI_FLAGS.SERVER_ERR);
                } else {
                    restorePaging();
                }
            }

            @Override
            public void onError() {
                mProgressBar.setVisibility(View.GONE);
                shortToast(context, "Please check your internet connection.");
                if (currentPage > 1)
                    restorePaging();
            }
        });

    }
    /**
     * Sends an LFR/OEM-hold request; the status handling matches loadCreditHoldData, binding
     * results through bindLfrOemAdapter.
     */
    private void loadOemHoldData(OrderClearanceRequest orderClearanceRequest) {
        if (currentPage == 1) {
            showContentUI(UI_FLAGS.SHIMMER);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);

        }
        OrderCleranceServiceManager.getOrderCleranceServiceManager(orderClearanceRequest, context,new ServiceListener() {
            @Override
            public void onSuccess(Object object) {
                mCommonutils.dismissProgressDialog();
                mProgressBar.setVisibility(View.GONE);
                if (object != null) {
                    LfrOemHoldResponse response = (LfrOemHoldResponse) object;
                    String statusCode = response.getStatusCode();
                    String statusMessage = response.getDescription();
                    if ("200".equals(statusCode)) {
                        if (response.getLfrOemHoldList() != null && response.getLfrOemHoldList().size() > 0) {
                            showContentUI(UI_FLAGS.CONTENT);
                            bindLfrOemAdapter(response.getLfrOemHoldList());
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
                            showContentUI(UI_FLAGS.SERVER_ERR);
                        }
                    }
                } else {
                    if (currentPage == 1) {
                        showContentUI(UI_FLAGS.SERVER_ERR);
                    }
                }

            }

            @Override
            public void onFailure(Object object) {
                mProgressBar.setVisibility(View.GONE);
                if (currentPage == 1) {
                    showContentUI(UI_FLAGS.SERVER_ERR);
                } else {
                    restorePaging();
                }
            }

            @Override
            public void onError() {
                mProgressBar.setVisibility(View.GONE);
                shortToast(context, "Please check your internet connection.");
                if (currentPage > 1)
                    restorePaging();
            }
        });

    }


    /**
     * Sends a branch-hold request; the status handling matches loadCreditHoldData, binding results
     * through bindBranchRecyclerView.
     */
    private void loadBranchHoldData(OrderClearanceRequest orderClearanceRequest) {
        if (currentPage == 1) {
            showContentUI(UI_FLAGS.SHIMMER);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);

        }
        OrderCleranceServiceManager.getOrderCleranceServiceManager(orderClearanceRequest, context,new ServiceListener() {
            @Override
            public void onSuccess(Object object) {
                mCommonutils.dismissProgressDialog();
                mProgressBar.setVisibility(View.GONE);
                if (object != null) {
                    BranchHoldResponse response = (BranchHoldResponse) object;
                    String statusCode = response.getStatusCode();
                    String statusMessage = response.getDescription();
                    if ("200".equals(statusCode)) {
                        if (response.getBranchHoldList() != null && response.getBranchHoldList().size() > 0) {
                            showContentUI(UI_FLAGS.CONTENT);
                            bindBranchRecyclerView(response.getBranchHoldList());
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
                            showContentUI(UI_FLAGS.SERVER_ERR);
                        }
                    }
                } else {
                    if (currentPage == 1) {
                        showContentUI(UI_FLAGS.SERVER_ERR);
                    }
                }

            }

            @Override
            public void onFailure(Object object) {
                mProgressBar.setVisibility(View.GONE);
                if (currentPage == 1) {
                    showContentUI(UI_FLAGS.SERVER_ERR);
                } else {
                    restorePaging();
                }
            }

            @Override
            public void onError() {
                mProgressBar.setVisibility(View.GONE);
                shortToast(context, "Please check your internet connection.");
                if (currentPage > 1)
                    restorePaging();
            }
        });

    }


    /**
     * Sends a business-hold request; the status handling matches loadCreditHoldData, binding
     * results through bindBusinessAdapter.
     */
    private void loadBusinessHoldData(OrderClearanceRequest orderClearanceRequest) {
        if (currentPage == 1) {
            showContentUI(UI_FLAGS.SHIMMER);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);

        }
        OrderCleranceServiceManager.getOrderCleranceServiceManager(orderClearanceRequest, context,new ServiceListener() {
            @Override
            public void onSuccess(Object object) {
                mCommonutils.dismissProgressDialog();
                mProgressBar.setVisibility(View.GONE);
                if (object != null) {
                    BusinessHoldResponse response = (BusinessHoldResponse) object;
                    String statusCode = response.getStatusCode();
                    String statusMessage = response.getDescription();
                    if ("200".equals(statusCode)) {
                        ArrayList<BusinessHoldItem> businessHoldList=response.getBusinessHoldList();
                        if (businessHoldList != null && businessHoldList.size() > 0) {
                            showContentUI(UI_FLAGS.CONTENT);
                            bindBusinessAdapter(businessHoldList);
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
                            showContentUI(UI_FLAGS.SERVER_ERR);
                        }
                    }
                } else {
                    if (currentPage == 1) {
                        showContentUI(UI_FLAGS.SERVER_ERR);
                    }
                }

            }

            @Override
            public void onFailure(Object object) {
                mProgressBar.setVisibility(View.GONE);
                if (currentPage == 1) {
                    showContentUI(UI_FLAGS.SERVER_ERR);
                } else {
                    restorePaging();
                }
            }

            @Override
            public void onError() {
                mProgressBar.setVisibility(View.GONE);
                shortToast(context, "Please check your internet connection.");
                if (currentPage > 1)
                    restorePaging();
            }
        });

    }

    /**
     * The page that did not arrive can be requested again by scrolling.
     */
    private void restorePaging() {
        // Reverses the increment made in loadMoreItems; it is only called when currentPage is
        // above 1.
        currentPage -= 1;
        // Reattaches the listener that loadMoreItems removed; without this step scrolling could
        // never request another page.
        mRecyclerview.addOnScrollListener(removedScrollListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 111 are handled. An OK result reloads the list; a
        // cancelled result only logs the returned type and position.
        if (requestCode == 111) {
            if (resultCode == Activity.RESULT_OK) {
                 reloadUI(data);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                if (data != null) {
                    Bundle bundle3 = data.getExtras();
                    if (bundle3 != null) {
                        Log.i("dbg", bundle3.getString("type") +
                                " --- " + bundle3.getInt("position"));
                    }
                }
            }
        }
    }

    /**
     * Resets to page one with a date range running from 30 days before today up to today, clears
     * the order number, and sends a date-range request. Because currentPage is 1, the bind step
     * builds a new adapter in place of the old list.
     */
    private void reloadUI(Intent data) {
        currentPage=1;
        final Calendar calendar = Calendar.getInstance();
        mToDate = dateFormat(calendar.getTime());
        // The from date is set after the to date has been formatted, so moving the same calendar
        // back 30 days changes only the from date.
        calendar.add(Calendar.DATE, -30);
        mFromDate = dateFormat(calendar.getTime());
        fromDate.setText(mFromDate);
        toDate.setText(mToDate);
        edtOrdNo.setText("");
        OrderClearanceRequest requestData = new OrderClearanceRequest();
        requestData.setType(type);
        requestData.setUserId(mUSerID);
        requestData.setFromDate(getDate(1));
        requestData.setToDate(getDate(2));
        requestData.setPageSize("10");
        requestData.setPageNo(String.valueOf(currentPage));
        loadContent(type, requestData);
    }

    private void updateUI(Intent data) {
        Bundle bundle3 = data.getExtras();
        String typ = bundle3.getString("type");
        int pos = bundle3.getInt("position");
        BaseActivity.ORD_CLR_FLAGS flag = BaseActivity.ORD_CLR_FLAGS.valueOf(typ);
        if (type != null && typ.trim().length() > 0) {
            switch (flag) {
                case BUSINESS:
                        if(businessHoldAdapter!=null){
                            businessHoldAdapter.removeItem(pos);
                        }
                     break;
                case BRANCH:
                    if(this.branchHoldAdapter!=null){
                        branchHoldAdapter.removeItem(pos);
                    }
                    break;
                case CREDIT:
                    if(creditHoldAdapter!=null){
                        creditHoldAdapter.removeItem(pos);
                    }
                    break;
                case TAX:
                    if(taxHoldAdapter!=null){
                        taxHoldAdapter.removeItem(pos);
                    }
                    break;
                case LFR_OEM:
                       if(this.lfrOemAdapter!=null){
                           lfrOemAdapter.removeItem(pos);
                       }
                    break;
                default:
                    break;
            }
        }
    }
}
