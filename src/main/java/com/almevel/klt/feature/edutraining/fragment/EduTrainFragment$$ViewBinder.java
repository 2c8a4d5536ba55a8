/*
 * Looks up each of the six views that EduTrainFragment binds, by resource id, in the given source,
 * then casts and stores each one in the matching field of the target; unbind sets all six fields
 * back to null so the fragment stops holding the old view tree.
 */
package com.almevel.klt.feature.edutraining.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.widget.XViewPager;

public class EduTrainFragment$$ViewBinder<T extends com.almevel.klt.feature.edutraining.fragment.EduTrainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted field
    // description goes into that failure message.
    view = finder.findRequiredView(source, R.id.iv_btnback, "field 'ivBtnback'");
    // castView returns the type of the field it is assigned to, so the field's type decides the
    // cast: an XViewPager, TextView, ImageView or LinearLayout here.
    target.ivBtnback = finder.castView(view, R.id.iv_btnback, "field 'ivBtnback'");
    view = finder.findRequiredView(source, R.id.iv_btnhelp, "field 'ivBtnhelp'");
    target.ivBtnhelp = finder.castView(view, R.id.iv_btnhelp, "field 'ivBtnhelp'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.rbtn_zb, "field 'rbtnZb'");
    target.rbtnZb = finder.castView(view, R.id.rbtn_zb, "field 'rbtnZb'");
    view = finder.findRequiredView(source, R.id.rbtn_db, "field 'rbtnDb'");
    target.rbtnDb = finder.castView(view, R.id.rbtn_db, "field 'rbtnDb'");
    view = finder.findRequiredView(source, R.id.radiogroup, "field 'radiogroup'");
    target.radiogroup = finder.castView(view, R.id.radiogroup, "field 'radiogroup'");
  }

  @Override
  public void unbind(T target) {
    // Clearing these fields means any use of them after unbind meets null rather than a detached
    // view.
    target.ivBtnback = null;
    target.ivBtnhelp = null;
    target.viewPager = null;
    target.rbtnZb = null;
    target.rbtnDb = null;
    target.radiogroup = null;
  }
}
