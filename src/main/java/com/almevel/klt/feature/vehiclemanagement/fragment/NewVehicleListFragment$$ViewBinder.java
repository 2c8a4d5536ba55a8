/*
 * Binds the fragment's view fields to the views of an inflated layout and clears them again. bind
 * looks up each id through the Finder as a required view, then casts it to the field's declared
 * type. unbind sets every one of those fields back to null. The fragment triggers unbinding
 * through ButterKnife.unbind in onDestroyView, so after that its view fields hold no views.
 */
package com.almevel.klt.feature.vehiclemanagement.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.widget.SuperSwipeRefreshLayout;

/**
 * The type bound lets subclasses of the fragment use this binder too. The fragment's fields must
 * stay non-private, because this class assigns them directly from the same package.
 */
public class NewVehicleListFragment$$ViewBinder<T extends NewVehicleListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup; its value only matters between a find and the cast
        // that follows it.
        View view;
        // The description string names the target field, so ButterKnife's error for a missing or
        // wrongly typed view points at the field.
        view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
        target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
        target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
        view = finder.findRequiredView(source, R.id.layout_vehicle_edit, "field 'layoutVehicleEdit'");
        target.layoutVehicleEdit = finder.castView(view, R.id.layout_vehicle_edit, "field 'layoutVehicleEdit'");
        view = finder.findRequiredView(source, R.id.ed_search_content, "field 'edSearchContent'");
        target.edSearchContent = finder.castView(view, R.id.ed_search_content, "field 'edSearchContent'");
        view = finder.findRequiredView(source, R.id.iv_clear_content, "field 'ivClearContent'");
        target.ivClearContent = finder.castView(view, R.id.iv_clear_content, "field 'ivClearContent'");
        view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
        target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
        view = finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'");
        target.layoutSearch = finder.castView(view, R.id.layout_search, "field 'layoutSearch'");
        // Fields are matched by their @Bind id, not by name: the id pullRecycler fills the field
        // recycler.
        view = finder.findRequiredView(source, R.id.pullRecycler, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.pullRecycler, "field 'recycler'");
        view = finder.findRequiredView(source, R.id.ssrl_refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.ssrl_refresh, "field 'refresh'");
        view = finder.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'");
        target.rlEmpty = finder.castView(view, R.id.rl_empty, "field 'rlEmpty'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is nulled here, in the same order.
        target.tvAdd = null;
        target.tvDelete = null;
        target.layoutVehicleEdit = null;
        target.edSearchContent = null;
        target.ivClearContent = null;
        target.tvSearch = null;
        target.layoutSearch = null;
        target.recycler = null;
        target.refresh = null;
        target.rlEmpty = null;
    }
}
