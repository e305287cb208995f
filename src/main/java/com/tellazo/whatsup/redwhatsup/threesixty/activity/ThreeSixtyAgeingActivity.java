/*
 * Shows one customer's overdue ageing. onCreate reads the customer code from the launching intent,
 * binds the views, shows a progress dialog and asks ThreeSixtyAgeingServiceManager for the ageing
 * record. On a successful response the first record fills the name, code and balance labels, and
 * drawChart turns its five bucket amounts into a bar chart. showContentUI switches between the
 * content layout and the no-data layout according to the response status. Tapping the chart opens
 * PaymentDue2 for the same customer code.
 */
package com.tellazo.whatsup.redwhatsup.threesixty.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.redwhatsup.paymentdue.activity.PaymentDue2;
import com.tellazo.whatsup.redwhatsup.threesixty.helper.ThreeSixtyAgeingServiceManager;
import com.tellazo.whatsup.redwhatsup.threesixty.model.ThreeSixtyAgeing;
import com.tellazo.whatsup.redwhatsup.threesixty.model.ThreeSixtyAgeingResponse;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class ThreeSixtyAgeingActivity extends BaseActivity
{

    Context context;
    CommonUtils commonUtils;
    BarChart mChart;
    AppCompatTextView tvName;
    AppCompatTextView tvCode;
    AppCompatTextView tvBal;
    AppCompatTextView tvDue;

    /**
     * Stays empty when the intent carries no extras or no "CustomerCode" key; the same value is
     * sent to the service and forwarded to PaymentDue2.
     */
    String customerCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_sixty_ageing);

        context = this;
        commonUtils = new CommonUtils(context);
        toolbar("OVERDUE AGEING");
        Bundle bn = getIntent().getExtras();

        if (bn != null) {
            customerCode = bn.getString("CustomerCode", "");
        }
        // Views are bound before the request starts because the service callbacks write into
        // tvName, mChart and the other view fields.
        setInitViews();

        loadThreeSixtyAgeingData();
    }

    private void setInitViews()
    {
        tvName = findViewById(R.id.tv_name);
        tvCode = findViewById(R.id.tv_code);
        tvBal = findViewById(R.id.tv_ost_bal);
        tvDue = findViewById(R.id.tv_overdue);

        mChart = findViewById(R.id.overdue_bar_chart);
       // Forwards the current customer code under the same "CustomerCode" key that onCreate reads,
       // so PaymentDue2 receives it from its extras.
       mChart.setOnClickListener(v -> {
           Bundle bn = new Bundle();
           bn.putString("CustomerCode", customerCode);
           Intent in = new Intent(context, PaymentDue2.class);
           in.putExtras(bn);
           context.startActivity(in);
        });
    }

    /**
     * Builds a fixed record with mixed positive and negative buckets and renders it through
     * setData without calling the service.
     */
    private void loadTestData()
    {
        ThreeSixtyAgeing tsao = new ThreeSixtyAgeing();
        tsao.setCustomerCode("W11018");
        tsao.setCustomerName("Test");
        tsao.setOutstandingBalance("100.0");
        tsao.setDueAmount("100.0");
        tsao.setThirtyDaysAmt("100");
        tsao.setSixtyDaysAmt("-300");
        tsao.setNinetyDaysAmt("432");
        tsao.setOneTwentyDaysAmt("-198");
        tsao.setAdditionalDaysAmt("684");
        setData(tsao);
    }

    private void setData(ThreeSixtyAgeing tsao)
    {

        tvName.setText(tsao.getCustomerName());
        tvCode.setText(tsao.getCustomerCode());
        // Amounts are shown as the raw strings from the record with a currency symbol and a space
        // in front, so "100.0" is shown as the symbol followed by " 100.0"; no number formatting
        // is applied.
        tvBal.setText( String.format( "%s %s", "\u20B9" ,tsao.getOutstandingBalance()));
        tvDue.setText(String.format( "%s %s", "\u20B9" ,tsao.getDueAmount()));
        drawChart(tsao);

    }

    private void drawChart(ThreeSixtyAgeing tsao)
    {
        // Five colors, one per ageing bucket, in the same order as the entries and labels below,
        // so bar i gets color i.
        int[] barColors =
                new int[] {
                ContextCompat.getColor(context, R.color.zerotothirty),
                ContextCompat.getColor(context, R.color.thirtytosixty),
                ContextCompat.getColor(context, R.color.sixtytoninety),
                ContextCompat.getColor(context, R.color.ninetytoonetwenty),
                ContextCompat.getColor(context, R.color.grtonetwenty)
        };

        final String[] XAXIS_LABELS =
                new String[] {
                        "0-30",
                    "31-60",
                        "61-90",
                        "91-120",
                        ">120"
                };
        List<BarEntry> values = new ArrayList<>();
        // Each bucket string is parsed with Float.parseFloat, which throws on null or non-numeric
        // text; bars sit at x positions 0 to 4, matching the label indices.
        values.add(new BarEntry(0f, Float.parseFloat(tsao.getThirtyDaysAmt())));
        values.add(new BarEntry(1f, Float.parseFloat(tsao.getSixtyDaysAmt())));
        values.add(new BarEntry(2f, Float.parseFloat(tsao.getNinetyDaysAmt())));
        values.add(new BarEntry(3f, Float.parseFloat(tsao.getOneTwentyDaysAmt())));
        values.add(new BarEntry(4f, Float.parseFloat(tsao.getAdditionalDaysAmt())));
        // Starts at zero, so it only drops below zero when some bucket is negative; for 100, -300,
        // 432, -198, 684 it ends at -300.
        float minVal = 0;
        for (int i = 0; i < values.size(); i ++) {
            float val = values.get(i).getY();
            if(minVal > val) {
                minVal = val;
            }
            Log.i("dbg", i + " -- " + val);
        }
        BarDataSet set1 = new BarDataSet(values, "OVERDUE");

        set1.setColors(barColors);
        // Values printed above the bars use two decimals, so 432 is drawn as 432.00.
        set1.setValueFormatter(new DefaultValueFormatter(2));

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.BLACK);
        // Granularity 1 keeps axis labels on whole positions, so the cast in the formatter maps
        // positions 0 to 4 onto the five label strings.
        xAxis.setGranularity(1f);
        xAxis.setDrawAxisLine(true);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return XAXIS_LABELS[(int) value];
            }
        });

        BarData data = new BarData(set1);
        data.setBarWidth(0.9f); // set custom bar width
        data.setValueTextColor(Color.BLACK);
        data.setValueTextSize(9f);
        data.setDrawValues(true);

        mChart.getLegend().setEnabled(false);

        mChart.getAxisLeft().setDrawLabels(false);
        mChart.getAxisLeft().setDrawGridLines(false);
        mChart.getAxisRight().setDrawGridLines(false);
        mChart.getXAxis().setDrawGridLines(false);
        mChart.getAxisRight().setDrawLabels(false);
        mChart.getDescription().setEnabled(false);
        mChart.getAxisRight().setEnabled(false);

        // draw a zero line when any bucket is negative
        if(minVal < 0) {
            YAxis leftAxis = mChart.getAxisLeft();
            // The limit line sits at y 0 with an empty label, so only the grey line is drawn,
            // giving negative bars a visible baseline on the left axis.
            LimitLine ll = new LimitLine(0f, "");
            ll.setLineWidth(1f);
            ll.setLineColor(Color.LTGRAY);
            ll.setTextSize(12f);
            leftAxis.addLimitLine(ll);
        }

        mChart.setData(data);
        // setFitBars pads the x range by half a bar width so the 0.9-wide bars at 0 and 4 are not
        // clipped; the 2000 ms Y animation then grows the bars from zero.
        mChart.setFitBars(true);
        mChart.animateY(2000);
        mChart.invalidate();

        // clear the highlight whenever a bar is selected
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, Highlight h) {
                mChart.highlightValues(null);
            }

            @Override
            public void onNothingSelected() {

            }
        });


    }

    private void loadThreeSixtyAgeingData()
    {
        commonUtils.showProgressDialog();
        // The dialog shown just before is dismissed first in each of the three callbacks, so it
        // does not stay up after a response, failure or error.
        ThreeSixtyAgeingServiceManager.getThreeSixtyAgeing(context, customerCode, new ServiceListener()
        {
            @Override
            public void onSuccess(Object obj)
            {
                commonUtils.dismissProgressDialog();
                if(obj != null) {
                    ThreeSixtyAgeingResponse response = (ThreeSixtyAgeingResponse) obj;
                    // Status "200" with a non-null first record shows content; "200" with an empty
                    // or null list, and "201", show the empty state; any other status or a null
                    // response shows the server error state.
                    if ("200".equalsIgnoreCase(response.getStatusCode())) {
                        showContentUI(UI_FLAGS.CONTENT);
                        ArrayList<ThreeSixtyAgeing> ageingArrayList = response.getData();
                        if(ageingArrayList != null && ageingArrayList.size() > 0 && ageingArrayList.get(0) != null) {
                            setData(ageingArrayList.get(0));
                        } else {
                            showContentUI(UI_FLAGS.EMPTY);
                        }
                    } else if ("201".equalsIgnoreCase(response.getStatusCode())) {
                        showContentUI(UI_FLAGS.EMPTY);
                    } else {
                        showContentUI(UI_FLAGS.SERVER_ERR);
                    }
                } else {
                    showContentUI(UI_FLAGS.SERVER_ERR);
                }
            }

            @Override
            public void onFailure(Object obj)
            {
                // Failure and error only dismiss the dialog and show a toast; the layout
                // visibility is left as it was.
                commonUtils.dismissProgressDialog();
                BaseActivity.shortToast(context, "Unable to connect to server.");
            }

            @Override
            public void onError()
            {
                commonUtils.dismissProgressDialog();
                BaseActivity.shortToast(context, "No Internet Connection.");
            }

        });
    }

    private void showContentUI(UI_FLAGS flags)
    {
        // Views are looked up again on every call, and the back button's click listener is
        // reassigned each time, replacing the previous one.
        View llv_content = findViewById(R.id.llv_content);
        View cl_no_data = findViewById(R.id.cl_no_data);
        View btn_1 = findViewById(R.id.btn_no_data_back);
        btn_1.setOnClickListener(view1 ->
        {
            finish();
        });

        if(flags == UI_FLAGS.CONTENT) {
            llv_content.setVisibility(View.VISIBLE);
            cl_no_data.setVisibility(View.GONE);
        } else if (flags == UI_FLAGS.SHIMMER) {
            // The shimmer state keeps the content visible and makes the no-data layout INVISIBLE
            // rather than GONE, so it still takes up its space.
            llv_content.setVisibility(View.VISIBLE);
            cl_no_data.setVisibility(View.INVISIBLE);
        } else {
            // Every other flag, EMPTY or SERVER_ERR here, hands the no-data layout to
            // UIUtils.updateErrorUI before showing it and hiding the content.
            UIUtils.updateErrorUI(cl_no_data, flags);
            llv_content.setVisibility(View.INVISIBLE);
            cl_no_data.setVisibility(View.VISIBLE);
        }
    }
}
