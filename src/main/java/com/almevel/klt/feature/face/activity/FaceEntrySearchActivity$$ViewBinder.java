/*
 * Looks up the search screen's five views by ID in the source, casts each one to its field type
 * and stores it on the target activity. Unbind clears those same fields so the activity stops
 * holding the views. Both methods call the parent binder first, so the base activity's own views
 * are handled before these.
 */
package com.almevel.klt.feature.face.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class FaceEntrySearchActivity$$ViewBinder<T extends FaceEntrySearchActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted field description if the layout lacks this ID, so
        // every ID here must exist in the inflated layout.
        view = (View) finder.findRequiredView(source, R.id.rv_search_id, "field 'rvSearchId'");
        target.rvSearchId = finder.castView(view, R.id.rv_search_id, "field 'rvSearchId'");
        view = (View) finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
        target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
        view = (View) finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
        target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
        view = (View) finder.findRequiredView(source, R.id.tv_search_name, "field 'tvSearchName'");
        target.tvSearchName = finder.castView(view, R.id.tv_search_name, "field 'tvSearchName'");
        view = (View) finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
        target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Nulls each field that bind set; the list of fields must stay in step with bind.
        target.rvSearchId = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
        target.tvSearchName = null;
        target.llSearch = null;
    }
}
