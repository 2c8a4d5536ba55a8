/*
 * Looks up the seven views of a SharelistViewholder row (file-type icon, name, size, share icon,
 * time, sharer and read marker) by id and stores each in its matching field, and unbind sets all
 * seven back to null.
 */
package com.almevel.klt.feature.document.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class SharelistViewholder$$ViewBinder<T extends SharelistViewholder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails when the id is missing from source, and each cast checks the view type, so
    // a mismatched layout is caught at bind time.
    view = finder.findRequiredView(source, R.id.iv_filetype, "field 'ivFiletype'");
    target.ivFiletype = (ImageView) finder.castView(view, R.id.iv_filetype, "field 'ivFiletype'");
    view = finder.findRequiredView(source, R.id.tv_filename, "field 'tvFilename'");
    target.tvFilename = (TextView) finder.castView(view, R.id.tv_filename, "field 'tvFilename'");
    view = finder.findRequiredView(source, R.id.tv_filesize, "field 'tvFilesize'");
    target.tvFilesize = (TextView) finder.castView(view, R.id.tv_filesize, "field 'tvFilesize'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = (ImageView) finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_person, "field 'tvPerson'");
    target.tvPerson = (TextView) finder.castView(view, R.id.tv_person, "field 'tvPerson'");
    view = finder.findRequiredView(source, R.id.iv_read, "field 'ivRead'");
    target.ivRead = (ImageView) finder.castView(view, R.id.iv_read, "field 'ivRead'");
  }

  @Override
  public void unbind(T target) {
    // Same fields, same order as bind.
    target.ivFiletype = null;
    target.tvFilename = null;
    target.tvFilesize = null;
    target.ivShare = null;
    target.tvTime = null;
    target.tvPerson = null;
    target.ivRead = null;
  }
}
