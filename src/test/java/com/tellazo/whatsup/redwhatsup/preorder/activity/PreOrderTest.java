package com.tellazo.whatsup.redwhatsup.preorder.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.TestBackend;
import com.tellazo.whatsup.backend.BackendStub;
import com.tellazo.whatsup.redwhatsup.dashboard.activity.Dashboard;
import com.tellazo.whatsup.redwhatsup.dashboard.model.CustomerSearch;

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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PreOrderTest {

    private BackendStub stub;

    @Before
    public void setUp() {
        stub = TestBackend.start();
        TestBackend.placeDevice();
        TestBackend.signIn("RKUMAR", "Pass@123");
    }

    @Test
    public void preOrderFromAddressToOrderNumberIsKeptByTheBackend() {
        PreOrderAddress address = address();
        endCustomer(address);
        ((Spinner) address.findViewById(R.id.spn_delivery)).setSelection(2);
        PreOrderProducts products = products(address);
        RecyclerView cart = products.findViewById(R.id.rv_products);
        fill(cart, 0, "2", "61000.50");

        SearchView search = products.findViewById(R.id.sv_search);
        search.setIconified(false);
        search.setQuery("vp-b102", true);
        RecyclerView found = products.findViewById(R.id.rv_search_products);
        TestBackend.await(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 10);
        found.scrollToPosition(9);
        TestBackend.await(() -> found.getAdapter().getItemCount() == 12);
        fill(found, 10, "1", "83000");
        fill(found, 9, "1", "90000");
        assertEquals(3, ((RecyclerView) confirm(products).findViewById(R.id.rv_selected)).getAdapter().getItemCount());
        fill(found, 9, "", "");

        PreOrderConfirm confirm = confirm(products);
        assertEquals("Warehouse 2, Plot 27", text(confirm.findViewById(R.id.addr22)));
        assertEquals(2, ((RecyclerView) confirm.findViewById(R.id.rv_selected)).getAdapter().getItemCount());
        Dialog placed = place(confirm);
        assertEquals("OrderNo : 5000000001", text(placed.findViewById(R.id.tv_order_no)));
        placed.findViewById(R.id.tv_ok).performClick();
        assertEquals(Dashboard.class.getName(), TestBackend.nextStarted(confirm).getComponent().getClassName());

        JsonObject order = stub.table("orders").get(stub.table("orders").size() - 1).getAsJsonObject();
        assertEquals("5000000001", order.get("OrderNumber").getAsString());
        assertEquals("C10001", order.get("CustomerCode").getAsString());
        assertEquals("0002", order.get("DelSeq").getAsString());
        assertEquals("[{\"Item_Code\":\"MAT00004\",\"Quantity\":2,\"Unit_Price\":61000.50},{\"Item_Code\":\"MAT00025\",\"Quantity\":1,\"Unit_Price\":83000.00}]",
                order.get("Items").toString());
    }

    @Test
    public void endCustomerIsRequiredForB2bAndOnceStartedForSns() {
        PreOrderAddress address = address();
        next(address, "Customer Name is required");
        set(address, R.id.edt_name, "Ravi Traders");
        next(address, "Address1 is required");
        set(address, R.id.edt_addr1, "1 Main Road");
        set(address, R.id.edt_city, "Pune");
        next(address, "Select City from search suggestions.");
        pickCity(address, "Pun");
        assertEquals("Maharashtra", text(address.findViewById(R.id.edt_state)));
        String city = text(address.findViewById(R.id.edt_city));
        ((AutoCompleteTextView) address.findViewById(R.id.edt_city)).append("x");
        assertEquals(city, text(address.findViewById(R.id.edt_city)));
        next(address, "Pincode is required");
        set(address, R.id.edt_pincode, "41100");
        next(address, "Email is required");
        set(address, R.id.edt_email, "ravi@example");
        next(address, "Pincode must be 6 digits long");
        set(address, R.id.edt_pincode, "411001");
        next(address, "Invalid Email Address");
        set(address, R.id.edt_email, "ravi@example.in");
        address.findViewById(R.id.btn_next).performClick();
        assertEquals(PreOrderProducts.class.getName(), TestBackend.nextStarted(address).getComponent().getClassName());

        address.findViewById(R.id.rb_sns).performClick();
        for (int id : new int[]{R.id.edt_addr1, R.id.edt_city, R.id.edt_pincode, R.id.edt_email}) {
            set(address, id, "");
        }
        next(address, "Address1 is required");
        set(address, R.id.edt_name, "");
        address.findViewById(R.id.btn_next).performClick();
        assertEquals(PreOrderProducts.class.getName(), TestBackend.nextStarted(address).getComponent().getClassName());
    }

    @Test
    public void cartPagesToItsLastPageAndRefusesHalfFilledRows() {
        PreOrderAddress address = address();
        endCustomer(address);
        PreOrderProducts products = products(address);
        RecyclerView cart = products.findViewById(R.id.rv_products);
        cart.scrollToPosition(9);
        TestBackend.await(() -> cart.getAdapter().getItemCount() == 12);
        cart.scrollToPosition(11);
        TestBackend.await(() -> products.findViewById(R.id.main_progress).getVisibility() == View.GONE);
        assertEquals(12, cart.getAdapter().getItemCount());
        assertEquals("MAT00026", text(cart.getLayoutManager().findViewByPosition(11).findViewById(R.id.lbl_item_code)));

        fill(cart, 0, "3", "");
        next(products, "Unit Price is missing for Laptop 14in");
        fill(cart, 0, "", "12345678901.505");
        assertEquals("1234567890.50", text(cart.getLayoutManager().findViewByPosition(0).findViewById(R.id.edt_unit_price)));
        next(products, "Quantity is missing for Laptop 14in");
        fill(cart, 0, "", "");
        next(products, "Please choose at least one item.");
    }

    @Test
    public void refusedOrderAndNoNetworkShowTheFailureAndStay() {
        PreOrderAddress address = address();
        endCustomer(address);
        PreOrderProducts products = products(address);
        fill(products.findViewById(R.id.rv_products), 0, "8", "62000");
        PreOrderConfirm confirm = confirm(products);

        Dialog failed = place(confirm);
        assertEquals(confirm.getString(R.string.apple_order_fail_main), text(failed.findViewById(R.id.tv_main_msg)));
        failed.findViewById(R.id.tv_ok).performClick();
        assertNull(shadowOf(confirm).getNextStartedActivity());

        ConnectivityManager cm = (ConnectivityManager) confirm.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        failed = place(confirm);
        assertEquals(confirm.getString(R.string.apple_order_fail_main), text(failed.findViewById(R.id.tv_main_msg)));
    }

    /** The address screen as CustomerSelectionAdapter starts it for action 10, its lists loaded. */
    private PreOrderAddress address() {
        CustomerSearch customer = new Gson().fromJson(stub.table("customers").get(0), CustomerSearch.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreOrderAddress.class).putExtra("CustomerCode", customer.getCUSTOMERCODE())
                .putExtra("brcode", "MUM1").putExtra("brdesc", "MUM1 - Mumbai").putExtra("selected_customers", customer);
        PreOrderAddress address = Robolectric.buildActivity(PreOrderAddress.class, intent).setup().get();
        TestBackend.await(() -> {
            for (int id : new int[]{R.id.spn_business, R.id.spn_delivery, R.id.spn_plant, R.id.spn_incoterms}) {
                if (((Spinner) address.findViewById(id)).getAdapter() == null) {
                    return false;
                }
            }
            return true;
        });
        return address;
    }

    private static void endCustomer(PreOrderAddress address) {
        set(address, R.id.edt_name, "Ravi Traders");
        set(address, R.id.edt_addr1, "1 Main Road");
        pickCity(address, "Mum");
        set(address, R.id.edt_pincode, "400001");
        set(address, R.id.edt_email, "ravi@example.in");
    }

    /** Searches the city from the keyboard and taps the first suggestion. */
    private static void pickCity(PreOrderAddress address, String query) {
        AutoCompleteTextView city = address.findViewById(R.id.edt_city);
        city.setText(query);
        city.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.await(() -> city.getAdapter() != null && city.isPopupShowing());
        ListView suggestions = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        suggestions.performItemClick(suggestions.getChildAt(0), 0, 0);
    }

    /** Chooses the Laptops business, goes on to the cart and waits for its first page. */
    private static PreOrderProducts products(PreOrderAddress address) {
        ((Spinner) address.findViewById(R.id.spn_business)).setSelection(1);
        address.findViewById(R.id.btn_next).performClick();
        PreOrderProducts products = Robolectric.buildActivity(PreOrderProducts.class, TestBackend.nextStarted(address)).setup().get();
        RecyclerView cart = products.findViewById(R.id.rv_products);
        TestBackend.await(() -> cart.getAdapter() != null && cart.getAdapter().getItemCount() == 10);
        return products;
    }

    private static PreOrderConfirm confirm(PreOrderProducts products) {
        products.findViewById(R.id.btn_next).performClick();
        return Robolectric.buildActivity(PreOrderConfirm.class, TestBackend.nextStarted(products)).setup().get();
    }

    private static Dialog place(PreOrderConfirm confirm) {
        Dialog before = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_order).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Types quantity and price into a row as a user does, one key at a time. */
    private static void fill(RecyclerView list, int position, String quantity, String price) {
        list.scrollToPosition(position);
        TestBackend.await(() -> list.getLayoutManager().findViewByPosition(position) != null);
        View row = list.getLayoutManager().findViewByPosition(position);
        for (int id : new int[]{R.id.edt_quantity, R.id.edt_unit_price}) {
            EditText field = row.findViewById(id);
            field.requestFocus();
            field.setText("");
            for (char c : (id == R.id.edt_quantity ? quantity : price).toCharArray()) {
                field.append(String.valueOf(c));
            }
        }
    }

    private static void next(Activity screen, String toast) {
        screen.findViewById(R.id.btn_next).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static void set(PreOrderAddress address, int id, String value) {
        ((TextView) address.findViewById(id)).setText(value);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
