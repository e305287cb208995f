/*
 * Looks up stock rows for one material code page by page and shows them in a RecyclerView with
 * shimmer, content and error states. A code arrives either as the "materialcode" extra or from the
 * search field. searchMaterialCode sends the request, and its reply handler drops stale replies
 * and passes rows to bindRecyclerView. bindRecyclerView builds or extends the adapter and adds a
 * one-shot scroll listener, which advances currentPage and calls loadNextPage to request again
 * until mTotalPage is passed. A separate pair, openBusinessSelection and loadBusiness, fetches
 * business codes and lets one be picked into tvBusiness.
 */
package com.tellazo.whatsup.redwhatsup.stockenquiry.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.redwhatsup.activitylog.helper.BranchServiceManager;
import com.tellazo.whatsup.redwhatsup.activitylog.model.BusinessAccessData;
import com.tellazo.whatsup.redwhatsup.activitylog.model.BusinessAccessResponse;
import com.tellazo.whatsup.redwhatsup.chequepending.adaptrer.ScrollListener;
import com.tellazo.whatsup.redwhatsup.stockenquiry.adapter.StockEnquiryAdapter;
import com.tellazo.whatsup.redwhatsup.stockenquiry.helper.StockEnquiryServiceManager;
import com.tellazo.whatsup.redwhatsup.stockenquiry.model.StockEnquiryResponse;
import com.tellazo.whatsup.redwhatsup.stockenquiry.model.StockItem;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.PreferenceUtils;
import com.tellazo.whatsup.utils.UIUtils;

import java.util.ArrayList;

/**
 * Paged stock lookup for one material code. currentPage starts at 1, goes back to 1 for each new
 * search from the field, and is otherwise bumped only by the scroll listener, so every later
 * search call fetches the page after the last one that was shown.
 */
public class StockEnquiry extends BaseActivity {
    int currentPage = 1;
    /**
     * Total page count read from the first row of the latest non-empty page. loadNextPage stops
     * requesting once currentPage goes past it.
     */
    int mTotalPage;
    /**
     * This is set true and back to false within the same scroll callback, so isLoading() reports
     * true only during that call. Repeat loads are held off by the listener removing itself
     * instead.
     */
    boolean isLoading = false;
    AppCompatEditText edtMaterial;
    AppCompatImageView ivSearch;
    FrameLayout mProgressBar;
    RecyclerView mRecyclerview;
    LinearLayoutManager verticalLayout;
    Context context;
    StockEnquiryAdapter adapter;
    ArrayList<StockItem> temp;
    CommonUtils commonUtils;
    String searchText;
    private String itemCode, userId, brDesc, brCode;
    RelativeLayout rlBusiness;
    private ArrayList<BusinessAccessData> businessList;
    AppCompatTextView tvBusiness;
    AlertDialog businessDialog;
    AppCompatImageView ivBusiness;
    private AlertDialog myDialog;
    /**
     * Flags for openBusinessSelection. OPEN lets it fetch the business list when none is loaded
     * yet. RELOAD marks the call made after such a fetch, so an empty result doesn't start another
     * fetch.
     */
    private static final int OPEN = 1;
    private static final int RELOAD = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_enquiry2);
        context = this;
        commonUtils = new CommonUtils(context);
        // Preferences are loaded before the employee name is read, because that name is later sent
        // as the user id in loadBusiness.
        PreferenceUtils.loadPreferences(context);
        userId = PreferenceUtils.getEmployeeName();
        Bundle bundle = getIntent().getExtras();
        // Without extras every code field becomes empty, so no search starts and the screen waits
        // for input in the search field.
        if (bundle != null) {
            itemCode = bundle.getString("materialcode", "");
            brDesc = bundle.getString("brdesc", "");
            brCode = bundle.getString("brcode", "");
        } else {
            itemCode = "";
            brDesc = "";
            brCode = "";
        }
        toolbar("STOCK ENQUIRY");
        setInitViews();
        // A passed-in code is searched right away. An empty or blank one leaves the screen in its
        // content state until the user searches.
        if (itemCode != null && itemCode.trim().length() > 0) {
            searchMaterialCode(itemCode);
        }
    }

    private void setInitViews() {
        showContentUI(UI_FLAGS.CONTENT);
        edtMaterial = (AppCompatEditText) findViewById(R.id.edt_search_text);
        ivSearch = (AppCompatImageView) findViewById(R.id.iv_search_code);
        // A new search from the field starts over at page 1 and removes the old scroll listeners,
        // so a listener left from the previous code can't advance the new search's page. Blank
        // input is ignored.
        ivSearch.setOnClickListener(v -> {
            String text = edtMaterial.getText() != null ? edtMaterial.getText().toString() : "";
            if (text.trim().length() > 0) {
                itemCode = text.trim();
                currentPage = 1;
                isLoading = false;
                mRecyclerview.clearOnScrollListeners();
                searchMaterialCode(itemCode);
            }
        });
        mRecyclerview = (RecyclerView) findViewById(R.id.rv_stock_enquiry);
        mProgressBar = (FrameLayout) findViewById(R.id.main_progress);
        mProgressBar.setVisibility(View.GONE);
        tvBusiness = findViewById(R.id.tv_business);
    }

    /**
     * Shows the loaded business codes in a list dialog; picking one writes it to tvBusiness and
     * closes the dialog. With no codes loaded, an OPEN call fetches them and loadBusiness calls
     * back here with RELOAD. That RELOAD call does nothing if the list is still empty, so each
     * OPEN call fetches at most once.
     */
    private void openBusinessSelection(int flag) {
        if (businessList != null && businessList.size() > 0) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            View v = LayoutInflater.from(context)
                    .inflate(R.layout.dialog_branch_selection, null, false);
            AppCompatTextView lblBranchTitle = v.findViewById(R.id.lbl_branch_title);
            ListView lvBranch = v.findViewById(R.id.lv_branch);
            ArrayList<String> branch = new ArrayList<>();
            for (BusinessAccessData obj : businessList) {
                branch.add(obj.getBusinessCode());
            }
            ArrayAdapter<String> brAdapter = new ArrayAdapter<>(context,
                    android.R.layout.simple_list_item_1, branch);
            lvBranch.setAdapter(brAdapter);
            lvBranch.setOnItemClickListener((parent, view, position, id) -> {
                tvBusiness.setText(branch.get(position));
                // businessDialog is assigned before show, so by the time an item is tapped it
                // refers to this dialog.
                businessDialog.dismiss();
            });
            dialog.setView(v);
            businessDialog = dialog.create();
            // Taps outside the dialog leave it open.
            businessDialog.setCanceledOnTouchOutside(false);
            businessDialog.show();
        } else if (flag == OPEN) {
            loadBusiness(OPEN);
        }

    }

    private void searchMaterialCode(String itemCode) {
        // Page 1 swaps the list for the shimmer placeholder. Later pages keep the shown rows
        // visible and only show the small progress bar.
        if (currentPage == 1) {
            showContentUI(UI_FLAGS.SHIMMER);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        // The page is captured so the reply can be matched against currentPage when it arrives.
        // The code is sent upper-cased, while the stale check compares the code as typed. For
        // example, "abc" is sent as "ABC" and still matches the field value "abc".
        final int requestPage = currentPage;
        StockEnquiryServiceManager.getStockEnquiry(itemCode.toUpperCase(), "10", currentPage + "", context, new ServiceListener() {
            @Override
            public void onSuccess(Object object) {
                // A reply that no longer matches the current page and material code is ignored.
                if (requestPage != currentPage || !itemCode.equals(StockEnquiry.this.itemCode)) {
                    return;
                }
                commonUtils.dismissProgressDialog();
                mProgressBar.setVisibility(View.GONE);
                if (object != null) {
                    StockEnquiryResponse object1 = (StockEnquiryResponse) object;
                    String statusCode = object1.getStatusCode();
                    String message = object1.getDescription();
                    // "200" carries rows. "201" means no rows: on page 1 it shows the empty state
                    // and clears any old adapter rows. On a later page the shown rows stay, and
                    // nothing more is requested because no scroll listener is added again. Any
                    // other status, or a null reply, shows the server error.
                    if ("200".equalsIgnoreCase(statusCode)) {
                        ArrayList<StockItem> list = object1.getStockEnquiryList();
                        showContentUI(UI_FLAGS.CONTENT);
                        bindRecyclerView(list);
                    } else if ("201".equalsIgnoreCase(statusCode)) {
                        if (currentPage == 1) {
                            showContentUI(UI_FLAGS.EMPTY);
                            if (adapter != null) {
                                adapter.clearRecords();
                            }
                        }
                    } else {
                        showContentUI(UI_FLAGS.SERVER_ERR);
                    }
                } else {
                    showContentUI(UI_FLAGS.SERVER_ERR);
                }
            }

            @Override
            public void onFailure(Object object) {
                // Failure and no-connection replies hide both loaders and replace the whole list
                // with an error state, whatever page was being loaded.
                commonUtils.dismissProgressDialog();
                mProgressBar.setVisibility(View.GONE);
                showContentUI(UI_FLAGS.SERVER_ERR);
            }

            @Override
            public void onError() {
                commonUtils.dismissProgressDialog();
                mProgressBar.setVisibility(View.GONE);
                showContentUI(UI_FLAGS.INTERNET_ERR);
            }
        });
    }

    /**
     * Page 1 builds a new layout manager and adapter around the received list; later pages append
     * to the existing adapter, so they depend on page 1 having set both. Each non-empty page adds
     * a fresh scroll listener that removes itself when it fires, so only one listener at a time
     * waits for the next page. An empty page 1 shows the empty state, while an empty later page
     * leaves the shown rows as they are.
     */
    private void bindRecyclerView(ArrayList<StockItem> list) {
        if (list != null && !list.isEmpty()) {
            showContentUI(UI_FLAGS.CONTENT);
            // Only the first row's total is read. For example, a value of 3 lets pages 2 and 3
            // load after page 1.
            mTotalPage = list.get(0).getTotalPage();
            if (currentPage == 1) {
                mRecyclerview.setHasFixedSize(true);
                verticalLayout = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                mRecyclerview.setLayoutManager(verticalLayout);
                adapter = new StockEnquiryAdapter(context, list);
                mRecyclerview.setAdapter(adapter);
            } else {
                adapter.addRecords(list);
            }
            mRecyclerview.addOnScrollListener(new ScrollListener(verticalLayout) {
                @Override
                protected void loadMoreItems() {
                    isLoading = true;
                    currentPage += 1;
                    mRecyclerview.removeOnScrollListener(this);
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

        } else if (currentPage == 1) {
            showContentUI(UI_FLAGS.EMPTY);
        }
    }

    /**
     * Example with mTotalPage 3: after page 3 the listener raises currentPage to 4, which fails
     * the check. The progress bar is then only hidden, and no listener remains to trigger further
     * loads.
     */
    private void loadNextPage() {
        isLoading = false;
        if (currentPage <= mTotalPage) {
            searchMaterialCode(itemCode);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Views are looked up on every call, so this works even before setInitViews has stored its
     * fields, as it does at the start of that method. The back button on the no-data panel closes
     * the screen. Any flag other than CONTENT or SHIMMER (EMPTY, SERVER_ERR or INTERNET_ERR here)
     * goes through UIUtils.updateErrorUI with the no-stock texts before the panel is shown.
     */
    private void showContentUI(UI_FLAGS ui_flags) {
        // Content UI
        View rvProduct = findViewById(R.id.rv_stock_enquiry);
        View shimmerLinear = findViewById(R.id.shimmer_linear);
        View clNoData = findViewById(R.id.cl_no_data);

        // No data, warning data, network error
        View btnNoDataBack = findViewById(R.id.btn_no_data_back);
        btnNoDataBack.setOnClickListener(v -> finish());

        if (ui_flags == UI_FLAGS.CONTENT) {
            rvProduct.setVisibility(View.VISIBLE);
            shimmerLinear.setVisibility(View.INVISIBLE);
            clNoData.setVisibility(View.INVISIBLE);
        } else if (ui_flags == UI_FLAGS.SHIMMER) {
            rvProduct.setVisibility(View.INVISIBLE);
            shimmerLinear.setVisibility(View.VISIBLE);
            clNoData.setVisibility(View.INVISIBLE);
        } else {
            UIUtils.updateErrorUI(clNoData, ui_flags, "NO STOCK AVAILABLE", "We could not find what you are looking for.\n Try another material code.");
            rvProduct.setVisibility(View.INVISIBLE);
            shimmerLinear.setVisibility(View.INVISIBLE);
            clNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches business codes for userId and brCode while a progress dialog is shown. A "200" reply
     * stores the list and preselects its first code, then with flag OPEN reopens the selection as
     * RELOAD. "201", failure and error only show a toast. Any other status or a null reply just
     * closes the progress dialog.
     */
    private void loadBusiness(int flag) {
        commonUtils.showProgressDialog();
        BranchServiceManager.businessServiceCall(context, userId, brCode, new ServiceListener() {
            @Override
            public void onSuccess(Object object) {
                commonUtils.dismissProgressDialog();
                if (object != null) {
                    BusinessAccessResponse response = (BusinessAccessResponse) object;
                    String statusCode = response.getStatusCode();
                    if ("200".equals(statusCode)) {
                        businessList = response.getData();
                        if (businessList != null && businessList.size() > 0) {
                            tvBusiness.setText(businessList.get(0).getBusinessCode());
                        } else {
                            BaseActivity.shortToast(context, "No Businesses are available.");
                        }
                        if (flag == OPEN)
                            openBusinessSelection(RELOAD);
                    } else if ("201".equals(statusCode)) {
                        BaseActivity.shortToast(context, "No Businesses are available.");
                    }
                }
            }


            @Override
            public void onFailure(Object object) {
                commonUtils.dismissProgressDialog();
                BaseActivity.shortToast(context, "Error connecting to server!");
            }

            @Override
            public void onError() {
                commonUtils.dismissProgressDialog();
                BaseActivity.shortToast(context, "Please check your internet connection.");
            }
        });
    }
}
