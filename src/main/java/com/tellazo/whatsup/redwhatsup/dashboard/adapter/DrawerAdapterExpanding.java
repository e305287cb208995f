/*
 * Supplies a two-level navigation drawer to an ExpandableListView. drawerItems holds the top-level
 * entries, and childItems holds, at the same index, the sub-entries of each one. Group rows use
 * the drawer_item layout and child rows use the drawer_subitem layout, each reused through its own
 * holder class kept in the row's tag. Counts, items and ids are all read from these two lists by
 * position.
 */
package com.tellazo.whatsup.redwhatsup.dashboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.redwhatsup.dashboard.model.DrawerItem;

import java.util.ArrayList;

public class DrawerAdapterExpanding extends BaseExpandableListAdapter {

    Context context;
    ArrayList<DrawerItem> drawerItems;
    /**
     * Runs parallel to drawerItems: childItems.get(g) lists the sub-entries of group g, and an
     * empty inner list gives that group no children.
     */
    ArrayList<ArrayList<DrawerItem>> childItems;
    LayoutInflater li;

    public DrawerAdapterExpanding(Context context, ArrayList<DrawerItem> drawerItems) {
        this.context = context;
        this.drawerItems = drawerItems;
        li = LayoutInflater.from(context);
    }

    /**
     * Both lists are kept by reference, not copied.
     */
    public DrawerAdapterExpanding(Context context, ArrayList<DrawerItem> drawerItems, ArrayList<ArrayList<DrawerItem>> childItems) {
        this.context = context;
        this.drawerItems = drawerItems;
        this.childItems = childItems;
        li = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return drawerItems.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childItems.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return drawerItems.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childItems.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return drawerItems.get(groupPosition).getItemId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childItems.get(groupPosition).get(childPosition).getItemId();
    }

    /**
     * Declares ids stable, so the list view may match rows and expansion state by getGroupId and
     * getChildId across data changes; those ids come from DrawerItem.getItemId and must stay fixed
     * for an item.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if (convertView == null){

            viewHolder = new ViewHolder();
            convertView = li.inflate(R.layout.drawer_item, parent, false);

            viewHolder.ivIcon = (AppCompatImageView) convertView.findViewById(R.id.iv_menu_icon);
            viewHolder.tvTitle = (AppCompatTextView) convertView.findViewById(R.id.tv_menu_title);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.ivIcon.setImageResource(drawerItems.get(groupPosition).getItemImg());
        viewHolder.tvTitle.setText(drawerItems.get(groupPosition).getItemName());

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // Child rows get their own layout and holder class, and a reused row passed in here is
        // expected to have been made by this method, so its tag is a ChildViewHolder.
        ChildViewHolder childViewHolder;
        View row = convertView;

        if ( row == null){
            childViewHolder = new ChildViewHolder();
            row = li.inflate(R.layout.drawer_subitem, parent, false);

            childViewHolder.ivIcon = (AppCompatImageView) row.findViewById(R.id.iv_menu_icon);
            childViewHolder.tvTitle = (AppCompatTextView) row.findViewById(R.id.tv_menu_title);
            row.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) row.getTag();
        }

        childViewHolder.ivIcon.setImageResource(childItems.get(groupPosition).get(childPosition).getItemImg());
        childViewHolder.tvTitle.setText(childItems.get(groupPosition).get(childPosition).getItemName());

        return row;
    }

    /**
     * Returning true lets taps on sub-entries reach the list's child click listener.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class ViewHolder{
        AppCompatImageView ivIcon;
        AppCompatTextView tvTitle;
    }

    class ChildViewHolder{
        AppCompatImageView ivIcon;
        AppCompatTextView tvTitle;
    }
}
