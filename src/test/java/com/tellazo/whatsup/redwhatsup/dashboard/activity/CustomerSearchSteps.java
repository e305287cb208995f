package com.tellazo.whatsup.redwhatsup.dashboard.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.TestBackend;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** What a user does on the dashboard to reach a screen: sign in, tap a drawer item, search a customer. */
public final class CustomerSearchSteps {

    /** Daniel Dsouza (type 1): branch list position 0 is MUM1 (C10001-C10005), 1 is MUM2 (C10015-C10026). */
    public static final String USER = "DSOUZA";
    public static final String PASSWORD = "Souza@246";

    private CustomerSearchSteps() {
    }

    /** Signs in and shows the dashboard once its data has loaded. */
    public static Dashboard dashboard(String user, String password) {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, TestBackend.signIn(user, password)).setup().get();
        // nsv_dashboard is only shown once the dashboard data has loaded. Tests that act before
        // that would find empty views.
        TestBackend.await(() -> dashboard.findViewById(R.id.nsv_dashboard).isShown());
        return dashboard;
    }

    public static Dashboard dashboard() {
        return dashboard(USER, PASSWORD);
    }

    /** Taps the drawer item with the menu id. */
    public static void openDrawerItem(Dashboard dashboard, int menuId) {
        ExpandableListView menu = dashboard.findViewById(R.id.lv_menu);
        // Drawer items are matched by group id, because ids differ from list positions.
        for (int g = 0; g < menu.getExpandableListAdapter().getGroupCount(); g++) {
            if (menu.getExpandableListAdapter().getGroupId(g) == menuId) {
                // performItemClick takes a flat list position, so the group's packed position is
                // converted first. The menu id is passed as the row id.
                menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g)), menuId);
                return;
            }
        }
        // A missing id fails the test here instead of silently tapping nothing.
        throw new AssertionError("no drawer item " + menuId);
    }

    /** Taps the drawer item (or for 100 the 360 card) that opens the customer search dialog; returns the dialog. */
    public static Dialog openSearch(Dashboard dashboard, int menuId) {
        // 100 is not a drawer id. It selects the 360 card, which opens the same search dialog.
        if (menuId == 100) {
            dashboard.findViewById(R.id.cv_360_view).performClick();
        } else {
            openDrawerItem(dashboard, menuId);
        }
        return ShadowDialog.getLatestDialog();
    }

    /** Fills the search dialog (branch: position in the branch list, -1 to pick none) and taps search. */
    public static void search(Dialog dialog, String code, String name, int branch) {
        ((TextView) dialog.findViewById(R.id.edt_partner_code)).setText(code);
        ((TextView) dialog.findViewById(R.id.edt_partner_name)).setText(name);
        // The branch list is a second dialog and becomes the latest one. The search dialog is
        // still reached through the parameter.
        if (branch >= 0) {
            dialog.findViewById(R.id.tv_branch_selection).performClick();
            ListView branches = ShadowDialog.getLatestDialog().findViewById(R.id.lv_branch);
            branches.performItemClick(null, branch, branch);
        }
        // Search is tapped even for invalid input so that the validation toasts can be checked.
        dialog.findViewById(R.id.btn_search_customer).performClick();
    }

    /** From a fresh dashboard: drawer item or 360 card, then a search by code in a branch; the CustomerSelection intent. */
    public static Intent selection(int menuId, String code, int branch) {
        // Every call signs in again on a fresh dashboard, so each call adds a new activity.
        Dashboard dashboard = dashboard();
        search(openSearch(dashboard, menuId), code, "", branch);
        return TestBackend.nextStarted(dashboard);
    }
}
