/*
 * Binds the 28 view fields of a NodeFragment to views in an inflated layout, and clears them
 * again. bind looks up each view by its resource id through the given Finder, casts it to the
 * field's declared type and stores it straight into the package-private field, which is why this
 * class sits in the fragment's package. unbind sets the same 28 fields to null, so the fragment no
 * longer holds views once its view is gone. bind must run before the fragment touches any of these
 * fields.
 */
package com.almevel.klt.feature.engineering.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;

/**
 * The type parameter lets the same binder serve NodeFragment and any subclass, since every
 * assignment goes through fields that T inherits.
 */
public class NodeFragment$$ViewBinder<T extends com.almevel.klt.feature.engineering.fragment.NodeFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so a layout that lacks any one of these ids fails here
     * with an exception naming the field from the quoted description, rather than leaving a null
     * field for later code to trip on.
     */
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // One local View is reused for each lookup; it only carries the found view from
        // findRequiredView into castView.
        View view;
        view = finder.findRequiredView(source, R.id.tv_nodename, "field 'tvNodename'");
        // castView infers the target type from the field being assigned, so a layout view of the
        // wrong class fails here with the same field description instead of at first use.
        target.tvNodename = finder.castView(view, R.id.tv_nodename, "field 'tvNodename'");
        view = finder.findRequiredView(source, R.id.iv_rightstatus, "field 'ivRightstatus'");
        target.ivRightstatus = finder.castView(view, R.id.iv_rightstatus, "field 'ivRightstatus'");
        view = finder.findRequiredView(source, R.id.tv_nodeexecute, "field 'tvNodeexecute'");
        target.tvNodeexecute = finder.castView(view, R.id.tv_nodeexecute, "field 'tvNodeexecute'");
        view = finder.findRequiredView(source, R.id.tv_nodeexamine, "field 'tvNodeexamine'");
        target.tvNodeexamine = finder.castView(view, R.id.tv_nodeexamine, "field 'tvNodeexamine'");
        view = finder.findRequiredView(source, R.id.tv_plantime, "field 'tvPlantime'");
        target.tvPlantime = finder.castView(view, R.id.tv_plantime, "field 'tvPlantime'");
        view = finder.findRequiredView(source, R.id.tv_actualtime, "field 'tvActualtime'");
        target.tvActualtime = finder.castView(view, R.id.tv_actualtime, "field 'tvActualtime'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
        view = finder.findRequiredView(source, R.id.linearLayout_status, "field 'linearLayoutStatus'");
        target.linearLayoutStatus = finder.castView(view, R.id.linearLayout_status, "field 'linearLayoutStatus'");
        view = finder.findRequiredView(source, R.id.layout_actualtime, "field 'layoutactualtime'");
        target.layoutactualtime = finder.castView(view, R.id.layout_actualtime, "field 'layoutactualtime'");
        view = finder.findRequiredView(source, R.id.tv_beizhu, "field 'tvBeizhu'");
        target.tvBeizhu = finder.castView(view, R.id.tv_beizhu, "field 'tvBeizhu'");
        view = finder.findRequiredView(source, R.id.tv_remarks, "field 'tvRemarks'");
        target.tvRemarks = finder.castView(view, R.id.tv_remarks, "field 'tvRemarks'");
        view = finder.findRequiredView(source, R.id.layout_remarks, "field 'Layoutremarks'");
        target.Layoutremarks = finder.castView(view, R.id.layout_remarks, "field 'Layoutremarks'");
        // The layout id layout_pifu is bound to the field Layoutreply; renaming either the id or
        // the field means changing this pair together with the matching @Bind annotation in
        // NodeFragment.
        view = finder.findRequiredView(source, R.id.layout_pifu, "field 'Layoutreply'");
        target.Layoutreply = finder.castView(view, R.id.layout_pifu, "field 'Layoutreply'");
        view = finder.findRequiredView(source, R.id.linearLayout_file, "field 'linearLayoutFile'");
        target.linearLayoutFile = finder.castView(view, R.id.linearLayout_file, "field 'linearLayoutFile'");
        // These casts yield the custom WrapRecyclerView and FJEditTextCount types of their fields,
        // so the layout must declare those widget classes, or subclasses of them, under these ids.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.tv_pifu, "field 'tvPifu'");
        target.tvPifu = finder.castView(view, R.id.tv_pifu, "field 'tvPifu'");
        view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
        target.editText = finder.castView(view, R.id.editText, "field 'editText'");
        view = finder.findRequiredView(source, R.id.linearLayout_shenpi, "field 'linearLayoutShenpi'");
        target.linearLayoutShenpi = finder.castView(view, R.id.linearLayout_shenpi, "field 'linearLayoutShenpi'");
        view = finder.findRequiredView(source, R.id.tv_shenpiperson, "field 'tvShenpiperson'");
        target.tvShenpiperson = finder.castView(view, R.id.tv_shenpiperson, "field 'tvShenpiperson'");
        view = finder.findRequiredView(source, R.id.tv_aggree, "field 'tvaggree'");
        target.tvaggree = finder.castView(view, R.id.tv_aggree, "field 'tvaggree'");
        view = finder.findRequiredView(source, R.id.tv_disaggree, "field 'tvdisaggree'");
        target.tvdisaggree = finder.castView(view, R.id.tv_disaggree, "field 'tvdisaggree'");
        view = finder.findRequiredView(source, R.id.relativelayout_detail, "field 'relativelayoutDetail'");
        target.relativelayoutDetail = finder.castView(view, R.id.relativelayout_detail, "field 'relativelayoutDetail'");
        view = finder.findRequiredView(source, R.id.iv_leftstatus, "field 'ivLeftstatus'");
        target.ivLeftstatus = finder.castView(view, R.id.iv_leftstatus, "field 'ivLeftstatus'");
        view = finder.findRequiredView(source, R.id.iv_topbackground, "field 'ivTopbackground'");
        target.ivTopbackground = finder.castView(view, R.id.iv_topbackground, "field 'ivTopbackground'");
        view = finder.findRequiredView(source, R.id.tv_pagenum, "field 'tvpageNum'");
        target.tvpageNum = finder.castView(view, R.id.tv_pagenum, "field 'tvpageNum'");
        view = finder.findRequiredView(source, R.id.iv_leftarrow, "field 'ivLeftarrow'");
        target.ivLeftarrow = finder.castView(view, R.id.iv_leftarrow, "field 'ivLeftarrow'");
        view = finder.findRequiredView(source, R.id.iv_rightarrow, "field 'ivRightarrow'");
        target.ivRightarrow = finder.castView(view, R.id.iv_rightarrow, "field 'ivRightarrow'");
        view = finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
        // ivStatus is the last binding; NodeFragment switches its background between the pending,
        // approved and rejected audit icons.
        target.ivStatus = finder.castView(view, R.id.iv_status, "field 'ivStatus'");
    }

    /**
     * Sets each field that bind filled back to null, in the same order; this list must stay in
     * step with bind, or a field left out keeps its view reachable after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.tvNodename = null;
        target.ivRightstatus = null;
        target.tvNodeexecute = null;
        target.tvNodeexamine = null;
        target.tvPlantime = null;
        target.tvActualtime = null;
        target.tvStatus = null;
        target.linearLayoutStatus = null;
        target.layoutactualtime = null;
        target.tvBeizhu = null;
        target.tvRemarks = null;
        target.Layoutremarks = null;
        target.Layoutreply = null;
        target.linearLayoutFile = null;
        target.recyclerView = null;
        target.tvPifu = null;
        target.editText = null;
        target.linearLayoutShenpi = null;
        target.tvShenpiperson = null;
        target.tvaggree = null;
        target.tvdisaggree = null;
        target.relativelayoutDetail = null;
        target.ivLeftstatus = null;
        target.ivTopbackground = null;
        target.tvpageNum = null;
        target.ivLeftarrow = null;
        target.ivRightarrow = null;
        target.ivStatus = null;
    }
}
