package com.tellazo.whatsup.redwhatsup.threesixty.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Cheque lists load 10 per page as the list is scrolled.
 */
@RunWith(RobolectricTestRunner.class)
public class ChequeListsTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void coverChequesPageInOnScrollAndStopAfterTheLastPage() {
        // This customer has 12 cover cheques. The second scroll adds nothing and leaves
        // currentPage at 3.
        CoverChequeActivity activity = start(CoverChequeActivity.class, "C10001");
        RecyclerView list = activity.findViewById(R.id.rv_cover_cheques);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        assertEquals("Apex Infotech Pvt Ltd", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("CustomerCode : C10001", ((TextView) activity.findViewById(R.id.tv_code)).getText().toString());
        scrollToEnd(list);
        TestBackend.await(() -> list.getAdapter().getItemCount() > 10);
        assertEquals(12, list.getAdapter().getItemCount());
        scrollToEnd(list);
        TestBackend.await(() -> activity.findViewById(R.id.main_progress).getVisibility() == View.GONE);
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals(3, activity.currentPage);
    }

    @Test
    public void bouncedChequesPageInOnScroll() {
        // Bounced cheques for the same customer total 11.
        BounceChequeActivity activity = start(BounceChequeActivity.class, "C10001");
        RecyclerView list = activity.findViewById(R.id.rv_bounce_cheques);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        scrollToEnd(list);
        TestBackend.await(() -> list.getAdapter().getItemCount() > 10);
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void noChequesAndNoNetworkShowTheirViews() {
        BounceChequeActivity none = start(BounceChequeActivity.class, "C10003");
        TestBackend.await(() -> none.findViewById(R.id.cl_no_data).getVisibility() == View.VISIBLE);
        assertEquals(none.getString(R.string.no_data_title), ((TextView) none.findViewById(R.id.lbl_text1)).getText().toString());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen shows the no-data view and the toast during setup, so
        // no wait is needed.
        shadowOf(cm).setActiveNetworkInfo(null);
        CoverChequeActivity offline = start(CoverChequeActivity.class, "C10001");
        assertEquals(View.VISIBLE, offline.findViewById(R.id.cl_no_data).getVisibility());
        assertEquals(offline.getString(R.string.whoops), ((TextView) offline.findViewById(R.id.lbl_text1)).getText().toString());
        assertEquals("No Internet Connection.", ShadowToast.getTextOfLatestToast());
    }

    private static <T extends Activity> T start(Class<T> screen, String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("CustomerCode", code);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The list needs a measured size and layout before scrollBy can move it. 100000 pixels is past
     * the end of any list here.
     */
    private static void scrollToEnd(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.scrollBy(0, 100000);
    }
}
