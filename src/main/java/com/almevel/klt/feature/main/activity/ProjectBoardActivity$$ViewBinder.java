/*
 * Butter Knife binder for the project board screen: bind looks up each view by id in the source,
 * casts it to the type of the matching activity field and assigns it, and unbind sets those same
 * fields back to null. Both methods call the base activity binder first, so fields bound by the
 * base class are handled there. Fields are only usable between bind and unbind.
 */
package com.almevel.klt.feature.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;

/**
 * T is bounded by the project board activity so that every assignment can reach its
 * package-private fields directly.
 */
public class ProjectBoardActivity$$ViewBinder<T extends com.almevel.klt.feature.main.activity.ProjectBoardActivity> extends com.almevel.klt.base.BaseActivity$$ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs the base binder before the fields declared on this activity are assigned.
    super.bind(finder, target, source);

    // One local is reused for every lookup; each view is handed straight to castView for its
    // field.
    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted description
    // names the field in the error.
    view = finder.findRequiredView(source, R.id.tv_project_name, "field 'tvProjectName'");
    // castView casts to the declared field type, so a layout widget of another type fails here
    // with the same field description.
    target.tvProjectName = finder.castView(view, R.id.tv_project_name, "field 'tvProjectName'");
    view = finder.findRequiredView(source, R.id.tv_charge, "field 'tvCharge'");
    target.tvCharge = finder.castView(view, R.id.tv_charge, "field 'tvCharge'");
    view = finder.findRequiredView(source, R.id.tv_security, "field 'tvSecurity'");
    target.tvSecurity = finder.castView(view, R.id.tv_security, "field 'tvSecurity'");
    view = finder.findRequiredView(source, R.id.iv_rightarrow, "field 'ivRightarrow'");
    target.ivRightarrow = finder.castView(view, R.id.iv_rightarrow, "field 'ivRightarrow'");
    // The field type makes this cast resolve to the custom round progress bar widget.
    view = finder.findRequiredView(source, R.id.rpd_progress, "field 'rpdProgress'");
    target.rpdProgress = finder.castView(view, R.id.rpd_progress, "field 'rpdProgress'");
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
    target.ivFinish = finder.castView(view, R.id.iv_finish, "field 'ivFinish'");
    view = finder.findRequiredView(source, R.id.rl_base_info, "field 'rlBaseInfo'");
    target.rlBaseInfo = finder.castView(view, R.id.rl_base_info, "field 'rlBaseInfo'");
    view = finder.findRequiredView(source, R.id.tv_journal_cur, "field 'tvJournalCur'");
    target.tvJournalCur = finder.castView(view, R.id.tv_journal_cur, "field 'tvJournalCur'");
    view = finder.findRequiredView(source, R.id.tv_journal_acc, "field 'tvJournalAcc'");
    target.tvJournalAcc = finder.castView(view, R.id.tv_journal_acc, "field 'tvJournalAcc'");
    view = finder.findRequiredView(source, R.id.rl_journal, "field 'rlJournal'");
    target.rlJournal = finder.castView(view, R.id.rl_journal, "field 'rlJournal'");
    view = finder.findRequiredView(source, R.id.tv_ticket_cur, "field 'tvTicketCur'");
    target.tvTicketCur = finder.castView(view, R.id.tv_ticket_cur, "field 'tvTicketCur'");
    view = finder.findRequiredView(source, R.id.tv_ticket_acc, "field 'tvTicketAcc'");
    target.tvTicketAcc = finder.castView(view, R.id.tv_ticket_acc, "field 'tvTicketAcc'");
    view = finder.findRequiredView(source, R.id.rl_ticket, "field 'rlTicket'");
    target.rlTicket = finder.castView(view, R.id.rl_ticket, "field 'rlTicket'");
    view = finder.findRequiredView(source, R.id.tv_risk_cur, "field 'tvRiskCur'");
    target.tvRiskCur = finder.castView(view, R.id.tv_risk_cur, "field 'tvRiskCur'");
    view = finder.findRequiredView(source, R.id.tv_risk_acc, "field 'tvRiskAcc'");
    target.tvRiskAcc = finder.castView(view, R.id.tv_risk_acc, "field 'tvRiskAcc'");
    view = finder.findRequiredView(source, R.id.rl_risk, "field 'rlRisk'");
    target.rlRisk = finder.castView(view, R.id.rl_risk, "field 'rlRisk'");
    // Although its prefix differs, this field is declared as a RelativeLayout, so the layout view
    // must be one too.
    view = finder.findRequiredView(source, R.id.ll_inspection, "field 'llInspection'");
    target.llInspection = finder.castView(view, R.id.ll_inspection, "field 'llInspection'");
  }

  @Override 
  public void unbind(T target) {
    // Unbinds the base class first, mirroring the order used in bind.
    super.unbind(target);

    // Clearing each reference lets the views be collected once the screen goes away; any access
    // after unbind sees null.
    target.tvProjectName = null;
    target.tvCharge = null;
    target.tvSecurity = null;
    target.ivRightarrow = null;
    target.rpdProgress = null;
    target.ivFinish = null;
    target.rlBaseInfo = null;
    target.tvJournalCur = null;
    target.tvJournalAcc = null;
    target.rlJournal = null;
    target.tvTicketCur = null;
    target.tvTicketAcc = null;
    target.rlTicket = null;
    target.tvRiskCur = null;
    target.tvRiskAcc = null;
    target.rlRisk = null;
    target.llInspection = null;
  }
}
