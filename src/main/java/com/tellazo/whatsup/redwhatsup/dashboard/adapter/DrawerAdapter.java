/*
 * Supplies the rows of a flat navigation drawer list from a list of DrawerItem, each row showing
 * the item's image resource and name. getView reuses rows handed back by the list view. The
 * looked-up views are kept in a ViewHolder stored as the row's tag, so findViewById runs only when
 * a row is first inflated.
 */
package com.tellazo.whatsup.redwhatsup.dashboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.redwhatsup.dashboard.model.DrawerItem;

import java.util.ArrayList;

public class DrawerAdapter extends BaseAdapter {

    Context context;
    ArrayList<DrawerItem> drawerItems;
    LayoutInflater li;

    public DrawerAdapter(Context context, ArrayList<DrawerItem> drawerItems) {
        this.context = context;
        this.drawerItems = drawerItems;
        li = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return drawerItems.size();
    }

    @Override
    public Object getItem(int position) {
        return drawerItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id comes from the item's own id, not from its position.
        return drawerItems.get(position).getItemId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // A null convertView means no row can be reused; otherwise the row was made here earlier
        // and its tag is a ViewHolder.
        if (convertView == null){

            viewHolder = new ViewHolder();
            convertView = li.inflate(R.layout.drawer_item, parent, false);

            viewHolder.ivIcon = (AppCompatImageView) convertView.findViewById(R.id.iv_menu_icon);
            viewHolder.tvTitle = (AppCompatTextView) convertView.findViewById(R.id.tv_menu_title);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.ivIcon.setImageResource(drawerItems.get(position).getItemImg());
        viewHolder.tvTitle.setText(drawerItems.get(position).getItemName());

        return convertView;

    }

    class ViewHolder{
        AppCompatImageView ivIcon;
        AppCompatTextView tvTitle;
    }
}
