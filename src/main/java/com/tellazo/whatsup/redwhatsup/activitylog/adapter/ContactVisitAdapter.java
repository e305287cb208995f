/*
 * Fills a list view with phone numbers, each row showing the number on top and a readable label
 * for its phone type beneath. getView recycles rows through a view holder kept in each row's tag,
 * and getTypeContact turns the platform phone-type constant into that label.
 */
package com.tellazo.whatsup.redwhatsup.activitylog.adapter;

import android.content.Context;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.redwhatsup.activitylog.model.ContactData;

import java.util.List;

public class ContactVisitAdapter extends ArrayAdapter<ContactData> {

    /**
     * Layout id used for every row; the same id is also handed to the base adapter.
     */
    private int resource;
    private List<ContactData> arrayList;
    private LayoutInflater layoutInflater;

    public ContactVisitAdapter(Context context, int resource, List<ContactData> arrayList) {

        super(context, resource, arrayList);

        this.resource = resource;
        this.arrayList = arrayList;

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // A row is inflated only when no recycled view is offered, and its two text views are
        // looked up once and stored in the tag, so reused rows skip findViewById.
        if (convertView == null){

            convertView = layoutInflater.inflate(resource, null);
            holder = new ViewHolder();
            holder.topText = (TextView) convertView.findViewById(R.id.top_text);
            holder.bottomText = (TextView) convertView.findViewById(R.id.bottom_text);
            convertView.setTag(holder);
        }
        else{

            // A recycled view always carries a holder, because rows are created only in the branch
            // above, which sets the tag.
            holder = (ViewHolder) convertView.getTag();
        }

        holder.topText.setText(arrayList.get(position).getMobile());
        // The label comes from the entry's phone type, e.g. TYPE_WORK gives "Work".
        holder.bottomText.setText(getTypeContact(arrayList.get(position).getMobileType()));

        return convertView;
    }

    static class ViewHolder {

        private TextView topText;
        private TextView bottomText;
    }

    /**
     * Maps a ContactsContract phone type to a short English label; any type not listed here, such
     * as TYPE_ASSISTANT, falls through to "Number".
     */
    private String getTypeContact(int type){

        String typeMobile = "";

        switch (type) {
            case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                typeMobile = "Home";
                break;

            case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                typeMobile = "Mobile";
                break;

            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                typeMobile = "Work";
                break;

            case ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK:
                typeMobile = "Work Fax";
                break;

            case ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME:
                typeMobile = "Home Fax";
                break;

            case ContactsContract.CommonDataKinds.Phone.TYPE_PAGER:
                typeMobile = "Pager";
                break;

            case ContactsContract.CommonDataKinds.Phone.TYPE_OTHER:
                typeMobile = "Other";
                break;

            // TYPE_CUSTOM yields the fixed word "Custom"; the user-defined label that goes with
            // that type is not looked up.
            case ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM:
                typeMobile = "Custom";
                break;

            case ContactsContract.CommonDataKinds.Phone.TYPE_MAIN:
                typeMobile = "Main";
                break;

            default:
                typeMobile = "Number";
                break;
        }

        return typeMobile;
    }
}
