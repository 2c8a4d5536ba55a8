/*
 * Binds the image item's simpleDraweeView field from its inflated layout and clears it again on
 * unbind.
 */
package com.almevel.klt.feature.engineering.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;

public class NodedetailImageAdapter$MyViewHolder$$ViewBinder<T extends NodedetailImageAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this id, so a
    // layout without simpleDraweeView fails at bind time.
    view = finder.findRequiredView(source, R.id.simpleDraweeView, "field 'simpleDraweeView'");
    target.simpleDraweeView = finder.castView(view, R.id.simpleDraweeView, "field 'simpleDraweeView'");
  }

  @Override public void unbind(T target) {
    target.simpleDraweeView = null;
  }
}
