/*
 * Android screen that searches items by text within a chosen business and shows the results page
 * by page in a RecyclerView. On create it reads the branch extras and loads the user's businesses,
 * preselecting the first one as selectedGroup. A search sends selectedGroup, the text, currentPage
 * and a page size of 10. Page 1 shows a blocking dialog and builds a fresh adapter. Later pages
 * come from a scroll listener that advances currentPage, removes itself and calls loadNextPage,
 * and restorePaging undoes this when a page fails. A reply is dropped if currentPage or searchText
 * has changed since its request was sent.
 */
package com.tellazo.whatsup.redwhatsup.stockenquiry.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.tellazo.whatsup.common.listener.PopupOkCancel;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.redwhatsup.activitylog.helper.BranchServiceManager;
import com.tellazo.whatsup.redwhatsup.activitylog.model.BusinessAccessData;
import com.tellazo.whatsup.redwhatsup.activitylog.model.BusinessAccessResponse;
import com.tellazo.whatsup.redwhatsup.chequepending.adaptrer.ScrollListener;
import com.tellazo.whatsup.redwhatsup.preorder.helper.PreorderSearchManager;
import com.tellazo.whatsup.redwhatsup.preorder.model.AddressDataModel;
import com.tellazo.whatsup.redwhatsup.preorder.model.PreOrderSearchItem;
import com.tellazo.whatsup.redwhatsup.preorder.model.PreOrderSearchRequest;
import com.tellazo.whatsup.redwhatsup.preorder.model.PreOrderSearchResponse;
import com.tellazo.whatsup.redwhatsup.stockenquiry.adapter.StockEnquiryAdapter;
import com.tellazo.whatsup.redwhatsup.stockenquiry.adapter.StockItemAdapter;
import com.tellazo.whatsup.redwhatsup.stockenquiry.model.StockItem;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.PreferenceUtils;
import com.tellazo.whatsup.utils.UIUtils;

import java.util.ArrayList;

public class ItemSearchActivity extends BaseActivity {

    AppCompatEditText edtMaterial;
    AppCompatImageView ivSearch;
    RecyclerView mRecyclerview;
    String selectedGroup;
    StockItemAdapter stockItemAdapter;
    CommonUtils commonUtils;
    Context context;
    ArrayList<StockItem> temp;
    private String userId;
    StockEnquiryAdapter adapter;
    LinearLayoutManager verticalLayout;
    FrameLayout mProgressBar;
    /**
     * Total page count read from the first item of the latest page; loadNextPage makes no request
     * once currentPage is past it.
     */
    int mTotalPage;
    /**
     * Page number to request, counted from 1. Each new search resets it to 1 and the scroll
     * listener advances it.
     */
    int currentPage = 1;
    boolean isLoading = false;
    /**
     * The scroll listener that was detached while a next page loads; restorePaging attaches it
     * again if that page fails.
     */
    private ScrollListener mRemovedScrollListener;
    AddressDataModel addrData;
    ArrayList<PreOrderSearchItem> searchList;
    /**
     * Query of the current search. Each reply compares its own query with this value and discards
     * itself if they differ.
     */
    String searchText;
    /**
     * OPEN marks a chooser request made by the user. RELOAD only loads the data or reopens the
     * chooser after a load, and never starts a further load.
     */
    private static final int OPEN = 1,RELOAD = 2;
    private String brCode, brDesc;
    private ArrayList<BusinessAccessData> businessList;
    AppCompatTextView tvBusiness;
    AppCompatImageView ivBusiness;
    AlertDialog businessDialog;
    RelativeLayout rlBusiness;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_search);
        context = this;
        commonUtils = new CommonUtils(context);
        // Preferences must be loaded before the employee name is read; that name is sent as the
        // user id to the business service.
        PreferenceUtils.loadPreferences(context);
        userId = PreferenceUtils.getEmployeeName();
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            brCode = bundle.getString("brcode", "");
            brDesc = bundle.getString("brdesc", "");
        }
        toolbar("ITEM SEARCH");
        setInitViews();
        // RELOAD loads the list and preselects the first business without opening the chooser.
        loadBusiness(RELOAD);
    }

    private void setInitViews() {
        showContentUI(UI_FLAGS.CONTENT);
        edtMaterial = findViewById(R.id.edt_search_text);
        ivSearch = findViewById(R.id.iv_search_code);
        mRecyclerview = findViewById(R.id.rv_stock_enquiry);
        mProgressBar = findViewById(R.id.main_progress);
        tvBusiness = findViewById(R.id.tv_business);
        ivBusiness = findViewById(R.id.iv_business);
        rlBusiness = findViewById(R.id.rl_business);
        // The inline progress bar is used only for later pages, so it starts hidden.
        mProgressBar.setVisibility(View.GONE);

        // All three business views open the chooser. When no businesses are held yet, they load
        // them first.
        ivBusiness.setOnClickListener(view -> openBusinessSelection(OPEN));
        tvBusiness.setOnClickListener(view -> openBusinessSelection(OPEN));
        rlBusiness.setOnClickListener(view -> openBusinessSelection(OPEN));


        // Blank or whitespace-only text is ignored without a message. A new search resets to page
        // 1 and empties the shown list before it sends the request.
        ivSearch.setOnClickListener(view -> {
            String value = edtMaterial.getText().toString().trim();
            if (!value.isEmpty()) {
                hideKeyboard(ItemSearchActivity.this);
                currentPage = 1;
                if(stockItemAdapter!=null) {
                    stockItemAdapter.clearRecords();
                }
                // searchText must be set before the call, so that replies to earlier queries fail
                // the equality check in onSuccess.
                searchText=value;
                searchProductList(value);
            }
        });

        // Repeats the button's logic for the keyboard search action, but hides the keyboard even
        // when the text is blank. Only IME_ACTION_SEARCH is consumed; other actions return false.
        edtMaterial.setOnEditorActionListener((textView, i, keyEvent) -> {
                    if (i == EditorInfo.IME_ACTION_SEARCH) {
                        hideKeyboard(ItemSearchActivity.this);
                        String value = edtMaterial.getText().toString().trim();
                        if (!value.isEmpty()) {
                            currentPage = 1;
                            if(stockItemAdapter!=null) {
                                stockItemAdapter.clearRecords();
                            }
                            searchText=value;
                            searchProductList(value);
                        }
                        return true;
                    }
                    return false;
                }
        );
    }

    private void searchProductList(String value) {
        if (value != null && value.trim().length() > 0) {
            PreOrderSearchRequest searchRequest = new PreOrderSearchRequest(selectedGroup, value, String.valueOf(currentPage), "10");
            // First page uses the blocking dialog, later pages the inline progress bar
            if(currentPage==1) {
                commonUtils.showProgressDialog();
            }else{
                mProgressBar.setVisibility(View.VISIBLE);
            }
            // Copied into a final local so the callback knows which page this reply belongs to.
            final int requestPage = currentPage;
            PreorderSearchManager.productSearchServiceCall(context, searchRequest, new ServiceListener() {
                @Override
                public void onSuccess(Object obj) {
                    // A reply that no longer matches the current page and query is ignored.
                    if (requestPage != currentPage || !value.equals(searchText)) {
                        return;
                    }
                    commonUtils.dismissProgressDialog();
                    mProgressBar.setVisibility(View.GONE);
                    if(obj != null) {
                        PreOrderSearchResponse object = (PreOrderSearchResponse) obj;
                        String code = object.getStatusCode();
                        // With "200", a non-empty list is bound. An empty list shows the
                        // no-records popup, but only on page 1.
                        if("200".equals(code)) {
                            searchList = object.getPreOrderSearchItems();

                            if (searchList != null && searchList.size() > 0) {
                                if(currentPage==1) {
                                    showContentUI(UI_FLAGS.CONTENT);
                                }
                                bindSearchView(searchList);
                            } else {
                                if(currentPage==1) {
                                    showPopUp();
                                }
                            }
                        }else if("201".equals(code)) {
                            if(currentPage==1) {
                                showPopUp();
                            }
                        }else{
                            // Any other code swaps the list for the server-error view on page 1;
                            // a later page is put back so that it can be asked for again.
                            if(currentPage==1) {
                                showContentUI(UI_FLAGS.SERVER_ERR);
                            }else{
                                restorePaging();
                            }
                        }
                    }else{
                        // A null reply is handled like an unknown status code.
                        if(currentPage==1) {
                            showContentUI(UI_FLAGS.SERVER_ERR);
                        }else{
                            restorePaging();
                        }
                    }
                }

                @Override
                public void onFailure(Object obj) {
                    // Both failure paths hide the progress indicators and call restorePaging. On
                    // page 1 restorePaging does nothing, so the current view stays as it was.
                    commonUtils.dismissProgressDialog();
                    mProgressBar.setVisibility(View.GONE);
                    shortToast(context,"Unable to connect to server.");
                    restorePaging();
                }

                @Override
                public void onError() {
                    commonUtils.dismissProgressDialog();
                    mProgressBar.setVisibility(View.GONE);
                    shortToast(context,"Please check your internet connection.");
                    restorePaging();
                }
            });
        } else {
            shortToast(context,"Enter Material Code to search!!");
        }
    }
    private void openBusinessSelection(int requestCode) {
        if (businessList != null && businessList.size() > 0) {

            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // A new dialog is built each time the chooser opens.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_branch_selection, null, false);
            AppCompatTextView lblTitle = (AppCompatTextView) view.findViewById(R.id.lbl_branch_title);
            lblTitle.setText("CHOOSE BUSINESS");
            ListView lvShop = view.findViewById(R.id.lv_branch);
            // Labels are the business descriptions in list order, so a clicked position indexes
            // businessList directly.
            ArrayList<String> tempList = new ArrayList<>();
            for (BusinessAccessData shopData : businessList) {
                tempList.add(shopData.getBusinessDesc());
            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, tempList);
            lvShop.setAdapter(dataAdapter);
            lvShop.setOnItemClickListener((parent, view1, position, id) -> {
                // The business code, not the description, becomes selectedGroup and the label
                // text. It affects only searches made after the choice.
                String code = businessList.get(position).getBusinessCode();
                selectedGroup = code;
                tvBusiness.setText(code);
                businessDialog.dismiss();
            });
            builder.setView(view);
            businessDialog = builder.create();
            // Touching outside does not close the chooser; it closes only when an item is picked
            // or by the back key.
            businessDialog.setCanceledOnTouchOutside(false);
            businessDialog.show();
        } else {
            // Fetch the businesses first; only retried once to avoid a reload loop
            if (requestCode == OPEN) {
                loadBusiness(OPEN);
            }
        }
    }
    private void bindSearchView(ArrayList<PreOrderSearchItem> list) {
        if(list != null && !list.isEmpty()){
            // Each item is expected to carry the same total page count, so the first item's value
            // is read. For example, a value of 3 lets scrolling load pages 2 and 3.
            mTotalPage = list.get(0).getTotalPageAsInt();
            // Page 1 creates a new layout manager and adapter, which replaces any earlier results.
            if(currentPage==1) {
                mRecyclerview.setHasFixedSize(true);
                verticalLayout = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                mRecyclerview.setLayoutManager(verticalLayout);
                stockItemAdapter = new StockItemAdapter(context, list);
                mRecyclerview.setAdapter(stockItemAdapter);
            }else{
                // Later pages are appended, and the list scrolls to the position that addRecords
                // returns.
                mRecyclerview.scrollToPosition(stockItemAdapter.addRecords(list));
            }
            // A fresh listener is attached after each page is bound. This replaces the one that
            // loadMoreItems detached.
            mRecyclerview.addOnScrollListener(new ScrollListener(verticalLayout) {
                @Override
                protected void loadMoreItems() {
                    isLoading = true;
                    // The page is advanced before the request. If the request fails, this
                    // listener is put back and the page is asked for again on the next scroll.
                    currentPage++;
                    mRecyclerview.removeOnScrollListener(this);
                    // Kept so that restorePaging can attach this same listener again.
                    mRemovedScrollListener = this;
                    mProgressBar.setVisibility(View.VISIBLE);
                    ItemSearchActivity.this.loadNextPage();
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
            if(currentPage==1) {
                shortToast(context, "No Records Found!");
            }
        }
    }

    private void restorePaging() {
        // Only later pages are rolled back. For example, if page 3 fails, currentPage goes back to
        // 2 and the listener is attached again, so the next scroll asks for page 3 again.
        if (currentPage > 1) {
            currentPage -= 1;
            mRecyclerview.addOnScrollListener(mRemovedScrollListener);
        }
    }

    private void loadNextPage() {
        // isLoading is cleared before the request. While the request runs, loading is prevented by
        // the detached listener, not by this flag.
        isLoading = false;
        // For example, with mTotalPage 3, a currentPage of 4 is never requested; only the progress
        // bar is hidden and no listener is attached again.
        if(currentPage<=mTotalPage){
            searchProductList(searchText);
        }else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    private void showContentUI(UI_FLAGS flag) {
        // The views are looked up on each call. The back button on the no-data view closes the
        // screen.
        View mRecyclerView = findViewById(R.id.rv_stock_enquiry);
        View Shimmer = findViewById(R.id.shimmer_linear);
        View nodata = findViewById(R.id.cl_no_data);
        findViewById(R.id.btn_no_data_back).setOnClickListener(v -> finish());

        if (flag == UI_FLAGS.CONTENT) {
            mRecyclerView.setVisibility(View.VISIBLE);
            Shimmer.setVisibility(View.INVISIBLE);
            nodata.setVisibility(View.INVISIBLE);
        } else if (flag == UI_FLAGS.SHIMMER) {
            mRecyclerView.setVisibility(View.INVISIBLE);
            Shimmer.setVisibility(View.VISIBLE);
            nodata.setVisibility(View.INVISIBLE);
        } else {
            // Any flag other than CONTENT or SHIMMER shows the error view, which UIUtils fills in
            // for that flag.
            UIUtils.updateErrorUI(nodata, flag);
            mRecyclerView.setVisibility(View.INVISIBLE);
            Shimmer.setVisibility(View.INVISIBLE);
            nodata.setVisibility(View.VISIBLE);
        }
    }
    private AlertDialog myDialog;
    private void showPopUp() {
        // Content array passed to getAlertDialog with type 4. Slot 1 holds the no-records message,
        // slot 2 the text "OK", and slots 0 and 3 are null.
        String[] dialog_content = new String[4];
        dialog_content[0] = null;
        dialog_content[1] = getResources().getString(R.string.mc_src_err_msg);
        dialog_content[2] =  "OK";
        dialog_content[3] = null;
        myDialog = getAlertDialog(context, 4, dialog_content, false, new PopupOkCancel() {
            @Override
            public void okButtonPressed() {
                // OK clears the search text and the shown rows. currentPage stays as it is until
                // the next search resets it.
                myDialog.dismiss();
                edtMaterial.setText("");
                if(stockItemAdapter!=null) {
                    stockItemAdapter.clearRecords();
                }
            }
            @Override
            public void cancelButtonPressed() {

            }
        });
        myDialog.show();
    }
    private void loadBusiness(int requestCode) {
        // The blocking dialog is dismissed in each callback. A reply with another status code, or
        // a null reply, ends without a message.
        commonUtils.showProgressDialog();
        BranchServiceManager.businessServiceCall(context, userId,brCode,new ServiceListener() {
            @Override
            public void onSuccess(Object obj) {
                commonUtils.dismissProgressDialog();
                if (obj != null) {
                    BusinessAccessResponse response = (BusinessAccessResponse) obj;
                    String statusCode = response.getStatusCode();
                    if ("200".equals(statusCode)) {
                        // A "200" reply replaces businessList and preselects its first entry,
                        // which overrides any business the user picked before.
                        businessList = response.getData();
                        if (businessList != null && businessList.size() > 0) {
                            selectedGroup = businessList.get(0).getBusinessCode();
                            tvBusiness.setText(selectedGroup);
                        } else {
                            shortToast(context, "No Businesses are available.");
                        }
                        // After a load the user asked for, the chooser is reopened with RELOAD, so
                        // an empty result does not start yet another load.
                        if(requestCode == OPEN) {
                            openBusinessSelection(RELOAD);
                        }
                    } else if ("201".equals(statusCode)) {
                        shortToast(context, "No Businesses are available.");
                    }
                }
            }
            @Override
            public void onFailure(Object obj) {
                commonUtils.dismissProgressDialog();
                shortToast(context,"Unable to connect to server.");
            }
            @Override
            public void onError() {
                commonUtils.dismissProgressDialog();
                shortToast(context,"Please check your internet connection.");
            }
        });
    }

}
