/*
 * Shows the logged-in user's vehicles as flat, rotated markers on an AMap map, and slides up a
 * status panel with licence, state and place name when a marker is tapped. Loading runs
 * refreshMap, then the presenter's getAllVehicleInfo, then showSuccess, which parses the JSON into
 * beanList, then refreshData, which converts coordinates and drops vehicles without them, and
 * finally initView, which draws the markers. beanList, carsLatLng and showMarks stay
 * index-aligned, and onMarkerClick depends on that to find the tapped vehicle. The refresh button
 * and an UpdateVehicleEvent clear the map and repeat the load, and the fragment's lifecycle calls
 * are forwarded to the MapView.
 */
package com.almevel.klt.feature.vehiclemanagement.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseFragment;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.data.bean.event.UpdateVehicleEvent;
import com.almevel.klt.feature.vehiclemanagement.VehicleMapConstrant;
import com.almevel.klt.feature.vehiclemanagement.activity.CarMoveNewMapActivity;
import com.almevel.klt.feature.vehiclemanagement.data.GaodeIocationBean;
import com.almevel.klt.feature.vehiclemanagement.data.VehicleInfoBean;
import com.almevel.klt.feature.vehiclemanagement.presenter.VehicleMapPresenter;
import com.almevel.klt.util.DateUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.util.rxbusutils.RxBusUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VehicleMapFragment extends BaseFragment<VehicleMapPresenter> implements VehicleMapConstrant.IView, AMap.OnMarkerClickListener {
    @Bind(R.id.map_view)
    MapView mapView;
    @Bind(R.id.iv_detail)
    ImageView ivDetail;
    @Bind(R.id.ll_car_status)
    LinearLayout llCarStatus;
    @Bind(R.id.tv_state)
    TextView tvState;
    @Bind(R.id.tv_position)
    TextView tvPosition;
    @Bind(R.id.tv_carcode)
    TextView tvCarcode;
    @Bind(R.id.car_refresh_look_ibt_id)
    ImageView carRefreshLookIbtId;


    /**
     * Created in initUIAndListener; onMarkerClick installs a fresh result listener on it before
     * each reverse-geocode request.
     */
    GeocodeSearch geocoderSearch;
    private AMap aMap;

    private boolean isMarketClicked;
    /**
     * Parsed vehicles. After refreshData it holds only entries with both coordinates, so entry i
     * matches carsLatLng.get(i) and showMarks.get(i).
     */
    private List<VehicleInfoBean> beanList = new ArrayList<>();
    /**
     * Markers added by initView in beanList order, so a marker's list position identifies its
     * vehicle.
     */
    private List<Marker> showMarks;
    /**
     * Set on a marker click only when that vehicle has a licence, and sent to
     * CarMoveNewMapActivity together with selectedCarId.
     */
    private String carCode;
    private List<LatLng> carsLatLng;
    private String selectedCarId;
    private float curMapAngle;


    @Override
    public void handlerIntent(Bundle bundle) {

    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent view; the fragment framework attaches the returned view to its
        // container.
        return View.inflate(getActivity(), R.layout.fragment_map_vehicle, null);
    }

    @Override
    @Nullable
    protected VehicleMapPresenter createPresenter() {
        return new VehicleMapPresenter(getActivity());
    }


    @Override
    public void initUIAndListener(View view) {


        // Looks the map view up from the fragment's root view, which BaseFragment hands in before
        // getView() is set.
        mapView = (MapView) view.findViewById(R.id.map_view);
        // The MapView needs onCreate before getMap is used; passing null restores no saved map
        // state.
        mapView.onCreate(null);
        // onDestroyView sets aMap to null, so a recreated view fetches the map from its new
        // MapView here.
        if (aMap == null) {

            aMap = mapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
        }
        geocoderSearch = new GeocodeSearch(getActivity());
        // Marker taps go to onMarkerClick, which consumes them.
        aMap.setOnMarkerClickListener(this);

        // A tap on empty map space slides the status panel away if it is showing.
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                Log.d("onMapClick", "markerClicked" + isMarketClicked);
                if (llCarStatus.getVisibility() == View.VISIBLE) {
                    showInfoView(false);
                }
            }
        });
        // throttleFirst passes the first tap and drops further taps for one second. aMap.clear
        // removes the old markers before the reload adds new ones, so markers do not pile up.
        bindSubscription(RxView.clicks(carRefreshLookIbtId).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            aMap.clear();
            refreshMap();
        }));
        // carCode and selectedCarId stay null until a marker has been tapped.
        bindSubscription(RxView.clicks(ivDetail).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            Intent intent = new Intent(getActivity(), CarMoveNewMapActivity.class);
            intent.putExtra("carCode", carCode);
            intent.putExtra("vehicleId", selectedCarId);
            startActivity(intent);
        }));

        // bindToLifecycle ends this bus subscription with the fragment's lifecycle, and every
        // event type other than UpdateVehicleEvent is ignored.
        bindSubscription(RxBusUtil.getInstance().toObserverable()
                .compose(bindToLifecycle())
                .subscribe(object -> {
                    if (object instanceof UpdateVehicleEvent) {
                        aMap.clear();
                        refreshMap();
                    }
                }));

        // Initial load; markers only appear once showSuccess receives the presenter's response.
        refreshMap();

    }

    private void rotateMarker(float angle){
        int k;
        for (k = 0; k < showMarks.size(); k++) {

                showMarks.get(k).setRotateAngle(showMarks.get(k).getRotateAngle() + angle);

        }
    }
    /**
     * Expects refreshData to have run, so that carsLatLng.get(i) and beanList.get(i) describe the
     * same vehicle. Each marker's rotation is the vehicle's course string parsed with
     * Float.parseFloat, so a non-numeric course throws here.
     */
    private void initView() {

        if (showMarks == null) {
            showMarks = new ArrayList<>();
        }
        // Empties the list only; callers remove the old markers from the map with aMap.clear
        // before reloading.
        showMarks.clear();
        for (int i = 0; i < carsLatLng.size(); i++) {
            BitmapDescriptor mbitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.vehicle_btn_car_nor);
            double longitude = Double.valueOf(carsLatLng.get(i).longitude);
            double latitude = Double.valueOf(carsLatLng.get(i).latitude);
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(new LatLng(latitude, longitude))
                    .icon(mbitmapDescriptor)
                    .setFlat(true)
                    .rotateAngle(Float.parseFloat(beanList.get(i).getCourse()));



            // Appended in loop order, which keeps showMarks.get(i) paired with beanList.get(i).
            showMarks.add(aMap.addMarker(markerOption));
            // Fades each new marker once from fully transparent (0) to opaque (1.0) over 600 ms.
            Animation animation = new AlphaAnimation(0f, 1.0f);
            animation.setDuration(600);//闪烁时间间隔
            showMarks.get(i).setAnimation(animation);
            showMarks.get(i).startAnimation();
        }
    }

    @Override
    public void onResume() {
        Log.d("onResume", DateUtils.getCurrentTime());
        super.onResume();
        // Guards against the lifecycle running before the map view is bound.
        if (ObjUtil.isNotEmpty(mapView)) {
            mapView.onResume();
        }
    }


    private void refreshMap() {
        // The progress dialog shown here is hidden by showSuccess or showError when the presenter
        // answers.
        showProgressDialog();
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {

            UserInfo userInfo = UserInfoCache.getMyUserInfo();
            getPresenter().getAllVehicleInfo(userInfo.getId());
        } else {
            ToastUtils.showShort(getActivity(), getResources().getString(R.string.show_login_expire));
            // With no cached user the vehicle request is never sent.
            LogoutHelper.logout(getActivity(), false);
        }
    }

    /**
     * Converts each vehicle's GPS position into AMap's coordinate system, in beanList order, so
     * carsLatLng.get(i) belongs to beanList.get(i). LatLng takes latitude first. A vehicle with a
     * null or empty coordinate string is removed from beanList.
     */
    private void refreshData() {
        if (carsLatLng == null) {
            carsLatLng = new ArrayList<>();
        }

        // Reused between loads; it is cleared so that stale positions do not shift the index
        // alignment with beanList.
        carsLatLng.clear();
        CoordinateConverter converter = new CoordinateConverter(getContext());
        // The source type is set once, and the converter is then reused for each vehicle by
        // calling coord followed by convert.
        converter.from(CoordinateConverter.CoordType.GPS);
        Iterator<VehicleInfoBean> iterator = beanList.iterator();
        while (iterator.hasNext()) {
            VehicleInfoBean bean = iterator.next();
            if (!StringUtil.isNotEmpty(bean.getLatItude()) || !StringUtil.isNotEmpty(bean.getLongItude())) {
                // Removing through the iterator keeps beanList aligned with carsLatLng. Calling
                // beanList.remove inside the loop would throw ConcurrentModificationException.
                iterator.remove();
                continue;
            }
            // Double.parseDouble throws on a non-numeric coordinate string, which aborts the whole
            // load.
            converter.coord(new LatLng(Double.parseDouble(bean.getLatItude()), Double.parseDouble(bean.getLongItude())));
            LatLng desLatLng = converter.convert();
            carsLatLng.add(desLatLng);

        }

    }


    @Override
    public void onPause() {
        super.onPause();
        Log.d("onPause", DateUtils.getCurrentTime());
        if (ObjUtil.isNotEmpty(mapView)) {
            mapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.i("sys", "mf onSaveInstanceState");
        super.onSaveInstanceState(outState);
        // The MapView writes its own state into the same Bundle as the fragment.
        if (ObjUtil.isNotEmpty(mapView)) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        Log.d("OnDestory", getClass().toString());
        if (ObjUtil.isNotEmpty(mapView)) {
            Log.d("onMapDestory", DateUtils.getCurrentTime());
            // The map is destroyed before super.onDestroy runs.
            mapView.onDestroy();
        }

        super.onDestroy();
    }


    /**
     * Slides llCarStatus vertically by its own height over 300 ms. Showing moves it from an offset
     * of 1 (one height below) to 0, and hiding moves it from 0 to 1. Visibility changes as soon as
     * the animation starts.
     */
    private void showInfoView(boolean isShow) {
        if (isShow) {
            TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
            animation.setDuration(300);
            if (ObjUtil.isNotEmpty(animation)) {
                llCarStatus.startAnimation(animation);
                llCarStatus.setVisibility(View.VISIBLE);
            }
        } else {
            TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f);
            animation.setDuration(300);
            if (ObjUtil.isNotEmpty(animation)) {
                llCarStatus.startAnimation(animation);
                llCarStatus.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Log.d("onMarkerClick", "000");
        isMarketClicked = true;
        // The panel slides in only when hidden, so tapping another marker while it is open just
        // updates its contents.
        if (View.GONE == llCarStatus.getVisibility()) {
            showInfoView(true);
        }
        // Starts at 0, so a marker whose id matches no entry in showMarks displays the first
        // vehicle.
        int index = 0;
        for (int i = 0; i < showMarks.size(); i++) {
            if (marker.getId().equals(showMarks.get(i).getId())) {
                index = i;
            }
        }
        // The index is still checked against beanList, because a failed check shows an error toast
        // instead of throwing.
        if (index < beanList.size()) {
            VehicleInfoBean bean = beanList.get(index);
            selectedCarId = bean.getVehicleId();
            if (StringUtil.isNotEmpty(bean.getVehicleLicence())) {
                tvCarcode.setVisibility(View.VISIBLE);
                tvCarcode.setText(bean.getVehicleLicence());
                carCode = bean.getVehicleLicence();
            } else {
                tvCarcode.setVisibility(View.GONE);

            }
            if (ObjUtil.isNotEmpty(tvState)) {
                // Status "0" sets only the literal text "error", and "1", "2" and "3" colour the
                // licence, state and position green, red or gray. Any other value leaves the text
                // and colours from the previous tap.
                if ("0".equals(bean.getStatus())) {
                    tvState.setText("error");

                } else if ("1".equals(bean.getStatus())) {
                    tvState.setText(getContext().getString(R.string.vehicle_runninge));
                    tvCarcode.setTextColor(Color.GREEN);
                    tvState.setTextColor(Color.GREEN);
                    tvPosition.setTextColor(Color.GREEN);


                } else if ("2".equals(bean.getStatus())) {
                    tvState.setText(getContext().getString(R.string.vehicle_stop));
                    tvCarcode.setTextColor(Color.RED);
                    tvState.setTextColor(Color.RED);
                    tvPosition.setTextColor(Color.RED);


                } else if ("3".equals(bean.getStatus())) {
                    tvState.setText(getContext().getString(R.string.vehicle_offline));
                    tvCarcode.setTextColor(Color.GRAY);
                    tvState.setTextColor(Color.GRAY);
                    tvPosition.setTextColor(Color.GRAY);
                }

            }
            if (StringUtil.isNotEmpty(bean.getLongItude()) && StringUtil.isNotEmpty(bean.getLatItude())) {
                // Uses the bean's raw coordinates rather than the converted carsLatLng, because
                // the query below declares them as GPS coordinates.
                LatLonPoint latLonPoint = new LatLonPoint(Double.valueOf(bean.getLatItude()), Double.valueOf(bean.getLongItude()));
                Logger.e(latLonPoint.toString());

                try {
// 第一个参数表示一个Latlng(经纬度)，第二个参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
                    RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 0.0f, "gps");
                    geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                        @Override
                        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                            // 解析result获取地址描述信息
                            hideProgressDialog();
                            // Only the township of the address is shown; a failed code, a null
                            // result or a missing address leaves the previous text in place.
                            if (rCode == AMapException.CODE_AMAP_SUCCESS && regeocodeResult != null
                                    && regeocodeResult.getRegeocodeAddress() != null && tvPosition != null) {
                                tvPosition.setText(regeocodeResult.getRegeocodeAddress().getTownship());
                            }

                        }

                        @Override
                        public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                            // 解析result获取坐标信息
                            hideProgressDialog();
                            ToastUtils.showShort(getActivity(), geocodeResult.toString());
                        }
                    });


                    // Runs asynchronously; the dialog shown next is hidden by either listener
                    // callback.
                    geocoderSearch.getFromLocationAsyn(query);
                    showProgressDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(getActivity(), e.toString());
                }

            }
        } else {
            ToastUtils.showShort(getActivity(), "error");
        }
        // Returning true consumes the tap, so AMap skips its default marker handling such as the
        // info window.
        return true;
    }

    @Override
    public void showSuccess(String message, int flag) {
        Logger.e("车辆地图数据" + message);
        // Cleared first, so an empty response leaves beanList empty and no markers are drawn.
        beanList.clear();
        hideProgressDialog();
        if (StringUtil.isNotEmpty(message)) {

            // The anonymous TypeToken subclass keeps the generic ArrayList<VehicleInfoBean> type
            // that Gson needs to build typed elements.
            Type type = new TypeToken<ArrayList<VehicleInfoBean>>() {
            }.getType();
            List<VehicleInfoBean> vehicleInfoBeens = new Gson().fromJson(message, type);
            beanList.addAll(vehicleInfoBeens);

        } else {
            ToastUtils.showShort(getActivity(), "请求错误:");
        }
        // Order matters: refreshData filters beanList and fills carsLatLng, and initView reads
        // both.
        refreshData();
        initView();


    }


    @Override
    public void showError(String message, int errorCode) {
        hideProgressDialog();
        // Only the numeric error code is shown; the message is not displayed.
        ToastUtils.showShort(getActivity(), errorCode + "");
    }

    @Override
    public void onLocateInfoResponse(String info) {
        if (StringUtil.isNotEmpty(info)) {
            GaodeIocationBean bean = new Gson().fromJson(info, GaodeIocationBean.class);
            // Reads regeocode, then addressComponent, then streetNumber, then street; each of
            // these levels must be present in the JSON or this chain throws.
            String postion = bean.getRegeocode().getAddressComponent().getStreetNumber().getStreet();
            if (ObjUtil.isNotEmpty(tvPosition)) {
                tvPosition.setText(postion);

            }

        } else {
            ToastUtils.showShort(getActivity(), "解析错误");
        }
    }

    @Override
    public void onLocateInfoFailed(String errorInfo) {
        hideProgressDialog();
    }

    @Override
    public void onDestroyView() {
        // Destroys the map together with the view, and nulling aMap makes the next
        // initUIAndListener fetch the map again from the new MapView.
        if (ObjUtil.isNotEmpty(mapView)) {
            mapView.onDestroy();
        }
        aMap = null;
        super.onDestroyView();
        // Runs the ViewBinder's unbind, which nulls every @Bind field.
        ButterKnife.unbind(this);
    }

}
