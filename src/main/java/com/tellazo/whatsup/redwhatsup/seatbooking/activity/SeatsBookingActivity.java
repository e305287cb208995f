/*
 * Lets an employee check seat availability for a date, book a seat for a date and time window, and
 * see their booking history. onCreate requests the history, looks up the views, attaches click
 * handlers and builds the picker dialogs. The two date fields share one DatePickerDialog, and
 * pickerFlag decides which field receives the picked date. The from-time and to-time pickers check
 * the window against the accepted start held in frmHr/frmMin. Picking a row in the availability
 * popup fills the booking date and both times. Submitting checks that the fields are filled and
 * posts the booking, and each service callback closes the progress indicator before branching on
 * the status code.
 */
package com.tellazo.whatsup.redwhatsup.seatbooking.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.common.method.GlobalMath;
import com.tellazo.whatsup.redwhatsup.seatbooking.adapter.SeatAvalibilitySatAdapter;
import com.tellazo.whatsup.redwhatsup.seatbooking.adapter.SeatHistoryAdapter;
import com.tellazo.whatsup.redwhatsup.seatbooking.helper.SeatAvailabilityServiceManager;
import com.tellazo.whatsup.redwhatsup.seatbooking.helper.SeatBookingServiceManager;
import com.tellazo.whatsup.redwhatsup.seatbooking.helper.SeatHistoryServiceManager;
import com.tellazo.whatsup.redwhatsup.seatbooking.listener.SeatAvailabilityListener;
import com.tellazo.whatsup.redwhatsup.seatbooking.model.SeatAvailabilityData;
import com.tellazo.whatsup.redwhatsup.seatbooking.model.SeatBookStatusData;
import com.tellazo.whatsup.redwhatsup.seatbooking.model.SeatBookingAvailabilityResponse;
import com.tellazo.whatsup.redwhatsup.seatbooking.model.SeatBookingData;
import com.tellazo.whatsup.redwhatsup.seatbooking.model.SeatBookingHistoryResponse;
import com.tellazo.whatsup.redwhatsup.seatbooking.model.SeatBookingResponse;
import com.tellazo.whatsup.utils.PreferenceUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Registered as the click listener for the two date fields and the two time fields, and routes
 * each click through the switch in onClick.
 */
public class SeatsBookingActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private ImageButton backBtn;
    private DatePickerDialog dateDatePickerDialog;
    private TimePickerDialog fromTimePickerDialog;
    private TimePickerDialog toTimePickerDialog;
    /**
     * csDate is the date sent with the availability query. sbDate is the date sent with the
     * booking, and a picked availability slot copies csDate into it.
     */
    private EditText csDate, sbDate, fromTime, toTime;
    private RelativeLayout seatAvailability;
    private LinearLayout seatLinear;
    private CardView seatBooked;
    private TextView txttRef;
    private TextView txttSeat;
    private TextView nodataseats;
    private SeatHistoryAdapter seatHistoryAdapter;
    private RecyclerView seatHistoryList;
    String from;
    private ImageView downEnable;
    private AppCompatButton seatFinal;
    private GlobalMath globalMath;
    /**
     * Booking history from the last successful history response. It is only non-null once a "200"
     * response has arrived, and seatBookingListData reads its size.
     */
    private ArrayList<SeatBookStatusData> arrayList;
    /**
     * Values for pickerFlag, telling the shared date dialog's callback whether to write into
     * csDate (0) or sbDate (1).
     */
    private int CHECK_DATE = 0;
    private int SUBMIT_DATE = 1;
    /**
     * Set by pickDate just before the dialog is shown and read when a date is chosen, so it always
     * names the field whose click opened the dialog.
     */
    int pickerFlag;
    private SimpleDateFormat dateFormatterDt;
    /**
     * Start of the accepted from-time, used by dateListener to enforce the 15-minute minimum. A
     * rejected from-time resets both to 0, and a chosen availability slot overwrites them.
     */
    private int frmMin, frmHr;
    /**
     * The open availability popup, kept so the row callback can dismiss it. Each call to
     * loadSeatAvailabilityDialog replaces it.
     */
    AlertDialog ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seatsbooking);
        mContext = this;
        globalMath = new GlobalMath(mContext);
        PreferenceUtils.loadPreferences(mContext);
        // setDataF starts the history request before setFirst looks up the views. The history
        // callbacks use nodataseats and the list views, which exist only after setFirst and
        // setMathF have run later in onCreate.
        setDataF();
        setFirst();
        setMathF();
        setDateTimeField();
    }

    private void setDataF() {

        // History is requested only when this check returns true, and only once, during creation.
        // Nothing in this class requests it again, even after a successful booking.
        if (globalMath.internetCheckToast(mContext)) {

            SeatBookingHistoryService(PreferenceUtils.getEmployeeName());

        }

    }

    private void setFirst() {
        csDate = findViewById(R.id.cs_date);
        sbDate = findViewById(R.id.submit_date);
        fromTime = findViewById(R.id.cs_fromTime);
        toTime = findViewById(R.id.cs_toTime);
        seatLinear = findViewById(R.id.seat_linear);
        seatAvailability = findViewById(R.id.seat_availability);
        seatBooked = findViewById(R.id.seatBooked);
        seatFinal = findViewById(R.id.seat_final);
        txttRef = findViewById(R.id.txtt_ref);
        txttSeat = findViewById(R.id.txtt_seat);
        nodataseats = findViewById(R.id.norecordseats);
        downEnable = findViewById(R.id.downEnable);
        backBtn = findViewById(R.id.iv_back);

    }

    private void setMathF() {
        // The date dialog's callback formats with this formatter, so it has to be set before
        // setDateTimeField attaches the date fields' click handlers.
        dateFormatterDt = globalMath.getDate();

        seatBooked.setVisibility(View.INVISIBLE);
        txttRef.setText("");
        txttSeat.setText("");

        frmMin = 0;
        frmHr = 0;

        downEnable.setVisibility(View.GONE);

        nodataseats.setVisibility(View.GONE);

        // Availability can be queried only for a non-empty check date, because the query sends
        // csDate's text as it stands.
        seatAvailability.setOnClickListener(view -> {
            if (!csDate.getText().toString().equals("")) {
                if (globalMath.internetCheckToast(mContext)) {
                    SeatBookingAvalibilityService();
                }

            } else {
                globalMath.shortTostIn("Please Select the Booking Date");
            }

        });

        seatFinal.setOnClickListener(view -> submitSeatData());

        backBtn.setOnClickListener(view -> finish());
    }

    private void submitSeatData() {
        // The checks run in order: booking date, then from-time, then to-time. Only the first
        // empty field is reported. The time range itself was already validated when each time was
        // picked.
        if (sbDate.getText().toString().equals("")) {
            globalMath.shortTostIn("Please Select the Booking Date");
        } else if (fromTime.getText().toString().equals("")) {
            globalMath.shortTostIn("Please Select the From Time");
        } else if (toTime.getText().toString().equals("")) {
            globalMath.shortTostIn("Please Select the To Time");
        } else {
            callSeatBookingService(sbDate.getText().toString(),
                    fromTime.getText().toString(), toTime.getText().toString());
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void setDateTimeField() {
        csDate.setOnClickListener(this);
        fromTime.setOnClickListener(this);
        toTime.setOnClickListener(this);
        sbDate.setOnClickListener(this);

        final Calendar newCalendar = Calendar.getInstance();
        // One dialog serves both date fields. It opens on the date this method ran, and pickDate
        // sets its minimum date each time before it is shown.
        dateDatePickerDialog = new DatePickerDialog(mContext, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            newDate.set(year, monthOfYear, dayOfMonth);

            // The picked date goes into csDate when pickerFlag is 0 and into sbDate when it is 1.
            if (pickerFlag == CHECK_DATE) {
                csDate.setText(dateFormatterDt.format(newDate.getTime()));
            } else if (pickerFlag == SUBMIT_DATE) {
                sbDate.setText(dateFormatterDt.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        fromTimePickerDialog = new TimePickerDialog(mContext, (view, hourOfDay, minute) -> {
            DecimalFormat formatter = new DecimalFormat("00");
            // Hours 7 through 19 are accepted, so the latest from-time is 19:59 while the message
            // says 19:00. A rejected pick resets frmHr/frmMin to 0 and clears fromTime, so a
            // to-time cannot be picked until a new from-time is set.
            if (hourOfDay >= 07 && hourOfDay < 20) {
                frmHr = hourOfDay;
                frmMin = minute;
                String time = formatter.format(hourOfDay) + ":" + formatter.format(minute);
                fromTime.setText(time);
                // A new from-time clears any to-time, so a to-time checked against an earlier
                // start cannot remain.
                toTime.setText("");
            } else {
                frmMin = 0;
                frmHr = 0;
                fromTime.setText("");
                globalMath.shortTostIn("Select between 07:00 to 19:00");
            }

        }, newCalendar.get(Calendar.HOUR_OF_DAY), newCalendar.get(Calendar.MINUTE), true);

        // Both time dialogs open on the clock time at creation, because they are built once here
        // and never reset.
        toTimePickerDialog = new TimePickerDialog(mContext, (view, hourOfDay, minute) -> {
            dateListener(hourOfDay, minute);

        }, newCalendar.get(Calendar.HOUR_OF_DAY), newCalendar.get(Calendar.MINUTE), true);

    }

    // Accepts the to-time only within working hours and at least 15 minutes after the from-time.
    private void dateListener(int hourOfDay, int minute) {
        DecimalFormat formatter = new DecimalFormat("00");
        // Without a from-time there is no start to compare against, so the pick is refused and any
        // to-time is cleared.
        if (!fromTime.getText().toString().equals("")) {
            if (hourOfDay >= 07 && hourOfDay < 20) {
                // A later hour is accepted only when the range is at least 15 minutes, so 09:59
                // to 10:00 is rejected.
                if (hourOfDay > frmHr && (hourOfDay - frmHr) * 60 + minute - frmMin > 14) {
                    String time = formatter.format(hourOfDay) + ":" + formatter.format(minute);
                    toTime.setText(time);
                } else if (hourOfDay >= frmHr) {
                    if (minute > (frmMin + 14)) {
                        String time = formatter.format(hourOfDay) + ":" + formatter.format(minute);
                        toTime.setText(time);
                    } else {
                        globalMath.shortTostIn("From-Time and To-Time should be greater than 15 min");
                    }
                }
            } else {
                globalMath.shortTostIn("Select between 07:00 to 19:00");
            }
        } else {
            globalMath.shortTostIn("Select From Time");
            toTime.setText("");
        }
    }

    @Override
    public void onClick(View view) {

        // Only the four field ids are handled. Any other view registered with this listener does
        // nothing.
        switch (view.getId()) {
            case R.id.cs_date:
                pickDate(CHECK_DATE);
                break;
            case R.id.submit_date:
                pickDate(SUBMIT_DATE);
                break;
            case R.id.cs_fromTime:
                fromTimePickerDialog.show();
                break;
            case R.id.cs_toTime:
                toTimePickerDialog.show();
                break;
        }
    }

    private void pickDate(int flag) {
        // The flag must be set before show, because the dialog's callback reads it when a date is
        // picked.
        pickerFlag = flag;
        // Past dates cannot be picked.
        Calendar c = Calendar.getInstance();
        // Sets hours, minutes and seconds to zero, so the minimum is the start of today and today
        // itself can still be picked.
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        dateDatePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
        dateDatePickerDialog.show();

    }

    // Toggles the history list between its collapsed height and the expanded height.
    public void seatBookingListData(int initialHeight, int size) {

        // Called only from the seatLinear click handler, which updateSeatBookingHistory installs
        // after it has set seatHistoryList and filled arrayList.
        ViewGroup.LayoutParams params = seatHistoryList.getLayoutParams();

        // The list expands only from the collapsed height and only when there is more than one
        // record. Example: rows of 200 px and 3 records make the expanded height 600 px. Any other
        // state collapses it back to one row's height.
        if (initialHeight == params.height && arrayList.size() > 1) {

            params.height = initialHeight * size;
            seatHistoryList.setLayoutParams(params);

            downEnable.setVisibility(View.VISIBLE);

            seatHistoryList.getLayoutManager().scrollToPosition(0);

            // When expanded the list is unfrozen and can scroll. When collapsed it is frozen, so
            // the single visible row stays on the first record after scrolling back to it.
            seatHistoryList.setLayoutFrozen(false);

        } else {

            params.height = initialHeight;
            seatHistoryList.setLayoutParams(params);

            downEnable.setVisibility(View.GONE);

            seatHistoryList.getLayoutManager().scrollToPosition(0);

            seatHistoryList.setLayoutFrozen(true);
        }
    }

    private void SeatBookingHistoryService(String employeeName) {

        globalMath.progStart();

        // The listener's callbacks close the progress indicator opened just above. Every outcome
        // except a "200" with records shows the no-data label, and a null response shows a toast
        // instead.
        SeatHistoryServiceManager.getSeatHistory(mContext, employeeName, new ServiceListener() {
            @Override
            public void onSuccess(Object object) {
                globalMath.progEnd();
                if (object != null) {
                    SeatBookingHistoryResponse loginResponse = (SeatBookingHistoryResponse) object;
                    if (loginResponse != null) {
                        String statusCode = loginResponse.getStatusCode();
                        // Only "200" can carry history. "201" and every other code just show the
                        // no-data label.
                        if ("200".equals(statusCode)) {
                            // The response data is cast straight to ArrayList, so a different list
                            // type in the response would throw a ClassCastException here.
                            arrayList = (ArrayList<SeatBookStatusData>) loginResponse.getData();
                            if (arrayList != null && arrayList.size() > 0) {
                                updateSeatBookingHistory();
                            } else {
                                nodataseats.setVisibility(View.VISIBLE);
                            }
                        } else if ("201".equals(statusCode)) {
                            nodataseats.setVisibility(View.VISIBLE);
                        } else {
                            nodataseats.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    globalMath.shortTostIn("Unable to connect to server.");
                }
            }

            @Override
            public void onFailure(Object object) {
                globalMath.progEnd();
                nodataseats.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError() {
                globalMath.progEnd();
                nodataseats.setVisibility(View.VISIBLE);
            }
        });
    }

    private void updateSeatBookingHistory() {
        nodataseats.setVisibility(View.GONE);
        // The list is looked up here rather than in setFirst, so seatHistoryList stays null until
        // a history with records has arrived.
        seatHistoryList = findViewById(R.id.seatHistoryList);
        // Size is not fixed because seatBookingListData changes the list's height when it expands
        // or collapses.
        seatHistoryList.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        seatHistoryList.setLayoutManager(linearLayoutManager);

        // The height from the layout is treated as one row's height. It becomes the collapsed
        // height and the unit for the expanded height.
        int heightP = seatHistoryList.getLayoutParams().height;

        int sizeP = arrayList.size();
        // The expanded view shows at most five rows. For example, 8 records give sizeP 5, so the
        // expanded height is five times the collapsed height.
        if (sizeP > 5) {
            sizeP = 5;
        }

        seatHistoryAdapter = new SeatHistoryAdapter(mContext, arrayList, heightP, sizeP);
        seatHistoryList.setAdapter(seatHistoryAdapter);

        seatHistoryList.setLayoutFrozen(false);
        // The lambda needs an effectively final copy, because sizeP is reassigned by the cap
        // above.
        int finalSizeP = sizeP;
        seatLinear.setOnClickListener(view -> seatBookingListData(heightP, finalSizeP));

    }

    private void SeatBookingAvalibilityService() {

        String employeeName = PreferenceUtils.getEmployeeName();
        String csD = csDate.getText().toString();

        globalMath.progStart();

        SeatAvailabilityServiceManager.getSeatAvailability(mContext, employeeName, csD, new ServiceListener() {
            @Override
            public void onSuccess(Object object) {
                globalMath.progEnd();
                if (object != null) {
                    SeatBookingAvailabilityResponse loginResponse = (SeatBookingAvailabilityResponse) object;
                    String statusCode = loginResponse.getStatusCode();
                    String description = loginResponse.getDescription();
                    // A missing or empty description is replaced, so every toast below has text to
                    // show.
                    if (description == null || description.length() == 0) {
                        description = "Unable to connect to server.";
                    }
                    // The popup opens only for "200" with at least one slot. An empty list, "201"
                    // or any other code shows the description as a toast.
                    if ("200".equals(statusCode)) {
                        ArrayList<SeatAvailabilityData> seatAvailabilityDataList = loginResponse.getData();
                        if (seatAvailabilityDataList != null && seatAvailabilityDataList.size() > 0) {
                            loadSeatAvailabilityDialog(seatAvailabilityDataList);
                        } else {
                            globalMath.shortTostIn(description);
                        }

                    } else if ("201".equals(statusCode)) {
                        globalMath.shortTostIn(description);
                    } else {
                        globalMath.shortTostIn(description);
                    }
                } else {
                    globalMath.shortTostIn("Unable to connect to server.");
                }
            }

            // On failure or error only the progress indicator is closed, and no message is shown.
            @Override
            public void onFailure(Object object) {
                globalMath.progEnd();

            }

            @Override
            public void onError() {
                globalMath.progEnd();

            }
        });
    }

    private void callSeatBookingService(String sbD, String frmT, String toT) {

        String employeeName = PreferenceUtils.getEmployeeName();
        // The colons are removed, so "09:30" is sent as "0930". These locals shadow the fromTime
        // and toTime EditText fields for the rest of this method.
        String fromTime = frmT.replace(":", "");
        String toTime = toT.replace(":", "");


        globalMath.progStart();

        SeatBookingServiceManager.postSeatBookingCall(mContext, employeeName, sbD, fromTime, toTime, new ServiceListener() {
            @Override
            public void onSuccess(Object object) {
                globalMath.progEnd();
                String statusCode;
                if (object != null) {
                    SeatBookingResponse response = (SeatBookingResponse) object;
                    statusCode = response.getStatusCode();
                    String statusMsg = response.getDescription();
                    if (statusMsg == null || statusMsg.length() == 0) {
                        statusMsg = "Unable to connect to server.";
                    }
                    if ("200".equals(statusCode)) {
                        SeatBookingData seatBookingData = response.getSeatBookingData();
                        // A "200" counts as a booking only if it carries a non-empty reference
                        // number. The reference is shown as "RefNo : " followed by the number.
                        if (seatBookingData != null && seatBookingData.getRefNo() != null && seatBookingData.getRefNo().length() > 0) {
                            String passMSgValue = "RefNo : " + seatBookingData.getRefNo();
                            globalMath.showDialogMainSuccess("Seat Booked Successfully", passMSgValue, true, PreferenceUtils.getDashboardKey());
                        } else {
                            globalMath.shortTostIn("Seat Booking Failed.");
                        }
                    } else if ("201".equals(statusCode)) {
                        globalMath.shortTostIn(statusMsg);
                    } else {
                        globalMath.shortTostIn(statusMsg);
                    }
                } else {
                    globalMath.shortTostIn("Unable to connect to server.");
                }
            }

            // onFailure and onError show different messages: a server-connection message and an
            // internet-connection message.
            @Override
            public void onFailure(Object object) {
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

    private void loadSeatAvailabilityDialog(ArrayList<SeatAvailabilityData> seatAvailabilityDataList) {

        // The popup layout is inflated without a parent. Its list shows every returned slot
        // through SeatAvalibilitySatAdapter.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_seat_availability_popup, null, false);
        RecyclerView recyclerSetAvailability = view.findViewById(R.id.recyclerSetAvailability);
        recyclerSetAvailability.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerSetAvailability.setLayoutManager(linearLayoutManager);
        recyclerSetAvailability.setAdapter(new SeatAvalibilitySatAdapter(mContext, seatAvailabilityDataList, new SeatAvailabilityListener() {
            @Override
            public void setSeatInfo(int pos) {

                // pos indexes the same list that was given to the adapter.
                SeatAvailabilityData seatAvailabilityData = seatAvailabilityDataList.get(pos);

                // The booking date is taken from the date the availability was checked for, so the
                // slot and the submitted date match.
                sbDate.setText(csDate.getText().toString());
                // Filling from an availability slot also sets frmHr/frmMin from the slot's "HH:mm"
                // from-time, so a later to-time pick is compared against this slot.
                String slotFrom = seatAvailabilityData.getFromTimeFormatted();
                if (slotFrom.matches("\\d{2}:\\d{2}")) {
                    frmHr = Integer.parseInt(slotFrom.substring(0, 2));
                    frmMin = Integer.parseInt(slotFrom.substring(3));
                }
                fromTime.setText(slotFrom);
                // The slot's to-time is written directly and does not go through dateListener, so
                // the 15-minute and 07:00 to 19:59 checks are not applied to it.
                toTime.setText(seatAvailabilityData.getToTimeFormatted());
                // ad is assigned below, before the dialog is shown, so it is set by the time a row
                // can be tapped.
                ad.dismiss();

            }
        }));
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        // Replaces the previous popup reference. Only the newest dialog can be dismissed from a
        // row tap.
        ad = builder.create();
        ad.show();

    }

}
