package com.tellazo.whatsup.redwhatsup.activitylog.activity;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.TestBackend;
import com.tellazo.whatsup.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityLogTest {

    private BackendStub stub;
    private ActivityLog log;

    @Before
    public void setUp() {
        stub = TestBackend.start();
        TestBackend.placeDevice();
        TestBackend.signIn("RKUMAR", "Pass@123");
        log = Robolectric.buildActivity(ActivityLog.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityLog.class)).setup().get();
        ShadowLooper.idleMainLooper();
    }

    private String text(int id) {
        return ((TextView) log.findViewById(id)).getText().toString();
    }

    private void type(int id, String value) {
        ((EditText) log.findViewById(id)).setText(value);
    }

    private static String toast() {
        // Idle first so toasts posted by the click are shown before the latest one is read.
        ShadowLooper.idleMainLooper();
        String text = ShadowToast.getTextOfLatestToast();
        // Reset so the next call sees only a toast raised after this one. Without it, an action
        // that shows no toast would return the previous text.
        ShadowToast.reset();
        return text;
    }

    private String submit() {
        log.findViewById(R.id.btn_summary).performClick();
        return toast();
    }

    private void chooseType(int index, boolean confirm) {
        ((RadioButton) ((RadioGroup) log.findViewById(R.id.radioGroup_visit_type)).getChildAt(index)).setChecked(true);
        // Changing the visit type opens a confirmation dialog. Answering no keeps the earlier
        // type, as the later check on the third button shows.
        ShadowDialog.getLatestDialog().findViewById(confirm ? R.id.dialogYes : R.id.dialogNo).performClick();
    }

    private String pickTime(int id, int hour, int minute) {
        log.findViewById(id).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return toast();
    }

    private void pickFromList(int id, int position) {
        log.findViewById(id).performClick();
        // The list dialog may not hold its list view right after the click, so wait for it before
        // clicking a row.
        TestBackend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.recipe_list_view) != null);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.recipe_list_view);
        // No row view is passed; the position doubles as the item id.
        list.performItemClick(null, position, position);
    }

    private JsonObject submitted() {
        // The success dialog is recognised by its pre_ref_cont text. The saved visit is taken as
        // the last row of the stub's "visits" table, and its ZVISIT must be the id shown. Pressing
        // pre_ref_btm must finish the screen.
        TestBackend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.pre_ref_cont) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        JsonArray visits = stub.table("visits");
        JsonObject last = visits.get(visits.size() - 1).getAsJsonObject();
        assertEquals("Activity Id is " + last.get("ZVISIT").getAsString(),
                ((TextView) done.findViewById(R.id.pre_ref_cont)).getText().toString());
        done.findViewById(R.id.pre_ref_btm).performClick();
        assertTrue(log.isFinishing());
        return last;
    }

    @Test
    public void customerVisitPrefilledFromTheLastVisitIsLoggedWithTheDevicePlace() {
        chooseType(1, true);
        log.findViewById(R.id.edt_visitlog_code).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.edt_partner_code)).setText("C10001");
        search.findViewById(R.id.btn_search_customer).performClick();
        assertEquals("Please Select Branch", toast());
        search.findViewById(R.id.tv_branch_selection).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_branch)).performItemClick(null, 0, 0);
        search.findViewById(R.id.btn_search_customer).performClick();

        ShadowActivity.IntentForResult pick = null;
        long end = System.currentTimeMillis() + 10000;
        // Poll for up to 10 seconds, idling the main looper each pass, until a start-for-result
        // with request code 2000 shows up; other started activities are skipped. If none comes,
        // pick stays null or wrong and the next assertion fails.
        while ((pick == null || pick.requestCode != 2000) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            pick = shadowOf(log).getNextStartedActivityForResult();
        }
        assertEquals("MUM1", pick.intent.getStringExtra("brcode"));
        CustomerSelection selection = Robolectric.buildActivity(CustomerSelection.class, pick.intent).setup().get();
        RecyclerView customers = selection.findViewById(R.id.rv_customer_select);
        // A RecyclerView has no child views until it is measured and laid out. The 720x1280 bounds
        // leave room for the first row, so getChildAt(0) is not null.
        customers.measure(0, 0);
        customers.layout(0, 0, 720, 1280);
        customers.getChildAt(0).performClick();
        // Robolectric does not pass a result between two separately built activities, so the
        // selection's result code and intent are handed to ActivityLog here.
        shadowOf(log).receiveResult(pick.intent, shadowOf(selection).getResultCode(), shadowOf(selection).getResultIntent());
        // The customer fields are filled after the result arrives, not at once. A non-empty
        // met-whom field is the signal to go on.
        TestBackend.await(() -> text(R.id.edt_visitlog_met_whom).length() > 0);
        assertEquals("C10001", text(R.id.edt_visitlog_code));
        assertEquals("Rajesh Kumar", text(R.id.edt_visitlog_name));
        assertEquals("Anil Shah", text(R.id.edt_visitlog_met_whom));
        assertEquals("9820000000", text(R.id.edt_visitlog_phone));

        // A to-time is accepted while no from-time is set.
        pickTime(R.id.edt_visitlog_to_time, 0, 30);
        assertEquals("00:30", text(R.id.edt_visitlog_to_time));
        pickTime(R.id.edt_visitlog_from_time, 10, 0);
        // Once from-time is 10:00, an earlier to-time (9:30) and an equal one (10:00) are refused,
        // each with its own message.
        assertEquals("To-Time should be greater than from From-time", pickTime(R.id.edt_visitlog_to_time, 9, 30));
        assertEquals("To time should not be greater than from time", pickTime(R.id.edt_visitlog_to_time, 10, 0));
        pickTime(R.id.edt_visitlog_to_time, 11, 15);
        assertEquals("Please enter the Business code", submit());
        pickFromList(R.id.edt_biz_code, 0);
        // Picking the same business code twice is refused. A different second code goes to
        // ZBUSINESSCODE1, so B101 then B102.
        pickFromList(R.id.edt_biz_code, 0);
        assertEquals("Already Exist", toast());
        pickFromList(R.id.edt_biz_code, 1);
        // The first nature row counts as no choice.
        pickFromList(R.id.edit_visitlog_nature, 0);
        assertEquals("Please Select the Nature", submit());
        pickFromList(R.id.edit_visitlog_nature, 2);
        type(R.id.edt_visitlog_meeting_desc, "Quarterly order review");
        submit();

        JsonObject visit = submitted();
        assertEquals("Customer", visit.get("ZTYPE").getAsString());
        assertEquals("C10001", visit.get("KUNNR").getAsString());
        // A from-time of 10:00 is stored as "1000", with no colon.
        assertEquals("1000", visit.get("ZFROM_TIME").getAsString());
        assertEquals("B101", visit.get("ZBUSINESSCODE").getAsString());
        assertEquals("B102", visit.get("ZBUSINESSCODE1").getAsString());
        assertEquals("Order Booking", visit.get("ZNATURE").getAsString());
        assertEquals("18.9388", visit.get("ZLATITUDE").getAsString());
        assertEquals("10, MG Road, Fort, Mumbai, Maharashtra 400001, India", visit.get("ZPLACE").getAsString());
    }

    @Test
    public void backOfficeNeedsNameTimesAndBusiness() {
        // The default type, Back Office, starts with its nature already filled.
        assertEquals("BACK OFFICE", text(R.id.edit_visitlog_nature));
        assertEquals("Please enter the name", submit());
        type(R.id.edt_visitlog_name, "Sales review with branch team");
        assertEquals("Please enter the From-time", submit());
        pickTime(R.id.edt_visitlog_from_time, 15, 0);
        assertEquals("Please enter the To-time", submit());
        pickTime(R.id.edt_visitlog_to_time, 16, 30);
        assertEquals("Please enter the Business code", submit());
        pickFromList(R.id.edt_biz_code, 2);
        submit();

        JsonObject visit = submitted();
        assertEquals("Back Office", visit.get("ZTYPE").getAsString());
        // For Back Office, the typed name is sent in USER_ID.
        assertEquals("Sales review with branch team", visit.get("USER_ID").getAsString());
        assertEquals("BACK OFFICE", visit.get("ZNATURE").getAsString());
    }

    @Test
    public void prospectAndVendorNeedTheMeetingDetails() {
        chooseType(2, true);
        // Confirming the Prospect type clears the preset nature.
        assertEquals("", text(R.id.edit_visitlog_nature));
        chooseType(3, false);
        assertTrue(((RadioButton) ((RadioGroup) log.findViewById(R.id.radioGroup_visit_type)).getChildAt(2)).isChecked());
        type(R.id.edt_visitlog_name, "New reseller in Thane");
        pickTime(R.id.edt_visitlog_from_time, 12, 0);
        pickTime(R.id.edt_visitlog_to_time, 13, 0);
        pickFromList(R.id.edt_biz_code, 0);
        pickFromList(R.id.edit_visitlog_nature, 1);
        assertEquals("Please enter the Met Whom", submit());
        type(R.id.edt_visitlog_met_whom, "Ravi Patil");
        assertEquals("Please enter the Designation", submit());
        type(R.id.edt_visitlog_designation, "Owner");
        // A 9-digit number is refused; the 10-digit one passes.
        type(R.id.edt_visitlog_phone, "982001122");
        assertEquals("Please enter the Mobile Number", submit());
        type(R.id.edt_visitlog_phone, "9820011223");
        // The email must be present and contain both an '@' and a dot after it. "ravi.example.in"
        // and "ravi@example" both fail.
        assertEquals("Please enter the valid  Email ID", submit());
        type(R.id.edt_visitlog_email_id, "ravi.example.in");
        assertEquals("Please enter the valid  Email ID", submit());
        type(R.id.edt_visitlog_email_id, "ravi@example");
        assertEquals("Please enter the valid  Email ID", submit());
        type(R.id.edt_visitlog_email_id, "ravi@example.in");
        assertEquals("Please enter the Area", submit());
        type(R.id.edt_visitlog_area_two, "Thane");
        assertEquals("Please enter the Meeting Description", submit());

        chooseType(3, true);
        // A confirmed type change clears the fields typed so far.
        assertEquals("", text(R.id.edt_visitlog_name));
        type(R.id.edt_visitlog_name, "Cable supplier visit");
        pickTime(R.id.edt_visitlog_from_time, 12, 0);
        pickTime(R.id.edt_visitlog_to_time, 12, 45);
        pickFromList(R.id.edt_biz_code, 1);
        pickFromList(R.id.edit_visitlog_nature, 6);
        type(R.id.edt_visitlog_met_whom, "Ravi Patil");
        type(R.id.edt_visitlog_designation, "Owner");
        type(R.id.edt_visitlog_phone, "9820011223");
        type(R.id.edt_visitlog_email_id, "ravi@example.in");
        type(R.id.edt_visitlog_area_two, "Thane");
        type(R.id.edt_visitlog_meeting_desc, "Rates for patch cords");
        submit();

        JsonObject visit = submitted();
        assertEquals("Vendor", visit.get("ZTYPE").getAsString());
        assertEquals("Product Training", visit.get("ZNATURE").getAsString());
        assertEquals("9820011223", visit.get("ZPHONE_NO").getAsString());
    }
}
