/*
 * Binds the layout views of EducationTrainListActivity to its fields by resource id, after the
 * base class has bound its own views, and clears those fields again on unbind. Every lookup uses
 * findRequiredView, so a missing id makes binding fail with the given field description in the
 * error. Fields declared as plain View are assigned directly, while typed fields go through
 * castView.
 */
package com.almevel.klt.feature.educationtrain.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class EducationTrainListActivity$$ViewBinder<T extends EducationTrainListActivity>
        extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base binding runs first, so inherited fields are set before this class's own fields.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_btnback, "field 'ivBtnback'");
    target.ivBtnback = finder.castView(view, R.id.iv_btnback, "field 'ivBtnback'");
    view = finder.findRequiredView(source, R.id.view_train_living, "field 'viewTrainLiving'");
    target.viewTrainLiving = view;
    view = finder.findRequiredView(source, R.id.layout_train_living, "field 'layoutTrainLiving'");
    target.layoutTrainLiving = finder.castView(view, R.id.layout_train_living, "field 'layoutTrainLiving'");
    view = finder.findRequiredView(source, R.id.view_choose_demand, "field 'viewChooseDemand'");
    target.viewChooseDemand = view;
    view = finder.findRequiredView(source, R.id.layout_train_demand, "field 'layoutTrainDemand'");
    target.layoutTrainDemand = finder.castView(view, R.id.layout_train_demand, "field 'layoutTrainDemand'");
    view = finder.findRequiredView(source, R.id.view_train_online_edu, "field 'viewTrainOnlineEdu'");
    target.viewTrainOnlineEdu = view;
    view = finder.findRequiredView(source, R.id.layout_train_online_edu, "field 'layoutTrainOnlineEdu'");
    target.layoutTrainOnlineEdu = finder.castView(view, R.id.layout_train_online_edu, "field 'layoutTrainOnlineEdu'");
    view = finder.findRequiredView(source, R.id.iv_btnhelp, "field 'ivBtnhelp'");
    target.ivBtnhelp = finder.castView(view, R.id.iv_btnhelp, "field 'ivBtnhelp'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    // The fields are set to null so the activity no longer holds its views after unbinding; using
    // them afterwards would hit null.
    super.unbind(target);

    target.ivBtnback = null;
    target.viewTrainLiving = null;
    target.layoutTrainLiving = null;
    target.viewChooseDemand = null;
    target.layoutTrainDemand = null;
    target.viewTrainOnlineEdu = null;
    target.layoutTrainOnlineEdu = null;
    target.ivBtnhelp = null;
    target.viewPager = null;
  }
}
