/*
 * Binds the holder's company-name TextView to the view with id tv_constructionname, and clears
 * that field on unbind.
 */
package com.almevel.klt.feature.account.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class ConstructionCompanyViewHolder$$ViewBinder<T extends ConstructionCompanyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, so a layout
    // without the name view fails at bind time.
    view = finder.findRequiredView(source, R.id.tv_constructionname, "field 'tvconstruction'");
    target.tvconstruction = (TextView) finder.castView(view, R.id.tv_constructionname, "field 'tvconstruction'");
  }

  @Override
  public void unbind(T target) {
    target.tvconstruction = null;
  }
}
