/*
 * Fills one row of the vehicle list from a shared list of VehicleListBean items and passes clicks
 * on the row and its buttons to an OnItemClickListener. The constructor binds the views through
 * ButterKnife and keeps the list, a Context for string lookup and the listener. onBindViewHolder
 * then reads the item at the given position and sets the texts, the image, the status colour, the
 * check-mode offset and the function panel. The list is held by reference, so positions index
 * whatever it holds when each call is made.
 */
package com.almevel.klt.feature.vehiclemanagement.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.feature.vehiclemanagement.data.VehicleListBean;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.ScreenUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.List;

public class VehicleListViewHolder extends BaseViewHolder {
    @Bind(R.id.ibtn_ischeck)
    CheckBox ibtnIscheck;
    @Bind(R.id.iv_vehicle_image)
    KSimpleDraweeView ivVehicleImage;
    @Bind(R.id.tv_plate_number)
    TextView tvPlateNumber;
    @Bind(R.id.tv_person)
    TextView tvPerson;
    @Bind(R.id.tv_vehicle_number)
    TextView tvVehicleNumber;
    @Bind(R.id.tv_day_mileage)
    TextView tvDayMileage;
    @Bind(R.id.tv_model_number)
    TextView tvModelNumber;
    @Bind(R.id.tv_state)
    TextView tvState;
    @Bind(R.id.al_broad)
    RelativeLayout alBroad;
    @Bind(R.id.rl_total)
    RelativeLayout rlTotal;
    @Bind(R.id.iv_fun_btn)
    ImageView ivFunBtn;
    @Bind(R.id.cl_fun_window)
    ConstraintLayout clFunWindow;
    @Bind(R.id.ll_gas_register)
    LinearLayout llGasRegister;
    @Bind(R.id.ll_maintain_register)
    LinearLayout llMaintainRegister;
    @Bind(R.id.tv_gas_or_elec_register)
    TextView tvGasOrElecRegister;
    /**
     * This is the caller's list instance, not a copy, so a position given to this holder indexes
     * the caller's current contents.
     */
    private List<VehicleListBean> mData;
    private Context mContext;

    public VehicleListViewHolder(View view, List<VehicleListBean> mData, Context mContext, OnItemClickListener listener) {
        super(view);
        // Must run before any @Bind field is used, because it assigns all of them through the
        // generated binder.
        ButterKnife.bind(this, view);
        this.mData = mData;
        this.mContext = mContext;
        this.listener = listener;
    }

    /**
     * Every click lambda and onItemClick call this without a null check, so a null listener throws
     * only when a click arrives.
     */
    private OnItemClickListener listener;

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindViewHolder(int position) {
        // Throws IndexOutOfBoundsException if position is outside mData.
        final VehicleListBean vehicleListBean = mData.get(position);
        // Each text is set only when its value is non-empty, so a reused row whose item has an
        // empty value keeps the text it showed before.
        if (ObjUtil.isNotEmpty(vehicleListBean.getVehicleLicence()) && ObjUtil.isNotEmpty(tvPlateNumber)) {
            tvPlateNumber.setText(vehicleListBean.getVehicleLicence());
        }
        if (ObjUtil.isNotEmpty(vehicleListBean.getVehicleCode()) && ObjUtil.isNotEmpty(tvVehicleNumber)) {
            tvVehicleNumber.setText("车辆编号:" + vehicleListBean.getVehicleCode());
        }
        if (ObjUtil.isNotEmpty(vehicleListBean.getPrincipalPhone()) && ObjUtil.isNotEmpty(tvPerson)) {
            tvPerson.setText("车辆负责人: " + vehicleListBean.getPrincipal());
        }
        if (ObjUtil.isNotEmpty(vehicleListBean.getMileage()) && ObjUtil.isNotEmpty(tvDayMileage)) {
            tvDayMileage.setText("当日里程: " + vehicleListBean.getMileage() + "km");
        }
        if (ObjUtil.isNotEmpty(vehicleListBean.getVehicleModel()) && ObjUtil.isNotEmpty(tvModelNumber)) {
            tvModelNumber.setText("车辆型号: " + vehicleListBean.getVehicleModel());
        }

        // An empty URL, or one equal to the literal 暂无 compared ignoring case, gets a packaged
        // image instead of a URI load.
        if (StringUtil.isNotEmpty(vehicleListBean.getImageUrl()) && !"暂无".equalsIgnoreCase(vehicleListBean.getImageUrl())) {
            ivVehicleImage.setImageURI(Uri.parse(vehicleListBean.getImageUrl().toString()));
            Logger.e(position + "我执行了111111");
        } else {
            ivVehicleImage.setImageURI(Uri.parse("res:///2131165843"));
        }

        // Status "1", "2" and "3" pick a string resource plus green, red or grey. "0" sets literal
        // error text without setting a colour. Any other value, including null, leaves text and
        // colour as they were.
        if ("0".equals(vehicleListBean.getStatus())) {
            tvState.setText("error");
        } else if ("1".equals(vehicleListBean.getStatus())) {
            tvState.setText(mContext.getString(R.string.vehicle_runninge));
            tvState.setTextColor(Color.GREEN);
        } else if ("2".equals(vehicleListBean.getStatus())) {
            tvState.setText(mContext.getString(R.string.vehicle_stop));
            tvState.setTextColor(Color.RED);
        } else if ("3".equals(vehicleListBean.getStatus())) {
            tvState.setText(mContext.getString(R.string.vehicle_offline));
            tvState.setTextColor(Color.GRAY);
        }
        // In check mode rlTotal gets a negative scrollX, which in Android draws its children
        // shifted right; if ScreenUtil.dip2px(40) returns 120, scrollX becomes -120. Otherwise the
        // offset is reset to 0.
        if (ObjUtil.isNotEmpty(vehicleListBean)) {
            if (vehicleListBean.getCanCheck()) {
                rlTotal.scrollTo(-1 * ScreenUtil.dip2px(40.0F), 0);
            } else {
                rlTotal.scrollTo(0, 0);
            }
            // The box is set in both branches, so a reused row never keeps the state of the item
            // it showed before.
            if (vehicleListBean.getIsChecked()) {
                ibtnIscheck.setChecked(true);
            } else {
                ibtnIscheck.setChecked(false);
            }
        }
        if (ObjUtil.isNotEmpty(ivFunBtn)) {
            // The lambda captures this bind's item and position, and each bind replaces the
            // previous listener. The button is hidden while the row is in check mode.
            ivFunBtn.setOnClickListener(v -> listener.onFuncBtnClick(vehicleListBean, position, ivFunBtn));
            if (vehicleListBean.getCanCheck()) {
                ivFunBtn.setVisibility(View.GONE);
            } else {
                ivFunBtn.setVisibility(View.VISIBLE);
            }
        }
        if (ObjUtil.isNotEmpty(clFunWindow)) {
            // Panel visibility follows the item's isFunClicked flag, so the open or closed state
            // lives in the data and is restored when the view is reused.
            if (vehicleListBean.isFunClicked()) {
                clFunWindow.setVisibility(View.VISIBLE);
            } else {
                clFunWindow.setVisibility(View.GONE);
            }
        }
        if (ObjUtil.isNotEmpty(llGasRegister)) {
            llGasRegister.setOnClickListener(v -> listener.onGasBtnClick(vehicleListBean, position));
        }
        if (ObjUtil.isNotEmpty(llMaintainRegister)) {
            llMaintainRegister.setOnClickListener(v -> listener.onMaintainBtnClick(vehicleListBean, position));
        }
        // Vehicle type "1" labels the button 充电登记; every other value, null included, gets 加油登记.
        if ("1".equals(vehicleListBean.getVehicleType())) {
            tvGasOrElecRegister.setText("充电登记");
        } else {
            tvGasOrElecRegister.setText("加油登记");
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The item is read from mData at click time, whereas the button lambdas use the item
        // captured at bind time.
        listener.onItemClick(mData.get(position), position);
    }

    /**
     * Each callback gets the bean and its position; onFuncBtnClick also gets the button view.
     */
    public interface OnItemClickListener {
        void onItemClick(VehicleListBean vehicleListBean, int position);

        void onGasBtnClick(VehicleListBean vehicleListBean, int position);

        void onMaintainBtnClick(VehicleListBean vehicleListBean, int position);


        void onFuncBtnClick(VehicleListBean vehicleListBean, int position, ImageView ivFunBtn);
    }
}
