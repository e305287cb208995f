package com.tellazo.whatsup.redwhatsup.login.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.tellazo.whatsup.R;

/**
 * One login banner page: a title and a line about one of the jobs the app offers.
 */
public class LoginSlideFragment extends Fragment {

    private static final String ARG_POSITION = "position";

    /**
     * TITLES, MESSAGES and COLORS are read at the same index, so they must keep the same length
     * and order. TITLES.length sets the wrap in onCreateView.
     */
    private static final String[] TITLES = {
            "SALES AT A GLANCE",
            "PAYMENT DUES",
            "ORDERS & INVOICES",
            "CUSTOMER 360",
            "HELPDESK"
    };

    private static final String[] MESSAGES = {
            "Daily, monthly and yearly sales, targets and projections for your branches.",
            "Overdue invoices, pending cheques and payment commitments of your partners.",
            "Pre-orders, order status, invoices and order clearance on the move.",
            "Credit, ageing, sales analysis and contacts of a partner in one view.",
            "Raise a ticket and follow it until it is closed."
    };

    /**
     * These are ARGB values with alpha FF, so every page background is opaque.
     */
    private static final int[] COLORS = {0xFFC62828, 0xFF1565C0, 0xFF2E7D32, 0xFF6A1B9A, 0xFFEF6C00};

    /**
     * The position goes in the arguments Bundle so it is restored when the system recreates the
     * fragment.
     */
    public static LoginSlideFragment newInstance(int position) {
        LoginSlideFragment fragment = new LoginSlideFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_slide, container, false);
        // Missing arguments or a missing key give page 0. For example, position 7 wraps to 7 % 5 =
        // 2, the third page.
        int position = getArguments() != null ? getArguments().getInt(ARG_POSITION, 0) : 0;
        // Positions past the last page wrap round to the first ones.
        position = position % TITLES.length;

        AppCompatTextView tvTitle = view.findViewById(R.id.tv_slide_title);
        AppCompatTextView tvMessage = view.findViewById(R.id.tv_slide_message);
        tvTitle.setText(TITLES[position]);
        tvMessage.setText(MESSAGES[position]);
        view.findViewById(R.id.ll_slide).setBackgroundColor(COLORS[position]);
        return view;
    }
}
