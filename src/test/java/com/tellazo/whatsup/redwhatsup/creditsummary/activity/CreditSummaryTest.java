package com.tellazo.whatsup.redwhatsup.creditsummary.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.TestBackend;
import com.tellazo.whatsup.redwhatsup.paymentdue.activity.PaymentDue2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Summaries arrive ten per page. Partner C10011 is the one whose status is BLOCK.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditSummaryTest {

    private CreditSummary screen;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.placeDevice();
        TestBackend.signIn("RKUMAR", "Pass@123");
        // as the dashboard's credit chart starts it
        screen = Robolectric.buildActivity(CreditSummary.class,
                new Intent(RuntimeEnvironment.getApplication(), CreditSummary.class)).setup().get();
        list = screen.findViewById(R.id.rv_credit_summary);
        // The adapter is attached only after the first page has loaded, so every test starts with
        // ten rows present.
        TestBackend.await(() -> list.getAdapter() != null);
    }

    @Test
    public void pagesOfSummariesSearchByPartnerAndARowOpensItsDues() {
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("C10001", text(row(0), R.id.lbl_customer_code));
        assertEquals("Apex Infotech Pvt Ltd", text(row(0), R.id.lbl_customer));
        // Reaching the last row of a page asks for the next one: 10 + 4 = 14. A further scroll to
        // row 13 must add nothing and must leave the progress bar hidden.
        list.scrollToPosition(9);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 14);
        list.scrollToPosition(13);
        shadowOf(getMainLooper()).idle();
        assertEquals(14, list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.main_progress).getVisibility());

        list.scrollToPosition(0);
        shadowOf(getMainLooper()).idle();
        // Expanding one row collapses the row that was open before, so at most one row shows its
        // extra content.
        row(0).findViewById(R.id.iv_toggle_content).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.llv_extra_content).getVisibility());
        row(1).findViewById(R.id.iv_toggle_content).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, row(0).findViewById(R.id.llv_extra_content).getVisibility());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.llv_extra_content).getVisibility());

        // The padding and the lower case are deliberate. The search has to trim the query and
        // match the code regardless of case.
        searchFor(" c10011 ");
        TestBackend.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("C10011", text(row(0), R.id.lbl_customer_code));
        assertEquals("BLOCK", text(row(0), R.id.lbl_status));
        row(0).performClick();
        Intent dues = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaymentDue2.class.getName(), dues.getComponent().getClassName());
        assertEquals("C10011", dues.getStringExtra("CustomerCode"));
    }

    @Test
    public void blankOrUnknownPartnerAndClosingTheSearchReloads() {
        // A blank query is refused with a toast before any request is made.
        searchFor("  ");
        assertEquals("Enter partner code", ShadowToast.getTextOfLatestToast());

        searchFor("Z99");
        View noData = screen.findViewById(R.id.cl_no_data);
        TestBackend.await(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.no_data_title), text(noData, R.id.lbl_text1));

        // Back while a search is active closes the search and reloads the first page of ten, not
        // the previous result.
        screen.onBackPressed();
        TestBackend.await(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 10);

        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline, the search is refused and the list keeps the ten rows it already had.
        shadowOf(cm).setActiveNetworkInfo(null);
        searchFor("C10001");
        assertEquals("Please check your internet connection.", ShadowToast.getTextOfLatestToast());
        assertEquals(10, list.getAdapter().getItemCount());
    }

    /** Opens the search view, types the id and presses the keyboard's search key. */
    private void searchFor(String partnerId) {
        SearchView search = screen.findViewById(R.id.sv_search);
        search.setIconified(false);
        // The SearchView's text field has no id of its own in the app, so it is looked up by its
        // platform resource name.
        EditText field = search.findViewById(screen.getResources().getIdentifier("android:id/search_src_text", null, null));
        field.setText(partnerId);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private View row(int position) {
        // View holders exist only after a layout pass. The fixed 480x800 area must hold the
        // requested position, because a position outside it has no holder and the call fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
