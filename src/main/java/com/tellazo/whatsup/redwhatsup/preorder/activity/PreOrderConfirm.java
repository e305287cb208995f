/*
 * Final review step of a pre-order: it shows two addresses and the chosen items carried in an
 * AddressDataModel, then submits the order when the button is tapped. onCreate reads that model
 * from the intent's "savedata" extra, finds the views, then fills them, in that order. A tap
 * builds a PreOrderInsertRequest with one line per selected item and sends it through
 * PreOrderInsertServiceManager under a progress dialog. Every callback closes the progress dialog
 * and then shows a result dialog or a toast. OK on a successful result returns to Dashboard in a
 * fresh task. The addrData and ad fields are shared across all of these steps.
 */
package com.tellazo.whatsup.redwhatsup.preorder.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.common.method.GlobalMath;
import com.tellazo.whatsup.redwhatsup.dashboard.activity.Dashboard;
import com.tellazo.whatsup.redwhatsup.preorder.adapter.PreOrderConfirmAdapter;
import com.tellazo.whatsup.redwhatsup.preorder.helper.PreOrderInsertServiceManager;
import com.tellazo.whatsup.redwhatsup.preorder.model.AddressDataModel;
import com.tellazo.whatsup.redwhatsup.preorder.model.DeliveryAddressItem;
import com.tellazo.whatsup.redwhatsup.preorder.model.PreOrderInsertRequest;
import com.tellazo.whatsup.redwhatsup.preorder.model.PreOrderInsertResponse;
import com.tellazo.whatsup.redwhatsup.preorder.model.PreOrderItem;
import com.tellazo.whatsup.redwhatsup.preorder.model.PreOrderRequestItem;
import com.tellazo.whatsup.redwhatsup.preorder.model.PreOrderResponseItem;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.PreferenceUtils;
import com.tellazo.whatsup.utils.UIUtils;

import java.util.ArrayList;

public class PreOrderConfirm extends BaseActivity {
    Context context;

    AppCompatTextView addr11,addr12,addr13,addr14,addr21,addr22,addr23,addr24;
    RecyclerView rvSelected;
    Button btnOrder;

    /**
     * Filled from the "savedata" extra in onCreate. setData, getInsertRequest and getItemList all
     * dereference it, so the screen needs that extra to be present.
     */
    AddressDataModel addrData;
    CommonUtils commonUtils;
    private Dialog mDialog;
    private GlobalMath globalMath;

    /**
     * Result codes passed to the int showMessage overload to choose the success or failure layout.
     */
    public final int SUCCESS = 0;
    public final int FAIL = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pre_order_confirm);
        context = this;
        PreferenceUtils.loadPreferences(context);
        commonUtils = new CommonUtils(context);
        globalMath = new GlobalMath(context);
        toolbar("CONFIRMATION");

        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            addrData = (AddressDataModel) bundle.getSerializable("savedata");

        }
        // setInitViews must run before setData, which writes into the views it looks up.
        setInitViews();
        setData();

    }
    /**
     * The result dialog currently shown. Each showMessage call replaces it, and the OK handler
     * dismisses whatever it holds at click time.
     */
    AlertDialog ad;

    private void setInitViews() {

        addr11 = findViewById(R.id.addr11);
        addr12 = findViewById(R.id.addr12);
        addr13 = findViewById(R.id.addr13);
        addr14 = findViewById(R.id.addr14);

        addr21 = findViewById(R.id.addr21);
        addr22 = findViewById(R.id.addr22);
        addr23 = findViewById(R.id.addr23);
        addr24 = findViewById(R.id.addr24);

        rvSelected = findViewById(R.id.rv_selected);
        btnOrder = findViewById(R.id.btn_order);

        // Each tap builds a fresh request from addrData, so the customer order reference is new
        // for every tap.
        btnOrder.setOnClickListener(v->{
            placeOrder(getInsertRequest());
        });
    }

    private void placeOrder(PreOrderInsertRequest request){
        // The progress dialog opened here is dismissed first in every callback branch, before any
        // message or toast appears.
        commonUtils.showProgressDialog();
        PreOrderInsertServiceManager.insertPreorderDetails(context, request, new ServiceListener() {
            @Override
            public void onSuccess(Object t) {
                commonUtils.dismissProgressDialog();
                // A null result gives a connection toast instead of the result dialog.
                if (t != null) {
                    PreOrderInsertResponse response = (PreOrderInsertResponse) t;
                    String responseCode = response.getStatusCode();
                    // Success needs status "200", a non-empty response list and a non-empty order
                    // number on its first entry. Any other status, including "201", shows the
                    // failure dialog.
                    if ("200".equals(responseCode)) {
                        ArrayList<PreOrderResponseItem> list = response.getPreorderResponseList();
                        if(list!=null && list.size()>0){
                            // Only the first entry's order number is shown, even if the response
                            // lists several.
                            String ordNo = list.get(0).getOrderNumber();
                            if(ordNo!=null && ordNo.length()>0){
                                showMessage(SUCCESS, ordNo);
                            }else{
                                showMessage(FAIL, null);
                            }
                        }else{
                            showMessage(FAIL, null);
                        }
                    } else if ("201".equals(responseCode)) {
                       showMessage(FAIL, null);
                    } else {
                        showMessage(FAIL, null);
                    }
                } else {
                    shortToast(context, "Unable to connect to server.");
                }
            }

            @Override
            public void onFailure(Object t) {
                commonUtils.dismissProgressDialog();
                showMessage(FAIL, null);
            }

            @Override
            public void onError() {
                commonUtils.dismissProgressDialog();
                showMessage(FAIL, null);
            }
        });
    }

    private void showMessage(String error, String orderno) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_simple_message, null, false);
        TextView title = mView.findViewById(R.id.pre_ref_title),
                cont = mView.findViewById(R.id.pre_ref_cont);

        AppCompatButton btn2 = mView.findViewById(R.id.pre_ref_btm);
        if(orderno!=null){
            title.setText("Order Successful");
            cont.setText("ORDER NO : "+orderno);
        }else{
            title.setText("Order Failed");
            cont.setText("Unable to place your order.Please try again later.");
        }
        btn2.setOnClickListener(v2->{
            Intent i = new Intent(this, Dashboard.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            mDialog.dismiss();
        });
        builder.setView(mView);
        ad = builder.create();
        ad.show();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        ad.getWindow().setLayout((int)(width * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private PreOrderInsertRequest getInsertRequest() {
        PreOrderInsertRequest request = new PreOrderInsertRequest();
        request.setOrderType(addrData.getOrderType());
        // Fields not taken from addrData are sent as empty strings.
        request.setCompany("");
        request.setWebOrderNo("");
        request.setCustomerCode(addrData.getPartnerCodse());
        request.setBillSeq(addrData.getBai().getDelivery_Sequence());
        // BillSeq takes its sequence from getBai() and DelSeq from getDai(); both are
        // DeliveryAddressItem values from the same model.
        request.setDelSeq(addrData.getDai().getDelivery_Sequence());
        request.setLocation(addrData.getLocation());
        request.setDespatchMethod(addrData.getDespatchMethod());
        request.setDueDate("");
        request.setPaymentDays("");
        request.setPaymentMethod(addrData.getPaymentMethod());
        request.setCreditType("");
        // The current time in milliseconds keeps the reference distinct per tap, giving APP_REF_
        // followed by that count; two requests built in the same millisecond would share it.
        request.setCustomerOrderref("APP_REF_"+System.currentTimeMillis());
        request.setTransaction_ID("");
        request.setText_ID("");
        request.setItems(getItemList());
        return request;
    }

    /**
     * Makes one request line per selected item, in list order. Each line repeats the customer
     * code, delivery sequence, location and despatch method from the header, so it stands on its
     * own. An empty selection gives an empty item list.
     */
    private ArrayList<PreOrderRequestItem> getItemList() {
        ArrayList<PreOrderItem> tmp = addrData.getSelectedItems();
        ArrayList<PreOrderRequestItem> list = new ArrayList<>();
        for(int i=0;i<tmp.size();i++){
            PreOrderRequestItem item = new PreOrderRequestItem();
            PreOrderItem model = tmp.get(i);
            item.setCompany("");
            item.setWebOrderNo("");
            item.setCustomerCode(addrData.getPartnerCodse());
            item.setDelSeq(addrData.getDai().getDelivery_Sequence());
            item.setLocation(addrData.getLocation());
            item.setDespatchMethod(addrData.getDespatchMethod());
            item.setProductCode(model.getItemCode());
            // Quantity and price go out as strings in whatever form String.valueOf gives for their
            // numeric type.
            item.setQuantity(String.valueOf(model.getQuantity()));
            item.setPrice(String.valueOf(model.getRetailPrice()));
            item.setEC_Number("");
            item.setCaseID("");
            // The twelve reference slots carry name, city, pincode, addr1, mobile, addr3, title,
            // district, addr2, other, region and email in that fixed order. The same values repeat
            // on every line, and reordering them changes what each slot sends.
            item.setMOLPReferenceTxt01(addrData.getCustName());
            item.setMOLPReferenceTxt02(addrData.getCity());
            item.setMOLPReferenceTxt03(addrData.getPincode());
            item.setMOLPReferenceTxt04(addrData.getAddr1());
            item.setMOLPReferenceTxt05(addrData.getMobile());
            item.setMOLPReferenceTxt06(addrData.getAddr3());
            item.setMOLPReferenceTxt07(addrData.getTitle());
            item.setMOLPReferenceTxt08(addrData.getDistrict());
            item.setMOLPReferenceTxt09(addrData.getAddr2());
            item.setMOLPReferenceTxt10(addrData.getOther());
            item.setMOLPReferenceTxt11(addrData.getRegion());
            item.setMOLPReferenceTxt12(addrData.getEmail());
            list.add(item);

        }
        return list;
    }

    /**
     * Shows the two address blocks from getBai() and getDai() and lists the selected items; it
     * assumes addrData and both address items are non-null.
     */
    private void setData() {
        //address detials set
        DeliveryAddressItem tmpBai =addrData.getBai();
        addr11.setText(tmpBai.getCustomer_Name());
        addr12.setText(tmpBai.getAddress1());
        // String concatenation turns a null part into the text "null". For example, Address2 "MG
        // Road" with Address3 null displays as "MG Road,null".
        addr13.setText(tmpBai.getAddress2()+","+tmpBai.getAddress3());
        addr14.setText(tmpBai.getAddress4()+" - "+tmpBai.getPIN_Code());

        DeliveryAddressItem tmpDai =addrData.getDai();
        addr21.setText(tmpDai.getCustomer_Name());
        addr22.setText(tmpDai.getAddress1());
        addr23.setText(tmpDai.getAddress2()+","+tmpDai.getAddress3());
        addr24.setText(tmpDai.getAddress4()+" - "+tmpDai.getPIN_Code());

        //List set
        rvSelected.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        rvSelected.setLayoutManager(manager);

        // The list shown here is the same selected-items list that getItemList later turns into
        // request lines.
        PreOrderConfirmAdapter adapter = new PreOrderConfirmAdapter(context , addrData.getSelectedItems());
        rvSelected.setAdapter(adapter);
    }


    /**
     * Shows the order result in a non-cancelable dialog. This int overload is the one placeOrder
     * calls, since SUCCESS and FAIL are ints.
     */
    private void showMessage(int error, String orderno) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View mView = LayoutInflater.from(context).inflate(R.layout.pre_order_status_layout, null, false);

        ImageView img = mView.findViewById(R.id.iv_order_status);
        TextView mainmsg = mView.findViewById(R.id.tv_main_msg), extra = mView.findViewById(R.id.tv_extra_msg),
                ok = mView.findViewById(R.id.tv_ok),tvordno = mView.findViewById(R.id.tv_order_no);

        if (error == SUCCESS) {
            img.setImageResource(R.drawable.apple_order_success_img);
            mainmsg.setText(R.string.apple_order_success_main);
            extra.setText(R.string.apple_order_success_extra);
            tvordno.setText("OrderNo : "+orderno);

        } else {
            img.setImageResource(R.drawable.apple_order_fail_img);
            mainmsg.setText(R.string.apple_order_fail_main);
            extra.setText(R.string.apple_order_fail_extra);
            // On failure the order-number label is set to GONE, so no empty row takes space.
            tvordno.setVisibility(View.GONE);
        }
        // OK always closes the dialog, but it goes to Dashboard only on success. NEW_TASK with
        // CLEAR_TASK drops the existing task, so Back cannot return to this screen. After a
        // failure the user stays here and can tap order again.
        ok.setOnClickListener(v -> {
            if (error == SUCCESS) {
                Intent i = new Intent(this, Dashboard.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
            ad.dismiss();
        });
        builder.setView(mView);
        ad = builder.create();
        // Back press and outside touches do not close it; only OK does.
        ad.setCancelable(false);
        // The transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ad.show();
        // Applied after show, since AlertDialog sizes its window when shown and would replace an
        // earlier setLayout. Width comes from UIUtils.dpToPx with 350, and height wraps the
        // content.
        ad.getWindow().setLayout(UIUtils.dpToPx(context,350), LinearLayout.LayoutParams.WRAP_CONTENT);
    }
}
