/*
 * Connects the activity's @Bind fields to the views in its inflated layout and clears them again.
 * bind first lets the base activity binder attach its own views. It then finds each id, which must
 * exist, and casts it to its field's type. unbind lets the base binder clear its fields, then sets
 * each field here to null so the activity no longer holds the views. Any id added to or removed
 * from the activity's @Bind fields has to be matched in both methods here.
 */
package com.almevel.klt.feature.metting.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

/**
 * T is bounded to the activity so the binder can assign the activity's package-visible fields
 * directly.
 */
public class LivingUserListActivity$$ViewBinder<T extends com.almevel.klt.feature.metting.activity.LivingUserListActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so base-class views are set before this class's views.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails, naming the quoted field, if the id is absent from the layout.
    // castView fails the same way if the view does not match the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_search_time, "field 'tvSearchTime'");
    target.tvSearchTime = finder.castView(view, R.id.tv_search_time, "field 'tvSearchTime'");
    view = finder.findRequiredView(source, R.id.serach_rl_id, "field 'serachRlId'");
    target.serachRlId = finder.castView(view, R.id.serach_rl_id, "field 'serachRlId'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
    // rvMain is the contact list and ivMain is its letter index bar. The three person groups
    // further down are the selection slots filled by notifySelectPersonLayout.
    view = finder.findRequiredView(source, R.id.rv_main, "field 'rvMain'");
    target.rvMain = finder.castView(view, R.id.rv_main, "field 'rvMain'");
    view = finder.findRequiredView(source, R.id.iv_main, "field 'ivMain'");
    target.ivMain = finder.castView(view, R.id.iv_main, "field 'ivMain'");
    view = finder.findRequiredView(source, R.id.tv_index, "field 'tvIndex'");
    target.tvIndex = finder.castView(view, R.id.tv_index, "field 'tvIndex'");
    view = finder.findRequiredView(source, R.id.iv_person1, "field 'ivPerson1'");
    target.ivPerson1 = finder.castView(view, R.id.iv_person1, "field 'ivPerson1'");
    view = finder.findRequiredView(source, R.id.tv_person1, "field 'tvPerson1'");
    target.tvPerson1 = finder.castView(view, R.id.tv_person1, "field 'tvPerson1'");
    view = finder.findRequiredView(source, R.id.ll_person1, "field 'llPerson1'");
    target.llPerson1 = finder.castView(view, R.id.ll_person1, "field 'llPerson1'");
    view = finder.findRequiredView(source, R.id.iv_person2, "field 'ivPerson2'");
    target.ivPerson2 = finder.castView(view, R.id.iv_person2, "field 'ivPerson2'");
    view = finder.findRequiredView(source, R.id.tv_person2, "field 'tvPerson2'");
    target.tvPerson2 = finder.castView(view, R.id.tv_person2, "field 'tvPerson2'");
    view = finder.findRequiredView(source, R.id.ll_person2, "field 'llPerson2'");
    target.llPerson2 = finder.castView(view, R.id.ll_person2, "field 'llPerson2'");
    view = finder.findRequiredView(source, R.id.iv_person3, "field 'ivPerson3'");
    target.ivPerson3 = finder.castView(view, R.id.iv_person3, "field 'ivPerson3'");
    view = finder.findRequiredView(source, R.id.tv_person3, "field 'tvPerson3'");
    target.tvPerson3 = finder.castView(view, R.id.tv_person3, "field 'tvPerson3'");
    view = finder.findRequiredView(source, R.id.ll_person3, "field 'llPerson3'");
    target.llPerson3 = finder.castView(view, R.id.ll_person3, "field 'llPerson3'");
    view = finder.findRequiredView(source, R.id.besure_tv_num_id, "field 'besureTvNumId'");
    target.besureTvNumId = finder.castView(view, R.id.besure_tv_num_id, "field 'besureTvNumId'");
    view = finder.findRequiredView(source, R.id.ll_invite, "field 'llInvite'");
    target.llInvite = finder.castView(view, R.id.ll_invite, "field 'llInvite'");
    view = finder.findRequiredView(source, R.id.ll_person, "field 'llPerson'");
    target.llPerson = finder.castView(view, R.id.ll_person, "field 'llPerson'");
    view = finder.findRequiredView(source, R.id.re_blow_id, "field 'reBlowId'");
    target.reBlowId = finder.castView(view, R.id.re_blow_id, "field 'reBlowId'");
  }

  @Override
  public void unbind(T target) {
    // The base fields are cleared first. Then the nineteen fields here are cleared, in the same
    // order that bind set them.
    super.unbind(target);

    target.tvSearchTime = null;
    target.serachRlId = null;
    target.llSearch = null;
    target.rvMain = null;
    target.ivMain = null;
    target.tvIndex = null;
    target.ivPerson1 = null;
    target.tvPerson1 = null;
    target.llPerson1 = null;
    target.ivPerson2 = null;
    target.tvPerson2 = null;
    target.llPerson2 = null;
    target.ivPerson3 = null;
    target.tvPerson3 = null;
    target.llPerson3 = null;
    target.besureTvNumId = null;
    target.llInvite = null;
    target.llPerson = null;
    target.reBlowId = null;
  }
}
