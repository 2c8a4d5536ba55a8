/*
 * Displays energy totals in kWh for one of two periods, chosen from a two-entry dialog, as a pie
 * chart, four category labels and a bar list drawn against a five-label scale. initUIAndListener
 * sets up the list, the pull-to-refresh layout and two throttled click handlers, then asks the
 * presenter for data. The first load, a dialog choice and a pull refresh each call getData with
 * the shared status flag. The presenter replies through showError or showSuccess; showSuccess
 * parses the JSON with Gson, fills the chart and labels in initUidate, then rescales the bars in
 * initUiProgresssbar. showPieChart reads status again, so status must hold the period of the
 * request being answered.
 */
package com.almevel.klt.feature.hwlighting.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseFragment;
import com.almevel.klt.feature.hwlighting.StatisticsContract;
import com.almevel.klt.feature.hwlighting.bean.PowerStartBean;
import com.almevel.klt.feature.hwlighting.presenter.StatisticsPresenter;
import com.almevel.klt.feature.hwlighting.viewholder.PowerLineItemAdapter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.widget.MultiSelectDialog;
import com.almevel.klt.widget.SuperSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PowerStatsFragment extends BaseFragment<StatisticsPresenter> implements StatisticsContract.IView {

    @Bind(R.id.title_starts_tv_id)
    TextView titleStartsTvId;
    @Bind(R.id.select_statrs_tv_id)
    TextView selectStatrsTvId;
    @Bind(R.id.title_start_rl_id)
    RelativeLayout titleStartRlId;
    @Bind(R.id.piechart)
    PieChart piechart;
    @Bind(R.id.fengdianliang_tv_id)
    TextView fengdianliangTvId;
    @Bind(R.id.gudianliang_tv_id)
    TextView gudianliangTvId;
    @Bind(R.id.pingdianliang_tv_id)
    TextView pingdianliangTvId;
    @Bind(R.id.item_list_ry_id)
    RecyclerView itemListRyId;
    @Bind(R.id.ibtn_back)
    ImageButton ibtnBack;
    @Bind(R.id.tv_edit)
    ImageView tvEdit;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.layout_title_bar)
    FrameLayout layoutTitleBar;
    @Bind(R.id.layout_arc_actionbar)
    RelativeLayout layoutArcActionbar;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.ll_low)
    LinearLayout llLow;
    @Bind(R.id.ll_flat)
    LinearLayout llFlat;
    @Bind(R.id.end_select_statrs_tv_id)
    TextView endSelectStatrsTvId;
    @Bind(R.id.end_start_rl_id)
    RelativeLayout endStartRlId;
    @Bind(R.id.super_refresh_ly_id)
    SuperSwipeRefreshLayout superRefreshLyId;
    @Bind(R.id.end2_select_statrs_tv_id)
    TextView end2SelectStatrsTvId;
    @Bind(R.id.g1)
    Guideline g1;
    @Bind(R.id.g2)
    Guideline g2;
    @Bind(R.id.one_tv_id)
    TextView oneTvId;
    @Bind(R.id.two_tv_id)
    TextView twoTvId;
    @Bind(R.id.three_tv_id)
    TextView threeTvId;
    @Bind(R.id.four_tv_id)
    TextView fourTvId;
    @Bind(R.id.five_tv_id)
    TextView fiveTvId;
    @Bind(R.id.ll_feng)
    LinearLayout llFeng;
    @Bind(R.id.jiandianliang_tv_id)
    TextView jiandianliangTvId;
    /**
     * A new dialog is built on each click of the period selector, and its item callback dismisses
     * this instance.
     */
    private MultiSelectDialog dialog;
    /**
     * Dialog entries. Index 0 sets status to false and index 1 sets it to true, and the chosen
     * entry's text is copied into selectStatrsTvId.
     */
    private String[] strings = new String[]{"今日", "本月"};

    /**
     * false selects the first period and true the second. Every getData call reads it, and
     * showPieChart uses it to choose the center-text prefix.
     */
    private boolean status = false;
    private Gson mGson;
    private PowerLineItemAdapter powerLineItemAdapter;
    /**
     * Handed to the adapter when it is created; later responses reach the adapter through
     * refreshDate, not through this field.
     */
    private ArrayList<PowerStartBean.DataBean.ListBean> mDateList = new ArrayList<>();
    /**
     * Rebuilt on every chart update and kept only as the object most recently passed to
     * setCenterText.
     */
    private SpannableString spannableString;
    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceStat) {
        // Passes false for attachToRoot so the view comes back unattached and the fragment
        // framework adds it to container.
        return inflater.inflate(R.layout.power_statrs_fragment_layout, container, false);
    }

    @Nullable
    @Override
    protected StatisticsPresenter createPresenter() {
        return new StatisticsPresenter(getActivity());
    }

    @Override
    public void initUIAndListener(View rootView) {
        tvTitle.setText("能耗统计");
        // The list and refresh layout are set up before the first request, so a response finds
        // powerLineItemAdapter and superRefreshLyId ready to use.
        initRecyclerview();
        initRefreshLayout();
        showProgressDialog();
        // The first load uses the initial status of false, which is the first dialog entry.
        getPresenter().getData(status);
        mGson = new Gson();
        // throttleFirst lets the first click through and drops further clicks for one second, so a
        // quick double tap opens only one dialog.
        bindSubscription(RxView.clicks(selectStatrsTvId).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            dialog = new MultiSelectDialog(getActivity(), "类型选择", strings, (adapterView, view, position, l) -> {
                selectStatrsTvId.setText(strings[position]);
                if (position == 0) {
                    status = false;
                } else {
                    status = true;
                }
                // status is updated and the end labels are switched before getData is called, so
                // the new request and its later chart center text both use the chosen period.
                showProgressDialog();
                initUiview(status);
                getPresenter().getData(status);
                dialog.dismiss();
            }, 2);
            dialog.show();
        }));
        // Back also passes through a one-second throttle, then closes the hosting activity.
        bindSubscription(RxView.clicks(ibtnBack).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            getActivity().finish();
        }));
    }

    /**
     * Shows end2SelectStatrsTvId when status is true and endSelectStatrsTvId when it is false,
     * hiding the other one. It runs only after a dialog choice, so the layout decides which label
     * shows at first.
     */
    private void initUiview(boolean status) {
        if (status) {
            end2SelectStatrsTvId.setVisibility(View.VISIBLE);
            endSelectStatrsTvId.setVisibility(View.GONE);
        } else {
            endSelectStatrsTvId.setVisibility(View.VISIBLE);
            end2SelectStatrsTvId.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a vertical list whose size is fixed by its parent and which does not handle nested
     * scrolling itself. It creates powerLineItemAdapter, which every later refreshDate and
     * refreshMax call needs.
     */
    private void initRecyclerview() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        itemListRyId.setLayoutManager(manager);
        itemListRyId.setHasFixedSize(true);
        itemListRyId.setNestedScrollingEnabled(false);
        powerLineItemAdapter = new PowerLineItemAdapter(getActivity(), mDateList);
        itemListRyId.setAdapter(powerLineItemAdapter);
    }

    @Override
    public void handlerIntent(Bundle bundle) {

    }

    /**
     * Builds four slices, in argument order, coloured with color_jian, color_feng, color_gu and
     * color_ping. Each string is parsed with Float.valueOf, so a null argument throws
     * NullPointerException and a non-numeric one throws NumberFormatException.
     */
    private PieData getPieData(String one, String two, String three, String four) {
        ArrayList<PieEntry> yValues = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        // The chart is set to percent values, so each slice shows its share of the sum.
        // Multiplying every value by 100 leaves those shares unchanged: for 1, 2, 3 and 4, the
        // slices are still 10%, 20%, 30% and 40%.
        yValues.add(new PieEntry(Float.valueOf(one) * 100));
        colors.add(getResources().getColor(R.color.color_jian));
        yValues.add(new PieEntry(Float.valueOf(two) * 100));
        colors.add(getResources().getColor(R.color.color_feng));
        yValues.add(new PieEntry(Float.valueOf(three) * 100));
        colors.add(getResources().getColor(R.color.color_gu));
        yValues.add(new PieEntry(Float.valueOf(four) * 100));
        colors.add(getResources().getColor(R.color.color_ping));
        PieDataSet pieDataSet = new PieDataSet(yValues, "Election Results");
        pieDataSet.setSliceSpace(3f);
        pieDataSet.setSelectionShift(4f);
        pieDataSet.setColors(colors);
        PieData data = new PieData(pieDataSet);
        pieDataSet.setValueFormatter(new PercentFormatter());
        // A value text size of 0 hides the labels on the slices, even though a PercentFormatter is
        // set.
        data.setValueTextSize(0f);
        data.setValueTextColor(getResources().getColor(R.color.white));
        return data;
    }

    /**
     * Configures a donut chart with no description, no legend and no tap highlighting, sets its
     * center text to a period label followed by allPower and kWh, and animates it in.
     */
    private void showPieChart(PieChart pieChart, PieData pieData, String allPower) {
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        if (status){
            spannableString = new SpannableString("本月总用能"+allPower+"kWh");
            // Characters 0 to 5 are the five-character period prefix, drawn at 1.35 times the
            // normal size. The prefix is chosen by status, so the center text always follows the
            // flag as it is when this method runs.
            spannableString.setSpan(new RelativeSizeSpan(1.35f), 0,5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            pieChart.setCenterText(spannableString);
        }else {
            spannableString = new SpannableString("今日总用能"+allPower+"kWh");
            spannableString.setSpan(new RelativeSizeSpan(1.35f), 0,5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            pieChart.setCenterText(spannableString);
        }
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(255);
        pieChart.setHoleRadius(60f);
        pieChart.setTransparentCircleRadius(70f);
        pieChart.setDrawCenterText(true);
        pieChart.setRotationAngle(0);
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(false);
        pieChart.getLegend().setEnabled(false);
        // The animation is started for 1400 ms before setData attaches the slices.
        pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        pieChart.setData(pieData);
    }


    @Override
    public void showError(String errorMsg) {
        hideProgressDialog();
        // The progress dialog and the refresh spinner are stopped on both the error path and the
        // success path, so neither keeps showing after a reply.
        superRefreshLyId.setRefreshing(false);
        ToastUtils.showShort(getActivity(), errorMsg);
    }

    @Override
    public void showSuccess(String json) {
        hideProgressDialog();
        superRefreshLyId.setRefreshing(false);
        // An empty reply ends here after the spinners have stopped, and leaves the chart, labels
        // and list showing the previous data.
        if (!ObjUtil.isNotEmpty(json) || !StringUtil.isNotEmpty(json)) {
            return;
        }
        PowerStartBean powerStartBean = mGson.fromJson(json, PowerStartBean.class);
        initUidate(powerStartBean);
        if (ObjUtil.isNotEmpty(powerStartBean.getData())){
            // Requiring at least one item keeps Collections.max in initUiProgresssbar from
            // throwing on an empty list.
            if (powerStartBean.getData().getList().size()>0){
                initUiProgresssbar( powerStartBean.getData().getList() );
            }
        }
    }

    // Picks the axis labels and bar scale from the largest total in the list
    private void initUiProgresssbar(List<PowerStartBean.DataBean.ListBean> listBeen) {
        // Each total is turned into its string form and then into a Double, so a total whose text
        // is not numeric throws NumberFormatException.
        List<Double>values = new ArrayList<>();
        for (PowerStartBean.DataBean.ListBean powerStartBean :listBeen ){
           values.add(Double.valueOf( powerStartBean.getTotalPower().toString()));
        }
        // The (400, 2000] branch sets no max of its own and relies on this default of 2000.
        float max = 2000f;
        // The largest total picks the scale. For example, 2500 falls in (2000, 4000], so the
        // labels read 0, 1000, 2000, 3000 and 4000 and max becomes 4000; 35 falls in [0, 40], so
        // the labels read 0 to 40 and max becomes 40.
        if (Collections.max(values) > 4000f){
            oneTvId.setText("0");
            twoTvId.setText("2000");
            threeTvId.setText("4000");
            fourTvId.setText("6000");
            fiveTvId.setText("8000");
            max = 8000f;
        }else if (Collections.max(values) > 2000f &&Collections.max(values) <=4000f){
            oneTvId.setText("0");
            twoTvId.setText("1000");
            threeTvId.setText("2000");
            fourTvId.setText("3000");
            fiveTvId.setText("4000");
            max= 4000f;
        }else if (Collections.max(values) > 400f &&Collections.max(values) <=2000f){
            oneTvId.setText("0");
            twoTvId.setText("500");
            threeTvId.setText("1000");
            fourTvId.setText("1500");
            fiveTvId.setText("2000");
        }else if (Collections.max(values)>40f &&Collections.max(values) <=400f ){
            oneTvId.setText("0");
            twoTvId.setText("100");
            threeTvId.setText("200");
            fourTvId.setText("300");
            fiveTvId.setText("400");
            max = 400f;
        }else if (Collections.max(values)>=0 &&Collections.max(values) <=40f ){
            oneTvId.setText("0");
            twoTvId.setText("10");
            threeTvId.setText("20");
            fourTvId.setText("30");
            fiveTvId.setText("40");
            max = 40f;
        }
        // The adapter receives the top of the scale, so the bars share the same range as the five
        // labels.
        powerLineItemAdapter.refreshMax(max);
    }


    /**
     * Does nothing when the bean or its data is empty. Otherwise it passes the sharp, peak, grain
     * and flat totals to the chart in that order, with the overall total as the center figure,
     * then replaces the list and fills the four category labels.
     */
    private void initUidate(PowerStartBean powerStartBean) {
        if (ObjUtil.isNotEmpty(powerStartBean) && ObjUtil.isNotEmpty(powerStartBean.getData())) {
            showPieChart(piechart, getPieData(powerStartBean.getData().getSharpAllPower(), powerStartBean.getData().getPeakAllPower(), powerStartBean.getData().getGrainAllPower(), powerStartBean.getData().getFlatAllPower()),powerStartBean.getData().getTotalPower());
            // The list is cast to ArrayList because refreshDate takes that type.
            powerLineItemAdapter.refreshDate((ArrayList<PowerStartBean.DataBean.ListBean>) powerStartBean.getData().getList());
            jiandianliangTvId.setText(powerStartBean.getData().getSharpAllPower());
            fengdianliangTvId.setText(powerStartBean.getData().getPeakAllPower());
            gudianliangTvId.setText(powerStartBean.getData().getGrainAllPower());
            pingdianliangTvId.setText(powerStartBean.getData().getFlatAllPower());
        }
    }

    public void initRefreshLayout() {
        // A pull must travel 400 before a refresh starts, and load-more is turned off, so only
        // onRefresh is used from this listener.
        superRefreshLyId.setDistanceToTriggerSync(400);
        superRefreshLyId.setLoadMore(false);
        superRefreshLyId.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh repeats the request for whichever period status currently holds.
                showProgressDialog();
                getPresenter().getData(status);
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });
    }
}
