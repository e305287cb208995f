/*
 * Shows a customer's product spread in a fixed-width dialog and pages in more entries as the list
 * is scrolled. The first page arrives through the fragment arguments along with the customer code.
 * Later pages are fetched with C360ProductSpreadServiceManager and appended through the adapter,
 * which holds the same list. A ScrollListener subclass starts each load, and the fragment detaches
 * it until a successful response re-attaches it, so only one page request runs at a time.
 * currentPage, mTotalPage and isLoading are the paging state that listener reads.
 */
package com.tellazo.whatsup.redwhatsup.threesixty.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.redwhatsup.chequepending.adaptrer.ScrollListener;
import com.tellazo.whatsup.redwhatsup.threesixty.adapter.MyProductSpreadAdapter;
import com.tellazo.whatsup.redwhatsup.threesixty.helper.C360ProductSpreadServiceManager;
import com.tellazo.whatsup.redwhatsup.threesixty.model.ProductSpread;
import com.tellazo.whatsup.redwhatsup.threesixty.model.ProductSpreadResponse;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductSpreadFragment extends AppCompatDialogFragment {

    Context context;
    CommonUtils commonUtils;
    RecyclerView rvList;
    AppCompatTextView tvDismiss;
    ArrayList<ProductSpread> psList;
    MyProductSpreadAdapter psa;
    String customerCode;
    FrameLayout mProgressBar;

    private int mTotalPage;
    private int currentPage = 1; //Variable to keep the current selected page value.
    /**
     * Reported to ScrollListener through isLoading(). It is set when a load starts and cleared in
     * loadNextPage before the request is sent.
     */
    private boolean isLoading = false;
    /**
     * Holds the listener while it is detached for a pending request, and is null while it is
     * attached.
     */
    private RecyclerView.OnScrollListener pageScrollListener;

    public ProductSpreadFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments must be set before creation. "spread_list" holds the first page as an
        // ArrayList, and onViewCreated reads its index 1, so it needs at least two entries. A
        // missing "CustomerCode" becomes an empty string.
        psList = (ArrayList<ProductSpread>) bundle.getSerializable("spread_list");
        customerCode = bundle.getString("CustomerCode", "");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        commonUtils = new CommonUtils(context);
        // A transparent window background lets the inflated layout provide the dialog's visible
        // background.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.fragment_productspread_list, container, false);
        return view;
    }
    @Override
    public void onStart() {
        super.onStart();
        // The dialog is set to 80% of the width UIUtils reports, truncated to int, and its height
        // wraps the content. For example, a width of 1080 gives 864.
        double width = UIUtils.getWidth(getActivity());
        Double cardRatio = 0.80 * width;
        int ratio = (int) (cardRatio * 1.0);
        getDialog().getWindow().setLayout(ratio, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Neither the back button nor a touch outside closes the dialog, so tvDismiss is how the
        // user closes it.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvList = view.findViewById(R.id.rv_list);
        tvDismiss = view.findViewById(R.id.tv_dismiss);
        mProgressBar = view.findViewById(R.id.main_progress);
        rvList.setHasFixedSize(true);
        LinearLayoutManager lm = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvList.setLayoutManager(lm);
        // The adapter receives psList itself, so addRecords later appends into this fragment's
        // list.
        psa = new MyProductSpreadAdapter(getActivity(), psList);
        rvList.setAdapter(psa);
        // The total page count comes from the first item of the initial page (after the empty
        // header entry at 0) and is refreshed from each loaded page.
        mTotalPage = psList.get(1).getTotalPages();

        rvList.addOnScrollListener(new ScrollListener(lm) {
            @Override
            protected void loadMoreItems() {
                // currentPage moves to the page being requested. Since it starts at 1, the first
                // scroll-triggered load asks for page 2.
                isLoading = true;
                currentPage++;
                // Only one page is requested at a time; the listener is re-added once the
                // response arrives.
                pageScrollListener = this;
                rvList.removeOnScrollListener(this); //Remove scroll listener.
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

        //attach click listeners
        tvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void loadNextPage() {
        isLoading = false;
        // Past the last page no request is sent and the listener stays detached, so further
        // scrolling loads nothing.
        if (currentPage <= mTotalPage) {
            // The page number is sent as a string, and the second argument, named totalNo, is
            // fixed at "10".
            loadSpreadInfo(String.valueOf(currentPage), "10");
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    private void restoreScrollListener() {
        if (pageScrollListener != null) {
            rvList.addOnScrollListener(pageScrollListener);
            pageScrollListener = null;
        }
    }

    private List<ProductSpread> getData() {
        List<ProductSpread> psList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            ProductSpread ps = new ProductSpread();
            psList.add(ps);
        }
        return psList;
    }

    // Load Product Spread
    private void loadSpreadInfo(String pageNo, String totalNo) {
        mProgressBar.setVisibility(View.VISIBLE);
        C360ProductSpreadServiceManager.getProductSpread(context, customerCode, totalNo, pageNo, new ServiceListener() {
            @Override
            public void onSuccess(Object result) {
                mProgressBar.setVisibility(View.GONE);
                // The listener is re-attached on every success, including responses with no
                // records, so the next scroll can request the following page.
                restoreScrollListener();
                if (result != null) {
                    ProductSpreadResponse response = (ProductSpreadResponse) result;
                    // Status codes are compared as strings. "200" with entries appends them, "201"
                    // or an empty "200" shows no records, and anything else is reported as a
                    // connection failure.
                    if ("200".equals(response.getStatusCode())) {
                        ArrayList<ProductSpread> list = response.getProductSpreadList();
                        if (list != null && list.size() > 0) {
                            // Each page carries the total page count on its first entry, which
                            // replaces the earlier value.
                            mTotalPage = list.get(0).getTotalPages();
                            psa.addRecords(list);
                        } else {
                            BaseActivity.shortToast(context, "No Records Found!");
                        }
                    } else if ("201".equals(response.getStatusCode())) {
                        BaseActivity.shortToast(context, "No Records Found!");
                    } else
                        BaseActivity.shortToast(context, "Unable to connect to server.");
                } else {
                    BaseActivity.shortToast(context, "Unable to connect to server.");
                }
            }

            @Override
            public void onFailure(Object result) {
                mProgressBar.setVisibility(View.GONE);
                BaseActivity.shortToast(context, "Unable to connect to server.");
            }

            @Override
            public void onError() {
                mProgressBar.setVisibility(View.GONE);
                BaseActivity.shortToast(context, "Please check your internet connection.");
            }
        });
    }

}
