/*
 * Shows a customer's pending cheques in a paged list and lets the user download a PDF cheque
 * report. onCreate reads the customer code, sets up the views and requests page 1. Each page
 * arrives in the activity's own ServiceListener callbacks, where page 1 creates the adapter and
 * later pages are appended. A one-shot scroll listener requests the next page until currentPage
 * passes mTotalPage. Errors on page 1 switch the whole screen to an empty or no-internet view,
 * while errors on later pages show a snackbar whose Retry resends the same page. The download icon
 * fetches a report URL, tries the download up to twice and writes the file under redwhatsup in
 * external storage.
 */
package com.tellazo.whatsup.redwhatsup.chequepending.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.redwhatsup.chequepending.adaptrer.ChequeAdapter;
import com.tellazo.whatsup.redwhatsup.chequepending.adaptrer.ScrollListener;
import com.tellazo.whatsup.redwhatsup.chequepending.helper.ChequePendingServiceManager;
import com.tellazo.whatsup.redwhatsup.chequepending.model.ChequePendingData;
import com.tellazo.whatsup.redwhatsup.chequepending.model.ChequePendingJsonResponse;
import com.tellazo.whatsup.redwhatsup.chequepending.model.ChequeReportResponse;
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

public class ChequePendingActivity extends BaseActivity implements ServiceListener
{
    private Context context;
    private LinearLayout linearLayout;
    private CommonUtils commonUtils;
    private RelativeLayout relativeLayout;
    private FrameLayout mProgressBar;
    private RecyclerView myChequeRecyclerview;
    private LinearLayoutManager verticalLayout;
    /**
     * 1-based number of the page being requested; the value 1 is what selects first-page behaviour
     * in the request and in each callback.
     */
    private int currentPage = 1;
    /**
     * Total page count read from item 0 of each successful page; loadNextPage and the scroll
     * listener use it to stop paging.
     */
    private int mTotalPage;
    private ChequeAdapter chequeAdapter;
    private String userID;
    /**
     * Reported to the scroll listener through isLoading(); set true when a load is triggered and
     * cleared in loadNextPage before the request is sent.
     */
    private boolean isLoading = false;
    String customerCode;
    AppCompatImageView ivDownload;
    ImageButton ibBack;
    /**
     * Counts download attempts for the current file; downloadFile increments it and gives up when
     * a failed attempt leaves it at 2, then resets it to 0.
     */
    private int retryCount;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cheque_pending);
        retryCount = 0;
        context = this;
        PreferenceUtils.loadPreferences(context);
        // With no extras, or extras lacking CustomerCode, the code becomes an empty string and is
        // still sent with every request.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.customerCode = extras.getString("CustomerCode", "");
        } else {
            this.customerCode = "";
        }
        this.linearLayout = findViewById(R.id.LL_totallayout);
        this.myChequeRecyclerview = findViewById(R.id.cheques_recyclerView);
        // The totals layout starts hidden; only the null-response path on page 1 touches it again,
        // and that path also hides it.
        linearLayout.setVisibility(View.GONE);
        relativeLayout = (RelativeLayout) findViewById(R.id.coordinatorLayout);

        commonUtils = new CommonUtils(context);
        ivDownload = findViewById(R.id.iv_info);
        ibBack = findViewById(R.id.iv_back);
        ivDownload.setOnClickListener(v -> fetchDownloadUrl());
        ibBack.setOnClickListener(v -> finish());
        mProgressBar = (FrameLayout) findViewById(R.id.main_progress);
        mProgressBar.setVisibility(View.GONE);
        toolbar("PENDING CHEQUES");
        // Content is shown before the first request so that the result can later switch the screen
        // to the empty or error view.
        showContentUI(UI_FLAGS.CONTENT);
        chequePendingApi();
    }

    private void chequePendingApi()
    {
        // Page 1 uses a blocking progress dialog and later pages the smaller inline progress bar;
        // each of the three callbacks hides both.
        if (currentPage == 1) {
            commonUtils.showProgressDialog();
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        userID = PreferenceUtils.getEmployeeName();
        // The first page is requested with size 10, the same as later pages, so page numbers
        // index lists of the same size.
        getChequesValues(this.customerCode, currentPage, "10");

    }

    /*
     network call for getting pending cheques details
     */
    private void getChequesValues(String str, int pageNumber, String pageSize) {
        // The page number is sent as a string, and the results come back to this activity's
        // onSuccess, onFailure or onError.
        ChequePendingServiceManager.getChequePendingServiceCall(str, Integer.toString(pageNumber), pageSize, context, this);
    }

//< ------------------------------------------- Override methods -----------------------------------------------------------------------------//

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void menuBack(View view) {
        setMenuBack(view.getContext());
    }

//< ------------------------------------------- Network callback Override methods -----------------------------------------------------------------------------//


    @Override
    public void onSuccess(Object object)
    {
        mProgressBar.setVisibility(View.GONE);
        commonUtils.dismissProgressDialog();
        ChequePendingJsonResponse pendingJsonResponse = (ChequePendingJsonResponse) object;
        if (pendingJsonResponse != null) {
            String statusCode = pendingJsonResponse.getStatusCode();
            // A null status code is turned into an empty string because switching on a null String
            // throws; the empty string matches neither case.
            if (statusCode == null) {
                statusCode = "";
            }
            ArrayList<ChequePendingData> arrayList = (ArrayList<ChequePendingData>) pendingJsonResponse.getData();
            // A null or empty data list is forced to 201, so the 200 branch always has an item 0
            // to read. This also applies to later pages, where an empty reply switches the whole
            // screen to the empty view.
            if (arrayList == null || arrayList.size() <= 0) {
                statusCode = "201";
            }
            // Status codes other than 200 and 201 match no case, so nothing changes beyond the
            // progress indicators already hidden.
            switch (statusCode) {

                case "200":
                    ivDownload.setVisibility(View.VISIBLE);
                    showContentUI(UI_FLAGS.CONTENT);
                    // Taken from item 0 of every page, overwriting the previous value.
                    mTotalPage = arrayList.get(0).getmTotalPage();
                    // Page 1 builds the layout manager and adapter; later pages only append
                    // through chequePendingServiceUpdate, which relies on the adapter created for
                    // page 1.
                    if (currentPage == 1) {
                        myChequeRecyclerview.setHasFixedSize(true);
                        verticalLayout = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                        myChequeRecyclerview.setLayoutManager(verticalLayout);
                        chequeAdapter = new ChequeAdapter(ChequePendingActivity.this, customerCode, arrayList, pendingJsonResponse.getSosStatus(), pendingJsonResponse.getSosDescription());
                        myChequeRecyclerview.setAdapter(chequeAdapter);
                    }
                    else {
                        chequeAdapter.chequePendingServiceUpdate(arrayList);
                    }
                    // A new listener is added after each successful 200 page, and loadMoreItems
                    // removes it before requesting more, so one listener never triggers twice
                    // while a page is pending.
                    myChequeRecyclerview.addOnScrollListener(new ScrollListener(verticalLayout) {
                        @Override
                        protected void loadMoreItems() {
                            ChequePendingActivity.this.isLoading = true;
                            // currentPage advances before the request and stays advanced if the
                            // request fails, so the snackbar's Retry resends that same page.
                            ChequePendingActivity.this.currentPage += 1;
                            ChequePendingActivity.this.myChequeRecyclerview.removeOnScrollListener(this);
                            mProgressBar.setVisibility(View.VISIBLE);
                            loadNextPage();
                        }

                        @Override
                        public int getTotalPageCount() {
                            return ChequePendingActivity.this.mTotalPage;
                        }

                        @Override
                        public boolean isLoading() {
                            return ChequePendingActivity.this.isLoading;
                        }
                    });
                    break;
                case "201":
                    // Reached for a real 201 or for the forced 201 of an empty list; the download
                    // icon is hidden and the empty screen is shown.
                    ivDownload.setVisibility(View.INVISIBLE);
                    showContentUI(UI_FLAGS.EMPTY);
            }
        } else {
            ivDownload.setVisibility(View.INVISIBLE);
            // A null body on page 1 shows the empty screen; on later pages the loaded rows stay
            // and a snackbar offers Retry.
            if (currentPage == 1)
            {
                linearLayout.setVisibility(View.GONE);
                showContentUI(UI_FLAGS.EMPTY);
            }
            else
            {
                callSnackBar("Server Error.");
            }
        }
    }

    @Override
    public void onFailure(Object object)
    {
        ivDownload.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.GONE);
        commonUtils.dismissProgressDialog();
        // Page 1 has no rows to keep, so the failure is reported as a toast; later pages keep the
        // loaded rows and offer Retry.
        if (currentPage == 1)
        {
            shortToast(context, "Unable to connect to server.");
        }
        else
        {
            callSnackBar("Server Error.");
        }
    }

    @Override
    public void onError()
    {
        ivDownload.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.GONE);
        commonUtils.dismissProgressDialog();
        // With no connection on page 1, the whole screen switches to the no-internet view.
        if (currentPage == 1)
        {
            showContentUI(UI_FLAGS.INTERNET_ERR);
        }
        else
        {
            callSnackBar("No Internet Connection.");
        }
    }

    private void loadNextPage() {
        // Cleared before the bound check so that the scroll listener is never left reporting a
        // load in progress, even when no request follows.
        this.isLoading = false;
        // For example, with mTotalPage 3 and currentPage advanced to 4, no request is sent and
        // only the inline progress bar is hidden.
        if (this.currentPage <= this.mTotalPage) {
            this.getChequesValues(customerCode,this.currentPage, "10");
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    private void callSnackBar(String message)
    {
        // The indefinite length keeps the snackbar up until Retry or another dismissal; Retry
        // requests currentPage again with the same page size of 10.
        Snackbar snackbar = Snackbar.make(relativeLayout, message, Snackbar.LENGTH_INDEFINITE)
                // handle action item click event
                .setAction("Retry", v ->
                {
                    // To reload data when error occurs
                    mProgressBar.setVisibility(View.VISIBLE);
                    getChequesValues(customerCode, currentPage, "10");
                });

        snackbar.setActionTextColor(Color.YELLOW);
        // set message text color
        View snackBarView = snackbar.getView();
        TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);

        // display snackbar
        snackbar.show();
    }

    /**
     * Looks up the views on each call and attaches the no-data back button again, which finishes
     * the activity. EMPTY and INTERNET_ERR both show the error layout after UIUtils fills it for
     * that flag, while SHIMMER hides both the content and the error layout.
     */
    private void showContentUI(UI_FLAGS uiFlag) {
        View contetntUi = findViewById(R.id.rl_cheques_content);
        findViewById(R.id.sfl_dashboard);
        View mErrorScreenLayout = findViewById(R.id.cl_no_data);
        View mBackButton=findViewById(R.id.btn_no_data_back);
        mBackButton.setOnClickListener(v -> finish());
        if (uiFlag == UI_FLAGS.CONTENT) {
            contetntUi.setVisibility(View.VISIBLE);
            mErrorScreenLayout.setVisibility(View.INVISIBLE);
        } else if (uiFlag == UI_FLAGS.SHIMMER) {
            contetntUi.setVisibility(View.INVISIBLE);
            mErrorScreenLayout.setVisibility(View.INVISIBLE);
        } else if (uiFlag == UI_FLAGS.EMPTY || uiFlag == UI_FLAGS.INTERNET_ERR) {
            UIUtils.updateErrorUI(mErrorScreenLayout, uiFlag);
            contetntUi.setVisibility(View.INVISIBLE);
            mErrorScreenLayout.setVisibility(View.VISIBLE);
        }
    }


    private void fetchDownloadUrl() {
        commonUtils.showProgressDialog();
        // Requests the report for the current customer with the fixed arguments "100" and "1";
        // each callback dismisses the progress dialog before doing anything else.
        ChequePendingServiceManager.getChequeReportServiceCall(context, customerCode, "100",
                "1", new ServiceListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        commonUtils.dismissProgressDialog();
                        if (obj != null) {
                            ChequeReportResponse response = (ChequeReportResponse) obj;
                            // Only a 200 status with a non-blank URL ending in .pdf leads to a
                            // download; every other case shows the same toast.
                            if ("200".equals(response.getStatusCode())) {
                                String fileUrl = response.getReportUrl();
                                if (fileUrl != null && fileUrl.trim().length() > 0) {
                                    if (fileUrl.endsWith(".pdf")) {
                                        // The file name is the text after the last slash, so a URL
                                        // ending in /reports/c123.pdf yields c123.pdf.
                                        String fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
                                        downloadFile(fileUrl, fileName);
                                    } else {
                                        shortToast(context, "Unable to generate URL");
                                    }
                                } else {
                                    shortToast(context, "Unable to generate URL");
                                }
                            } else {
                                shortToast(context, "Unable to generate URL");
                            }

                        } else {
                            shortToast(context, "Unable to generate URL");
                        }
                    }

                    @Override
                    public void onFailure(Object obj) {
                        commonUtils.dismissProgressDialog();
                        shortToast(context, "Unable to connect to server.");
                    }

                    @Override
                    public void onError() {
                        commonUtils.dismissProgressDialog();
                        shortToast(context, "Please check your internet connection.");
                    }
                });
    }
    private void downloadFile(String fileUrl, String fileName) {
        // Incremented on each attempt. The first call makes it 1, and a failure retries and makes
        // it 2. A second failure then stops, shows a toast and resets it to 0, so each download
        // gets two attempts.
        retryCount++;
        commonUtils.showProgressDialog();
        // Uses the static retrofit instance from EndPointUrlService and passes the full report URL
        // to downloadFileFromUrl.
        EndPointUrlService endPointUrlService = EndPointUrlService.retrofit.create(EndPointUrlService.class);
        Log.i("dbg", "FileUrl : " + fileUrl);
        Call<ResponseBody> call = endPointUrlService.downloadFileFromUrl(fileUrl);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // A success resets the counter so the next download again starts with two
                    // attempts.
                    retryCount = 0;
                    Log.i("dbg", "server contacted and has file");
                    // The body is written to disk before the dialog is dismissed, and the write
                    // result decides between the success dialog and a failure toast.
                    boolean writtenToDisk = writeResponseBodyToDisk(response.body(), fileName);
                    commonUtils.dismissProgressDialog();
                    Log.i("dbg", "file download was a successful " + writtenToDisk);
                    if (writtenToDisk) {
                        showSuccessDialog(fileName);
                    } else {
                        shortToast(context, "File download failed!!");
                    }
                } else {
                    Log.i("dbg", "server contact failed");
                    Log.i("dbg", response.message());
                    Log.i("dbg", "StatusCode : " + response.code());
                    Log.i("dbg", response.errorBody().toString());
                    if (retryCount == 2) {
                        shortToast(context, "Unable to download file.");
                        commonUtils.dismissProgressDialog();
                        retryCount = 0;
                    } else {
                        Log.i("dbg", "Attempt Download again...");
                        downloadFile(fileUrl, fileName);
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures follow the same two-attempt rule as non-2xx replies.
                if (retryCount == 2) {
                    Log.i("dbg", "Attempt Download again...");
                    shortToast(context, "Unable to connect to server...");
                    commonUtils.dismissProgressDialog();
                    retryCount = 0;
                } else {
                    Log.i("dbg", "Attempt Download again...");
                    downloadFile(fileUrl, fileName);
                }
            }
        });
    }

    private boolean writeResponseBodyToDisk(ResponseBody body, String filename) {
        try {
            // Files go to a redwhatsup folder at the root of external storage. mkdirs creates the
            // folder if it is absent, and FileOutputStream overwrites an existing file with the
            // same name.
            String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/redwhatsup";
            File futureStudioIconFile = new File(dirPath);
            futureStudioIconFile.mkdirs();
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/redwhatsup/" + filename;
            File futureStudio = new File(path);
            futureStudio.exists();
            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                // Copies in 4096-byte chunks until read returns -1; contentLength is only logged,
                // and it is -1 when the length is unknown.
                byte[] fileReader = new byte[4096];

                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(futureStudio);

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

                // Returned only after the whole stream is copied and flushed. If closing a stream
                // in finally throws, that IOException replaces this result and the outer catch
                // returns false.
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
    /**
     * Shows the relative folder and file name, for example redwhatsup/c123.pdf, with an OK button
     * that only dismisses the dialog.
     */
    private void showSuccessDialog(String fileName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Download Successful!!");
        builder.setMessage("File downloaded to location \n redwhatsup/" + fileName);
        builder.setPositiveButton("OK", (dialog, which) -> {
            dialog.dismiss();
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
