package com.tellazo.whatsup.redwhatsup.threesixty.activity;

import android.content.Intent;
import android.webkit.WebView;

import com.tellazo.whatsup.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The page address ends with a 32-character uppercase hex code that depends only on the customer
 * code.
 */
@RunWith(RobolectricTestRunner.class)
public class PartnerContactTest {

    private static final String PAGE = " https://edi.partner-portal.example/PartnerContact/Update/ByPartner?PartnerCode=";

    @Test
    public void pageIsLoadedWithTheCustomerCodeEncrypted() {
        String first = loadedUrl("C10001");
        assertTrue(first, first.startsWith(PAGE));
        String code = first.substring(PAGE.length());
        assertTrue(code, code.matches("[0-9A-F]{32}"));
        // The same customer gives the same address, and a different customer gives a different
        // one.
        assertEquals(first, loadedUrl("C10001"));
        assertNotEquals(first, loadedUrl("C10002"));
    }

    private static String loadedUrl(String customerCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartnerContact.class).putExtra("CustomerCode", customerCode);
        PartnerContact activity = Robolectric.buildActivity(PartnerContact.class, intent).setup().get();
        WebView page = activity.findViewById(R.id.wv_tableau);
        // The page needs JavaScript enabled.
        assertTrue(page.getSettings().getJavaScriptEnabled());
        return shadowOf(page).getLastLoadedUrl();
    }
}
