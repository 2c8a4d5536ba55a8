/*
 * Binds the five @Bind fields of MydocumentlistAdapter.ViewHolder, which include a time text in
 * place of the checkbox. bind looks up each id in source, casts the view to the field's type and
 * assigns it, and unbind sets the same fields to null.
 */
package com.almevel.klt.feature.document.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.almevel.klt.R;

public class MydocumentlistAdapter$ViewHolder$$ViewBinder<T extends MydocumentlistAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null on a missing id, so the row layout must
    // hold tv_time as well as the shared ids.
    view = finder.findRequiredView(source, R.id.iv_filetype, "field 'ivFiletype'");
    target.ivFiletype = finder.castView(view, R.id.iv_filetype, "field 'ivFiletype'");
    view = finder.findRequiredView(source, R.id.tv_filename, "field 'tvFilename'");
    target.tvFilename = finder.castView(view, R.id.tv_filename, "field 'tvFilename'");
    view = finder.findRequiredView(source, R.id.tv_filesize, "field 'tvFilesize'");
    target.tvFilesize = finder.castView(view, R.id.tv_filesize, "field 'tvFilesize'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  @Override public void unbind(T target) {
    target.ivFiletype = null;
    target.tvFilename = null;
    target.tvFilesize = null;
    target.ivShare = null;
    target.tvTime = null;
  }
}
