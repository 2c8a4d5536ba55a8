/*
 * Binds the views of SafetyScheduleActivity for ButterKnife. bind looks up each layout id in
 * source with findRequiredView, casts the view to the field's declared type with castView, and
 * stores it on the target; the quoted "field '…'" text is only used to name the field in the error
 * raised when a view is missing or of the wrong type. unbind sets the same fields back to null. In
 * both methods the base-class binder handles its own fields first.
 */
package com.almevel.klt.feature.safeschedule.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;
import com.almevel.klt.widget.talkEdittext.EditTextHasSpeech;
import com.almevel.klt.widget.talkEdittext.FJEditTextCount;
import com.almevel.klt.widget.wraprecyclerview.WrapRecyclerView;

/**
 * The type parameter lets the same binder serve SafetyScheduleActivity and any subclass, while
 * BaseActivity$$ViewBinder binds the fields declared in the base activity.
 */
public class SafetyScheduleActivity$$ViewBinder<T extends SafetyScheduleActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Runs once the content view exists; every lookup is required, so a layout without one of these
   * ids fails here rather than leaving a null field for later code.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base-class fields are bound before this class's own fields, so inherited views are ready
    // when the activity's fields are set.
    super.bind(finder, target, source);

    // Each statement follows the same pattern: find the required view by id, then cast it to the
    // field type. The cast must match the view class declared in the layout, or castView fails and
    // names the field.
    target.tvProjectname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_projectname, "field 'tvProjectname'"), R.id.tv_projectname, "field 'tvProjectname'");
    target.layoutConstruction = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_construction, "field 'layoutConstruction'"), R.id.layout_construction, "field 'layoutConstruction'");
    target.tvDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'");
    target.layoutDate = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_date, "field 'layoutDate'"), R.id.layout_date, "field 'layoutDate'");
    target.tvOrganization = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_organization, "field 'tvOrganization'"), R.id.tv_organization, "field 'tvOrganization'");
    target.layoutOrganization = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_organization, "field 'layoutOrganization'"), R.id.layout_organization, "field 'layoutOrganization'");
    target.tvConstruction = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_construction, "field 'tvConstruction'"), R.id.tv_construction, "field 'tvConstruction'");
    target.layoutOfficer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_officer, "field 'layoutOfficer'"), R.id.layout_officer, "field 'layoutOfficer'");
    // The custom widget types here must be the exact classes used in the layout XML, because the
    // cast targets them directly rather than a plain EditText.
    target.etFuzeren = (EditTextHasSpeech) finder.castView((View) finder.findRequiredView(source, R.id.et_fuzeren, "field 'etFuzeren'"), R.id.et_fuzeren, "field 'etFuzeren'");
    target.etWorknum = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_worknum, "field 'etWorknum'"), R.id.et_worknum, "field 'etWorknum'");
    target.etProgress = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_progress, "field 'etProgress'"), R.id.et_progress, "field 'etProgress'");
    target.tvProblemdescribe = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_problemdescribe, "field 'tvProblemdescribe'"), R.id.tv_problemdescribe, "field 'tvProblemdescribe'");
    target.etDescribe = (FJEditTextCount) finder.castView((View) finder.findRequiredView(source, R.id.et_describe, "field 'etDescribe'"), R.id.et_describe, "field 'etDescribe'");
    target.layoutDescribe = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_describe, "field 'layoutDescribe'"), R.id.layout_describe, "field 'layoutDescribe'");
    target.imageRecyclerview = (WrapRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.image_recyclerview, "field 'imageRecyclerview'"), R.id.image_recyclerview, "field 'imageRecyclerview'");
    target.layoutUploadfile = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_uploadfile, "field 'layoutUploadfile'"), R.id.layout_uploadfile, "field 'layoutUploadfile'");
    target.buttonSubmit = (Button) finder.castView((View) finder.findRequiredView(source, R.id.button_submit, "field 'buttonSubmit'"), R.id.button_submit, "field 'buttonSubmit'");
    target.tvProgress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'"), R.id.tv_progress, "field 'tvProgress'");
    target.layoutProgress = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_progress, "field 'layoutProgress'"), R.id.layout_progress, "field 'layoutProgress'");
    target.buttonFile = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.button_file, "field 'buttonFile'"), R.id.button_file, "field 'buttonFile'");
    target.layoutRepetition = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_repetition, "field 'layoutRepetition'"), R.id.layout_repetition, "field 'layoutRepetition'");
    // The field layoutAdd is bound to the id layout_addrisk; the description string uses the field
    // name, not the id name.
    target.layoutAdd = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_addrisk, "field 'layoutAdd'"), R.id.layout_addrisk, "field 'layoutAdd'");
  }

  /**
   * Must run after the activity is done with its views; any use of these fields afterwards sees
   * null.
   */
  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Clearing every bound field drops the activity's references to the view tree, in the same set
    // of fields that bind filled.
    target.tvProjectname = null;
    target.layoutConstruction = null;
    target.tvDate = null;
    target.layoutDate = null;
    target.tvOrganization = null;
    target.layoutOrganization = null;
    target.tvConstruction = null;
    target.layoutOfficer = null;
    target.etFuzeren = null;
    target.etWorknum = null;
    target.etProgress = null;
    target.tvProblemdescribe = null;
    target.etDescribe = null;
    target.layoutDescribe = null;
    target.imageRecyclerview = null;
    target.layoutUploadfile = null;
    target.buttonSubmit = null;
    target.tvProgress = null;
    target.layoutProgress = null;
    target.buttonFile = null;
    target.layoutRepetition = null;
    target.layoutAdd = null;
  }
}
