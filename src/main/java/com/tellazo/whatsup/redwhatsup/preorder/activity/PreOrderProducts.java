/*
 * Shows a paged list of pre-order products for the account held in the AddressDataModel passed in,
 * with a search mode whose results appear in a second list. Products and search hits are fetched
 * ten per page through PreOrderServiceManager and PreorderSearchManager. Each bound page attaches
 * a ScrollListener that, at the list end, advances the page counter and fetches again; a failed
 * fetch rolls the counter back and re-attaches that listener. Rows ticked in search results are
 * copied into finalSearchItems by saveSearchAndUpdate whenever the search list is left, and pushed
 * into the product adapter. Next merges the product adapter's selected rows with those saved
 * search rows and opens PreOrderConfirm with the model.
 */
package com.tellazo.whatsup.redwhatsup.preorder.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.common.method.GlobalMath;
import com.tellazo.whatsup.redwhatsup.chequepending.adaptrer.ScrollListener;
import com.tellazo.whatsup.redwhatsup.preorder.adapter.PreOrderProductAdapter;
import com.tellazo.whatsup.redwhatsup.preorder.adapter.PreOrderSearchAdapter;
import com.tellazo.whatsup.redwhatsup.preorder.helper.PreOrderServiceManager;
import com.tellazo.whatsup.redwhatsup.preorder.helper.PreorderSearchManager;
import com.tellazo.whatsup.redwhatsup.preorder.model.AddressDataModel;
import com.tellazo.whatsup.redwhatsup.preorder.model.PreOrderItem;
import com.tellazo.whatsup.redwhatsup.preorder.model.PreOrderItemRequest;
import com.tellazo.whatsup.redwhatsup.preorder.model.PreOrderItemResponse;
import com.tellazo.whatsup.redwhatsup.preorder.model.PreOrderSearchItem;
import com.tellazo.whatsup.redwhatsup.preorder.model.PreOrderSearchRequest;
import com.tellazo.whatsup.redwhatsup.preorder.model.PreOrderSearchResponse;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.PreferenceUtils;
import com.tellazo.whatsup.utils.UIUtils;

import java.util.ArrayList;

public class PreOrderProducts extends BaseActivity {
    Context context;
    CommonUtils commonUtils;
    GlobalMath globalMath;

    FrameLayout mProgressBar;
    RecyclerView mRecyclerview, sRecyclerView;
    AddressDataModel addrData;
    PreOrderProductAdapter preOrderAdapter;
    /**
     * preOrderList is replaced by each page the service returns; selectedItems is rebuilt from the
     * product adapter when Next is pressed and then extended by mergeData.
     */
    ArrayList<PreOrderItem> preOrderList, selectedItems;
    Button btnNext, btnPrev;
    SearchView searchView;

    AppCompatEditText edtSearch;
    AppCompatImageView ivClear, ivSearch;

    public LinearLayoutManager verticalLayout;
    LinearLayoutManager llm;
    /**
     * Total page count as reported on the first row of the latest product page; the search
     * counterpart is sTotalPage.
     */
    int mTotalPage;
    /**
     * Flags shared by updateParams and updateProductUI; updateParams only tests for SHOW_SEARCH,
     * so any other value restores the full-width title.
     */
    private final int SHOW_SEARCH = 1;
    private final int SHOW_PRODUCTS = 2;
    private final int CLOSE_SEARCH = 3;
    /**
     * Page numbers are 1-based; page 1 uses the blocking progress dialog and creates a fresh
     * adapter, later pages use the inline bar and append.
     */
    int currentPage = 1;
    int sCurrentPage = 1;
    int sTotalPage;
    private String searchTerm;


    PreOrderSearchAdapter preOrderSearchAdapter;
    /**
     * searchList holds only the latest search page; finalSearchItems accumulates ticked search
     * rows across searches, keyed by trimmed item code; selectedSearchItems is the adapter's
     * ticked set read at each save.
     */
    ArrayList<PreOrderSearchItem> searchList, finalSearchItems, selectedSearchItems;

    /**
     * Answers each ScrollListener's isLoading(); loadMoreItems sets it and loadNextPage or
     * loadNextSearchPage clears it before the request goes out.
     */
    boolean isLoading = false, isSLoading;
    /**
     * The listener that last asked for a page, kept so a failed fetch can attach it again.
     */
    ScrollListener productScrollListener, searchScrollListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_order_products);
        context = this;
        commonUtils = new CommonUtils(context);
        globalMath = new GlobalMath(context);
        showContentUI(UI_FLAGS.CONTENT);
        PreferenceUtils.loadPreferences(context);
        toolbar("CART");
        Bundle mBundle = getIntent().getExtras();
        // Views are looked up before setupSearchView and loadProductList, which both use them.
        setInitviews();
        // addrData must be set before loadProductList, which reads the employee, partner and item
        // group from it; without extras an empty model is used.
        if (mBundle != null) {
            addrData = (AddressDataModel) mBundle.getSerializable("savedata");
        } else {
            addrData = new AddressDataModel();
        }

        setupSearchView();
        loadProductList();
    }

    private void setInitviews() {
        mProgressBar = findViewById(R.id.main_progress);
        mRecyclerview = findViewById(R.id.rv_products);
        btnNext = findViewById(R.id.btn_next);
        btnPrev = findViewById(R.id.btn_prev);
        searchView = findViewById(R.id.sv_search);
        sRecyclerView = findViewById(R.id.rv_search_products);

        btnPrev.setOnClickListener(view -> finish());
        btnNext.setOnClickListener(view -> {
            // Ticks in the visible search list would otherwise not reach the product adapter
            // before its selection is read.
            if (sRecyclerView.getVisibility() == View.VISIBLE) {
                saveSearchAndUpdate();
            }

            // No adapter means no product page was ever bound, and Next then does nothing.
            selectedItems = (preOrderAdapter != null) ? preOrderAdapter.getSelectedItems() : null;
            if (selectedItems != null) {
                mergeData();
                // mergeData has already added saved search rows not ticked in the product list, so
                // the model carries both; the bundle key matches the one read in onCreate.
                addrData.setSelectedItems(selectedItems);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("savedata", addrData);
                Intent mIntent = new Intent(context, PreOrderConfirm.class);
                mIntent.putExtras(mBundle);
                startActivity(mIntent);
            }
        });
    }

    private void setupSearchView() {
        searchView.clearFocus();

        // The inner text field and close button are platform views found by name; getIdentifier
        // returns 0 when a name is unknown and findViewById then gives null, hence the null
        // checks.
        int searchPlateId = getResources().getIdentifier("android:id/search_src_text", null, null);
        EditText searchEditText = searchView.findViewById(searchPlateId);
        if (searchEditText != null) {
            searchEditText.setTextSize(14f);
            searchEditText.setHint("search...");
            searchEditText.setBackground(null);
            searchEditText.invalidate();
        }
        int btnID = getResources().getIdentifier("android:id/search_close_btn", null, null);
        ImageView closeBtn = searchView.findViewById(btnID);
        if (closeBtn != null && searchEditText != null) {
            // With text in the field, a tap only clears it; with an empty field it collapses the
            // search view.
            closeBtn.setOnClickListener(view -> {
                if (searchEditText.getText().toString().isEmpty()) {
                    searchView.setIconified(true);
                } else {
                    Log.i("dbg", "Clear Search Text");
                    searchEditText.setText("");
                }
            });
        }

        // Expanding the search view saves ticks from any shown results, then narrows the title so
        // it sits left of the search view.
        searchView.setOnSearchClickListener(view -> {
            if (sRecyclerView.getVisibility() == View.VISIBLE) {
                saveSearchAndUpdate();
            }
            updateParams(SHOW_SEARCH);
            Log.i("dbg", "Search Click");
        });

        // Closing saves ticked search rows, restores the full-width title and brings back the
        // product list; returning false leaves SearchView's own close handling in place.
        searchView.setOnCloseListener(() -> {
            Log.i("dbg", "Search Close");
            saveSearchAndUpdate();
            updateParams(CLOSE_SEARCH);
            updateProductUI(SHOW_PRODUCTS);
            return false;
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit always restarts at page 1 with the trimmed, upper-cased query, e.g. " tea
                // " becomes "TEA"; unlike the keyboard path it neither rejects an empty term nor
                // saves ticks first.
                sCurrentPage = 1;
                searchTerm = (query != null) ? query.trim().toUpperCase() : "";
                Log.i("dbg", "SearchTerm : " + searchTerm);
                searchProductList();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        if (searchEditText != null) {
            // setOnEditorActionListener replaces any listener the field had, so the keyboard
            // search action is handled here, and returning true consumes it.
            searchEditText.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    sCurrentPage = 1;
                    searchTerm = (v != null) ? v.getText().toString().trim().toUpperCase() : "";
                    if (searchTerm.length() == 0) {
                        Log.i("dbg", "Empty Query Text");
                        shortToast(context, "Enter Search Term!!");
                    }else {
                        Log.i("dbg", "QueryText : " + searchTerm);
                        // Ticks in the current results are saved before the new search replaces
                        // the search adapter on page 1.
                        if (searchList != null && searchList.size() > 0) {
                            Log.i("dbg", "Search Data : " + searchList.size());
                            saveSearchAndUpdate();
                        }
                        searchProductList();
                    }
                }
                return true;
            });
        }
    }

    private void loadProductList() {

        // The first page blocks with a dialog; later pages, started from the scroll listener, only
        // show the inline bar. Each callback dismisses both, since either may be showing.
        if (currentPage == 1) {
            commonUtils.showProgressDialog();
        }else {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        PreOrderItemRequest preOrderRequest = new PreOrderItemRequest();
        preOrderRequest.setUser(addrData.getEmpCode());
        preOrderRequest.setCusn(addrData.getPartnerCodse());
        preOrderRequest.setItemGroup(addrData.getItemGrp());
        preOrderRequest.setFlag("N");
        // Ten records are asked for per page, the same size the search requests use.
        preOrderRequest.setRecordNo("10");
        preOrderRequest.setPageNo(String.valueOf(currentPage));

        PreOrderServiceManager.preOrderItemDetails(context, preOrderRequest, new ServiceListener() {
            @Override
            public void onSuccess(Object obj) {
                commonUtils.dismissProgressDialog();
                mProgressBar.setVisibility(View.GONE);
                if (obj != null) {
                    PreOrderItemResponse responseModel = (PreOrderItemResponse) obj;
                    String statusCode = responseModel.getStatusCode();
                    // Status "200" with rows binds the page; "200" with no rows or "201" shows the
                    // empty screen; anything else counts as a failed fetch.
                    if ("200".equals(statusCode)) {
                        // The field is replaced by this page's rows only.
                        preOrderList = responseModel.getPreOrderItemList();
                        if (preOrderList != null && preOrderList.size() > 0) {
                            bindRecyclerView(preOrderList);
                        }else {
                            showContentUI(UI_FLAGS.EMPTY);
                        }
                    }else if ("201".equals(statusCode)) {
                        showContentUI(UI_FLAGS.EMPTY);
                    }else {
                        shortToast(context, "Unable to connect to server.");
                        restoreProductPaging();
                    }

                }else {
                    shortToast(context, "Unable to connect to server.");
                    restoreProductPaging();
                }
            }

            @Override
            public void onFailure(Object err) {
                commonUtils.dismissProgressDialog();
                mProgressBar.setVisibility(View.GONE);
                shortToast(context, "Unable to connect to server.");
                restoreProductPaging();
            }

            @Override
            public void onError() {
                commonUtils.dismissProgressDialog();
                mProgressBar.setVisibility(View.GONE);
                shortToast(context, "Please check your internet connection.");
                restoreProductPaging();
            }
        });
    }

    /**
     * Undoes the increment made in loadMoreItems, e.g. a failed page 3 sets currentPage back to 2
     * and re-attaches the stored listener, so reaching the list end requests page 3 again. On page
     * 1 no listener has been stored, so nothing changes.
     */
    private void restoreProductPaging() {
        if (currentPage > 1 && productScrollListener != null) {
            currentPage--;
            mRecyclerview.addOnScrollListener(productScrollListener);
        }
    }

    private void searchProductList() {

        // The request carries the model's search group, the current term, the page number and a
        // page size of ten.
        PreOrderSearchRequest searchRequest = new PreOrderSearchRequest(addrData.getSearchGroup(), searchTerm, String.valueOf(sCurrentPage), "10");
        if (sCurrentPage == 1) {
            commonUtils.showProgressDialog();
        }else {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        PreorderSearchManager.productSearchServiceCall(context, searchRequest, new ServiceListener() {
            @Override
            public void onSuccess(Object obj) {
                commonUtils.dismissProgressDialog();
                mProgressBar.setVisibility(View.GONE);
                if (obj != null) {
                    PreOrderSearchResponse responseModel = (PreOrderSearchResponse) obj;
                    String statusCode = responseModel.getStatusCode();
                    // Only "200" shows the search list; "201", other codes and a null response
                    // leave the current view and do not roll the page counter back.
                    if ("200".equals(statusCode)) {
                        searchList = responseModel.getPreOrderSearchItems();
                        // An empty result becomes an empty list; bindSearchView then returns
                        // early, so the search list is made visible but its adapter is left
                        // unchanged.
                        if (searchList == null || searchList.size() <= 0) {
                            searchList = new ArrayList<>();
                            shortToast(context, "No Records for this search. Try another search term.");
                        }
                        updateProductUI(SHOW_SEARCH);
                        bindSearchView(searchList);

                    }else if ("201".equals(statusCode)) {
                        shortToast(context, "No Records for this search. Try another search term.");
                    }else {
                        shortToast(context, "Unable to connect to server.");
                    }

                }else {
                    shortToast(context, "Unable to connect to server.");
                }
            }

            @Override
            public void onFailure(Object err) {
                commonUtils.dismissProgressDialog();
                mProgressBar.setVisibility(View.GONE);
                shortToast(context, "Unable to connect to server.");
                restoreSearchPaging();
            }

            @Override
            public void onError() {
                commonUtils.dismissProgressDialog();
                mProgressBar.setVisibility(View.GONE);
                shortToast(context, "Please check your internet connection.");
                restoreSearchPaging();
            }

        });
    }

    /**
     * Search counterpart of restoreProductPaging, run only from the failure and error callbacks.
     */
    private void restoreSearchPaging() {
        if (sCurrentPage > 1 && searchScrollListener != null) {
            sCurrentPage--;
            sRecyclerView.addOnScrollListener(searchScrollListener);
        }
    }

    /**
     * Binds one product page: page 1 builds the layout manager and adapter, later pages hand the
     * rows to the existing adapter.
     */
    private void bindRecyclerView(ArrayList<PreOrderItem> preOrderList) {

        if (preOrderList == null || preOrderList.isEmpty()) {
            if (currentPage == 1) {
                shortToast(context, "No Records Found!");
            }
            return;
        }
        // Every row is taken to carry the same total-page value, so the first row's is read.
        mTotalPage = preOrderList.get(0).getTotalPageAsInt();
        if (currentPage == 1) {
            mRecyclerview.setHasFixedSize(true);
            verticalLayout = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            mRecyclerview.setLayoutManager(verticalLayout);
            preOrderAdapter = new PreOrderProductAdapter(context, preOrderList);
            mRecyclerview.setAdapter(preOrderAdapter);
        }else {
            // The adapter also receives the saved search rows with the new page; the position it
            // returns is scrolled to.
            int c = preOrderAdapter.addRecords(preOrderList, finalSearchItems);
            mRecyclerview.scrollToPosition(c);
        }

        // The listener that requested this page removed itself in loadMoreItems, so this new one
        // takes its place and watches for the next page end.
        mRecyclerview.addOnScrollListener(new ScrollListener(verticalLayout) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage++;
                // Detaching stops further scroll callbacks from asking for the same page while the
                // request runs; the reference is kept for the failure path.
                mRecyclerview.removeOnScrollListener(this);
                productScrollListener = this;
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

    /**
     * Same paging scheme as bindRecyclerView, applied to the search list with its own counters and
     * layout manager llm.
     */
    private void bindSearchView(ArrayList<PreOrderSearchItem> searchList) {

        if (searchList == null || searchList.isEmpty()) {
            if (sCurrentPage == 1) {
                shortToast(context, "No Records Found!");
            }
            return;
        }
        sTotalPage = searchList.get(0).getTotalPageAsInt();
        if (sCurrentPage == 1) {
            sRecyclerView.setHasFixedSize(true);
            llm = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            sRecyclerView.setLayoutManager(llm);
            preOrderSearchAdapter = new PreOrderSearchAdapter(context, searchList);
            sRecyclerView.setAdapter(preOrderSearchAdapter);
        }else {
            int c = preOrderSearchAdapter.addRecords(searchList);
            sRecyclerView.scrollToPosition(c);
        }

        sRecyclerView.addOnScrollListener(new ScrollListener(llm) {
            @Override
            protected void loadMoreItems() {
                isSLoading = true;
                sCurrentPage++;
                sRecyclerView.removeOnScrollListener(this);
                searchScrollListener = this;
                mProgressBar.setVisibility(View.VISIBLE);
                loadNextSearchPage();
            }

            @Override
            public int getTotalPageCount() {
                return sTotalPage;
            }

            @Override
            public boolean isLoading() {
                return isSLoading;
            }
        });
    }

    /**
     * Stops once the counter passes the total: with mTotalPage 4, a scroll that raises currentPage
     * to 5 only hides the bar, and no listener is re-attached, so paging ends.
     */
    private void loadNextPage() {
        isLoading = false;
        if (currentPage <= mTotalPage) {
            loadProductList();
        }else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Search counterpart of loadNextPage, checked against sTotalPage.
     */
    private void loadNextSearchPage() {
        isSLoading = false;
        if (sCurrentPage <= sTotalPage) {
            searchProductList();
        }else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Views are looked up on every call, so this works before setInitviews has run, as it does in
     * onCreate.
     */
    private void showContentUI(UI_FLAGS uiFlags) {
        View rlContent = findViewById(R.id.rl_content);
        View rlShimmer = findViewById(R.id.shimmer_linear);
        View noData = findViewById(R.id.cl_no_data);
        View btnBack = findViewById(R.id.btn_no_data_back);

        btnBack.setOnClickListener(v -> finish());
        // INVISIBLE keeps each hidden view's layout space; the SHIMMER case hides both the content
        // and the empty view.
        if (uiFlags == UI_FLAGS.CONTENT) {
            rlContent.setVisibility(View.VISIBLE);
            noData.setVisibility(View.INVISIBLE);
        } else if (uiFlags == UI_FLAGS.SHIMMER) {
            rlContent.setVisibility(View.INVISIBLE);
            noData.setVisibility(View.INVISIBLE);
        } else if (uiFlags == UI_FLAGS.EMPTY || uiFlags == UI_FLAGS.INTERNET_ERR) {
            // EMPTY and INTERNET_ERR both show the same no-data message through UIUtils.
            UIUtils.updateErrorUI(noData, uiFlags, "", "There is no data available.\nPlease try another business.");
            rlContent.setVisibility(View.INVISIBLE);
            noData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fresh match-parent params replace the title's old ones each time, so a rule added for
     * SHOW_SEARCH is dropped again by any other flag.
     */
    private void updateParams(int showFlag) {
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        View tvTitle = findViewById(R.id.toolbar_title);
        if (showFlag == SHOW_SEARCH) {
            rlp.addRule(RelativeLayout.LEFT_OF, R.id.sv_search);
        }
        tvTitle.setLayoutParams(rlp);
        tvTitle.invalidate();
    }

    /**
     * GONE takes the hidden list out of the layout, so only one of the two lists is visible at a
     * time.
     */
    private void updateProductUI(int uiFlag) {
        if (uiFlag == SHOW_PRODUCTS) {
            mRecyclerview.setVisibility(View.VISIBLE);
            sRecyclerView.setVisibility(View.GONE);
        } else if (uiFlag == SHOW_SEARCH) {
            mRecyclerview.setVisibility(View.GONE);
            sRecyclerView.setVisibility(View.VISIBLE);
        } else if (uiFlag == CLOSE_SEARCH) {
            // Saves ticked search rows before switching back; saveSearchAndUpdate returns 0 or -1,
            // which reach the first and the last log branch.
            int result = saveSearchAndUpdate();
            if (result == 0) {
                Log.i("dbg", "Items Saved and updated");
            } else if (result == 1) {
                Log.i("dbg", "Items Saved but updated failed");
            } else if (result == 2) {
                Log.i("dbg", "Unable to save items");
            } else {
                Log.i("dbg", "No items to save");
            }
            mRecyclerview.setVisibility(View.VISIBLE);
            sRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Drops the saved rows that were unticked since, then copies the ticked rows of the search
     * adapter into finalSearchItems and pushes them into the product adapter. It returns only 0
     * (something was saved) or -1 (nothing was selected, or the search adapter was never created). The progress dialog is shown and dismissed on the same
     * thread, around synchronous work only.
     */
    private int saveSearchAndUpdate() {

        commonUtils.showProgressDialog("Updating Product Info...");

        if (preOrderSearchAdapter != null) {
            selectedSearchItems = preOrderSearchAdapter.getSelectedItems();
        }else {
            selectedSearchItems = new ArrayList<>();
        }

        int result = -1;

        // A saved item unticked since (its search row, the same object, no longer holds both a
        // price and a quantity) leaves the saved list, and its product row takes the cleared
        // values.
        if (finalSearchItems != null) {
            // Collected first and removed afterwards, since removing from finalSearchItems inside
            // its own for-each loop would throw ConcurrentModificationException.
            ArrayList<PreOrderSearchItem> unticked = new ArrayList<>();
            for (PreOrderSearchItem item : finalSearchItems) {
                if (item.getRetailPrice() <= 0 || item.getQuantity() <= 0) {
                    unticked.add(item);
                }
            }
            finalSearchItems.removeAll(unticked);
            if (preOrderAdapter != null) {
                preOrderAdapter.updateProductList(unticked);
            }
        }

        // All of finalSearchItems, not just the new ticks, is pushed, so the product adapter gets
        // every saved row's current price and quantity.
        if (selectedSearchItems != null && selectedSearchItems.size() > 0) {
            updateFinalSearchList(selectedSearchItems);
            if (preOrderAdapter != null) {
                preOrderAdapter.updateProductList(finalSearchItems);
            }
            result = 0;
        }

        commonUtils.dismissProgressDialog();
        return result;
    }

    /**
     * Merges ticked rows into finalSearchItems by trimmed item code: a match has its price,
     * quantity and total overwritten, otherwise the row is appended. E.g. saved {A qty 2} plus
     * ticks {A qty 5, B qty 1} gives {A qty 5, B qty 1}. The return value is always -1 and the
     * caller ignores it.
     */
    private int updateFinalSearchList(ArrayList<PreOrderSearchItem> tempItems) {

        if (finalSearchItems == null) {
            finalSearchItems = new ArrayList<>();
        }

        // An empty list takes all rows at once without matching.
        if (finalSearchItems.size() == 0) {
            finalSearchItems.addAll(tempItems);
        }else {
            for (int i=0; i<tempItems.size(); i++) {
                boolean isFound = false;
                for (int j=0; j<finalSearchItems.size(); j++) {
                    if (tempItems.get(i).getItemCode().trim().equals(finalSearchItems.get(j).getItemCode().trim())) {
                        finalSearchItems.get(j).setRetailPrice(tempItems.get(i).getRetailPrice());
                        finalSearchItems.get(j).setQuantity(tempItems.get(i).getQuantity());
                        finalSearchItems.get(j).setTotalAmount(tempItems.get(i).getTotalAmount());
                        isFound = true;
                        break;
                    }
                }
                if (!isFound) {
                    finalSearchItems.add(tempItems.get(i));
                }
            }
        }

        return -1;
    }

    /**
     * Adds to the product adapter's ticked rows each saved search row whose trimmed item code is
     * not already among them, wrapped as a new PreOrderItem. Needs preOrderAdapter to be non-null,
     * which the Next handler checks first.
     */
    private void mergeData() {
        selectedItems = preOrderAdapter.getSelectedItems();

        // No search selections saved yet
        if (finalSearchItems != null) {
            for (int i=0; i<finalSearchItems.size(); i++) {
                boolean isFound = false;
                for (int j=0; j<selectedItems.size(); j++) {
                    if (finalSearchItems.get(i).getItemCode().trim().equals(selectedItems.get(j).getItemCode().trim())) {
                        isFound = true;
                        break;
                    }
                }
                if (!isFound) {
                    PreOrderItem temp = new PreOrderItem(finalSearchItems.get(i));
                    selectedItems.add(temp);
                }
            }
        }

        // Logs the merged list as JSON through Gson.
        Log.i("dbg", "Merged Items : " + new Gson().toJson(selectedItems));
    }
}
