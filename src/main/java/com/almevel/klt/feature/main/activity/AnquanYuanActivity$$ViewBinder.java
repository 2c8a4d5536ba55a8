/*
 * Attaches the activity's layout views to its fields after the base binder has attached its own,
 * and detaches them again on unbind. bind looks up each id with the finder's findRequiredView and
 * then casts the result to the field's type. The quoted field description is what the finder uses
 * to name the field when a view cannot be found. unbind first lets the base binder clear its
 * fields, then sets every field bound here back to null, so the two methods must stay in step.
 */
package com.almevel.klt.feature.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class AnquanYuanActivity$$ViewBinder<T extends AnquanYuanActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * The base binder runs first so inherited view fields are filled before this subclass's fields;
   * the target is typed T so each assignment reaches the activity's package-private fields
   * directly.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each pair of lines finds the required view by id and casts it to the declared field type
    // (TextView, ImageView or LinearLayout), carrying the same id and description into the cast.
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
    view = finder.findRequiredView(source, R.id.ll_invite, "field 'll_invite'");
    target.ll_invite = finder.castView(view, R.id.ll_invite, "field 'll_invite'");
    view = finder.findRequiredView(source, R.id.iv_invite, "field 'iv_invite'");
    target.iv_invite = finder.castView(view, R.id.iv_invite, "field 'iv_invite'");
    view = finder.findRequiredView(source, R.id.ibtn_invitee_other, "field 'ibtn_invitee_other'");
    target.ibtn_invitee_other = finder.castView(view, R.id.ibtn_invitee_other, "field 'ibtn_invitee_other'");
    view = finder.findRequiredView(source, R.id.tv_get_room_list, "field 'tv_get_room_list'");
    target.tv_get_room_list = finder.castView(view, R.id.tv_get_room_list, "field 'tv_get_room_list'");
    view = finder.findRequiredView(source, R.id.tv_choose, "field 'tv_choose'");
    target.tv_choose = finder.castView(view, R.id.tv_choose, "field 'tv_choose'");
    view = finder.findRequiredView(source, R.id.fl_invitee_other, "field 'fl_invitee_other'");
    target.fl_invitee_other = finder.castView(view, R.id.fl_invitee_other, "field 'fl_invitee_other'");
    // view_line and view_line2 are declared as plain View, so the found view is assigned as is
    // with no cast step.
    view = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.view_line = view;
    view = finder.findRequiredView(source, R.id.view_line2, "field 'view_line2'");
    target.view_line2 = view;
    view = finder.findRequiredView(source, R.id.ll_person, "field 'll_person'");
    target.ll_person = finder.castView(view, R.id.ll_person, "field 'll_person'");
  }

  /**
   * Clears the same 18 fields that bind assigns, after the base class has cleared its own; a field
   * added to bind without a matching null here would keep its view referenced after unbind.
   */
  @Override public void unbind(T target) {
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
    target.ll_invite = null;
    target.iv_invite = null;
    target.ibtn_invitee_other = null;
    target.tv_get_room_list = null;
    target.tv_choose = null;
    target.fl_invitee_other = null;
    target.view_line = null;
    target.view_line2 = null;
    target.ll_person = null;
  }
}
