/*
 * Shows the positions of a company's users as markers on a map, with a detail panel for the
 * selected one. On start it asks the presenter to push a location-update request for the current
 * user's role. When the presenter answers through sendToRefresh, or an event arrives on the RxBus,
 * refresh requests the company's position list. showSuccess then parses that JSON into mDatalist
 * and redraws the markers. The userid field switches the redraw between all users and one person
 * picked from the person list, while checkmarker, bitmap and checkbitmap track which marker shows
 * the selected icon across marker clicks, map clicks and redraws.
 */
package com.almevel.klt.feature.orientation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.event.SendToPushEvent1;
import com.almevel.klt.feature.orientation.OrientationContract;
import com.almevel.klt.feature.orientation.model.OrientationBean;
import com.almevel.klt.feature.orientation.presenter.MapOrientainPresenter;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.LocationUtil;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.customdialog.EasyAlertDialog;
import com.almevel.klt.widget.customdialog.EasyAlertDialogHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: (地图定位)<br>
 */
public class MapOrientationActivity extends BaseActivity<MapOrientainPresenter> implements OrientationContract.IView {
    /**
     * Set in initMap from the MapView; every later map call depends on initMap having run first.
     */
    private AMap aMap;
    /**
     * Built once by initAnimation and reused for every refresh spin; showSuccess and showError
     * clear it from the refresh icon.
     */
    private RotateAnimation mRotateAnimation;
    private Gson mGson;
    /**
     * Cleared and refilled on each successful response, so it holds only the latest list.
     */
    private List<OrientationBean> mDatalist = new ArrayList<>();
    /**
     * marker is the last marker added during a redraw; checkmarker is the one currently drawn with
     * the selected icon.
     */
    Marker marker;
    Marker checkmarker;
    /**
     * bitmap, the normal icon, is assigned only in the all-users branch of addInfosOverlay;
     * checkbitmap, the selected icon, is built once in initMap.
     */
    BitmapDescriptor bitmap;
    BitmapDescriptor checkbitmap;
    LatLng point;
    /**
     * Camera target after a redraw; it keeps its value from one redraw to the next and is never
     * reset.
     */
    LatLng selfpoint;
    private boolean flag = true;// 判断当前定位中员工有没上传过定位
    private String localename;
    /**
     * Set from the person-list result in onActivityResult. It is reset to empty by
     * sendPushToLocation and by the person-list button, so a new push always returns to the
     * all-users view.
     */
    private String userid = "";// 不为空时为单个人员定位

    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_role)
    TextView tvRole;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.mapview)
    MapView mapview;
    @Bind(R.id.layout_mark)
    LinearLayout layoutMark;
    @Bind(R.id.iv_person_list)
    ImageView iv_person_list;
    @Bind(R.id.iv_refresh)
    ImageView iv_refresh;
    @Bind(R.id.tv_refresh_tip)
    TextView tv_refresh_tip;
    @Bind(R.id.layout_jurisdiction)
    LinearLayout layoutJurisdiction;

    @Override
    public int initContentView() {
        return R.layout.activity_maporientation;
    }

    @Override
    public void initUiAndListener() {
        // Created before any request is sent, because showSuccess uses it to map each JSON object
        // to an OrientationBean.
        mGson = new Gson();

        // localename is set only by handlerIntent; until that runs, the title receives the field's
        // default of null.
        getTitleBar().setSimpleMode(localename);
        getTitleBar().setLeftOnClickListener((view) -> {
            // Cancels HTTP requests registered under this activity before finishing, so no
            // response is handled after leaving through the title bar.
            HttpUtils.getInstance().cancel(MapOrientationActivity.this);
            finish();
        });

        checkForGps();
        initAnimation();//人员定位按钮旋转动画
        initMap();//地图
        initView();//控件
        // Any SendToPushEvent1 posted on the bus triggers a fresh position request;
        // bindToLifecycle ends the subscription with the activity's lifecycle.
        bindSubscription(RxBusUtil.getInstance().toObserverable().compose(bindToLifecycle())
                .subscribe((o -> {
                    if (o instanceof SendToPushEvent1) {
                        refresh();

                    }
                })));
        // Runs last because it starts the refresh animation and leads to addInfosOverlay, which
        // needs aMap and the views set up above.
        sendPushToLocation();
    }
    private   EasyAlertDialog gpsDialog = null;
    private void checkForGps() {// 如果没有开启GPS
        // Asks only when GPS is off: cancelling just warns that uploaded coordinates may be
        // inaccurate, while OK opens the system location settings.
        if (!LocationUtil.isGpsEnable(MapOrientationActivity.this)) {
            gpsDialog = EasyAlertDialogHelper.createOkCancelDiolag(MapOrientationActivity.this, null, "GPS未打开，是否打开?", true, new EasyAlertDialogHelper.OnDialogActionListener() {
                @Override
                public void doCancelAction() {
                    ToastUtils.showShort(MapOrientationActivity.this, "未开启GPS,上传的经纬度可能存在偏差");
                }

                @Override
                public void doOkAction() {
                    LocationUtil.openGpsSetting(MapOrientationActivity.this);
                }
            });
            gpsDialog.show();
        }
    }
    /**
     * Role ids are compared as strings, so a null role id takes the GONE branch rather than
     * throwing.
     */
    private void initView() {
        // 仅角色1、2显示人员列表区域
        if ("1".equals(UserInfoCache.getMyUserInfo().getRoleId()) || "2".equals(UserInfoCache.getMyUserInfo().getRoleId())) {
            layoutJurisdiction.setVisibility(View.VISIBLE);
        } else {
            layoutJurisdiction.setVisibility(View.GONE);
        }

        //上传当前人员最新位置
        bindSubscription(RxView.clicks(iv_refresh).throttleFirst(1, TimeUnit.SECONDS).subscribe(c -> {
            // throttleFirst drops taps that come within one second of the last accepted one, so a
            // burst of taps sends a single push.
            sendPushToLocation();
        }));
        //进入人员列表
        bindSubscription(RxView.clicks(iv_person_list).throttleFirst(1, TimeUnit.SECONDS).subscribe(c -> {
            // Hides the panel and clears userid before opening the list; a RESULT_OK reply sets
            // userid in onActivityResult so that only that person is redrawn.
            layoutMark.setVisibility(View.GONE);
            userid = "";
            startActivityForResult(new Intent(MapOrientationActivity.this, PersonnelistActivity.class), 1);// 如果有的数据携带着，就刷新；没有就不刷新
        }));
    }

    private void initMap() {
        // onCreate must be called before getMap; it receives no saved state, so camera and markers
        // start fresh on each creation.
        if (ObjUtil.isNotEmpty(mapview)) {
            mapview.onCreate(null);
            aMap = mapview.getMap();
        }
        float maxZoom = aMap.getMaxZoomLevel();
        // 设置放大等级（ maxZoomLevel - 7 ）
        CameraUpdate update = CameraUpdateFactory.zoomTo(maxZoom - 7);
        // For example, a maximum zoom of 19 gives zoom level 12.
        aMap.animateCamera(update);

        // 构建人员地图被选中图标
        checkbitmap = BitmapDescriptorFactory.fromResource(R.drawable.map_img_location_sel);

        // 设置地图上的覆盖物被点击时的响应事件
        aMap.setOnMarkerClickListener((marker) -> {// 点击图标
            // The clicked marker takes the selected icon, a different previously selected marker
            // goes back to the normal icon, and the marker's Bundle supplies the OrientationBean
            // stored under "info" for the panel.
            marker.setIcon(checkbitmap);
            if (ObjUtil.isNotEmpty(checkmarker) && !marker.equals(checkmarker)) {
                checkmarker.setIcon(bitmap);
            }
            checkmarker = marker;
            layoutMark.setVisibility(View.VISIBLE);
            Bundle bundle = (Bundle) marker.getObject();
            OrientationBean bean = (OrientationBean) bundle.getSerializable("info");
            setData(bean);
            // Returning true marks the click as handled, so the map does not run its own default
            // marker-click handling.
            return true;
        });

        // 设置地图点击时的响应事件
        aMap.setOnMapClickListener((LatLng) -> {// 点击空白地方，图标切换回来
            // checkmarker is not cleared here, so a later marker click still compares against this
            // same marker.
            if (ObjUtil.isNotEmpty(checkmarker)) {
                checkmarker.setIcon(bitmap);
            }
            layoutMark.setVisibility(View.GONE);
        });
    }

    private void initAnimation() {
        if (ObjUtil.isEmpty(mRotateAnimation)) {
            // Turns a full circle about the view's centre every 500 ms at constant speed,
            // repeating until clearAnimation is called.
            mRotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            mRotateAnimation.setDuration(500);
            mRotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
            mRotateAnimation.setInterpolator(new LinearInterpolator());
        }
    }

    /**
     * 发送指令，告诉企业用户下各个子用户更新位置信息
     */
    private void sendPushToLocation() {
        showProgressDialog();
        initAnimation();
        iv_refresh.startAnimation(mRotateAnimation);// 转起来
        // Cleared so that the response to this push redraws all users instead of the last single
        // person.
        userid = "";
        try {
            // The push carries the caller's role id; with no cached user or role id, only a toast
            // is shown and the spin keeps running.
            if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getRoleId())) {
                Logger.e("我执行了sendPushToLocation" +UserInfoCache.getMyUserInfo().getRoleId() );
                getPresenter().sendPushLocation(UserInfoCache.getMyUserInfo().getRoleId());
            } else {
                ToastUtils.showShort(MapOrientationActivity.this, "获取用户信息失败，请您重新登录");
            }

        } catch (Exception e) {
            // Any exception from the user cache or the presenter call ends up here and is reported
            // as a failed location attempt.
            e.printStackTrace();
            ToastUtils.showShort(MapOrientationActivity.this, "定位失败，请您重新刷新");
        }
    }

    @Override
    public void sendToRefresh(String content) {
        try {
            // content must be a JSON object with a "date" key; if the key is missing, getString
            // throws and the catch leaves the tip unchanged.
            JSONObject jobj = new JSONObject(content);
            if (StringUtil.isNotEmpty(jobj.getString("date"))) {
                tv_refresh_tip.setVisibility(View.VISIBLE);
                tv_refresh_tip.setText("位置信息于" + jobj.getString("date") + "更新");
            } else {
                tv_refresh_tip.setVisibility(View.GONE);
                tv_refresh_tip.setText("");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs in every case, even after a parse failure, so the position list is always
        // re-requested.
        refresh();
    }

    private void refresh() {
        // Every link of the chain user, company, company id is checked, so a missing one gives a
        // toast instead of a request.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getCompany()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getCompany().getId())) {
            getPresenter().requestData(UserInfoCache.getMyUserInfo().getCompany().getId());
        } else {
            ToastUtils.showShort(MapOrientationActivity.this, "获取公司信息失败");
        }
    }

    @Override
    public void handlerIntent(Bundle bundle) {
        // Expects the starting intent to supply a bundle; the value becomes the title text in
        // initUiAndListener.
        localename = bundle.getString("localename");
    }

    @Override
    @Nullable
    protected MapOrientainPresenter createPresenter() {
        return new MapOrientainPresenter(this);
    }

    @Override
    protected boolean isOnGestureBack(MotionEvent event) {
        return false;
    }

    @Override
    public void showError(int errorCode) {
        // Every error stops the progress dialog and the refresh spin first. Unknown codes fall
        // back to the same message as 405, and 406 is also the code showSuccess passes when the
        // list cannot be parsed.
        hideProgressDialog();
        iv_refresh.clearAnimation();
        switch (errorCode) {
            case 403:
                ToastUtils.showShort(MapOrientationActivity.this, getResources().getString(R.string.show_request_empty));
                break;
            case 405:
                ToastUtils.showShort(MapOrientationActivity.this, getResources().getString(R.string.show_request_error));
                break;
            case 406:
                ToastUtils.showShort(MapOrientationActivity.this, getResources().getString(R.string.show_analysis_error));
                break;
            default:
                ToastUtils.showShort(MapOrientationActivity.this, getResources().getString(R.string.show_request_error));
                break;
        }
    }

    @Override
    public void showSuccess(String content) {
        hideProgressDialog();
        iv_refresh.clearAnimation();
        try {
            mDatalist.clear();
            // content must be a JSON array of objects. Each object is re-serialised and handed to
            // Gson, so fields match by OrientationBean property names. An empty array leaves
            // mDatalist empty, and the redraw then just clears the map.
            JSONArray jsonArray = new JSONArray(content);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jobj = jsonArray.getJSONObject(i);
                OrientationBean orientation = mGson.fromJson(jobj.toString(), OrientationBean.class);
                mDatalist.add(orientation);
            }
            // The current userid chooses between drawing all markers and drawing a single person.
            addInfosOverlay(mDatalist, userid);
        } catch (JSONException e) {
            showError(406);
            e.printStackTrace();
        }
    }

    /**
     * 向地图中添加覆盖物
     *
     * @param userid 不为空为单个人员定位
     */
    private void addInfosOverlay(List<OrientationBean> data, String userid) {
        aMap.clear();// 清空地图元素

        // 判断是单发人员还是批量定位
        if (StringUtil.isEmpty(userid)) {// 批量定位
            // Each bean gets a normal-icon marker carrying the bean in a Bundle under "info",
            // which the click listener reads back. The current user's own marker switches to the
            // selected icon, fills the panel and becomes the camera target; if several beans
            // match, the last one wins.
            String user = UserInfoCache.getMyUserInfo().getId();
            for (OrientationBean bean : data) {
                point = new LatLng(bean.getLat(), bean.getLng());
                bitmap = BitmapDescriptorFactory.fromResource(R.drawable.map_img_location_nor);
                MarkerOptions ooA = new MarkerOptions().position(point).icon(bitmap).zIndex(5.0f);
                marker = aMap.addMarker(ooA);
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", bean);
                marker.setObject(bundle);

                if (user.equals(bean.getUser_id())) {
                    selfpoint = new LatLng(bean.getLat(), bean.getLng());
                    layoutMark.setVisibility(View.VISIBLE);
                    marker.setIcon(checkbitmap);
                    checkmarker = marker;
                    setData(bean);
                }
            }
        } else {// 单发一个
            for (OrientationBean bean : data) {// 选择单个查看，将其信息覆盖，并将标签换成亮的
                // Only the first bean matching userid is drawn, and the loop stops there. Its
                // marker starts with whatever normal icon the last all-users draw left in bitmap
                // before switching to the selected icon.
                if (userid.equals(bean.getUser_id())) {
                    point = new LatLng(bean.getLat(), bean.getLng());
                    MarkerOptions ooA = new MarkerOptions().position(point).icon(bitmap).zIndex(5.0f);
                    marker = aMap.addMarker(ooA);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("info", bean);
                    marker.setObject(bundle);
                    // 跳转到定位点
                    selfpoint = new LatLng(bean.getLat(), bean.getLng());
                    layoutMark.setVisibility(View.VISIBLE);
                    marker.setIcon(checkbitmap);
                    checkmarker = marker;
                    setData(bean);
                    break;
                }
            }
        }
        // When nothing matched, the camera moves to selfpoint from an earlier draw, or stays put if there was none.
        if (selfpoint != null) {
            CameraUpdate update = CameraUpdateFactory.newLatLng(selfpoint);
            aMap.animateCamera(update);
        }
    }

    private void setData(OrientationBean bean) {
        // 更新标签区信息
        tvTime.setText(bean.getTime_traces());
        tvName.setText(bean.getName());
        tvPhone.setText(bean.getTel());
        tvLocation.setText(bean.getPosition_details());

        // Role codes 1 to 4 map to fixed labels, compared ignoring case; any other value, null
        // included, is shown as-is.
        if ("1".equalsIgnoreCase(bean.getRole())) {
            tvRole.setText("管理员");
        } else if ("2".equalsIgnoreCase(bean.getRole())) {
            tvRole.setText("管理岗");
        } else if ("3".equalsIgnoreCase(bean.getRole())) {
            tvRole.setText("巡检岗");
        } else if ("4".equalsIgnoreCase(bean.getRole())) {
            tvRole.setText("驻场岗");
        } else {
            tvRole.setText(bean.getRole());
        }
    }

    //****************************************************  重写Activity函数

    @Override
    protected void onDestroy() {
        // The map is cleared and destroyed before super.onDestroy, and mapview is nulled so the
        // null guards elsewhere treat it as gone.
        if (ObjUtil.isNotEmpty(mapview)) {
            mapview.getMap().clear();
            mapview.onDestroy();
            mapview = null;
        }
        HttpUtils.getInstance().cancel(MapOrientationActivity.this);

        super.onDestroy();
    }

    /**
     * 暂停时调用MapView的onPause()方法。
     */
    @Override
    public void onPause() {
        // MapView needs the activity's pause and resume forwarded so its rendering pauses and
        // resumes with the screen.
        if (ObjUtil.isNotEmpty(mapview))
            mapview.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        if (ObjUtil.isNotEmpty(mapview))
            mapview.onResume();
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the person list opened from iv_person_list; its "data" extra becomes
        // userid, so the next successful response draws only that person.
        if (resultCode == RESULT_OK && requestCode == 1) {
            userid = data.getStringExtra("data");
            showProgressDialog("位置获取中...");
            refresh();// 进行刷新
        }
    }

    private void addInfosOverlay2(List<OrientationBean> data, String userid) {
        // flag starts true and becomes false once a bean with userid is found; if none matches, a
        // toast says the person has never uploaded a position.
        aMap.clear();
        flag = true;
        for (OrientationBean bean : data) {
            if (!userid.equals(bean.getUser_id())) {
                continue;
            }
            flag = false;
            MarkerOptions ooA = new MarkerOptions().position(point).icon(bitmap).zIndex(5.0f);
            marker = aMap.addMarker(ooA);
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", bean);
            marker.setObject(bundle);
            selfpoint = new LatLng(bean.getLat(), bean.getLng());
            layoutMark.setVisibility(View.VISIBLE);
            marker.setIcon(checkbitmap);
            checkmarker = marker;
            setData(bean);
            // Unlike addInfosOverlay, the camera moves here only when a matching bean was found.
            aMap.animateCamera(CameraUpdateFactory.newLatLng(selfpoint));
            break;
        }
        if (flag) {// 当前员工没有上传过定位
            ToastUtils.showShort(MapOrientationActivity.this, "当前人员没有上传过定位");
        }
    }
}
