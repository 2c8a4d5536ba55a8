/*
 * Binds every view field of CommunicationActivity by its layout id and clears them again on
 * unbind. bind first lets the base binder handle the fields it owns, then looks up each required
 * view in the source and casts it to the field's declared type. unbind follows the same order and
 * sets each field bound here back to null.
 */
package com.almevel.klt.feature.recorded.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class CommunicationActivity$$ViewBinder<T extends CommunicationActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * ButterKnife's findRequiredView throws when the id is absent from the source, and castView
   * throws when the view is not of the field's type. In both cases the quoted description is the
   * text used in the error, so a failure names the field rather than the id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the base class's fields are bound before this activity's own fields.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_person1, "field 'tv_person1'");
    target.tv_person1 = finder.castView(view, R.id.tv_person1, "field 'tv_person1'");
    view = finder.findRequiredView(source, R.id.tv_person2, "field 'tv_person2'");
    target.tv_person2 = finder.castView(view, R.id.tv_person2, "field 'tv_person2'");
    view = finder.findRequiredView(source, R.id.tv_person3, "field 'tv_person3'");
    target.tv_person3 = finder.castView(view, R.id.tv_person3, "field 'tv_person3'");
    view = finder.findRequiredView(source, R.id.iv_person1, "field 'iv_person1'");
    target.iv_person1 = finder.castView(view, R.id.iv_person1, "field 'iv_person1'");
    view = finder.findRequiredView(source, R.id.iv_person2, "field 'iv_person2'");
    target.iv_person2 = finder.castView(view, R.id.iv_person2, "field 'iv_person2'");
    view = finder.findRequiredView(source, R.id.iv_person3, "field 'iv_person3'");
    target.iv_person3 = finder.castView(view, R.id.iv_person3, "field 'iv_person3'");
    view = finder.findRequiredView(source, R.id.ll_person1, "field 'll_person1'");
    target.ll_person1 = finder.castView(view, R.id.ll_person1, "field 'll_person1'");
    view = finder.findRequiredView(source, R.id.ll_person2, "field 'll_person2'");
    target.ll_person2 = finder.castView(view, R.id.ll_person2, "field 'll_person2'");
    view = finder.findRequiredView(source, R.id.ll_person3, "field 'll_person3'");
    target.ll_person3 = finder.castView(view, R.id.ll_person3, "field 'll_person3'");
    view = finder.findRequiredView(source, R.id.tv_choose, "field 'tv_choose'");
    target.tv_choose = finder.castView(view, R.id.tv_choose, "field 'tv_choose'");
    // view_line2 is declared as a plain View, so the found view is assigned directly without a
    // cast.
    view = finder.findRequiredView(source, R.id.view_line2, "field 'view_line2'");
    target.view_line2 = view;
    view = finder.findRequiredView(source, R.id.ll_person, "field 'll_person'");
    target.ll_person = finder.castView(view, R.id.ll_person, "field 'll_person'");
    // The description names the field 'Layoutinviteeother' rather than the id, so a missing
    // layout_invitee_other is reported under the field name.
    view = finder.findRequiredView(source, R.id.layout_invitee_other, "field 'Layoutinviteeother'");
    target.Layoutinviteeother = finder.castView(view, R.id.layout_invitee_other, "field 'Layoutinviteeother'");
    view = finder.findRequiredView(source, R.id.iv_invite, "field 'ivInvite'");
    target.ivInvite = finder.castView(view, R.id.iv_invite, "field 'ivInvite'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.sideBar, "field 'mSideBar'");
    target.mSideBar = finder.castView(view, R.id.sideBar, "field 'mSideBar'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
  }

  /**
   * Every field assigned in bind is nulled here, so the activity stops holding its views. A field
   * added to bind must also be cleared in this method.
   */
  @Override public void unbind(T target) {
    // Lets the base binder clear its own fields before this class clears its fields.
    super.unbind(target);

    target.tv_person1 = null;
    target.tv_person2 = null;
    target.tv_person3 = null;
    target.iv_person1 = null;
    target.iv_person2 = null;
    target.iv_person3 = null;
    target.ll_person1 = null;
    target.ll_person2 = null;
    target.ll_person3 = null;
    target.tv_choose = null;
    target.view_line2 = null;
    target.ll_person = null;
    target.Layoutinviteeother = null;
    target.ivInvite = null;
    target.recyclerView = null;
    target.mSideBar = null;
    target.swipeRefreshLayout = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.btnConfirm = null;
  }
}
