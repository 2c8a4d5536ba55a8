/*
 * Binds the activity's map, detail-panel texts, layouts and icon buttons to the views found by
 * resource id, and clears those same fields on unbind. bind first lets the base binder attach the
 * parent class's views, then fills each field of this class; unbind likewise runs the base step
 * first and then nulls every field that bind set, so the activity keeps no view references after
 * unbinding.
 */
package com.almevel.klt.feature.orientation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

/**
 * The type parameter lets one binder fill the fields of MapOrientationActivity or of any subclass
 * of it.
 */
public class MapOrientationActivity$$ViewBinder<T extends MapOrientationActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Running the base binder first attaches the views declared by the parent activity class
        // before this class's own fields.
        super.bind(finder, target, source);
        // Each field follows the same two steps: findRequiredView looks up the id in source and
        // fails, naming the field in its message, when the view is absent; castView then converts
        // it to the field's type and again names the field if the type does not match.
        target.mapview = (MapView) finder.castView((View) finder.findRequiredView(source, R.id.mapview, "field 'mapview'"), R.id.mapview, "field 'mapview'");
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvRole = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_role, "field 'tvRole'"), R.id.tv_role, "field 'tvRole'");
        target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        target.tvPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
        target.tvLocation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'"), R.id.tv_location, "field 'tvLocation'");
        target.layoutMark = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_mark, "field 'layoutMark'"), R.id.layout_mark, "field 'layoutMark'");
        target.iv_person_list = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_person_list, "field 'iv_person_list'"), R.id.iv_person_list, "field 'iv_person_list'");
        target.iv_refresh = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_refresh, "field 'iv_refresh'"), R.id.iv_refresh, "field 'iv_refresh'");
        target.tv_refresh_tip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_refresh_tip, "field 'tv_refresh_tip'"), R.id.tv_refresh_tip, "field 'tv_refresh_tip'");
        target.layoutJurisdiction = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_jurisdiction, "field 'layoutJurisdiction'"), R.id.layout_jurisdiction, "field 'layoutJurisdiction'");
    }

    /**
     * Reverses bind, so when a bound view is added or removed, the fields nulled here must stay in
     * step with those assigned in bind.
     */
    @Override public void unbind(T target) {
        super.unbind(target);
        target.mapview = null;
        target.tvName = null;
        target.tvRole = null;
        target.tvTime = null;
        target.tvPhone = null;
        target.tvLocation = null;
        target.layoutMark = null;
        target.iv_person_list = null;
        target.iv_refresh = null;
        target.tv_refresh_tip = null;
        target.layoutJurisdiction = null;
    }
}
