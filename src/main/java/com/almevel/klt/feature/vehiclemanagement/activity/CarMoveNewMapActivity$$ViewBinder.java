/*
 * Connects CarMoveNewMapActivity's view fields to the views in its layout, and later releases
 * them. bind first lets the base binder handle inherited fields. It then looks up each id in
 * source, requires the view to exist and casts it to the field's type. unbind calls the base
 * binder first and then nulls the same fields. The ids and field names must match the @Bind
 * annotations in the activity, and each field set in bind has a matching null in unbind.
 */
package com.almevel.klt.feature.vehiclemanagement.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

/**
 * The type parameter lets subclasses of the activity reuse this binder. Only fields declared on
 * CarMoveNewMapActivity are set or cleared here.
 */
public class CarMoveNewMapActivity$$ViewBinder<T extends CarMoveNewMapActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so BaseActivity's fields are set before the map activity's
        // own fields.
        super.bind(finder, target, source);

        // findRequiredView fails when the id is missing from source, and the quoted field text is
        // what its error names. castView then checks that the view has the declared type; for
        // example, map_view must be a MapView.
        target.mMapView = finder.castView((MapView) finder.findRequiredView(source, R.id.map_view, "field 'mMapView'"), R.id.map_view, "field 'mMapView'");
        target.tvState = finder.castView((TextView) finder.findRequiredView(source,R.id.tv_state, "field 'tvState'"), R.id.tv_state, "field 'tvState'");
        target.tvTime = finder.castView((TextView) finder.findRequiredView(source,R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        target.tvMovetime = finder.castView((TextView) finder.findRequiredView(source, R.id.tv_movetime, "field 'tvMovetime'"), R.id.tv_movetime, "field 'tvMovetime'");
        target.tvlocation = finder.castView((TextView) finder.findRequiredView(source,R.id.tv_location, "field 'tvlocation'"), R.id.tv_location, "field 'tvlocation'");
        target.rlMarkerStatus = finder.castView((RelativeLayout) finder.findRequiredView(source, R.id.rl_marker_status, "field 'rlMarkerStatus'"), R.id.rl_marker_status, "field 'rlMarkerStatus'");
        target.tvLabelState = finder.castView((TextView) finder.findRequiredView(source,R.id.tv_label_state, "field 'tvLabelState'"), R.id.tv_label_state, "field 'tvLabelState'");
        target.tvLabelTime = finder.castView((TextView) finder.findRequiredView(source, R.id.tv_label_time, "field 'tvLabelTime'"), R.id.tv_label_time, "field 'tvLabelTime'");
        target.tvLabelMovetime = finder.castView((TextView) finder.findRequiredView(source,R.id.tv_label_movetime, "field 'tvLabelMovetime'"), R.id.tv_label_movetime, "field 'tvLabelMovetime'");
        target.tvLabellocation = finder.castView((TextView) finder.findRequiredView(source, R.id.tv_label_location, "field 'tvLabellocation'"), R.id.tv_label_location, "field 'tvLabellocation'");
        target.ivClose = finder.castView((ImageView) finder.findRequiredView(source,R.id.iv_close, "field 'ivClose'"), R.id.iv_close, "field 'ivClose'");
        target.llCarStatus = finder.castView((LinearLayout) finder.findRequiredView(source,R.id.ll_car_status, "field 'llCarStatus'"), R.id.ll_car_status, "field 'llCarStatus'");

        target.llTime = finder.castView((LinearLayout) finder.findRequiredView(source,R.id.ll_time, "field 'llTime'"), R.id.ll_time, "field 'llTime'");
        target.llMoveTime = finder.castView((LinearLayout) finder.findRequiredView(source, R.id.ll_move_time, "field 'llMoveTime'"), R.id.ll_move_time, "field 'llMoveTime'");
        target.llLocation = finder.castView((LinearLayout) finder.findRequiredView(source, R.id.ll_location, "field 'llLocation'"), R.id.ll_location, "field 'llLocation'");

        // The four bottom buttons (all-day track, alarm messages, locate and refresh) are bound as
        // ImageViews. initUiAndListener subscribes to clicks on each of these fields.
        target.carAllDayLookIbtId = finder.castView((ImageView) finder.findRequiredView(source, R.id.car_all_day_look_ibt_id, "field 'carAllDayLookIbtId'"), R.id.car_all_day_look_ibt_id, "field 'carAllDayLookIbtId'");
        target.carBaojingMessageLookIbtId = finder.castView((ImageView) finder.findRequiredView(source,R.id.car_baojing_message_look_ibt_id, "field 'carBaojingMessageLookIbtId'"), R.id.car_baojing_message_look_ibt_id, "field 'carBaojingMessageLookIbtId'");
        target.carLocationLookIbtId = finder.castView((ImageView) finder.findRequiredView(source,R.id.car_location_look_ibt_id, "field 'carLocationLookIbtId'"), R.id.car_location_look_ibt_id, "field 'carLocationLookIbtId'");

        target.carRefreshLookIbtId = finder.castView((ImageView) finder.findRequiredView(source,R.id.car_refresh_look_ibt_id, "field 'carRefreshLookIbtId'"), R.id.car_refresh_look_ibt_id, "field 'carRefreshLookIbtId'");

    }

    /**
     * Nulling each field stops the activity from keeping the old view tree alive through these
     * references once the views go away.
     */
    @Override
    public void unbind(T target) {
        // Base fields are released before this class's own fields, the same order as in bind.
        super.unbind(target);
        target.mMapView = null;
        target.tvState = null;
        target.tvTime = null;
        target.tvMovetime = null;
        target.tvlocation = null;
        target.rlMarkerStatus = null;


        target.tvLabelState = null;
        target.tvLabelTime = null;
        target.tvLabelMovetime = null;
        target.tvLabellocation = null;
        target.ivClose = null;
        target.llCarStatus = null;

        target.llTime = null;
        target.llMoveTime = null;
        target.llLocation = null;


        target.carAllDayLookIbtId = null;

        target.carBaojingMessageLookIbtId= null;
        target.carLocationLookIbtId= null;

        target.carRefreshLookIbtId= null;

    }
}
