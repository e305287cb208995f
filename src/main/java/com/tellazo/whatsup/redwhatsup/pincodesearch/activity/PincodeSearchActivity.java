/*
 * Looks up addresses for a pincode through a paged service call and lists them in a RecyclerView.
 * A search can start from the "pincode" intent extra, the search icon, or the keyboard search
 * action. Another route turns a device location into a postal code with Geocoder and runs the same
 * search. Each route ends in callPincodeAPI, whose success callback feeds bindRecyclerView. That
 * method builds the adapter on page 1 and appends later pages. It then re-attaches the scroll
 * listener, whose loadMoreItems steps currentPage and calls loadNextPage. The handlers share
 * pincode, currentPage, mTotalPage and isLoading, so a new search must reset currentPage to 1
 * before calling the service.
 */
package com.tellazo.whatsup.redwhatsup.pincodesearch.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.PopupOkCancel;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.common.method.GlobalMath;
import com.tellazo.whatsup.redwhatsup.chequepending.adaptrer.ScrollListener;
import com.tellazo.whatsup.redwhatsup.pincodesearch.adapter.PincodeSearchAdapter;
import com.tellazo.whatsup.redwhatsup.pincodesearch.helper.PincodeSearchManager;
import com.tellazo.whatsup.redwhatsup.pincodesearch.model.PinCodeAddr;
import com.tellazo.whatsup.redwhatsup.pincodesearch.model.PinCodeSearchResponse;
import com.tellazo.whatsup.util.GpsUtils;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.PreferenceUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PincodeSearchActivity extends BaseActivity {

    Context mContext;
    CommonUtils commonUtils;
    private AlertDialog myDialog;
    AppCompatEditText edtPincode;
    AppCompatImageView ivSearch,ivBg;
    LinearLayoutManager verticalLayout;
	PincodeSearchAdapter adapter;
	/**
	 * Page size, sent as a string on every request.
	 */
	private static final String MAX_RECORDS = "10";
	/**
	 * 1-based page index. Page 1 shows the shimmer and builds a new adapter; higher pages show the
	 * bottom progress bar and append to the existing adapter.
	 */
	private int currentPage = 1;
    /**
     * Set true in loadMoreItems and cleared at the start of loadNextPage, before the request is
     * sent, so it is true only between those two calls.
     */
    private boolean isLoading = false;
    RecyclerView mRecyclerview;
    /**
     * Taken from the first record of each page that is bound; it stays 0 until a page with data
     * arrives.
     */
    private int mTotalPage;
    ScrollListener scrollListener;
    String searchText,userId,pincode;
    FrameLayout mProgressBar;
    GlobalMath globalMath;
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * When false, the location callback removes its own updates after the first fix, so one
     * location gives one search; when true, updates keep arriving and each fix triggers a search.
     */
    private boolean isContinue = false;
    /**
     * getLocation refuses to run until this is true; only a RESULT_OK for request 1001 in
     * onActivityResult sets it.
     */
    private boolean isGPS = false;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;
    GpsUtils gpsUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pincode_search2);
        mContext = this;
        commonUtils = new CommonUtils(mContext);
        globalMath = new GlobalMath(mContext);
        gpsUtils = new GpsUtils(mContext);
        toolbar("PINCODE SEARCH");

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        // High accuracy, updates every 10 s, and never faster than every 5 s.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);


        // Every non-null location in a batch calls getPincode. Removing updates stops later
        // batches but not the rest of the current loop, so a batch with several locations can
        // start several searches.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                for (Location location : locationResult.getLocations()) {
                    if (location != null) {
                        Log.i("dbg", "Location : " + location.getLatitude() + " , " + location.getLongitude());

                        if (!isContinue) {
                            if (mFusedLocationClient != null) {
                                mFusedLocationClient.removeLocationUpdates(locationCallback);
                            }
                        }

                        getPincode(location);

                    }
                }
            }
        };

        
      setInitViews();
      
      // Opening with a "pincode" extra runs a search at once. If the key is missing, the default
      // value fails validation, which shows a toast and skips the search.
      Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            pincode = bundle.getString("pincode", "");
            if (validatePincode()){
                edtPincode.setText(pincode);
                callPincodeAPI();
            }
        }
      
    }

    private void setInitViews() {
        showContentUI(UI_FLAGS.CONTENT);
        mRecyclerview = findViewById(R.id.rv_pincode_search);
        mProgressBar = findViewById(R.id.main_progress);
        mProgressBar.setVisibility(View.GONE);
        edtPincode = findViewById(R.id.edt_search_text);
        ivSearch = (AppCompatImageView) findViewById(R.id.iv_search_code);
        ivBg = (AppCompatImageView) findViewById(R.id.iv_bg_image);
        // The stored employee name is what gets sent as the user id on each search.
        userId = PreferenceUtils.getEmployeeName();
        verticalLayout = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        scrollListener = new ScrollListener(verticalLayout) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage += 1;
                // Detaching here prevents repeated page loads while a request is in flight;
                // bindRecyclerView attaches the listener again once the page arrives.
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
        };


        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the search icon starts a fresh search: trim the input, reset to page 1,
                // clear the old rows, then call the service. The adapter is still null until the
                // first page with data has been bound.
                pincode = edtPincode.getText().toString().trim();
                if (!pincode.isEmpty()) {
                    hideKeyboard(PincodeSearchActivity.this);
                    currentPage = 1;
                    if (adapter != null) {
                        adapter.clearRecords();
                    }
                        if (validatePincode()) {
                            callPincodeAPI();
                        }
                } else
                    shortToast(mContext, "Please enter pincode to search.");
            }
        });




        edtPincode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is consumed (true); other actions return false
                // so the widget handles them as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    hideKeyboard(PincodeSearchActivity.this);

                    if (!edtPincode.getText().toString().trim().isEmpty()) {
                        currentPage = 1;
                        if (adapter != null) {
                            adapter.clearRecords();
                        }
                            pincode = edtPincode.getText().toString().trim();
                            if (validatePincode()) {
                                callPincodeAPI();
                            }
                    } else
                        shortToast(mContext, "Please enter pincode to search.");

                    return true;
                }
                return false;
            }
        });
    }

    private void callPincodeAPI() {
        // The background image is hidden for any search and shown again only when the no-result
        // popup's OK button is pressed.
        ivBg.setVisibility(View.INVISIBLE);
        if (currentPage == 1) {
            showContentUI(UI_FLAGS.SHIMMER);
        }
        else {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        PincodeSearchManager.pincodeSearchServiceCall(mContext,userId,pincode,String.valueOf(currentPage),
                MAX_RECORDS, new ServiceListener() {
                    @Override
                    public void onSuccess(Object object) {
                        commonUtils.dismissProgressDialog();
                        mProgressBar.setVisibility(View.GONE);
                        String statuscode,message;
                        if (object != null && object instanceof PinCodeSearchResponse) {
                            PinCodeSearchResponse response = (PinCodeSearchResponse) object;
                            statuscode = response.getStatusCode();
                            message = response.getDescription();
                            // Status "200" with data shows the results. An empty list shows the
                            // popup only on page 1, so running off the end while paging fails
                            // quietly.
                            if (statuscode != null && ("200").equals(statuscode)) {
                                ArrayList<PinCodeAddr> searchList = response.getData();
                            if(searchList!=null && searchList.size()>0) {
                                showContentUI(UI_FLAGS.CONTENT);
                                // A single record whose pincode contains "PinCode" is dropped. For
                                // example, a one-item list holding such a record becomes empty,
                                // and bindRecyclerView then shows the popup when on page 1.
                                if (searchList.size() == 1 && searchList.get(0).getPincode().contains("PinCode"))
                                    searchList.remove(0);
                                bindRecyclerView(searchList);
                            } else if (currentPage == 1) {
                                    showPopUp();
                                }
                        } else if (statuscode != null && ("201").equals(statuscode)) {
                        if (currentPage == 1) {
                            showContentUI(UI_FLAGS.CONTENT);
                                showPopUp();
                            }
                        } else {
                        if (currentPage == 1) {
                            showContentUI(UI_FLAGS.CONTENT);
                            showPopUp();
                        }
                      }
                            }
                            else {
                                showContentUI(UI_FLAGS.CONTENT);
                                showPopUp();
                            }
                    }

                    @Override
                    public void onFailure(Object object) {
                        commonUtils.dismissProgressDialog();
                        mProgressBar.setVisibility(View.GONE);
                        shortToast(mContext,"Unable to connect to server.");
                        showContentUI(UI_FLAGS.CONTENT);

                    }

                    @Override
                    public void onError() {
                        commonUtils.dismissProgressDialog();
                        mProgressBar.setVisibility(View.GONE);
                        shortToast(mContext,"No Internet Connection.");
                        showContentUI(UI_FLAGS.CONTENT);
                    }
                });
    }

    /**
     * Must run on the main thread, since it touches views. It is called with each page from the
     * success callback.
     */
    private void bindRecyclerView(ArrayList<PinCodeAddr> chequeList) {
        if (chequeList.size() > 0) {
            // Every page's first record overwrites the total, so the latest response decides when
            // paging stops.
            mTotalPage = chequeList.get(0).getTotalPagesAsInt();
            if (currentPage == 1){
                mRecyclerview.setHasFixedSize(true);
                mRecyclerview.setLayoutManager(verticalLayout);
                adapter = new PincodeSearchAdapter(mContext, chequeList);
                mRecyclerview.setAdapter(adapter);
            }
            else
                adapter.pagination(chequeList);

            adapter.notifyDataSetChanged();
            // Removing before adding keeps exactly one copy of the listener attached, whether or
            // not loadMoreItems already detached it.
            mRecyclerview.removeOnScrollListener(scrollListener);
            mRecyclerview.addOnScrollListener(scrollListener);
        }
        else if (currentPage == 1)
            showPopUp();
    }

    private void loadNextPage() {
        isLoading = false;
        // With mTotalPage 3, scrolling from page 1 gives 2 and then 3, and each is fetched. The
        // step to 4 fails the test and just hides the progress bar; the listener stays detached,
        // so no more loads fire.
        if (currentPage <= mTotalPage) {
            callPincodeAPI();
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    private boolean validatePincode() {
        // Only null or empty text is rejected; the text is not checked for format or length.
        if (pincode == null || pincode.length() <= 0) {
            shortToast(mContext, "Enter search text");
            return false;
        }
        return true;
    }
    
    /**
     * Views are looked up on each call. Any flag other than CONTENT or SHIMMER hides both the list
     * and the shimmer.
     */
    private void showContentUI(UI_FLAGS show) {
        View contentView = findViewById(R.id.rv_pincode_search);
        View shimmerView = findViewById(R.id.shimmer_linear);
        View noDataView = findViewById(R.id.cl_no_data);

        if (show == UI_FLAGS.CONTENT) {
            contentView.setVisibility(View.VISIBLE);
            shimmerView.setVisibility(View.INVISIBLE);
        } else if (show == UI_FLAGS.SHIMMER) {
            contentView.setVisibility(View.INVISIBLE);
            shimmerView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.INVISIBLE);
            shimmerView.setVisibility(View.INVISIBLE);
        }
    }

    private void showPopUp(){
        String[] title = {null, getResources().getString(R.string.pin_src_err_msg),"OK", null};
        // myDialog is stored in a field so that the OK handler can dismiss the same dialog.
        myDialog = getAlertDialog(mContext,4, title, false, new PopupOkCancel() {
            @Override
            public void okButtonPressed() {
                myDialog.dismiss();
                // OK clears the input and shows the background image again, returning the screen
                // to its empty state.
                edtPincode.setText("");
                ivBg.setVisibility(View.VISIBLE);
            }

            @Override
            public void cancelButtonPressed() {

            }
        });
        myDialog.show();
    }

    /**
     * Runs only after GPS has been confirmed. Either fine or coarse permission is enough to go on.
     * If both are missing, it asks for both with request code 1000 and returns, and
     * onRequestPermissionsResult finishes the work.
     */
    private void getLocation() {

        if (!isGPS) {
            Toast.makeText(this, "Please turn on GPS", Toast.LENGTH_SHORT).show();
            return;
        }



        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1000);
            return;
        }


        if (isContinue) {
            mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        } else {
            // The last known location is used when there is one. Without it, live updates start,
            // and the callback removes them after the first fix unless isContinue is set.
            mFusedLocationClient.getLastLocation().addOnSuccessListener(this, location -> {

                if (location != null) {
                    Log.i("dbg", "Current Location : " + location.getLatitude() + " , " + location.getLongitude());

                    getPincode(location);

                } else {
                    mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);


                }
            });
        }
    }

    /**
     * The Geocoder lookup blocks the calling thread and asks for at most one address.
     */
    private void getPincode(Location location) {
        Log.i("dbg","Get Pincode called");
        Geocoder geocoder = null;
        List<Address> addresses;
        geocoder = new Geocoder(this, Locale.getDefault());

        try {
            // An IOException from the lookup is only printed, so the screen does not change and
            // the user gets no message.
            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            // The geocoder may find no address for the location
            if (addresses == null || addresses.isEmpty()) {
                return;
            }
            // An address without a postal code leaves pincode null, so validation shows a toast
            // and no search runs.
            pincode = addresses.get(0).getPostalCode();
            if (validatePincode()) {
                edtPincode.setText(pincode);
                // The search uses whatever currentPage holds and leaves existing adapter rows in
                // place. If currentPage is above 1, callPincodeAPI shows the progress bar over the
                // shimmer and the results are appended.
                showContentUI(UI_FLAGS.SHIMMER);
                callPincodeAPI();
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1000:
                // Only the first result is checked, and it belongs to the fine-location
                // permission, which getLocation requested first. On a grant, the same fetch as
                // getLocation runs, without repeating the GPS check.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (isContinue) {
                        mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
                    } else {
                        mFusedLocationClient.getLastLocation().addOnSuccessListener(this, location -> {
                            if (location != null) {
                                Log.i("dbg","Current Location : "+location.getLatitude()+" , "+location.getLongitude());

                                getPincode(location);
                            } else {
                                mFusedLocationClient.requestLocationUpdates(locationRequest,locationCallback,null);
                            }
                        });
                    }
                } else {
                    Toast.makeText(this, "Allow Location Permission for better experience.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored. An OK with any request code other than 1001
        // shows the GPS toast.
        if(resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                isGPS = true; // flag maintain before get location
                // The flag is set before the call because getLocation returns early while it is
                // false.
                getLocation();
            } else
                shortToast(mContext,"Please turn on GPS.");
        }
    }
}
