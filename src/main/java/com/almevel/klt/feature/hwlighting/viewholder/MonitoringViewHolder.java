/*
 * Draws one row of the lighting loop monitoring list and sends the close, open and recover taps to
 * a Callback. Rows come from the shared list of AllLoopMonitoringBean. onBindViewHolder toggles
 * between two blocks in the same item view. Header rows show only the light value block, and other
 * rows show the content block with control type, switch state, recover button and electrical
 * readings. The string codes in mainStatus, switchStatus and recoverStatus pick labels,
 * backgrounds, icons and which control button is highlighted, through setStatusOpen,
 * setStatusClose and setStatusInvalid. The list, context and callback are supplied by the
 * constructor's caller and read on every bind.
 */
package com.almevel.klt.feature.hwlighting.viewholder;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.hwlighting.bean.AllLoopMonitoringBean;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MonitoringViewHolder extends BaseViewHolder {
    @Bind(R.id.iv_light_state)
    ImageView ivLightState;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_control_type)
    TextView tvControlType;
    @Bind(R.id.tv_electricity_consumption)
    TextView tvElectricityConsumption;
    @Bind(R.id.tv_voltage)
    TextView tvVoltage;
    @Bind(R.id.tv_electric_current)
    TextView tvElectricCurrent;
    @Bind(R.id.tv_power_factor)
    TextView tvPowerFactor;
    @Bind(R.id.tv_control_close)
    TextView tvControlClose;
    @Bind(R.id.tv_control_open)
    TextView tvControlOpen;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    @Bind(R.id.cl_light)
    ConstraintLayout clLight;
    @Bind(R.id.tv_light)
    TextView tvLight;
    @Bind(R.id.tv_recover)
    TextView tvRecover;

    /**
     * Used only to build the dialog in showDialog.
     */
    private Context mContext;
    /**
     * The initial empty list is replaced by the caller's list in the constructor, so rows always
     * come from that shared list.
     */
    private List<AllLoopMonitoringBean> mData = new ArrayList<>();
    /**
     * May be null; every click handler checks before calling it.
     */
    private Callback mCallback;

    public MonitoringViewHolder(View item, List<AllLoopMonitoringBean> mData, Context context,Callback callback) {
        super(item);
        this.mData = mData;
        this.mContext = context;
        this.mCallback = callback;
        // Fills the @Bind fields from the item view; they are null until this runs.
        ButterKnife.bind(this, item);
    }

    @Override
    public void onBindViewHolder(int position) {
        // The position indexes the shared list directly; a null or empty bean skips everything,
        // leaving the row showing whatever it displayed before.
        AllLoopMonitoringBean bean = mData.get(position);
        if (ObjUtil.isNotEmpty(bean)) {
            // Header rows hide the content block and show only the light value, so none of the
            // listeners or readings below are set for them.
            if (bean.isHeader()) {
                llContent.setVisibility(View.GONE);
                clLight.setVisibility(View.VISIBLE);
                if (StringUtil.isNotEmpty(bean.getLightValue())) {
                    tvLight.setText(bean.getLightValue());
                } else {
                    // An empty light value shows the "---" placeholder rather than keeping old
                    // text.
                    tvLight.setText("---");
                }
            } else {
                llContent.setVisibility(View.VISIBLE);
                clLight.setVisibility(View.GONE);

                // throttleFirst lets only the first tap in each one-second window through, so a
                // quick double tap sends one close request. The bean is the one captured at this
                // bind, while getAdapterPosition is read when the tap happens.
                RxView.clicks(tvControlClose)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(a -> {
                            if (mCallback != null) {
                                mCallback.onCloseClick(bean, getAdapterPosition());
                            }
                        });
                RxView.clicks(tvControlOpen)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(a -> {
                            if (mCallback != null) {
                                mCallback.onOpenClick(bean, getAdapterPosition());
                            }
                        });
                // Same throttling for recover; whether the tap can reach here also depends on the
                // visibility and clickability set below.
                RxView.clicks(tvRecover)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(a -> {
                            if (mCallback != null) {
                                mCallback.onRecoverClick(bean, getAdapterPosition());
                            }
                        });

                // "0" hides the recover button and "1" shows it. Any other non-empty code leaves
                // its visibility unchanged, and an empty code hides it.
                if (StringUtil.isNotEmpty(bean.getRecoverStatus())) {
                    switch (bean.getRecoverStatus()) {
                        case "0":
                            tvRecover.setVisibility(View.GONE);
                            break;
                        case "1":
                            tvRecover.setVisibility(View.VISIBLE);
                            break;
                    }
                } else {
                    tvRecover.setVisibility(View.GONE);
                }

                // "1" shows automatic control with the blue background, and the switch state then
                // picks the button styling. "2" shows manual. Any other non-empty code shows
                // stopped and makes recover unclickable. An empty mainStatus leaves the label,
                // background and buttons untouched.
                if (StringUtil.isNotEmpty(bean.getMainStatus())) {
                    switch (bean.getMainStatus()) {
                        case "1"://自动
                            tvControlType.setText("自动");
                            tvControlType.setBackgroundResource(R.drawable.btn_conered_4dp_blue);
                            // Only in automatic mode does the switch state restyle the buttons; a
                            // code other than "1" or "2" leaves them as they were.
                            if (StringUtil.isNotEmpty(bean.getSwitchStatus())) {
                                switch (bean.getSwitchStatus()) {
                                    case "1"://合闸
                                        setStatusOpen();
                                        break;
                                    case "2"://分闸
                                        setStatusClose();
                                        break;
                                }
                            }
                            tvRecover.setClickable(true);
                            break;
                        case "2"://手动
                            tvControlType.setText("手动");
                            tvControlType.setBackgroundResource(R.drawable.bg_conered_5dp_greens);
                            setStatusInvalid();
                            // In manual mode recover stays clickable, but the two control buttons
                            // are restyled as inactive.
                            tvRecover.setClickable(true);
                            break;
                        default:
                            tvControlType.setText("停止");
                            tvControlType.setBackgroundResource(R.drawable.bg_conered_5dp_reds);
                            setStatusInvalid();
                            tvRecover.setClickable(false);
                            break;
                    }
                }

                // "2" and "1" pick the two state icons; any other value leaves the previous icon.
                if (ObjUtil.isNotEmpty(bean.getSwitchStatus())) {
                    if (bean.getSwitchStatus().equals("2")) {
                        ivLightState.setImageResource(R.drawable.lighting_icon_fz_nor);
                    } else if (bean.getSwitchStatus().equals("1")) {
                        ivLightState.setImageResource(R.drawable.lighting_icon_hz_nor);
                    }
                }
                if (ObjUtil.isNotEmpty(bean.getName())) {
                    tvTitle.setText(bean.getName());
                }

                // Each reading is written only when present, with its unit appended; for example a
                // voltage of "220" shows "220V". A missing value leaves the view's earlier text.
                if (ObjUtil.isNotEmpty(bean.getTotalPower())) {
                    tvElectricityConsumption.setText(bean.getTotalPower() + "kWh");
                }
                if (ObjUtil.isNotEmpty(bean.getVoltage())) {
                    tvVoltage.setText(bean.getVoltage() + "V");
                }
                if (ObjUtil.isNotEmpty(bean.getElectricity())) {
                    tvElectricCurrent.setText(bean.getElectricity() + "A");
                }
                if (ObjUtil.isNotEmpty(bean.getActivePower())) {
                    // The active power value goes into tvPowerFactor with a "kW" suffix.
                    tvPowerFactor.setText(bean.getActivePower() + "kW");
                }
            }
        }
    }

    /**
     * Close keeps its normal icon, the #FFC9C9C9 text colour and stays tappable. Open gets its
     * icon with #FF4DC451 text and becomes untappable, so only the opposite action can be sent.
     */
    private void setStatusOpen() {
        tvControlClose.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lighting_icon_guan_nor, 0, 0, 0);
        tvControlClose.setTextColor(Color.parseColor("#FFC9C9C9"));
        tvControlClose.setClickable(true);
        tvControlOpen.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lighting_icon_kai_nor, 0, 0, 0);
        tvControlOpen.setTextColor(Color.parseColor("#FF4DC451"));
        tvControlOpen.setClickable(false);
    }

    /**
     * Mirror of setStatusOpen: close is highlighted with #FFE95252 and disabled, while open is
     * dimmed and tappable.
     */
    private void setStatusClose() {
        tvControlClose.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lighting_icon_guan_sel, 0, 0, 0);
        tvControlClose.setTextColor(Color.parseColor("#FFE95252"));
        tvControlClose.setClickable(false);
        tvControlOpen.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lighting_icon_guan_nor, 0, 0, 0);
        tvControlOpen.setTextColor(Color.parseColor("#FFC9C9C9"));
        tvControlOpen.setClickable(true);
    }

    /**
     * Restyles both buttons without touching clickability, so they keep whatever clickable state
     * an earlier setStatusOpen or setStatusClose left on this view.
     */
    private void setStatusInvalid() {
        tvControlClose.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lighting_icon_guan_nor, 0, 0, 0);
        tvControlClose.setTextColor(Color.parseColor("#FFC9C9C9"));
        tvControlOpen.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lighting_icon_guan_nor, 0, 0, 0);
        tvControlOpen.setTextColor(Color.parseColor("#FFC9C9C9"));
    }

    /**
     * 只有管理员才有权限
     */
    private void showDialog(final String message) {
        // The content view is replaced after show(), so the lookups below search
        // dialog_stratege_tip; role id "1" or "2" sees the given message, and any other role sees
        // the fixed no-permission text.
        final AlertDialog dialog = new AlertDialog.Builder(mContext).setCancelable(true)
                .create();
        dialog.show();
        // A ColorDrawable with no colour has value 0, which is fully transparent, so only the
        // custom layout is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.getWindow().setContentView(R.layout.dialog_stratege_tip);

        TextView tv_strategy = (TextView) dialog.findViewById(R.id.tv_forbid_strategy);
        if (UserInfoCache.getMyUserInfo().getRoleId().equals("1") || UserInfoCache.getMyUserInfo().getRoleId().equals("2")) {
            tv_strategy.setText(message);
        } else {
            tv_strategy.setText("您不是管理员，没有操作权限！");
        }

        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Row taps do nothing; actions come only from the three throttled buttons.
     */
    @Override
    public void onItemClick(View item, int position) {

    }


    /**
     * Each method receives the bean captured when the row was bound and the adapter position at
     * the time of the tap.
     */
    public interface Callback {
        void onCloseClick(AllLoopMonitoringBean bean, int pos);

        void onOpenClick(AllLoopMonitoringBean bean, int pos);

        void onRecoverClick(AllLoopMonitoringBean bean, int pos);
    }
}
