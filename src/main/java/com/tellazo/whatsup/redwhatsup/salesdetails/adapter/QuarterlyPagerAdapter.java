/*
 * Supplies one QuarterlySalesFragment per quarter header to a ViewPager, using the header list
 * only for the page count and the tab titles.
 */
package com.tellazo.whatsup.redwhatsup.salesdetails.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tellazo.whatsup.redwhatsup.salesdetails.fragments.QuarterlySalesFragment;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.QuarterlySalesHeader;

import java.util.ArrayList;

public class QuarterlyPagerAdapter extends FragmentPagerAdapter {
    private final Context context;
    ArrayList<QuarterlySalesHeader> headders;

    public QuarterlyPagerAdapter(Context context, ArrayList<QuarterlySalesHeader> qtSalesList, FragmentManager mgr) {
        super(mgr);
        this.context = context;
        headders = qtSalesList;
    }

    @Override
    public Fragment getItem(int position) {
        // The fragment receives only the position; the header at that index is not handed to it.
        return QuarterlySalesFragment.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab title is the quarter label of the header at the same index as the page.
        return headders.get(position).getQuarter();
    }

    @Override
    public int getCount() {
        return headders.size();
    }
}
