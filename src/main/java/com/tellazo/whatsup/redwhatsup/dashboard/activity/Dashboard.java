/*
 * Drives the main screen after login. On creation it loads stored preferences, wires the views and
 * the navigation drawer, and then requests dashboard data for one branch or for all branches.
 * While the request runs the screen switches between shimmer, content and no-data views. A
 * successful response fills a sales doughnut, a target-versus-achievement doughnut, a
 * credit-ageing bar chart and the daily and weekly projection cards; taps on these open a branch
 * picker and then a detail screen. The current branch is held in two places: the tvBusiness label,
 * read by refresh, retry and the projection screens, and selectedBranchCode, read by the sales,
 * target, quarterly and stock screens. Drawer entries, search dialogs, the location-to-postal-code
 * search and logout are tied to their callbacks by numeric ids and request codes.
 */
package com.tellazo.whatsup.redwhatsup.dashboard.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.common.method.GlobalMath;
import com.tellazo.whatsup.common.method.NetworkUtils;
import com.tellazo.whatsup.common.method.StringUtils;
import com.tellazo.whatsup.common.method.ValidationUtils;
import com.tellazo.whatsup.constant.GlobalConstant;
import com.tellazo.whatsup.redwhatsup.activitylog.activity.ActivityLog;
import com.tellazo.whatsup.redwhatsup.activitylog.activity.CustomerSelection;
import com.tellazo.whatsup.redwhatsup.attendence.activity.TimeActivity;
import com.tellazo.whatsup.redwhatsup.chequepending.activity.ChequePendingActivity;
import com.tellazo.whatsup.redwhatsup.creditsummary.activity.CreditSummary;
import com.tellazo.whatsup.redwhatsup.customerinactive.activity.CustomerInActive;
import com.tellazo.whatsup.redwhatsup.dashboard.adapter.DrawerAdapterExpanding;
import com.tellazo.whatsup.redwhatsup.dashboard.helper.CustomerSearchServiceManager;
import com.tellazo.whatsup.redwhatsup.dashboard.helper.DashboardServiceManager;
import com.tellazo.whatsup.redwhatsup.dashboard.helper.TCodeAuthServiceManager;
import com.tellazo.whatsup.redwhatsup.dashboard.model.Credit;
import com.tellazo.whatsup.redwhatsup.dashboard.model.CustomerSearch;
import com.tellazo.whatsup.redwhatsup.dashboard.model.CustomerSearchResponse;
import com.tellazo.whatsup.redwhatsup.dashboard.model.DailyProjection;
import com.tellazo.whatsup.redwhatsup.dashboard.model.DashboardData;
import com.tellazo.whatsup.redwhatsup.dashboard.model.DashboardResponse;
import com.tellazo.whatsup.redwhatsup.dashboard.model.DrawerItem;
import com.tellazo.whatsup.redwhatsup.dashboard.model.TCodeResponse;
import com.tellazo.whatsup.redwhatsup.dashboard.model.TargetVsAchievement;
import com.tellazo.whatsup.redwhatsup.dashboard.model.WeeklyProjection;
import com.tellazo.whatsup.redwhatsup.helpdesk.activity.TicketHistoryActivity;
import com.tellazo.whatsup.redwhatsup.login.activity.EmailLoginActivity;
import com.tellazo.whatsup.redwhatsup.login.activity.LoginActivity;
import com.tellazo.whatsup.redwhatsup.login.activity.PartnerRegistration;
import com.tellazo.whatsup.redwhatsup.login.model.LogoutRequest;
import com.tellazo.whatsup.redwhatsup.login.model.LogoutResponse;
import com.tellazo.whatsup.redwhatsup.orderclearence.activity.HoldActivity;
import com.tellazo.whatsup.redwhatsup.orderstatus.activity.OrderStatusActivity;
import com.tellazo.whatsup.redwhatsup.orderstatus.activity.OrderStatusDetailActivity;
import com.tellazo.whatsup.redwhatsup.orderstatus.activity.OrderStatusInfo;
import com.tellazo.whatsup.redwhatsup.paymentdue.activity.PaymentDue2;
import com.tellazo.whatsup.redwhatsup.pincodesearch.activity.PincodeMapActivity;
import com.tellazo.whatsup.redwhatsup.preorder.activity.PreOrderAddress;
import com.tellazo.whatsup.redwhatsup.salesdetails.activity.DailyProjectionActivity;
import com.tellazo.whatsup.redwhatsup.salesdetails.activity.QuarterlySalesActivity;
import com.tellazo.whatsup.redwhatsup.salesdetails.activity.SalesDetailActivity;
import com.tellazo.whatsup.redwhatsup.salesdetails.activity.WeeklyProjectionActivity;
import com.tellazo.whatsup.redwhatsup.salesdetails.activity.YearlySales;
import com.tellazo.whatsup.redwhatsup.salesdetails.helper.QtHeadderServiceManager;
import com.tellazo.whatsup.redwhatsup.salesdetails.helper.QuarterlySalesServiceManager;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.QtHeadderListResponse;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.QtSalesListResponse;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.QuarterlySalesHeader;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.QuarterlySalesItem;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.SalesRequest;
import com.tellazo.whatsup.redwhatsup.salesreport.activity.GroupSalesReport;
import com.tellazo.whatsup.redwhatsup.seatbooking.activity.SeatsBookingActivity;
import com.tellazo.whatsup.redwhatsup.stockenquiry.activity.ItemSearchActivity;
import com.tellazo.whatsup.redwhatsup.targetachievement.activity.TargetQuarters;
import com.tellazo.whatsup.restclient.support.EndPointUrlService;
import com.tellazo.whatsup.util.GpsUtils;
import com.tellazo.whatsup.util.IntentLaunchManager;
import com.tellazo.whatsup.util.PermissionResultCallback;
import com.tellazo.whatsup.util.PermissionUtils;
import com.tellazo.whatsup.utils.CommonMethod;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.PreferenceUtils;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener for the cards wired in setInitViews. It is also the
 * PermissionResultCallback that PermissionUtils reports to once location permission for attendance
 * or the activity log is settled.
 */
public class Dashboard extends BaseActivity implements View.OnClickListener, PermissionResultCallback {

    DrawerLayout drawer;
    ExpandableListView lvMenu;
    AppCompatImageView ivOptions, ivBusiness, ivPincodeSrch, ivProfile, ivDrawer;
    AppCompatTextView tvBusiness;
    CardView cvAchieved, cvEstimate, cvWeekEstimate, cvWeekAchieved, cvTarget, cvB2B, cvTotal, cvRR, cvPercent;
    /**
     * Set from the GpsUtils callback or from the GPS prompt result; while it is false, getLocation
     * only shows a toast and does not look up a location.
     */
    private boolean isGPS = false;
    Context mContext;
    String userName, type;
    GpsUtils gpsUtils;
    CommonUtils commonUtils;
    /**
     * Holds 0 or 1. It counts back presses inside the 3-second exit window of onBackPressed, and a
     * posted runnable resets it to 0.
     */
    int backCount;
    PermissionUtils permissionUtils;
    LinearLayout llvDP, llvWP;
    BarChart mChart;
    /**
     * Last slice selected on the sales doughnut, kept with curEntry. When the same slice is tapped
     * again and the chart clears the selection, onNothingSelected replays it.
     */
    Highlight curHighLight;

    Entry curEntry;

    TextView tvAppVer;
    SearchView sv;
    NestedScrollView nsv;
    PieChart targetPieChart;
    PieChart salesPieChart;
    GlobalMath globalMath;

    /**
     * Each field holds the most recently created dialog of its kind. Listeners dismiss through
     * these fields, so creating a new dialog replaces the handle to the older one.
     */
    AlertDialog branchDialog, orderAd, searchDialog;
    /**
     * Inputs of the current customer search dialog. They are rebound every time
     * openCustomerSearchDialog inflates a new layout, and validateSearch reads them.
     */
    AppCompatEditText edtPartnerCode, edtPartnerName;

    /**
     * tvBranchCode is the branch label inside the search dialog. Its text holds the branch code
     * and its tag holds the full list entry; branchSelectionAction sets both when called with flag
     * 1.
     */
    AppCompatTextView lblMonthYr, tvBranchCode;

    View cvSeatBooking, cvActivityLog, cvAttendance, cvCrm, cv360, rlNoSales, rlNoTarget, rlNoCredits;
    AppCompatTextView tv360, tvseatBooking, tvActivityLog, tvAttendance, tv3mi;
    /**
     * Branch code used by the sales, target, quarterly and stock screens. It is set in onCreate
     * when only one branch exists and by the branch picker for flags 3 and 4, separately from the
     * tvBusiness label.
     */
    private String selectedBranchCode, customerCode;
    /**
     * Created anew on each checkGps call, so it is null until the first pincode search starts.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest locationRequest;
    /**
     * When false, getLocation tries the last known location first, and the location callback
     * removes updates after the first fix.
     */
    private boolean isContinue = false;
    String selectedBranch;
    AlertDialog ccDialog;
    ShimmerFrameLayout sfl;
    SwipeRefreshLayout srlDashboard;

    /**
     * Ids of the drawer entries. The group and child click handlers switch on these numbers, so
     * changing an id means changing the matching case. Share, RateUs and Logout use 1 to 3.
     */
    private enum Menu {
        PreOrder(10), OrderClerence(12), InActiveCustomers(11), CustomerStatus(16), OrderHistory(5), OrderInvEnq(15), OrderStatus(18), StockEnquiry(6), ChequePending(9), TicketHistory(7), PartnerRegistration(17), QualitativeSurvey(13), Share(1), RateUs(2), Logout(3);

        int id;

        Menu(int id) {
            this.id = id;
        }
    }

    /**
     * Built in setInitViews and passed to every requestLocationUpdates call, so that
     * removeLocationUpdates gets the same instance it registered.
     */
    private LocationCallback locationCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dashboard);
        mContext = this;

        // Preferences must be loaded before the employee name and type are read below. Type must
        // be set before setInitViews, which shows or hides views by it.
        PreferenceUtils.loadPreferences(mContext);

        gpsUtils = new GpsUtils(mContext);
        backCount = 0;

        permissionUtils = new PermissionUtils(this);
        globalMath = new GlobalMath(mContext);
        commonUtils = new CommonUtils(mContext);

        userName = PreferenceUtils.getEmployeeName();
        type = PreferenceUtils.getEmployeeType();

        setInitViews();

        // With a single branch, the dashboard is fixed to that branch's code and the branch picker
        // is disabled. Otherwise the first load covers all branches, sent as an empty sale office,
        // and the picker stays active.
        String[] list = getBranchList(1);
        if (list.length == 1) {
            // This also seeds selectedBranchCode, so the sales and target screens have a branch
            // even if the picker is never used.
            selectedBranchCode = StringUtils.getBranchCode(list[0]);
            dashboardApiCall(userName, selectedBranchCode);
            tvBusiness.setEnabled(false);
            ivBusiness.setEnabled(false);
        } else {
            dashboardApiCall(userName, "");
            tvBusiness.setEnabled(true);
            ivBusiness.setEnabled(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the first back press. Otherwise the first press shows a hint and
        // opens a 3000 ms window; a second press inside that window ends the app, and after it the
        // count is back at 0.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawers();
        } else {
            if (backCount == 0) {
                backCount++;
                globalMath.shortTostIn("Press back again to exit.");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backCount = 0;
                    }
                }, 3000);
            } else {
                // On API 21 and above, finishAndRemoveTask also drops the task from recents. Older
                // releases fall back to finishing every activity in the affinity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAndRemoveTask();
                } else {
                    finishAffinity();
                }
            }
        }
    }

    /**
     * Checks the search dialog inputs and chooses the search mode: flag "1" searches by partner
     * code, flag "2" by partner name. Only one field may hold text, and that text needs at least 3
     * characters. For example, code "AB1" with an empty name sends "AB1" with flag "1"; code "AB"
     * with an empty name only shows the 3-character toast.
     */
    private void validateSearch(int action) {
        hideKeyboard(Dashboard.this);
        String code = edtPartnerCode.getText().toString();
        String name = edtPartnerName.getText().toString();
        String saleOffice = tvBranchCode.getText().toString();
        String saleOfficeDesc = "";
        if (tvBranchCode.getTag() != null) {
            saleOfficeDesc = String.valueOf(tvBranchCode.getTag());
        }

        // Both fields being filled is rejected before any length check. So a 1-character code plus
        // a name gets this message, not the length message.
        if (code.length() > 0 && name.length() > 0) {
            shortToast(mContext, "Please enter either Partner-Code or Partner-Name");
        } else {
            String search, flag;
            if (code.length() >= 3) {
                flag = "1";
                search = code;
            } else if (name.length() >= 3) {
                flag = "2";
                search = name;
            } else {
                shortToast(mContext, "Please enter atleast 3 characters");
                return;
            }
            // The branch label stays empty until a branch is picked in the search dialog. "All" is
            // sent as an empty code, while the description still carries the picked list entry.
            if (saleOffice.isEmpty()) {
                shortToast(mContext, "Please Select Branch");
            } else {
                callCustomerSearchAPI(search, saleOffice.trim().equalsIgnoreCase("All") ? "" : saleOffice, saleOfficeDesc, flag, action);
            }
        }
    }

    /**
     * Looks up the views and registers this activity as click listener for the cards. It then sets
     * the month label and the location callback, and finally builds the drawer and the events; the
     * drawer setup relies on type already being read.
     */
    private void setInitViews() {
        nsv = (NestedScrollView) findViewById(R.id.nsv_dashboard);
        sfl = (ShimmerFrameLayout) findViewById(R.id.sfl_dashboard);

        srlDashboard = findViewById(R.id.srl_dashboard);
        // Starts without the pull spinner, so that dashboardApiCall shows the shimmer on the first
        // load.
        srlDashboard.setRefreshing(false);

        rlNoSales = findViewById(R.id.rl_no_sales);
        rlNoTarget = findViewById(R.id.rl_no_target);
        rlNoCredits = findViewById(R.id.rl_no_credits);
        tvBusiness = (AppCompatTextView) findViewById(R.id.tv_business);
        ivBusiness = (AppCompatImageView) findViewById(R.id.iv_business);
        ivDrawer = (AppCompatImageView) findViewById(R.id.iv_drawer);
        lvMenu = (ExpandableListView) findViewById(R.id.lv_menu);
        ivPincodeSrch = (AppCompatImageView) findViewById(R.id.iv_pincode_search);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        tvAppVer = (TextView) findViewById(R.id.lbl_app_ver);
        tv360 = (AppCompatTextView) findViewById(R.id.tv_360);
        cvSeatBooking = findViewById(R.id.cv_seat_booking);
        cvActivityLog = findViewById(R.id.cv_activity_log);
        cvAttendance = findViewById(R.id.cv_attendance);
        cvCrm = findViewById(R.id.cv_cratio_crm);
        cv360 = findViewById(R.id.cv_360_view);

        // Users of type "2" get no 360 view card; open360View also ignores them.
        if (type.equals("2")) {
            cv360.setVisibility(View.GONE);
        } else {
            cv360.setVisibility(View.VISIBLE);
        }

        tv360.setOnClickListener(this);
        cvSeatBooking.setOnClickListener(this);
        cvActivityLog.setOnClickListener(this);
        cvAttendance.setOnClickListener(this);
        cv360.setOnClickListener(this);
        cvCrm.setOnClickListener(this);

        cvTarget = (CardView) findViewById(R.id.cv_target);

        targetPieChart = (PieChart) findViewById(R.id.pc_target);
        salesPieChart = (PieChart) findViewById(R.id.sales_pie_chart);
        mChart = (BarChart) findViewById(R.id.credits_bar_chart);
        lblMonthYr = (AppCompatTextView) findViewById(R.id.lbl_month_year);
        // Uses the default locale's short month name, then a dash and the last two digits of the
        // year.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM-yy");
        String currentDateAndTime = sdf.format(new Date());
        lblMonthYr.setText(currentDateAndTime);

        // A tap on the credit bar chart opens the credit summary screen.
        mChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent creditSummary = new Intent(Dashboard.this, CreditSummary.class);
                startActivity(creditSummary);
            }
        });

        llvDP = (LinearLayout) findViewById(R.id.llv_daily_projection);
        llvWP = (LinearLayout) findViewById(R.id.llv_weekly_projection);
        cvEstimate = (CardView) findViewById(R.id.dp_estimate);
        cvAchieved = (CardView) findViewById(R.id.dp_achieved);

        cvWeekEstimate = (CardView) findViewById(R.id.wp_estimate);
        cvWeekAchieved = (CardView) findViewById(R.id.wp_achieved);

        // Only the estimate and achieved cards and the RR, B2B and total circles are registered
        // here. onClick sends all of them to the daily projection screen.
        cvEstimate.setOnClickListener(this);
        cvAchieved.setOnClickListener(this);

        findViewById(R.id.cv_rr).setOnClickListener(this);
        findViewById(R.id.cv_b2b).setOnClickListener(this);
        findViewById(R.id.cv_total).setOnClickListener(this);

        // In onClick, week cards 1 to 5 map to the keys week1 to week5 for the weekly projection
        // screen.
        findViewById(R.id.cv_w1).setOnClickListener(this);
        findViewById(R.id.cv_w2).setOnClickListener(this);
        findViewById(R.id.cv_w3).setOnClickListener(this);
        findViewById(R.id.cv_w4).setOnClickListener(this);
        findViewById(R.id.cv_w5).setOnClickListener(this);

        // Receives fixes requested through requestLocationUpdates. Each non-null location is
        // logged, ends the progress dialog and starts a pincode lookup. With isContinue false,
        // updates are removed on the first fix.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                // One result can carry several locations, and each non-null one triggers
                // getPincode.
                for (Location location : locationResult.getLocations()) {
                    if (location != null) {
                        Log.i("dbg", "Location : " + location.getLatitude() + " , " + location.getLongitude());
                        if (!isContinue && mFusedLocationClient != null) {
                            mFusedLocationClient.removeLocationUpdates(locationCallback);
                        }
                        commonUtils.dismissProgressDialog();
                        getPincode(location);
                    }

                }

            }
        };

        setupNavigationDrawer();
        setEvents();
    }

    /**
     * Builds the drawer list in display order, filtered by employee type. Type "2" loses
     * pre-order, inactive customers, customer status, order history, invoice enquiry, stock
     * enquiry, cheque pending and the survey; type "4" loses partner registration. Share, rate and
     * logout are always added last.
     */
    private void setupNavigationDrawer() {

        tvAppVer.setText("Ver. 3.0.12");

        ArrayList<DrawerItem> drawerItems = new ArrayList<>();

        if (!type.equals("2")) {
            drawerItems.add(new DrawerItem(Menu.PreOrder.id, R.drawable.ic_pre_order, getString(R.string.pre_order)));
        }
        drawerItems.add(new DrawerItem(Menu.OrderClerence.id, R.drawable.ic_clear, getString(R.string.ord_clearance)));
        if (!type.equals("2")) {
            drawerItems.add(new DrawerItem(Menu.InActiveCustomers.id, R.drawable.ic_inactive_customers, getString(R.string.inactive_title)));
            drawerItems.add(new DrawerItem(Menu.CustomerStatus.id, R.drawable.ic_customer_status, getString(R.string.cst_status)));
        }
        if (!type.equals("2")) {
            drawerItems.add(new DrawerItem(Menu.OrderHistory.id, R.drawable.ic_my_orders, getString(R.string.m_orders)));
            drawerItems.add(new DrawerItem(Menu.OrderInvEnq.id, R.drawable.ic_my_orders, getString(R.string.m_ord_inv_enq)));
        }
        drawerItems.add(new DrawerItem(Menu.OrderStatus.id, R.drawable.ic_order_status, getString(R.string.m_ord_status)));
        if (!type.equals("2")) {
            drawerItems.add(new DrawerItem(Menu.StockEnquiry.id, R.drawable.ic_stock_enquiry, getString(R.string.m_stk_enq)));
            drawerItems.add(new DrawerItem(Menu.ChequePending.id, R.drawable.ic_pending_cheques, getString(R.string.m_chq_pnd)));
        }
        drawerItems.add(new DrawerItem(Menu.TicketHistory.id, R.drawable.ic_ticket_history, getString(R.string.m_hlp_dsk)));
        if (!type.equals("4")) {
            drawerItems.add(new DrawerItem(Menu.PartnerRegistration.id, R.drawable.ic_partner_reg, getString(R.string.m_partner_reg)));
        }
        if (!type.equals("2")) {
            drawerItems.add(new DrawerItem(Menu.QualitativeSurvey.id, R.drawable.survey, getString(R.string.m_quality)));
        }

        drawerItems.add(new DrawerItem(Menu.Share.id, R.drawable.share_ic, getString(R.string.m_share)));
        drawerItems.add(new DrawerItem(Menu.RateUs.id, R.drawable.rate_us, getString(R.string.m_rate)));
        drawerItems.add(new DrawerItem(Menu.Logout.id, R.drawable.logout_ic, getString(R.string.m_logout)));

        // createChildList builds each group's children from the group list. The adapter gets both
        // lists so that group and child ids can be read back by position.
        ArrayList<ArrayList<DrawerItem>> childList = createChildList(drawerItems);
        DrawerAdapterExpanding dae = new DrawerAdapterExpanding(mContext, drawerItems, childList);

        lvMenu.setAdapter(dae);

        lvMenu.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                // The switch keys on the id stored in each DrawerItem, not on its position, so
                // items filtered out by type do not shift the cases. Ids with no case, such as
                // order clearance (12), do nothing here.
                final int id1 = (int) dae.getGroupId(groupPosition);
                switch (id1) {
                    case 1:
                        drawer.closeDrawers();
                        shareApp();
                        break;
                    case 2:
                        drawer.closeDrawers();
                        rateApp();
                        break;
                    case 3:
                        drawer.closeDrawers();
                        confirmLogout();
                        break;
                    case 4:
                        drawer.closeDrawers();
                        openCustomerSearchDialog(4);
                        break;
                    // These ids open the customer search dialog and pass the id on as the action,
                    // which validateSearch and CustomerSelection later receive.
                    case 5:
                    case 8:
                    case 9:
                    case 10:
                    case 13:
                    case 14:
                    case 16:
                        drawer.closeDrawers();
                        openCustomerSearchDialog(id1);
                        break;
                    case 6:
                        drawer.closeDrawers();
                        openStockEnquiry();
                        break;
                    case 7:
                        drawer.closeDrawers();
                        openHelpDesk();
                        break;
                    case 11:
                        drawer.closeDrawers();
                        open3miView();
                        break;
                    // Order/invoice enquiry (15) and order status (18) share one number-entry
                    // dialog, which branches on the id.
                    case 15:
                    case 18:
                        drawer.closeDrawers();
                        openOrderEntryDialog(id1);
                        break;
                    case 17:
                        drawer.closeDrawers();
                        openPartnerRegistration();
                        break;
                    default:
                        break;
                }
                // Returning false keeps the list's own handling, so groups that have children
                // still expand on tap.
                return false;
            }
        });
        // Child rows exist under order clearance. Each child id selects the hold type, its title
        // and the tcode that is checked before HoldActivity opens. For example, child 2 gives
        // CREDIT, "CREDIT HOLD" and ZSOCAPP; any id other than 1, 2, 4 or 5 falls to the business
        // hold.
        lvMenu.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
                // Collapsing first means the group is closed the next time the drawer opens.
                lvMenu.collapseGroup(groupPosition);
                drawer.closeDrawers();
                final int gId = (int) dae.getGroupId(groupPosition);
                // -1 stands for "no child id". It is kept only when childPosition is negative, and
                // then reaches the default business case.
                int cId = -1;
                if (childPosition >= 0) {
                    cId = (int) dae.getChildId(groupPosition, childPosition);
                }
                Bundle bundle = new Bundle();
                if (gId == Menu.OrderClerence.id) {
                    switch (cId) {
                        case 1:
                            bundle.putString("ORD_CLR", ORD_CLR_FLAGS.BRANCH.name());
                            bundle.putString("title", "BRANCH HOLD");
                            bundle.putString("tcode", "ZSOHAPP");
                            break;
                        case 2:
                            bundle.putString("ORD_CLR", ORD_CLR_FLAGS.CREDIT.name());
                            bundle.putString("title", "CREDIT HOLD");
                            bundle.putString("tcode", "ZSOCAPP");
                            break;
                        case 4:
                            bundle.putString("ORD_CLR", ORD_CLR_FLAGS.LFR_OEM.name());
                            bundle.putString("title", "LFR/OEM HOLD");
                            bundle.putString("tcode", "ZSOLAPP");
                            break;
                        case 5:
                            bundle.putString("ORD_CLR", ORD_CLR_FLAGS.TAX.name());
                            bundle.putString("title", "TAXATION HOLD");
                            bundle.putString("tcode", "ZSOTAPP");
                            break;
                        default:
                            bundle.putString("ORD_CLR", ORD_CLR_FLAGS.BUSINESS.name());
                            bundle.putString("title", "BUSINESS HOLD");
                            bundle.putString("tcode", "ZSOBAPP");
                            break;
                    }
                }
                // The hold screen opens only after checkTCode gets the server's confirmation for
                // the tcode.
                checkTCode(bundle);
                return false;
            }
        });
    }

    /**
     * Asks the server whether the user may use the bundle's tcode. Status "200" with tcode status
     * Y (any case) opens HoldActivity with the same bundle. "200" with any other tcode status, or
     * "201", shows the not-authorized message; other codes, failures and network errors show their
     * own toasts. Each callback ends the progress indicator first.
     */
    private void checkTCode(Bundle bundle) {
        globalMath.progStart();
        TCodeAuthServiceManager.getTCodeAuth(mContext, userName, bundle.getString("tcode"), new ServiceListener() {
            @Override
            public void onSuccess(Object responseObject) {
                globalMath.progEnd();
                if (responseObject != null) {
                    TCodeResponse mServerResponse = (TCodeResponse) responseObject;
                    if (mServerResponse != null) {
                        String sCode = mServerResponse.getStatusCode();
                        if ("200".equals(sCode)) {

                            String status = mServerResponse.getTcodeStatus();

                            if (status != null && status.equalsIgnoreCase("Y")) {
                                Intent orderClearence = new Intent(Dashboard.this, HoldActivity.class);
                                orderClearence.putExtras(bundle);
                                startActivity(orderClearence);
                            } else {
                                // The message uses the enum name; for example, CREDIT gives "You
                                // are not authorized to view CREDIT HOLD".
                                shortToast(mContext, "You are not authorized to view " + bundle.getString("ORD_CLR") + " HOLD");
                            }
                        } else if ("201".equals(sCode)) {
                            shortToast(mContext, "You are not authorized to view " + bundle.getString("ORD_CLR") + " HOLD");
                        } else {
                            shortToast(mContext, "Unable to verify authorization.");
                        }
                    } else {
                        shortToast(mContext, "Unable to connect to server.");
                    }
                } else {
                    shortToast(mContext, "Unable to connect to server.");
                }
            }

            @Override
            public void onFailure(Object errorObject) {
                globalMath.progEnd();
                shortToast(mContext, "Unable to connect to server.");
            }

            @Override
            public void onError() {
                globalMath.progEnd();
                shortToast(mContext, "Please check your internet connection.");
            }
        });
    }

    /**
     * Wires the drawer toggle, the branch picker (flag 2, which reloads the dashboard), the
     * pincode search and pull-to-refresh.
     */
    private void setEvents() {
        ivDrawer.setOnClickListener(view -> {
            if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawers();
            } else {
                drawer.openDrawer(GravityCompat.START);
            }
        });

        // The label and its icon open the same picker; onCreate disables both when only one branch
        // exists.
        tvBusiness.setOnClickListener(view -> openBranchChangeDialog(2, -1));
        ivBusiness.setOnClickListener(view -> openBranchChangeDialog(2, -1));

        ivPincodeSrch.setOnClickListener(view -> checkGps());

        // A refresh reloads for the branch shown in tvBusiness. Because the spinner is already
        // running, dashboardApiCall skips the shimmer.
        srlDashboard.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                dashboardApiCall(userName, getSelectedBranchCode());
            }
        });

    }

    public void targetAchieved() {
        log("Target Achived");
    }

    public void targetAchievedQuarter() {
        log("Target Achived Quarter");
    }

    public void customerCreditSummary() {
        log("Customer Credit Summary");
    }

    public void breadthAnalysis() {
        log("Breadth Analysis");
    }

    //region PieChart

    private void loadPieChart(float target, float achieved, String act_per) {
        // Draws the target doughnut from the target and achieved amounts. It runs on every
        // successful load and replaces the earlier chart data.
        targetPieChart.getDescription().setEnabled(false);
        targetPieChart.getLegend().setEnabled(false);
        // Extra offsets (left, top, right, bottom) leave room for the values and labels drawn
        // outside the slices.
        targetPieChart.setExtraOffsets(5, 10, 5, 5);

        // The next block applies only to the target doughnut. The slices are the part of the
        // target still open and the achieved amount, so the percent formatter shows achievement
        // against target. For example, a target of 100 and achieved of 50 give 50% and 50%; an
        // achievement past the target fills the ring. act_per is not used.
        targetPieChart.setDragDecelerationFrictionCoef(0.95f);

        // A hole at 70% of the radius inside a translucent ring at 75% turns the pie into a
        // doughnut.
        targetPieChart.setDrawHoleEnabled(true);

        targetPieChart.setHoleRadius(70f);
        targetPieChart.setTransparentCircleRadius(75f);
        targetPieChart.setTransparentCircleAlpha(150);

        Typeface PN_Bold = ResourcesCompat.getFont(this, R.font.pn_bold);

        targetPieChart.setCenterTextTypeface(PN_Bold);

        targetPieChart.setEntryLabelColor(Color.WHITE);
        targetPieChart.setEntryLabelTypeface(PN_Bold);
        targetPieChart.setEntryLabelTextSize(10f);

        ArrayList<PieEntry> yValues = new ArrayList<>();

        // Entry order fixes colour order: the first colour goes to the open part and the second to
        // achievement. Math.max keeps the open slice from going negative; target 80 and achieved
        // 100 give slices 0 and 100.
        yValues.add(new PieEntry(Math.max(target - achieved, 0), "Sales"));
        yValues.add(new PieEntry(achieved, "Achievement"));

        PieDataSet dataSet = new PieDataSet(yValues, "Achievement Percentage");
        // Both the entry labels and the percentage values are drawn outside the slices, which is
        // why the white entry labels sit beside dark value text.
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);
        PercentFormatter formatter = new PercentFormatter(targetPieChart);
        // DecimalFormat uses only the last grouping interval of a pattern, so this groups by three
        // and keeps one or two decimals. For example, 12345.678 prints as 12,345.68 and 50 prints
        // as 50.0.
        formatter.mFormat = new DecimalFormat("##,##,##,##,##0.0#");

        // Attach formatter Class
        data.setValueFormatter(formatter);
        data.setValueTextSize(14f);
        data.setValueTextColor(Color.BLACK);
        data.setValueTypeface(ResourcesCompat.getFont(this, R.font.pn_regular));

        targetPieChart.setData(data);

        List<Integer> colorsItems = new ArrayList<>();
        colorsItems.add(ContextCompat.getColor(mContext, R.color.target_sales));
        colorsItems.add(ContextCompat.getColor(mContext, R.color.target_acheviement));

        // Colours follow entry order: target_sales for the open part, target_acheviement for
        // achievement.
        dataSet.setColors(colorsItems);
        targetPieChart.animateXY(2000, 2000);
        // animateXY also redraws the chart with the new data; the rotation moves the start of the
        // first slice by -10 degrees.
        targetPieChart.setRotationAngle(-10);
    }
    //endregion

    private void dashboardApiCall(String userName, String saleOffice) {

        // Requests dashboard data for a sale office code, where an empty string means all
        // branches. The shimmer covers the content unless a pull-to-refresh spinner is already
        // showing, and every callback stops that spinner.
        if (!srlDashboard.isRefreshing()) {
            showContentUI(UI_FLAGS.SHIMMER);
        }
        DashboardServiceManager.getDashboardService(mContext, userName, saleOffice, new ServiceListener() {
            @Override
            public void onSuccess(Object responseObject) {
                srlDashboard.setRefreshing(false);
                if (responseObject != null && responseObject instanceof DashboardResponse) {
                    DashboardResponse mServerResponse = (DashboardResponse) responseObject;

                    String sosStatus = mServerResponse.getSosStatus();

                    // An SOS status of Y blocks the app with the logout dialog. The view flag is
                    // not changed here, so the shimmer stays behind the dialog.
                    if ("Y".equalsIgnoreCase(sosStatus)) {
                        handleAppBlock(mServerResponse.getSosDescription());
                    } else {
                        String sCode = mServerResponse.getStatusCode();
                        String desc = mServerResponse.getDescription();
                        // A missing description is replaced, so checkDashboardData and the 201
                        // toast always get text.
                        if (desc == null || desc.length() <= 0) {
                            desc = "Unable to connect to server.";
                        }
                        if ("200".equals(sCode)) {

                            // The label is written only on success, so it names the branch of the
                            // data on screen. Refresh, retry and the projection screens read it
                            // back and turn "All" into an empty code.
                            if (saleOffice != null) {
                                if (saleOffice.equals("")) {
                                    tvBusiness.setText("All");
                                } else {
                                    tvBusiness.setText(saleOffice);
                                }
                            }
                            showContentUI(UI_FLAGS.CONTENT);
                            checkDashboardData(desc, mServerResponse.getDashboardData());
                        } else if ("201".equals(sCode)) {
                            // On "201" the no-data view with its Retry button replaces the shimmer.
                            shortToast(mContext, desc);
                            showContentUI(UI_FLAGS.EMPTY);
                        } else {
                            // Other status codes still show the content view, which keeps whatever
                            // the previous load drew.
                            shortToast(mContext, "Unable to connect to server.");
                            showContentUI(UI_FLAGS.CONTENT);
                        }
                    }

                } else {
                    // A null response, or one that is not a DashboardResponse, is treated like a
                    // server failure.
                    shortToast(mContext, "Unable to connect to server.");
                    showContentUI(UI_FLAGS.CONTENT);
                }
            }

            @Override
            public void onFailure(Object errorObject) {
                srlDashboard.setRefreshing(false);
                showContentUI(UI_FLAGS.CONTENT);
                shortToast(mContext, "Unable to connect to server.");
            }

            @Override
            public void onError() {
                srlDashboard.setRefreshing(false);
                showContentUI(UI_FLAGS.CONTENT);
                shortToast(mContext, "Please check your internet connection.");
            }
        });
    }

    private void checkDashboardData(String desc, DashboardData data) {
        // Each section is checked on its own. A valid section hides its no-data overlay and is
        // drawn; an invalid one shows the overlay and leaves its old chart underneath.
        if (data.isValidSales()) {
            rlNoSales.setVisibility(View.GONE);
            loadSalesData(data);
        } else {
            rlNoSales.setVisibility(View.VISIBLE);
        }

        if (data.isValidTarget()) {
            rlNoTarget.setVisibility(View.GONE);
            loadTargetData(data);
        } else {
            rlNoTarget.setVisibility(View.VISIBLE);
        }

        if (data.isValidCreditSummary()) {
            rlNoCredits.setVisibility(View.GONE);
            loadCreditsChart(data.getCredit());
        } else {
            rlNoCredits.setVisibility(View.VISIBLE);
        }

        // Type "4" never sees the projection rows. For other types each row is shown by its
        // loader, or hidden when its data is missing; only the first weekly projection in the list
        // is displayed.
        if (type.equals("4")) {
            llvDP.setVisibility(View.GONE);
            llvWP.setVisibility(View.GONE);
        } else {
            DailyProjection dailyProjection = data.getDailyProjection();
            if (dailyProjection != null) {
                loadDailyProjection(dailyProjection);
            } else {
                llvDP.setVisibility(View.GONE);
            }
            ArrayList<WeeklyProjection> lstWeeklyProj = data.getWeeklyProjection();
            if (lstWeeklyProj != null && lstWeeklyProj.size() > 0) {
                loadWeeklyProjection(lstWeeklyProj.get(0));
            } else {
                llvWP.setVisibility(View.GONE);
            }
        }
    }

    private void loadDailyProjection(DailyProjection dailyProjection) {
        // Fills the estimate and achieved cards, then the three percentage circles. The two cards
        // share one layout, so each is searched on its own for the same ids. Percentage strings
        // are shown as text and also converted to ints for the progress bars.
        llvDP.setVisibility(View.VISIBLE);

        TextView tvTitle = cvEstimate.findViewById(R.id.lbl_dp_title);
        tvTitle.setText(R.string.estimate);
        TextView tv = cvEstimate.findViewById(R.id.tv_rr_amt);
        tv.setText(dailyProjection.getProjectionRR());
        tv = cvEstimate.findViewById(R.id.tv_b2b_amt);
        tv.setText(dailyProjection.getProjectionB2B());
        tv = cvEstimate.findViewById(R.id.tv_tot_amt);
        tv.setText(dailyProjection.getProjectionTotal());

        tvTitle = cvAchieved.findViewById(R.id.lbl_dp_title);
        tvTitle.setText(R.string.achieved);
        tv = cvAchieved.findViewById(R.id.tv_rr_amt);
        tv.setText(dailyProjection.getAchievedRR());
        tv = cvAchieved.findViewById(R.id.tv_b2b_amt);
        tv.setText(dailyProjection.getAchievedB2B());
        tv = cvAchieved.findViewById(R.id.tv_tot_amt);
        tv.setText(dailyProjection.getAchievedTotal());

        // These ids are searched from the activity root, so they must be unique in the layout,
        // unlike the per-card ids above.
        tv = findViewById(R.id.tv_rr);
        tv.setText(dailyProjection.getP_AchievedRR());
        tv = findViewById(R.id.tv_b2b);
        tv.setText(dailyProjection.getP_AchievedB2B());
        tv = findViewById(R.id.tv_per);
        tv.setText(dailyProjection.getP_AchievedTotal());

        CircularProgressBar cpb = findViewById(R.id.cpb_rr);
        cpb.setProgress(CommonMethod.getIntFromString(dailyProjection.getP_AchievedRR()));
        cpb = findViewById(R.id.cpb_b2b);
        cpb.setProgress(CommonMethod.getIntFromString(dailyProjection.getP_AchievedB2B()));
        cpb = findViewById(R.id.cpb_per);
        cpb.setProgress(CommonMethod.getIntFromString(dailyProjection.getP_AchievedTotal()));
    }

    private void loadWeeklyProjection(WeeklyProjection wp) {
        // Follows the daily projection pattern for five weeks. Targets go in the estimate card and
        // sales in the achieved card; each week's percentage is shown as text and drives a circle.
        llvWP.setVisibility(View.VISIBLE);

        TextView tvTitle = cvWeekEstimate.findViewById(R.id.lbl_wp_title);
        // Titles here are literal strings, while the daily cards take theirs from resources.
        tvTitle.setText("Estimate");
        TextView tv = cvWeekEstimate.findViewById(R.id.tv_w1_amt);
        tv.setText(wp.getWeek1Target());
        tv = cvWeekEstimate.findViewById(R.id.tv_w2_amt);
        tv.setText(wp.getWeek2Target());
        tv = cvWeekEstimate.findViewById(R.id.tv_w3_amt);
        tv.setText(wp.getWeek3Target());
        tv = cvWeekEstimate.findViewById(R.id.tv_w4_amt);
        tv.setText(wp.getWeek4Target());
        tv = cvWeekEstimate.findViewById(R.id.tv_w5_amt);
        tv.setText(wp.getWeek5Target());

        tvTitle = cvWeekAchieved.findViewById(R.id.lbl_wp_title);
        tvTitle.setText("Achieved");
        tv = cvWeekAchieved.findViewById(R.id.tv_w1_amt);
        tv.setText(wp.getWeek1Sales());
        tv = cvWeekAchieved.findViewById(R.id.tv_w2_amt);
        tv.setText(wp.getWeek2Sales());
        tv = cvWeekAchieved.findViewById(R.id.tv_w3_amt);
        tv.setText(wp.getWeek3Sales());
        tv = cvWeekAchieved.findViewById(R.id.tv_w4_amt);
        tv.setText(wp.getWeek4Sales());
        tv = cvWeekAchieved.findViewById(R.id.tv_w5_amt);
        tv.setText(wp.getWeek5Sales());

        tv = findViewById(R.id.tv_w1_per);
        tv.setText(wp.getWeek1AchivedPercent());
        tv = findViewById(R.id.tv_w2_per);
        tv.setText(wp.getWeek2AchivedPercent());
        tv = findViewById(R.id.tv_w3_per);
        tv.setText(wp.getWeek3AchivedPercent());
        tv = findViewById(R.id.tv_w4_per);
        tv.setText(wp.getWeek4AchivedPercent());
        tv = findViewById(R.id.tv_w5_per);
        tv.setText(wp.getWeek5AchivedPercent());

        CircularProgressBar cpb = findViewById(R.id.cpb_w1);
        cpb.setProgress(CommonMethod.getIntFromString(wp.getWeek1AchivedPercent()));
        cpb = findViewById(R.id.cpb_w2);
        cpb.setProgress(CommonMethod.getIntFromString(wp.getWeek2AchivedPercent()));
        cpb = findViewById(R.id.cpb_w3);
        cpb.setProgress(CommonMethod.getIntFromString(wp.getWeek3AchivedPercent()));
        cpb = findViewById(R.id.cpb_w4);
        cpb.setProgress(CommonMethod.getIntFromString(wp.getWeek4AchivedPercent()));
        cpb = findViewById(R.id.cpb_w5);
        cpb.setProgress(CommonMethod.getIntFromString(wp.getWeek5AchivedPercent()));
    }

    private void loadTargetData(DashboardData data) {
        // A missing target block hides the whole card. Otherwise both amounts pass through
        // CommonMethod.getValidDouble and are narrowed to float for the chart.
        TargetVsAchievement target = data.getTargetVsAchievement();
        if (target != null) {
            cvTarget.setVisibility(View.VISIBLE);
            float f_target = CommonMethod.getValidDouble(target.getTarget()).floatValue();
            float f_achieved = CommonMethod.getValidDouble(target.getAchievement()).floatValue();
            loadPieChart(f_target, f_achieved, target.getAchievementPercentage());
        } else {
            cvTarget.setVisibility(View.GONE);
        }
        // These listeners are set on every load and replace the earlier ones. The card and the
        // chart both open the branch picker with flag 4, which leads to the target screen.
        cvTarget.setOnClickListener(view -> {
            openBranchChangeDialog(4, -1);
        });
        targetPieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                openBranchChangeDialog(4, -1);
                // Clearing the highlight makes the next tap on the same slice a new selection
                // rather than a deselection.
                targetPieChart.highlightValue(null);
            }

            @Override
            public void onNothingSelected() {
                // A tap outside any slice also opens the picker.
                openBranchChangeDialog(4, -1);
            }
        });

    }

    private void loadDashboardData(String desc, DashboardData data) {
        if (data != null) {
            loadSalesData(data);
            TargetVsAchievement target = data.getTargetVsAchievement();
            if (target != null) {
                cvTarget.setVisibility(View.VISIBLE);
                float f_target = CommonMethod.getValidDouble(target.getTarget()).floatValue();
                float f_achieved = CommonMethod.getValidDouble(target.getAchievement()).floatValue();
                loadPieChart(f_target, f_achieved, target.getAchievementPercentage());
            } else {
                cvTarget.setVisibility(View.GONE);
            }
            cvTarget.setOnClickListener(view -> {
                openBranchChangeDialog(4, -1);
            });
            targetPieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    openBranchChangeDialog(4, -1);
                    targetPieChart.highlightValue(null);
                }

                @Override
                public void onNothingSelected() {
                    openBranchChangeDialog(4, -1);
                }
            });

            loadCreditsChart(data.getCredit());
            DailyProjection dailyProjection = data.getDailyProjection();
            if (dailyProjection != null) {
                llvDP.setVisibility(View.VISIBLE);

                TextView tvTitle = cvEstimate.findViewById(R.id.lbl_dp_title);
                tvTitle.setText(R.string.estimate);
                TextView tv = cvEstimate.findViewById(R.id.tv_rr_amt);
                tv.setText(dailyProjection.getProjectionRR());
                tv = cvEstimate.findViewById(R.id.tv_b2b_amt);
                tv.setText(dailyProjection.getProjectionB2B());
                tv = cvEstimate.findViewById(R.id.tv_tot_amt);
                tv.setText(dailyProjection.getProjectionTotal());

                tvTitle = cvAchieved.findViewById(R.id.lbl_dp_title);
                tvTitle.setText(R.string.achieved);
                tv = cvAchieved.findViewById(R.id.tv_rr_amt);
                tv.setText(dailyProjection.getAchievedRR());
                tv = cvAchieved.findViewById(R.id.tv_b2b_amt);
                tv.setText(dailyProjection.getAchievedB2B());
                tv = cvAchieved.findViewById(R.id.tv_tot_amt);
                tv.setText(dailyProjection.getAchievedTotal());

                tvTitle = cvPercent.findViewById(R.id.lbl_dp_title);
                tvTitle.setText(R.string.percentage);
                tv = cvPercent.findViewById(R.id.tv_rr_amt);
                tv.setText(dailyProjection.getP_AchievedRR() + "%");
                tv = cvPercent.findViewById(R.id.tv_b2b_amt);
                tv.setText(dailyProjection.getP_AchievedB2B() + "%");
                tv = cvPercent.findViewById(R.id.tv_tot_amt);
                tv.setText(dailyProjection.getP_AchievedTotal() + "%");
            } else {
                llvDP.setVisibility(View.GONE);
            }
        } else {
            shortToast(mContext, "Unable to connect to server.");
        }
    }

    //region Sales Doughnut Chart

    private void loadSalesData(DashboardData data) {
        // Draws the five-slice sales doughnut and sets the five sales labels and their taps. Each
        // sales string must parse as a float, and getYeaerlySales must return an object, because
        // both years are read from it.
        ArrayList<PieEntry> yValues;

        // These rows and labels are looked up on every load, and their click listeners are
        // replaced each time.
        LinearLayout llv_dailySales = (LinearLayout) Dashboard.this.findViewById(R.id.llv_daily);
        LinearLayout llv_monthToDateSales = (LinearLayout) findViewById(R.id.llv_monthly);
        LinearLayout llv_quarterlySales = (LinearLayout) findViewById(R.id.llv_quarterly);
        LinearLayout llv_curYearSales = (LinearLayout) findViewById(R.id.llv_cur_year);
        LinearLayout llv_preYearSales = (LinearLayout) findViewById(R.id.llv_prev_year);

        AppCompatTextView tvDailySalesRR = (AppCompatTextView) findViewById(R.id.lbl_daily);
        AppCompatTextView tvMtdSalesRR = (AppCompatTextView) findViewById(R.id.lbl_month);
        AppCompatTextView tvQtdSalesRR = (AppCompatTextView) findViewById(R.id.lbl_quarter);
        AppCompatTextView tvCurYearSalesRR = (AppCompatTextView) findViewById(R.id.lbl_cur_year);
        AppCompatTextView tvPrevYearSalesRR = (AppCompatTextView) findViewById(R.id.lbl_prev_year);

        salesPieChart.getDescription().setEnabled(false);
        salesPieChart.getLegend().setEnabled(false);
        salesPieChart.setExtraOffsets(5, 10, 5, 5);

        // No entry labels, values or centre text are drawn, so the slices show proportion only by
        // colour; the amounts appear in the labels below.
        salesPieChart.setDrawEntryLabels(false);
        salesPieChart.setDragDecelerationFrictionCoef(0.95f);

        salesPieChart.setDrawHoleEnabled(true);
        salesPieChart.setHoleRadius(70f);
        salesPieChart.setTransparentCircleRadius(75f);
        salesPieChart.setTransparentCircleAlpha(150);
        salesPieChart.setDrawCenterText(false);

        // A slice tap opens the branch picker with flag 3 and passes the slice index as the height
        // argument. branchSelectionAction hands it to openSales, whose cases match the entry order
        // below. For example, the Quarterly slice has x 2 and leads to callQuarterlyHedder.
        salesPieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                curEntry = e;
                curHighLight = h;
                if (h != null) {
                    openBranchChangeDialog(3, (int) h.getX());
                }
            }

            @Override
            public void onNothingSelected() {
                // Tapping a selected slice again clears the selection; replaying the stored entry
                // and highlight still opens the picker. Before any selection both are null, and
                // the h != null check stops the call.
                onValueSelected(curEntry, curHighLight);
            }
        });

        // Entry order is fixed as daily, monthly, quarterly, current year, previous year. The
        // colour list and the openSales cases depend on this order.
        yValues = new ArrayList<PieEntry>();
        yValues.add(new PieEntry(Float.parseFloat(data.getDailySales()), "Daily"));
        yValues.add(new PieEntry(Float.parseFloat(data.getMonthToDateSales()), "Monthly"));
        yValues.add(new PieEntry(Float.parseFloat(data.getQuarterlySales()), "Quarterly"));
        yValues.add(new PieEntry(Float.parseFloat(data.getYeaerlySales().getCurrentYearSales()), "Current Year"));
        yValues.add(new PieEntry(Float.parseFloat(data.getYeaerlySales().getPreviousYearSales()), "Previous Year"));

        PieDataSet dataSet = new PieDataSet(yValues, "Sales Analytics");
        // Leaves gaps of 3.5 between the slices.
        dataSet.setSliceSpace(3.5f);
        dataSet.setDrawValues(false);

        PieData pieData = new PieData(dataSet);

        PercentFormatter formatter = new PercentFormatter(salesPieChart);
        formatter.mFormat = new DecimalFormat("##,##,##,##,##0.0#");

        // Attach formatter Class
        pieData.setValueFormatter(formatter);
        pieData.setValueTextSize(14f);
        pieData.setValueTextColor(Color.BLACK);
        pieData.setValueTypeface(ResourcesCompat.getFont(this, R.font.pn_regular));

        salesPieChart.setData(pieData);

        List<Integer> colorsItems = new ArrayList<>();
        colorsItems.add(ContextCompat.getColor(mContext, R.color.daily_sales));
        colorsItems.add(ContextCompat.getColor(mContext, R.color.monthly_sales));
        colorsItems.add(ContextCompat.getColor(mContext, R.color.quarterly_sales));
        colorsItems.add(ContextCompat.getColor(mContext, R.color.cur_year_sales));
        colorsItems.add(ContextCompat.getColor(mContext, R.color.prev_year_sales));

        dataSet.setColors(colorsItems);
        salesPieChart.animateXY(2000, 2000);
        salesPieChart.setRotationAngle(-10);


        tvMtdSalesRR.setText(data.getMonthToDateSales());
        tvQtdSalesRR.setText(data.getQuarterlySales());
        tvCurYearSalesRR.setText(data.getYeaerlySales().getCurrentYearSales());
        tvPrevYearSalesRR.setText(data.getYeaerlySales().getPreviousYearSales());
        tvDailySalesRR.setText(data.getDailySales());

        // Each row passes the same index as its slice. Daily, monthly and the two yearly rows open
        // the sales report at once for selectedBranchCode; the quarterly row goes through the
        // branch picker first.
        llv_dailySales.setOnClickListener((view) -> {
            openSales(0);
        });
        llv_monthToDateSales.setOnClickListener((view) -> {
            openSales(1);
        });

        llv_quarterlySales.setOnClickListener((view) -> {
            openBranchChangeDialog(3, 2);
        });

        llv_curYearSales.setOnClickListener((view) -> {
            openSales(3);
        });

        llv_preYearSales.setOnClickListener((view) -> {
            openSales(4);
        });
    }

    private boolean validateSalesValue(String sales) {
        //return success in case Sales Value is anything other then 0.
        return Double.parseDouble(sales) != 0;
    }

    //endregion

    private void loadCreditsChart(Credit credit) {

        // Draws the credit ageing bars. The five colours line up by index with the five buckets,
        // from 0-30 days to over 120 days.
        int[] colors = new int[]{
                ContextCompat.getColor(mContext, R.color.zerotothirty),
                ContextCompat.getColor(mContext, R.color.thirtytosixty),
                ContextCompat.getColor(mContext, R.color.sixtytoninety),
                ContextCompat.getColor(mContext, R.color.ninetytoonetwenty),
                ContextCompat.getColor(mContext, R.color.grtonetwenty)
        };

        // Labels are looked up by the bar's x value, so entries must stay at x 0 to 4 to keep the
        // lookup in range.
        final String[] XAXIS_LABELS = new String[]{"0-30", "31-60", "61-90", "91-120", ">120"};
        List<BarEntry> bgraph = new ArrayList<>();

        // Each bucket string from the credit object must parse as a float.
        bgraph.add(new BarEntry(0, Float.parseFloat(credit.getBelow30Days())));
        bgraph.add(new BarEntry(1, Float.parseFloat(credit.getC31To60Days())));
        bgraph.add(new BarEntry(2, Float.parseFloat(credit.getC61To90Days())));
        bgraph.add(new BarEntry(3, Float.parseFloat(credit.getC91To120Days())));
        bgraph.add(new BarEntry(4, Float.parseFloat(credit.getAbove120Days())));

        // minY starts at 0, so it only drops below 0 when some bucket is negative. Buckets 5, -2,
        // 0, 1, 3 give -2, and the reference line below is then added.
        float minY = 0;
        for (int i = 0; i < bgraph.size(); i++) {
            float y = bgraph.get(i).getY();
            if (minY > y) {
                minY = y;
            }
            Log.i("dbg", i + " -- " + y);
        }

        BarDataSet set1 = new BarDataSet(bgraph, "BarDataSet");
        set1.setColors(colors);
        // Bar values print with two decimal places; for example, 12.5 shows as 12.50.
        set1.setValueFormatter(new DefaultValueFormatter(2));

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.BLACK);
        // Granularity 1 keeps axis labels on whole x values, which the formatter then casts to an
        // array index.
        xAxis.setGranularity(1f);
        xAxis.setDrawAxisLine(true);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return XAXIS_LABELS[(int) value];
            }
        });

        BarData data = new BarData(set1);
        data.setBarWidth(0.9f);
        data.setValueTextColor(Color.BLACK);
        data.setValueTextSize(9);
        data.setDrawValues(true);

        mChart.getLegend().setEnabled(false);

        // Only the x axis with its bucket labels is drawn. The y axes show no labels or grid, and
        // the right axis is disabled.
        mChart.getAxisLeft().setDrawLabels(false);
        mChart.getAxisLeft().setDrawGridLines(false);
        mChart.getAxisRight().setDrawGridLines(false);
        mChart.getXAxis().setDrawGridLines(false);
        mChart.getAxisRight().setDrawLabels(false);
        mChart.getDescription().setEnabled(false);
        mChart.getAxisRight().setEnabled(false);

        if (minY < 0) {
            YAxis leftAxis = mChart.getAxisLeft();
            LimitLine ll = new LimitLine(100f, "");
            ll.setLineWidth(0.5f);
            ll.setLineColor(Color.LTGRAY);
            ll.setTextSize(12f);
            leftAxis.addLimitLine(ll);
        }

        // setFitBars pads the x range by half a bar width so the 0.9-wide end bars are not
        // clipped. invalidate forces a redraw with the new data.
        mChart.setData(data);
        mChart.setFitBars(true);
        mChart.animateY(2000);
        mChart.invalidate();
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // A tapped bar is unhighlighted at once, so bars never stay selected.
                mChart.highlightValues(null);
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * Runs the customer search with the mode flag from validateSearch and a branch code, where an
     * empty code means all branches. Only a 200 response with at least one customer moves on; the
     * search dialog is dismissed only then. On no records or errors the dialog stays open for
     * another try.
     */
    private void callCustomerSearchAPI(String search, String brcode, String brDesc, String flag, int action) {
        commonUtils.showProgressDialog();
        CustomerSearchServiceManager.getCustomerSearchData(mContext, userName, search, brcode, flag, "10", "1", new ServiceListener() {
            @Override
            public void onSuccess(Object responseObject) {
                commonUtils.dismissProgressDialog();
                if (responseObject != null) {
                    CustomerSearchResponse mServerResponse = (CustomerSearchResponse) responseObject;
                    String sCode = mServerResponse.getStatusCode();
                    String desc = mServerResponse.getDescription();
                    if ("200".equals(sCode)) {
                        if (mServerResponse.getCustomerList() != null && mServerResponse.getCustomerList().size() > 0) {
                            Bundle args = new Bundle();
                            args.putSerializable("customers", mServerResponse.getCustomerList());
                            args.putString("search", search);
                            args.putString("brcode", brcode);
                            args.putString("flag", flag);
                            // Action 4 opens CustomerSearchActivity with the list. Every other
                            // action, including 100 from the 360 view, opens CustomerSelection
                            // with the branch description and the action added.
                            if (action == 4) {
                                IntentLaunchManager.routeToActivityBundleStack(mContext, CustomerSearchActivity.class, args);
                            } else {
                                Intent customerList = new Intent(Dashboard.this, CustomerSelection.class);
                                args.putString("brdesc", brDesc);
                                args.putInt("action", action);
                                customerList.putExtras(args);
                                startActivity(customerList);
                            }
                            // searchDialog is the dialog that started this search, because
                            // openCustomerSearchDialog rebinds the field each time it runs.
                            searchDialog.dismiss();
                        } else {
                            shortToast(mContext, "No Records Found!");
                        }
                    } else if ("201".equals(sCode)) {
                        shortToast(mContext, "No Records Found!");
                    } else {
                        shortToast(mContext, "Unable to connect to server.");
                    }
                } else {
                    shortToast(mContext, "Unable to connect to server.");
                }
            }

            @Override
            public void onFailure(Object errorObject) {
                commonUtils.dismissProgressDialog();
                shortToast(mContext, "Unable to connect to server.");
            }

            @Override
            public void onError() {
                commonUtils.dismissProgressDialog();
                shortToast(mContext, "Please check your internet connection.");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Routes taps from the views registered in setInitViews by view id; ids with no case are
        // ignored.
        switch (v.getId()) {
            case R.id.dp_estimate:
            case R.id.dp_achieved:
            case R.id.dp_percentage:
            case R.id.cv_rr:
            case R.id.cv_b2b:
            case R.id.cv_total:
                openDailyPOrojection();
                break;
            case R.id.tv_360:
            case R.id.cv_360_view:
                open360View();
                break;
            case R.id.tv_seat_booking:
            case R.id.cv_seat_booking:
                openSeatBooking();
                break;
            case R.id.tv_activity_log:
            case R.id.cv_activity_log:
                openActivityLog();
                break;
            case R.id.tv_attendance:
            case R.id.cv_attendance:
                openAttendance();
                break;
            // Each week card passes its own key, and the weekly screen receives the branch from
            // tvBusiness along with it.
            case R.id.cv_w1:
                openWeeklyProjection("week1");
                break;
            case R.id.cv_w2:
                openWeeklyProjection("week2");
                break;
            case R.id.cv_w3:
                openWeeklyProjection("week3");
                break;
            case R.id.cv_w4:
                openWeeklyProjection("week4");
                break;
            case R.id.cv_w5:
                openWeeklyProjection("week5");
                break;
            case R.id.cv_cratio_crm:
                openCratioCrm();
                break;
        }
    }

    private void openSales(int pos) {
        // Maps a sales slice or row index to a screen. Indexes 0, 1, 3 and 4 open the group sales
        // report with the matching SALES_MODE ordinal as a string; index 2 fetches the quarter
        // headers first. Other values do nothing.
        switch (pos) {
            case 0:
                openSalesReport(String.valueOf(GlobalConstant.SALES_MODE.DAILY.ordinal()));
                break;
            case 1:
                openSalesReport(String.valueOf(GlobalConstant.SALES_MODE.MONTHLY.ordinal()));
                break;
            case 2:
                callQuarterlyHedder();
                break;
            case 3:
                openSalesReport(String.valueOf(GlobalConstant.SALES_MODE.CUR_YEAR.ordinal()));
                break;
            case 4:
                openSalesReport(String.valueOf(GlobalConstant.SALES_MODE.PREV_YEAR.ordinal()));
                break;
        }
    }

    private void openTarget() {
        // Passes selectedBranchCode as it stands; the branch picker sets it just before this call.
        Bundle bundle = new Bundle();
        bundle.putString("sales_office", selectedBranchCode);
        IntentLaunchManager.routeToActivityBundleStack(mContext, TargetQuarters.class, bundle);
    }

    private void openDailyPOrojection() {
        // The branch comes from the tvBusiness label, which holds a code or "All". "All" is sent
        // as an empty string, which stands for every branch.
        Bundle bundle = new Bundle();
        String saleOffice = tvBusiness.getText().toString();
        bundle.putString("SalesOffice", (saleOffice == null || saleOffice.equalsIgnoreCase("All")) ? "" : saleOffice);
        IntentLaunchManager.routeToActivityBundleStack(mContext, DailyProjectionActivity.class, bundle);
    }

    private void openWeeklyProjection(String week) {
        // Adds the week key, week1 to week5, to the same branch argument the daily screen gets.
        Bundle bundle = new Bundle();
        String saleOffice = tvBusiness.getText().toString();
        bundle.putString("SalesOffice", (saleOffice == null || saleOffice.equalsIgnoreCase("All")) ? "" : saleOffice);
        bundle.putString("week", week);
        IntentLaunchManager.routeToActivityBundleStack(mContext, WeeklyProjectionActivity.class, bundle);
    }

    private void openSalesDetails(String mode, GlobalConstant.SALES_FLAG flg) {

        Intent intent = null;
        Bundle args = new Bundle();

        switch (flg) {
            case DAILY:
            case MONTHLY:
                args.putString("mode", mode);
                intent = new Intent(mContext, SalesDetailActivity.class);
                break;
            case QUARTERLY:
                intent = new Intent(mContext, QuarterlySalesActivity.class);
                break;
            case CUR_YEAR:
            case PREV_YEAR:
                args.putString("mode", mode);
                args.putString("flag", String.valueOf(flg));
                intent = new Intent(mContext, YearlySales.class);
                break;
        }
        String saleOffice = selectedBranchCode;
        args.putString("SalesOffice", (saleOffice == null || saleOffice.trim().equalsIgnoreCase("All")) ? "" : saleOffice);
        if (intent != null) {
            IntentLaunchManager.routeToActivityBundleStack(mContext, intent, args);
        } else {
            shortToast(mContext, GlobalConstant.getErrorMessage(flg));
        }
    }

    private void openSalesReport(String mode) {
        // mode is the SALES_MODE ordinal string chosen in openSales.
        Bundle args = new Bundle();
        args.putString("mode", mode);
        // The report is narrowed to selectedBranchCode, as openSalesDetails is; "All" means every
        // branch.
        String saleOffice = selectedBranchCode;
        args.putString("SalesOffice", (saleOffice == null || saleOffice.trim().equalsIgnoreCase("All")) ? "" : saleOffice);

        Intent groupSalesReport = new Intent(Dashboard.this, GroupSalesReport.class);
        IntentLaunchManager.routeToActivityBundleStack(mContext, groupSalesReport, args);
    }

    private void openQuarterlySales(String mode) {
        Bundle args = new Bundle();
        args.putString("mode", mode);
        String saleOffice = tvBusiness.getText().toString();
        args.putString("SalesOffice", (saleOffice == null || saleOffice.equalsIgnoreCase("All")) ? "" : saleOffice);
        IntentLaunchManager.routeToActivityBundleStack(mContext, SalesDetailActivity.class, args);
    }

    private void openPartnerRegistration() {
        drawer.closeDrawers();
        startActivity(new Intent(Dashboard.this, PartnerRegistration.class));
    }

    private void open360View() {
        // Type "2" users are ignored. Others get the customer search dialog with action 100; since
        // that is not 4, results go to CustomerSelection.
        if (!type.equals("2")) {
            openCustomerSearchDialog(100);
        }
    }

    private void open3miView() {
        drawer.closeDrawers();
        IntentLaunchManager.routeToActivityStack(mContext, CustomerInActive.class);
    }

    private void openSeatBooking() {
        Intent intent = new Intent(Dashboard.this, SeatsBookingActivity.class);
        startActivity(intent);
    }

    private void openActivityLog() {
        // Opening the activity log waits for location permission. Request code 20 comes back
        // through permissionGranted, which then opens ActivityLog.
        List<String> permissionsList = new ArrayList<>();
        permissionsList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissionsList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissionUtils.checkPermission(permissionsList, "Please Grant the following permissions", 20);

    }

    private void openAttendance() {
        // Works like the activity log, but request code 10 leads to TimeActivity.
        List<String> permissionsList = new ArrayList<>();
        permissionsList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissionsList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissionUtils.checkPermission(permissionsList, "Please Grant the following permissions", 10);

    }

    private void openCratioCrm() {
        // Opens an external app when a launch intent for its package exists. Otherwise it opens
        // the app's store listing through the market: scheme, and falls back to the web page when
        // no app handles that scheme.
        PackageManager manager = getPackageManager();
        Intent i = manager.getLaunchIntentForPackage("com.cratio.crmlite");
        if (i != null) {
            startActivity(i);
            return;
        }

        String packageName = "com.cratio.crmlite";

        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException ex) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    private void shareApp() {
        // Shares a plain-text message with the store link through the system chooser; any failure
        // is only logged.
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);

            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Northwind Sales Play Store Link");

            String message = "\n Please click and download the Northwind Sales latest application.\n\n";
            String link = "https://play.google.com/store/apps/details?id=com.tellazo.whatsup&hl=en\n\n";
            sharingIntent.putExtra(Intent.EXTRA_TEXT, message + link);

            startActivity(Intent.createChooser(sharingIntent, "Share Using"));
        } catch (Exception e) {
            Log.i("dbg", e.toString());
        }
    }

    private void rateApp() {
        // Opens this app's own store page, built from the package name, and falls back to the web
        // page when no market handler exists.
        Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // These flags keep the store page out of this task's history and let it open as a separate
        // document in recents.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + mContext.getPackageName())));
        }
    }

    private void logoutAction(DialogInterface dialog) {
        PreferenceUtils.clearPreferences(mContext);

        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        dialog.dismiss();
        finish();
    }

    /**
     * Signs the stored email out on the server before clearing local state. The call is built
     * first, but it is only sent when the device is online.
     */
    private void logoutSSOAction(DialogInterface dialog) {
        String email = PreferenceUtils.getEmail();
        LogoutRequest request = new LogoutRequest(email, "X");
        Call<LogoutResponse> call = EndPointUrlService.retrofitExt.create(EndPointUrlService.class).logoutUser(request);
        // Offline, no request is made and the user stays logged in with only a toast.
        if (NetworkUtils.isOnline(mContext)) {
            commonUtils.showProgressDialog();
            call.enqueue(new Callback<LogoutResponse>() {
                @Override
                public void onResponse(Call<LogoutResponse> call, Response<LogoutResponse> response) {

                    commonUtils.dismissProgressDialog();

                    LogoutResponse lr = response.body();
                    // On a "success" status (any case), preferences are cleared and
                    // EmailLoginActivity starts with NEW_TASK and CLEAR_TASK, which removes this
                    // activity from the back stack. Any other result keeps the user logged in.
                    if (lr != null && lr.getStatus().equalsIgnoreCase("success")) {

                        PreferenceUtils.clearPreferences(mContext);

                        Intent intent = new Intent(mContext, EmailLoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        finish();
                    } else {
                        shortToast(mContext, "Logout Failed!");
                    }
                }

                @Override
                public void onFailure(Call<LogoutResponse> call, Throwable t) {
                    commonUtils.dismissProgressDialog();
                    shortToast(mContext, "Logout Failed!");
                }
            });
        } else {
            shortToast(mContext, "No Internet Connection.");
        }
    }

    private void confirmLogout() {
        // YES calls the server logout. The dialog then closes on the default button handling,
        // whether or not the logout succeeds.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("LOGOUT!");
        builder.setMessage("Are you sure you want to logout?");
        builder.setPositiveButton("YES", (dialog, which) -> {
            logoutSSOAction(dialog);
        });
        builder.setNegativeButton("NO", (dialog, which) -> dialog.dismiss());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void checkGps() {
        // Prepares a high-accuracy request with updates every 10 s and at least 5 s between them,
        // then asks GpsUtils to switch GPS on; its answer decides whether getLocation goes ahead.
        // The client and request are rebuilt on each call, so later location calls use the latest
        // ones.
        drawer.closeDrawers();
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        long UPDATE_INTERVAL = 10 * 1000;
        locationRequest.setInterval(UPDATE_INTERVAL);
        long FASTEST_INTERVAL = 5 * 1000;
        locationRequest.setFastestInterval(FASTEST_INTERVAL);

        gpsUtils.turnGPSOn(new GpsUtils.onGpsListener() {
            @Override
            public void gpsStatus(boolean isGPSEnable) {
                isGPS = isGPSEnable;
                getLocation();
            }
        });
    }

    private void getLocation() {
        // Without GPS, only a toast is shown. With GPS on, either granted permission opens the
        // progress dialog and continues with the lookup.
        if (!isGPS) {
            Toast.makeText(this, "Please turn on GPS", Toast.LENGTH_SHORT).show();
            return;
        }

        // Permission is requested, with code 1000, only when both fine and coarse location are
        // denied; the answer continues in onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1000);
        } else {
            commonUtils.showProgressDialog("Fetching your location..");
            if (isContinue) {
                mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
            } else {
                // A listener registered with this activity is removed when the activity stops, so
                // a late fix cannot start a lookup on a stopped screen.
                mFusedLocationClient.getLastLocation().addOnSuccessListener(this, location -> {
                    if (location != null) {
                        commonUtils.dismissProgressDialog();
                        Log.i("dbg", "Current Location : " + location.getLatitude() + " , " + location.getLongitude());
                        getPincode(location);
                    } else {
                        // With no last known location, live updates are requested; the location
                        // callback dismisses the progress dialog when a fix arrives.
                        mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
                    }
                });
            }
        }
    }

    private void getPincode(Location location) {
        // Reverse-geocodes the point to at most one address in the device locale and searches by
        // its postal code. With no address, no postal code, or an IOException, nothing opens and
        // the user gets no message.
        Log.i("dbg", "Get Pincode called");
        String pinCode = "";
        Geocoder gcd = new Geocoder(this, Locale.getDefault());
        List<Address> addresses = null;
        try {
            addresses = gcd.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                pinCode = addresses.get(0).getPostalCode();
                if (pinCode != null && pinCode.length() > 0) {
                    pincodeSearch(pinCode, location);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private void pincodeSearch(String pinCode, Location location) {
        // Passes the postal code under pincode and the raw coordinates under lat and lng.
        Intent intent = new Intent(this, PincodeMapActivity.class);
        Bundle args = new Bundle();
        args.putString("pincode", pinCode);
        args.putDouble("lat", location.getLatitude());
        args.putDouble("lng", location.getLongitude());
        intent.putExtras(args);
        startActivity(intent);
    }

    private void openMyOrders() {
        IntentLaunchManager.routeToActivityStack(mContext, OrderStatusActivity.class);
        drawer.closeDrawers();
    }

    private void openOrderEntryDialog(int flag) {
        // Shows one number-entry dialog for both drawer entries. Id 15 opens
        // OrderStatusDetailActivity and any other id opens OrderStatusInfo, each with the typed
        // text under "order". An empty field keeps the dialog open with a hint, and a submitted
        // number closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogTheme_90w);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_invoice_order, null, false);
        AppCompatEditText etOrdInvNo = view.findViewById(R.id.edt_order_no);
        Button btnNext = view.findViewById(R.id.btn_submit);
        Button btnBack = view.findViewById(R.id.btn_cancel);
        btnBack.setOnClickListener(v -> {
            orderAd.dismiss();
        });
        btnNext.setOnClickListener(v -> {
            String ordInvNumber = etOrdInvNo.getText().toString();
            if (etOrdInvNo != null && etOrdInvNo.length() > 0) {
                if (flag == 15) {
                    Intent i = new Intent(mContext, OrderStatusDetailActivity.class);
                    i.putExtra("order", ordInvNumber);
                    startActivity(i);
                } else {
                    Intent i = new Intent(mContext, OrderStatusInfo.class);
                    i.putExtra("order", ordInvNumber);
                    startActivity(i);
                }

                orderAd.dismiss();
            } else {
                shortToast(mContext, "Enter Invoice/Order number.");
            }
        });
        builder.setView(view);
        // orderAd is assigned before show, and the button listeners only run after show, so they
        // always find the current dialog.
        orderAd = builder.create();
        orderAd.show();
    }

    private void openHelpDesk() {
        IntentLaunchManager.routeToActivityStack(mContext, TicketHistoryActivity.class);
        drawer.closeDrawers();
    }

    private void openStockEnquiry() {
        // The item search gets selectedBranchCode under brcode, the value last set by onCreate or
        // the sales and target pickers.
        Bundle args = new Bundle();
        args.putString("brcode", selectedBranchCode);
        args.getString("brdesc", selectedBranch);
        IntentLaunchManager.routeToActivityBundleStack(mContext, ItemSearchActivity.class, args);
        drawer.closeDrawers();
    }

    /**
     * The flag says what the picked branch is for: 1 fills the search dialog, 2 reloads the
     * dashboard, 3 opens a sales screen and 4 the target screen. height carries the sales index
     * for flag 3 and is -1 otherwise; getBranchList receives the same flag. For flags 3 and 4, a
     * list of exactly two entries skips the dialog and acts on position 1.
     */
    private void openBranchChangeDialog(int flag, int height) {
        String[] list = getBranchList(flag);
        if (flag == 3 || flag == 4) {
            if (list.length == 2) {
                branchSelectionAction(flag, height, list, 1);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_branch_selection, null, false);
                ListView lvBranch = view.findViewById(R.id.lv_branch);
                // The list shows the raw entries; branchSelectionAction extracts the code from the
                // picked one.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, list);
                lvBranch.setAdapter(adapter);
                lvBranch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        branchSelectionAction(flag, height, list, position);
                    }
                });

                builder.setView(view);
                branchDialog = builder.create();
                if (!branchDialog.isShowing()) {
                    branchDialog.show();
                }

            }

        } else {
            // Flags 1 and 2 always show the dialog, whatever the list length.
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_branch_selection, null, false);
            ListView lvBranch = view.findViewById(R.id.lv_branch);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, list);
            lvBranch.setAdapter(adapter);
            lvBranch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    branchSelectionAction(flag, height, list, position);
                }
            });

            builder.setView(view);
            branchDialog = builder.create();
            if (!branchDialog.isShowing()) {
                branchDialog.show();
            }

        }


    }

    /**
     * Closes the picker and acts on list[which]. Flag 2 maps position 0 to an empty code, which
     * loads all branches, and any other position to its code via StringUtils.getBranchCode. Flags
     * 3 and 4 store the code in selectedBranchCode before opening the screen that reads it. Any
     * other flag writes the code into the search dialog label and keeps the full entry as its tag
     * for the description.
     */
    private void branchSelectionAction(int flag, int height, String[] list, int which) {
        if (branchDialog != null) {
            branchDialog.dismiss();
        }
        if (flag == 2) {
            if (which == 0) {
                dashboardApiCall(userName, "");
            } else {
                String saleOffice = StringUtils.getBranchCode(list[which]);
                dashboardApiCall(userName, saleOffice);
            }
        } else if (flag == 3) {
            selectedBranchCode = StringUtils.getBranchCode(list[which]);
            openSales(height);
        } else if (flag == 4) {
            selectedBranchCode = StringUtils.getBranchCode(list[which]);
            openTarget();
        } else {
            String val = StringUtils.getBranchCode(list[which]);
            tvBranchCode.setText(val);
            tvBranchCode.setTag(list[which]);
        }
    }

    /**
     * Builds a new search dialog for the given action and rebinds the shared input fields to it.
     */
    private void openCustomerSearchDialog(int flag) {
        drawer.closeDrawers();
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogTheme_90w);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_customer_search, null, false);
        edtPartnerCode = view.findViewById(R.id.edt_partner_code);
        edtPartnerName = view.findViewById(R.id.edt_partner_name);
        tvBranchCode = view.findViewById(R.id.tv_branch_selection);

        edtPartnerName.setText("");
        edtPartnerCode.setText("");

        // Focusing one field clears the other, so usually only one criterion is set when
        // validateSearch runs.
        edtPartnerName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                edtPartnerCode.setText(null);
            }
        });
        edtPartnerCode.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                edtPartnerName.setText(null);
            }
        });

        // Branch selection uses picker flag 1, which fills tvBranchCode.
        tvBranchCode.setOnClickListener(view12 -> {
            openBranchChangeDialog(1, -1);
        });
        view.findViewById(R.id.iv_close).setOnClickListener((view1) -> {
            searchDialog.dismiss();
        });
        view.findViewById(R.id.btn_search_customer).setOnClickListener((view1) -> {
            validateSearch(flag);
        });
        builder.setView(view);
        searchDialog = builder.create();
        // Back presses and outside taps do not close the dialog; it closes through the close icon
        // or a successful search.
        searchDialog.setCancelable(false);
        searchDialog.setCanceledOnTouchOutside(false);
        searchDialog.show();
    }

    private void callQuarterlyHedder() {
        // Fetches the quarter headers for selectedBranchCode. With at least one header, it opens
        // the group sales report in mode "3" with three parallel lists.
        commonUtils.showProgressDialog();
        SalesRequest request = new SalesRequest(userName, selectedBranchCode, "", "", "10", "1");
        QtHeadderServiceManager.getSalesDetailServiceManager(request, mContext, new ServiceListener() {
            @Override
            public void onSuccess(Object responseObject) {
                commonUtils.dismissProgressDialog();
                if (responseObject != null) {
                    QtHeadderListResponse mServerResponse = (QtHeadderListResponse) responseObject;
                    String sCode = mServerResponse.getStatusCode();
                    String desc = mServerResponse.getStatusMessage();
                    if ("200".equals(sCode)) {
                        ArrayList<QuarterlySalesHeader> headers = mServerResponse.getQuarterlySalesHeaders();
                        if (headers != null && headers.size() > 0) {
                            ArrayList<String> list = new ArrayList<>();
                            ArrayList<String> list2 = new ArrayList<>();
                            ArrayList<String> list3 = new ArrayList<>();

                            // Index i of the quarters, years and years_end lists all come from
                            // header i, so the three lists keep the same length and order.
                            for (int i = 0; i < headers.size(); i++) {
                                list.add(headers.get(i).getQuarter());
                                list2.add(headers.get(i).getFy());
                                list3.add(headers.get(i).getFyEnd());
                            }
                            Bundle args = new Bundle();
                            args.putString("mode", "3");
                            args.putSerializable("quarters", list);
                            args.putSerializable("years", list2);
                            args.putSerializable("years_end", list3);
                            String saleOffice = selectedBranchCode;
                            args.putString("SalesOffice", (saleOffice == null || saleOffice.trim().equalsIgnoreCase("All")) ? "" : saleOffice);

                            Intent groupSalesReport = new Intent(Dashboard.this, GroupSalesReport.class);
                            IntentLaunchManager.routeToActivityBundleStack(mContext, groupSalesReport, args);
                        } else {
                            shortToast(mContext, "");
                        }
                    } else if ("201".equals(sCode)) {
                        shortToast(mContext, "");
                    } else {
                        shortToast(mContext, "Unable to connect to server.");
                    }
                } else {
                    shortToast(mContext, "Unable to connect to server.");
                }
            }

            @Override
            public void onFailure(Object errorObject) {
                commonUtils.dismissProgressDialog();
                shortToast(mContext, "Unable to connect to server.");
            }

            @Override
            public void onError() {
                commonUtils.dismissProgressDialog();
                shortToast(mContext, "Please check your internet connection.");
            }
        });
    }

    private void callQuarterlyData(ArrayList<QuarterlySalesHeader> headers) {
        String quarter = headers.get(0).getQuarter();
        quarter = quarter == null ? "" : quarter.trim();
        SalesRequest request = new SalesRequest(userName, selectedBranchCode, quarter, "", "10", "1");
        QuarterlySalesServiceManager.getSalesDetailServiceManager(request, mContext, new ServiceListener() {
            @Override
            public void onSuccess(Object responseObject) {
                commonUtils.dismissProgressDialog();
                if (responseObject != null) {
                    QtSalesListResponse mServerResponse = (QtSalesListResponse) responseObject;
                    String sCode = mServerResponse.getStatusCode();
                    String desc = mServerResponse.getStatusMessage();
                    if ("200".equals(sCode)) {
                        ArrayList<QuarterlySalesItem> list = mServerResponse.getQuarterlySalesItems();

                        if (list != null && list.size() > 0) {
                            Bundle args = new Bundle();
                            args.putSerializable("headders", headers);
                            args.putSerializable("sales", list);
                            args.putString("sales_office", request.getSalesOffice());
                            args.putInt("total_pages", list.get(0).getTotalPage());
                            IntentLaunchManager.routeToActivityBundleStack(mContext, QuarterlySalesActivity.class, args);
                        } else {
                            commonUtils.dismissProgressDialog();
                            shortToast(mContext, "");
                        }
                    } else if ("201".equals(sCode)) {
                        commonUtils.dismissProgressDialog();
                        shortToast(mContext, "");
                    } else {
                        commonUtils.dismissProgressDialog();
                        shortToast(mContext, "Unable to connect to server.");
                    }
                } else {
                    shortToast(mContext, "Unable to connect to server.");
                }
            }

            @Override
            public void onFailure(Object errorObject) {
                commonUtils.dismissProgressDialog();
                shortToast(mContext, "Unable to connect to server.");
            }

            @Override
            public void onError() {
                commonUtils.dismissProgressDialog();
                shortToast(mContext, "Please check your internet connection.");
            }
        });
    }

    @Override
    public void permissionGranted(int request_code) {
        // PermissionUtils calls this with the code given to checkPermission: 10 opens attendance
        // and 20 opens the activity log.
        if (request_code == 10) {
            IntentLaunchManager.routeToActivityStack(mContext, TimeActivity.class);
        } else if (request_code == 20) {
            IntentLaunchManager.routeToActivityStack(mContext, ActivityLog.class);
        }
    }

    @Override
    public void partialPermissionGranted(int request_code, List<String> granted_permission) {

    }

    @Override
    public void permissionDenied(int request_code) {

    }

    @Override
    public void neverAskAgain(int request_code) {

    }

    private String getSelectedBranchCode() {
        // Reads the branch from the dashboard label. "All" (any case) gives an empty code;
        // anything else is returned trimmed.
        String saleOffice = tvBusiness.getText().toString().trim();
        return (saleOffice == null || saleOffice.equalsIgnoreCase("All")) ? "" : saleOffice;

    }

    private boolean isValidSearchText(String text) {

        char[] chars = text.toCharArray();

        boolean startsWithLetter = false, restAreDigits = true;

        if (Character.isLetter(chars[0])) {
            startsWithLetter = true;
            for (int i = 1; i < chars.length; i++) {
                if (!Character.isDigit(chars[i])) {
                    restAreDigits = false;
                    break;
                }
            }
        } else {
            startsWithLetter = false;
        }
        return (startsWithLetter && restAreDigits);

    }

    private void showContentUI(UI_FLAGS flag) {
        // Looks up the three state views and the Retry button on each call. The Retry listener is
        // reattached every time and reloads for the branch in tvBusiness, with "all" sent as
        // empty.
        View contentView = findViewById(R.id.llv_dashboard);
        View shimmerLayout = findViewById(R.id.sfl_dashboard);
        View noDataLayout = findViewById(R.id.cl_no_data);

        AppCompatButton btnNoDataRetry = (AppCompatButton) findViewById(R.id.btn_no_data_back);

        btnNoDataRetry.setText("Retry");
        btnNoDataRetry.setOnClickListener(view -> {
            String saleOffice = tvBusiness.getText().toString().trim();
            saleOffice = saleOffice.equalsIgnoreCase("all") ? "" : saleOffice;
            dashboardApiCall(userName, saleOffice);
        });

        // Exactly one of content, shimmer and no-data is visible. INVISIBLE rather than GONE keeps
        // the hidden views' layout space.
        if (flag == UI_FLAGS.CONTENT) {
            contentView.setVisibility(View.VISIBLE);
            shimmerLayout.setVisibility(View.INVISIBLE);
            noDataLayout.setVisibility(View.INVISIBLE);
        } else if (flag == UI_FLAGS.SHIMMER) {
            contentView.setVisibility(View.INVISIBLE);
            shimmerLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.INVISIBLE);
        } else {
            contentView.setVisibility(View.INVISIBLE);
            shimmerLayout.setVisibility(View.INVISIBLE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    private void getCustomerCode(int action) {
        customerCode = "";

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_customer_code_input, null, false);
        AppCompatEditText etCustCode = view.findViewById(R.id.edt_customer_code);
        view.findViewById(R.id.btn_submit_cc).setOnClickListener(v -> {
            customerCode = etCustCode.getText().toString();
            if (ValidationUtils.isValidCustomerCode(mContext, customerCode) == 0) {
                ccDialog.dismiss();
                openActivity(action, customerCode);
            }
        });

        view.findViewById(R.id.btn_cancel_cc).setOnClickListener(v -> {
            ccDialog.dismiss();
        });
        builder.setView(view);
        ccDialog = builder.create();
        ccDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ccDialog.setCancelable(false);
        ccDialog.show();
        ccDialog.getWindow().setLayout(800, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void openActivity(int act, String param) {
        Bundle bundle = new Bundle();
        bundle.putString("CustomerCode", param);
        if (act == 5) {
            IntentLaunchManager.routeToActivityBundleStack(mContext, OrderStatusActivity.class, bundle);
        } else if (act == 7) {
            IntentLaunchManager.routeToActivityBundleStack(mContext, TicketHistoryActivity.class, bundle);
        } else if (act == 8) {
            IntentLaunchManager.routeToActivityBundleStack(mContext, PaymentDue2.class, bundle);
        } else if (act == 9) {
            IntentLaunchManager.routeToActivityBundleStack(mContext, ChequePendingActivity.class, bundle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2000 carries a chosen customer. The customer code goes on as CustomerCode and the
        // action picks the screen: 5 opens order status, 8 payment due, 9 cheque pending, and 10
        // the pre-order address screen, which also gets the branch and the selected customer.
        // Other actions open nothing.
        if (requestCode == 2000) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle b = data.getExtras();
                String cc = b.getString("customercode", "");
                String brcode = b.getString("brcode", "");
                String brdesc = b.getString("brdesc", "");
                int action = b.getInt("action", 0);
                CustomerSearch cs = (CustomerSearch) b.getSerializable("selected_customers");

                Bundle bundle = new Bundle();

                bundle.putString("CustomerCode", cc);
                if (action == 5) {
                    IntentLaunchManager.routeToActivityBundleStack(mContext, OrderStatusActivity.class, bundle);
                } else if (action == 8) {
                    IntentLaunchManager.routeToActivityBundleStack(mContext, PaymentDue2.class, bundle);
                } else if (action == 9) {
                    IntentLaunchManager.routeToActivityBundleStack(mContext, ChequePendingActivity.class, bundle);
                } else if (action == 10) {
                    bundle.putString("brcode", brcode);
                    bundle.putString("brdesc", brdesc);
                    bundle.putSerializable("selected_customers", cs);
                    IntentLaunchManager.routeToActivityBundleStack(mContext, PreOrderAddress.class, bundle);
                }
            }
        } else if (requestCode == 1001) {
            // Code 1001 is handled as the answer to the GPS prompt. OK marks GPS as on and retries
            // the lookup; any other result asks the user to enable GPS.
            if (resultCode == Activity.RESULT_OK) {
                isGPS = true;
                getLocation();
            } else {
                shortToast(mContext, "Please turn on GPS.");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every result goes to PermissionUtils first, which serves request codes 10 and 20. Code
        // 1000 is the location request from getLocation, and the lookup resumes here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1000) {
            // Check if the only required permission has been granted
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // This repeats getLocation's flow: use the last known location, or request live
                // updates when there is none.
                if (isContinue) {
                    mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
                } else {
                    mFusedLocationClient.getLastLocation().addOnSuccessListener(this, location -> {
                        if (location != null) {
                            Log.i("dbg", "Current Location : " + location.getLatitude() + " , " + location.getLongitude());
                            commonUtils.dismissProgressDialog();
                            getPincode(location);
                        } else {
                            mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
                        }
                    });
                }
            } else {
                Toast.makeText(this, "Allow Location Permission for better experience.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shows the server's SOS message and turns its OK button into a server logout.
     */
    private void handleAppBlock(String desc) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Dashboard.this);
        builder.setMessage(desc);
        // The block cannot be cancelled, and OK keeps it up until the logout has gone through.
        builder.setCancelable(false);
        builder.setPositiveButton("OK", null);
        AlertDialog dialog = builder.create();
        dialog.show();
        // getButton returns the button only after show, so the listener is set afterwards. It
        // replaces the default click handling, which would dismiss the dialog on tap.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> logoutSSOAction(dialog));
    }
}
