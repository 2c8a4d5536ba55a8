/*
 * Looks up the two sort image views in the source by resource id and stores them in the target
 * fragment's fields, and sets both fields back to null on unbind.
 */
package com.almevel.klt.feature.workticket.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class ExamineFragment$$ViewBinder<T extends ExamineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the given field description if the layout has no view with this
    // id.
    target.ivZhengxu = finder.castView((View) finder.findRequiredView(source, R.id.iv_zhengxu, "field 'ivZhengxu'"), R.id.iv_zhengxu, "field 'ivZhengxu'");
    target.ivDaoxu = finder.castView((View) finder.findRequiredView(source, R.id.iv_daoxu, "field 'ivDaoxu'"), R.id.iv_daoxu, "field 'ivDaoxu'");
  }

  @Override
  public void unbind(T target) {
    target.ivZhengxu = null;
    target.ivDaoxu = null;
  }
}
