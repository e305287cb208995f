/*
 * Shows a customer's bounced cheques as a paged list, ten items per request. onCreate reads the
 * customer code from the launching intent and requests page 1. Each successful response does one
 * of two things: on page 1 it sets the header and builds the adapter, and on later pages it
 * appends to that adapter. Either way it then attaches a single-use scroll listener that advances
 * currentPage and asks for the next page through loadNextPage. currentPage, mTotalPage,
 * verticalLayout and the adapter are shared by the callback, the listener and loadNextPage, so
 * page 1 must succeed before any later page can load.
 */
package com.tellazo.whatsup.redwhatsup.threesixty.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.redwhatsup.chequepending.adaptrer.ScrollListener;
import com.tellazo.whatsup.redwhatsup.threesixty.adapter.BounceChequeAdapter;
import com.tellazo.whatsup.redwhatsup.threesixty.helper.BounceChequeManager;
import com.tellazo.whatsup.redwhatsup.threesixty.model.BounceChequeItem;
import com.tellazo.whatsup.redwhatsup.threesixty.model.BounceChequeResponse;
import com.tellazo.whatsup.redwhatsup.threesixty.model.ChequeRequest;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.PreferenceUtils;
import com.tellazo.whatsup.utils.UIUtils;

import java.util.ArrayList;

public class BounceChequeActivity extends BaseActivity {
    Context context;
    CommonUtils commonUtils;
    String userId,customerCode;
    /**
     * currentPage is 1-based and is sent as the request's from value; mTotalPage is taken from the
     * first item of each successful page.
     */
    int currentPage=1,mTotalPage;
    AppCompatTextView tvName,tvCode;
    FrameLayout mProgressBar;
    LinearLayoutManager verticalLayout;
    SwipeRefreshLayout srlBounceChq;
    ArrayList<BounceChequeItem> bounceCheques;
    BounceChequeAdapter bounceChqAdapter;
    ShimmerRecyclerView rvBounceCheques;
    /**
     * Given to the scroll listener through isLoading(); loadMoreItems sets it and loadNextPage
     * clears it.
     */
    boolean isLoading=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bounce_cheque);
        context = this;
        commonUtils = new CommonUtils(context);
        // Runs before rvBounceCheques is assigned, which works because showContentUI looks up its
        // own views.
        showContentUI(UI_FLAGS.SHIMMER);
        toolbar("BOUNCED CHEQUES");
        PreferenceUtils.loadPreferences(context);
        userId = PreferenceUtils.getEmployeeName();
        // getExtras() returns null for an intent with no extras, so this screen must be started
        // with extras; a missing CustomerCode key gives an empty string.
        customerCode=getIntent().getExtras().getString("CustomerCode","");
        rvBounceCheques=(ShimmerRecyclerView) findViewById(R.id.rv_bounce_cheques);
        mProgressBar=(FrameLayout)findViewById(R.id.main_progress);
        tvName=(AppCompatTextView)findViewById(R.id.tv_name);
        tvCode=(AppCompatTextView)findViewById(R.id.tv_code);
        loadBounceCheques(String.valueOf(currentPage),"10");
    }

    private void loadBounceCheques(final String from, String pageSize) {
        // Only page 1 shows the full-screen shimmer; later pages show the progress overlay above
        // the rows already listed.
        if(currentPage==1)
            showContentUI(UI_FLAGS.SHIMMER);
        else
            mProgressBar.setVisibility(View.VISIBLE);
        BounceChequeManager.getBounceChequeServiceCall(context, new ChequeRequest(customerCode, pageSize, from), new ServiceListener() {
            @Override
            public void onSuccess(Object objectResponse) {
                // Shimmer and overlay are cleared first; the branches below may then switch to the
                // empty or error view.
                showContentUI(UI_FLAGS.CONTENT);
                mProgressBar.setVisibility(View.GONE);

                if (objectResponse != null) {
                    BounceChequeResponse response = (BounceChequeResponse) objectResponse;
                    // "200" carries data; "201" means no records; any other code or a null
                    // response shows the server error view.
                    if ("200".equals(response.getStatusCode())) {
                        bounceCheques = response.getBounceChequeList();
                        if (bounceCheques != null && bounceCheques.size() > 0) {
                            rvBounceCheques.setVisibility(View.VISIBLE);
                            // The total comes from the first item, so with 3 pages mTotalPage is 3
                            // after every load.
                            mTotalPage=bounceCheques.get(0).getTotalPages();
                            // Page 1 alone creates verticalLayout and bounceChqAdapter; later
                            // pages reuse both through addRecords.
                            if(currentPage==1){
                                tvName.setText(bounceCheques.get(0).getCustomerName());
                                tvCode.setText("CustomerCode : "+bounceCheques.get(0).getCustomerCode());
                                rvBounceCheques.setHasFixedSize(true);
                                verticalLayout = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                                rvBounceCheques.setLayoutManager(verticalLayout);
                                bounceChqAdapter = new BounceChequeAdapter(context, bounceCheques);
                                rvBounceCheques.setAdapter(bounceChqAdapter);
                            }
                            else
                                bounceChqAdapter.addRecords(bounceCheques);
                            // One new listener is added per successful page and removes itself
                            // when it fires, so each listener starts at most one request. For
                            // example, with mTotalPage 3, a trigger after page 3 raises
                            // currentPage to 4, loadNextPage sees 4 > 3 and only hides the
                            // overlay, and no listener is added again.
                            rvBounceCheques.addOnScrollListener(new ScrollListener(verticalLayout) {
                                @Override
                                protected void loadMoreItems() {
                                    isLoading = true;
                                    currentPage +=1;
                                    // Removed before the request so further scrolling cannot fire
                                    // it a second time.
                                    rvBounceCheques.removeOnScrollListener(this);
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
                            showContentUI(UI_FLAGS.EMPTY);
                        }
                    }
                    else if ("201".equals(response.getStatusCode())) {
                        showContentUI(UI_FLAGS.EMPTY);
                    } else {
                        showContentUI(UI_FLAGS.SERVER_ERR);
                    }
                } else {
                    showContentUI(UI_FLAGS.SERVER_ERR);
                }
            }

            @Override
            public void onFailure(Object error) {
                // Both failure paths hide the overlay and replace the screen with an error view
                // chosen by the kind of failure.
                mProgressBar.setVisibility(View.GONE);
                showContentUI(UI_FLAGS.SERVER_ERR);
            }

            @Override
            public void onError() {
                mProgressBar.setVisibility(View.GONE);
                showContentUI(UI_FLAGS.INTERNET_ERR);
            }
        });
    }

    /**
     * Runs after currentPage has been advanced and requests that page only while it is within
     * mTotalPage.
     */
    private void loadNextPage() {
        isLoading=false;
        if(currentPage<=mTotalPage){
            loadBounceCheques(String.valueOf(currentPage),"10");
        }
        else
            mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Looks up its views on every call, so it works before any fields are set. CONTENT and SHIMMER
     * hide the no-data view. Every other flag passes through UIUtils.updateErrorUI, and the
     * no-data view is then shown. Its back button closes the activity.
     */
    private void showContentUI(UI_FLAGS mUI_FLAG) {
        ShimmerRecyclerView rvBouncedCheques = (ShimmerRecyclerView) findViewById(R.id.rv_bounce_cheques);
        View noDataInclude = findViewById(R.id.cl_no_data);
        View noDataBackBtn = findViewById(R.id.btn_no_data_back);
        noDataBackBtn.setOnClickListener(view -> finish());
        if (mUI_FLAG == UI_FLAGS.CONTENT) {
            rvBouncedCheques.hideShimmerAdapter();
            noDataInclude.setVisibility(View.INVISIBLE);
        } else if (mUI_FLAG == UI_FLAGS.SHIMMER) {
            rvBouncedCheques.showShimmerAdapter();
            noDataInclude.setVisibility(View.INVISIBLE);
        } else {
            UIUtils.updateErrorUI(noDataInclude, mUI_FLAG);
            rvBouncedCheques.hideShimmerAdapter();
            noDataInclude.setVisibility(View.VISIBLE);
        }
    }
}
