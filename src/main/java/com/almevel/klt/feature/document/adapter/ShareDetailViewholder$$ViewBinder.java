/*
 * Looks up the image, user-name and delete-icon views of a ShareDetailViewholder row by id and
 * stores them in its fields, and unbind clears those same three fields so the holder stops
 * referring to the views.
 */
package com.almevel.klt.feature.document.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.almevel.klt.R;

public class ShareDetailViewholder$$ViewBinder<T extends ShareDetailViewholder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and castView checks the type, so a
    // layout that lacks or retypes one of these ids fails here rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (SimpleDraweeView) finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.tv_userName, "field 'tvUserName'");
    target.tvUserName = (TextView) finder.castView(view, R.id.tv_userName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.image_delete, "field 'imageDelete'");
    target.imageDelete = (ImageView) finder.castView(view, R.id.image_delete, "field 'imageDelete'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set.
    target.image = null;
    target.tvUserName = null;
    target.imageDelete = null;
  }
}
