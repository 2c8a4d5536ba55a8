/*
 * Binds the eighteen views of AnquanyuanFragment2's layout to its fields by id, and clears those
 * same fields again in unbind. bind has to run after the layout is inflated, because every lookup
 * is required. unbind sets each bound field back to null, so the fragment keeps no view references
 * through these fields afterwards.
 */
package com.almevel.klt.feature.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class AnquanyuanFragment2$$ViewBinder<T extends com.almevel.klt.feature.main.fragment.AnquanyuanFragment2> implements ButterKnife.ViewBinder<T> {
  /**
   * For each id, findRequiredView looks the view up in source and fails, using the quoted field
   * description, if the view is absent. castView then converts the view to the field's declared
   * type. A layout whose view has a different widget type therefore fails here rather than later
   * inside the fragment.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.ll_invite, "field 'll_invite'");
    target.ll_invite = finder.castView(view, R.id.ll_invite, "field 'll_invite'");
    view = finder.findRequiredView(source, R.id.iv_invite, "field 'iv_invite'");
    target.iv_invite = finder.castView(view, R.id.iv_invite, "field 'iv_invite'");
    // ibtn_invitee_other and fl_invitee_other are declared as TextView in the fragment, so
    // castView checks for that type and not for a button or frame.
    view = finder.findRequiredView(source, R.id.ibtn_invitee_other, "field 'ibtn_invitee_other'");
    target.ibtn_invitee_other = finder.castView(view, R.id.ibtn_invitee_other, "field 'ibtn_invitee_other'");
    view = finder.findRequiredView(source, R.id.tv_get_room_list, "field 'tv_get_room_list'");
    target.tv_get_room_list = finder.castView(view, R.id.tv_get_room_list, "field 'tv_get_room_list'");
    view = finder.findRequiredView(source, R.id.tv_choose, "field 'tv_choose'");
    target.tv_choose = finder.castView(view, R.id.tv_choose, "field 'tv_choose'");
    view = finder.findRequiredView(source, R.id.fl_invitee_other, "field 'fl_invitee_other'");
    target.fl_invitee_other = finder.castView(view, R.id.fl_invitee_other, "field 'fl_invitee_other'");
    // view_line and view_line2 are declared as plain View, so the found view is stored without any
    // cast.
    view = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.view_line = view;
    view = finder.findRequiredView(source, R.id.view_line2, "field 'view_line2'");
    target.view_line2 = view;
    view = finder.findRequiredView(source, R.id.ll_person, "field 'll_person'");
    target.ll_person = finder.castView(view, R.id.ll_person, "field 'll_person'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the views can be released with the
   * layout. Any fragment code that runs after this sees null in these fields.
   */
  @Override
  public void unbind(T target) {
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
