/*
 * Lists a customer's cover cheques page by page, ten per request, with a header naming the
 * customer. A request for page 1 starts in onCreate. Each successful response either builds the
 * list (page 1) or appends to it, and then adds a scroll listener that removes itself when it
 * fires, advances currentPage and calls loadNextPage. That method requests the page only while it
 * does not pass the total page count read from the response. Failures switch to an error view and
 * also show a toast.
 */
package com.tellazo.whatsup.redwhatsup.threesixty.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.redwhatsup.chequepending.adaptrer.ScrollListener;
import com.tellazo.whatsup.redwhatsup.threesixty.adapter.CoverChequeAdapter;
import com.tellazo.whatsup.redwhatsup.threesixty.helper.CoverChequeManager;
import com.tellazo.whatsup.redwhatsup.threesixty.model.ChequeRequest;
import com.tellazo.whatsup.redwhatsup.threesixty.model.CoverChequeItem;
import com.tellazo.whatsup.redwhatsup.threesixty.model.CoverChequeResponse;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.PreferenceUtils;
import com.tellazo.whatsup.utils.UIUtils;

import java.util.ArrayList;

public class CoverChequeActivity extends BaseActivity {
    Context context;
    CommonUtils commonUtils;
    String userId,customerCode;
    AppCompatTextView tvName,tvCode;
    FrameLayout mProgressBar;
    /**
     * currentPage starts at 1 and is the page sent to the service; mTotalPage is refreshed from
     * the first item of every non-empty page.
     */
    int currentPage=1,mTotalPage;
    LinearLayoutManager verticalLayout;
    ArrayList<CoverChequeItem> coverCheques;
    CoverChequeAdapter coverChqAdapter;
    ShimmerRecyclerView rvCoverCheques;
    boolean isLoading=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cover_cheque);
        context = this;
        commonUtils = new CommonUtils(context);
        // Safe to call before rvCoverCheques is set, since showContentUI finds its views by id.
        showContentUI(UI_FLAGS.SHIMMER);
        toolbar("COVER CHEQUES");
        PreferenceUtils.loadPreferences(context);
        userId = PreferenceUtils.getEmployeeName();
        // Requires the intent to carry extras, because getExtras() is null otherwise; without a
        // CustomerCode entry the code is empty.
        customerCode=getIntent().getExtras().getString("CustomerCode","");
        rvCoverCheques=(ShimmerRecyclerView) findViewById(R.id.rv_cover_cheques);
        mProgressBar=(FrameLayout)findViewById(R.id.main_progress);
        tvName=(AppCompatTextView)findViewById(R.id.tv_name);
        tvCode=(AppCompatTextView)findViewById(R.id.tv_code);
        loadCoverCheques(String.valueOf(currentPage),"10");
    }

    private void loadCoverCheques(final String from, String pageSize) {
        // A first-page load uses the shimmer placeholder; any later page keeps the list and shows
        // the progress overlay.
        if(currentPage==1)
            showContentUI(UI_FLAGS.SHIMMER);
        else
            mProgressBar.setVisibility(View.VISIBLE);
        CoverChequeManager.getCoverChequeServiceCall(context, new ChequeRequest(customerCode, pageSize, from), new ServiceListener() {
            @Override
            public void onSuccess(Object objectResponse) {
                // Cleared before inspecting the response, so an empty or failed result below
                // overrides this content state.
                showContentUI(UI_FLAGS.CONTENT);
                mProgressBar.setVisibility(View.GONE);

                if (objectResponse != null) {
                    CoverChequeResponse response = (CoverChequeResponse) objectResponse;
                    // Only "200" with a non-empty list shows rows; "201" or an empty list shows
                    // the empty view, and anything else shows the server error view.
                    if ("200".equals(response.getStatusCode())) {
                        coverCheques = response.getCoverChequeList();
                        if (coverCheques != null && coverCheques.size() > 0) {
                            rvCoverCheques.setVisibility(View.VISIBLE);
                            // The first item's total page count is used as the limit for
                            // loadNextPage.
                            mTotalPage =coverCheques.get(0).getTotalPages();
                            // The header, layout manager and adapter are created once on page 1.
                            // Pages 2 and on call addRecords on that adapter.
                            if(currentPage==1){
                                tvName.setText(coverCheques.get(0).getCustomerName());
                                tvCode.setText("CustomerCode : "+coverCheques.get(0).getCustomerCode());
                                rvCoverCheques.setHasFixedSize(true);
                                verticalLayout = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                                rvCoverCheques.setLayoutManager(verticalLayout);
                                coverChqAdapter = new CoverChequeAdapter(context, coverCheques);
                                rvCoverCheques.setAdapter(coverChqAdapter);
                            }
                            else
                                coverChqAdapter.addRecords(coverCheques);
                            // Attached after every successful page. It removes itself in
                            // loadMoreItems, so each page adds exactly one listener. With 2 total
                            // pages, the listener added after page 2 moves currentPage to 3, and
                            // loadNextPage then stops because 3 > 2.
                            rvCoverCheques.addOnScrollListener(new ScrollListener(verticalLayout) {
                                @Override
                                protected void loadMoreItems() {
                                    isLoading = true;
                                    currentPage +=1;
                                    // Detached at once so that this listener cannot start a second
                                    // request for the same page.
                                    rvCoverCheques.removeOnScrollListener(this);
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
                // Shows the server error view with a toast; onError below does the same for a lost
                // connection.
                showContentUI(UI_FLAGS.SERVER_ERR);
                mProgressBar.setVisibility(View.GONE);
                shortToast(context, "No records found.Please try again later.");
            }

            @Override
            public void onError() {
                showContentUI(UI_FLAGS.INTERNET_ERR);
                mProgressBar.setVisibility(View.GONE);
                shortToast(context, "No Internet Connection.");
            }
        });
    }

    /**
     * Called with currentPage already incremented. While it is at or below mTotalPage it fetches
     * ten more; otherwise it only hides the overlay.
     */
    private void loadNextPage() {
        isLoading=false;
        if(currentPage<=mTotalPage){
            loadCoverCheques(String.valueOf(currentPage),"10");
        }
        else
            mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Re-finds its views on each call and rebinds the back button to finish(). SHIMMER starts the
     * placeholder and CONTENT stops it, both hiding the no-data view. Any other flag passes
     * through UIUtils.updateErrorUI, and the no-data view is then shown over the stopped
     * placeholder.
     */
    private void showContentUI(UI_FLAGS mUI_FLAG) {
        ShimmerRecyclerView rvCoveredCheques = (ShimmerRecyclerView) findViewById(R.id.rv_cover_cheques);
        View noDataInclude = findViewById(R.id.cl_no_data);
        View noDataBackBtn = findViewById(R.id.btn_no_data_back);
        noDataBackBtn.setOnClickListener(view -> finish());
        if (mUI_FLAG == UI_FLAGS.CONTENT) {
            rvCoveredCheques.hideShimmerAdapter();
            noDataInclude.setVisibility(View.INVISIBLE);
        } else if (mUI_FLAG == UI_FLAGS.SHIMMER) {
            rvCoveredCheques.showShimmerAdapter();
            noDataInclude.setVisibility(View.INVISIBLE);
        } else {
            UIUtils.updateErrorUI(noDataInclude, mUI_FLAG);
            rvCoveredCheques.hideShimmerAdapter();
            noDataInclude.setVisibility(View.VISIBLE);
        }
    }
}
