/*
 * Replays a vehicle's recorded track for a chosen day on an AMap map. On start the activity asks
 * the presenter for the track. showMoveListDateSuccess parses the locations, converts each point
 * from GPS to map coordinates into the index-aligned lists traceBeans and tracePoints, draws the
 * route and places a SmoothMoveMarker at the first point. The play button, the seek bar and the
 * marker's move listener share curIndex, curPos, curBean, isMove and isReplay, which keeps the
 * marker, the speed and time labels and the progress in step during playback, resuming and
 * dragging. A PausableThread re-centres the camera on the moving marker, and the calendar button
 * picks another date that getDate reloads.
 */
package com.almevel.klt.feature.vehiclemanagement.activity;

import android.animation.ValueAnimator;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.vehiclemanagement.VehicleRoutePlaybackContract;
import com.almevel.klt.feature.vehiclemanagement.data.CarMoveDeliteListBean;
import com.almevel.klt.feature.vehiclemanagement.presenter.VehicleRoutePlaybackPresenter;
import com.almevel.klt.util.DateUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.PausableThread;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.TimePickerUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.widget.CusSeekBar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.subscriptions.CompositeSubscription;

/**
 * Serves as the presenter's view, receiving track results in showMoveListDateSuccess or
 * showMoveListFailed, and as the date picker's callback through getDate.
 */
public class VehicleRoutePlaybackActivity extends BaseActivity<VehicleRoutePlaybackPresenter> implements VehicleRoutePlaybackContract.IView, TimePickerUtil.CallBack {

    @Bind(R.id.tv_car_number)
    TextView tvCarNumber;
    @Bind(R.id.seekbar)
    CusSeekBar seekbar;
    @Bind(R.id.rl_play_pause)
    RelativeLayout rlPlayPause;
    @Bind(R.id.iv_play_pause)
    ImageView ivPlayPause;
    @Bind(R.id.tv_play_pause)
    TextView tvPlayPause;
    @Bind(R.id.tv_car_speed)
    TextView tvCarSpeed;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.rl_arrow)
    RelativeLayout rlArrow;
    @Bind(R.id.iv_arrow)
    ImageView ivArrow;
    @Bind(R.id.rl_seekbar)
    RelativeLayout rlSeekbar;
    @Bind(R.id.iv_btnback)
    ImageView ivBtnback;
    @Bind(R.id.iv_calender)
    ImageView ivCalender;
    @Bind(R.id.car_location_look_ibt_id)
    ImageView ivBtnLocate;
    private MapView mapView = null;
    private AMap aMap = null;
    private String vehicleId;
    private String vehicleListence;
    private List<CarMoveDeliteListBean> traceBeans = new ArrayList<>(); //所有的轨迹点
    private List<CarMoveDeliteListBean> stopBeans = new ArrayList<>(); //离线点，停车点
    /**
     * Kept index-aligned with traceBeans: entry i is the converted position of bean i. This lets
     * one index from the seek bar or the move listener address both lists.
     */
    private List<LatLng> tracePoints = new ArrayList<>();   //所有的轨迹点
    private CarMoveDeliteListBean curBean = null;   //记录当前车辆位置详情
    private LatLng curPos = null;   //记录当前车辆位置
    private LatLng recentPos = null;
    private List<Polyline> lineList = new ArrayList<>();
    /**
     * Index in tracePoints where the currently running sub-track begins. The move listener adds it
     * to the marker's own index, and it is 0 for a full-track run.
     */
    private int curIndex = 0;   //用于记录当前的索引
    //所有点移动需要的总时间
    private int totalDuration = 0;
    private CompositeSubscription mSubscription = null;
    private CoordinateConverter mConverter;
    //主点
    private Marker startMarker;
    //移动点
    private SmoothMoveMarker smoothMarker;
    //用来设置一个线程在暂停和开启状态之前切换的
    private PausableThread mTimerThread = null;

    //标记是否正在移动中
    private volatile boolean isMove;
    /**
     * Set by setReplay when playback reaches the end, so the next play press restarts from the
     * first point. Seeking to any progress other than 0 or 100 clears it.
     */
    private boolean isReplay;
    //底部栏下拉
    private boolean isBotShow = true;

    @Override
    public int initContentView() {
        return R.layout.activity_vehicle_route_playback;
    }

    @Override
    public void initUiAndListener() {
        mSubscription = new CompositeSubscription();
        initView();
        initMap();
        // The first load sends an empty date string; later loads come from getDate with the picked
        // date.
        requestForTrace("");
        initTimer();
    }

    //请求车辆轨迹信息
    public void requestForTrace(String date) {
        // The request runs only when the cached user has a company with a non-empty id. Otherwise
        // a toast is shown and the user is logged out. Note that the user's id, not the company
        // id, is sent.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getCompany()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getCompany().getId())) {
            showProgressDialog();
            getPresenter().getCarMovelistDate(UserInfoCache.getMyUserInfo().getId(), vehicleId, date);
        } else {
            ToastUtils.showShort(this, "登录过期,请重新登录");
            LogoutHelper.logout(this, false);
        }
    }

    //初始化化地图
    public void initMap() {
        //获取地图控件引用
        mapView = (MapView) findViewById(R.id.mapView);
        // MapView needs the activity lifecycle forwarded to it; onResume, onPause, onDestroy and
        // onSaveInstanceState below pass on the remaining calls.
        mapView.onCreate(null);
        //初始化地图控制器对象
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        // Touching the map pauses camera following so the user can pan; the locate button turns it
        // back on. The state check skips pausing a thread that has not been started yet.
        aMap.setOnMapTouchListener(motionEvent -> {
            if (!mTimerThread.getState().equals(Thread.State.NEW)) {
                mTimerThread.setPause();
            }
        });
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

            }
        });

        mConverter = new CoordinateConverter(this);
        // Server coordinates are treated as GPS and converted to the map's coordinate system
        // before anything is drawn or played.
        mConverter.from(CoordinateConverter.CoordType.GPS);
        smoothMarker = new SmoothMoveMarker(aMap);
        // 设置滑动的图标
        smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.vehicle_btn_headstock_nor));
        smoothMarker.setMoveListener(distance -> {
            // The updates touch views, so they are posted to the UI thread.
            runOnUiThread(() -> {
                isMove = true;
                if (checkData()) {
                    // The marker only knows its index within the list it was given, so adding
                    // curIndex maps it back to tracePoints. Example: after resuming at curIndex
                    // 40, marker index 3 is tracePoints[43].
                    int index = smoothMarker.getIndex() + curIndex;
                    curBean = traceBeans.get(index);
                    if (ObjUtil.isNotEmpty(tvCarSpeed)) {
                        tvCarSpeed.setText(curBean.getSpeed() + "km/h");
                    }
                    if (ObjUtil.isNotEmpty(tvTime)) {
                        tvTime.setText(curBean.getTime());
                    }
                    curPos = tracePoints.get(index);
                    // Integer percentage of the track covered: with 80 points, index 20 gives
                    // 20*100/80 = 25. Setting it fires the seek listener, which leaves the marker
                    // alone because isMove is true.
                    int progress = index * 100 / tracePoints.size();
                    seekbar.setProgress(progress);
                } else {
                    ToastUtils.showShort(this, "今日无轨迹数据");
                }

                // A reported distance of 0.0 ends the run: the marker stops, the bar is forced to
                // 100 and the button switches to replay.
                if (distance == 0.0) {
                    smoothMarker.stopMove();
                    isMove = false;
                    seekbar.setProgress(100);
                    setReplay();
                }
            });
        });
    }


    //绘制制定的轨迹
    private void drawTrace() {
        // Builds the route from the points in order. Points closer than 500 m to the previous one
        // extend a textured line. A jump of 500 m or more closes that line, draws a red dotted
        // link across the jump and starts a new line at the far point. Example: A-B 100 m, B-C 600
        // m and C-D 50 m give a textured A-B, a dotted B-C and a textured C-D.
        List<LatLng> lineTrac = new ArrayList<>();
        float dis = 0;
        for (int i = 0; i < tracePoints.size(); ++i) {
            // dis stays 0 for the first point, so that point always opens the first line.
            if (i != 0) dis = AMapUtils.calculateLineDistance(tracePoints.get(i), tracePoints.get(i - 1));
            if (dis < 500F) {
                lineTrac.add(tracePoints.get(i));
            } else {
                lineList.add(aMap.addPolyline(new PolylineOptions().addAll(lineTrac).setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.custtexture)).width(15)));
                lineTrac.clear();
                //虚线
                lineTrac.add(tracePoints.get(i - 1));
                lineTrac.add(tracePoints.get(i));
                lineList.add(aMap.addPolyline(new PolylineOptions().addAll(lineTrac).color(Color.RED).width(8).setDottedLineType(1).setDottedLine(true)));
                lineTrac.clear();
                lineTrac.add(tracePoints.get(i));
                //添加监听
                aMap.setOnPolylineClickListener(new AMap.OnPolylineClickListener() {
                    @Override
                    public void onPolylineClick(Polyline polyline) {

                    }
                });
            }
            // At the last point, the line still being built is drawn.
            if (i == tracePoints.size() - 1) {
                lineList.add(aMap.addPolyline(new PolylineOptions().addAll(lineTrac).setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.custtexture)).width(15)));
            }
        }
        //添加车辆到起点的图标
        startMarker = aMap.addMarker(new MarkerOptions().position(tracePoints.get(0)).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.vehicle_btn_origin_nor))));
        // Centres on the start at zoom 15, the same zoom the follow thread and the locate button
        // use.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(tracePoints.get(0), 15));
    }

    public void initView() {
        initTitleBar();
        initSeekBar();
        initPlayBtn();
        initBotAnimation();
        // During playback, the locate button (re)starts camera following; when stopped, it centres
        // once on the marker. Clicks are throttled to one per second, as on the other buttons.
        bindSubscription(RxView.clicks(ivBtnLocate).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
                    if (isMove) {
                        startTimer();
                    } else {
                        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(smoothMarker.getPosition(), 15));
                    }
                }
        ));
    }

    private void initTitleBar() {
        getTitleBar().setVisibility(View.GONE);
        bindSubscription(RxView.clicks(ivCalender).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
                    // Playback is paused before the picker opens, so the marker does not keep
                    // moving behind it.
                    pauseSmoothMove();
                    TimePickerUtil.getInstance().initCustomTimePicker(this).show();
                }
        ));
        bindSubscription(RxView.clicks(ivBtnback).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> finish()));
    }

    private void initSeekBar() {
        seekbar.setProgressListener(new CusSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Any position strictly between the two ends cancels replay mode, so the next play
                // press continues from the dragged point instead of restarting.
                if (progress != 0 && progress != 100) {
                    isReplay = false;
                }
                if (checkData()) {
                    Marker marker = smoothMarker.getMarker();
                    // Inverse of the move listener's mapping: with 80 points, progress 25 gives
                    // index 20. Progress 100 gives index 80, which is outside the list, so the
                    // range check skips it.
                    int index = tracePoints.size() * progress / 100;
                    if (index >= 0 && index < tracePoints.size()) {
                        // During playback, progress changes come from the move listener itself, so
                        // the marker and labels are only updated here while stopped.
                        if (!isMove) {
                            curBean = traceBeans.get(index);
                            if (ObjUtil.isNotEmpty(tvCarSpeed)) {
                                tvCarSpeed.setText(curBean.getSpeed() + "km/h");
                            }
                            if (ObjUtil.isNotEmpty(tvTime)) {
                                tvTime.setText(curBean.getTime());
                            }
                            curPos = tracePoints.get(index);
                            Log.d("hint", "目前位置：第" + index + "点, 总点数： " + tracePoints.size());
                            smoothMarker.setPosition(tracePoints.get(index));
                            if (ObjUtil.isNotEmpty(marker)) {
                                // The marker is turned by the negative of the point's course,
                                // which must parse as a float.
                                marker.setRotateAngle(-1 * Float.parseFloat(curBean.getCourse()));
                            }
                        }
                    }
                } else {
                    ToastUtils.showShort(VehicleRoutePlaybackActivity.this, "今日无车辆轨迹数据");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Starting a drag stops playback and clears isMove, so the drag can move the
                // marker.
                pauseSmoothMove();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void initTimer() {
        // Each run of the task posts a camera move to the marker's current position onto the UI
        // thread, then sleeps 250 ms.
        mTimerThread = new PausableThread(() -> {
            runOnUiThread(() -> aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(smoothMarker.getPosition(), 15)));
            try {
                Thread.sleep(250);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        });
    }

    //开始追踪
    private void startTimer() {
        // A Java thread can be started only once, so a thread that has already started is resumed
        // instead.
        if (mTimerThread.getState().equals(Thread.State.NEW)) {
            mTimerThread.start();
        } else {
            mTimerThread.setResume();
        }
    }

    private void initPlayBtn() {
        bindSubscription(RxView.clicks(rlPlayPause).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
                    // With fewer than two points, pressing play only shows a toast.
                    if (checkData()) {
                        Log.d("点击播放按钮", curPos.toString() + ", index: " + tracePoints.indexOf(curPos));
                        if (!isMove) {
                            if (!isReplay) {
                                isMove = true;
                                // curPos is only ever set to an element of tracePoints, so indexOf
                                // finds the point to resume from.
                                curIndex = tracePoints.indexOf(curPos);
                                List<LatLng> list = new ArrayList<>();
                                // When resuming, the list starts at the marker's current spot,
                                // followed by the points after curIndex, so motion continues from
                                // where the marker sits. From index 0 the list is the whole track.
                                if (curIndex != 0) {
                                    list.add(smoothMarker.getPosition());
                                }
                                for (int i = curIndex + (curIndex == 0 ? 0 : 1); i < tracePoints.size(); ++i) {
                                    list.add(tracePoints.get(i));
                                }
                                // The duration is scaled by the share of points left. Example:
                                // totalDuration 40, 80 points and curIndex 40 give 1 + 39 = 40
                                // points, so 40*40/80 = 20.
                                smoothMarker.setTotalDuration(totalDuration * list.size() / tracePoints.size());
                                smoothMarker.setPoints(list);
                                smoothMarker.startSmoothMove();
                                setPlay();
                            } else {
                                //重头播整条轨迹
                                isMove = true;
                                // Replay puts the full track and index 0 back on the marker before
                                // it starts moving.
                                initMove();
                                smoothMarker.startSmoothMove();
                                setPlay();
                                isReplay = false;
                            }
                        } else {
                            pauseSmoothMove();
                        }
                    } else {
                        ToastUtils.showShort(VehicleRoutePlaybackActivity.this, "今日无轨迹数据");
                    }
                }
        ));
    }

    private void initBotAnimation() {
        bindSubscription(RxView.clicks(rlArrow).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            if (!isBotShow) {
                //上升动画
                RotateAnimation rotate = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(500);
                // setFillAfter keeps the arrow at its final angle after the 500 ms rotation.
                rotate.setFillAfter(true);
                ivArrow.startAnimation(rotate);

                // Slides the panel back up, from the collapsed offset to 0. The offset is the
                // panel's measured height minus the arrow's measured height.
                ValueAnimator animator = ValueAnimator.ofInt(rlSeekbar.getMeasuredHeight() - rlArrow.getMeasuredHeight(), 0);
                animator.setDuration(500);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                // scrollTo with a negative y shifts the panel's content downward by the animated
                // value.
                animator.addUpdateListener(valueAnimator -> rlSeekbar.scrollTo(0, -1 * (int) valueAnimator.getAnimatedValue()));
                animator.start();

                isBotShow = true;
            } else {
                //下拉动画
                RotateAnimation rotate = new RotateAnimation(0, 180f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(500);
                rotate.setFillAfter(true);
                ivArrow.startAnimation(rotate);

                isBotShow = false;
                // Collapsing runs the same animation in reverse, from 0 to the offset.
                ValueAnimator animator = ValueAnimator.ofInt(0, rlSeekbar.getMeasuredHeight() - rlArrow.getMeasuredHeight());
                animator.setDuration(500);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.addUpdateListener(valueAnimator -> rlSeekbar.scrollTo(0, -1 * (int) valueAnimator.getAnimatedValue()));
                animator.start();
            }
        }));
    }


    /**
     * Shows the play label and icon and pauses camera following if the thread has started. It does
     * not stop the marker; pauseSmoothMove does that and then calls this method.
     */
    private void setPause() {
        tvPlayPause.setText(getString(R.string.vehicle_play));
        ivPlayPause.setImageResource(R.drawable.vehicle_btn_startplay_nor);
        if (!mTimerThread.getState().equals(Thread.State.NEW)) {
            mTimerThread.setPause();
        }
    }

    private void setPlay() {
        // Shows the pause label and icon and turns camera following on.
        tvPlayPause.setText(getString(R.string.vehicle_pause));
        ivPlayPause.setImageResource(R.drawable.vehicle_btn_pauseplay_nor);
        startTimer();
    }

    private void setReplay() {
        // Marks the end of a run. It uses the same icon as the play state but its own label, and
        // the next play press restarts from the beginning.
        isReplay = true;
        tvPlayPause.setText(getString(R.string.vehicle_replay));
        ivPlayPause.setImageResource(R.drawable.vehicle_btn_startplay_nor);
        if (!mTimerThread.getState().equals(Thread.State.NEW)) {
            mTimerThread.setPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ObjUtil.isNotEmpty(mapView)) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (ObjUtil.isNotEmpty(mapView)) {
            mapView.onPause();
        }
        // Playback stops whenever the screen leaves the foreground.
        pauseSmoothMove();
    }

    @Override
    protected void onDestroy() {
        Log.d("OnDestory", this.getClass().toString());
        super.onDestroy();
        if (ObjUtil.isNotEmpty(mapView)) {
            mapView.onDestroy();
        }
        if (ObjUtil.isNotEmpty(aMap)) {
            aMap = null;
        }
        if (ObjUtil.isNotEmpty(smoothMarker)) {
            smoothMarker.destroy();
        }
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        // Stopping the follow thread (and waking it if paused) lets it end with the screen.
        mTimerThread.setStop();
        mTimerThread.setResume();
        TimePickerUtil.getInstance().destroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        if (ObjUtil.isNotEmpty(mapView)) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void handlerIntent(Bundle extras) {
        // The vehicle id comes from the launching extras and is sent with every track request.
        vehicleId = extras.getString("vehicleId");
    }

    @Nullable
    @Override
    protected VehicleRoutePlaybackPresenter createPresenter() {
        return new VehicleRoutePlaybackPresenter(this);
    }

    @Override
    public void showMoveListDateSuccess(String result) {
        hideProgressDialog();
        Logger.e("成功数据：" + result);
        if (StringUtil.isNotEmpty(result)) {
            JSONObject object = null;
            try {
                // Expects data.locations (the track), data.points (stops) and data.vehicleLicence.
                // A missing key throws JSONException, which is reported as a parse error.
                object = (new JSONObject(result)).getJSONObject("data");
                JSONArray moveList = object.getJSONArray("locations");
                JSONArray stopList = object.getJSONArray("points");
                vehicleListence = object.getString("vehicleLicence");
                // An empty locations array keeps the previous track and map as they were and only
                // shows a toast.
                if (moveList.length() > 0) {
                    clearMap();
                    for (int i = 0; i < moveList.length(); i++) {
                        Gson gson = new Gson();
                        CarMoveDeliteListBean carMoveDeliteListBean = gson.fromJson(moveList.get(i).toString(), CarMoveDeliteListBean.class);
                        LatLng startlocation = new LatLng(Double.parseDouble(carMoveDeliteListBean.getLatItude()), Double.parseDouble(carMoveDeliteListBean.getLongItude()));
                        // Each point is converted, written back into its bean and added to
                        // tracePoints in the same order as traceBeans, keeping the two lists
                        // aligned.
                        mConverter.coord(startlocation);
                        carMoveDeliteListBean.setLatItude(mConverter.convert().latitude + "");
                        carMoveDeliteListBean.setLongItude(mConverter.convert().longitude + "");
                        tracePoints.add(mConverter.convert());
                        traceBeans.add(carMoveDeliteListBean);
                    }
                    for (int i = 0; i < stopList.length(); i++) {
                        Gson gson = new Gson();
                        CarMoveDeliteListBean deliteListBean = gson.fromJson(stopList.get(i).toString(), CarMoveDeliteListBean.class);
                        //高德地图转换
                        LatLng startlocation = new LatLng(Double.parseDouble(deliteListBean.getLatItude()), Double.parseDouble(deliteListBean.getLongItude()));
                        mConverter.coord(startlocation);
                        deliteListBean.setLatItude(mConverter.convert().latitude + "");
                        deliteListBean.setLongItude(mConverter.convert().longitude + "");
                        stopBeans.add(deliteListBean);
                    }
                    // Order matters here: initMove uses totalDuration from initDuration, and
                    // initData shows the curBean that initMove sets.
                    initDuration();
                    drawTrace();
                    initMove();
                    initData();
                    setPause();
                } else {
                    ToastUtils.showShort(this, "没有当前车辆位置信息");
                }

            } catch (JSONException e) {
                showMoveListFailed("解析错误");
                e.printStackTrace();
            }
        }
    }

    private void initMove() {
        smoothMarker.setPoints(tracePoints);
        smoothMarker.setPosition(tracePoints.get(0));
        smoothMarker.setTotalDuration(totalDuration);
        // This needs at least one point and a numeric course on the first one.
        smoothMarker.getMarker().setRotateAngle(-1 * Float.parseFloat(traceBeans.get(0).getCourse()));
        smoothMarker.getMarker().setInfoWindowEnable(false);
        //初始化第一个点数据
        if (checkData()) {
            curBean = traceBeans.get(0);
            curPos = tracePoints.get(0);
        }
        curIndex = 0;
        // Resetting the bar fires the seek listener, which also places the marker at index 0 when
        // it is not moving.
        seekbar.setProgress(0);
    }

    private void initData() {
        tvCarNumber.setText(vehicleListence);
        if (ObjUtil.isNotEmpty(curBean)) {
            if (StringUtil.isNotEmpty(curBean.getSpeed())) {
                tvCarSpeed.setText(curBean.getSpeed() + "km/h");
            }
            tvTime.setText(curBean.getTime());
        }
    }

    @Override
    public void showMoveListFailed(String errorStr) {
        hideProgressDialog();
        ToastUtils.showShort(this, errorStr);
    }

    //获取所需时间
    private void initDuration() {
        // The full-run duration grows with the point count in steps: up to 20 points gives 10, up
        // to 100 gives 40, up to 500 gives 150, up to 1000 gives 180, up to 2000 gives 200, and
        // more gives 240. Example: 150 points give 150.
        int pointCount = traceBeans.size();
        if (pointCount <= 20) {
            totalDuration = 10;
        } else if (pointCount <= 100) {
            totalDuration = 40;
        } else if (pointCount <= 500) {
            totalDuration = 150;
        } else if (pointCount <= 1000) {
            totalDuration = 180;
        } else if (pointCount <= 2000) {
            totalDuration = 200;
        } else {
            totalDuration = 240;
        }
    }

    private void clearMap() {
        // Removes the start marker and the drawn lines and empties the point lists, ready for a
        // new track. The moving marker is kept, and initMove later gives it the new points.
        if (ObjUtil.isNotEmpty(startMarker)) {
            startMarker.remove();
        }
        if (ObjUtil.isNotEmpty(lineList)) {
            for (Polyline line : lineList) {
                line.remove();
            }
            lineList.clear();
        }
        if (ObjUtil.isNotEmpty(traceBeans)) {
            traceBeans.clear();
        }
        if (ObjUtil.isNotEmpty(stopBeans)) {
            stopBeans.clear();
        }
        if (ObjUtil.isNotEmpty(tracePoints)) {
            tracePoints.clear();
        }
    }

    private boolean checkData() {
        // Playback needs at least two track points, so zero or one point returns false.
        if (ObjUtil.isEmpty(traceBeans)) {
            return false;
        } else if (traceBeans.size() >= 2) {
            return true;
        }
        return false;
    }

    @Override
    public void getDate(String str) {
        Log.d("date", str + DateUtils.compareDate(str));
        // Only a date that DateUtils.compareDate accepts starts a new request.
        if (DateUtils.compareDate(str)) {
            requestForTrace(str);
        } else {
            ToastUtils.showShort(this, "请选择有效日期");
        }
    }

    private void pauseSmoothMove() {
        // isMove is cleared first, so the seek listener and the play button treat the marker as
        // stopped.
        isMove = false;
        if (ObjUtil.isNotEmpty(smoothMarker)) {
            smoothMarker.stopMove();
        }
        setPause();
    }

    @Override
    public void onLocateInfoResponse(String locateInfo) {

    }

    @Override
    public void onLocateInfoFailed(String locateInfo) {

    }
}
