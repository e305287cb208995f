/*
 * Builds the swipeable quarterly header pages for a ViewPager, one page per QuarterlySalesHeader
 * showing the quarter name, rupee sales and financial year. Pages are plain views: instantiateItem
 * inflates a page, adds it to the container and returns the view itself as the page key.
 * isViewFromObject matches that key back to its view, and destroyItem removes it.
 */
package com.tellazo.whatsup.redwhatsup.salesdetails.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.QuarterlySalesHeader;

import java.util.List;

public class QuarterlyAdapter extends PagerAdapter {
    private LayoutInflater layoutInflater;
    private List<QuarterlySalesHeader> qtHeadders;
    private Context context;

    public QuarterlyAdapter(Context context, List<QuarterlySalesHeader> qtHeadders) {
        this.qtHeadders = qtHeadders;
        this.context = context;
    }

    @Override
    public int getCount() {
        return qtHeadders.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the page view itself as the key object.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The inflater is fetched on each page creation from the stored Context.
        layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.quarterly_sales_headder_item2, container, false);
        AppCompatTextView tvQtrHead = view.findViewById(R.id.tv_qtr_head);
        AppCompatTextView tvQuarterSales = view.findViewById(R.id.tv_quarter_sales);
        AppCompatTextView tvYear = view.findViewById(R.id.tv_year);
        tvQtrHead.setText(qtHeadders.get(position).getQuarter());
        tvQuarterSales.setText("Sales : ₹ " + qtHeadders.get(position).getSales());
        tvYear.setText("Year  : " + qtHeadders.get(position).getFy());
        // The view is inflated unattached and then added explicitly at index 0, since the pager
        // expects instantiateItem to put the page into the container itself.
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
