/*
 * Shows a sales target-versus-achieved screen with four quarter cards, each holding a donut chart,
 * for a sales office passed in the launching intent or picked from a branch dialog.
 * loadTargetQuarter sends the user name and office to TargetDetailServiceManager. On a successful
 * reply it stores the overall summary list in osl, and loadOverallSummary fills the cards and
 * charts in list order. Tapping a card or its chart uses the same osl index to open TargetDetails
 * for that quarter and financial year. Choosing a new branch resets salesOffice and reloads, so
 * salesOffice and osl are state shared by every handler.
 */
package com.tellazo.whatsup.redwhatsup.targetachievement.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.common.method.StringUtils;
import com.tellazo.whatsup.redwhatsup.targetachievement.helper.TargetDetailServiceManager;
import com.tellazo.whatsup.redwhatsup.targetachievement.model.OverAllSummary;
import com.tellazo.whatsup.redwhatsup.targetachievement.model.TargetData;
import com.tellazo.whatsup.redwhatsup.targetachievement.model.TargetDetailResponse;
import com.tellazo.whatsup.util.IntentLaunchManager;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.PreferenceUtils;
import com.tellazo.whatsup.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class TargetQuarters extends BaseActivity{

    /**
     * Helper used here only to show and dismiss the progress dialog on reloads after the first.
     */
    CommonUtils commonUtils;
    Context context;
    /**
     * Employee name from preferences, sent as the UserID request parameter.
     */
    String userName;
    /**
     * Office code sent to the service; the display value "All" is stored as an empty string.
     */
    String salesOffice;
    /**
     * Held in a field so the list's item click handler can dismiss the dialog that contains it.
     */
    private AlertDialog branchDialog;

    AppCompatTextView tvBusiness;
    AppCompatImageView ivBusiness;

    CardView cv1, cv2, cv3, cv4;
    PieChart pcQ1, pcQ2, pcQ3, pcQ4;

    /**
     * Quarter summaries from the last successful load; index 0 to 3 matches cards cv1 to cv4 and
     * the quarter index passed to openTargetDetails.
     */
    private ArrayList<OverAllSummary> osl;
    /**
     * True until the first load starts, so only that load shows the shimmer placeholder instead of
     * a progress dialog.
     */
    boolean firstLoad;
    int SHIMMER = 1, LOADER = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_target_quarters);
        context = this;
        commonUtils = new CommonUtils(context);
        // Preferences are loaded before getEmployeeName reads from them.
        PreferenceUtils.loadPreferences(context);
        firstLoad = true;
        // With no extras the office is empty, and setInitViews can still call equalsIgnoreCase on
        // it without a null check.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            salesOffice = bundle.getString("sales_office", "");
        } else {
            salesOffice = "";
        }
        userName = PreferenceUtils.getEmployeeName();
        toolbar("TARGET VS ACHIEVED");
        /* Initialise Views */
        setInitViews();
        /* Initialise Events */
        setInitEvents();
        loadTargetQuarter();
    }

    private void setInitViews() {
        ivBusiness = (AppCompatImageView) findViewById(R.id.iv_business);
        tvBusiness = (AppCompatTextView) findViewById(R.id.tv_business);
        // With a one-entry branch list there is nothing to switch to, so the branch text and icon
        // are disabled and cannot open the dialog.
        String[] branchList = getBranchList(1);
        if (branchList.length == 1) {
            tvBusiness.setEnabled(false);
            ivBusiness.setEnabled(false);
        } else {
            tvBusiness.setEnabled(true);
            ivBusiness.setEnabled(true);
        }
        // Each card includes the same layout, so the chart is found inside its own card by the
        // shared pc_quarter id.
        cv1 = (CardView) findViewById(R.id.pc_q1);
        pcQ1 = (PieChart) cv1.findViewById(R.id.pc_quarter);
        cv2 = (CardView) findViewById(R.id.pc_q2);
        pcQ2 = (PieChart) cv2.findViewById(R.id.pc_quarter);
        cv3 = (CardView) findViewById(R.id.pc_q3);
        pcQ3 = (PieChart) cv3.findViewById(R.id.pc_quarter);
        cv4 = (CardView) findViewById(R.id.pc_q4);
        pcQ4 = (PieChart) cv4.findViewById(R.id.pc_quarter);
        // The label shows the raw value, for example "All", while the next step blanks salesOffice
        // for the request.
        tvBusiness.setText(salesOffice);
        if (salesOffice.equalsIgnoreCase("All")) {
            salesOffice = "";
        }
        ivBusiness.setOnClickListener(v -> openBranchChangeDialog(4,-1));
        tvBusiness.setOnClickListener(v -> openBranchChangeDialog(4,-1));
    }

    private void setInitEvents() {
        // Card taps pass the quarter index as it stands when the data is loaded; openTargetDetails
        // ignores indexes beyond the loaded list.
        cv1.setOnClickListener(v -> openTargetDetails(salesOffice, 0));
        cv2.setOnClickListener(v -> openTargetDetails(salesOffice, 1));
        cv3.setOnClickListener(v -> openTargetDetails(salesOffice, 2));
        cv4.setOnClickListener(v -> openTargetDetails(salesOffice, 3));
        // A chart consumes its own touches, so it needs a listener of its own to open the same
        // quarter as its card.
        pcQ1.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                openTargetDetails(salesOffice, 0);
                // Clears the slice highlight so the chart does not stay marked after the details
                // screen opens.
                pcQ1.highlightValues(null);
            }

            @Override
            public void onNothingSelected() {
                // Tapping the selected slice again, or empty chart area, deselects it; that also
                // opens details, so any tap on the chart navigates.
                openTargetDetails(salesOffice, 0);
            }
        });

        pcQ2.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                openTargetDetails(salesOffice, 1);
                pcQ2.highlightValues(null);
            }

            @Override
            public void onNothingSelected() {
                openTargetDetails(salesOffice, 1);
            }
        });

        pcQ3.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                openTargetDetails(salesOffice, 2);
                pcQ3.highlightValues(null);
            }

            @Override
            public void onNothingSelected() {
                openTargetDetails(salesOffice, 2);
            }
        });

        pcQ4.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                openTargetDetails(salesOffice, 3);
                pcQ4.highlightValues(null);
            }

            @Override
            public void onNothingSelected() {
                openTargetDetails(salesOffice, 3);
            }
        });
    }

    /* Branch change opener */
    private void openBranchChangeDialog(int flag, int soPos) {
        // getBranchList is called with 0 here and with 1 in setInitViews.
        String[] branchList = getBranchList(0);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view_dialog = LayoutInflater.from(context).inflate(R.layout.dialog_branch_selection, null, false);
        ListView lvBranch = (ListView) view_dialog.findViewById(R.id.lv_branch);
        lvBranch.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, branchList));
        lvBranch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Converts the tapped list entry to the office code that is sent to the service or
                // to the details screen.
                String selected_branch = StringUtils.getBranchCode(branchList[pos]);
                branchDialog.dismiss();
                // Flag 4 switches the screen's branch and reloads all quarters; any other flag
                // opens details for the chosen branch at quarter index soPos without changing the
                // screen.
                if (flag == 4) {
                    salesOffice = selected_branch;
                    tvBusiness.setText(salesOffice);
                    // Same "All" rule as in setInitViews: the label keeps "All" and the request
                    // gets an empty office.
                    if (salesOffice.equalsIgnoreCase("All")) {
                        salesOffice = "";
                    }
                    loadTargetQuarter();
                } else {
                    openTargetDetails(selected_branch, soPos);
                }
            }
        });
        builder.setView(view_dialog);
        // A new dialog is built on every call and replaces the stored reference.
        branchDialog = builder.create();
        if (!branchDialog.isShowing()) {
            branchDialog.show();
        }
    }

    /* Open target details */
    private void openTargetDetails(String sales_office, int pos) {
        // Guards taps on cards whose quarter was not returned; for example, with two summaries
        // loaded, taps on cards 3 and 4 (index 2 and 3) do nothing.
        if (pos >= osl.size()) {
            return;
        }
        Bundle msgBundle = new Bundle();
        msgBundle.putString("sales_office", sales_office);
        msgBundle.putString("quarter", osl.get(pos).getQuarter());
        msgBundle.putString("financial_year", osl.get(pos).getFinancialYear());
        // Quarter and financial year come from the same summary that filled the tapped card, so
        // the details match what the card shows.
        IntentLaunchManager.routeToActivityBundleStack(context, TargetDetails.class, msgBundle);
    }

    private void loadTargetQuarter() {
        // The first call shows the shimmer layout; later calls come from branch changes and use a
        // blocking progress dialog over the existing content.
        if (firstLoad) {
            showContentUI(UI_FLAGS.SHIMMER);
            firstLoad = false;
        } else {
            commonUtils.showProgressDialog();
        }
        HashMap<String, String> paramsSrv = new HashMap<>();
        paramsSrv.put("UserID", userName);
        paramsSrv.put("SalesOffice", salesOffice);
        // Quarter, year and paging are sent empty, so the service chooses which quarters are
        // summarised.
        paramsSrv.put("Quarter", "");
        paramsSrv.put("FYear", "");
        paramsSrv.put("PageSize", "");
        paramsSrv.put("PageNo", "");
        //Service Call
        TargetDetailServiceManager.getTargetDetails(context, paramsSrv, new ServiceListener() {
            @Override
            public void onSuccess(Object result) {
                // Dismissed on every outcome, including the first load where only the shimmer was
                // shown.
                commonUtils.dismissProgressDialog();
                if (result != null) {
                    TargetDetailResponse targetResponse = (TargetDetailResponse) result;
                    String strStatusCode = targetResponse.getStatusCode();
                    // A "200" reply with a non-empty summary list shows the cards; "200" with no
                    // list or an empty one, and "201", show the empty state; any other code or a
                    // null result shows the error state.
                    if ("200".equals(strStatusCode)) {
                        TargetData td = targetResponse.getTargetData();
                        // osl is replaced even when the reply holds no summaries, so later taps
                        // use the new list instead of the previous branch's data.
                        osl = td != null ? td.getOverallSummaryList() : null;
                        if (td != null && td.getOverallSummaryList() != null && td.getOverallSummaryList().size() > 0) {
                            showContentUI(UI_FLAGS.CONTENT);
                            loadOverallSummary();
                        } else {
                            showContentUI(UI_FLAGS.EMPTY);
                        }
                    } else if ("201".equals(strStatusCode)) {
                        showContentUI(UI_FLAGS.EMPTY);
                    } else {
                        showContentUI(UI_FLAGS.INTERNET_ERR);
                    }
                } else {
                    showContentUI(UI_FLAGS.INTERNET_ERR);
                }
            }

            @Override
            public void onFailure(Object result) {
                commonUtils.dismissProgressDialog();
                showContentUI(UI_FLAGS.INTERNET_ERR);
            }

            @Override
            public void onError() {
                commonUtils.dismissProgressDialog();
                showContentUI(UI_FLAGS.INTERNET_ERR);
            }

        });
    }

    /**
     * List positions 0 to 3 fill cards 1 to 4 in order; a card whose position is missing keeps the
     * values it already showed.
     */
    private void loadOverallSummary() {
        for (int i = 0; i < osl.size(); i++) {
            OverAllSummary oas = osl.get(i);
            PieChart pc = null;
            switch (i) {
                case 0:
                    // The title joins the formatted quarter and year, e.g. "Q2" with year X gives
                    // "Quarter 2 (FY X )"; amounts are shown as returned, after a currency sign.
                    pc = pcQ1;
                    ((AppCompatTextView) cv1.findViewById(R.id.tv_title)).setText(getFormattedQtr(oas.getQuarter()) + "(FY "
                            + oas.getFinancialYear() + " )");
                    ((AppCompatTextView) cv1.findViewById(R.id.tv_sales_achievement)).setText("₹ " + oas.getAchieved());
                    ((AppCompatTextView) cv1.findViewById(R.id.tv_sales_target)).setText("₹ " + oas.getTarget());
                    break;
                case 1:
                    pc = pcQ2;
                    ((AppCompatTextView) cv2.findViewById(R.id.tv_title)).setText(getFormattedQtr(oas.getQuarter()) + "(FY "
                            + oas.getFinancialYear() + " )");
                    ((AppCompatTextView) cv2.findViewById(R.id.tv_sales_achievement)).setText("₹ " + oas.getAchieved());
                    ((AppCompatTextView) cv2.findViewById(R.id.tv_sales_target)).setText("₹ " + oas.getTarget());
                    break;
                case 2:
                    pc = pcQ3;
                    ((AppCompatTextView) cv3.findViewById(R.id.tv_title)).setText(getFormattedQtr(oas.getQuarter()) + "(FY "
                            + oas.getFinancialYear() + " )");
                    ((AppCompatTextView) cv3.findViewById(R.id.tv_sales_achievement)).setText("₹ " + oas.getAchieved());
                    ((AppCompatTextView) cv3.findViewById(R.id.tv_sales_target)).setText("₹ " + oas.getTarget());
                    break;
                case 3:
                    pc = pcQ4;
                    ((AppCompatTextView) cv4.findViewById(R.id.tv_title)).setText(getFormattedQtr(oas.getQuarter()) + "(FY "
                            + oas.getFinancialYear() + " )");
                    ((AppCompatTextView) cv4.findViewById(R.id.tv_sales_achievement)).setText("₹ " + oas.getAchieved());
                    ((AppCompatTextView) cv4.findViewById(R.id.tv_sales_target)).setText("₹ " + oas.getTarget());
                    break;
            }
            // The center text uses the percentage string from the service, while the slice sizes
            // come from the float amounts.
            drawPieChart(pc, oas.getAchievedAsFloat(), oas.getTargetAsFloat(), oas.getAchievedPercent());
        }
    }

    /**
     * Only "Q1" to "Q4" are mapped; any other code gives an empty prefix, so the title starts at
     * "(FY".
     */
    private String getFormattedQtr(String quarter) {
        switch (quarter) {
            case "Q1":
                return "Quarter 1 ";
            case "Q2":
                return "Quarter 2 ";
            case "Q3":
                return "Quarter 3 ";
            case "Q4":
                return "Quarter 4 ";
            default:
                return "";
        }
    }

    /**
     * Draws a donut of two slices, achieved then target, colored in that order by the color list
     * below.
     */
    private void drawPieChart(PieChart pc, float achieved, float target, String achvPercent) {
        pc.getDescription().setEnabled(false);
        pc.getLegend().setEnabled(false);
        // Adds padding on the left, top, right and bottom, with the largest gap at the top.
        pc.setExtraOffsets(5, 10, 5, 5);
        pc.setDragDecelerationFrictionCoef(0.95f);
        pc.setDrawHoleEnabled(true);
        // The hole takes 70 percent of the radius, leaving a thin ring around the centered
        // percentage text.
        pc.setHoleRadius(70f);
        pc.setTransparentCircleRadius(75f);
        pc.setTransparentCircleAlpha(150);

        Typeface tf_pn_bold = ResourcesCompat.getFont(this, R.font.pn_bold);
        pc.setCenterTextTypeface(tf_pn_bold);
        pc.setCenterText(achvPercent + "%");
        pc.setEntryLabelColor(Color.WHITE);
        pc.setEntryLabelTypeface(tf_pn_bold);
        pc.setEntryLabelTextSize(10f);
        // Labels and values are hidden, so the colors and center text carry all the information.
        pc.setDrawEntryLabels(false);
        ArrayList<PieEntry> pe = new ArrayList<>();
        pe.add(new PieEntry(achieved, "Achievement"));
        // The second slice is the full target, not the remainder, so slice shares compare achieved
        // with target: achieved 30 and target 100 gives slices of 30/130, about 23 percent, while
        // the center can read "30%".
        pe.add(new PieEntry(target, "Target"));
        PieDataSet pieDataSet = new PieDataSet(pe, "Achievement Percentage");
        pieDataSet.setDrawValues(false);
        PieData pieData = new PieData(pieDataSet);
        // Colors are set on the data set after it is attached; they are still applied because the
        // animation below redraws the chart.
        pc.setData(pieData);
        ArrayList<Integer> cl = new ArrayList<>();
        cl.add(ContextCompat.getColor(context, R.color.target_acheviement));
        cl.add(ContextCompat.getColor(context, R.color.target_sales));
        pieDataSet.setColors(cl);
        // Animating both axes for 2000 ms sweeps the slices in, and setRotationAngle turns the
        // chart 10 degrees back from the library's start angle.
        pc.animateXY(2000, 2000);
        pc.setRotationAngle(-10);
    }

    /* Show Content UI */
    private void showContentUI(UI_FLAGS flags) {
        View no_data = findViewById(R.id.cl_no_data);
        View content = findViewById(R.id.sv_content);
        View shimmer = findViewById(R.id.sfl_target_shimmer);
        View btnBack = findViewById(R.id.btn_no_data_back);
        // The back button on the no-data view closes the screen; the listener is reset on every
        // state change.
        btnBack.setOnClickListener(v -> finish());
        if (flags == UI_FLAGS.CONTENT) {
            content.setVisibility(View.VISIBLE);
            shimmer.setVisibility(View.INVISIBLE);
            no_data.setVisibility(View.INVISIBLE);
        } else if (flags == UI_FLAGS.SHIMMER) {
            content.setVisibility(View.INVISIBLE);
            shimmer.setVisibility(View.VISIBLE);
            no_data.setVisibility(View.INVISIBLE);
        } else if (flags == UI_FLAGS.EMPTY || flags == UI_FLAGS.INTERNET_ERR) {
            // Empty and error states share this message, and the flag is passed to UIUtils along
            // with it.
            String errorMessage = "There is no data for this branch.\n Please try another.";
            UIUtils.updateErrorUI(no_data, flags,
                    "No Data Available", errorMessage, false);
            content.setVisibility(View.INVISIBLE);
            shimmer.setVisibility(View.INVISIBLE);
            no_data.setVisibility(View.VISIBLE);
        }
    }
}
