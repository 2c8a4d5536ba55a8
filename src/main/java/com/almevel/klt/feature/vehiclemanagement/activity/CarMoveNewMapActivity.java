/*
 * Shows a vehicle's recorded track on an AMap map and then keeps extending it with live positions.
 * The vehicle id from the launch bundle drives a track request. showMoveListDateSuccess converts
 * the GPS points, draws the stop, start and history overlays, starts a smooth-moving car marker
 * and starts a one-second timer. Each tick appends the marker's position to the history polyline,
 * and every ninth tick asks the presenter for a fresh position, which showlocationSuccess hands to
 * animateNextPoint. Tapping a marker fills a sliding bottom panel whose address comes from an
 * asynchronous reverse geocode.
 */
package com.almevel.klt.feature.vehiclemanagement.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.feature.vehiclemanagement.VehicleCarDeliteContract;
import com.almevel.klt.feature.vehiclemanagement.data.CarMoveDeliteListBean;
import com.almevel.klt.feature.vehiclemanagement.data.GaodeIocationBean;
import com.almevel.klt.feature.vehiclemanagement.data.VehicleInfoBean;
import com.almevel.klt.feature.vehiclemanagement.movecar.PointsUtil;
import com.almevel.klt.feature.vehiclemanagement.presenter.VehicleCarDelMovePresenter;
import com.almevel.klt.util.DateUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * function:新版车辆轨迹
 */

public class CarMoveNewMapActivity extends BaseActivity<VehicleCarDelMovePresenter> implements VehicleCarDeliteContract.IView {

    /**
     * Bound by the view binder. This activity forwards its onResume, onPause, onSaveInstanceState
     * and onDestroy calls to this view.
     */
    @Bind(R.id.map_view)
    MapView mMapView;
    /**
     * Taken from mMapView once in initUiAndListener and set to null in onDestroy.
     */
    AMap aMap;
    @Bind(R.id.tv_state)
    TextView tvState;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_movetime)
    TextView tvMovetime;
    @Bind(R.id.tv_location)
    TextView tvlocation;
    @Bind(R.id.rl_marker_status)
    RelativeLayout rlMarkerStatus;
    @Bind(R.id.tv_label_state)
    TextView tvLabelState;
    @Bind(R.id.tv_label_time)
    TextView tvLabelTime;
    @Bind(R.id.tv_label_movetime)
    TextView tvLabelMovetime;
    @Bind(R.id.tv_label_location)
    TextView tvLabellocation;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.ll_car_status)
    LinearLayout llCarStatus;
    @Bind(R.id.ll_time)
    LinearLayout llTime;
    @Bind(R.id.ll_move_time)
    LinearLayout llMoveTime;
    @Bind(R.id.ll_location)
    LinearLayout llLocation;
    @Bind(R.id.car_all_day_look_ibt_id)
    ImageView carAllDayLookIbtId;
    @Bind(R.id.car_baojing_message_look_ibt_id)
    ImageView carBaojingMessageLookIbtId;
    @Bind(R.id.car_location_look_ibt_id)
    ImageView carLocationLookIbtId;
    @Bind(R.id.car_refresh_look_ibt_id)
    ImageView carRefreshLookIbtId;
    List<LatLng> latLngs;
    // 平滑移动的实现类
    SmoothMoveMarker smoothMarker;
    // 平滑移动的速度
    private float speed = 8;
    List<LatLng> linelatLngs;
    //开始标记点
    private Marker startMarker = null;
    // 模拟跟随移动的点
    List<LatLng> subList;
    //集合对象
    private CompositeSubscription msubscription;

    //保存轨迹点信息
    private List<CarMoveDeliteListBean> tracePoints = new ArrayList<>();
    //停留点
    private List<CarMoveDeliteListBean> stopPoints = new ArrayList<>();
    //全部曲线上的点
    private List<LatLng> totalTracePoints = new ArrayList<>();

    // 车辆id
    private String vehicleId;

    private List<List<LatLng>> shixianList = new ArrayList<>();
    private List<List<LatLng>> xuxianList = new ArrayList<>();


    //车子当前的最新经纬度位置
    private LatLng myLocationLatlng;

    //上一次的经纬度位置
    private LatLng oldlatLng;
    //折线
    // 历史轨迹线
    private Polyline p;

    // 画线的设置类
    private PolylineOptions polylineOptions;
    private PolylineOptions polylineOptions2;
    /**
     * Set in initUiAndListener to read GPS input. Every use calls coord with one point and then
     * convert, so the source point must be set again before each convert.
     */
    private CoordinateConverter mConverter;

    /**
     * Reused for every panel address lookup in setLocationText.
     */
    private GeocodeSearch geocoderSearch;

    private Marker curClickMarker = null;
    /**
     * Bean behind the last tapped start or stop marker. clickStart, clickStop and
     * setLocationText(0) read it.
     */
    private CarMoveDeliteListBean curClickBean = null;

    /**
     * Last position parsed in showlocationSuccess. It stays null until the first successful poll,
     * and before then clickCar shows nothing.
     */
    private VehicleInfoBean curLocationBean = null;

    private String carCode;//车牌号

    /**
     * Reads vehicleId and carCode, so handlerIntent must have filled them before this runs. The
     * map is fetched and configured only while aMap is still null.
     */
    @Override
    public void initUiAndListener() {
        getTitleBar().setSimpleMode(carCode);
        // MapView needs onCreate before getMap returns a usable map. No saved bundle is passed
        // here.
        mMapView.onCreate(null);
        if (aMap == null) {
            aMap = mMapView.getMap();
            UiSettings mUiSettings = aMap.getUiSettings();
            mUiSettings.setZoomControlsEnabled(false);//取消放大缩小按钮
            mUiSettings.setRotateGesturesEnabled(false);

        }
        //初始化对象
        this.latLngs = new ArrayList<>();
        linelatLngs = new ArrayList<LatLng>();
        msubscription = new CompositeSubscription();
        //初始化坐标转换对象
        mConverter = new CoordinateConverter(this);
        // Every coordinate converted later is treated as raw GPS and turned into the map's
        // coordinate system.
        mConverter.from(CoordinateConverter.CoordType.GPS);

        //设置逆向地理编码
        geocoderSearch = new GeocodeSearch(this);

        UserInfo myUserInfo = UserInfoCache.getMyUserInfo();
        // The response arrives in showMoveListDateSuccess, which draws the track and starts the
        // timer.
        getPresenter().getCarMovelistDate(myUserInfo.getId(), vehicleId);

        //点击车状态栏
        bindSubscription(RxView.clicks(ivClose).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {

                // Slides the status panel down and out of view.
                animateBotWindow(false);
            }
        }));

        // throttleFirst keeps only the first tap in each one-second window, so a double tap fires
        // once.
        bindSubscription(RxView.clicks(carLocationLookIbtId).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                //点击跳到车辆当前的位置
                if (ObjUtil.isNotEmpty(myLocationLatlng)) {
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(myLocationLatlng, 17));
                }
                // Setting the flag makes every later timer tick re-center on the car at zoom 17,
                // even if no position was known at the time of the tap.
                isLocation = true;
            }
        }));

        bindSubscription(RxView.clicks(carRefreshLookIbtId).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                //点击刷新地图
                aMap.reloadMap();

            }
        }));
        bindSubscription(RxView.clicks(carBaojingMessageLookIbtId).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                //点击报警信息查看
                Intent intent = new Intent(CarMoveNewMapActivity.this, AlarmManagementActivity.class);
                startActivity(intent);
            }
        }));
        bindSubscription(RxView.clicks(carAllDayLookIbtId).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                //点击查看历史轨迹回放
                Intent intent = new Intent(CarMoveNewMapActivity.this, VehicleRoutePlaybackActivity.class);
                // The playback screen receives only the vehicle id, under the key vehicleId.
                intent.putExtra("vehicleId", vehicleId);
                startActivity(intent);
            }
        }));
        // Any tap or touch on the map stops the camera from following the car until the locate
        // button is pressed again.
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                isLocation = false;
            }
        });
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                isLocation = false;
            }
        });
    }

    /**
     * 开始移动
     */
    private void startMove() {
        // 初始化 SmoothMoveMarker 对象，传入的参数为 地图对象 aMap;
        smoothMarker = new SmoothMoveMarker(aMap);

        // 设置 平滑移动的图标
        smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.vehicle_btn_headstock_nor));
        // 取轨迹的最后两个点 作为 平滑移动的路径
        List<LatLng> marslatlan = readLatLngs();
        //地图展示在司机走过的轨迹点的区域,防止缩放

        LatLngBounds bounds = new LatLngBounds(marslatlan.get(0), marslatlan.get(marslatlan.size() - 1));
        // Frames the last two track points with 50 px of padding. With a single point both corners
        // are that same point.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));


        LatLng drivePoint = marslatlan.get(0);

        // The library's shortest-distance lookup returns an index into the path. That entry is
        // replaced with the drive point, and the path is cut from there before the glide starts.
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(marslatlan, drivePoint);

        marslatlan.set(pair.first, drivePoint);
        List<LatLng> cuurPoints = marslatlan.subList(pair.first, marslatlan.size());
        // 传入轨迹点，添加动画
        smoothMarker.setPoints(cuurPoints);
        // 设置平滑移动的总时间  单位:秒
        smoothMarker.setTotalDuration(9);
        // Disables the marker's info window. Car details are shown in the bottom panel through
        // clickCar instead.
        smoothMarker.getMarker().setInfoWindowEnable(false);

        // 开始移动
        smoothMarker.startSmoothMove();

        // 设置移动的监听事件  返回 距终点的距离  单位 米
        smoothMarker.setMoveListener(new SmoothMoveMarker.MoveListener() {
            @Override
            public void move(double distance) {
            }
        });


    }


    @Override
    public void handlerIntent(Bundle bundle) {
        // getString gives null for a missing key, and that null is then passed on to the track and
        // location requests.
        this.vehicleId = bundle.getString("vehicleId");
        this.carCode = bundle.getString("carCode");
    }

    @Override
    public int initContentView() {
        return R.layout.activity_car_delite_map;
    }

    /**
     * 画历史轨迹线
     */
    private void drawHistoryRoute() {
        // Holds only the gap between point i and point i-1, not a running sum.
        float distanceTotal = 0.0f;
        // A gap of 500 m or more splits the track: the part drawn so far becomes a textured line
        // and the jump becomes a red dashed line.
        float DEVICO_DISTANCE = 500f;// 判断两个轨迹点距离是否分段
        List<LatLng> lineLatlngSecond = new ArrayList<>();
        List<LatLng> lineLatlngOne = new ArrayList<>();
        // 初始化折线
        if (totalTracePoints.size() > 1) { // 避免刚发单没轨迹点崩溃
            // Polyline p starts from just the last point. The one-second timer appends the car's
            // positions to polylineOptions, so the live track grows from there.
            lineLatlngOne.add(totalTracePoints.get(totalTracePoints.size() - 1));
        }
        polylineOptions = new PolylineOptions().setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.custtexture)).addAll(lineLatlngOne).useGradient(true).width(15);
        p = aMap.addPolyline(polylineOptions);

        // Example with points A, B and C, where A–B is 120 m and B–C is 800 m. A and B join the
        // current segment. At C, the textured A–B line is drawn, then a red dashed B–C line, and
        // the segment restarts holding C alone.
        for (int i = 0; i < totalTracePoints.size(); i++) {
            if (i == 0) {
                distanceTotal = 0.0f;
            } else {
                distanceTotal = AMapUtils.calculateLineDistance(totalTracePoints.get(i), totalTracePoints.get(i - 1));
            }
            if (distanceTotal < DEVICO_DISTANCE) {
                lineLatlngSecond.add(totalTracePoints.get(i));
            } else {
                PolylineOptions polylineOptionsOne = new PolylineOptions().addAll(lineLatlngSecond).setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.custtexture)).width(15);
                aMap.addPolyline(polylineOptionsOne);
                lineLatlngSecond.clear();
                // The list is reused for the two-point dashed connector. It is then restarted with
                // point i, so the next segment begins at the far end of the jump.
                lineLatlngSecond.add(totalTracePoints.get(i - 1));
                lineLatlngSecond.add(totalTracePoints.get(i));
                Polyline polyonePolyline = aMap.addPolyline(new PolylineOptions().addAll(lineLatlngSecond).color(Color.RED).width(8));
                polyonePolyline.setDottedLine(true);
                lineLatlngSecond.clear();
                lineLatlngSecond.add(totalTracePoints.get(i));
            }
            // tracePoints and totalTracePoints are filled together in showMoveListDateSuccess, so
            // this index marks the last point. Whatever remains in the open segment is drawn here.
            if (i == tracePoints.size() - 1) { // 画最后一段轨迹
                PolylineOptions polylineOptionsOne = new PolylineOptions().addAll(lineLatlngSecond).setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.custtexture)).width(15);
                aMap.addPolyline(polylineOptionsOne);

            }
        }
    }

    //得到最后一个点和倒数第二个点
    private List<LatLng> readLatLngs() {
        List<LatLng> points = new ArrayList<LatLng>();
        // With a single point, that point is returned twice, so startMove still gets two points.
        // This method is only reached after at least one track point was parsed.
        if (ObjUtil.isNotEmpty(totalTracePoints) && totalTracePoints.size() >= 2) {

            points.add(totalTracePoints.get(totalTracePoints.size() - 2));
            points.add(totalTracePoints.get(totalTracePoints.size() - 1));
        } else {
            points.add(totalTracePoints.get(0));
            points.add(totalTracePoints.get(0));

        }
        return points;
    }

    /**
     * function:  模拟车子移动
     */

    /**
     * 开启定时器
     */

    public void startTimerPostDate() {
        // interval(0, 10 s) fires at once and then every 10 seconds. The results come back through
        // showlocationSuccess, and the subscription joins msubscription so onDestroy stops it.
        Subscription subscription = Observable.interval(0, 10, TimeUnit.SECONDS).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {

                getPresenter().getCarNewLocationDate(UserInfoCache.getMyUserInfo().getId(), vehicleId);
            }
        });
        msubscription.add(subscription);
    }

    /**
     * 开启定时器   ---画线
     */
    private int index = 0;

    /**
     * Ticks once a second on the main thread, starting immediately. It needs smoothMarker,
     * polylineOptions, p and oldlatLng to exist, which showMoveListDateSuccess sets up before
     * calling it.
     */
    public void startTimercarveLine() {
        Subscription subscription = Observable.interval(0, 1, TimeUnit.SECONDS).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                //把小车当前位置追加到轨迹线上
                polylineOptions.add(smoothMarker.getPosition());
                // polylineOptions keeps every point ever added, so the whole list is handed to p
                // on each tick.
                p.setOptions(polylineOptions);
                Logger.e("执行的划线" + smoothMarker.getPosition());
                index++;
                // index counts ticks from 1: the tick at 0 s makes it 1. A position request
                // therefore goes out on ticks 9, 18 and so on, at about 8 s, 17 s and 26 s, close
                // to the 9-second glide set in startMove.
                if (index % 9 == 0) {
                    getPresenter().getCarNewLocationDate(UserInfoCache.getMyUserInfo().getId(), vehicleId);

                }
                // The marker's current position serves as the car's position, both for the locate
                // button and for camera follow.
                myLocationLatlng = smoothMarker.getPosition();
                if (isLocation) {
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(myLocationLatlng, 17));
                }
                //画新轨迹
                List<LatLng> lineLatlngSecond = new ArrayList<>();
                // oldlatLng is shared with animateNextPoint. Here it becomes the marker position
                // on each tick, so the next polled move starts from where the marker currently is.
                float distanceTotal = AMapUtils.calculateLineDistance(oldlatLng, myLocationLatlng);
                lineLatlngSecond.add(oldlatLng);
                oldlatLng = myLocationLatlng;
                lineLatlngSecond.add(myLocationLatlng);
                // Only a jump of more than 500 m within one tick is marked, as a red dashed line
                // between the two positions.
                if (distanceTotal > 500) {
                    Polyline polyonePolyline = aMap.addPolyline(new PolylineOptions().addAll(lineLatlngSecond).color(Color.RED).width(8));
                    polyonePolyline.setDottedLine(true);
                }
            }
        });
        msubscription.add(subscription);
    }

    // 定位标志是否跳到车辆当前位置,true--要
    private boolean isLocation = true;//默认进来跳到该位置

    /**
     * 开始执行动画,传入开始需要的参数 同时去掉重复的点
     */
    public void animateNextPoint(LatLng nextPoint) {
        // The move runs from the previous point in oldlatLng to nextPoint. oldlatLng is advanced
        // before the check below, so even a skipped point becomes the next start.
        subList = new ArrayList<>();
        subList.add(oldlatLng);
        //这里没错,递进的
        oldlatLng = nextPoint;
        subList.add(nextPoint);
        // 纬度或经度相同时不移动
        if (subList.get(0).latitude == subList.get(1).latitude || subList.get(0).longitude == subList.get(1).longitude) {
            // Returns when the two points share the exact latitude or the exact longitude. Only a
            // change in both coordinates moves the marker.
            return;
        }

        LatLng drivePoint = subList.get(0);
        // The same trimming as in startMove, done with the project's PointsUtil on the two-point
        // list.
        Pair<Integer, LatLng> pair = PointsUtil.calShortestDistancePoint(subList, drivePoint);
        subList.set(pair.first, drivePoint);
        subList = subList.subList(pair.first, subList.size());

        // Replaces the marker's path with this short segment and glides along it.
        smoothMarker.setPoints(subList);
        smoothMarker.startSmoothMove();
    }


    /**
     * 停留点
     */
    public void drawStopPoint() {
        // Stop points are converted and plotted, except the first, which is skipped by equals. As
        // a result, stopMarkers[i] belongs to stopPoints[i + 1].
        if (ObjUtil.isNotEmpty(stopPoints)) {
            CarMoveDeliteListBean startBean = stopPoints.get(0);
            for (CarMoveDeliteListBean stopBean : stopPoints) {
                // Latitude and longitude arrive as strings. A non-numeric value throws
                // NumberFormatException here.
                LatLng p = new LatLng(Double.parseDouble(stopBean.getLatItude()), Double.parseDouble(stopBean.getLongItude()));
                mConverter.coord(p);
                if (!stopBean.equals(startBean)) {
                    stopMarkers.add(aMap.addMarker(new MarkerOptions().position(mConverter.convert()).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.vehicle_btn_stop_nor)))));
                }
            }
        }
        // One listener serves every marker: stop markers, the start marker and the moving car
        // marker. It runs only on a tap, so startMarker and smoothMarker, which are created after
        // this call, exist by then.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                curClickMarker = marker;
                //点击的是停留点
                if (stopMarkers.contains(marker)) {
                    // The id match gives the tapped marker's index in stopMarkers. For example,
                    // the second stop marker gives 1 and shows stopPoints[2].
                    for (int i = 0; i < stopMarkers.size(); i++) {
                        if (marker.getId().equals(stopMarkers.get(i).getId())) {
                            stopClickIndex = stopMarkers.indexOf(marker);
                        }
                    }
                    // The + 1 accounts for the first stop point, which has no marker.
                    curClickBean = stopPoints.get(stopClickIndex + 1);
                    showBotWindow(1);
                }
                //点击的是起始点
                if (marker.equals(startMarker)) {
                    curClickBean = tracePoints.get(0);
                    showBotWindow(0);
                }
                if (marker.equals(smoothMarker.getMarker())) {
                    showBotWindow(2);
                    //点击小车移动控制面板

                }
                // Returning true marks the tap as handled, so the map skips its default marker
                // behavior.
                return true;
            }
        });

    }

    private int stopClickIndex;
    /**
     * Markers for the second through the last stop point, in stopPoints order.
     */
    private List<Marker> stopMarkers = new ArrayList<>();


    /**
     * Expects data.locations (track points) and data.points (stop points). A missing key or bad
     * JSON throws JSONException and is shown as a toast. An empty locations array shows a toast
     * and draws nothing.
     */
    @Override
    public void showMoveListDateSuccess(String dataJson) {
        Logger.e("成功数据：" + dataJson);
        if (StringUtil.isNotEmpty(dataJson)) {
            try {
                JSONObject jsonObject = new JSONObject(dataJson);
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                JSONArray jsonArray = jsonObject1.getJSONArray("locations");
                JSONArray jsonArray2 = jsonObject1.getJSONArray("points");
                if (jsonArray.length() > 0) {
                    //解析轨迹点
                    for (int i = 0; i < jsonArray.length(); i++) {
                        CarMoveDeliteListBean bean = new Gson().fromJson(jsonArray.get(i).toString(), CarMoveDeliteListBean.class);
                        tracePoints.add(bean);
                        LatLng p = new LatLng(Double.parseDouble(bean.getLatItude()), Double.parseDouble(bean.getLongItude()));
                        // Each point is converted from GPS in turn. tracePoints keeps the raw
                        // beans and totalTracePoints the converted points, index for index.
                        mConverter.coord(p);
                        totalTracePoints.add(mConverter.convert());
                    }
                    //第一次加载地图,获取经纬度
                    oldlatLng = totalTracePoints.get(tracePoints.size() - 1);

                    // Stop points are kept raw; drawStopPoint converts them when it draws.
                    for (int i = 0; i < jsonArray2.length(); i++) {
                        CarMoveDeliteListBean bean = new Gson().fromJson(jsonArray2.get(i).toString(), CarMoveDeliteListBean.class);
                        stopPoints.add(bean);
                    }
                    //停留点
                    drawStopPoint();
                    // The overlays are drawn before the car marker, so the car is added last.
                    drawStartPoints();
                    //画历史线
                    drawHistoryRoute();
                    // startMove must run before startTimercarveLine, because the timer's first
                    // tick at 0 s reads smoothMarker and the polylineOptions created by
                    // drawHistoryRoute.
                    startMove();
                    startTimercarveLine();
                } else {
                    ToastUtils.showShort(this, "没有当前车辆位置信息");
                }
            } catch (JSONException e) {
                showDateError("解析错误");
                e.printStackTrace();
            }
        }
    }

    //画起始点
    private void drawStartPoints() {
        // The first converted track point becomes the origin marker. A tap on it is matched to
        // tracePoints[0].
        startMarker = aMap.addMarker(new MarkerOptions().position(totalTracePoints.get(0)).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.vehicle_btn_origin_nor))));
    }


    /**
     * Handles each position poll. data is parsed into a VehicleInfoBean, kept for clickCar,
     * converted from GPS and animated. On a JSON error the bean stays null and the marker does not
     * move.
     */
    @Override
    public void showlocationSuccess(String dataJson) {
        //获取车辆之后的位置
        Logger.e("成功定位数据：" + dataJson);

        if (StringUtil.isNotEmpty(dataJson)) {
            JSONObject jsonObject = null;
            LatLng p = null;
            VehicleInfoBean bean = null;
            try {
                jsonObject = new JSONObject(dataJson);
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                bean = new Gson().fromJson(jsonObject1.toString(), VehicleInfoBean.class);
                curLocationBean = bean;
            } catch (JSONException e) {
                showDateError("解析错误");
                e.printStackTrace();
            }
            if (ObjUtil.isNotEmpty(bean)) {
                p = new LatLng(Double.parseDouble(bean.getLatItude()), Double.parseDouble(bean.getLongItude()));
                mConverter.coord(p);
                animateNextPoint(mConverter.convert());
            }
        }
    }

    @Override
    public void showDateError(String errorMessage) {
        ToastUtils.showShort(this, errorMessage);
    }

    /**
     * Returns 300 when the points are more than 500 m apart and 120 otherwise, and also stores the
     * value in speed. For example, 800 m gives 300 and exactly 500 m gives 120.
     */
    public float changeSpeed(LatLng startPoint, LatLng endPoint) {


        float distance = AMapUtils.calculateLineDistance(startPoint, endPoint);
        if (distance > 500) {
            //大于500
            speed = 300;
        } else {
            //小于500
            speed = 120;
        }
        return speed;
    }


    /////////////////////////////////////////////////////////////逆地理编码,得到具体的地址////////////////////////////////////////////////////////////////

    @Override
    public void onLocateInfoResponse(String info) {
        String street = null;
        if (StringUtil.isNotEmpty(info)) {
            GaodeIocationBean bean = new Gson().fromJson(info, GaodeIocationBean.class);
            // Reads the street through regeocode, addressComponent and streetNumber in turn.
            street = bean.getRegeocode().getAddressComponent().getStreetNumber().getStreet();
            if (ObjUtil.isNotEmpty(tvlocation)) {
                tvlocation.setText(street);
            }
        } else {

            // An empty info string gets a toast instead of an address.
            ToastUtils.showShort(this, "解析错误");
        }
    }

    @Override
    public void onLocateInfoFailed(String info) {
        // Hides any open progress dialog before showing the failure text.
        hideProgressDialog();
        ToastUtils.showShort(this, info);
    }

    /////////////////////////////////////////////////////////////逆地理编码,得到具体的地址////////////////////////////////////////////////////////////////


    private void showBotWindow(int status) {
        // 0 is the start marker, 1 a stop marker and 2 the car. Any other value does nothing.
        if (0 == status) {
            clickStart();
        } else if (1 == status) {
            clickStop();
        } else if (2 == status) {
            clickCar();
        }
    }

    /**
     * 动画动态从界面隐藏或显示
     */
    private void animateBotWindow(boolean isShow) {
        // Showing slides rlMarkerStatus up from one full height of its own below, into place, over
        // 300 ms. Hiding does the reverse, and the visibility is set as soon as the animation
        // starts.
        if (isShow) {
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            animation.setDuration(300);
            if (ObjUtil.isNotEmpty(rlMarkerStatus)) {
                rlMarkerStatus.startAnimation(animation);
                rlMarkerStatus.setVisibility(View.VISIBLE);
            }
        } else {
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
            animation.setDuration(300);
            if (ObjUtil.isNotEmpty(rlMarkerStatus)) {
                rlMarkerStatus.startAnimation(animation);
                rlMarkerStatus.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 点击起点
     */
    private void clickStart() {
        // Start marker: green text, a single time row (llTime hidden) and the address of
        // curClickBean.
        if (ObjUtil.isNotEmpty(curClickBean)) {
            tvState.setText("起点:");
            tvState.setTextColor(Color.GREEN);
            tvLabelMovetime.setText("时间:");
            tvMovetime.setText(curClickBean.getTime());
            tvMovetime.setTextColor(Color.GREEN);
            llTime.setVisibility(View.GONE);
            tvLabellocation.setText("运行位置:");
            tvlocation.setTextColor(Color.GREEN);
            setLocationText(0);
            // The panel slides in only when it is hidden, so tapping another marker while it is
            // open just swaps the text.
            if (rlMarkerStatus.getVisibility() == View.GONE) {
                animateBotWindow(true);
            }
        }

    }

    /**
     * 点击停靠点
     */
    private void clickStop() {
        // Stop marker: red text, the stay duration formatted by DateUtils.toTimeString, the time
        // row shown and the address of curClickBean.
        if (ObjUtil.isNotEmpty(curClickBean)) {
            tvState.setText("停止驻留");
            tvState.setTextColor(Color.RED);
            tvLabelMovetime.setText("停车驻留:");
            tvMovetime.setText(DateUtils.toTimeString(curClickBean.getDuration()));
            tvMovetime.setTextColor(Color.RED);
            llTime.setVisibility(View.VISIBLE);
            tvLabelTime.setText("时间:");
            tvTime.setText(curClickBean.getTime());
            tvTime.setTextColor(Color.RED);
            tvLabellocation.setText("运行位置:");
            tvlocation.setTextColor(Color.RED);
            setLocationText(0);

            if (rlMarkerStatus.getVisibility() == View.GONE) {
                animateBotWindow(true);
            }
        }
    }

    /**
     * 点击车子
     */
    private void clickCar() {
        // Chooses texts by status: "1" is driving in green, "2" is stopped in red and "3" is
        // offline in gray. Any other status leaves the previous text, yet the panel still slides
        // in if it is hidden.
        if (ObjUtil.isNotEmpty(curLocationBean)) {
            if ("1".equals(curLocationBean.getStatus())) { //行驶中
                tvState.setText("行驶中");
                tvState.setTextColor(Color.GREEN);
                tvLabelMovetime.setText("时间");
                tvMovetime.setText(DateUtils.toTimeString(curLocationBean.getDuration()));
                tvMovetime.setTextColor(Color.GREEN);
                llTime.setVisibility(View.GONE);
                tvLabellocation.setText("运行位置");
                tvlocation.setTextColor(Color.GREEN);
                setLocationText(1);
            } else if ("2".equals(curLocationBean.getStatus())) { //停靠
                tvState.setText("停止驻留");
                tvState.setTextColor(Color.RED);
                tvLabelMovetime.setText("停车驻留:");
                tvMovetime.setText(DateUtils.toTimeString(curLocationBean.getDuration()));
                tvMovetime.setTextColor(Color.RED);
                llTime.setVisibility(View.VISIBLE);
                tvLabelTime.setText("时间:");
                tvTime.setText(curLocationBean.getTime());
                tvTime.setTextColor(Color.RED);
                tvLabellocation.setText("运行位置:");
                tvlocation.setTextColor(Color.RED);
                setLocationText(1);
            } else if ("3".equals(curLocationBean.getStatus())) { //离线
                tvState.setText("离线");
                tvState.setTextColor(Color.GRAY);
                tvLabelMovetime.setText("停车驻留:");
                tvMovetime.setText(DateUtils.toTimeString(curLocationBean.getDuration()));
                tvMovetime.setTextColor(Color.GRAY);
                llTime.setVisibility(View.VISIBLE);
                tvLabelTime.setText("时间:");
                tvTime.setText(curLocationBean.getTime());
                tvTime.setTextColor(Color.GRAY);
                tvLabellocation.setText("运行位置:");
                tvlocation.setTextColor(Color.GRAY);
                setLocationText(1);
            }
            if (rlMarkerStatus.getVisibility() == View.GONE) {
                animateBotWindow(true);
            }
        }

    }

    /**
     * Reverse-geocodes the tapped point. Status 0 uses curClickBean and 1 uses curLocationBean.
     * Any other status leaves latLonPoint null, and no request is sent.
     */
    private void setLocationText(int status) {
        LatLonPoint latLonPoint = null;
        switch (status) {
            case 0: //点击起始点或停靠点
                latLonPoint = new LatLonPoint(Double.valueOf(curClickBean.getLatItude()), Double.valueOf(curClickBean.getLongItude()));
                break;
            case 1: //车辆当前位置
                latLonPoint = new LatLonPoint(Double.valueOf(curLocationBean.getLatItude()), Double.valueOf(curLocationBean.getLongItude()));
                break;
            case 2:
                break;
            default:
                break;
        }


        if (ObjUtil.isNotEmpty(latLonPoint)) {
            Logger.e(latLonPoint.toString());
            // Sends the raw string coordinates marked as GPS, with radius 0, rather than the
            // points converted by mConverter.
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 0f, GeocodeSearch.GPS);
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                    hideProgressDialog();
                    if (i == AMapException.CODE_AMAP_SUCCESS && regeocodeResult != null
                            && regeocodeResult.getRegeocodeAddress() != null) {
                        // Only the township of the address is shown. A failed code or an empty
                        // result leaves the previous text.
                        tvlocation.setText(regeocodeResult.getRegeocodeAddress().getTownship());
                    }

                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                    hideProgressDialog();
                    ToastUtils.showShort(CarMoveNewMapActivity.this, geocodeResult.toString());
                }
            });
            geocoderSearch.getFromLocationAsyn(query);
            // The dialog opens after the asynchronous call starts, and both callbacks close it.
            showProgressDialog();
        }
    }

    ///////////////////////////////////////////////////////////////逆地理编码///////////////////////////////////////////////////////////////
    @Nullable
    @Override
    protected VehicleCarDelMovePresenter createPresenter() {
        return new VehicleCarDelMovePresenter(this);
    }

    /**
     * Releases the map view and the smooth marker. It also unsubscribes the timers held in
     * msubscription, so no further tick reaches aMap or the presenter.
     */
    @Override
    protected void onDestroy() {
        Log.d("OnDestory", getClass().toString());
        super.onDestroy();
        if (ObjUtil.isNotEmpty(mMapView)) {
            mMapView.onDestroy();
        }
        if (ObjUtil.isNotEmpty(smoothMarker)) {
            smoothMarker.destroy();
        }
        if (ObjUtil.isNotEmpty(aMap)) {
            aMap = null;
        }
        if (msubscription != null) {
            msubscription.unsubscribe();
            msubscription = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // AMap's MapView must receive onResume, onPause and onSaveInstanceState from its host
        // activity to render and keep its state.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

}
