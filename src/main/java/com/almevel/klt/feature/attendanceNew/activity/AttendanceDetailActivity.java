/*
 * Shows one attendance punch record: its time, date, punch type, status, note, attached photos and
 * a map marker at the punch coordinates. handlerIntent copies the extras into plain fields and
 * decodes the photo list from JSON. initUiAndListener then builds the photo grid, fills the
 * labels, sets up the map and asks the presenter for an address for lat and lon. That lookup comes
 * back through onLocateSuccess, which replaces the address label. The on* lifecycle overrides
 * forward each lifecycle step to the MapView.
 */
package com.almevel.klt.feature.attendanceNew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.feature.attendanceNew.AttendanceDetailConstract;
import com.almevel.klt.feature.attendanceNew.adapter.TimeCardImageAdapter;
import com.almevel.klt.feature.attendanceNew.model.AttendanceBean;
import com.almevel.klt.feature.attendanceNew.model.Locationbean;
import com.almevel.klt.feature.attendanceNew.presenter.AttendanceDetailPresenter;
import com.almevel.klt.feature.photoview.PhotoViewActivity;
import com.almevel.klt.util.DateUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AttendanceDetailActivity extends BaseActivity<AttendanceDetailPresenter> implements AttendanceDetailConstract.IView {


    @Bind(R.id.mv_map)
    MapView mvMap;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.iv_point)
    ImageView ivPoint;
    @Bind(R.id.tv_location_desc)
    TextView tvLocationDesc;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_note_title)
    TextView tvNoteTitle;
    @Bind(R.id.tv_note)
    TextView tvNote;
    @Bind(R.id.rl_note)
    RelativeLayout rlNote;
    @Bind(R.id.tv_image)
    TextView tvImage;
    @Bind(R.id.recycler_image)
    RecyclerView recyclerImage;
    @Bind(R.id.rl_image)
    RelativeLayout rlImage;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.iv_refresh)
    ImageView ivRefresh;
    @Bind(R.id.rl_status)
    RelativeLayout rlStatus;
    @Bind(R.id.rl_base_info)
    RelativeLayout rlBaseInfo;
    @Bind(R.id.scroller)
    NestedScrollView scroller;
    @Bind(R.id.view2)
    View view2;
    @Bind(R.id.view3)
    View view3;
    /**
     * Map controller taken from mvMap in initMap; refresh uses it, so refresh must not run before
     * initMap has set it.
     */
    private AMap aMap;
    /**
     * Marker position, built from lat and lon once in initMap and reused by refresh to recenter
     * the camera.
     */
    private LatLng point;
    /**
     * Address text from the presenter's lookup, still null when initView first shows it;
     * locationDesc instead holds the caller's own "location" extra.
     */
    private String location;
    private String locationDesc;
    /**
     * Stays 0.0 when the extras fail to parse, which would place the marker at latitude 0,
     * longitude 0.
     */
    private double lat;
    private double lon;
    private String note;
    private String type;
    private String status;
    private String createTime;

    public static final int REQUEST_CODE_PREVIEW = 101;

    private List<AttendanceBean.AttendanceFileListBean> imgList = new ArrayList<>();

    @Override
    public void initUiAndListener() {
        // The order matters. initRecycler needs imgList, initView needs the text fields and
        // initMap needs lat and lon, all filled by handlerIntent, and the location request uses
        // the same coordinates.
        getTitleBar().setVisibility(View.GONE);
        setFullScreen();
        initRecycler();
        initView();
        initMap();
        getPresenter().getLocation(lat, lon);
    }

    /**
     * File URLs in the same order as imgList, so an adapter position can index straight into this
     * list when the photo viewer opens.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();

    public void initListData() {
        // Appends without clearing, so a second call would duplicate every URL; it is called once,
        // from initRecycler.
        for (AttendanceBean.AttendanceFileListBean bean : imgList) {
            mSelectPath.add(bean.getFileUrl());
        }
    }

    public void initMap() {
        if (ObjUtil.isNotEmpty(mvMap)) {
            // The MapView gets onCreate before getMap and the other lifecycle calls; no saved
            // state is passed, so the map starts fresh each time.
            mvMap.onCreate(null);
        }

        point = new LatLng(lat, lon);

        aMap = mvMap.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        //隐藏默认缩放按钮
        uiSettings.setZoomControlsEnabled(false);
        //设置地图方向不可用
        uiSettings.setRotateGesturesEnabled(false);
        //避免外层滚动视图拦截地图的拖动手势
        aMap.setOnMapTouchListener(motionEvent -> {
            // Only DOWN and UP are handled: DOWN stops the scroll view from taking over a drag on
            // the map, and UP hands touch handling back to it.
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //请求父类一定不要拦截
                    scroller.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                    //请求父类一定要拦截了
                    scroller.requestDisallowInterceptTouchEvent(false);
                    break;
            }

        });

        // A single marker with the my-location icon is placed at the punch point.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.map_img_mylocation_nor);

        MarkerOptions markerOptions = new MarkerOptions().icon(bitmapDescriptor).position(point);
        aMap.addMarker(markerOptions);

        // Starts the camera at the punch point, the same move the refresh button repeats.
        refresh();
    }

    /**
     * 点击刷新，将地图移回打卡位置
     */
    public void refresh() {
        //刷新地图到当前点
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(point, 17));
    }

    @Override
    public void handlerIntent(Bundle extras) {
        // The "location" extra feeds locationDesc; the location field itself is filled only later,
        // by onLocateSuccess.
        locationDesc = extras.getString("location");
        // Both coordinates share one try. If lat parses and lon does not, lat keeps its new value,
        // lon keeps its previous one, and a toast reports the bad input.
        try {
            lat = Double.parseDouble(extras.getString("lat"));
            lon = Double.parseDouble(extras.getString("lon"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ToastUtils.showShort(AttendanceDetailActivity.this, "经纬度参数传递错误。");
        }
        note = extras.getString("note");
        type = extras.getString("type");
        status = extras.getString("status");
        createTime = extras.getString("create");

        // "image" carries a JSON array of AttendanceFileListBean; an empty or missing value leaves
        // imgList empty, which hides the photo row in initView.
        String string = extras.getString("image");

        if (StringUtil.isNotEmpty(string)) {
            Type listType = new TypeToken<ArrayList<AttendanceBean.AttendanceFileListBean>>() {
            }.getType();
            Gson gson = new Gson();
            imgList.addAll(gson.fromJson(string, listType));
        }
    }

    public void initView() {
        // Each optional section is shown or hidden together with its divider (view2 for the note,
        // view3 for the photos), so no stray separator is left when a section is hidden.
        if (StringUtil.isNotEmpty(note)) {
            view2.setVisibility(View.VISIBLE);
            rlNote.setVisibility(View.VISIBLE);
        } else {
            view2.setVisibility(View.GONE);
            rlNote.setVisibility(View.GONE);
        }
        if (ObjUtil.isNotEmpty(imgList)) {
            view3.setVisibility(View.VISIBLE);
            rlImage.setVisibility(View.VISIBLE);
        } else {
            view3.setVisibility(View.GONE);
            rlImage.setVisibility(View.GONE);
        }

        // A type outside "1" to "3" leaves tvType with whatever text it already has.
        if ("1".equals(type)) {
            tvType.setText("上班");
        } else if ("2".equals(type)) {
            tvType.setText("下班");
        } else if ("3".equals(type)) {
            tvType.setText("外出");
        }

        // Status codes "0" to "8" each set a label. "0" uses the late background, "8" the normal
        // one, and the rest share bg_attendance_others; any other value leaves tvStatus unchanged.
        if ("0".equals(status)) {
            tvStatus.setBackgroundResource(R.drawable.bg_attendance_late);
            tvStatus.setText("迟到");
        } else if ("1".equals(status)) {
            tvStatus.setBackgroundResource(R.drawable.bg_attendance_others);
            tvStatus.setText("早退");
        } else if ("2".equals(status)) {
            tvStatus.setBackgroundResource(R.drawable.bg_attendance_others);
            tvStatus.setText("请假");
        } else if ("3".equals(status)) {
            tvStatus.setBackgroundResource(R.drawable.bg_attendance_others);
            tvStatus.setText("出差");
        } else if ("4".equals(status)) {
            tvStatus.setBackgroundResource(R.drawable.bg_attendance_others);
            tvStatus.setText("其他");
        } else if ("5".equals(status)) {
            tvStatus.setBackgroundResource(R.drawable.bg_attendance_others);
            tvStatus.setText("出勤");
        } else if ("6".equals(status)) {
            tvStatus.setBackgroundResource(R.drawable.bg_attendance_others);
            tvStatus.setText("缺勤");
        } else if ("7".equals(status)) {
            tvStatus.setBackgroundResource(R.drawable.bg_attendance_others);
            tvStatus.setText("应出勤");
        } else if ("8".equals(status)) {
            tvStatus.setBackgroundResource(R.drawable.bg_attendance_nor);
            tvStatus.setText("正常");
        }

        tvLocation.setText(location);
        tvLocationDesc.setText(locationDesc);
        // "create" is the record's "yyyy-MM-dd HH:mm:ss": its HH:mm, and its own day and weekday.
        tvTime.setText(createTime.substring(11, 16));
        tvNote.setText(note);
        tvDate.setText(createTime.substring(5, 10) + " " + DateUtils.getWeekDay(createTime.substring(0, 10)));


        // throttleFirst passes only the first tap in each one-second window, so a double tap
        // finishes the screen once; the subscription is handed to bindSubscription rather than
        // kept here.
        bindSubscription(RxView.clicks(ivClose)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> finish()));

        bindSubscription(RxView.clicks(ivRefresh)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> refresh()));
    }

    public void initRecycler() {
        initListData();

        // Photos are laid out three per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerImage.setLayoutManager(manager);

        TimeCardImageAdapter adapter = new TimeCardImageAdapter(this, 1);
        // The clicked position is passed to PhotoViewActivity along with the whole URL list, so
        // the viewer opens at that photo and can page through the rest.
        adapter.setListener(new TimeCardImageAdapter.OnViewHolderClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(AttendanceDetailActivity.this, PhotoViewActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("flag", "leave");
                intent.putStringArrayListExtra("url", mSelectPath);
                startActivity(intent);
            }

            @Override
            public void onDefaultClick() {

            }
        });
        // imgList has already been decoded by handlerIntent at this point, so the adapter has its
        // full data before it is attached.
        adapter.refreshData(imgList);
        recyclerImage.setAdapter(adapter);
    }

    @Nullable
    @Override
    protected AttendanceDetailPresenter createPresenter() {
        return new AttendanceDetailPresenter(this);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_attendance_detail;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each lifecycle call reaches the MapView only when the view is bound, so the map pauses,
        // resumes, is destroyed and saves state in step with the activity.
        if (ObjUtil.isNotEmpty(mvMap)) {
            mvMap.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ObjUtil.isNotEmpty(mvMap)) {
            mvMap.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ObjUtil.isNotEmpty(mvMap)) {
            mvMap.onDestroy();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (ObjUtil.isNotEmpty(mvMap)) {
            mvMap.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // This persistable-state variant forwards to the map without the null check used in the
        // other overload.
        mvMap.onSaveInstanceState(outState);
    }

    @Override
    public void onLocateSuccess(String responseJsonString) {
        // An empty response is ignored, and only a status of 0 replaces the address label; any
        // other status leaves the previous text.
        if (StringUtil.isNotEmpty(responseJsonString)) {
            Gson gson = new Gson();
            Locationbean locationbean = gson.fromJson(responseJsonString, Locationbean.class);
            if (locationbean.getStatus() == 0) {
                location = locationbean.getResult().getFormatted_address();
                tvLocation.setText(location);
            }
        }
    }

    /**
     * Failures are ignored, so the address label keeps the text set by initView.
     */
    @Override
    public void onLocateError(String error) {

    }

}
