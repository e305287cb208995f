package com.tellazo.whatsup.redwhatsup.pincodesearch.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.redwhatsup.chequepending.adaptrer.ScrollListener;
import com.tellazo.whatsup.redwhatsup.pincodesearch.adapter.PincodeSearchAdapter;
import com.tellazo.whatsup.redwhatsup.pincodesearch.helper.PincodeSearchManager;
import com.tellazo.whatsup.redwhatsup.pincodesearch.model.PinCodeAddr;
import com.tellazo.whatsup.redwhatsup.pincodesearch.model.PinCodeSearchResponse;
import com.tellazo.whatsup.utils.PreferenceUtils;

import java.util.ArrayList;

/**
 * Partners found for the pincode of the user's position (extras "pincode", "lat", "lng" from the
 * dashboard): a map with the user's marker and one marker per partner whose address can be
 * located, and the same partners listed below it as PincodeSearchActivity lists them, a page at a
 * time.
 */
public class PincodeMapActivity extends BaseActivity implements OnMapReadyCallback {

    /**
     * Rows per page, sent as text with every request.
     */
    private static final String MAX_RECORDS = "10";

    Context mContext;
    GoogleMap mMap;
    RecyclerView mRecyclerview;
    FrameLayout mProgressBar;
    AppCompatTextView tvPincode, tvPartnerCount;
    LinearLayoutManager verticalLayout;
    PincodeSearchAdapter adapter;
    ScrollListener scrollListener;
    String pincode, userId;
    double lat, lng;
    /**
     * Pages count from 1. currentPage == 1 marks the first load, which creates the adapter and may
     * show the empty or error text.
     */
    private int currentPage = 1;
    /**
     * This is 0 until the first page arrives. After that it is set from each page's first row.
     */
    private int mTotalPage;
    private boolean isLoading = false;
    /**
     * Every partner loaded so far, so that a map that becomes ready late still gets all markers.
     */
    private final ArrayList<PinCodeAddr> partnerList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pincode_map);
        mContext = this;
        toolbar("PARTNERS NEAR YOU");

        Bundle bundle = getIntent().getExtras();
        // Without extras, pincode stays null and lat and lng stay 0.0.
        if (bundle != null) {
            pincode = bundle.getString("pincode", "");
            lat = bundle.getDouble("lat", 0);
            lng = bundle.getDouble("lng", 0);
        }
        // Views are set up before the map and the first request because both callbacks use them.
        setInitViews();

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_pincode);
        if (mapFragment != null) {
            // onMapReady can come before or after the first page. Keeping partnerList means either
            // order ends with every marker placed.
            mapFragment.getMapAsync(this);
        }
        callPincodeAPI();
    }

    private void setInitViews() {
        mRecyclerview = findViewById(R.id.rv_pincode_partners);
        mProgressBar = findViewById(R.id.main_progress);
        mProgressBar.setVisibility(View.GONE);
        tvPincode = findViewById(R.id.tv_map_pincode);
        tvPartnerCount = findViewById(R.id.tv_map_partner_count);
        tvPincode.setText("PINCODE : " + pincode);
        userId = PreferenceUtils.getEmployeeName();

        verticalLayout = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setLayoutManager(verticalLayout);
        // The listener is not attached here. bindRecyclerView attaches it after each page, so no
        // scroll can load before page 1 is shown.
        scrollListener = new ScrollListener(verticalLayout) {
            @Override
            protected void loadMoreItems() {
                // The isLoading flag and the removal of the listener together stop a second page
                // request while one is in flight.
                isLoading = true;
                // The page number goes up before loadNextPage compares it with mTotalPage. For
                // example, with mTotalPage 3, moving to page 4 sends no request, and the listener
                // is not attached again.
                currentPage += 1;
                // Detached until the page arrives, so one scroll asks for one page.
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
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        LatLng userLatLng = new LatLng(lat, lng);
        // Anchor (0.5, 1) puts the bottom centre of the icon on the user's position.
        mMap.addMarker(new MarkerOptions().position(userLatLng).draggable(false)
                .icon(BitmapDescriptorFactory.fromBitmap(createCustomMarker(mContext, R.drawable.user_marker_icon)))
                .anchor(0.5f, 1f).title("You are here"));
        // The camera centres on the user. Adding partner markers later does not move it.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(userLatLng, 13.0f));
        // This places markers for every page that loaded before the map was ready.
        addPartnerMarkers(partnerList);
    }

    /**
     * Places a marker at each partner address the geocoder can find; the others stay in the list
     * only.
     */
    private void addPartnerMarkers(ArrayList<PinCodeAddr> partners) {
        // While the map is not ready, partners wait in partnerList for onMapReady. Each partner
        // therefore gets its marker once.
        if (mMap == null) {
            return;
        }
        for (PinCodeAddr partner : partners) {
            // The parts are joined with spaces in the order name, addr3, addr1, addr2, addr4,
            // pincode. A null part appears in the text as "null".
            String address = partner.getCustomerName() + " " + partner.getCustomerAddr3() + " " + partner.getCustomerAddr1()
                    + " " + partner.getCustomerAddr2() + " " + partner.getCustomerAddr4() + " " + partner.getPincode();
            LatLng latLng = getLocationFromAddress(mContext, address);
            if (latLng != null) {
                mMap.addMarker(new MarkerOptions().position(latLng).draggable(false)
                        .title(partner.getCustomerName()).snippet(partner.getCustomerCode()));
            }
        }
    }

    private void callPincodeAPI() {
        // The first page shows no overlay. Later pages already showed it in loadMoreItems.
        if (currentPage > 1) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        PincodeSearchManager.pincodeSearchServiceCall(mContext, userId, pincode, String.valueOf(currentPage),
                MAX_RECORDS, new ServiceListener() {
                    @Override
                    public void onSuccess(Object object) {
                        mProgressBar.setVisibility(View.GONE);
                        if (object instanceof PinCodeSearchResponse) {
                            PinCodeSearchResponse response = (PinCodeSearchResponse) object;
                            // A page counts only if the status is "200" and it has at least one
                            // row. An empty or failed later page changes nothing on screen and
                            // does not re-attach the scroll listener, so paging stops there.
                            if ("200".equals(response.getStatusCode()) && response.getData() != null
                                    && response.getData().size() > 0) {
                                bindRecyclerView(response.getData());
                            } else if (currentPage == 1) {
                                showNoPartners(getResources().getString(R.string.pin_src_err_msg));
                            }
                        } else if (currentPage == 1) {
                            showNoPartners("Unable to connect to server.");
                        }
                    }

                    @Override
                    public void onFailure(Object object) {
                        mProgressBar.setVisibility(View.GONE);
                        // The toast shows on every failure; the text view changes only on page 1.
                        shortToast(mContext, "Unable to connect to server.");
                        if (currentPage == 1) {
                            showNoPartners("Unable to connect to server.");
                        }
                    }

                    @Override
                    public void onError() {
                        mProgressBar.setVisibility(View.GONE);
                        shortToast(mContext, "No Internet Connection.");
                        if (currentPage == 1) {
                            showNoPartners("No Internet Connection.");
                        }
                    }
                });
    }

    private void bindRecyclerView(ArrayList<PinCodeAddr> partners) {
        // The total page count comes from the first row of each page.
        mTotalPage = partners.get(0).getTotalPagesAsInt();
        // partnerList holds every page loaded so far. The count uses its size, so pages of 10 and
        // 4 show "14 PARTNERS".
        partnerList.addAll(partners);
        if (currentPage == 1) {
            // The adapter gets its own copy, so pages added to the adapter do not change the page
            // list passed in.
            adapter = new PincodeSearchAdapter(mContext, new ArrayList<>(partners));
            mRecyclerview.setAdapter(adapter);
        } else {
            adapter.pagination(partners);
            adapter.notifyDataSetChanged();
        }
        tvPartnerCount.setText(partnerList.size() + " PARTNERS");
        // Markers are added only for the new page. Earlier partners already have theirs, either
        // from here or from onMapReady.
        addPartnerMarkers(partners);
        // The listener is re-attached after each bound page, undoing the removal in loadMoreItems.
        mRecyclerview.addOnScrollListener(scrollListener);
    }

    private void loadNextPage() {
        // The flag is cleared before the request, so isLoading is false while the page is in
        // flight. The detached listener is what blocks another request.
        isLoading = false;
        // currentPage has already been increased. Past the last page nothing is requested and only
        // the overlay is hidden.
        if (currentPage <= mTotalPage) {
            callPincodeAPI();
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    private void showNoPartners(String message) {
        tvPartnerCount.setText(message);
    }

    /**
     * Draws the drawable into a 48 dp square bitmap for a map marker icon.
     */
    public static Bitmap createCustomMarker(Context context, @DrawableRes int resource) {
        // 48 dp is converted to pixels. For example, density 2.0 gives 96 px and 2.625 gives 126
        // px; Math.round covers densities that give fractions.
        int size = Math.round(48 * context.getResources().getDisplayMetrics().density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Drawable drawable = ContextCompat.getDrawable(context, resource);
        // If the drawable does not resolve, the result is a fully transparent bitmap rather than
        // an error.
        if (drawable != null) {
            Canvas canvas = new Canvas(bitmap);
            // The bounds make the drawable fill the square, scaling it to size.
            drawable.setBounds(0, 0, size, size);
            drawable.draw(canvas);
        }
        return bitmap;
    }
}
