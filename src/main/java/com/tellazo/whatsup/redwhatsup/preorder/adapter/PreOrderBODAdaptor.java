/*
 * Lists PreorderBODData rows, each showing a code, a name and a delete icon, and recycles rows
 * through a ViewHolder stored as the row's tag. Deleting a row removes the entry at the same index
 * from this adapter's list and from the hosting ActivityLog's businessListCount. It then asks that
 * activity to resize the list view and refresh its UI with the new count. So the context must be
 * an ActivityLog, and both lists must stay aligned by index.
 */
package com.tellazo.whatsup.redwhatsup.preorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.method.GlobalMath;
import com.tellazo.whatsup.redwhatsup.activitylog.activity.ActivityLog;
import com.tellazo.whatsup.redwhatsup.preorder.model.PreorderBODData;

import java.util.List;

public class PreOrderBODAdaptor extends ArrayAdapter<PreorderBODData> {

    private List<PreorderBODData> arrayList;
    private Context context;
    private int resource;
    private GlobalMath globalMath;
    private LayoutInflater layoutInflater;

    public PreOrderBODAdaptor(Context context, int resource, List<PreorderBODData> arrayList) {
        super(context, resource, arrayList);
        this.context = context;
        this.resource = resource;
        this.arrayList = arrayList;
        this.globalMath = new GlobalMath(context);
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Views are looked up and the delete listener is attached only when a new row is
            // created; recycled rows reuse both through the holder.
            convertView = layoutInflater.inflate(resource, null);

            viewHolder = new ViewHolder();
            viewHolder.txtPreBodCod = convertView.findViewById(R.id.txt_pre_bod_cod);
            viewHolder.txtPreBodName = convertView.findViewById(R.id.txt_pre_bod_name);
            viewHolder.itemDel = convertView.findViewById(R.id.item_del);
            viewHolder.imgDelete = convertView.findViewById(R.id.txt_pre_bod_delete);

            viewHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is the position as a string, rewritten on every bind, so the
                    // listener removes whatever item the row shows now; for example, tag "2"
                    // removes index 2 from both lists.
                    int index = Integer.valueOf(String.valueOf(v.getTag()));

                    // remove item from array list
                    arrayList.remove(index);
                    ((ActivityLog) context).businessListCount.remove(index);
                    // update adapter
                    notifyDataSetChanged();
                    ((ActivityLog) context).setListViewHeightBasedOnItems();
                    ((ActivityLog) context).updateUI(arrayList != null ? arrayList.size() : 0);
                }
            });
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The tag holds the current position, also for recycled rows
        viewHolder.imgDelete.setTag(String.valueOf(position));

        // Position indexes the same list that the delete listener edits, which is also the list
        // given to the base adapter, so its count stays in step after a removal.
        viewHolder.txtPreBodCod.setText(arrayList.get(position).getBodCod());
        viewHolder.txtPreBodName.setText(arrayList.get(position).getBodName());
        viewHolder.itemDel.setOnClickListener(v -> {
        });
        // update background
        globalMath.setViewBGTint(viewHolder.imgDelete, R.color.grtonetwenty);

        return convertView;
    }

    static class ViewHolder {
        private TextView txtPreBodCod;
        private TextView txtPreBodName;
        private RelativeLayout itemDel;
        private ImageView imgDelete;
    }

}
