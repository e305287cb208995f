/*
 * Shows a paged list of customer credit summaries for the employee name stored in preferences,
 * optionally filtered by a partner code typed into a SearchView. onCreate shows a shimmer
 * placeholder and requests page 1. callCreditSummaryAPI sends the current page, partnerId and a
 * page size of 10, and its callbacks choose between the list, the empty state, or rolling the page
 * counter back. bindRecyclerView builds the adapter on page 1 and appends rows on later pages,
 * then attaches a scroll listener that asks for the next page and detaches itself until a response
 * arrives. shFlag records the search state so that closing the search reloads the list only after
 * a search has actually run.
 */
package com.tellazo.whatsup.redwhatsup.creditsummary.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.redwhatsup.chequepending.adaptrer.ScrollListener;
import com.tellazo.whatsup.redwhatsup.creditsummary.adapter.CreditSummaryAdapter;
import com.tellazo.whatsup.redwhatsup.creditsummary.helper.CreditSummaryServiceManager;
import com.tellazo.whatsup.redwhatsup.creditsummary.models.CreditSummaryItem;
import com.tellazo.whatsup.redwhatsup.creditsummary.models.CreditSummaryResponse;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.PreferenceUtils;
import com.tellazo.whatsup.utils.UIUtils;

import java.util.ArrayList;

public class CreditSummary extends BaseActivity {

    RecyclerView rvCreditSummary;
    Context context;
    CommonUtils commonUtils;
    /**
     * partnerId is sent with every request and is set to the empty string whenever no search is
     * active.
     */
    String userId, partnerId;
    /**
     * Pages are numbered from 1: page 1 replaces the whole list, and any higher page appends to
     * it.
     */
    int currentPage = 1;
    /**
     * isLoading is read by the ScrollListener through isLoading(). It is set in loadMoreItems and
     * cleared in loadNextPage before the request goes out.
     */
    boolean isLoading = false;
    /**
     * mTotalPage is read from the first row of each bound page, and loadNextPage stops requesting
     * once currentPage goes past it.
     */
    int mTotalPage;
    View clNoData;
    FrameLayout mProgressBar;
    SearchView searchView;
    AppCompatEditText edtSearch;
    AppCompatImageView ivClear, ivSearch;
    /**
     * Search Display Flag
     * 1 = Default
     * 2 = Search view opened.
     * 3 = Searching has been performed
     */
    int shFlag = 1;

    private LinearLayoutManager verticalLayout;
    private CreditSummaryAdapter creditSummaryAdapter;
    private ScrollListener scrollListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_summary);
        context = this;
        commonUtils = new CommonUtils(context);
        // Preferences must be loaded before the employee name is read on the next line.
        PreferenceUtils.loadPreferences(context);
        userId = PreferenceUtils.getEmployeeName();
        partnerId="";
        toolbar("CREDIT SUMMARY");
        showContentUI(UI_FLAGS.SHIMMER);
        // setInitViews must run before the API call, because callCreditSummaryAPI uses searchView
        // and mProgressBar at once and both are assigned there.
        setInitViews();
        callCreditSummaryAPI();
    }

    private void setInitViews() {
        mProgressBar = findViewById(R.id.main_progress);
        rvCreditSummary = findViewById(R.id.rv_credit_summary);
        clNoData = findViewById(R.id.cl_no_data);
        ivSearch = findViewById(R.id.iv_search_code);
        ivClear = findViewById(R.id.iv_filter);
        edtSearch = findViewById(R.id.edt_search_text);
        searchView = findViewById(R.id.sv_search);
        /**
         * Step 1 : 1) Disable search view to close the edit view controls.
         *          2) Clear focus from keyboard before it stays open.
         */
        searchView.setEnabled(false);
        searchView.clearFocus();

        /**
         * Step 2 : Access subviews of search view.
         */
        int searchId = getResources().getIdentifier("android:id/search_src_text", null, null);
        EditText editText = ((EditText) searchView.findViewById(searchId));
        if (editText != null) {
            // Set text size of search hint.
            editText.setTextSize(14);
            editText.setHint("search...");
            // To sort the alignment of search placeholder text.
            editText.setBackground(null);
        }

        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 1) When user tap on search view then this method is called.
                 * Here, the toolbar title is realigned next to the search view.
                 */
                shFlag = 2;
                updateParams(1);

            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                /**
                 * 1) Toolbar title alignment reset.
                 */
                updateParams(0);
                // partnerId and the page are reset before any reload, so the next request asks for
                // page 1 with no filter.
                partnerId="";
                edtSearch.setText("");
                currentPage = 1;
                if (shFlag == 3){
                    /**
                     * 1) If a search was performed, reload the unfiltered list.
                     */
                    callCreditSummaryAPI();
                }
                // Resetting the flag here means a later close without a new search will not reload
                // again.
                shFlag = 1;
                return false;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                shFlag = 3;
                // The query is trimmed and upper-cased before use, so " ab12 " becomes "AB12".
                partnerId=query!=null?query.trim().toUpperCase():"";
                if (partnerId.length()>0){
                    // Performing search on valid input.
                    searchView.clearFocus();
                    currentPage=1;
                    callCreditSummaryAPI();
                } else {
                    shortToast(context, "Please enter Partner Id to search.");
                }
                // Returning false lets the SearchView carry on with its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        if (editText != null) {
            // Works like the submit path. On the keyboard's search action with non-empty text, it
            // stores partnerId, goes back to page 1, marks shFlag as 3 and reloads. Returning true
            // consumes every editor action, not just search.
            editText.setOnEditorActionListener((v, actionId, event) -> {
                /**
                 * Here actionId can be used to differentiate the key event performed by user on keyboard.
                 */
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    /**
                     * 1) Action id = IME_ACTION_SEARCH i.e. 3. User tapped on the Search Icon on keyboard after typing the input.
                     */
                    String partnerIdStr = v != null ? v.getText().toString().trim().toUpperCase() : "";
                    if (partnerIdStr.length() == 0) {
                        shortToast(context, "Enter partner code");
                    } else {
                        partnerId = partnerIdStr;
                        searchView.clearFocus();
                        currentPage = 1;
                        shFlag = 3;
                        callCreditSummaryAPI();
                    }
                }
                return true;
            });
        }

    }

    @Override
    public void onBackPressed() {
        /**
         * If search view iconified, i.e. no query and iteration going on in search view
         * then perform back activity action else clear the close the query.
         */
        if (searchView.isIconified()) {
            super.onBackPressed();
        } else {
            searchView.setQuery("", false);
            searchView.setIconified(true);
        }

    }

    private void callCreditSummaryAPI() {
        // Search stays disabled while a request is in flight, and each of the three callbacks
        // enables it again.
        searchView.setEnabled(false);
        // Page 1 covers the whole list with the shimmer, while later pages show only the progress
        // bar so the rows already loaded stay visible.
        if (currentPage == 1) {
            showContentUI(UI_FLAGS.SHIMMER);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        CreditSummaryServiceManager.getCustomerCreditSummary(context, userId,partnerId, String.valueOf(currentPage), "10", new ServiceListener() {
            @Override
            public void onSuccess(Object obj) {
                searchView.setEnabled(true);
                mProgressBar.setVisibility(View.GONE);
                showContentUI(UI_FLAGS.CONTENT);
                // A non-null result is cast straight to CreditSummaryResponse.
                if (obj != null) {
                    CreditSummaryResponse paymentDueMainResponse = (CreditSummaryResponse) obj;
                    String statusCode = paymentDueMainResponse.getStatusCode();
                    paymentDueMainResponse.getDescription();
                    // Status codes are compared as strings: "200" binds rows, while "201" (no
                    // records) and any other code show the empty state on page 1.
                    if ("200".equals(statusCode)) {
                        /**
                         * 1) Valid Response received binds the views
                         */
                        showContentUI(UI_FLAGS.CONTENT);
                        bindRecyclerView(paymentDueMainResponse.getCreditSummaryList());
                    } else if ("201".equals(statusCode)) {
                        /**
                         * 1) No Records available
                         */
                        if (currentPage == 1) {
                            showContentUI(UI_FLAGS.EMPTY);
                        }
                    } else if (currentPage == 1) {
                        showContentUI(UI_FLAGS.EMPTY);
                    } else {
                        // On later pages a failed status undoes the page increment instead of
                        // hiding the rows already shown.
                        restoreNextPageLoading();
                    }
                } else if (currentPage == 1) {
                    showContentUI(UI_FLAGS.EMPTY);
                } else {
                    restoreNextPageLoading();
                }
            }

            @Override
            public void onFailure(Object obj) {
                searchView.setEnabled(true);
                mProgressBar.setVisibility(View.GONE);
                commonUtils.dismissProgressDialog();
                if (currentPage == 1) {
                    showContentUI(UI_FLAGS.EMPTY);
                } else {
                    restoreNextPageLoading();
                }
            }

            @Override
            public void onError() {
                searchView.setEnabled(true);
                commonUtils.dismissProgressDialog();
                mProgressBar.setVisibility(View.GONE);
                shortToast(context, "Please check your internet connection.");
                // On page 1 this leaves the content state as it is and only shows the toast.
                if (currentPage > 1) {
                    restoreNextPageLoading();
                }
            }
        });
    }

    /**
     * Undoes the increment made in loadMoreItems and reattaches the listener it removed, so the
     * next scroll retries the same page. For example, if the request for page 3 fails, currentPage
     * goes back to 2 and scrolling requests 3 again.
     */
    private void restoreNextPageLoading() {
        currentPage -= 1;
        rvCreditSummary.addOnScrollListener(scrollListener);
    }

    private void bindRecyclerView(ArrayList<CreditSummaryItem> creditSummaryList) {
        if (creditSummaryList != null && !creditSummaryList.isEmpty()) {

            // The total page count comes from the first item of the returned page and is refreshed
            // each time a page is bound.
            mTotalPage = creditSummaryList.get(0).getTotalPage();

            // Page 1 creates a new layout manager and adapter, so a new search or a reset replaces
            // the earlier rows instead of adding to them.
            if (currentPage == 1) {
                rvCreditSummary.setHasFixedSize(true);
                verticalLayout = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                rvCreditSummary.setLayoutManager(verticalLayout);
                creditSummaryAdapter = new CreditSummaryAdapter(context, creditSummaryList);
                rvCreditSummary.setAdapter(creditSummaryAdapter);
            } else {
                creditSummaryAdapter.addRecords(creditSummaryList);
            }
            // A new ScrollListener is built for each bound page around the current layout manager,
            // and it reads mTotalPage and isLoading from the activity.
            scrollListener = new ScrollListener(verticalLayout) {
                @Override
                protected void loadMoreItems() {
                    isLoading = true;
                    // Updating the currentPage number
                    currentPage += 1;
                    // The listener removes itself so that more scrolling cannot request the same
                    // page again while waiting. It is added back either by the next bind or by
                    // restoreNextPageLoading.
                    rvCreditSummary.removeOnScrollListener(this);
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
            rvCreditSummary.addOnScrollListener(scrollListener);
        } else {
            // An empty or null page after page 1 changes nothing and adds no listener, so paging
            // stops there.
            if (currentPage == 1) {
                showContentUI(UI_FLAGS.EMPTY);
            }
        }
    }

    /**
     * Requests the page only while currentPage ≤ mTotalPage. With mTotalPage = 3 and currentPage =
     * 4, it just hides the progress bar and paging ends.
     */
    private void loadNextPage() {
        isLoading = false;
        if (currentPage <= mTotalPage) {
            callCreditSummaryAPI();
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Views are looked up on every call because onCreate calls this before setInitViews has
     * assigned the fields. The back button in the empty-state layout is wired again on every call.
     */
    private void showContentUI(UI_FLAGS ui_flags) {
        View rvCreditSummary = findViewById(R.id.rv_credit_summary);
        View sflCredit = findViewById(R.id.sfl_credit_summary);
        View clNoData = findViewById(R.id.cl_no_data);

        findViewById(R.id.btn_no_data_back).setOnClickListener(view -> {
            finish();
        });

        if (ui_flags == UI_FLAGS.CONTENT) {
            rvCreditSummary.setVisibility(View.VISIBLE);
            sflCredit.setVisibility(View.INVISIBLE);
            clNoData.setVisibility(View.INVISIBLE);
        } else if (ui_flags == UI_FLAGS.SHIMMER) {
            rvCreditSummary.setVisibility(View.INVISIBLE);
            sflCredit.setVisibility(View.VISIBLE);
            clNoData.setVisibility(View.INVISIBLE);
        } else {
            rvCreditSummary.setVisibility(View.INVISIBLE);
            sflCredit.setVisibility(View.INVISIBLE);
            clNoData.setVisibility(View.VISIBLE);
            // UIUtils is given the flag so it can style the empty or error panel to match.
            UIUtils.updateErrorUI(clNoData, ui_flags);
        }
    }

    /**
     * @param shown @link{Toolbar} title param is updated here.
     *              <p>1) When @param shown value is 1 heading is placed to the left of the search view.
     *              <p>2) Otherwise heading fills the parent without extra alignment rule.
     */
    private void updateParams(int shown) {
        // Fresh MATCH_PARENT params are built on each call, so a LEFT_OF rule from an earlier call
        // is dropped when shown is 0.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View toolbarTitle = findViewById(R.id.toolbar_title);

        if (shown == 1) {
            lp.addRule(RelativeLayout.LEFT_OF, R.id.sv_search);
        }

        toolbarTitle.setLayoutParams(lp);
        toolbarTitle.invalidate();
    }
}
