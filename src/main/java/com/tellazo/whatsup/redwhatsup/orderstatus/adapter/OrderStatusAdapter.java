/*
 * Lists orders as cards, each with five progress steps, an online or offline colour theme, and a
 * tap that opens the order's detail screen. onBindViewHolder fills the text fields and maps the
 * status to a step index with getStatusIndex. It then walks the five steps: reached steps are
 * coloured in the loop, later ones are greyed by setValues, and validationPart colours the link
 * leading into each step. An order counts as online when its number starts with "5", and
 * updateColor applies that theme to the card header and billing label. Rows are appended through
 * orderStatusPagination, and the holder gets its step view ids from the hosting
 * OrderStatusActivity.
 */
package com.tellazo.whatsup.redwhatsup.orderstatus.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.redwhatsup.orderstatus.activity.OrderStatusActivity;
import com.tellazo.whatsup.redwhatsup.orderstatus.activity.OrderStatusDetailActivity;
import com.tellazo.whatsup.redwhatsup.orderstatus.model.OrderList;
import com.tellazo.whatsup.utils.CommonMethod;

import java.util.List;

public class OrderStatusAdapter extends RecyclerView.Adapter<OrderStatusAdapter.OrderStatusHolder> {
    /**
     * Position in this array is the step index. Indices 0 to 4 are the five progress steps in
     * order; 5 to 7 are hold states that onBindViewHolder treats as step 0.
     */
    private static String[] statusTxt = {"Sales Order Generated", "Pending for Invoice", "Invoiced", "Dispatched",
            "Delivered", "Business Hold", "Credit Hold", "Branch Hold"};
    /**
     * One icon per progress step, indexed like the first five statuses. Both loops that read it
     * run i from 0 to 4, which stays inside its five entries.
     */
    private static int[] imageArray =
            {R.mipmap.dispatched_ic, R.mipmap.picked, R.mipmap.ic_invoice, R.mipmap.ship_ic,
                    R.mipmap.deliver_ic};
    private final List<OrderList> mArrayList;
    private Context mContext;
    private CommonMethod commonMethod;
    /**
     * Resolved once in the constructor from the adapter context, so binding does not look these
     * colours up per row. Each background/text pair reads the same colour resource.
     */
    int onlineOrdBg, onlineTxt, offlineOrdBg, offlineTxt;

    public OrderStatusAdapter(Context context, List<OrderList> arrayList) {
        this.mArrayList = arrayList;
        this.mContext = context;
        commonMethod = new CommonMethod(mContext);

        onlineOrdBg = ContextCompat.getColor(mContext, R.color.online_order);
        onlineTxt = ContextCompat.getColor(mContext, R.color.online_order);

        offlineOrdBg = ContextCompat.getColor(mContext, R.color.offline_order);
        offlineTxt = ContextCompat.getColor(mContext, R.color.offline_order);
    }

    /**
     * Adds the rows in place to the same list object the constructor received, without any notify
     * call. RecyclerView shows the new rows only after notifyItemRangeInserted or
     * notifyDataSetChanged.
     */
    public void orderStatusPagination(List<OrderList> mList) {
        mArrayList.addAll(mList);
    }

    @Override
    public OrderStatusHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_order_status_recycle, parent, false);

        return new OrderStatusHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderStatusHolder holder, int index) {
        int adapterPosition = holder.getAdapterPosition();
        // Computed once per bind and stored on the holder, where the step loop and validationPart
        // read it. The number is trimmed first, so leading spaces do not hide a leading "5".
        holder.isOnlineOrder = mArrayList.get(adapterPosition).getOrderNumber().trim().startsWith("5");

        holder.mOrderNum.setText(mArrayList.get(index).getOrderNumber());
        holder.mOrderDate.setText(mArrayList.get(index).getOrderDate());
        holder.mShipName.setText(mArrayList.get(index).getCustomerName());
        holder.mInvoiceNum.setText(mArrayList.get(index).getInvoiceNumber());
        holder.mInvoiceDate.setText(mArrayList.get(index).getInvoiceDate());
        holder.mOrderStatus.setText(mArrayList.get(index).getOrderStatus());
        holder.mTotalAmount.setText("₹ " + BaseActivity.isValidNumberFormat().format(mArrayList.get(index).getOrderValue()));

        // Status text that matches no entry gives -1. Then no step counts as reached, setValues
        // greys all five, and every link gets text_color.
        int id = getStatusIndex(mArrayList.get(index).getOrderStatus());

        // Hold statuses show only the first step as reached
        if (id > 4 && id <= 7) {
            // Example: "Credit Hold" is index 6 and becomes 0, so only the first step is coloured
            // and all four links stay grey.
            id = 0;
        }

        // Example: "Invoiced" gives id 2. Steps 0 to 2 get the reached colours and steps 3 and 4
        // go through setValues; validationPart colours links 0 and 1 and greys links 2 and 3.
        // Every step is reset on each bind because holders are reused and would otherwise keep an
        // earlier order's colours.
        for (int i = 0; i < 5; i++) {
            if (i <= id) {
                holder.statusText[i].setTextColor(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.new_black_light)));

                // From API 21 the frame and icon are tinted in place. Older versions build a new
                // oval in colorAccent for the frame and a white oval for the inner layout, and
                // there the accent colour is used whether or not the order is online.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.statusImage[i].setImageResource(imageArray[i]);
                    if (holder.isOnlineOrder) {
                        holder.statusImage[i].setImageTintList(ColorStateList.valueOf(onlineTxt));
                        holder.statusFrame[i].setBackgroundTintList(ColorStateList.valueOf(onlineTxt));
                        holder.statusImage[i].setColorFilter(onlineTxt);
                    } else {
                        holder.statusImage[i].setImageTintList(ColorStateList.valueOf(offlineTxt));
                        holder.statusFrame[i].setBackgroundTintList(ColorStateList.valueOf(offlineTxt));
                        holder.statusImage[i].setColorFilter(offlineTxt);
                    }
                } else {
                    GradientDrawable shape1 = new GradientDrawable();
                    shape1.setShape(GradientDrawable.OVAL);
                    shape1.setColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                    holder.statusFrame[i].setBackground(shape1);

                    GradientDrawable shape2 = new GradientDrawable();
                    shape2.setShape(GradientDrawable.OVAL);
                    shape2.setColor(Color.WHITE);
                    holder.statusLayout[i].setBackground(shape2);

                    holder.statusImage[i].setImageResource(imageArray[i]);
                    holder.statusImage[i].setColorFilter(ContextCompat.getColor(mContext, R.color.colorAccent));
                }
            } else {
                setValues(holder, i);
            }
            validationPart(i, holder, id);
        }

        holder.mShipmentLayout.setVisibility(View.VISIBLE);
        holder.orderCard.setOnClickListener(view -> {
            // A tap does nothing at all unless commonMethod.listAccess() returns true.
            if (commonMethod.listAccess()) {
                // An order number containing "ECOM", or a status exactly equal to "WEB ORDER
                // PLACED", shows a toast instead of the detail screen. That status test is
                // case-sensitive, unlike getStatusIndex. Otherwise the detail activity receives
                // the order number under the "order" extra.
                if (mArrayList.get(adapterPosition).getOrderNumber().contains("ECOM") || mArrayList.get(adapterPosition).getOrderStatus().equals("WEB ORDER PLACED")) {
                    BaseActivity.shortToast(mContext, "Sales Order not yet generated");
                } else {
                    Intent intent = new Intent(mContext, OrderStatusDetailActivity.class);
                    intent.putExtra("order", mArrayList.get(adapterPosition).getOrderNumber());
                    mContext.startActivity(intent);
                }
            }
        });
        // Runs after the step colouring. It sets the header background, the order-details label
        // border and the billing source text from the same "5" prefix test.
        updateColor(holder, mArrayList.get(index).getOrderNumber());
    }


    // Update online and offline color
    private void updateColor(OrderStatusHolder holder, String orderNum) {
        int bgColor;
        // A null order number takes the offline branch here.
        if (orderNum != null && orderNum.startsWith("5")) {
            bgColor = ContextCompat.getColor(mContext, R.color.online_order);
            holder.lblOrdDetails.setBackgroundResource(R.drawable.border_edge_green_curve_no_fill);
            holder.billingSrc.setText(mContext.getString(R.string.billing_online));
        } else {
            bgColor = ContextCompat.getColor(mContext, R.color.offline_order);
            holder.lblOrdDetails.setBackgroundResource(R.drawable.border_edge_yellow_curve_no_fill);
            holder.billingSrc.setText(mContext.getString(R.string.billing_offline));
        }

        holder.topSection.setBackgroundColor(bgColor);

    }

    /**
     * Colours the link before a step, statusView[index - 1]. Step 0 has no incoming link, so it is
     * skipped, which also keeps the array index from going negative. Links into reached steps get
     * colorAccent for online orders or offline_order otherwise; links into later steps get
     * text_color. It uses tint lists from API 21 and plain background colours before that.
     */
    private void validationPart(int index, OrderStatusHolder holder, int id) {
        if (index != 0) {
            if (index <= id) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (holder.isOnlineOrder) {
                        holder.statusView[index - 1].setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.colorAccent)));
                    } else {
                        holder.statusView[index - 1].setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.offline_order)));
                    }
                } else {
                    if (holder.isOnlineOrder) {
                        holder.statusView[index - 1].setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                    } else {
                        holder.statusView[index - 1].setBackgroundColor(ContextCompat.getColor(mContext, R.color.offline_order));
                    }
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.statusView[index - 1].setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.text_color)));
                } else {
                    holder.statusView[index - 1].setBackgroundColor(ContextCompat.getColor(mContext, R.color.text_color));
                }
            }
        }
    }

    /**
     * Greys out a step that has not been reached: white label text, and icon and frame in
     * text_color. It uses the same API 21 split as the reached branch, so a recycled holder loses
     * any colours from an earlier bind.
     */
    private void setValues(OrderStatusHolder holder, int i) {
        holder.statusText[i].setTextColor(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.white)));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.statusImage[i].setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.text_color)));
            holder.statusFrame[i].setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.text_color)));
            holder.statusImage[i].setImageResource(imageArray[i]);
            holder.statusImage[i].setColorFilter(ContextCompat.getColor(mContext, R.color.text_color));
        } else {
            GradientDrawable shape1 = new GradientDrawable();
            shape1.setShape(GradientDrawable.OVAL);
            shape1.setColor(ContextCompat.getColor(mContext, R.color.text_color));
            holder.statusFrame[i].setBackground(shape1);

            GradientDrawable shape2 = new GradientDrawable();
            shape2.setShape(GradientDrawable.OVAL);
            shape2.setColor(Color.WHITE);
            holder.statusLayout[i].setBackground(shape2);

            holder.statusImage[i].setImageResource(imageArray[i]);
            holder.statusImage[i].setColorFilter(ContextCompat.getColor(mContext, R.color.text_color));
        }
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    /**
     * Case-insensitive linear search over statusTxt. It returns the first matching index, or -1
     * when nothing matches.
     */
    private int getStatusIndex(String status) {
        for (int i = 0; i < statusTxt.length; i++) {
            if (status.equalsIgnoreCase(statusTxt[i])) return i;
        }
        return -1;
    }

    class OrderStatusHolder extends RecyclerView.ViewHolder {
        /**
         * Index i in each array is step i + 1 in the layout. statusView fills only its first four
         * slots, one per link between neighbouring steps, and its last slot stays null.
         */
        private final TextView[] statusText = new TextView[5];
        private final ImageView[] statusImage = new ImageView[5];
        private final FrameLayout[] statusFrame = new FrameLayout[5];
        private final FrameLayout[] statusLayout = new FrameLayout[5];
        private final View[] statusView = new View[5];

        private final LinearLayout topSection;
        private final LinearLayout mShipmentLayout;
        MaterialCardView orderCard;
        private final TextView mOrderNum, mOrderDate, mShipName, mInvoiceNum, mTotalAmount, mInvoiceDate, mOrderStatus;
        private TextView billingSrc;

        private boolean isOnlineOrder;

        TextView lblOrderNum, lblDate, lblShipName, lblTotalAmt, lblInvNum, lblInvDate, lblOrdStatus, lblOrdDetails;

        OrderStatusHolder(View itemView) {
            super(itemView);
            // Replaces the adapter's mContext with the item view's context, which the loop below
            // casts to OrderStatusActivity. The list must be hosted by that activity, or the cast
            // throws ClassCastException.
            mContext = itemView.getContext();
            topSection = itemView.findViewById(R.id.ll_top_section);
            mShipmentLayout = itemView.findViewById(R.id.LL_ship_layout);
            orderCard = itemView.findViewById(R.id.order_card);
            mOrderNum = (TextView) itemView.findViewById(R.id.txt_orderNum);
            mOrderDate = (TextView) itemView.findViewById(R.id.text_date);
            mShipName = (TextView) itemView.findViewById(R.id.txt_ship_name);
            mInvoiceNum = (TextView) itemView.findViewById(R.id.txt_invoiceNum);
            mTotalAmount = (TextView) itemView.findViewById(R.id.txt_totalAmount);
            mInvoiceDate = (TextView) itemView.findViewById(R.id.txt_invoiceDate);
            mOrderStatus = (TextView) itemView.findViewById(R.id.order_status);
            billingSrc = (TextView) itemView.findViewById(R.id.billing_source);

            lblOrderNum = (TextView) itemView.findViewById(R.id.lbl_orderNum);
            lblDate = (TextView) itemView.findViewById(R.id.txt_etd);
            lblShipName = (TextView) itemView.findViewById(R.id.lbl_ship_name);
            lblTotalAmt = (TextView) itemView.findViewById(R.id.lbl_totalAmount);
            lblInvNum = (TextView) itemView.findViewById(R.id.lbl_invoiceNum);
            lblInvDate = (TextView) itemView.findViewById(R.id.lbl_invoiceDate);
            lblOrdStatus = (TextView) itemView.findViewById(R.id.lbl_status);
            lblOrdDetails = (TextView) itemView.findViewById(R.id.lbl_order_details);

            // Step views are looked up by numbered id names
            for (int i = 0; i < 5; i++) {
                // The activity turns names such as statusImage1 into view ids. The names are
                // numbered 1 to 5, hence i + 1.
                int imageID = ((OrderStatusActivity) mContext).getStringResourceByName("statusImage" + (i + 1));
                int textID = ((OrderStatusActivity) mContext).getStringResourceByName("statusText" + (i + 1));
                int frameID = ((OrderStatusActivity) mContext).getStringResourceByName("frameLayout" + (i + 1));
                int layoutID = ((OrderStatusActivity) mContext).getStringResourceByName("frameLayout_" + (i + 1));

                statusImage[i] = itemView.findViewById(imageID);
                statusText[i] = itemView.findViewById(textID);
                statusFrame[i] = itemView.findViewById(frameID);
                statusLayout[i] = itemView.findViewById(layoutID);

                // statusView names are looked up only for i from 0 to 3, since five steps have
                // four links between them.
                if (i < 4) {
                    int viewID = ((OrderStatusActivity) mContext).getStringResourceByName("statusView" + (i + 1));
                    statusView[i] = itemView.findViewById(viewID);
                }
            }
        }
    }


}
