package com.tellazo.whatsup.redwhatsup.pincodesearch.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.TestBackend;
import com.tellazo.whatsup.redwhatsup.dashboard.activity.CustomerSearchSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PincodeSearchActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.placeDevice();
        TestBackend.signIn(CustomerSearchSteps.USER, CustomerSearchSteps.PASSWORD);
    }

    @Test
    public void searchesThePincodeGivenThenATypedOneAndPages() {
        // A pincode passed in the intent is searched as soon as the screen opens.
        PincodeSearchActivity screen = start(new Intent().putExtra("pincode", "400001"));
        RecyclerView list = screen.findViewById(R.id.rv_pincode_search);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);

        // A partial pincode gives a first page of 10. Scrolling loads 4 more, for 14 in all. A
        // second scroll adds none, since the last page was short.
        search(screen, "400");
        TestBackend.await(() -> list.getAdapter().getItemCount() == 10);
        // Scrolling 20000 px goes far past the end, which triggers the load of the next page.
        list.scrollBy(0, 20000);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 14);
        list.scrollBy(0, 20000);
        TestBackend.await(() -> true);
        assertEquals(14, list.getAdapter().getItemCount());
    }

    @Test
    public void searchesByLocationAndSaysWhenNothingIsFound() {
        PincodeSearchActivity screen = start(new Intent());
        RecyclerView list = screen.findViewById(R.id.rv_pincode_search);
        // A result for request 1001 stands for the return from the location screen. It fills in
        // the device pincode and searches it.
        shadowOf(screen).callOnActivityResult(1001, Activity.RESULT_OK, null);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        assertEquals("400001", ((EditText) screen.findViewById(R.id.edt_search_text)).getText().toString());

        // An empty pincode is refused with a toast before any request is made.
        search(screen, "");
        assertEquals("Please enter pincode to search.", ShadowToast.getTextOfLatestToast());
        search(screen, "999999");
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.pin_src_err_msg), ((TextView) popup.findViewById(R.id.lblMessage)).getText().toString());
        popup.findViewById(R.id.btnOk).performClick();
        // Dismissing the "not found" popup also clears the search field.
        assertEquals("", ((EditText) screen.findViewById(R.id.edt_search_text)).getText().toString());
    }

    private static PincodeSearchActivity start(Intent intent) {
        // Callers give only the extras. The target class is set here.
        intent.setClass(RuntimeEnvironment.getApplication(), PincodeSearchActivity.class);
        return Robolectric.buildActivity(PincodeSearchActivity.class, intent).setup().get();
    }

    private static void search(PincodeSearchActivity screen, String pincode) {
        ((EditText) screen.findViewById(R.id.edt_search_text)).setText(pincode);
        screen.findViewById(R.id.iv_search_code).performClick();
    }
}
