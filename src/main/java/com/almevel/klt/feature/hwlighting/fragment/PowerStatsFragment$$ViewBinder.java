/*
 * Connects each view field of a PowerStatsFragment to its widget in a view hierarchy, and later
 * releases those references. bind looks up every id in source through the finder, casts the found
 * view to the field's declared type and stores it on target, and unbind sets the same fields back
 * to null. bind has to run once the layout holding these ids exists and before the fragment reads
 * any of the fields. unbind clears exactly the fields bind sets, so both lists must change
 * together when a widget is added or removed.
 */
package com.almevel.klt.feature.hwlighting.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;

/**
 * Generic over T so that subclasses of PowerStatsFragment can use it too; the fields it writes
 * have no access modifier in the fragment, which is why this class has to live in the same
 * package.
 */
public class PowerStatsFragment$$ViewBinder<T extends PowerStatsFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Every pair of statements follows one pattern. findRequiredView fails with an error naming
     * the quoted field when the id is absent from source, and castView fails in the same way when
     * the view is not of the field's type. A layout change that drops or retypes one of these
     * widgets therefore stops binding at that field instead of leaving it null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description is used only in the error message, so it should keep matching the
        // field it names.
        view = finder.findRequiredView(source, R.id.title_starts_tv_id, "field 'titleStartsTvId'");
        target.titleStartsTvId = finder.castView(view, R.id.title_starts_tv_id, "field 'titleStartsTvId'");
        view = finder.findRequiredView(source, R.id.select_statrs_tv_id, "field 'selectStatrsTvId'");
        target.selectStatrsTvId = finder.castView(view, R.id.select_statrs_tv_id, "field 'selectStatrsTvId'");
        view = finder.findRequiredView(source, R.id.title_start_rl_id, "field 'titleStartRlId'");
        target.titleStartRlId = finder.castView(view, R.id.title_start_rl_id, "field 'titleStartRlId'");
        // Cast to PieChart, the type the fragment declares, so the widget with this id must be
        // that chart class.
        view = finder.findRequiredView(source, R.id.piechart, "field 'piechart'");
        target.piechart = finder.castView(view, R.id.piechart, "field 'piechart'");
        view = finder.findRequiredView(source, R.id.fengdianliang_tv_id, "field 'fengdianliangTvId'");
        target.fengdianliangTvId = finder.castView(view, R.id.fengdianliang_tv_id, "field 'fengdianliangTvId'");
        view = finder.findRequiredView(source, R.id.gudianliang_tv_id, "field 'gudianliangTvId'");
        target.gudianliangTvId = finder.castView(view, R.id.gudianliang_tv_id, "field 'gudianliangTvId'");
        view = finder.findRequiredView(source, R.id.pingdianliang_tv_id, "field 'pingdianliangTvId'");
        target.pingdianliangTvId = finder.castView(view, R.id.pingdianliang_tv_id, "field 'pingdianliangTvId'");
        // The fragment's initRecyclerview gives this RecyclerView its layout manager and adapter,
        // so this binding has to be complete before that runs.
        view = finder.findRequiredView(source, R.id.item_list_ry_id, "field 'itemListRyId'");
        target.itemListRyId = finder.castView(view, R.id.item_list_ry_id, "field 'itemListRyId'");
        view = finder.findRequiredView(source, R.id.ibtn_back, "field 'ibtnBack'");
        target.ibtnBack = finder.castView(view, R.id.ibtn_back, "field 'ibtnBack'");
        view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit'");
        target.tvEdit = finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.layout_title_bar, "field 'layoutTitleBar'");
        target.layoutTitleBar = finder.castView(view, R.id.layout_title_bar, "field 'layoutTitleBar'");
        view = finder.findRequiredView(source, R.id.layout_arc_actionbar, "field 'layoutArcActionbar'");
        target.layoutArcActionbar = finder.castView(view, R.id.layout_arc_actionbar, "field 'layoutArcActionbar'");
        view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
        target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
        view = finder.findRequiredView(source, R.id.ll_low, "field 'llLow'");
        target.llLow = finder.castView(view, R.id.ll_low, "field 'llLow'");
        view = finder.findRequiredView(source, R.id.ll_flat, "field 'llFlat'");
        target.llFlat = finder.castView(view, R.id.ll_flat, "field 'llFlat'");
        view = finder.findRequiredView(source, R.id.end_select_statrs_tv_id, "field 'endSelectStatrsTvId'");
        target.endSelectStatrsTvId = finder.castView(view, R.id.end_select_statrs_tv_id, "field 'endSelectStatrsTvId'");
        view = finder.findRequiredView(source, R.id.end_start_rl_id, "field 'endStartRlId'");
        target.endStartRlId = finder.castView(view, R.id.end_start_rl_id, "field 'endStartRlId'");
        // Cast to SuperSwipeRefreshLayout, whose pull listener the fragment installs in
        // initRefreshLayout after binding.
        view = finder.findRequiredView(source, R.id.super_refresh_ly_id, "field 'superRefreshLyId'");
        target.superRefreshLyId = finder.castView(view, R.id.super_refresh_ly_id, "field 'superRefreshLyId'");
        view = finder.findRequiredView(source, R.id.end2_select_statrs_tv_id, "field 'end2SelectStatrsTvId'");
        target.end2SelectStatrsTvId = finder.castView(view, R.id.end2_select_statrs_tv_id, "field 'end2SelectStatrsTvId'");
        view = finder.findRequiredView(source, R.id.g1, "field 'g1'");
        target.g1 = finder.castView(view, R.id.g1, "field 'g1'");
        view = finder.findRequiredView(source, R.id.g2, "field 'g2'");
        target.g2 = finder.castView(view, R.id.g2, "field 'g2'");
        view = finder.findRequiredView(source, R.id.one_tv_id, "field 'oneTvId'");
        target.oneTvId = finder.castView(view, R.id.one_tv_id, "field 'oneTvId'");
        view = finder.findRequiredView(source, R.id.two_tv_id, "field 'twoTvId'");
        target.twoTvId = finder.castView(view, R.id.two_tv_id, "field 'twoTvId'");
        view = finder.findRequiredView(source, R.id.three_tv_id, "field 'threeTvId'");
        target.threeTvId = finder.castView(view, R.id.three_tv_id, "field 'threeTvId'");
        view = finder.findRequiredView(source, R.id.four_tv_id, "field 'fourTvId'");
        target.fourTvId = finder.castView(view, R.id.four_tv_id, "field 'fourTvId'");
        view = finder.findRequiredView(source, R.id.five_tv_id, "field 'fiveTvId'");
        target.fiveTvId = finder.castView(view, R.id.five_tv_id, "field 'fiveTvId'");
        view = finder.findRequiredView(source, R.id.ll_feng, "field 'llFeng'");
        target.llFeng = finder.castView(view, R.id.ll_feng, "field 'llFeng'");
        // Last binding; a new field added here also needs a matching null assignment in unbind.
        view = finder.findRequiredView(source, R.id.jiandianliang_tv_id, "field 'jiandianliangTvId'");
        target.jiandianliangTvId = finder.castView(view, R.id.jiandianliang_tv_id, "field 'jiandianliangTvId'");
    }

    /**
     * Drops every reference that bind stored, so the fragment no longer holds its views; any of
     * these fields read after this call is null.
     */
    @Override
    public void unbind(T target) {
        target.titleStartsTvId = null;
        target.selectStatrsTvId = null;
        target.titleStartRlId = null;
        target.piechart = null;
        target.fengdianliangTvId = null;
        target.gudianliangTvId = null;
        target.pingdianliangTvId = null;
        target.itemListRyId = null;
        target.ibtnBack = null;
        target.tvEdit = null;
        target.tvTitle = null;
        target.layoutTitleBar = null;
        target.layoutArcActionbar = null;
        target.llTop = null;
        target.llLow = null;
        target.llFlat = null;
        target.endSelectStatrsTvId = null;
        target.endStartRlId = null;
        target.superRefreshLyId = null;
        target.end2SelectStatrsTvId = null;
        target.g1 = null;
        target.g2 = null;
        target.oneTvId = null;
        target.twoTvId = null;
        target.threeTvId = null;
        target.fourTvId = null;
        target.fiveTvId = null;
        target.llFeng = null;
        target.jiandianliangTvId = null;
    }
}
