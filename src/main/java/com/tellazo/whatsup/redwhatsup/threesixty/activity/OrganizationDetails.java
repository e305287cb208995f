/*
 * Shows a customer's billing address as text and as a marker on a Google map. onCreate requests
 * the map asynchronously and fetches the address through PartnerAddressServiceManager behind a
 * progress dialog. The code lets the map and the address become ready in either order. It does
 * this through the shared mMap, pca and flag, so whichever of onMapReady and the success callback
 * finishes second draws the marker. The address text is filled as soon as the address arrives,
 * whether or not the map is ready.
 */
package com.tellazo.whatsup.redwhatsup.threesixty.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.redwhatsup.pincodesearch.activity.PincodeMapActivity;
import com.tellazo.whatsup.redwhatsup.preorder.helper.PartnerAddressServiceManager;
import com.tellazo.whatsup.redwhatsup.preorder.model.BillingAddressItem;
import com.tellazo.whatsup.redwhatsup.preorder.model.BillingAddressResponse;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.PreferenceUtils;
import com.tellazo.whatsup.utils.UIUtils;

/**
 * Extends FragmentActivity, not BaseActivity, so it reaches UI_FLAGS and getLocationFromAddress
 * through the BaseActivity name.
 */
public class OrganizationDetails extends FragmentActivity implements OnMapReadyCallback {
    Context context;
    SupportMapFragment supportMapFragment;
    CommonUtils commonUtils;
    GoogleMap mMap;
    String userId,customerCode;
    Marker marker;
    AppCompatTextView tvAddr1,tvAddr2,tvAddr3,tvCustomer;
    // counts the map-ready and address-loaded events; the marker is placed once both happened
    int flag;
    /**
     * The address from the latest successful response; null until then, which createAndAddMarker
     * checks.
     */
    BillingAddressItem pca;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organization_details);
        // Reset before setInitViews starts the map request, so both events count from zero.
        flag=0;
        // Needs only setContentView before it, since showContentUI works from findViewById alone.
        showContentUI(BaseActivity.UI_FLAGS.CONTENT);
        context = this;
        commonUtils = new CommonUtils(context);
        PreferenceUtils.loadPreferences(context);
        userId = PreferenceUtils.getEmployeeCode();
        // getExtras() is null for an intent without extras, so callers must pass them; a missing
        // CustomerCode gives an empty string.
        customerCode=getIntent().getExtras().getString("CustomerCode","");
        setInitViews();
        loadPartnerAddress();
    }

    private void setInitViews(){
        supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // Returns at once; the map arrives later in onMapReady.
        supportMapFragment.getMapAsync(this);
        tvAddr1=(AppCompatTextView)findViewById(R.id.lbl_billing_addr1);
        tvAddr2=(AppCompatTextView)findViewById(R.id.lbl_billing_addr2);
        tvAddr3=(AppCompatTextView)findViewById(R.id.lbl_billing_addr3);
        tvCustomer=(AppCompatTextView)findViewById(R.id.tv_customer);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // If the map is ready first, flag ends at 1 and the address callback draws the marker. If
        // it arrives second, flag reaches 2 here.
        flag++;
        if(flag==2)
            createAndAddMarker();
    }

    private void loadPartnerAddress() {
        // Dismissed in each of the three callbacks below.
        commonUtils.showProgressDialog();
        PartnerAddressServiceManager.partnerAddressServiceCall(context, customerCode, new ServiceListener() {
            @Override
            public void onSuccess(Object objectResponse) {
                commonUtils.dismissProgressDialog();
                if (objectResponse != null) {
                    BillingAddressResponse response = (BillingAddressResponse) objectResponse;
                    if ("200".equals(response.getStatusCode())) {
                        if (response.getAddrItem() != null) {
                            showContentUI(BaseActivity.UI_FLAGS.CONTENT);
                            pca = response.getAddrItem();
                            // With the map ready, the marker is drawn now without changing flag.
                            // Otherwise flag is raised so that onMapReady reaches 2 and draws it.
                            if(mMap!=null){
                                createAndAddMarker();
                                addOrganizationDetail();
                            }
                            else {
                                flag++;
                                addOrganizationDetail();
                            }
                        } else {
                            showContentUI(BaseActivity.UI_FLAGS.EMPTY);
                        }
                    }
                    else if ("201".equals(response.getStatusCode())) {
                        showContentUI(BaseActivity.UI_FLAGS.EMPTY);
                    } else {
                        showContentUI(BaseActivity.UI_FLAGS.SERVER_ERR);
                    }
                } else {
                    showContentUI(BaseActivity.UI_FLAGS.SERVER_ERR);
                }
            }

            @Override
            public void onFailure(Object error) {
                commonUtils.dismissProgressDialog();
                showContentUI(BaseActivity.UI_FLAGS.SERVER_ERR);
            }

            @Override
            public void onError() {
                commonUtils.dismissProgressDialog();
                showContentUI(BaseActivity.UI_FLAGS.INTERNET_ERR);
            }
        });
    }

    /**
     * Needs pca set. Address1 to Address3 are joined without a separator. Line two is Address4, "
     * - " and the PIN code, for example "Town - 123456", and line three is Address5.
     */
    private void addOrganizationDetail() {
        tvCustomer.setText(pca.getCustomer_Name());
        tvAddr1.setText(pca.getAddress1()+pca.getAddress2()+pca.getAddress3());
        tvAddr2.setText(pca.getAddress4()+" - "+pca.getPIN_Code());
        tvAddr3.setText(pca.getAddress5());
    }

    /**
     * Joins the name, the five address lines and the PIN code with single spaces, then geocodes
     * that text with BaseActivity.getLocationFromAddress. Does nothing when pca is null. The
     * options are built even without a map, but the marker is added only when mMap exists.
     */
    private void createAndAddMarker() {
        if(pca!=null){
            String name=pca.getCustomer_Name();
            String address1=pca.getAddress1();
            String address2=pca.getAddress2();
            String address3=pca.getAddress3();
            String address4=pca.getAddress4();
            String address5=pca.getAddress5();
            String pincode=pca.getPIN_Code();
            String full_address=name+" "+address1+" "+address2+" "+address3+" "+address4+" "+address5+" "+pincode;
            LatLng latLng = BaseActivity.getLocationFromAddress(context, full_address);
            // Anchor (0.5, 1) puts the bottom centre of the custom icon on the location; the
            // marker title is the customer name.
            MarkerOptions options = new MarkerOptions().position(latLng).draggable(false)
                    .icon(BitmapDescriptorFactory.fromBitmap(PincodeMapActivity.createCustomMarker(context, R.drawable.user_marker_icon)))
                    .anchor(0.5f, 1f).title(pca.getCustomer_Name());
            if(mMap != null) {
                marker = mMap.addMarker(options);
                // Jumps to zoom 15 on the location first, and the animations then end at zoom 15
                // over 2000 ms.
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0f));
                mMap.animateCamera(CameraUpdateFactory.zoomIn());
                mMap.animateCamera(CameraUpdateFactory.zoomTo(15), 2000, null);
            }
        }
    }

    /**
     * CONTENT shows the content and removes the no-data view with GONE. SHIMMER keeps the content
     * shown and makes no-data INVISIBLE. Any other flag passes through UIUtils.updateErrorUI, then
     * shows the no-data view over the hidden content.
     */
    private void showContentUI(BaseActivity.UI_FLAGS mUI_FLAG) {
        View contentInclude = findViewById(R.id.llv_content);
        View noDataInclude = findViewById(R.id.cl_no_data);
        View noDataBackBtn = findViewById(R.id.btn_no_data_back);
        noDataBackBtn.setOnClickListener(view -> finish());
        if (mUI_FLAG == BaseActivity.UI_FLAGS.CONTENT) {
            contentInclude.setVisibility(View.VISIBLE);
            noDataInclude.setVisibility(View.GONE);
        } else if (mUI_FLAG == BaseActivity.UI_FLAGS.SHIMMER) {
            contentInclude.setVisibility(View.VISIBLE);
            noDataInclude.setVisibility(View.INVISIBLE);

        } else {
            UIUtils.updateErrorUI(noDataInclude, mUI_FLAG);
            contentInclude.setVisibility(View.INVISIBLE);
            noDataInclude.setVisibility(View.VISIBLE);
        }
    }
}
