/*
 * Shows the full detail of one order and lets the user download its invoice as a PDF. The order
 * number and optional toolbar title come from the launching intent. The screen shows a shimmer
 * while OrderDetailServiceManager loads the lines, then fills the item list, the grand total, the
 * billing and delivery blocks and the invoice fields, using only the first item for the header
 * fields. That first item's status also decides whether the download icon appears. A tap on the
 * icon fetches the invoice through Retrofit, retrying once through the shared count field, and
 * copies the body into a redwhatsup folder on external storage.
 */
package com.tellazo.whatsup.redwhatsup.orderstatus.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.redwhatsup.orderstatus.adapter.OrderDetailAdapter;
import com.tellazo.whatsup.redwhatsup.orderstatus.helper.OrderDetailServiceManager;
import com.tellazo.whatsup.redwhatsup.orderstatus.model.OrderDetailData;
import com.tellazo.whatsup.redwhatsup.orderstatus.model.OrderDetailJsonResponse;
import com.tellazo.whatsup.restclient.constants.ServiceConstants;
import com.tellazo.whatsup.restclient.support.EndPointUrlService;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.PreferenceUtils;
import com.tellazo.whatsup.utils.UIUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderStatusDetailActivity extends BaseActivity {
    ImageButton ibBack;
    private String orderNum;
    String title;
    AppCompatTextView mOrderNum;
    private CommonUtils commonUtils;
    private Context mContext;
    AppCompatImageView ivDownload;
    ScrollView scrollView;
    private CoordinatorLayout mCoordinatorLayout;
    /**
     * Counts download attempts across the recursive downloadFile calls: a tap sets it to 1, a
     * failure retries with 2, and a second failure gives up. It is reset to 0 on success or when
     * giving up, so each tap gets at most two attempts.
     */
    private int count; // Attempt download again if downloading failed for the first time
    private AppCompatTextView totalAmount;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_status_detail);
        mContext = OrderStatusDetailActivity.this;
        commonUtils = new CommonUtils(mContext);
        count = 0;

        userId = PreferenceUtils.getEmployeeName();
        // orderNum is shown in the header, sent to the detail service and used both in the invoice
        // URL and as the PDF file name.
        orderNum = getIntent().getStringExtra("order");
        title = getIntent().getStringExtra("title");

        // A null, empty or whitespace-only title falls back to the default "ORDER DETAIL" heading.
        if(title!=null && title.trim().length()>0){
            toolbar(title);
        } else {
            toolbar("ORDER DETAIL");
        }
        // Views must be bound before the request starts, because the success callback uses
        // ivDownload, totalAmount and mOrderNum.
        setInitViews();
        callService(userId, orderNum);
    }

    /*Init Views*/
    private void setInitViews() {
        ivDownload = findViewById(R.id.iv_info);
        ibBack = findViewById(R.id.iv_back);
        ibBack.setVisibility(View.INVISIBLE);
        ivDownload.setImageResource(R.drawable.download_file);
        // The icon's visibility is not decided here; setDownloadButton sets it once the order
        // status is known.
        ivDownload.setOnClickListener(view -> downloadFile());

        scrollView = findViewById(R.id.scrollView);
        mOrderNum = findViewById(R.id.tv_orderNo);
        totalAmount = findViewById(R.id.txt_total_amount);
        // This is only a placeholder until the response arrives; setbillAddress replaces it with
        // the order number the server returns.
        mOrderNum.setText(orderNum);
        scrollView.smoothScrollTo(0,0);
    }

    private void callService(String userId, String orderNo) {
        showContentUI(UI_FLAGS.SHIMMER);

        OrderDetailServiceManager
                .getOrderDetailServiceManager(userId, orderNo, mContext,
                        new ServiceListener() {
                            @Override
                            public void onSuccess(Object result) {
                                // Content is shown first, and the branches below may switch it
                                // straight back to an empty or error state.
                                showContentUI(UI_FLAGS.CONTENT);
                                if (result != null) {
                                    OrderDetailJsonResponse orderDetailJsonResponse =
                                            (OrderDetailJsonResponse) result;
                                    String msg = orderDetailJsonResponse.getStatusCode();
                                    orderDetailJsonResponse.getDescription();

                                    // Status "200" with at least one item fills the screen. "200"
                                    // with a null or empty list and "201" both give the empty
                                    // state, and any other code gives a server error.
                                    if ("200".equals(msg)) {
                                        ArrayList<OrderDetailData> responseData =
                                                orderDetailJsonResponse.getData();


                                        if (responseData != null && responseData.size() > 0) {
                                            // Only element 0 drives the download button and the
                                            // header fields; the full list goes to the adapter and
                                            // the total.
                                            setDownloadButton(responseData.get(0).getStatus());
                                            readOrderDetail(responseData);
                                        } else {
                                            showContentUI(UI_FLAGS.EMPTY);
                                        }
                                    } else if ("201".equals(msg)) {
                                        showContentUI(UI_FLAGS.EMPTY);
                                    } else {
                                        showContentUI(UI_FLAGS.SERVER_ERR);
                                    }
                                } else {
                                    showContentUI(UI_FLAGS.SERVER_ERR);
                                }

                            }

                            @Override
                            public void onFailure(Object result) {
                                // onFailure means the server answered badly, while onError is
                                // shown as a connectivity problem.
                                showContentUI(UI_FLAGS.SERVER_ERR);
                            }

                            @Override
                            public void onError() {
                                showContentUI(UI_FLAGS.INTERNET_ERR);
                            }
                        });

    }

    // Enable/Disable Download button according to the order status. It will only show if the order has been delivered, dispatched or invoiced.
    private void setDownloadButton(String orderStatus) {
        // A null status hides the icon. Otherwise matching is trimmed and case-insensitive, so "
        // Dispatched " shows it and "pending" hides it.
        if (orderStatus != null) {
            orderStatus = orderStatus.trim();
            if (orderStatus.equalsIgnoreCase("delivered") || orderStatus.equalsIgnoreCase("dispatched")
                    || orderStatus.equalsIgnoreCase("invoiced")) {
                ivDownload.setVisibility(View.VISIBLE);
            } else {
                ivDownload.setVisibility(View.INVISIBLE);
            }
        } else {
            ivDownload.setVisibility(View.INVISIBLE);
        }
    }

    /*Parse and set order details*/
    private void readOrderDetail(ArrayList<OrderDetailData> orderData) {

        RecyclerView detailOrdersRecyclerview = findViewById(R.id.detailOrder_Recyclerview);
        detailOrdersRecyclerview.setHasFixedSize(true);

        // Nested scrolling is turned off so the list moves with the surrounding ScrollView instead
        // of scrolling on its own.
        detailOrdersRecyclerview.setNestedScrollingEnabled(false);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        detailOrdersRecyclerview.setLayoutManager(layoutManager);
        detailOrdersRecyclerview.addItemDecoration(new DividerItemDecoration(
                detailOrdersRecyclerview.getContext(),
                ((LinearLayoutManager) layoutManager).getOrientation()));
        OrderDetailAdapter orderDetailAdapter = new OrderDetailAdapter(mContext, orderData);
        detailOrdersRecyclerview.setAdapter(orderDetailAdapter);

        //To get total amount
        Double total = 0.0;

        // Adds up every line's total value, for example 120.5 + 79.5 = 200.0. The sum is then
        // formatted and prefixed with the rupee sign.
        for (int i = 0; i < orderData.size(); i++) {
            total = total + (orderData.get(i).getTotalLinevalue());
        }

        //format amount
        String price = isValidNumberFormat().format(total);

        totalAmount.setText("\u20B9 "+price);

        //set shipping address
        setAddress(orderData);

    }

    private void setAddress(ArrayList<OrderDetailData> detailOrderlist) {

        int lengthOfAddr = 0;

        /*Billing Address*/
        TextView txtShipadress1 = findViewById(R.id.txt_billAddress1);
        TextView txtShipadress2 = findViewById(R.id.txt_billAddress2);
        TextView txtShipadress3 = findViewById(R.id.txt_billAddress3);
        TextView txtShipadress4 = findViewById(R.id.txt_billAddress4);
        TextView txtShipadress5 = findViewById(R.id.txt_billAddress5);
        TextView txtCustName = findViewById(R.id.text_custName);


        TextView txtPayMethod = findViewById(R.id.txt_payment_ode);
        TextView txtInvoiceNo = findViewById(R.id.txt_invoice_no);
        TextView txtInvoiceDate = findViewById(R.id.txt_invoice_date);
        TextView txtStatus = findViewById(R.id.text_status);


        String add1 = detailOrderlist.get(0).getmBillingAddress1();
        String add2 = detailOrderlist.get(0).getmBillingAddress2();
        String add3 = detailOrderlist.get(0).getmBillingAddress3() +
                detailOrderlist.get(0).getmBillingAddress4();
        String add4 = detailOrderlist.get(0).getmBillingAddress5() +
                detailOrderlist.get(0).getmBillingAddress6();
        String add5 = detailOrderlist.get(0).getmBillingAddress7();

        if (!add1.isEmpty()) {
            txtShipadress1.setText(add1);
        } else {//If no input in first Address line
            txtShipadress1.setVisibility(View.GONE);
            lengthOfAddr++;
        }
        if (!add2.isEmpty()) {
            txtShipadress2.setText(add2);
        } else {
            txtShipadress2.setVisibility(View.GONE);
            lengthOfAddr++;
        }
        if (!add3.isEmpty()) {
            txtShipadress3.setText(add3);
        } else{
            txtShipadress3.setVisibility(View.GONE);
            lengthOfAddr++;
        }
        if (!add4.isEmpty()) {
            txtShipadress4.setText(add4);
        } else {
            txtShipadress4.setVisibility(View.GONE);
            lengthOfAddr++;
        }
        if (!add5.isEmpty()) {
            txtShipadress5.setText(add5);
        } else {
            txtShipadress5.setVisibility(View.GONE);
            lengthOfAddr++;
        }

        if (lengthOfAddr == 5) {
            txtShipadress1.setVisibility(View.VISIBLE);
            txtShipadress2.setVisibility(View.VISIBLE);
            txtShipadress3.setVisibility(View.VISIBLE);

            txtShipadress2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            txtShipadress2.setTypeface(txtShipadress2.getTypeface(), Typeface.BOLD);
            txtShipadress2.setText("    Billing details not updated.");
        }
        /*Customer Name*/
        txtCustName.setText(detailOrderlist.get(0).getName());
        txtInvoiceNo.setText(detailOrderlist.get(0).getInvoiceNumber());
        txtInvoiceDate.setText((detailOrderlist.get(0).getInvoiceDate()));
        txtStatus.setText((detailOrderlist.get(0).getStatus()));
        txtPayMethod.setText(detailOrderlist.get(0).getPaymentMethod());


        setbillAddress(detailOrderlist);
    }

    /**
     * Fills the txt_shipAdress views from the delivery address fields of the first item. It uses
     * the same joining of fields 3+4 and 5+6, hides empty lines, and shows a placeholder when all
     * five are empty.
     */
    private void setbillAddress(ArrayList<OrderDetailData> detailOrderlist) {
        /*Shipping Address*/
        TextView txtBilladress1 = findViewById(R.id.txt_shipAdress1);
        TextView txtBilladress2 = findViewById(R.id.txt_shipAdress2);
        TextView txtBilladress3 = findViewById(R.id.txt_shipAdress3);
        TextView txtBilladress4 = findViewById(R.id.txt_shipAdress4);
        TextView txtBilladress5 = findViewById(R.id.txt_shipAdress5);
        int lengthOfAddr = 0;

        String add1 = detailOrderlist.get(0).getmDeliveryAddress1();
        String add2 = detailOrderlist.get(0).getmDeliveryAddress2();
        String add3 = detailOrderlist.get(0).getmDeliveryAddress3() +
                detailOrderlist.get(0).getmDeliveryAddress4();
        String add4 = detailOrderlist.get(0).getmDeliveryAddress5() +
                detailOrderlist.get(0).getmDeliveryAddress6();
        String add5 = detailOrderlist.get(0).getmDeliveryAddress7();


        // Overwrites the intent's order number with the one returned by the server.
        mOrderNum.setText(detailOrderlist.get(0).getOrderNumber());

        if (!add1.isEmpty()) {
            txtBilladress1.setText(add1);
        } else {
            txtBilladress1.setVisibility(View.GONE);
            lengthOfAddr++;
        }
        if (!add2.isEmpty()) {
            txtBilladress2.setText(add2);
        } else {
            txtBilladress2.setVisibility(View.GONE);
            lengthOfAddr++;
        }
        if (!add3.isEmpty()) {
            txtBilladress3.setText(add3);
        } else {
            txtBilladress3.setVisibility(View.GONE);
            lengthOfAddr++;
        }
        if (!add4.isEmpty()) {
            txtBilladress4.setText(add4);
        } else {
            txtBilladress4.setVisibility(View.GONE);
            lengthOfAddr++;
        }
        if (!add5.isEmpty()) {
            txtBilladress5.setText(add5);
        } else {
            txtBilladress5.setVisibility(View.GONE);
            lengthOfAddr++;
        }
        if (lengthOfAddr == 5) {
            txtBilladress1.setVisibility(View.VISIBLE);
            txtBilladress2.setVisibility(View.VISIBLE);
            txtBilladress3.setVisibility(View.VISIBLE);
            txtBilladress2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            txtBilladress2.setTypeface(txtBilladress2.getTypeface(), Typeface.BOLD);
            txtBilladress2.setText("    Delivery details not updated.");
        }
    }

    /*Hide or Show UI components*/
    private void showContentUI(UI_FLAGS flags) {

        // Views are looked up on every call. The no-data back button always closes the screen,
        // whatever the flag. EMPTY, SERVER_ERR and INTERNET_ERR all fall into the last branch,
        // where UIUtils.updateErrorUI adapts the no-data layout to the flag.
        View containerLayout = findViewById(R.id.cl_oreder_detail);
        View shimmerLayout = findViewById(R.id.shimmer_linear);
        View noDataLayout = findViewById(R.id.cl_no_data);
        View btnBack = findViewById(R.id.btn_no_data_back);
        // Setting the listener again on each call simply replaces the previous one.
        btnBack.setOnClickListener(view -> {
            finish();
        });

        if (flags == UI_FLAGS.CONTENT) {
            containerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.setVisibility(View.INVISIBLE);
            noDataLayout.setVisibility(View.INVISIBLE);
        } else if (flags == UI_FLAGS.SHIMMER) {
            containerLayout.setVisibility(View.INVISIBLE);
            shimmerLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.INVISIBLE);
        } else {
            UIUtils.updateErrorUI(noDataLayout, flags);
            containerLayout.setVisibility(View.INVISIBLE);
            shimmerLayout.setVisibility(View.INVISIBLE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    // Method called when download button is pressed
    private void downloadFile() {
        // The invoice URL is built by swapping a path segment of RUNTIME_URL for the invoice
        // viewer path and appending the order number. If that segment is absent, replace leaves
        // RUNTIME_URL unchanged.
        final String url = ServiceConstants.RUNTIME_URL.replace("WhatsUP_V6/api/", "SAPInvoiceViewer/?InvoiceNo=") + orderNum;
        // Incremented before every attempt, including the retry made from the callbacks below.
        count++;
        commonUtils.showProgressDialog();
        EndPointUrlService service = EndPointUrlService.retrofit
                .create(EndPointUrlService.class);

        Call<ResponseBody> fileCall = service.downloadFileFromUrl(url);

        fileCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // On success the count is cleared first, so the next tap starts again with two
                    // attempts.
                    count = 0; // Reset count to 0 again.
                    // The body is copied to "<orderNum>.pdf" before the progress dialog is
                    // dismissed. The user sees the success dialog only if the copy returns true.
                    boolean writtenToDisk = writeResponseBodyToDisk(response.body(), orderNum + ".pdf");
                    commonUtils.dismissProgressDialog();
                    if (writtenToDisk)
                        showSuccessDialog(orderNum + ".pdf");
                    else
                        shortToast(mContext, "File download failed!!");
                } else {
                    Log.i("dbg", response.errorBody().toString());

                    // Worked trace: the first failure finds count 1 and calls downloadFile, which
                    // raises it to 2. A second failure then shows the toast, dismisses the dialog
                    // and resets the count.
                    if(count == 2) {
                        shortToast(mContext, "Unable to download file.");
                        commonUtils.dismissProgressDialog();
                        count = 0;
                    } else {
                        Log.i("dbg", "Attempt Download again...");
                        downloadFile();
                    }


                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures follow the same two-attempt rule as unsuccessful HTTP
                // responses.
                if (count == 2) {
                    shortToast(mContext, "Unable to connect to server...");
                    commonUtils.dismissProgressDialog();
                    count = 0;
                } else
                    downloadFile();
            }
        });
    }

    // Write the downloaded file to the disk
    private boolean writeResponseBodyToDisk(ResponseBody body, String filename) {
        try {
            // The folder sits at the root of external storage. The result of mkdirs is ignored, so
            // an already existing folder is fine.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/redwhatsup";

            File folder = new File(path);
            folder.mkdirs();

            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/redwhatsup/" + filename;

            File futureStudioIconFile = new File(path);

            // The resolved file must lie inside the folder. For example, a name "../x.pdf"
            // resolves to a path outside it, so the method returns false without writing anything.
            if (!futureStudioIconFile.getCanonicalPath()
                    .startsWith(folder.getCanonicalPath() + File.separator)) {
                Log.i("dbg", "Invalid file name: " + filename);
                return false;
            }

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                // Copies in 4096-byte chunks until read returns -1. contentLength is used only in
                // the progress log and can be -1 when the size is unknown.
                byte[] fileReader = new byte[4096];

                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(futureStudioIconFile);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                    fileSizeDownloaded += read;

                    Log.i("dbg", "file download: " + fileSizeDownloaded + " of " + fileSize);
                }

                outputStream.flush();

                // If closing a stream in finally throws, that exception replaces this true result
                // and the outer catch returns false.
                return true;
            } catch (IOException e) {
                Log.i("dbg", e.toString());
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            Log.i("dbg", e.toString());
            return false;
        }
    }

    // Show an alert dialog when download is successfull
    private void showSuccessDialog(String filename) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Download Successful!!");
        // The message shows the path relative to external storage, matching the folder used in
        // writeResponseBodyToDisk.
        builder.setMessage("File downloaded to location \n redwhatsup/" + filename);
        builder.setPositiveButton("OK", (dialog, which) -> dialog.dismiss());
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
