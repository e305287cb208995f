/*
 * Builds the main dashboard screen for a signed-in employee: three shortcut tiles, a
 * seat-availability section and an activity-log section stacked in one scrolling layout, plus an
 * expandable side drawer. Startup is a chain of steps. onCreate reads the employee from
 * preferences, setInit starts the seat request, and addSeatBookingData draws its result and then
 * starts the activity-log request, whose result addVisitHistoryData appends underneath. Drawer
 * entries lead to sharing, rating, logout, help desk, a customer-search dialog and order-clearance
 * screens guarded by a transaction-code check. Dialog views and the double-back counter are kept
 * in fields because later callbacks read them.
 */
package com.tellazo.whatsup.redwhatsup.dashboard.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.common.method.GlobalMath;
import com.tellazo.whatsup.common.method.NetworkUtils;
import com.tellazo.whatsup.common.method.StringUtils;
import com.tellazo.whatsup.redwhatsup.activitylog.activity.ActivityLog;
import com.tellazo.whatsup.redwhatsup.activitylog.activity.ActivityLogHistory;
import com.tellazo.whatsup.redwhatsup.activitylog.activity.CustomerSelection;
import com.tellazo.whatsup.redwhatsup.activitylog.helper.ActivityHistoryServiceManager;
import com.tellazo.whatsup.redwhatsup.activitylog.model.ActivityLogHistoryData;
import com.tellazo.whatsup.redwhatsup.activitylog.model.ActivityLogHistoryResponse;
import com.tellazo.whatsup.redwhatsup.attendence.activity.TimeActivity;
import com.tellazo.whatsup.redwhatsup.chequepending.activity.ChequePendingActivity;
import com.tellazo.whatsup.redwhatsup.dashboard.adapter.DrawerAdapter;
import com.tellazo.whatsup.redwhatsup.dashboard.adapter.DrawerAdapterExpanding;
import com.tellazo.whatsup.redwhatsup.dashboard.helper.CustomerSearchServiceManager;
import com.tellazo.whatsup.redwhatsup.dashboard.helper.TCodeAuthServiceManager;
import com.tellazo.whatsup.redwhatsup.dashboard.model.CustomerSearchResponse;
import com.tellazo.whatsup.redwhatsup.dashboard.model.DrawerItem;
import com.tellazo.whatsup.redwhatsup.dashboard.model.TCodeResponse;
import com.tellazo.whatsup.redwhatsup.helpdesk.activity.TicketHistoryActivity;
import com.tellazo.whatsup.redwhatsup.login.activity.EmailLoginActivity;
import com.tellazo.whatsup.redwhatsup.login.activity.LoginActivity;
import com.tellazo.whatsup.redwhatsup.login.activity.PartnerRegistration;
import com.tellazo.whatsup.redwhatsup.login.model.LogoutRequest;
import com.tellazo.whatsup.redwhatsup.login.model.LogoutResponse;
import com.tellazo.whatsup.redwhatsup.orderclearence.activity.HoldActivity;
import com.tellazo.whatsup.redwhatsup.orderstatus.activity.OrderStatusActivity;
import com.tellazo.whatsup.redwhatsup.paymentdue.activity.PaymentDue2;
import com.tellazo.whatsup.redwhatsup.seatbooking.activity.SeatsBookingActivity;
import com.tellazo.whatsup.redwhatsup.seatbooking.helper.SeatAvailabilityServiceManager;
import com.tellazo.whatsup.redwhatsup.seatbooking.model.SeatAvailabilityData;
import com.tellazo.whatsup.redwhatsup.seatbooking.model.SeatBookingAvailabilityResponse;
import com.tellazo.whatsup.restclient.support.EndPointUrlService;
import com.tellazo.whatsup.util.IntentLaunchManager;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.PreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener for the tiles and dashboard cards, and as the NavigationView item
 * listener. Helpers called without a receiver, such as shortToast, hideKeyboard, getBranchList and
 * createChildList, come from BaseActivity.
 */
public class MainDashboardActivity extends BaseActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {

    // Variable declaration
    Intent intent;
    /**
     * Counts back presses within the current three-second window. onBackPressed sets it to 1 on
     * the first press, and a delayed task sets it back to 0.
     */
    int backCount;
    /**
     * userName holds the employee name read from preferences. It is the user value sent in the
     * seat, activity-log, transaction-code and customer-search requests, and the UserId extra
     * given to the activity-log history screen.
     */
    String userName, userId, type;
    Context context;
    GlobalMath globalMath;
    DrawerLayout drawer;
    Toolbar toolbar;
    /**
     * Point at the views of the customer-search dialog currently open. openCustomerSearchDialog
     * reassigns them each time it builds the dialog, and validateSearch reads them when Search is
     * tapped. tvBranchCode holds the short branch code as its text and the full list entry as its
     * tag.
     */
    AppCompatEditText edtPartnerCode, edtPartnerName;
    AppCompatTextView tvBranchCode, tvName;
    AppCompatImageView ivDrawer;

    ActionBarDrawerToggle toggle;
    ExpandableListView lvMenu;
    /**
     * Kept as fields so that listeners created inside the dialogs can dismiss them. searchDialog
     * is replaced each time the search dialog opens, and branchDialog each time the picker opens.
     */
    AlertDialog searchDialog, branchDialog;
    TextView tvAppVer;
    /**
     * Shows and hides the progress dialog around the logout request. The other requests use
     * globalMath's progStart and progEnd instead.
     */
    CommonUtils commonUtils;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize contents view layout
        setContentView(R.layout.activity_main_dashboard);

        // Initialize variable values
        backCount = 0;
        context = this;
        globalMath = new GlobalMath(context);
        // Loaded before the three PreferenceUtils reads below, which take the employee name, code
        // and type from it.
        PreferenceUtils.loadPreferences(context);
        commonUtils = new CommonUtils(context);

        // The name, not the employee code, is what this screen sends as the user in its service
        // requests.
        userName = PreferenceUtils.getEmployeeName();
        userId = PreferenceUtils.getEmployeeCode();

        type = PreferenceUtils.getEmployeeType();

        // Initialize UI controllers
        setInit();
    }

    /**
     * Finds the views and starts the seat-availability request, whose callback later draws into
     * the dashboard. It then wires the three tiles and the drawer toggle, and builds the drawer
     * menu last.
     */
    private void setInit() {

        tvAppVer = (TextView) findViewById(R.id.lbl_app_ver);

        toolbar = findViewById(R.id.toolbar);

        drawer = findViewById(R.id.drawer_layout);
        lvMenu = findViewById(R.id.lv_menu);

        // Starts with the drawer shut, whatever the layout's initial state.
        drawer.closeDrawers();

        tvName = findViewById(R.id.tv_name);

        // setText runs only when the layout contains a tv_name view.
        if (tvName != null) {
            tvName.setText(PreferenceUtils.getEmployeeName());
        }

        ivDrawer = findViewById(R.id.iv_logout);

        // Starts the asynchronous chain that fills llv_dashboard_vscroll: seat availability first,
        // then activity-log history once the seat section has been added.
        SeatBookingAvalibilityService();

        findViewById(R.id.iv_attendence).setOnClickListener(this);
        findViewById(R.id.iv_visit_log).setOnClickListener(this);
        findViewById(R.id.iv_seatbooking).setOnClickListener(this);

        // The view with id iv_logout toggles the start drawer: it closes the drawer when open and
        // opens it otherwise. Logout itself is reached through the drawer menu.
        ivDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawer != null && drawer.isDrawerOpen(Gravity.START))
                    drawer.closeDrawers();
                else
                    drawer.openDrawer(Gravity.START);
            }
        });

        setupNavigationDrawer();
    }

    /**
     * Builds the parent entries and their children with createChildList, and attaches a
     * DrawerAdapterExpanding to the expandable list. A separate flat DrawerAdapter over the same
     * parent list is never attached to a view. It is used only to read group ids in the
     * group-click handler.
     */
    private void setupNavigationDrawer() {

        tvAppVer.setText("Ver. 3.0.12");

        // Each DrawerItem gets a numeric code, an icon and a label. The click handlers compare
        // adapter ids against these same numbers, so a changed code must change in both places.
        ArrayList<DrawerItem> parentItems = new ArrayList<>();
        parentItems.add(new DrawerItem(12, R.drawable.ic_clear, getString(R.string.ord_clearance)));

        parentItems.add(new DrawerItem(7, R.drawable.ic_ticket_history, getString(R.string.m_hlp_dsk)));

        parentItems.add(new DrawerItem(1, R.drawable.share_ic, getString(R.string.m_share)));
        parentItems.add(new DrawerItem(2, R.drawable.rate_us, getString(R.string.m_rate)));
        parentItems.add(new DrawerItem(3, R.drawable.logout_ic, getString(R.string.m_logout)));

        ArrayList<ArrayList<DrawerItem>> childItems = createChildList(parentItems);
        DrawerAdapter da = new DrawerAdapter(context, parentItems);
        DrawerAdapterExpanding dae = new DrawerAdapterExpanding(context, parentItems, childItems);
        lvMenu.setAdapter(dae);

        // Returning false leaves the click unconsumed, so ExpandableListView still expands or
        // collapses the group. Entries with children, such as order clearance, therefore open.
        // Leaf entries close the drawer and run their action, and codes with no branch do nothing
        // here.
        lvMenu.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                int action = (int) da.getItemId(groupPosition);
                if (action == 1) {
                    drawer.closeDrawers();
                    shareApp();
                } else if (action == 2) {
                    drawer.closeDrawers();
                    rateApp();
                } else if (action == 3) {
                    drawer.closeDrawers();
                    confirmLogout();
                } else if (action == 7) {
                    drawer.closeDrawers();
                    openHelpDesk();
                } else if (action == 9) {
                    drawer.closeDrawers();
                    openCustomerSearchDialog(action);
                } else if (action == 17) {
                    drawer.closeDrawers();
                    openPartnerRegistration();
                }
                return false;
            }
        });

        // Collapses the tapped group and closes the drawer before anything else, so the drawer is
        // at rest when the next screen or toast appears. The child id comes from the expanding
        // adapter, and a negative child position gives -1.
        lvMenu.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                lvMenu.collapseGroup(groupPosition);
                drawer.closeDrawers();

                int action = (int) dae.getGroupId(groupPosition);
                int actionChild = childPosition >= 0 ? (int) dae.getChildId(groupPosition, childPosition) : -1;

                Bundle bundle = new Bundle();

                // Order clearance children carry the hold type and its transaction code
                if (action == 12) {

                    // In group 12, each child id selects a hold type, a title and a transaction
                    // code. Ids 1, 2, 4 and 5 are matched explicitly, and any other id, for
                    // example 3, falls through to the business hold. These three bundle values
                    // reach HoldActivity unchanged when access is granted.
                    if (actionChild == 1) {
                        bundle.putString("ORD_CLR", ORD_CLR_FLAGS.BRANCH.name());
                        bundle.putString("title", "BRANCH HOLD");
                        bundle.putString("tcode", "ZSOHAPP");
                    } else if (actionChild == 2) {
                        bundle.putString("ORD_CLR", ORD_CLR_FLAGS.CREDIT.name());
                        bundle.putString("title", "CREDIT HOLD");
                        bundle.putString("tcode", "ZSOCAPP");
                    } else if (actionChild == 4) {
                        bundle.putString("ORD_CLR", ORD_CLR_FLAGS.LFR_OEM.name());
                        bundle.putString("title", "LFR/OEM HOLD");
                        bundle.putString("tcode", "ZSOLAPP");
                    } else if (actionChild == 5) {
                        bundle.putString("ORD_CLR", ORD_CLR_FLAGS.TAX.name());
                        bundle.putString("title", "TAXATION HOLD");
                        bundle.putString("tcode", "ZSOTAPP");
                    } else {
                        bundle.putString("ORD_CLR", ORD_CLR_FLAGS.BUSINESS.name());
                        bundle.putString("title", "BUSINESS HOLD");
                        bundle.putString("tcode", "ZSOBAPP");
                    }
                }
                // Runs for every child click. The bundle holds a tcode only when the group is 12;
                // otherwise bundle.getString("tcode") returns null, and that is what checkTCode
                // sends.
                checkTCode(bundle);
                return false;
            }
        });
    }

    private void openPartnerRegistration() {
        Intent intent = new Intent(this, PartnerRegistration.class);
        startActivity(intent);
    }

    private void openActivity(int action, String searchText) {
        Bundle bundle = new Bundle();
        bundle.putString("CustomerCode", searchText);

        if (action == 5) {
            IntentLaunchManager.routeToActivityBundleStack(context, OrderStatusActivity.class, bundle);
        } else if (action == 7) {
            IntentLaunchManager.routeToActivityBundleStack(context, TicketHistoryActivity.class, bundle);
        } else if (action == 8) {
            IntentLaunchManager.routeToActivityBundleStack(context, PaymentDue2.class, bundle);
        } else if (action == 9) {
            IntentLaunchManager.routeToActivityBundleStack(context, ChequePendingActivity.class, bundle);
        }
    }

    /**
     * The three tile ids open their screens directly. Any other view routed here is a dashboard
     * card, identified by its tag. A "SEATBOOKING" or "VISITLOG" card goes through uiUpdate, and a
     * card with no tag, such as the activity-log placeholder, does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_visit_log:
                intent = new Intent(MainDashboardActivity.this, ActivityLog.class);
                startActivity(intent);
                break;
            case R.id.iv_seatbooking:
                intent = new Intent(MainDashboardActivity.this, SeatsBookingActivity.class);
                startActivity(intent);
                break;

            case R.id.iv_attendence:
                intent = new Intent(MainDashboardActivity.this, TimeActivity.class);
                startActivity(intent);
                break;
            default:
                String code = (String) v.getTag();
                if (code != null && code.length() > 0) {
                    uiUpdate(code);
                }
                break;
        }
    }

    /**
     * Tags other than the two matched here are ignored. The activity-log history screen receives
     * the employee name under the UserId extra.
     */
    private void uiUpdate(String target) {
        if (target.equals("VISITLOG")) {
            startActivity(new Intent(MainDashboardActivity.this, ActivityLogHistory.class).putExtra("UserId", userName));
        } else if (target.equals("SEATBOOKING")) {
            startActivity(new Intent(MainDashboardActivity.this, SeatsBookingActivity.class));
        }
    }

    // SERVICE FOR SEAT BOOKING AVAILABILITY
    private void SeatBookingAvalibilityService() {

        // The start date sent with the request is today's date as yyyy-MM-dd, in the device's
        // default time zone, which SimpleDateFormat uses unless told otherwise.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date myDate = new Date();
        String startDate = sdf.format(myDate);

        // This progStart is matched by progEnd as the first step of every callback (onSuccess,
        // onFailure and onError), so the indicator clears whatever the outcome.
        globalMath.progStart();
        SeatAvailabilityServiceManager.getSeatAvailability(
                context,
                userName,
                startDate,
                new ServiceListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        globalMath.progEnd();
                        if (obj != null) {
                            SeatBookingAvailabilityResponse response = (SeatBookingAvailabilityResponse) obj;
                            String statusCode = response.getStatusCode();

                            // Only status "200" with entries draws real seat cards. Status "201",
                            // any other status, a null response, a failure or an error all call
                            // addSeatBookingData(null), which draws the placeholder card. Each
                            // path calls addSeatBookingData exactly once, and this matters because
                            // that method also starts the activity-log request.
                            if ("200".equals(statusCode)) {
                                ArrayList<SeatAvailabilityData> data_list = response.getData();
                                ArrayList<SeatAvailabilityData> newAvailability = new ArrayList<>();
                                if (data_list != null) {

                                    // Getting only first 3 seat availabilities
                                    if (data_list != null && data_list.size() > 0) {
                                        // Keeps at most three entries. A list of one or two is
                                        // copied whole, and a list of three or more is cut with
                                        // subList(0, 3), so five entries give three cards. The
                                        // subList view is copied into a new ArrayList before it is
                                        // drawn.
                                        if (data_list.size() == 1 || data_list.size() == 2) {
                                            newAvailability.addAll(data_list);
                                        } else {
                                            List<SeatAvailabilityData> data = data_list.subList(0, 3);
                                            newAvailability.addAll(data);
                                        }
                                    }
                                }

                                // A list that ends up empty is sent as null, so the placeholder
                                // card is shown.
                                if (newAvailability.size() > 0) {
                                    addSeatBookingData(newAvailability);
                                } else {
                                    addSeatBookingData(null);
                                }
                            } else if ("201".equals(statusCode)) {
                                addSeatBookingData(null);
                            } else {
                                addSeatBookingData(null);
                            }
                        } else {
                            addSeatBookingData(null);
                        }
                    }

                    @Override
                    public void onFailure(Object obj) {
                        globalMath.progEnd();
                        addSeatBookingData(null);
                    }

                    @Override
                    public void onError() {
                        globalMath.progEnd();
                        addSeatBookingData(null);
                    }
                });
    }


    // SERVICE FOR VISIT LOG HISTORY
    private void visitLogHistoryService() {

        // Uses the same progress pairing as the seat request. Status "201", other statuses, a null
        // response, a failure and an error all draw the placeholder through
        // addVisitHistoryData(null).
        globalMath.progStart();
        ActivityHistoryServiceManager.getVisitLogHistory(context,
                userName,
                "",
                "10",
                "1",
                new ServiceListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        globalMath.progEnd();
                        if (obj != null) {
                            ActivityLogHistoryResponse response = (ActivityLogHistoryResponse) obj;
                            String statusCode = response.getStatusCode();
                            String description = response.getDescription();

                            if ("200".equals(statusCode)) {
                                ArrayList<ActivityLogHistoryData> data = response.getVisitLogHistory();

                                if (data != null && data.size() > 0) {
                                    // Shows at most three entries: more than two are cut to the
                                    // first three, and one or two are passed unchanged. For
                                    // example, four entries become three cards and two entries
                                    // become two cards.
                                    if (data.size() > 2) {
                                        List<ActivityLogHistoryData> newData = data.subList(0, 3);

                                        ArrayList<ActivityLogHistoryData> realData = new ArrayList<>();
                                        realData.addAll(newData);

                                        addVisitHistoryData(realData);
                                    } else {
                                        addVisitHistoryData(data);
                                    }
                                }
                            } else if ("201".equals(statusCode)) {
                                addVisitHistoryData(null);
                            } else {
                                addVisitHistoryData(null);
                            }
                        } else {
                            addVisitHistoryData(null);
                        }
                    }

                    @Override
                    public void onFailure(Object obj) {
                        globalMath.progEnd();
                        addVisitHistoryData(null);
                    }

                    @Override
                    public void onError() {
                        globalMath.progEnd();
                        addVisitHistoryData(null);
                    }
                });
    }

    /**
     * Appends a "SEAT AVAILABILITY" header and one card per entry to llv_dashboard_vscroll.
     * Nothing is removed first, so each call adds a new section. A null list becomes a single
     * placeholder entry whose seat number holds the message shown on the card. The method ends by
     * starting the activity-log request, so that section lands below this one.
     */
    private void addSeatBookingData(ArrayList<SeatAvailabilityData> visitHistory) {

        if (visitHistory == null) {
            visitHistory = new ArrayList<>();
            SeatAvailabilityData availability = new SeatAvailabilityData();
            availability.setSeatNo("No Seats are available");
            availability.setFromTime("");
            availability.setToTime("");
            visitHistory.add(availability);
        }

        LinearLayout llvSeatBooking = findViewById(R.id.llv_dashboard_vscroll);
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        AppCompatTextView tvHeaderCard = (AppCompatTextView) layoutInflater.inflate(R.layout.title_text, llvSeatBooking, false);
        tvHeaderCard.setText("SEAT AVAILABILITY");
        llvSeatBooking.addView(tvHeaderCard);

        for (int i = 0; i < visitHistory.size(); i++) {

            CardView cardView = (CardView) layoutInflater.inflate(R.layout.dashboard_seatbooking_tile, llvSeatBooking, false);
            // The no-data test reads entry 0 on every pass. It is true only for the placeholder,
            // whose seat number starts with "No Seats"; that card then shows this text in
            // tv_no_data and hides the content area.
            boolean isNoData = visitHistory.get(0).getSeatNo().startsWith("No Seats");

            // INVISIBLE, unlike GONE, keeps the hidden view's space, so placeholder and data cards
            // keep the same height.
            if (isNoData) {
                View relativeLayout = cardView.findViewById(R.id.rl_content);
                relativeLayout.setVisibility(View.INVISIBLE);

                AppCompatTextView tvNoData = cardView.findViewById(R.id.tv_no_data);
                tvNoData.setVisibility(View.VISIBLE);

                tvNoData.setText(visitHistory.get(0).getSeatNo());
            } else {
                View relativeLayout = cardView.findViewById(R.id.rl_content);
                relativeLayout.setVisibility(View.VISIBLE);

                View tvNoData = cardView.findViewById(R.id.tv_no_data);
                tvNoData.setVisibility(View.INVISIBLE);

                StringBuilder time = new StringBuilder();

                // The tag makes onClick's default branch send a tap to the seat booking screen
                // through uiUpdate. The placeholder card gets neither this tag nor a click
                // listener.
                cardView.setTag("SEATBOOKING");

                AppCompatTextView tvSeatNo = cardView.findViewById(R.id.tv_title);
                tvSeatNo.setText("SeatNo : " + visitHistory.get(i).getSeatNo());

                time.append(visitHistory.get(i).getFromTime());
                // insert(2, ":") needs at least two characters, or StringBuilder throws
                // StringIndexOutOfBoundsException. A four-digit value such as "0930" becomes
                // "09:30 AM", and "1430" becomes "14:30 PM". The PM test only looks at the first
                // two characters, so anything that does not start with '1' followed by a digit
                // from '2' up (noon onwards) gets " AM".
                time.insert(2, ":");
                if (time.charAt(0) == '0') {
                    time.append(" AM");
                } else if (time.charAt(0) == '1' && time.charAt(1) >= '2') {
                    time.append(" PM");
                } else {
                    time.append(" AM");
                }

                AppCompatTextView tvIntime = cardView.findViewById(R.id.tv_intime);
                tvIntime.setText(time.toString());
                // Clears the builder so the end time is built in the same buffer from an empty
                // start.
                time.setLength(0);

                time.append(visitHistory.get(i).getToTime());
                // Applies the same colon insertion and AM/PM choice as for the start time. "1815"
                // becomes "18:15 PM" because '1' is followed by '8', and "0800" becomes "08:00
                // AM".
                time.insert(2, ":");
                if (time.charAt(0) == '0') {
                    time.append(" AM");
                } else if (time.charAt(0) == '1' && time.charAt(1) >= '2') {
                    time.append(" PM");
                } else {
                    time.append(" AM");
                }

                AppCompatTextView tvOutTime = cardView.findViewById(R.id.tv_outtime);
                tvOutTime.setText(time.toString());

                cardView.setOnClickListener(this);
            }

            llvSeatBooking.addView(cardView);
        }

        // SERVICE FOR VISIT LOG HISTORY
        visitLogHistoryService();
    }

    // Function declaration for add all data in the visit history dashboard
    private void addVisitHistoryData(ArrayList<ActivityLogHistoryData> visitHistory) {
        // A null list becomes one placeholder entry whose visit id holds the message. The section
        // goes into the same llv_dashboard_vscroll as the seat section, and after it, because this
        // runs in the callback of a request started only at the end of addSeatBookingData.
        if (visitHistory == null) {
            visitHistory = new ArrayList<>();
            ActivityLogHistoryData title = new ActivityLogHistoryData();
            title.setVisitId("No Activity Log History Available");
            title.setDate("");
            title.setMeetingDesc("");
            title.setNature("");
            visitHistory.add(title);
        }

        LinearLayout llvVisitHistory = findViewById(R.id.llv_dashboard_vscroll);
        LayoutInflater layoutInflater = LayoutInflater.from(context);


        AppCompatTextView tvHeaderCard = (AppCompatTextView) layoutInflater.inflate(R.layout.title_text, llvVisitHistory, false);
        tvHeaderCard.setText("ACTIVITY LOG HISTORY");
        llvVisitHistory.addView(tvHeaderCard);

        for (int i = 0; i < visitHistory.size(); i++) {

            CardView cardView = (CardView) layoutInflater.inflate(R.layout.dashboard_visithistory_tile, llvVisitHistory, false);
            // Treats the list as the placeholder only when it has a single entry and that entry's
            // visit id starts with "No Activity".
            boolean isNoData = visitHistory.size() == 1
                    && visitHistory.get(0).getVisitId().startsWith("No Activity");

            if (isNoData) {
                View relativeLayout = cardView.findViewById(R.id.rl_content);
                relativeLayout.setVisibility(View.INVISIBLE);

                TextView tvNoData = cardView.findViewById(R.id.tv_no_data);
                tvNoData.setVisibility(View.VISIBLE);

                tvNoData.setText(visitHistory.get(i).getVisitId());
            } else {
                // Tags real entries "VISITLOG", so a tap opens the activity-log history screen.
                // The placeholder stays untagged.
                cardView.setTag("VISITLOG");
                View relativeLayout = cardView.findViewById(R.id.rl_content);
                relativeLayout.setVisibility(View.VISIBLE);

                View tvNoData = cardView.findViewById(R.id.tv_no_data);
                tvNoData.setVisibility(View.INVISIBLE);

                AppCompatTextView tvId = cardView.findViewById(R.id.tv_title);
                tvId.setText("ACTIVITY ID : " + visitHistory.get(i).getVisitId());

                TextView tvDate = cardView.findViewById(R.id.tv_date);
                tvDate.setText("ACTIVITY DATE : " + visitHistory.get(i).getDate());

            }

            // Every card, the placeholder included, gets this activity as its click listener, and
            // onClick ignores the untagged placeholder.
            cardView.setOnClickListener(this);
            llvVisitHistory.addView(cardView);
        }
    }

    // Function declaration for open ticket histroy screen
    private void openHelpDesk() {

        // Opens the ticket history screen through IntentLaunchManager. The drawer is closed here
        // as well as in the group-click handler that calls this method.
        IntentLaunchManager.routeToActivityStack(context, TicketHistoryActivity.class);
        drawer.closeDrawers();
    }

    /**
     * "YES" runs the server-side logout in logoutSSOAction and passes it the dialog interface,
     * which it dismisses after a successful logout. "NO" only dismisses the dialog.
     */
    private void confirmLogout() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("LOGOUT!");
        builder.setMessage("Are you sure you want to logout?");
        builder.setPositiveButton("YES", (di, i) -> {
            logoutSSOAction(di);
        });
        builder.setNegativeButton("NO", (di, i) -> {
            di.dismiss();
        });
        builder.create().show();
    }

    private void logoutAction(DialogInterface di) {
        PreferenceUtils.clearPreferences(context);

        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        di.dismiss();
        finish();
    }

    /**
     * Sends the stored email with the fixed value "X" to the logout endpoint. The call object is
     * always built, but it is enqueued only when NetworkUtils reports the device online; otherwise
     * a toast is shown and nothing is sent.
     */
    private void logoutSSOAction(DialogInterface di) {
        String email = PreferenceUtils.getEmail();
        LogoutRequest logoutReq = new LogoutRequest(
                email,
                "X");

        Call<LogoutResponse> call = EndPointUrlService.retrofitExt.create(EndPointUrlService.class)
                .logoutUser(logoutReq);

        if (NetworkUtils.isOnline(context)) {

            commonUtils.showProgressDialog();

            call.enqueue(new Callback<LogoutResponse>() {
                @Override
                public void onResponse(Call<LogoutResponse> call, Response<LogoutResponse> response) {

                    commonUtils.dismissProgressDialog();

                    // Success needs a non-null body whose status equals "success", ignoring case.
                    // Any other body, including the null body Retrofit gives for an HTTP error,
                    // shows "Logout Failed!" and keeps the session.
                    LogoutResponse logoutResponse = response.body();
                    if (logoutResponse != null && logoutResponse.getStatus().equalsIgnoreCase("success")) {

                        // Preferences are cleared before leaving. NEW_TASK with CLEAR_TASK empties
                        // the back stack so that back cannot return to the dashboard, and finish
                        // ends this activity as well.
                        PreferenceUtils.clearPreferences(context);

                        Intent intent = new Intent(context, EmailLoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        di.dismiss();
                        finish();
                    } else {
                        shortToast(context, "Logout Failed!");
                    }
                }

                @Override
                public void onFailure(Call<LogoutResponse> call, Throwable t) {

                    // On a network or conversion failure, the progress dialog is closed and the
                    // stored session is left in place.
                    commonUtils.dismissProgressDialog();
                    shortToast(context, "Logout Failed!");
                }
            });
        } else {
            shortToast(context, "No Internet Connection.");
        }
    }


    /**
     * An open drawer takes the press and only closes. Otherwise the first press shows a hint and
     * opens a three-second window, and a second press inside it exits. Presses at 0 s and 2 s
     * exit; presses at 0 s and 4 s show the hint twice, because the posted task reset the counter
     * at 3 s.
     */
    @Override
    public void onBackPressed() {

        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawers();
        } else {
            if (backCount == 0) {
                backCount++;

                //Creating a toast and showing
                globalMath.shortTostIn("Press back again to exit.");

                //Counter also reset by this code
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backCount = 0;
                    }
                }, 3000);
            } else {

                // finishAndRemoveTask, available from Lollipop, also removes the task from the
                // recents list. Older versions use finishAffinity, which finishes this activity
                // and those below it that share its affinity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAndRemoveTask();
                } else {
                    finishAffinity();
                }
            }
        }
    }

    /**
     * Handles the NavigationView menu ids for logout, rating and sharing; any other id only closes
     * the drawer. Returning false means the tapped item is not shown as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.nav_logout:
                confirmLogout();
                break;

            case R.id.nav_rate:
                rateApp();
                break;

            case R.id.nav_share:
                shareApp();
                break;
        }

        drawer.closeDrawers();
        return false;
    }

    // Share the app details in any of the installed social application.
    private void shareApp() {
        try {
            // Wraps a plain-text ACTION_SEND in a chooser so the user picks the target app. Any
            // exception while building or starting it is only logged under the tag "dbg".
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, "Acme Connect Play Store Link");
            String sAux = "\n Please click and download the Acme Connect latest application.\n\n";
            sAux = sAux + "https://play.google.com/store/apps/details?id=com.tellazo.whatsup&hl=en\n\n";
            i.putExtra(Intent.EXTRA_TEXT, sAux);
            startActivity(Intent.createChooser(i, "Share Using"));
        } catch (Exception e) {
            Log.i("dbg", e.toString());
        }
    }

    // open play store and display rating for the app
    private void rateApp() {
        // Tries the market: scheme first, which a store app handles. If no app can handle it,
        // ActivityNotFoundException triggers the fallback to the web listing for the same package
        // name.
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of history once the user leaves it. NEW_DOCUMENT
        // with MULTIPLE_TASK opens the store as a separate task rather than inside this one.
        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        try {
            startActivity(myAppLinkToMarket);//market
        } catch (ActivityNotFoundException e) {
            //display message if google play is not installed in user device
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    /**
     * Asks the server whether the employee may use the bundle's tcode. Only status "200" with
     * tcodeStatus "Y", ignoring case, opens HoldActivity, which receives the whole bundle:
     * ORD_CLR, title and tcode. A "200" reply with any other value, or a "201" reply, shows a
     * not-authorized toast naming the hold type. Other statuses, null results, failures and errors
     * show server or connection messages.
     */
    private void checkTCode(Bundle bundle) {
        globalMath.progStart();
        TCodeAuthServiceManager.getTCodeAuth(
                context,
                userName,
                bundle.getString("tcode"),
                new ServiceListener() {
                    @Override
                    public void onSuccess(Object result) {
                        globalMath.progEnd();

                        if (result != null) {
                            TCodeResponse response = (TCodeResponse) result;
                            if (response != null) {
                                String statusCode = response.getStatusCode();
                                if ("200".equals(statusCode)) {
                                    String authorized = response.getTcodeStatus();
                                    if (authorized != null && authorized.equalsIgnoreCase("Y")) {

                                        Intent intent = new Intent(
                                                MainDashboardActivity.this,
                                                HoldActivity.class);

                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    } else {
                                        shortToast(context, "You are not authorized to view " + bundle.getString("ORD_CLR") + " HOLD");
                                    }
                                } else if ("201".equals(statusCode)) {
                                    shortToast(context, "You are not authorized to view " + bundle.getString("ORD_CLR") + " HOLD");
                                } else {
                                    shortToast(context, "Unable to verify authorization.");
                                }
                            } else {
                                shortToast(context, "Unable to connect to server.");
                            }
                        } else {
                            shortToast(context, "Unable to connect to server.");
                        }
                    }

                    @Override
                    public void onFailure(Object result) {
                        globalMath.progEnd();
                        shortToast(context, "Unable to connect to server.");
                    }

                    @Override
                    public void onError() {
                        globalMath.progEnd();
                        shortToast(context, "Please check your internet connection.");
                    }
                });
    }

    /**
     * Builds a dialog that back presses and outside taps cannot close; it closes through iv_close,
     * or after a search that finds customers. The edit texts and branch label are copied into
     * fields because validateSearch, run from the Search button, reads them later.
     */
    private void openCustomerSearchDialog(int action) {
        drawer.closeDrawers();

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme_90w);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_customer_search, null, false);


        AppCompatEditText edtSearch = view.findViewById(R.id.edt_partner_code);
        AppCompatEditText edtSearchName = view.findViewById(R.id.edt_partner_name);
        edtPartnerCode = edtSearch;
        edtPartnerName = edtSearchName;
        tvBranchCode = view.findViewById(R.id.tv_branch_selection);

        edtPartnerName.setText("");
        edtPartnerCode.setText("");

        // Focusing one field clears the other, so normally only the code or the name is filled.
        // validateSearch still rejects input where both are filled.
        edtSearchName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                edtSearch.setText(null);
            }
        });

        edtSearch.setOnFocusChangeListener(((v, hasFocus) -> {
            if (hasFocus) {
                edtSearchName.setText(null);
            }
        }));

        // Opens the branch picker for list type 1. The chosen branch is written back into
        // tvBranchCode.
        tvBranchCode.setOnClickListener((v) -> {
            openBranchChangeDialog(1, -1);
        });

        view.findViewById(R.id.iv_close).setOnClickListener((v) -> {
            searchDialog.dismiss();
        });

        // Passes the action that opened the dialog (9 from the drawer) to validateSearch. From
        // there it reaches the routing in callCustomerSearchAPI.
        view.findViewById(R.id.btn_search_customer).setOnClickListener((v) -> {
            validateSearch(action);
        });

        builder.setView(view);
        searchDialog = builder.create();

        searchDialog.setCancelable(false);
        searchDialog.setCanceledOnTouchOutside(false);

        searchDialog.show();
    }


    /**
     * Lists the entries from getBranchList(type) in a simple list. A tap dismisses the picker and
     * sets tvBranchCode's text to the code that StringUtils.getBranchCode extracts from the entry.
     * The full entry is stored as the tag, and validateSearch later sends it as the branch
     * description.
     */
    private void openBranchChangeDialog(int type, int action) {
        final String[] branchList = getBranchList(type);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_branch_selection, null, false);
        ListView lvBranch = dialogView.findViewById(R.id.lv_branch);

        lvBranch.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, branchList));
        lvBranch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                branchDialog.dismiss();

                String branchCode = StringUtils.getBranchCode(branchList[position]);
                tvBranchCode.setText(branchCode);
                tvBranchCode.setTag(branchList[position]);
            }
        });

        builder.setView(dialogView);
        branchDialog = builder.create();
        // branchDialog has just been created, so it is not yet showing and show runs.
        if (!branchDialog.isShowing()) {
            branchDialog.show();
        }
    }

    /**
     * Applies these rules in order: both fields filled is rejected. A code of three or more
     * characters searches by code with flag "1". Otherwise a name of three or more characters
     * searches by name with flag "2", taking the code's place. Anything shorter is rejected. For
     * example, an empty code with name "abc" searches "abc" with flag "2", while code "AB" gives
     * the three-character toast.
     */
    private void validateSearch(int action) {
        hideKeyboard(this);
        String flag = "1";

        String code = edtPartnerCode.getText().toString();
        String name = edtPartnerName.getText().toString();
        String branchCode = tvBranchCode.getText().toString();
        String branchDescription = tvBranchCode.getTag() != null ? String.valueOf(tvBranchCode.getTag()) : "";

        if (code.length() > 0 && name.length() > 0) {
            shortToast(context, "Please enter either Partner-Code or Partner-Name");
            return;
        }

        if (code.length() >= 3) {
            flag = "1";
        } else if (name.length() >= 3) {
            flag = "2";
            code = name;
        } else {
            shortToast(context, "Please enter atleast 3 characters");
            return;
        }

        // An empty branch label stops the search. The entry "All", ignoring case and surrounding
        // spaces, is sent as an empty branch code. The tag, or "" when unset, goes along as the
        // description.
        if (branchCode.isEmpty()) {
            shortToast(context, "Please Select Branch");
        } else {
            String brnchCode = branchCode.trim().equalsIgnoreCase("All") ? "" : branchCode;
            callCustomerSearchAPI(code, brnchCode, branchDescription, flag, action);
        }
    }

    private boolean isValidSearchText(String searchText) {
        char[] chArray = searchText.toCharArray();
        if (Character.isLetter(chArray[0])) {
            for (int i = 1; i < chArray.length; i++) {
                if (!Character.isDigit(chArray[i])) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends the search text, branch code and flag with the fixed arguments "10" and "1". A "200"
     * reply with a non-empty customer list packs the list and the search inputs into a bundle.
     * Action 4 routes to CustomerSearchActivity; any other action goes to CustomerSelection, with
     * the branch description and the action added. Only this path dismisses the search dialog, so
     * after "No Records Found!" or a connection message the user can edit and retry.
     */
    private void callCustomerSearchAPI(String search, String brcode, String brcode_desc, String flag, int action) {

        globalMath.progStart();
        CustomerSearchServiceManager.getCustomerSearchData(
                context,
                userName,
                search, brcode,
                flag,
                "10",
                "1",
                new ServiceListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        globalMath.progEnd();
                        if (obj != null) {
                            CustomerSearchResponse response = (CustomerSearchResponse) obj;
                            String statusCode = response.getStatusCode();
                            String description = response.getDescription();

                            if ("200".equals(statusCode)) {
                                if (response.getCustomerList() != null && response.getCustomerList().size() > 0) {

                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("customers", response.getCustomerList());
                                    bundle.putString("search", search);
                                    bundle.putString("brcode", brcode);
                                    bundle.putString("flag", flag);

                                    if (action == 4) {
                                        IntentLaunchManager.routeToActivityBundleStack(context, CustomerSearchActivity.class, bundle);
                                    } else {
                                        Intent intent = new Intent(MainDashboardActivity.this, CustomerSelection.class);
                                        bundle.putString("brdesc", brcode_desc);
                                        bundle.putInt("action", action);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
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
                    public void onFailure(Object obj) {
                        globalMath.progEnd();
                        shortToast(context, "Unable to connect to server.");
                    }

                    @Override
                    public void onError() {
                        globalMath.progEnd();
                        shortToast(context, "Please check your internet connection.");
                    }
                });
    }
}
