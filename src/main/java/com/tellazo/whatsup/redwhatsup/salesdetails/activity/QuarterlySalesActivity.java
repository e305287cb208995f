/*
 * Shows quarterly sales for up to four quarter cards. The cards' headers and the sales office come
 * from the launching intent, and the first card is selected automatically. Selecting a card resets
 * to page 1, highlights that card, records its quarter text and a mode number for the adapter, and
 * requests that quarter's sales from QuarterlySalesServiceManager. Each request captures
 * quarterSeq, and any callback whose number no longer matches is dropped, so a late reply for an
 * earlier selection cannot overwrite the current one. Paging works through a self-detaching
 * ScrollListener, and restorePaging undoes a failed page.
 */
package com.tellazo.whatsup.redwhatsup.salesdetails.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.redwhatsup.chequepending.adaptrer.ScrollListener;
import com.tellazo.whatsup.redwhatsup.salesdetails.adapter.QuarterlySalesAdapter;
import com.tellazo.whatsup.redwhatsup.salesdetails.helper.QuarterlySalesServiceManager;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.QtSalesListResponse;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.QuarterlySalesHeader;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.QuarterlySalesItem;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.SalesRequest;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.PreferenceUtils;
import com.tellazo.whatsup.utils.UIUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class QuarterlySalesActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView mRecyclerview;
    Context context;
    private LinearLayoutManager linearManager;
    private QuarterlySalesAdapter quarterlyAdapter;
    /**
     * Resource id of the selected card; onClick ignores taps on it. It starts at 0, which no
     * generated view id equals, so the first click is not treated as a repeat.
     */
    int activeId;
    private String activeQuarter;
    /**
     * Set to 3, 4, 5 or 6 by getActiveQuarter for cards Q1 to Q4, and passed to the adapter as
     * text when page 1 is bound.
     */
    int activeMode;
    HorizontalScrollView hsv;
    ShimmerFrameLayout sfl;

    CommonUtils commonUtils;

    LinearLayout ll;
    CardView cvQ1, cvQ2, cvQ3, cvQ4;

    /**
     * Header list from the intent. Its size limits which cards respond to taps, and
     * getActiveQuarter reads quarter text from it by card position.
     */
    ArrayList<QuarterlySalesHeader> data;
    ArrayList<QuarterlySalesItem> q1List, q2List, q3List, q4List;

    //************* for Pagination<<START>>***********
    int currentPage = 1;
    int mTotalPage;
    boolean isLoading = false;
    boolean isFirst = false;

    String userId, salesOffice;
    private FrameLayout mProgressBar;
    /**
     * Incremented on every accepted card selection and compared in each callback to drop stale
     * replies.
     */
    private int quarterSeq;
    /**
     * Listener that detached itself when requesting the next page, kept for restorePaging; it is
     * null until the first loadMoreItems.
     */
    private RecyclerView.OnScrollListener pendingScrollListener;
    //************* for Pagination<<END>>***********

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quarterly_sales);
        context = this;
        commonUtils = new CommonUtils(this);
        PreferenceUtils.loadPreferences(context);

        toolbar("QUARTERLY SALES");

        // Shimmer is shown first, setInitViews switches back to CONTENT, and the automatic first
        // click shows shimmer again while page 1 loads.
        showContentUI(UI_FLAGS.SHIMMER);

        userId = PreferenceUtils.getEmployeeName();

        setInitViews();
        setInitData();
    }

    private void setInitViews() {

        hsv = findViewById(R.id.hsv_headder);
        sfl = findViewById(R.id.sfl_grid_headder);
        mRecyclerview = findViewById(R.id.rv_quarterly_sales);
        showContentUI(UI_FLAGS.CONTENT);

        ll = findViewById(R.id.ll_container);
        cvQ1 = findViewById(R.id.cv_q1);
        cvQ2 = findViewById(R.id.cv_q2);
        cvQ3 = findViewById(R.id.cv_q3);
        cvQ4 = findViewById(R.id.cv_q4);
        mProgressBar = findViewById(R.id.main_progress);
        mProgressBar.setVisibility(View.GONE);

        cvQ1.setOnClickListener(this);
        cvQ2.setOnClickListener(this);
        cvQ3.setOnClickListener(this);
        cvQ4.setOnClickListener(this);

    }

    private void setInitData() {

        Bundle bundle = getIntent().getExtras();
        // Without extras there are no headers, so the screen shows a toast and closes instead of
        // loading.
        if (bundle == null) {
            shortToast(context, "No Records Found!");
            finish();
            return;
        }
        currentPage = 1;
        data = (ArrayList<QuarterlySalesHeader>) bundle.getSerializable("headders");
        q1List = (ArrayList<QuarterlySalesItem>) bundle.getSerializable("sales");
        salesOffice = bundle.getString("sales_office","");
        // The first four headers are placed in order onto cards Q1 to Q4. Extra headers are
        // ignored, and cards past the end of the list keep their layout text.
        for (int i = 0; i < data.size(); i++) {

            switch (i) {
                case 0:
                    setQuarterlyHeadder(cvQ1, data.get(i));
                    break;

                case 1:
                    setQuarterlyHeadder(cvQ2, data.get(i));
                    break;

                case 2:
                    setQuarterlyHeadder(cvQ3, data.get(i));
                    break;

                case 3:
                    setQuarterlyHeadder(cvQ4, data.get(i));
                    break;

            }

        }

        // performClick runs onClick for Q1, which starts the first load. With an empty header
        // list, onClick returns early and nothing loads.
        cvQ1.performClick();

    }

    /**
     * Fills one card's quarter label, sales and fiscal-year text from a single header.
     */
    private void setQuarterlyHeadder(CardView card, QuarterlySalesHeader q4) {

        AppCompatTextView tvQtr = card.findViewById(R.id.tv_qtr_head);
        tvQtr.setText(q4.getQuarter());

        AppCompatTextView tvSales = card.findViewById(R.id.tv_quarter_sales);
        tvSales.setText("SALES : " + q4.getSales());

        AppCompatTextView tvFy = card.findViewById(R.id.tv_year);
        tvFy.setText("FY  : " + q4.getFyEnd());

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == activeId) {
            return;
        }
        // Card position decides whether a header exists for it. With two headers, taps on Q3
        // (index 2) and Q4 (index 3) are ignored, which also keeps getActiveQuarter from reading
        // past the list.
        int index = Arrays.asList(cvQ1, cvQ2, cvQ3, cvQ4).indexOf(v);
        if (index >= data.size()) {
            return;
        }

        currentPage = 1;
        activeId = id;
        // The sequence is bumped and activeQuarter and activeMode are set before
        // loadQuarterlySales, which captures the sequence and builds the request from them.
        quarterSeq++;
        activeQuarter = getActiveQuarter(activeId);

        setActiveHeadder();
        loadQuarterlySales();

    }

    private void loadQuarterlySales() {

        // Page 1 covers the content with shimmer; later pages keep the rows and show the bottom
        // progress bar.
        if (currentPage == 1) {
            showContentUI(UI_FLAGS.SHIMMER);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        // The request carries the user id, the sales office, the trimmed quarter text, an empty
        // string, a fixed "20" and the page number as text.
        SalesRequest salesRequest = new SalesRequest(userId, salesOffice, activeQuarter, "", "20", String.valueOf(currentPage));
        // Snapshot of the selection number. For example, select Q2 (seq 2), then Q3 (quarterSeq 3)
        // before Q2 answers: Q2's callbacks see 2 != 3 and return without touching the UI or
        // paging.
        final int seq = quarterSeq;
        QuarterlySalesServiceManager.getSalesDetailServiceManager(salesRequest, context, new ServiceListener() {

            @Override
            public void onSuccess(Object mObject) {

                if (seq != quarterSeq) {
                    return;
                }
                mProgressBar.setVisibility(View.GONE);
                if (mObject != null) {

                    QtSalesListResponse response = (QtSalesListResponse) mObject;
                    String statusCode = response.getStatusCode();
                    response.getStatusMessage();

                    // On "200", a non-empty list is bound and an empty one shows the empty panel
                    // only on page 1. "201" also shows it only on page 1, and neither branch calls
                    // restorePaging.
                    if ("200".equals(statusCode)) {

                        showContentUI(UI_FLAGS.CONTENT);
                        ArrayList<QuarterlySalesItem> quarterlySalesItems = response.getQuarterlySalesItems();
                        if (quarterlySalesItems != null && quarterlySalesItems.size() > 0) {
                            bindRecyclerView(quarterlySalesItems);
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
                        commonUtils.dismissProgressDialog();
                        // From page 2 on, errors leave the rows in place and put the scroll
                        // listener back so the page can be retried; an unknown code also toasts.
                        if (currentPage == 1) {
                            showContentUI(UI_FLAGS.SERVER_ERR);
                        }
                        shortToast(context, "Unable to connect to server.");
                        restorePaging();
                    }
                } else {

                    // A null response is handled like a failure but without the toast.
                    if (currentPage == 1) {
                        showContentUI(UI_FLAGS.SERVER_ERR);
                    }
                    restorePaging();

                }

            }

            @Override
            public void onFailure(Object resp) {
                if (seq != quarterSeq) {
                    return;
                }
                // onFailure shows the server-error panel and onError the internet-error panel,
                // each only on page 1; both hide the bottom progress bar and roll paging back.
                if (currentPage == 1) {
                    showContentUI(UI_FLAGS.SERVER_ERR);
                }
                mProgressBar.setVisibility(View.GONE);
                restorePaging();
            }

            @Override
            public void onError() {
                if (seq != quarterSeq) {
                    return;
                }
                if (currentPage == 1) {
                    showContentUI(UI_FLAGS.INTERNET_ERR);
                }
                mProgressBar.setVisibility(View.GONE);
                restorePaging();
            }

        });

    }

    private void bindRecyclerView(ArrayList<QuarterlySalesItem> quarterlySalesItems) {

        if (quarterlySalesItems == null || quarterlySalesItems.isEmpty()) {

            if (currentPage == 1) {
                showContentUI(UI_FLAGS.EMPTY);
            }

        } else {

            // Each non-empty page overwrites the total with the value from its first item.
            mTotalPage = quarterlySalesItems.get(0).getTotalPage();
            //set adapter
            if (currentPage == 1) {
                // Page 1 (a new quarter selection) creates a new layout manager and an adapter
                // with the current activeMode, replacing the previous quarter's rows. Later pages
                // append through addRecords.
                mRecyclerview.setHasFixedSize(true);
                linearManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                mRecyclerview.setLayoutManager(linearManager);
                quarterlyAdapter = new QuarterlySalesAdapter(context, quarterlySalesItems, String.valueOf(activeMode));
                mRecyclerview.setAdapter(quarterlyAdapter);
                mRecyclerview.postInvalidate();
            } else {
                quarterlyAdapter.addRecords(quarterlySalesItems);
            }

            // A new listener is added after each bound page. It removes itself when it asks for
            // more, so it requests at most one further page unless restorePaging reattaches it.
            mRecyclerview.addOnScrollListener(new ScrollListener(linearManager) {
                @Override
                protected void loadMoreItems() {

                    isLoading = true;
                    // With mTotalPage 2 and page 2 loaded, this moves to 3, and loadNextPage then
                    // only hides the progress bar.
                    currentPage += 1;
                    mRecyclerview.removeOnScrollListener(this);
                    pendingScrollListener = this;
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

    private void loadNextPage() {

        // Clears isLoading, then requests only while currentPage is within mTotalPage.
        isLoading = false;
        if (currentPage <= mTotalPage) {
            loadQuarterlySales();
        } else {
            mProgressBar.setVisibility(View.GONE);
        }

    }

    private void restorePaging() {
        // Reverses loadMoreItems after a failed later page. If page 4 fails, currentPage returns
        // to 3 and the saved listener is reattached, so scrolling retries page 4. The null check
        // covers the case where no listener has detached yet.
        if (currentPage > 1 && pendingScrollListener != null) {
            currentPage -= 1;
            mRecyclerview.addOnScrollListener(pendingScrollListener);
        }
    }

    /**
     * Maps a card id to its header's quarter text (trimmed, with null becoming "") and, as a side
     * effect, sets activeMode. An id matching no card leaves the text empty and activeMode
     * unchanged.
     */
    private String getActiveQuarter(int id) {

        String q = "";
        switch (id) {
            case R.id.cv_q1:
                q = data.get(0).getQuarter();
                activeMode = 3;
                break;
            case R.id.cv_q2:
                q = data.get(1).getQuarter();
                activeMode = 4;
                break;
            case R.id.cv_q3:
                q = data.get(2).getQuarter();
                activeMode = 5;
                break;
            case R.id.cv_q4:
                q = data.get(3).getQuarter();
                activeMode = 6;
                break;
        }

        return q != null ? q.trim() : "";

    }

    /**
     * Recolors every child of ll. The child whose id equals activeId gets green text and the
     * selected dot; every other child gets grey text and the unselected dot. Each child must
     * contain the three text views and the icon. Returns 0 in all cases.
     */
    private int setActiveHeadder() {

        for (int i = 0; i < ll.getChildCount(); i++) {
            if (ll.getChildAt(i).getId() == activeId) {

                AppCompatTextView tvQtr = ll.getChildAt(i).findViewById(R.id.tv_qtr_head);
                tvQtr.setTextColor(ContextCompat.getColor(context, R.color.green1));

                AppCompatTextView tvSales = ll.getChildAt(i).findViewById(R.id.tv_quarter_sales);
                tvSales.setTextColor(ContextCompat.getColor(context, R.color.green1));

                AppCompatTextView tvFy = ll.getChildAt(i).findViewById(R.id.tv_year);
                tvFy.setTextColor(ContextCompat.getColor(context, R.color.green1));

                AppCompatImageView ivIcon = ll.getChildAt(i).findViewById(R.id.iv_title_bg);
                ivIcon.setImageResource(R.drawable.dot_selected);

            } else {

                AppCompatTextView tvQtr = ll.getChildAt(i).findViewById(R.id.tv_qtr_head);
                tvQtr.setTextColor(ContextCompat.getColor(context, R.color.grey1));

                AppCompatTextView tvSales = ll.getChildAt(i).findViewById(R.id.tv_quarter_sales);
                tvSales.setTextColor(ContextCompat.getColor(context, R.color.grey1));

                AppCompatTextView tvFy = ll.getChildAt(i).findViewById(R.id.tv_year);
                tvFy.setTextColor(ContextCompat.getColor(context, R.color.grey1));

                AppCompatImageView ivIcon = ll.getChildAt(i).findViewById(R.id.iv_title_bg);
                ivIcon.setImageResource(R.drawable.dot_unselected);

            }
        }

        ll.invalidate();

        return 0;
    }

    private int reDrawHeadders() {

        cvQ1.postInvalidate();
        cvQ2.postInvalidate();
        cvQ3.postInvalidate();
        cvQ4.postInvalidate();

        return 0;
    }

    /**
     * Every flag other than CONTENT and SHIMMER shows the no-data panel, so SERVER_ERR, EMPTY and
     * INTERNET_ERR all reach UIUtils.updateErrorUI with their flag. The back button is rebound to
     * finish on each call.
     */
    private void showContentUI(UI_FLAGS flag) {

        View content = findViewById(R.id.llv_qsales_content);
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

            UIUtils.updateErrorUI(llCon, flag);
            content.setVisibility(View.INVISIBLE);
            shimmer.setVisibility(View.INVISIBLE);
            llCon.setVisibility(View.VISIBLE);

        }

    }


}
