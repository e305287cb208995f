/*
 * Lists the signed-in user's helpdesk tickets for the WHATSUP category ten at a time, with
 * pull-to-refresh, infinite scroll and a floating button that opens HelpDeskDialog to raise a new
 * one. The currentPage field drives everything. Page 1 builds a fresh adapter and, on error,
 * replaces the list with an empty or error state. Later pages append to the adapter and leave the
 * list alone on failure. After each successful page a ScrollListener is attached; when it fires it
 * removes itself, advances currentPage and requests the next page until the server's page total is
 * passed.
 */
package com.tellazo.whatsup.redwhatsup.helpdesk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.redwhatsup.chequepending.adaptrer.ScrollListener;
import com.tellazo.whatsup.redwhatsup.helpdesk.adapter.TicketHistoryAdapter;
import com.tellazo.whatsup.redwhatsup.helpdesk.helper.TicketHistoryManager;
import com.tellazo.whatsup.redwhatsup.helpdesk.model.TicketHistoryData;
import com.tellazo.whatsup.redwhatsup.helpdesk.model.TicketHistoryJsonResponse;
import com.tellazo.whatsup.utils.PreferenceUtils;
import com.tellazo.whatsup.utils.UIUtils;

import java.util.ArrayList;

public class TicketHistoryActivity extends BaseActivity implements View.OnClickListener, ServiceListener {
    private LinearLayout ticketLayout;
    private ProgressBar progressBar;
    private TicketHistoryAdapter ticketHistoryAdapter;
    SwipeRefreshLayout srlHistory;
    private LinearLayoutManager verticalLayout;
    private Context context;
    /**
     * 1-based number of the last requested page; refresh, scroll loading and every callback read
     * it to tell a first load from an append.
     */
    private int currentPage = 1;
    private String userID, customerCode;
    private ImageView mNoImageFound;
    FrameLayout mProgressBar;
    /**
     * Total page count taken from the first record of the latest 200 reply.
     */
    private int mTotalPage;
    /**
     * Read by the scroll listener through isLoading(); set true when a next page is triggered and
     * cleared again in loadNextPage.
     */
    private boolean isLoading=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_history);
        context = this;
        PreferenceUtils.loadPreferences(context);
        // Shows the content area straight away; the progress bar, not a shimmer, covers the first
        // load.
        showContentUI(UI_FLAGS.CONTENT);
        ticketLayout = findViewById(R.id.LL_ticket);
        ticketLayout.setVisibility(View.GONE);
        progressBar = findViewById(R.id.progressBar);
        mProgressBar = findViewById(R.id.main_progress);
        srlHistory = findViewById(R.id.srl_ticket_history);
        mNoImageFound = findViewById(R.id.img_no_records_found);
        mNoImageFound.setVisibility(View.GONE);

        toolbar("TICKET HISTORY");
        userID = PreferenceUtils.getEmployeeName();

        srlHistory.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1, so onSuccess rebuilds the adapter instead of
                // appending.
                currentPage=1;
                getTicketHistoryList(String.valueOf(currentPage), "10", "WHATSUP");
            }
        });

        getTicketHistoryList(String.valueOf(currentPage), "10", "WHATSUP");
        floatingFunction();
    }

    /**
     * The currentPage parameter shadows the field, so the spinner choice uses this.currentPage.
     * Page 1 shows the full progress bar unless the swipe spinner is already running, as during
     * pull-to-refresh; later pages show the main_progress frame instead.
     */
    private void getTicketHistoryList(String currentPage, String pageSize, String category) {
        if(this.currentPage == 1){
            if(!srlHistory.isRefreshing()){
                progressBar.setVisibility(View.VISIBLE);
            }
        }else {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        TicketHistoryManager.getTicketHistoryServiceCall(userID, currentPage, pageSize, category, context, this);
    }

    private void floatingFunction() {
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(this);
    }

    public void menuBack(View v) {
        setMenuBack(v.getContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab:
                startActivity(new Intent(this, HelpDeskDialog.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(Object response) {
        progressBar.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        srlHistory.setRefreshing(false);
        RecyclerView verticalRecyclerView = findViewById(R.id.vertical_recycle_view);
        TicketHistoryJsonResponse jsonResponse = (TicketHistoryJsonResponse) response;
        if (jsonResponse != null) {
            switch (jsonResponse.getStatusCode()) {
                case "200":
                    // A 200 reply must carry at least one record, since the page total is read
                    // from the first.
                    ArrayList<TicketHistoryData> data = new ArrayList<>(jsonResponse.getData());
                    ticketLayout.setVisibility(View.VISIBLE);
                    verticalRecyclerView.setVisibility(View.VISIBLE);
                    mTotalPage = data.get(0).getTotalPage();

                    showContentUI(UI_FLAGS.CONTENT);
                    // Page 1 creates the layout manager and adapter; later pages reuse both
                    // through addRecords, so a later page relies on page 1 having built them.
                    if(currentPage==1){
                        verticalRecyclerView.setHasFixedSize(true);
                        verticalLayout = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                        verticalRecyclerView.setLayoutManager(verticalLayout);
                        ticketHistoryAdapter = new TicketHistoryAdapter(context, userID, data);
                        verticalRecyclerView.setAdapter(ticketHistoryAdapter);
                    }else {
                        ticketHistoryAdapter.addRecords(data);
                    }
                    // A new listener is added after every successful page and removes itself when
                    // it fires. Example: with mTotalPage 3, scrolling after page 1 sets
                    // currentPage to 2 and fetches it, that success adds a fresh listener, and
                    // after page 3 loadNextPage sees 4 > 3 and only hides the spinner, so no
                    // further listener is added.
                    verticalRecyclerView.addOnScrollListener(new ScrollListener(verticalLayout) {
                        @Override
                        protected void loadMoreItems() {
                            isLoading = true;
                            currentPage += 1;
                            verticalRecyclerView.removeOnScrollListener(this);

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
                    break;
                case "201":
                    // An empty later page keeps the list as it is; the list is hidden and the
                    // empty state shown only for page 1.
                    if(currentPage==1){
                        ticketLayout.setVisibility(View.GONE);
                        verticalRecyclerView.setVisibility(View.GONE);
                        showContentUI(UI_FLAGS.EMPTY);
                    }
                    break;
                default:
                    // Unrecognised codes show the server error state only on page 1; for a later
                    // page the rows already loaded stay visible.
                    if(currentPage==1){
                        ticketLayout.setVisibility(View.GONE);
                        showContentUI(UI_FLAGS.SERVER_ERR);
                    }
                    break;
            }
        } else if(currentPage==1){
            ticketLayout.setVisibility(View.GONE);
            showContentUI(UI_FLAGS.SERVER_ERR);
        }
    }

    @Override
    public void onFailure(Object response) {
        progressBar.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        srlHistory.setRefreshing(false);
        if(currentPage==1)showContentUI(UI_FLAGS.SERVER_ERR);
    }

    @Override
    public void onError() {
        progressBar.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        srlHistory.setRefreshing(false);
        if(currentPage==1)
        showContentUI(UI_FLAGS.INTERNET_ERR);
    }

    /**
     * Clears isLoading before deciding, so the flag is false again by the time the next request is
     * sent; once currentPage has passed mTotalPage no request is made and the spinner shown in
     * loadMoreItems is hidden again.
     */
    private void loadNextPage() {
        isLoading = false;
        if (currentPage <= mTotalPage) {
            getTicketHistoryList(String.valueOf(currentPage), "10", "WHATSUP");
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }




    /**
     * Switches between the list, a blank SHIMMER state with both content and no-data views hidden,
     * and the no-data panel, which UIUtils fills with the no_ticket_history text for the given
     * flag; the back button listener is set again on every call and closes the screen.
     */
    private void showContentUI(BaseActivity.UI_FLAGS uiFlags) {
        View contentLayout = findViewById(R.id.rl_ticket_history_content);
        View shimmerLayout = findViewById(R.id.sfl_dashboard);
        View noDataLayout = findViewById(R.id.cl_no_data);
        View noDataBackButton = findViewById(R.id.btn_no_data_back);
        noDataBackButton.setOnClickListener(view -> finish());

        if (uiFlags == BaseActivity.UI_FLAGS.CONTENT) {
            contentLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.INVISIBLE);
        } else if (uiFlags == BaseActivity.UI_FLAGS.SHIMMER){
            contentLayout.setVisibility(View.INVISIBLE);
            noDataLayout.setVisibility(View.INVISIBLE);
        }
        else {
            UIUtils.updateErrorUI(noDataLayout, uiFlags, null, getResources().getString(R.string.no_ticket_history), false);
            contentLayout.setVisibility(View.INVISIBLE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }
}
