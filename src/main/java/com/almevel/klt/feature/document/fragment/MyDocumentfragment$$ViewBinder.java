/*
 * Connects MyDocumentfragment to its layout: bind looks up each view id in source and stores the
 * cast view in the matching fragment field, and unbind sets those same fields back to null. The
 * fields are package-private in the fragment, which is why this class, in the same package, can
 * assign them directly. bind must run before the fragment touches any bound view, and nothing may
 * read these fields after unbind.
 */
package com.almevel.klt.feature.document.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.widget.SuperSwipeRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * T is bounded by MyDocumentfragment, so bind and unbind can reach the bound fields of that
 * fragment or any subclass of it.
 */
public class MyDocumentfragment$$ViewBinder<T extends com.almevel.klt.feature.document.fragment.MyDocumentfragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair first finds the view and then casts it to
    // the field's declared type. findRequiredView fails with the quoted field description when the
    // id is absent, and castView fails the same way when the view has another type.
    View view;
    view = finder.findRequiredView(source, R.id.layout_sort, "field 'layoutSort'");
    target.layoutSort = (LinearLayout) finder.castView(view, R.id.layout_sort, "field 'layoutSort'");
    view = finder.findRequiredView(source, R.id.layout_upload, "field 'layoutUpload'");
    target.layoutUpload = (LinearLayout) finder.castView(view, R.id.layout_upload, "field 'layoutUpload'");
    view = finder.findRequiredView(source, R.id.layout_batch, "field 'layoutBatch'");
    target.layoutBatch = (LinearLayout) finder.castView(view, R.id.layout_batch, "field 'layoutBatch'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (SwipeMenuRecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SuperSwipeRefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = (ImageView) finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
    target.tvProgress = (TextView) finder.castView(view, R.id.tv_progress, "field 'tvProgress'");
    view = finder.findRequiredView(source, R.id.layout_progress, "field 'layoutProgress'");
    target.layoutProgress = (RelativeLayout) finder.castView(view, R.id.layout_progress, "field 'layoutProgress'");
    view = finder.findRequiredView(source, R.id.layout_word, "field 'layoutWord'");
    target.layoutWord = (LinearLayout) finder.castView(view, R.id.layout_word, "field 'layoutWord'");
    view = finder.findRequiredView(source, R.id.layout_excel, "field 'layoutExcel'");
    target.layoutExcel = (LinearLayout) finder.castView(view, R.id.layout_excel, "field 'layoutExcel'");
    view = finder.findRequiredView(source, R.id.layout_cad, "field 'layoutCad'");
    target.layoutCad = (LinearLayout) finder.castView(view, R.id.layout_cad, "field 'layoutCad'");
    view = finder.findRequiredView(source, R.id.layout_ppt, "field 'layoutPpt'");
    target.layoutPpt = (LinearLayout) finder.castView(view, R.id.layout_ppt, "field 'layoutPpt'");
    view = finder.findRequiredView(source, R.id.layout_pdf, "field 'layoutPdf'");
    target.layoutPdf = (LinearLayout) finder.castView(view, R.id.layout_pdf, "field 'layoutPdf'");
    view = finder.findRequiredView(source, R.id.layout_other, "field 'layoutOther'");
    target.layoutOther = (LinearLayout) finder.castView(view, R.id.layout_other, "field 'layoutOther'");
    view = finder.findRequiredView(source, R.id.iv_documentclose, "field 'ivDocumentclose'");
    target.ivDocumentclose = (ImageView) finder.castView(view, R.id.iv_documentclose, "field 'ivDocumentclose'");
    view = finder.findRequiredView(source, R.id.layout_uploadfile, "field 'layoutUploadfile'");
    target.layoutUploadfile = (LinearLayout) finder.castView(view, R.id.layout_uploadfile, "field 'layoutUploadfile'");
    // The id relayout fills the field relativeLayout. The fragment shows this view and hides
    // layoutUploadfile, or the reverse, so a change to either id breaks that toggle.
    view = finder.findRequiredView(source, R.id.relayout, "field 'relativeLayout'");
    target.relativeLayout = (RelativeLayout) finder.castView(view, R.id.relayout, "field 'relativeLayout'");
  }

  /**
   * Clears every field that bind set, so the fragment keeps no reference to the old view tree
   * after it is torn down.
   */
  @Override
  public void unbind(T target) {
    target.layoutSort = null;
    target.layoutUpload = null;
    target.layoutBatch = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.tvProgress = null;
    target.layoutProgress = null;
    target.layoutWord = null;
    target.layoutExcel = null;
    target.layoutCad = null;
    target.layoutPpt = null;
    target.layoutPdf = null;
    target.layoutOther = null;
    target.ivDocumentclose = null;
    target.layoutUploadfile = null;
    target.relativeLayout = null;
  }
}
