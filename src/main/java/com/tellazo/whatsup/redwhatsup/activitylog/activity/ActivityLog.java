/*
 * Collects one activity-log entry of four kinds (back office, customer, prospect, vendor), checks
 * it, adds the device position and reverse-geocoded address, and posts it as JSON. onCreate binds
 * the views, installs input rules and pickers, and quietly preloads business codes. A radio group,
 * confirmed by dialog, picks the kind and reshapes the form. Submit runs one of two validators,
 * which snapshot fields into the *Val members and continue through checkSubmissionPermission,
 * checkGps, getCurrentLocation, the fused callback, getAddress and setJsonPost to
 * callVisitService. businessListCount and arrayList stay index-aligned for up to five chosen
 * codes; onActivityResult feeds contact picks (106) and customer searches (2000) into the form.
 */
package com.tellazo.whatsup.redwhatsup.activitylog.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.common.method.GlobalMath;
import com.tellazo.whatsup.common.method.StringUtils;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.activitylog.adapter.ContactVisitAdapter;
import com.tellazo.whatsup.redwhatsup.activitylog.helper.ActivityServiceManager;
import com.tellazo.whatsup.redwhatsup.activitylog.helper.BranchServiceManager;
import com.tellazo.whatsup.redwhatsup.activitylog.helper.VisitInfoServiceManager;
import com.tellazo.whatsup.redwhatsup.activitylog.model.ActivitySubmitData;
import com.tellazo.whatsup.redwhatsup.activitylog.model.ActivitySubmitResponse;
import com.tellazo.whatsup.redwhatsup.activitylog.model.BusinessAccessData;
import com.tellazo.whatsup.redwhatsup.activitylog.model.BusinessAccessResponse;
import com.tellazo.whatsup.redwhatsup.activitylog.model.ContactData;
import com.tellazo.whatsup.redwhatsup.activitylog.model.CustomerVisitInfo;
import com.tellazo.whatsup.redwhatsup.activitylog.model.CustomerVisitInfoResponse;
import com.tellazo.whatsup.redwhatsup.dashboard.helper.CustomerSearchServiceManager;
import com.tellazo.whatsup.redwhatsup.dashboard.model.CustomerSearchResponse;
import com.tellazo.whatsup.redwhatsup.preorder.adapter.PreOrderBODAdaptor;
import com.tellazo.whatsup.redwhatsup.preorder.model.PreorderBODData;
import com.tellazo.whatsup.util.GpsUtils;
import com.tellazo.whatsup.util.IntentLaunchManager;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.PreferenceUtils;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityLog extends BaseActivity implements View.OnClickListener {

    private EditText dateFirst,name,fromTime,toTime,metWhom,designation,phone,areaCurrent,email,meetingDesc,nature,edtBizCode;
    private TextView code;
     /**
      * Business access rows from the most recent successful business-code call;
      * callBusinessService replaces this reference with each 200 response's data.
      */
     ArrayList<BusinessAccessData>list= new ArrayList<>();
    /**
     * businessListCode and businessListName are rebuilt together with businessList, so index i in
     * all three describes the same business; spinnerMeth relies on that alignment when it turns a
     * tapped chooser row into a code and a name.
     */
    private List<String>businessListCode= new ArrayList<>(),businessListName= new ArrayList<>();
    /**
     * Holds the selected business codes in the order they were picked, not a count. Entry i
     * matches arrayList entry i, which itemSelectDBC depends on when it removes both at one
     * position. setJsonPost sends these as the five BUSINESS_KEYS values.
     */
    public List<String>businessListCount= new ArrayList<>();
    /**
     * Snapshots taken by the validators. Submission waits for an asynchronous location fix, and
     * setJsonPost reads these fields rather than the views, so edits made after tapping submit do
     * not reach the post.
     */
    private String nameVal,dateFirstVal,codeVal,fromTimeVal,toTimeval,metWhomVal,
            designationVal,phoneVal,emailVal,areaCurrentVal,meetingDescVal,natureVal;
    private String visitLat,visitLong,visitArea,visitPincode;
    private ImageButton imgPhone,imgMetWhom,backBtn;
    private GlobalMath globalMath;
    private Context context;
    private AppCompatButton btnSummary;
    private ArrayAdapter<String> listAdapter;
    private AppCompatEditText edtPartnerCode, edtPartnerName;
    private AppCompatTextView tvBranchCode;
    private LinearLayout preRel1;
    TextView tvNoBranch,tvNoBranch1;
    private ListView listView;
    private PreOrderBODAdaptor preOrderBODAdaptor;
    LinearLayout llhBizCode, llvContent2;
    private LinearLayout visitDataLinear;
    private CommonUtils commonUtils;
    private Dialog mDialog;
    private DatePickerDialog dateDatePickerDialog;
    private TimePickerDialog fromTimePickerDialog,toTimePickerDialog;
    SimpleDateFormat dateFormat,timeFormat,sdf2;
    private String currentDateandTime;
    private RadioGroup radioGroupVisitType;
    /**
     * One JSON key per selectable business slot; the five entries match the limit of five enforced
     * in spinnerMeth, and setJsonPost walks exactly these keys.
     */
    String [] BUSINESS_KEYS = {"BUSINESSCODE","BUSINESSCODE1","BUSINESSCODE2","BUSINESSCODE3","BUSINESSCODE4"};
    AlertDialog searchDialog,branchDialog;
    String type,userName;
     /**
      * MODE_PRE_LOAD is the silent fetch made at start-up; MODE_RE_LOAD calls progStart, reports
      * failures and reopens the chooser. selectedType is the 1-based index of the checked radio
      * button, which setJsonPost maps to a visit-type name.
      */
     int MODE_PRE_LOAD = 1,MODE_RE_LOAD=2,selectedType;
    private View btnBranch;
    /**
     * confirmedType is the 0-based index of the last visit type the user confirmed in
     * showDialogAlert; the "No" button checks that button again to undo a change.
     */
    private int confirmedType=0,revGeoCounter;
    private NestedScrollView scroolVisit;

    private ProgressBar progressBar;
    private ImageView imageView;
    private ProgressDialog progressBarDialog;
     private boolean customerState = false;
    boolean isType3;
    private ImageView imgCustCode;
    private Animation animation;
    private SharedPreferences sharedPreferences;
    private List<String> businessList = new ArrayList<>();
    private SimpleDateFormat dateFormate;
    TextView lblDesc,lblName;
    private FusedLocationProviderClient mFusedLocationClient;
    private GpsUtils gpsUtils;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;
    LocationManager locationManager;
    private GoogleApiClient googleApiClient;
    private String address;
    private Double locMyLong = 0.0, locMyLat = 0.0;
    /**
     * With isContinue false, locationCallback unregisters itself after the first fix, so one
     * submit produces one location lookup. isGPS is set by the GpsUtils callback in checkGps or by
     * onActivityResult.
     */
    private boolean isContinue = false,isGPS=false;
    /**
     * h and r form the six-second timeout started by requestLocation; mListener cancels it when a
     * fix arrives.
     */
    Handler h;
    Runnable r;

    /**
     * Listener for the LocationManager path in requestLocation. On the first non-null fix it
     * cancels the timeout, calls progEnd and unregisters itself, so later fixes are ignored. It
     * then stores the coordinates and hands the location to getAddress, which goes on to build and
     * submit the post.
     */
    private LocationListener mListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                h.removeCallbacks(r);
                globalMath.progEnd();
                locationManager.removeUpdates(mListener);
                locMyLat = location.getLatitude();
                locMyLong = location.getLongitude();
                visitLat=String.valueOf(locMyLat);
                visitLong= String.valueOf(locMyLong);
                getAddress(location);
            }
        }
        @Override
        public void onProviderDisabled(String provider) { }
        @Override
        public void onProviderEnabled(String provider) { }
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    /**
     * Overload that sizes this activity's business-code list after its adapter changes.
     */
    public void setListViewHeightBasedOnItems() {
        setListViewHeightBasedOnItems(listView);
    }

    /**
     * Method for Setting the Height of the ListView dynamically.
     */
    public static void setListViewHeightBasedOnItems(ListView listView) {

        // Measures every row with a width cap of 500 dp (AT_MOST) and an unbounded height, then
        // sets the list height to the rows plus dividers plus padding, so the list shows all rows
        // at full height. Example: density 2 caps width at 1000 px; three 120 px rows with 2 px
        // dividers and no padding give 360 + 4 = 364 px.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {

            int numberOfItems = listAdapter.getCount();

            // Get total height of all items.
            int totalItemsHeight = 0;
            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                // A null convertView asks the adapter for a new row view rather than a recycled
                // one, so each measurement starts from a fresh view.
                View item = listAdapter.getView(itemPos, null, listView);
                float px = 500 * (listView.getResources().getDisplayMetrics().density);
                item.measure(View.MeasureSpec.makeMeasureSpec((int) px, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                totalItemsHeight += item.getMeasuredHeight();
            }

            // Get total height of all item dividers.
            int totalDividersHeight = listView.getDividerHeight() * (numberOfItems - 1);

            // Get padding
            int totalPadding = listView.getPaddingTop() + listView.getPaddingBottom();

            // Set list height.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalItemsHeight + totalDividersHeight + totalPadding;
            listView.setLayoutParams(params);
            listView.requestLayout();
        }
    }

    /**
     * Recursively sets the enabled state on the view and all its descendants. When enabling, it
     * hides the customer-code marker. customerToast then starts or stops the blink, and the form
     * scrolls back to its top.
     */
    public void enableDisableCustomer(View view, boolean enabled) {
        view.setEnabled(enabled);
        if ( view instanceof ViewGroup ) {
            ViewGroup group = (ViewGroup)view;
            for ( int idx = 0 ; idx < group.getChildCount() ; idx++ ) {
                enableDisableCustomer(group.getChildAt(idx), enabled );
            }
        }
        if (enabled)
           imgCustCode.setVisibility(View.GONE);
        customerToast(imgCustCode, enabled);
        scroolVisit.smoothScrollTo(0,0);
    }


    /**
     * Starts a blink when disabled: an alpha fade from 1 to 0 over 500 ms that reverses forever,
     * giving a one-second fade-out/fade-in cycle. When enabled it clears any running animation and
     * hides the image.
     */
    private void customerToast(ImageView myView, boolean enabled) {
        if (!enabled) {
            animation.setDuration(500); //You can manage the blinking time with this parameter
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    myView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
            myView.startAnimation(animation);
        } else {
            myView.clearAnimation();
            myView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_log);
        // context is this activity; the dialogs, adapters and service calls below all take it.
        context = ActivityLog.this;
        globalMath = new GlobalMath(context);
        selectedType = 1;
        commonUtils = new CommonUtils(context);
        gpsUtils = new GpsUtils(context);
        PreferenceUtils.loadPreferences(context);
        userName = PreferenceUtils.getEmployeeName();
        type=PreferenceUtils.getEmployeeType();
        revGeoCounter = 0;
        // Employee type "3" (null-safe and trimmed) hides the business-code row and, in the
        // back-office check, drops the business-code requirement.
        if (type!=null && type.trim().equals("3")) {
            isType3 = true;
        } else {
            isType3 = false;
        }

        toolbar("Activity Log");


        // The date field shows day-month-year; sdf2 rewrites it as year-month-day for the post, in
        // both validators.
        dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        timeFormat = new SimpleDateFormat("HH:mm:ss");
        sdf2 = new SimpleDateFormat("yyyy-MM-dd");

        // Order matters: setFirsst binds the views and reads isType3. setmMathF uses dateFormat
        // and installs the radio listener only after setFirsst has checked the first button, so
        // start-up raises no confirmation dialog. spinnerNatur also builds the date and time
        // pickers.
        setFirsst();
        setmMathF();
        setDataB();
        spinnerNatur();
        spinnerMethed();
    }

    /**
     * Binds the form views and sets the back-office defaults: the first radio button is checked,
     * and nature is locked to "BACK OFFICE". It also wires the customer-code tap and the
     * fused-location callback.
     */
    private void setFirsst() {
        lblDesc=findViewById(R.id.lbl_desc);
        lblName=findViewById(R.id.lbl_cust_name);
        llvContent2=findViewById(R.id.llv_data_content2);
        llhBizCode=findViewById(R.id.llh_biz_code);
        backBtn=findViewById(R.id.iv_back);
        tvNoBranch = findViewById(R.id.tv_no_branch);
        visitDataLinear = findViewById(R.id.visitDataLinear);
        imgCustCode = findViewById(R.id.imgCustCode);
        name = findViewById(R.id.edt_visitlog_name);
        dateFirst = findViewById(R.id.edt_visitlog_date);
        code = findViewById(R.id.edt_visitlog_code);
        fromTime = findViewById(R.id.edt_visitlog_from_time);
        toTime = findViewById(R.id.edt_visitlog_to_time);
        metWhom = findViewById(R.id.edt_visitlog_met_whom);
        imgMetWhom = findViewById(R.id.img_visitlog_metwhom);
        designation = findViewById(R.id.edt_visitlog_designation);
        phone = findViewById(R.id.edt_visitlog_phone);
        imgPhone = findViewById(R.id.img_visitlog_phone);
        email = findViewById(R.id.edt_visitlog_email_id);
        areaCurrent = findViewById(R.id.edt_visitlog_area_two);
        meetingDesc = findViewById(R.id.edt_visitlog_meeting_desc);
        nature = findViewById(R.id.edit_visitlog_nature);
        edtBizCode = findViewById(R.id.edt_biz_code);
        scroolVisit = findViewById(R.id.scrool_visit);
        progressBar = findViewById(R.id.progressBar1);
        imageView   =findViewById(R.id.imageView1);
        radioGroupVisitType=findViewById(R.id.radioGroup_visit_type);
        preRel1=findViewById(R.id.pre_rel1);
        listView=findViewById(R.id.list_pre_bod_list);
        btnSummary=findViewById(R.id.btn_summary);


        dateFormate=globalMath.getDate();

        // Checking child 0 here happens before setmMathF attaches the radio listener, so the
        // default selection does not trigger showDialogAlert.
        AppCompatRadioButton radioButton= (AppCompatRadioButton) radioGroupVisitType.getChildAt(0);
        radioButton.setChecked(true);
        nature.setEnabled(false);
        nature.setText("BACK OFFICE");


        if(isType3){
            llhBizCode.setVisibility(View.GONE);
        }
        else{
            llhBizCode.setVisibility(View.VISIBLE);
        }

        // The customer search opens only when getBranchList(1) returns at least one branch;
        // otherwise the user gets a message and no dialog.
        code.setOnClickListener(view -> {
            if(getBranchList(1).length>0){
                showCustomerSearchDialog();
            }else{
               shortToast(context,"No branch is available!");
            }

        });


        // Receives fused location results. Unless isContinue is set, it removes itself on the
        // first non-null location. It then dismisses the progress dialog and passes the location
        // to getAddress, which builds and sends the post.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                for (Location location : locationResult.getLocations()) {
                    if (location != null) {
                        if(!isContinue){
                            if (mFusedLocationClient!=null) {
                                mFusedLocationClient.removeLocationUpdates(locationCallback);
                            }
                        }
                        commonUtils.dismissProgressDialog();
                        getAddress(location);
                    }
                }
            }
        };

        backBtn.setOnClickListener(view -> finish());
    }

    /**
     * Builds a new search dialog on each call. Focusing one field clears the other, matching
     * validateSearch's rule that only a code or a name may be filled. Tapping the branch text
     * opens the branch picker. The dialog ignores outside taps and cancels, so it closes through
     * the close icon or a successful search.
     */
    private void showCustomerSearchDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme_90w);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View dialogView = layoutInflater.inflate(R.layout.dialog_customer_search, null, false);
        edtPartnerCode = dialogView.findViewById(R.id.edt_partner_code);
        edtPartnerName = dialogView.findViewById(R.id.edt_partner_name);
        tvBranchCode = dialogView.findViewById(R.id.tv_branch_selection);
        tvNoBranch1=dialogView.findViewById(R.id.tv_no_branch1);
        btnBranch = dialogView.findViewById(R.id.btn_search_customer);
        edtPartnerName.setText("");
        edtPartnerCode.setText("");
        edtPartnerName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus){
                edtPartnerCode.setText(null);
            }
        });

        edtPartnerCode.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus){
                edtPartnerName.setText(null);
            }
        });



        tvBranchCode.setOnClickListener(v -> {
            openBranchChangeDialog(1);
        });

        dialogView.findViewById(R.id.iv_close).setOnClickListener(v -> {
            searchDialog.dismiss();
        });
        dialogView.findViewById(R.id.btn_search_customer).setOnClickListener(v -> {
            validateSearch();
        });
        builder.setView(dialogView);
        searchDialog = builder.create();
        searchDialog.setCancelable(false);
        searchDialog.setCanceledOnTouchOutside(false);
        searchDialog.show();
    }

    /**
     * Lists the branches for the flag. A tap dismisses the list and writes the code that
     * StringUtils.getBranchCode extracts into tvBranchCode, where validateSearch reads it. With a
     * null or empty list, it disables the search button and branch selector and shows the
     * no-branch notice instead.
     */
    private void openBranchChangeDialog(int flag) {
        String[] branchList=getBranchList(flag);
        if (branchList != null && branchList.length > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View view = layoutInflater.inflate(R.layout.dialog_branch_selection, null, false);
            ListView lvBranch = view.findViewById(R.id.lv_branch);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                    android.R.layout.simple_list_item_1, branchList);
            lvBranch.setAdapter(adapter);
            lvBranch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    branchDialog.dismiss();
                    String brcode = StringUtils.getBranchCode(branchList[arg2]);
                    tvBranchCode.setText(brcode);
                }
            });
            builder.setView(view);
            branchDialog = builder.create();
            if (!branchDialog.isShowing()) {
                branchDialog.show();
            }
        } else {
            btnBranch.setEnabled(false);
            tvNoBranch1.setVisibility(View.VISIBLE);
            tvBranchCode.setEnabled(false);
        }

    }

    /**
     * Picks the search mode. If both fields are filled, it refuses. A code of three or more
     * characters searches by code (flag "1"); otherwise a name of three or more searches by name
     * (flag "2"). A branch is required. Lengths are untrimmed, so "  A" counts as three. Example:
     * code "", name "Ram", branch set gives a name search for "Ram".
     */
    private void validateSearch() {
        hideKeyboard(ActivityLog.this);
        String codeOrName, searchFlag;
        String code = edtPartnerCode.getText().toString();
        String name = edtPartnerName.getText().toString();
        String brcode = tvBranchCode.getText().toString();

        if (code.length() > 0 && name.length() > 0) {
            shortToast(context, "Please enter either Partner-Code or Partner-Name");
            return;
        }

        if (code.length() >= 3) {
            codeOrName = code;
            searchFlag = "1";
        } else if (name.length() >= 3) {
            codeOrName = name;
            searchFlag = "2";
        } else {
            shortToast(context, "Please enter atleast 3 characters");
            return;
        }

        if (brcode.isEmpty()) {
            shortToast(context, "Please Select Branch");
            return;
        }
        callCustomerSearchAPI(codeOrName, brcode, searchFlag);
    }

    /**
     * True only when the first character is a letter and every later one is a digit: "A123" is
     * true, "AB12" is false, and a lone letter is true. The query must be non-empty, since index 0
     * is read unchecked.
     */
    private boolean isValidSearchText(String query) {
        char[] srchChar = query.toCharArray();
        if (Character.isLetter(srchChar[0])) {
            for (int i = 1; i < srchChar.length; i++) {
                if (!Character.isDigit(srchChar[i])) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Sends userName, the search text, branch, flag and the fixed arguments "10" and "1" to the
     * customer search service, and dismisses the progress dialog on every callback. A 200 with
     * customers opens CustomerSelection for request 2000, passing the search inputs along, and
     * closes the search dialog. On every other path the dialog stays open for another try.
     */
    private void callCustomerSearchAPI(String search,String brcode,String flag) {
        commonUtils.showProgressDialog();
        CustomerSearchServiceManager.getCustomerSearchData(context,userName,search, brcode, flag, "10", "1", new ServiceListener() {
            @Override
            public void onSuccess(Object o) {
                commonUtils.dismissProgressDialog();
                if (o != null) {
                    CustomerSearchResponse response = (CustomerSearchResponse) o;
                    String statusCode = response.getStatusCode();
                    response.getDescription();

                    // An empty 200 list and status 201 both report no records; any other status,
                    // or a null response, reports a connection problem.
                    if ("200".equals(statusCode)) {
                        if (response.getCustomerList() != null && response.getCustomerList().size() > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("customers", response.getCustomerList());
                            bundle.putString("search", search);
                            bundle.putString("brcode", brcode);
                            bundle.putString("flag", flag);
                            Intent intent = new Intent(context, CustomerSelection.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 2000);
                            searchDialog.dismiss();
                        } else {
                            shortToast(context, "No Records Found!");
                        }
                    } else if ("201".equals(statusCode)) {
                        shortToast(context, "No Records Found!");
                    } else {
                        shortToast(context, "Unable to connect to server.");
                    }
                } else {
                    shortToast(context, "Unable to connect to server.");
                }
            }

            @Override
            public void onFailure(Object o) {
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

    /**
     * Registers character rules for the free-text fields through GlobalMath, then sets the
     * defaults and listeners for the date, visit type, phone, contact icons and submit button.
     */
    private void setmMathF() {
        globalMath.isInputTextDigits(email,"[a-zA-Z0-9@._%+-]+",40);
        globalMath.isInputTextDigits(metWhom,"[a-zA-Z0-9 ]+",25);
        globalMath.isInputTextDigits(designation,"[a-zA-Z0-9 ]+",25);
        globalMath.isInputTextDigits(areaCurrent,"[a-zA-Z0-9 ]+",25);
        globalMath.isInputTextDigits(meetingDesc,"[a-zA-Z0-9 (),-.'%+*]+",150);
        customerState = false;
        animation = new AlphaAnimation(1, 0);
        progressBar.setVisibility(View.INVISIBLE);
        imageView.setVisibility(View.VISIBLE);
        // Today's date, formatted once at start-up; clrData writes this same string back when the
        // visit type changes.
        currentDateandTime = dateFormat.format(new Date());
        dateFirst.setText(currentDateandTime);
        // selectedType follows the checked button at once, even before confirmation. When the
        // index differs from confirmedType, it asks for confirmation. If the user declines,
        // showDialogAlert re-checks the old button, which fires this listener again with index
        // equal to confirmedType, so no second dialog appears and selectedType returns to the old
        // value. Example: confirmed 0 and tap index 2 gives selectedType 3; declining gives
        // selectedType 1.
        radioGroupVisitType.setOnCheckedChangeListener((group, checkedId) -> {
            int idNew = radioGroupVisitType.getCheckedRadioButtonId();
            View radioButtonNew = radioGroupVisitType.findViewById(idNew);
            int indexNew = radioGroupVisitType.indexOfChild(radioButtonNew);
            selectedType=indexNew+1;
            if (indexNew != confirmedType) {
                showDialogAlert(getString(R.string.keyvisit_dialoginfo),indexNew,confirmedType);
            }

        });


        // Passes the phone field to globalMath.isMobileNo on every edit, including text set by the
        // contact picker and the customer lookup.
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                globalMath.isMobileNo(phone);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Both contact icons run the same flow: the picker opens directly when READ_CONTACTS is
        // granted, or after the permission is granted.
        imgMetWhom.setOnClickListener(view -> allowContactPermission());
        imgPhone.setOnClickListener(view -> {
            allowContactPermission();
        });

        // The first radio button (back office) uses the shorter check. Every other type also
        // requires met-whom, designation, phone, email, area and description.
        btnSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                int idNew = radioGroupVisitType.getCheckedRadioButtonId();
                View radioButtonNew = radioGroupVisitType.findViewById(idNew);
                int indexNew = radioGroupVisitType.indexOfChild(radioButtonNew);
                if (indexNew==0)
                {
                    visitLogValidationBackOffice();
                }
                else
                {
                    visitLogValidation();
                }
            }
        });
    }


    /**
     * Reconfigures the form for a confirmed visit-type change. "No" re-checks the previously
     * confirmed button. "Yes" clears all data first, records the new index, and sets field
     * visibility, labels and nature for the chosen type.
     */
    public void showDialogAlert(String msg, int indexNew,int indexOld) {
        mDialog = new Dialog(context, R.style.ActivityDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_alert);
        mDialog.setCanceledOnTouchOutside(false);
        final AppCompatTextView dialogTitle = mDialog.findViewById(R.id.dialogTitle);
        AppCompatButton dialogNo = mDialog.findViewById(R.id.dialogNo);
        AppCompatButton dialogYes = mDialog.findViewById(R.id.dialogYes);
        dialogTitle.setText(msg);
        dialogNo.setOnClickListener(v -> {
            AppCompatRadioButton radioButton= (AppCompatRadioButton) radioGroupVisitType.getChildAt(indexOld);
            radioButton.setChecked(true);
            mDialog.dismiss();
        });
        dialogYes.setOnClickListener(v -> {
            clrData();
            confirmedType=indexNew;
            if (indexNew==1){
                // Index 1 is the customer type. An empty filter array removes every input rule
                // from the name field, and the customer code becomes visible and required by the
                // validators.
                name.setFilters(new InputFilter[]{});
                code.setHint("Customer Code");
                code.setVisibility(View.VISIBLE);
                name.setEnabled(true);
                enableDisableCustomer(visitDataLinear, true);
                llvContent2.setVisibility(View.VISIBLE);
                nature.setEnabled(true);
                nature.setText("");
                lblName.setText(R.string.visit_name);
                lblDesc.setText(R.string.visit_meetingdescript);
                llhBizCode.setVisibility(View.VISIBLE);

            }
            else if (confirmedType==0){
                code.setHint( "N/A");
                code.setVisibility(View.GONE);
                name.setEnabled(true);
                globalMath.isInputTextDigits(name,"[a-zA-Z0-9 (),-.'%+*]+",35);
                enableDisableCustomer(visitDataLinear, true);
                llvContent2.setVisibility(View.GONE);
                nature.setEnabled(false);
                nature.setText("BACK OFFICE");
                lblName.setText("Activity");
                lblDesc.setText("Description");

                if(isType3){
                    llhBizCode.setVisibility(View.GONE);
                }
                else{
                    llhBizCode.setVisibility(View.VISIBLE);
                }
            }
            else {
                code.setHint( "N/A");
                code.setVisibility(View.GONE);
                name.setEnabled(true);
                globalMath.isInputTextDigits(name,"[a-zA-Z0-9 (),-.'%+*]+",35);
                enableDisableCustomer(visitDataLinear, true);
                llvContent2.setVisibility(View.VISIBLE);
                nature.setEnabled(true);
                nature.setText("");
                lblName.setText(R.string.visit_name);
                lblDesc.setText(R.string.visit_meetingdescript);
                llhBizCode.setVisibility(View.VISIBLE);

            }
            mDialog.dismiss();
        });
        mDialog.show();

    }

    /**
     * Request code 106 is shared by the permission request and the contact picker.
     * onRequestPermissionsResult launches the picker after a grant, and onActivityResult reads the
     * chosen contact.
     */
    private void allowContactPermission() {
        if (getPackageManager().checkPermission(Manifest.permission.READ_CONTACTS,
                getPackageName()) != PackageManager.PERMISSION_GRANTED) {
            checkAppPermissionState(106);
        }else {
            startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 106);
        }
    }

    /**
     * Clears the stored customer-search values, then fetches business codes without progress or
     * messages, so the chooser opens immediately when the user first taps it.
     */
    private void setDataB(){
        spClear();
        callBusinessService(MODE_PRE_LOAD);
    }

    /**
     * Replaces the selection lists with new empty ones instead of clearing them, and blanks every
     * field but the date, which returns to today.
     */
    private void clrData() {
        spClear();
        businessListCount=new ArrayList<>();
        arrayList= new ArrayList<>();
        customerState = false;
        dateFirst.setText(currentDateandTime);
        code.setText("");
        name.setText("");
        fromTime.setText("");
        toTime.setText("");
        metWhom.setText("");
        designation.setText("");
        phone.setText("");
        email.setText("");
        areaCurrent.setText("");
        meetingDesc.setText("");
        nature.setText("");
        edtBizCode.setText("");
        // businessListCount was just replaced by an empty list, so this always hides the
        // selected-codes panel.
        if(businessListCount.isEmpty()){
            preRel1.setVisibility(View.GONE);
        }
    }

    /**
     * Writes empty strings under both keys of the "CustSearch" preferences; apply() saves them
     * asynchronously.
     */
    private void spClear() {
        sharedPreferences = getSharedPreferences("CustSearch", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("CustS", "");
        editor.putString("CustSNAME", "");
        editor.apply();
    }

    /**
     * Besides the nature chooser, this also builds the date and time pickers through
     * setDateTimeField. Tapping nature restores its normal background, removing any red error mark
     * from validation, before opening the chooser.
     */
    private void spinnerNatur() {

        String visitNature[] = getResources().getStringArray(R.array.nature_data);
        ArrayList<String> nature_List = new ArrayList<>(Arrays.asList(visitNature));
        setDateTimeField();
        nature.setOnClickListener(view -> {
            nature.setBackground(ContextCompat.getDrawable(context,R.drawable.edittext_bg));
            showDialogWithLV(context, nature_List,"Visit Nature",nature);
        });
    }

    /**
     * Opens the business-code chooser when codes are cached. Otherwise it re-fetches them in
     * MODE_RE_LOAD, whose success path calls performClick on this field to open the chooser once
     * the list is filled.
     */
    private void spinnerMethed() {
        if(businessListCount.isEmpty()){
            preRel1.setVisibility(View.GONE);
        }

        edtBizCode.setOnClickListener(view -> {
            if(businessList!=null && businessList.size()>0){
                edtBizCode.setBackground(ContextCompat.getDrawable(context,R.drawable.edittext_bg));
                showDialogWithLV(ActivityLog.this,businessList,"Business code",edtBizCode);
            }else{
                callBusinessService(MODE_RE_LOAD);
            }
        });
    }

    /**
     * row indexes businessListCode and businessListName, in the same order as the chooser labels.
     * A code is added only when fewer than five are chosen and it is not already present. Example:
     * with [A, B] chosen, tapping A reports "Already Exist"; tapping C gives [A, B, C], rebuilds
     * the adapter and resizes the list. At five, nothing is added.
     */
    private void spinnerMeth(int row) {
        if(businessListCount.isEmpty()){
            preRel1.setVisibility(View.GONE);
        }
        Boolean b;
        b=true;
        int size=businessListCount.size();
        if(size == 5){
            globalMath.shortTostIn("Max 5 Business can be choosen");
        }

        if(row>=0 && size<5){
            for(int i=0;i<businessListCount.size();i++){
                if(businessListCount.get(i).equals(businessListCode.get(row))){
                    b=false;
                    globalMath.shortTostIn("Already Exist");
                }
            }
            if(b){
                businessListCount.add(businessListCode.get(row));

                arrayList.add(new PreorderBODData(businessListCode.get(row),businessListName.get(row)));
                preOrderBODAdaptor=new PreOrderBODAdaptor(context,R.layout.temp_preorder_bod_,arrayList);
                listView.setAdapter(preOrderBODAdaptor);
                setListViewHeightBasedOnItems(listView);
            }

        }
        // The panel is shown whenever at least one code is selected.
        if(!businessListCount.isEmpty()){
            preRel1.setVisibility(View.VISIBLE);
        }
        else{
            preRel1.setVisibility(View.GONE);
        }
    }

    /**
     * Shared chooser dialog; the title decides what a tap does. "Visit Nature" writes the chosen
     * text into the given field. "Business code" adds the row through spinnerMeth and leaves the
     * field unchanged. Any other title only dismisses. Each call replaces the shared mDialog
     * field.
     */
    public void showDialogWithLV(Context context, final List<String> decisionsModelList, String resText,EditText spinner) {
        mDialog = new Dialog(context, R.style.ActivityDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.spinner_dialog_despatch_mode);
        mDialog.setCanceledOnTouchOutside(true);
        ListView recipeListView = mDialog.findViewById(R.id.recipe_list_view);

        TextView recipeTitle = mDialog.findViewById(R.id.recipe_list_title);
        recipeTitle.setText(resText);
        LinearLayout dialogMain = mDialog.findViewById(R.id.dialogMain);
        globalMath.setBGTintRadius(dialogMain, GlobalConstant.ArrFaloat.getTenCorner(), R.color.colorPrimary);

        recipeListView.setDivider(new ColorDrawable(ContextCompat.getColor(this.context,R.color.line_color)));
        recipeListView.setDividerHeight(1);

        recipeListView.setOnItemClickListener((parent, view, position, id) -> {
            if (resText.equals("Visit Nature"))
            {
                spinner.setText(decisionsModelList.get(position));
            }
            else if (resText.equals("Business code"))
            {
                spinnerMeth(position);
            }

            mDialog.dismiss();
        });

        listAdapter = new ArrayAdapter<String>(this.context,
                R.layout.mytextview, decisionsModelList) {

            @NonNull
            @Override
            public View getView(final int position, @Nullable View convertView,
                                @NonNull ViewGroup parent) {
                View itemView = super.getView(position, convertView, parent);
                listAdapter.notifyDataSetChanged();
                return itemView;

            }
        };
        recipeListView.setAdapter(listAdapter);

        mDialog.show();

    }

    /**
     * Routes results by request code. 106 with OK reads the picked contact; 106 otherwise fills
     * nothing. 2000 with OK fills the customer code and loads its info. Every other code,
     * including 199 from the location-settings resolution in enableLoc, checks GPS and either
     * fetches the location or opens the GPS settings.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> contactNumberList  =new ArrayList<>() ;
        List<String> contactNumberKeyList  =new ArrayList<>() ;
        String contactName ="",contactEmail="";


        try {
            if (requestCode==106 && resultCode==RESULT_OK){
                Uri contactUri = data.getData();
                // The picked contact's first row gives its _ID and whether it has any phone
                // numbers.
                Cursor cursor = getContentResolver().query(contactUri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                    int hasPhoneNo=cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    if(hasPhoneNo>0){
                        Cursor phoneCursor=null;
                        // Each phone row adds its number and type to two parallel lists.
                        // contactName is overwritten on every row, so the last row's display name
                        // is used. A contact without numbers leaves both lists empty, and
                        // setContactList then fills nothing.
                        phoneCursor=getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                new String[]{contactId},
                                null);
                        while (phoneCursor.moveToNext()) {
                            String contactNumberKey = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                            String contactNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            contactName = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                            contactNumberList.add(contactNumber);
                            contactNumberKeyList.add(contactNumberKey);
                            globalMath.logPrintD("Name  : "+contactName);
                            globalMath.logPrintD("Number  : "+contactNumberList);
                            globalMath.logPrintD("NumberKey  : "+contactNumberKeyList);
                        }
                        phoneCursor.close();
                    }

                    contactEmail = getCEmail(contactId);
                    cursor.close();
                }
                // The casts hold because both lists were created as ArrayList above.
                setContactList(contactName,contactEmail,(ArrayList<String>) contactNumberList,(ArrayList<String>) contactNumberKeyList);
            }else if (requestCode==2000){
                if (resultCode==RESULT_OK){
                    Bundle bundle = data.getExtras();
                    // Only the customer code is used; the name extra is read and dropped, and
                    // loadCustomerInfo fills the name from the server.
                    String customerCode =bundle.getString("customercode","");
                    bundle.getString("customername","");
                    code.setText(customerCode);
                    loadCustomerInfo(customerCode);
                }
            }else if (requestCode==106){
                // The contact picker was closed without a choice; nothing is filled in.
            }else {
                if (new GpsUtils(context).isGpsOn()){
                    isGPS=true;
                    getCurrentLocation();
                }else {
                    gpsUtils.openGpsSettings();
                }

            }
        } catch (NumberFormatException | NullPointerException nfe) {
            globalMath.logPrintE(nfe.getMessage());
            globalMath.progEnd();
        }
    }

    /**
     * Fetches stored visit details for the chosen customer. The first record overwrites name,
     * met-whom, designation, phone, email and area, even if the user already typed them. Failures
     * and errors only dismiss the progress dialog.
     */
    private void loadCustomerInfo(String customerCode) {
        commonUtils.showProgressDialog();
        VisitInfoServiceManager.getVisitInfo(context, customerCode, new ServiceListener() {
            @Override
            public void onSuccess(Object o) {
                commonUtils.dismissProgressDialog();
                if (o!=null){
                    ArrayList<CustomerVisitInfo> data = ((CustomerVisitInfoResponse)o).getData();
                    if (data!=null && data.size()>0 && data.get(0)!=null){
                        CustomerVisitInfo customerVisitInfo = data.get(0);
                        name.setText(customerVisitInfo.getUsername());
                        metWhom.setText(customerVisitInfo.getMetWhoom());
                        designation.setText(customerVisitInfo.getDesignation());
                        phone.setText(customerVisitInfo.getPhoneNo());
                        email.setText(customerVisitInfo.getMailId());
                        areaCurrent.setText(customerVisitInfo.getArea());
                    }
                }
            }

            @Override
            public void onFailure(Object o) {
                commonUtils.dismissProgressDialog();
            }

            @Override
            public void onError() {
                commonUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Walks every email row for the contact, so the last one wins; it returns "" when there is
     * none or the query gives no cursor.
     */
    private String getCEmail(String contactId) {
        String contactEmail="";
        Cursor emailCursor = getContentResolver().query(
                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                new String[]{contactId},
                null);
        if (emailCursor!=null){
            while (emailCursor.moveToNext()) {
                contactEmail = emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
            }
            emailCursor.close();
        }return contactEmail;
    }
    //Select Contact
    private void setContactList(String name,String email,ArrayList<String> contactNumberList,ArrayList<String> contactNumberKeyList) {
        // One number fills phone, met-whom and email directly after stripping non-digits, for
        // example "+1 (23) 4-5" becomes "12345". Several numbers, each with its parsed type, go to
        // a chooser dialog. With no numbers, nothing changes.
        if (!contactNumberList.isEmpty()){
            if (contactNumberList.size()==1){
                String customerMobile = contactNumberList.get(0).replaceAll("[^0-9]", "");
                phone.setText(customerMobile);
                metWhom.setText(name);
                this.email.setText(email);
                customerState = false;
            }else {
                ArrayList<ContactData> contactData= new ArrayList<>();
                for (int i =0;i<contactNumberList.size();i++){
                    contactData.add(new ContactData(name,email,contactNumberList.get(i),Integer.parseInt(contactNumberKeyList.get(i))));
                }
                showDialogWithLV(contactData);
            }
        }

    }

    /**
     * Contact-number chooser. The title is the first entry's name, since all entries share it, so
     * the list must be non-empty; setContactList calls this only with two or more. A tap fills
     * phone (digits only), met-whom and email from that entry.
     */
    public void showDialogWithLV( final List<ContactData> decisionsModelList) {
        mDialog = new Dialog(context, R.style.ActivityDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.spinner_dialog_despatch_mode);

        mDialog.setCanceledOnTouchOutside(true);
        ListView recipeListView = mDialog.findViewById(R.id.recipe_list_view);

        TextView recipeTitle = mDialog.findViewById(R.id.recipe_list_title);
        recipeTitle.setText(decisionsModelList.get(0).getName());
        LinearLayout dialogMain = mDialog.findViewById(R.id.dialogMain);
        globalMath.setBGTintRadius(dialogMain, GlobalConstant.ArrFaloat.getTenCorner(), R.color.colorPrimary);

        recipeListView.setDivider(new ColorDrawable(ContextCompat.getColor(context,R.color.line_color)));
        recipeListView.setDividerHeight(1);

        recipeListView.setOnItemClickListener((parent, view, position, id) -> {
            String customerMobile = decisionsModelList.get(position).getMobile().replaceAll("[^0-9]", "");
            phone.setText(customerMobile);
            metWhom.setText(decisionsModelList.get(position).getName());
            email.setText(decisionsModelList.get(position).getEmail());
            mDialog.dismiss();
        });

        ContactVisitAdapter mAdapter = new ContactVisitAdapter(context,
                R.layout.content_contactvisit, decisionsModelList);
        recipeListView.setAdapter(mAdapter);

        mDialog.show();

    }
    /**
     * Rows shown in the selected-codes list, index-aligned with businessListCount.
     */
    private ArrayList<PreorderBODData>arrayList= new ArrayList<>();

    /**
     * Removes one selected code at the given position from both aligned lists, rebuilds the
     * adapter and height, and hides the panel when none remain. The position must be valid for
     * both lists.
     */
    public void itemSelectDBC(int position) {
        arrayList.remove(position);
        businessListCount.remove(position);
        preOrderBODAdaptor=new PreOrderBODAdaptor(context,R.layout.temp_preorder_bod_,arrayList);
        listView.setAdapter(preOrderBODAdaptor);
        setListViewHeightBasedOnItems(listView);
        if(arrayList.isEmpty()){
            preRel1.setVisibility(View.GONE);
        }

    }


    /**
     * Back-office check. It snapshots every field into the *Val members and clears earlier red
     * marks. The first failing rule reports a message and stops. Business codes are required only
     * for users who are not type 3. When every check passes, it moves on to the permission and GPS
     * steps.
     */
    private void visitLogValidationBackOffice() {
        int idNew = radioGroupVisitType.getCheckedRadioButtonId();
        View radioButtonNew = radioGroupVisitType.findViewById(idNew);
        int indexNew = radioGroupVisitType.indexOfChild(radioButtonNew);

        nameVal = name.getText().toString().trim();
        String newDate = dateFirst.getText().toString().trim();
        try {
            // Converts the shown day-month-year into the posted year-month-day. If parsing fails,
            // dateFirstVal keeps whatever it held before.
            Date date = dateFormat.parse(newDate);
            dateFirstVal = sdf2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        codeVal = code.getText().toString().trim();
        fromTimeVal = fromTime.getText().toString().trim();
        toTimeval = toTime.getText().toString().trim();
        metWhomVal = metWhom.getText().toString().trim();
        designationVal = designation.getText().toString().trim();
        phoneVal = phone.getText().toString().trim();
        emailVal = email.getText().toString().trim();
        areaCurrentVal = areaCurrent.getText().toString().trim();
        meetingDescVal = meetingDesc.getText().toString().trim();
        natureVal = nature.getText().toString().trim();

        globalMath.setBGDrawable(nature, R.drawable.edittext_bg);
        globalMath.setBGDrawable(edtBizCode, R.drawable.edittext_bg);

        if (nameVal.isEmpty()) {
            globalMath.shortTostIn("Please enter the name");
            // Scrolls the form up one page toward the name field.
            scroolVisit.pageScroll(View.FOCUS_UP);
        } else if (dateFirstVal.isEmpty()) {
            globalMath.shortTostIn("Please enter the date");
        } else if (indexNew== 1 && codeVal.isEmpty()) {
            globalMath.shortTostIn("Please enter the CUSTOMER code");
        } else if (fromTimeVal.isEmpty()) {
            globalMath.shortTostIn("Please enter the From-time");
        } else if (toTimeval.isEmpty()) {
            globalMath.shortTostIn("Please enter the To-time");
        } else if (!isType3 &&  businessListCount.isEmpty()) {
            globalMath.shortTostIn("Please enter the Business code");
            globalMath.setBGDrawable(edtBizCode, R.drawable.edittext_bg_red);
        } else if (natureVal.equals("Select")) {
            globalMath.setBGDrawable(nature, R.drawable.edittext_bg_red);
            globalMath.shortTostIn("Please Select the Nature");
        } else {
            checkSubmissionPermission();
        }
    }

    private void visitLogValidation(String type) {

    }

    /**
     * Full check for customer, prospect and vendor. It adds required business codes for every
     * user, met-whom and designation, and a phone of exactly ten characters after trimming. The
     * email, area and description checks continue in callServiceHead. Example: phone "98765" has
     * length 5, so it is rejected.
     */
    private void visitLogValidation() {

        int idNew = radioGroupVisitType.getCheckedRadioButtonId();
        View radioButtonNew = radioGroupVisitType.findViewById(idNew);
        int indexNew = radioGroupVisitType.indexOfChild(radioButtonNew);

        nameVal = name.getText().toString().trim();
        String newDate = dateFirst.getText().toString().trim();
        try {
            Date date = dateFormat.parse(newDate);
            dateFirstVal = sdf2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        codeVal = code.getText().toString().trim();
        fromTimeVal = fromTime.getText().toString().trim();
        toTimeval = toTime.getText().toString().trim();
        metWhomVal = metWhom.getText().toString().trim();
        designationVal = designation.getText().toString().trim();
        phoneVal = phone.getText().toString().trim();
        emailVal = email.getText().toString().trim();
        areaCurrentVal = areaCurrent.getText().toString().trim();
        meetingDescVal = meetingDesc.getText().toString().trim();
        natureVal = nature.getText().toString().trim();

        globalMath.setBGDrawable(nature, R.drawable.edittext_bg);
        globalMath.setBGDrawable(edtBizCode, R.drawable.edittext_bg);

        if (nameVal.isEmpty()) {
            globalMath.shortTostIn("Please enter the name");
            scroolVisit.pageScroll(View.FOCUS_UP);
        } else if (dateFirstVal.isEmpty()) {
            globalMath.shortTostIn("Please enter the date");
        } else if (indexNew== 1 && codeVal.isEmpty()) {
            globalMath.shortTostIn("Please enter the CUSTOMER code");
        } else if (fromTimeVal.isEmpty()) {
            globalMath.shortTostIn("Please enter the From-time");
        } else if (toTimeval.isEmpty()) {
            globalMath.shortTostIn("Please enter the To-time");
        } else if (businessListCount.isEmpty()) {
            globalMath.shortTostIn("Please enter the Business code");
            globalMath.setBGDrawable(edtBizCode, R.drawable.edittext_bg_red);
        } else if (natureVal.equals("Select")) {
            globalMath.setBGDrawable(nature, R.drawable.edittext_bg_red);
            globalMath.shortTostIn("Please Select the Nature");
        } else if (metWhomVal.isEmpty()) {
            globalMath.shortTostIn("Please enter the Met Whom");
        } else if (designationVal.isEmpty()) {
            globalMath.shortTostIn("Please enter the Designation");
        } else if (!phoneVal.isEmpty() && phoneVal.length() == 10) {
            callServiceHead();
        } else {
            globalMath.shortTostIn("Please enter the Mobile Number");
        }
    }

    /**
     * The email only needs to be non-empty and contain "@" and "." somewhere, so "a.b@c" passes.
     * Area and meeting description are then required before the permission step.
     */
    private void callServiceHead() {

        if (emailVal.isEmpty()) {
            globalMath.shortTostIn("Please enter the valid  Email ID");
        } else if (!emailVal.contains("@")) {
            globalMath.shortTostIn("Please enter the valid  Email ID");
        } else if (!emailVal.contains(".")) {
            globalMath.shortTostIn("Please enter the valid  Email ID");
        } else if (areaCurrentVal.isEmpty()) {
            globalMath.shortTostIn("Please enter the Area");
        } else if (meetingDescVal.isEmpty()) {
            globalMath.shortTostIn("Please enter the Meeting Description");

        } else {
            globalMath.setBGDrawable(nature, R.drawable.edittext_bg);
            globalMath.setBGDrawable(edtBizCode, R.drawable.edittext_bg);
            checkSubmissionPermission();
        }
    }

    /**
     * Requires connectivity. When globalMath.getOsMarshmallow() is true, fine or coarse location
     * must be granted; otherwise request 102 is raised. A grant for 102 is only logged in
     * onRequestPermissionsResult, so the user must tap submit again to continue.
     */
    private void checkSubmissionPermission() {
        if (globalMath.internetCheckToast(context)) {
            if (globalMath.getOsMarshmallow()) {
                int check_fineL = getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION,
                        getPackageName());
                int check_coarseL = getPackageManager().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION,
                        getPackageName());
                if (check_fineL == PackageManager.PERMISSION_GRANTED || check_coarseL == PackageManager.PERMISSION_GRANTED) {
                    if (globalMath.internetCheckToast(context)) {
                        checkGps();
                    }
                } else {
                    checkAppPermissionState(102);
                }
            } else {
                if (globalMath.internetCheckToast(context)) {
                    checkGps();
                }
            }
        }
    }

    /**
     * Routes taps on the date and time fields to onClick and builds each picker once, starting at
     * the current date or time. The date picker writes day-month-year, and the from picker writes
     * zero-padded HH:mm, for example hour 9 and minute 5 give "09:05".
     */
    private void setDateTimeField() {
        dateFirst.setOnClickListener(this);
        fromTime.setOnClickListener(this);
        toTime.setOnClickListener(this);

        final Calendar Cal = Calendar.getInstance();

        dateDatePickerDialog = new DatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            dateFirst.setText(dateFormat.format(newDate.getTime()));
        }, Cal.get(Calendar.YEAR), Cal.get(Calendar.MONTH), Cal.get(Calendar.DAY_OF_MONTH));

        fromTimePickerDialog = new TimePickerDialog(this, (timePicker, selectedHour, selectedMinute) -> {
            DecimalFormat formatter = new DecimalFormat("00");
            String timeOneDB = formatter.format(selectedHour) + ":" + formatter.format(selectedMinute);
            fromTime.setText(timeOneDB);
        }, Cal.get(Calendar.HOUR_OF_DAY), Cal.get(Calendar.MINUTE), true);

        // The to-time is accepted only when it is strictly later than the from-time. Example with
        // from "09:30": 10:00 is set; 09:45 is set; 09:30 is cleared with one message; 08:59 is
        // cleared with the other.
        toTimePickerDialog = new TimePickerDialog(this, (timePicker, selectedHour, selectedMinute) -> {
            DecimalFormat formatter = new DecimalFormat("00");
            String[] startTime = fromTime.getText().toString().trim().split(":");
            // An empty From-time gives hour 0 and minute 0, since split(":") on "" yields one
            // element.
            if (startTime.length < 2) startTime = new String[]{startTime[0], "0"};
            // A blank hour counts as 0, so an empty from-time rejects 00:00 but accepts 00:01.
            startTime[0] = startTime[0].trim().equals("") ? "0" : startTime[0];
            if (Integer.parseInt(startTime[0]) <= selectedHour) {
                String timeTwoDB = formatter.format(selectedHour) + ":" + formatter.format(selectedMinute);
                if (selectedHour > Integer.parseInt(startTime[0])) {
                    toTime.setText(timeTwoDB);
                } else if (selectedHour >= Integer.parseInt(startTime[0]) && selectedMinute > Integer.parseInt(startTime[1])) {
                    toTime.setText(timeTwoDB);
                } else {
                    toTime.setText("");
                    globalMath.shortTostIn("To time should not be greater than from time");
                }
            } else {
                toTime.setText("");
                globalMath.shortTostIn("To-Time should be greater than from From-time");
            }
        }, Cal.get(Calendar.HOUR_OF_DAY), Cal.get(Calendar.MINUTE), true);
    }

    @Override
    public void onClick(View view) {
        // Date taps limit the picker to today and the four days before it. From-time taps show the
        // picker. To-time taps start the picker at the current from-time.
        if (view == dateFirst) {

            final Calendar Cal1 = Calendar.getInstance(); //Get Minimum Date
            // Minimum date is today minus four days, so five calendar days can be chosen,
            // including today.
            Cal1.add(Calendar.DAY_OF_MONTH, -4);
            final Calendar Cal2 = Calendar.getInstance(); //Get Maximum Date
            Cal2.add(Calendar.DAY_OF_MONTH, 0);
            dateDatePickerDialog.getDatePicker().setMinDate(Cal1.getTimeInMillis());
            dateDatePickerDialog.getDatePicker().setMaxDate(Cal2.getTimeInMillis());
            dateDatePickerDialog.show();
        } else if (view == fromTime) {
            fromTimePickerDialog.show();
        } else if (view == toTime) {
            Date d = new Date();
            // Only the hour and minute of the parsed from-time are used. If parsing fails, for
            // example on an empty field, d stays at now, and the picker starts at the current
            // time.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
            try {
                d = sdf.parse(fromTime.getText().toString().trim());
            } catch (ParseException e) {
                globalMath.logPrintE(e.getMessage());
            }
            final Calendar Cal1 = Calendar.getInstance();
            Cal1.setTime(d);
            toTimePickerDialog.updateTime(Cal1.get(Calendar.HOUR_OF_DAY), Cal1.get(Calendar.MINUTE));
            toTimePickerDialog.show();
        }
    }


    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs on every resume, so the soft keyboard pans the window instead of resizing it.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Collects the permissions still missing for this request code (102 for the two location
     * permissions, 106 for contacts) and requests them, using reqVal as the request code. Nothing
     * is requested when every listed permission is already granted.
     */
    private void checkAppPermissionState(int reqVal) {
        List<String> permissionsNeeded = new ArrayList<>();
        final List<String> permissionsList = new ArrayList<>();
            if (reqVal==102) {
                if (!addPermission(permissionsList, Manifest.permission.ACCESS_FINE_LOCATION)||!addPermission(permissionsList, Manifest.permission.ACCESS_COARSE_LOCATION))
                    permissionsNeeded.add("LOCATION");
            }

            if (reqVal==106) {
                if (!addPermission(permissionsList, Manifest.permission.READ_CONTACTS))
                    permissionsNeeded.add("CONTACT");
            }
            if (!permissionsList.isEmpty()) {
                if (!permissionsNeeded.isEmpty()) ;
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                        reqVal);
            }
    }

    /**
     * Adds a missing permission to the list and returns whether a rationale should be shown for
     * it; returns true when the permission is already granted.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            return shouldShowRequestPermissionRationale(permission);
        }
        return true;
    }

    /**
     * The map defaults the three permissions to granted, so ones absent from this request do not
     * count as denied. Any result without a rationale, whether granted or denied with "don't ask
     * again", sets showRationale false and adds its checkPermissionName label. Location labels are
     * added only at index 0, so the two location permissions yield one label. Example: contacts
     * denied once gives a "denied" message; denied permanently calls showAppPermissionState.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        List<String> permissionsNeeded = new ArrayList<>();
        Map<String, Integer> perms = new HashMap<>();
        boolean showRationale = true;
        // Initial
        perms.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.ACCESS_COARSE_LOCATION, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.READ_CONTACTS, PackageManager.PERMISSION_GRANTED);
        // Fill with results
        for (int i = 0; i < permissions.length; i++) {
            perms.put(permissions[i], grantResults[i]);
            if (!shouldShowRequestPermissionRationale(permissions[i])) {
                if (globalMath.checkPermissionName(permissions[i]) != null) {
                    if (i > 0) {
                        if (!permissions[i].contains("LOCATION")) {
                            permissionsNeeded.add(globalMath.checkPermissionName(permissions[i]));
                        }
                    } else {
                        permissionsNeeded.add(globalMath.checkPermissionName(permissions[i]));
                    }
                }
                showRationale = shouldShowRequestPermissionRationale(permissions[i]);
            }
        }

        switch (requestCode) {
            case 102:
                if (perms.get(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        || perms.get(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    if (showRationale) {
                        globalMath.shortTostIn("Some Permission is Denied");
                    }else {
                        globalMath.showAppPermissionState(permissionsNeeded);
                    }
                } else {
                    globalMath.logPrintD("Some Permission is Allow");
                }
                break;
            case 106:
                // A contacts grant resumes the flow by launching the picker with 106, as
                // allowContactPermission would have.
                if (perms.get(Manifest.permission.READ_CONTACTS)==PackageManager.PERMISSION_GRANTED){
                    startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 106);
                }else{
                    if (showRationale) {
                        globalMath.shortTostIn("Some Permission is Denied");
                    } else {
                        globalMath.showAppPermissionState(permissionsNeeded);
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Calls enableLoc when flag is true or the SDK is above KitKat; otherwise it opens the system
     * location settings screen.
     */
    private void locationCheck(boolean flag) {
        if (flag) {
            enableLoc();
        } else {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                enableLoc();
            } else {
                turnGPSOn();
            }
        }
    }

    private void turnGPSOn() {
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /**
     * Connects a GoogleApiClient and builds a high-accuracy request (10 s interval, 5 s fastest).
     * When checkGpsState() is false, it asks the settings API. If a resolution is required, the
     * system dialog returns with request 199, which reaches the final branch of onActivityResult
     * and restarts the location fetch.
     */
    private void enableLoc() {

        googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .build();
        googleApiClient.connect();

        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval(5 * 1000);

        if (!checkGpsState()) {
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest);
            builder.setAlwaysShow(true);

            PendingResult<LocationSettingsResult> result =
                    LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(@NonNull LocationSettingsResult result) {
                    final Status status = result.getStatus();
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:
                            break;
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            try {
                                status.startResolutionForResult(ActivityLog.this, 199);
                            } catch (IntentSender.SendIntentException e) {
                                globalMath.logPrintE(e.getMessage());
                            }
                            break;
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            break;
                    }
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed and dropped before super.onDestroy().
        if (progressBarDialog != null) {
            progressBarDialog.dismiss();
            progressBarDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Fetches business codes. In MODE_RE_LOAD it calls progStart and progEnd and reports every
     * failure; in MODE_PRE_LOAD it stays silent. A 200 with data rebuilds the three aligned lists,
     * labels as "CODE - DESC", for example code "B1" with description "Retail" becomes "B1 -
     * Retail". A reload then reopens the chooser.
     */
    private void callBusinessService(int modePreLoad){
        if (modePreLoad==MODE_RE_LOAD){
            globalMath.progStart();
        }
        BranchServiceManager.businessServiceCall(context, userName, "", new ServiceListener() {
            @Override
            public void onSuccess(Object o) {
                if (modePreLoad==MODE_RE_LOAD){
                    globalMath.progEnd();
                }
                if (o != null) {
                    BusinessAccessResponse response = (BusinessAccessResponse) o;
                    String statusCode = response.getStatusCode();
                    String description = response.getDescription();
                    // A missing server description is replaced with a generic message so the 201
                    // and other-status paths always have text to report.
                    if (description == null || description.length() <= 0) {
                        description = "Unable to connect to server.";
                    }
                    if ("200".equals(statusCode)) {
                        if (list != null) {
                            list.clear();
                        }
                        list = response.getData();
                        if (list != null && list.size() > 0) {
                            businessListCode = new ArrayList<>();
                            businessListName = new ArrayList<>();
                            businessList = new ArrayList<>();
                            for (int i = 0;i<list.size();i++){
                                BusinessAccessData data=list.get(i);
                                businessList.add(data.getBusinessCode()+" - "+data.getBusinessDesc());
                                businessListCode.add(data.getBusinessCode());
                                businessListName.add(data.getBusinessDesc());
                            }

                            if (modePreLoad==MODE_RE_LOAD){
                                edtBizCode.performClick();
                            }

                        } else {
                            if (modePreLoad==MODE_RE_LOAD){
                                globalMath.shortTostIn("Unable to obtain business codes." +
                                        "Please try again later.");

                            }
                        }
                    } else if ("201".equals(statusCode)) {
                        if (modePreLoad==MODE_RE_LOAD){
                            globalMath.shortTostIn(description);
                        }
                    } else {
                        if (modePreLoad==MODE_RE_LOAD){
                            globalMath.shortTostIn(description);
                        }
                    }
                } else {
                    if (modePreLoad==MODE_RE_LOAD){
                        globalMath.shortTostIn("Unable to connect to server.");

                    }
                }
            }

            @Override
            public void onFailure(Object o) {
                if (modePreLoad==MODE_RE_LOAD) {
                    globalMath.progEnd();
                    globalMath.shortTostIn("Unable to connect to server.");
                }
            }

            @Override
            public void onError() {
                if (modePreLoad==MODE_RE_LOAD) {
                    globalMath.progEnd();
                    globalMath.shortTostIn("Please check your internet connection.");
                }
            }
        });
    }

    /**
     * Posts the built JSON. Only a 200 whose data status is present and not "Failed" counts as
     * success. It shows the returned visit id in a dialog whose button finishes the activity. Any
     * other outcome reports the server description or a connection message and keeps the form.
     */
    private void callVisitService(JSONObject jsonPost){
        globalMath.progStart();
        ActivityServiceManager.submitVisitLogInfo(context, jsonPost, new ServiceListener() {
            @Override
            public void onSuccess(Object o) {
                globalMath.progEnd();
                if (o!=null){
                    ActivitySubmitResponse response= (ActivitySubmitResponse) o;
                    String statusCode = response.getStatusCode();
                    String description = response.getDescription();
                    if (description == null || description.length() <= 0) {
                        description = "Visit Log Submission failed.";
                    }
                    if ("200".equals(statusCode)) {
                        ActivitySubmitData data = response.getData();
                        if (data != null && data.getStatus()!=null && !data.getStatus().equals("Failed")) {
                            String visitId  = data.getVisitId();
                            showDialogMainSuccess("Activity Log is Successfully Updated",
                                    "Activity Id is "+visitId,true);
                        } else {
                            globalMath.shortTostIn(description);
                        }
                    } else if ("201".equals(statusCode)) {
                        globalMath.shortTostIn(description);
                    } else {
                        globalMath.shortTostIn("Sorry we could not connect to server. Please try again");
                    }
                }else{
                    globalMath.shortTostIn("Unable to connect to server.");
                }
            }

            @Override
            public void onFailure(Object o) {
                globalMath.progEnd();
                globalMath.shortTostIn("Unable to connect to server.");
            }

            @Override
            public void onError() {
                globalMath.progEnd();
                globalMath.shortTostIn("Please check your internet connection.");
            }
        });
    }

    /**
     * Builds a new fused client and a high-accuracy request (10 s interval, 5 s fastest, 1 s max
     * wait). It then asks GpsUtils to turn GPS on and fetches the location with the reported
     * state.
     */
    private void checkGps() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        locationRequest.setMaxWaitTime(1 * 1000);

        gpsUtils.turnGPSOn(new GpsUtils.onGpsListener() {
            @Override
            public void gpsStatus(boolean isGPSEnable) {
                isGPS = isGPSEnable;
                getCurrentLocation();
            }
        });
    }

    /**
     * Calls progStart, then either registers locationCallback or, with GPS off, ends progress and
     * opens the GPS settings. A null looper delivers results on the calling thread's looper. The
     * success, failure and cancel listeners only log.
     */
    private void getCurrentLocation() {
        globalMath.progStart();
        if (isGPS) {
            mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null).addOnSuccessListener(v -> Log.i("tst", "Fused on success"))
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            Log.i("tst", "Fused On Failure");
                        }
                    }).addOnCanceledListener(new OnCanceledListener() {
                @Override
                public void onCanceled() {
                    Log.i("tst", "Fused On Cancel");
                }
            });
        } else {
            globalMath.progEnd();
            shortToast(context, "Please turn on GPS!!");
            gpsUtils.openGpsSettings();
        }
    }

    /**
     * Reverse-geocodes one result and joins its address lines with commas: max index 2 gives
     * "L0,L1,L2", index 0 gives "L0", and -1 adds nothing. No result leaves the address "" and the
     * coordinates as they were. Either way it calls setJsonPost. An IOException ends progress and
     * stops the submission.
     */
    private void getAddress(Location location){
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && addresses.size() > 0) {
                StringBuilder result = new StringBuilder();
                int addressLineIndex = addresses.get(0).getMaxAddressLineIndex();
                if (addressLineIndex > 0) {
                    for (int i = 0; i < addressLineIndex; ++i) {
                        result.append(addresses.get(0).getAddressLine(i)).append(",");
                    }
                }
                // getMaxAddressLineIndex returns -1 when the address has no lines.
                if (addressLineIndex != -1) {
                    result.append(addresses.get(0).getAddressLine(addressLineIndex));
                }
                address = result.toString();
                visitLat=String.valueOf(location.getLatitude());
                visitLong= String.valueOf(location.getLongitude());
                Log.i("dbg", "Address : " + address);
            } else {
                address = "";
            }
            setJsonPost();
        } catch (IOException e) {
            e.printStackTrace();
            globalMath.progEnd();
            shortToast(context,"Unable to fetch location.Please try again.");
        }
    }

    private void setJsonPost() {
        try{
            String visitTypeVal = "";
            // Maps selectedType 1 to 4 to its visit-type name; any other value sends an empty
            // TYPE.
            switch (selectedType) {
                case 1:
                    visitTypeVal = "Back Office";
                    break;
                case 2:
                    visitTypeVal = "Customer";
                    break;
                case 3:
                    visitTypeVal = "Prospect";
                    break;
                case 4:
                    visitTypeVal = "Vendor";
                    break;
            }
            // This local shadows the field: the employee name goes to USERUPDATE, while
            // this.nameVal (the form's name field) goes to NAME.
            String nameVal =  PreferenceUtils.getEmployeeName();
            if (businessListCount == null)
            {
                businessListCount = new ArrayList<>();
            }

            JSONObject jsonPost = new JSONObject();
            jsonPost.put("NAME", this.nameVal);
            jsonPost.put("TYPE",visitTypeVal);
            jsonPost.put("CUSTOMERCODE",codeVal);
            jsonPost.put("DATEOFVISIT",dateFirstVal);
            // Both times join the posted date and an HH:mm value, for example dateFirstVal + "
            // 09:30".
            jsonPost.put("FROMTIME",dateFirstVal+" "+fromTimeVal);
            jsonPost.put("TOTIME", dateFirstVal+" "+toTimeval);
            // Fills the five business keys in selection order and blanks the rest. Example: [X, Y]
            // sends BUSINESSCODE=X, BUSINESSCODE1=Y, and "" for BUSINESSCODE2 to BUSINESSCODE4.
            for (int i = 0; i < 5; i++){
                if (i < businessListCount.size())
                {
                    jsonPost.put(BUSINESS_KEYS[i],businessListCount.get(i));
                }
                else
                {
                    jsonPost.put(BUSINESS_KEYS[i],"");
                }
            }

            jsonPost.put("METWHOM", this.metWhomVal);
            jsonPost.put("DESIGNATION", this.designationVal);
            jsonPost.put("PHONENUMBER",this.phoneVal);
            jsonPost.put("MAILID", this.emailVal.trim());
            jsonPost.put("AREA", this.areaCurrentVal);
            jsonPost.put("MEETINGDESCRIPTION", this.meetingDescVal);
            jsonPost.put("USERUPDATE", nameVal);
            jsonPost.put("DATEUPDATE",dateFirstVal);
            jsonPost.put("TimeUpdate",dateFirstVal+" "+toTimeval);
            jsonPost.put("Nature", this.natureVal);

            jsonPost.put("LATITUDE",visitLat);
            jsonPost.put("LONGITUDE", visitLong);
            jsonPost.put("PINCODE",visitPincode);
            jsonPost.put("PLACE",visitArea);
            // The second put replaces the first, so PLACE carries the reverse-geocoded address.
            jsonPost.put("PLACE", address);

            String jsonString = jsonPost.toString();
            globalMath.logPrintD(jsonString);
            callVisitService(jsonPost);
        }catch (JSONException e){
            // A JSON error is only logged; nothing is sent, and the user gets no message.
            globalMath.logPrintE(e.getMessage());
        }
    }

    /**
     * Shows a title and detail in a non-dismissable dialog. When isFlag is true, its button also
     * finishes the activity, as it does after a successful submission.
     */
    public void showDialogMainSuccess(String success, String idCreate, Boolean isFlag) {
        mDialog = new Dialog(context, R.style.ActivityDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (mDialog.getWindow() != null)
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setContentView(R.layout.dialog_preorder_ref);
        mDialog.setCanceledOnTouchOutside(false);
        TextView preRefTitle = mDialog.findViewById(R.id.pre_ref_title);
        TextView preRefContent = mDialog.findViewById(R.id.pre_ref_cont);
        AppCompatButton preRefBtm = mDialog.findViewById(R.id.pre_ref_btm);
        preRefTitle.setText(success);
        preRefContent.setText(idCreate);
        preRefBtm.setOnClickListener(v -> {
            if (isFlag){
                finish();
            }
            mDialog.dismiss();
        });
        mDialog.show();
    }

    public void infoHandler(View v){
        Bundle bundle = new Bundle();
        // Opens ActivityLogHistory through IntentLaunchManager with the employee name under
        // "UserId".
        bundle.putString("UserId",PreferenceUtils.getEmployeeName());
        IntentLaunchManager.routeToActivityBundleStack(this,ActivityLogHistory.class,bundle);
    }

    /**
     * Requests GPS-provider updates with no minimum time or distance, delivered to mListener,
     * which stops after the first fix. It posts a six-second fallback on a new Handler; mListener
     * removes that fallback when a fix arrives first. Location permission must be granted, or the
     * LocationManager call throws.
     */
    private void requestLocation() {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, mListener);

        h = new Handler();
        r = new Runnable() {
            @Override
            public void run() {
                // Runs when no location has arrived within 6 seconds
                globalMath.progEnd();
                shortToast(context,"Unable to fetch location.Please try again.");
            }
        };
        h.postDelayed(r, 6000);
    }

    /**
     * Reacts to a selection count: 0 hides the panel, 5 or more disables the business-code field,
     * and 1 to 4 enables it; negative values change nothing.
     */
    public void updateUI(int i) {
        if (i == 0) {
            preRel1.setVisibility(View.GONE);
        }else if (i >= 5){
            edtBizCode.setEnabled(false);
        }else if (i>0 && i<5){
            edtBizCode.setEnabled(true);
        }
    }
}
