package com.tellazo.whatsup.redwhatsup.threesixty.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonElement;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Contact update for one customer, read back from the backend's contacts table.
 */
@RunWith(RobolectricTestRunner.class)
public class PartnerContactUpdateTest {

    private BackendStub backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    @Test
    public void emailsOfTheChosenAddressAreUpdatedAndReadBack() {
        PartnerContactUpdate activity = start();
        assertEquals("C10001", text(activity, R.id.tv_customer_code));
        // Address code 0000 is selected first, out of four addresses.
        assertEquals("0000", text(activity, R.id.tv_addr_code));
        assertEquals(4, ((Spinner) activity.findViewById(R.id.spn_addr)).getCount());
        chooseAddress(activity, 1);
        assertEquals("Warehouse 1, Plot 20,Industrial Area Phase 1,Mumbai,Maharashtra,India,400002", text(activity, R.id.tv_address));

        type(activity, R.id.edt_user_email, "owner@apex.in");
        type(activity, R.id.edt_comm_email, "it@apex.in");
        type(activity, R.id.edt_mrkt_email, "offers@apex.in");
        activity.findViewById(R.id.btn_update).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Partner contact details updated successfully!!!",
                ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        // The update reaches only the chosen ship-to 0001, and 0000 keeps its empty value.
        assertEquals("owner@apex.in", stored("0001").get("Email_ID3").getAsString());
        assertEquals("", stored("0000").get("Email_ID3").getAsString());

        // OK resets the screen to address 0000. Choosing address 1 again reloads the values stored
        // for it.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.await(() -> "0000".equals(text(activity, R.id.tv_addr_code)));
        chooseAddress(activity, 1);
        assertEquals("owner@apex.in", text(activity, R.id.edt_user_email));
        assertEquals("offers@apex.in", text(activity, R.id.edt_mrkt_email));
    }

    @Test
    public void badEntriesAreRefusedAsWorded() {
        PartnerContactUpdate activity = start();
        // An empty form raises no toast and no success dialog.
        activity.findViewById(R.id.btn_update).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() == null || !(ShadowDialog.getLatestDialog() instanceof AlertDialog));

        // Each refusal names the field that failed, and nothing is stored for it.
        type(activity, R.id.edt_ship2_email, "accounts@apex");
        activity.findViewById(R.id.btn_update).performClick();
        assertEquals("Invalid Delivery Shipment Email 2", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.rl_tab_mobile).performClick();
        // Five digits are refused for the primary mobile.
        type(activity, R.id.edt_mobile1, "98200");
        activity.findViewById(R.id.btn_update).performClick();
        assertEquals("Primary Mobile is not valid!!", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.rl_tab_whatsapp).performClick();
        // The second WhatsApp field exists only after a row is added. Eleven digits are refused
        // there.
        activity.findViewById(R.id.btn_wa_add_row).performClick();
        type(activity, R.id.edt_w_mobile2, "98200000001");
        activity.findViewById(R.id.btn_update).performClick();
        assertEquals("Second Whatsapp Number is not valid!!", ShadowToast.getTextOfLatestToast());
        assertEquals("", stored("0000").get("WhatsApp_Phone2").getAsString());
    }

    private PartnerContactUpdate start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartnerContactUpdate.class)
                .putExtra("CustomerCode", "C10001").putExtra("UserId", "RKUMAR");
        PartnerContactUpdate activity = Robolectric.buildActivity(PartnerContactUpdate.class, intent).setup().get();
        // Waits until the stored contacts have filled the form.
        TestBackend.await(() -> text(activity, R.id.edt_ship1_email).length() > 0);
        assertEquals("apex@example.in", text(activity, R.id.edt_ship1_email));
        return activity;
    }

    private static void chooseAddress(PartnerContactUpdate activity, int position) {
        ((Spinner) activity.findViewById(R.id.spn_addr)).setSelection(position);
        // Position 1 maps to "0001". This only holds for positions 0 to 9.
        String code = "000" + position;
        TestBackend.await(() -> code.equals(text(activity, R.id.tv_addr_code)));
    }

    /**
     * Throws with the ship-to code if this customer has no row for it.
     */
    private JsonObject stored(String shipTo) {
        for (JsonElement e : backend.table("contacts")) {
            JsonObject c = e.getAsJsonObject();
            if ("C10001".equals(c.get("Sold_to_party").getAsString()) && shipTo.equals(c.get("Ship_to_party").getAsString())) {
                return c;
            }
        }
        throw new AssertionError(shipTo);
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
