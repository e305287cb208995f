/*
 * Binds a list of per-quarter sales rows into cards, each showing a material group, its sales
 * office, achieved and target amounts in rupees, and a donut chart. onBindViewHolder reads one
 * SpecificQuarter by position, fills the holder's text views, then passes the parsed numbers and
 * the percent string to drawPieChart, which sets up the chart again on every bind. The row list is
 * shared state: addRecords appends to it and triggers a full rebind, and getItemCount reads its
 * size.
 */
package com.tellazo.whatsup.redwhatsup.targetachievement.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.redwhatsup.targetachievement.model.SpecificQuarter;

import java.util.ArrayList;

public class TargetDetailsAdapter extends RecyclerView.Adapter<TargetDetailsAdapter.TargetDetailHolder> {
    /**
     * Rows in display order; the constructor keeps the caller's list object itself, so addRecords
     * appends to that same list.
     */
    ArrayList<SpecificQuarter> specificQuarterList;
    Context context;
    LayoutInflater li;
    String quarter;
    String fyear;

    public TargetDetailsAdapter(Context context, ArrayList<SpecificQuarter> list, String quarter, String fyear){
        this.context = context;
        specificQuarterList = list;
        li = LayoutInflater.from(context);
        this.quarter = quarter;
        this.fyear = fyear;
    }

    @Override
    public TargetDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View v = li.inflate(R.layout.target_chart_grid_item, parent, false);
        TargetDetailHolder th = new TargetDetailHolder(v);
        return th;
    }

    @Override
    public void onBindViewHolder(TargetDetailHolder holder, int position) {
        SpecificQuarter specificQuarter = specificQuarterList.get(position);
        holder.tvTitle.setText(specificQuarter.getMaterialGroupDesc());
        holder.tvExtra.setText(specificQuarter.getSalesOffice()+" - "+specificQuarter.getSalesOfficeDesc());

        holder.tvAchieved.setText("\u20B9 "+specificQuarter.getAchieved());
        holder.tvTarget.setText("\u20B9 "+specificQuarter.getTarget());
        // The chart compares achieved against the part of the target still open, so the ring
        // shows achieved as a share of the target. For example, achieved 40 and target 100 draws
        // slices in a 40:60 ratio, matching the centre text's server percent string.
        drawPieChart(holder.pc, specificQuarter.getAchievedAsFloat(), specificQuarter.getTargetAsFloat(), specificQuarter.getAchievedPercent());

    }

    @Override
    public int getItemCount() {
        return specificQuarterList.size();
    }

    /**
     * Appends after the rows already present, so loading more pages grows the list instead of
     * replacing it; a null list is first replaced by an empty one. notifyDataSetChanged rebinds
     * every visible card, not only the new ones.
     */
    public void addRecords(ArrayList<SpecificQuarter> services){
        if(specificQuarterList == null) specificQuarterList = new ArrayList<>();
        specificQuarterList.addAll(services);
        notifyDataSetChanged();
    }

    /**
     * Looks up the card's views once per inflated item, so binding does not repeat findViewById.
     */
    class TargetDetailHolder extends RecyclerView.ViewHolder {
        AppCompatTextView tvTitle, tvExtra, tvAchieved, tvTarget;
        PieChart pc;
        CardView cv;
        public TargetDetailHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvExtra = itemView.findViewById(R.id.tv_title_extra);
            tvAchieved = itemView.findViewById(R.id.tv_sales_achievement);
            tvTarget = itemView.findViewById(R.id.tv_sales_target);
            pc = itemView.findViewById(R.id.pc_quarter);
        }
    }

    /**
     * Runs on every bind, so a recycled chart gets its settings and data replaced rather than
     * added to.
     */
    private void drawPieChart(PieChart mChart, float achieved, float target, String achievedPer) {
        mChart.getDescription().setEnabled(false);
        mChart.getLegend().setEnabled(false);
        mChart.setExtraOffsets(5, 10, 5, 5);

        mChart.setDragDecelerationFrictionCoef(0.95f);


        mChart.setDrawHoleEnabled(true);

        mChart.setHoleRadius(70f);

        mChart.setTransparentCircleRadius(75f);
        mChart.setTransparentCircleAlpha(150);


        Typeface tf = ResourcesCompat.getFont(context, R.font.pn_bold);
        mChart.setCenterTextTypeface(tf);
        // The centre text is the server's percent string with "%" appended, not a value computed
        // from achieved and target.
        mChart.setCenterText(achievedPer+"%");

        mChart.setEntryLabelColor(Color.WHITE);
        mChart.setEntryLabelTypeface(tf);
        mChart.setEntryLabelTextSize(10f);
        // Entry labels and slice values are both off, so the slices are told apart only by colour.
        mChart.setDrawEntryLabels(false);
        mChart.setHighlightPerTapEnabled(false);


        ArrayList<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(achieved, "Achieved"));
        // The remainder slice is clamped at zero: achieved 120 against target 100 gives slices 120
        // and 0, so the whole ring takes the achieved colour instead of a negative slice.
        entries.add(new PieEntry(Math.max(target - achieved, 0), "Target"));
        PieDataSet dataSet = new PieDataSet(entries, "Achievement Percentage");
        dataSet.setDrawValues(false);
        PieData data = new PieData(dataSet);
        mChart.setData(data);
        // Colours apply in entry order: the first goes to the achieved slice, the second to the
        // remainder.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(ContextCompat.getColor(context, R.color.target_acheviement));
        colors.add(ContextCompat.getColor(context, R.color.target_sales));

        dataSet.setColors(colors);
    }
}
