/*
 * Copies the five row views named by the @Bind fields of EditdocumentViewholder into those fields,
 * and clears them again. bind looks up each view by resource id in source, casts it to the field's
 * declared type and assigns it. unbind sets the same five fields to null.
 */
package com.almevel.klt.feature.document.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.almevel.klt.R;

public class EditdocumentViewholder$$ViewBinder<T extends EditdocumentViewholder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when an id is missing, so the layout must
    // contain all five ids. The quoted text only names the field in that error.
    view = finder.findRequiredView(source, R.id.iv_filetype, "field 'ivFiletype'");
    target.ivFiletype = finder.castView(view, R.id.iv_filetype, "field 'ivFiletype'");
    view = finder.findRequiredView(source, R.id.tv_filename, "field 'tvFilename'");
    target.tvFilename = finder.castView(view, R.id.tv_filename, "field 'tvFilename'");
    view = finder.findRequiredView(source, R.id.tv_filesize, "field 'tvFilesize'");
    target.tvFilesize = finder.castView(view, R.id.tv_filesize, "field 'tvFilesize'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.ibtn_ischeck, "field 'imageButton'");
    target.imageButton = finder.castView(view, R.id.ibtn_ischeck, "field 'imageButton'");
  }

  @Override public void unbind(T target) {
    target.ivFiletype = null;
    target.tvFilename = null;
    target.tvFilesize = null;
    target.ivShare = null;
    target.imageButton = null;
  }
}
