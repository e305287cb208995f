/*
 * Lists invoice-line sales records; each SalesReport row shows the office, customer, invoice
 * number and date, material and line number, and the sales amount. The invoice date arrives as an
 * eight-digit yyyyMMdd string and is reformatted through BaseActivity.getDateStr before display.
 * Tapping a row opens OrderStatusDetailActivity with that row's invoice number and a fixed title,
 * started directly from the adapter's Context.
 */
package com.tellazo.whatsup.redwhatsup.salesdetails.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.redwhatsup.orderstatus.activity.OrderStatusDetailActivity;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.SalesReport;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SalesReportAdapter extends RecyclerView.Adapter<SalesReportAdapter.SalesViewHolder> {

    Context context;
    ArrayList<SalesReport> salesReportList;
    LayoutInflater li;


    public SalesReportAdapter(Context context, ArrayList<SalesReport> salesReportList) {

        this.context = context;
        this.salesReportList = salesReportList;
        li = LayoutInflater.from(context);

    }

    @Override
    public SalesViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated unattached, since RecyclerView attaches row views itself.
        View view = li.inflate(R.layout.sales_detail_report_item3, viewGroup, false);
        return new SalesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SalesViewHolder holder, int position) {

        SalesReport item = salesReportList.get(position);

        // Built by concatenation as description then code in brackets, e.g. "North (N1)".
        holder.lblSalOff.setText(item.getSalesOffDesc() + " (" + item.getSalesOffice() + ")");
        holder.custCode.setText(item.getCustomerCode());
        holder.custName.setText(item.getCustomerName());
        holder.lblInvNo.setText(item.getInvoiceNo());
        // formatDate falls back to the current date when the stored string cannot be parsed.
        holder.lblInvDt.setText(formatDate(item.getInvoiceDate()));
        holder.lblMtNo.setText(item.getMaterialNo());
        holder.lblMtDesc.setText(item.getMaterialDesc());
        holder.lblInvLnNo.setText(item.getInvoiceLnNo());
        // The daily sales value is shown as given, without the rupee prefix that the other sales
        // lists add.
        holder.lblSales.setText(item.getDailySales());

    }

    @Override
    public int getItemCount() {
        return salesReportList.size();
    }

    class SalesViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView lblSalOffNm;
        AppCompatTextView lblSalOff;
        AppCompatTextView lblInvNo;
        AppCompatTextView lblInvDt;
        AppCompatTextView lblMtNo;
        AppCompatTextView lblMtDesc;
        AppCompatTextView lblMtGrpDesc;
        AppCompatTextView lblInvLnNo;
        AppCompatTextView lblSales;

        AppCompatTextView custCode;
        AppCompatTextView custName;

        AppCompatTextView bisCode;
        AppCompatTextView bisName;

        AppCompatTextView grpCode;
        AppCompatTextView grpName;

        public SalesViewHolder(View itemView) {
            super(itemView);

            lblInvNo = itemView.findViewById(R.id.lbl_inv_no);
            lblInvDt = itemView.findViewById(R.id.lbl_inv_date);
            lblMtNo = itemView.findViewById(R.id.lbl_mat_no);
            lblMtDesc = itemView.findViewById(R.id.lbl_mat_desc);
            lblMtGrpDesc = itemView.findViewById(R.id.lbl_mat_grp_desc);
            lblInvLnNo = itemView.findViewById(R.id.lbl_inv_lno);
            lblSales = itemView.findViewById(R.id.lbl_sales_amt);
            lblSalOff = itemView.findViewById(R.id.lbl_sl_office);
            custCode = itemView.findViewById(R.id.lbl_customer_code);
            custName = itemView.findViewById(R.id.lbl_customer_name);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taken at click time so it reflects the row's current place in
                    // salesReportList.
                    int pos = getAdapterPosition();
                    openDetails(pos);
                }
            });
        }
    }


    public void addRecords(ArrayList<SalesReport> list) {
        // Creates the list when absent; new rows are appended after the existing ones, and then
        // every row is redrawn.
        if (salesReportList == null) {
            salesReportList = new ArrayList<>();
        }
        salesReportList.addAll(list);

        notifyDataSetChanged();
    }

    /**
     * Parses the input as a four-digit year followed by a two-digit month and day, then hands the
     * resulting Date to BaseActivity.getDateStr to produce the text shown.
     */
    private String formatDate(String dateFromMysql) {
        String formattedDate;
        Date date = new Date();

        SimpleDateFormat format;

        // SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over into
        // the next period instead of failing to parse.
        format = new SimpleDateFormat("yyyyMMdd");
        try {
            date = format.parse(dateFromMysql);
        } catch (ParseException e) {
            // An unparsable string yields the current date, so the row shows today rather than an
            // error or a blank.
            date = new Date();
        }

        formattedDate = BaseActivity.getDateStr(date);

        return formattedDate;
    }

    private void openDetails(int pos) {
        Intent intent = new Intent(context, OrderStatusDetailActivity.class);
        // The invoice number travels as the "order" extra and a fixed heading as "title" for
        // OrderStatusDetailActivity.
        intent.putExtra("order", salesReportList.get(pos).getInvoiceNo());
        intent.putExtra("title", "SALES REPORT DETAILS");
        context.startActivity(intent);
    }

}
