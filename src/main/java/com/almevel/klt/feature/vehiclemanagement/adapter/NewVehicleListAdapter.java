/*
 * Shows vehicles as an expandable two-level list. Each NewVehicleListBean is a group header that
 * shows its group name. Its InformationsBean entries are child rows with plate, code, principal,
 * mileage, model, image, status and a check state. The create overrides inflate the header and row
 * layouts, and the bind overrides hand the bean to the holder's refresh. The two rotate animations
 * are built once in the constructor and shared by every group holder, whose onExpandStatusChanged
 * plays them on the fold arrow.
 */
package com.almevel.klt.feature.vehiclemanagement.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.vehiclemanagement.data.NewVehicleListBean;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.ScreenUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.widget.ExpandableRecycler.BaseExpandableRecyclerViewAdapter;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;

import java.util.List;

public class NewVehicleListAdapter extends BaseExpandableRecyclerViewAdapter<NewVehicleListBean, NewVehicleListBean.InformationsBean, NewVehicleListAdapter.GroupViewHolder,
        NewVehicleListAdapter.ChildViewHolder> {
    /**
     * Set only by setListData, which keeps the caller's list by reference. getGroupCount treats
     * null as zero groups, but getGroupItem needs the list set and pos within 0..size-1.
     */
    private List<NewVehicleListBean> mDataList;

    //展开与收起时的箭头偏转动画
    private RotateAnimation showRotate, hideRotate;

    /**
     * Both rotations pivot at the arrow's centre (0.5 of its own width and height) and last 300
     * ms. showRotate turns it from 0 to 180 degrees and hideRotate from 180 to 360, so a collapse
     * continues in the same direction and ends at the starting pose.
     */
    private void initAnimate() {
        showRotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        hideRotate = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        showRotate.setDuration(300);
        hideRotate.setDuration(300);
        showRotate.setFillAfter(true);
        showRotate.setFillAfter(true);
    }

    public void setListData(List<NewVehicleListBean> list) {
        this.mDataList = list;
    }

    /**
     * The context is kept for resolving the status strings in child rows. The animations must
     * exist before any group holder reports an expand change.
     */
    public NewVehicleListAdapter(Context context) {
        this.mContext = context;
        initAnimate();
    }

    private Context mContext;

    @Override
    public int getGroupCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public NewVehicleListBean getGroupItem(int pos) {
        return mDataList.get(pos);
    }

    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView add the row itself, while the parent
        // still supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_vehicle_group, parent, false);
        return new GroupViewHolder(itemView);
    }

    @Override
    public void onBindGroupViewHolder(GroupViewHolder holder, NewVehicleListBean group, boolean isExpand) {
        holder.refresh(group);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_vehicle, parent, false);
        return new ChildViewHolder(itemView);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, NewVehicleListBean group, NewVehicleListBean.InformationsBean data) {
        holder.refresh(data);
    }

    public class GroupViewHolder extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder {
        @Bind(R.id.tv_group_name)
        TextView tvGroupName;
        @Bind(R.id.iv_fold)
        ImageView foldIv;

        public GroupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The name is written only when the view was bound. The bean itself must be non-null.
         */
        private void refresh(NewVehicleListBean bean) {
            if (ObjUtil.isNotEmpty(tvGroupName)) {
                tvGroupName.setText(bean.getGroupName());
            }
        }

        //判断动画
        @Override
        protected void onExpandStatusChanged(RecyclerView.Adapter relatedAdapter, boolean isExpanding) {
            // Both animations are the adapter's shared objects, so every header's arrow uses the
            // same instances. Expanding turns the arrow from 0 to 180 degrees, and collapsing
            // turns it from 180 to 360.
            if (isExpanding) {
                foldIv.startAnimation(showRotate);
            } else {
                foldIv.startAnimation(hideRotate);
            }
        }
    }

    /**
     * Holds one vehicle row. Its fields are bound by ButterKnife in the constructor and filled by
     * refresh on each bind.
     */
    public class ChildViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ibtn_ischeck)
        CheckBox ibtnIscheck;//车辆多选
        @Bind(R.id.iv_vehicle_image)
        KSimpleDraweeView ivVehicleImage;//车辆图片
        @Bind(R.id.tv_plate_number)
        TextView tvPlateNumber;//车牌号
        @Bind(R.id.tv_person)
        TextView tvPerson;//车辆负责人
        @Bind(R.id.tv_vehicle_number)
        TextView tvVehicleNumber;//车辆编号
        @Bind(R.id.tv_day_mileage)
        TextView tvDayMileage;//当日里程
        @Bind(R.id.tv_model_number)
        TextView tvModelNumber;//车辆型号
        @Bind(R.id.tv_state)
        TextView tvState;//车辆状态
        @Bind(R.id.al_broad)
        RelativeLayout alBroad;

        @Bind(R.id.rl_total)
        RelativeLayout rlTotal;//车辆条目有功能按钮的整体布局
        @Bind(R.id.iv_fun_btn)
        ImageView ivFunBtn;//车辆列表条目功能按钮


        public ChildViewHolder(View itemView) {
            super(itemView);
            // Binding has to run before the listener is set, because ivFunBtn is null until then.
            ButterKnife.bind(this, itemView);
            ivFunBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //车辆管理条目功能按钮
                }
            });
        }

        /**
         * Each text field is written only when its bean value is non-empty. Otherwise the view
         * keeps whatever text it already showed.
         */
        public void refresh(NewVehicleListBean.InformationsBean bean) {
            if (ObjUtil.isNotEmpty(bean.getVehicleLicence()) && ObjUtil.isNotEmpty(tvPlateNumber)) {
                tvPlateNumber.setText(bean.getVehicleLicence());
            }
            if (ObjUtil.isNotEmpty(bean.getVehicleCode()) && ObjUtil.isNotEmpty(tvVehicleNumber)) {
                // For a vehicle code of A12, this shows 车辆编号:A12.
                tvVehicleNumber.setText(String.format("车辆编号:%s", bean.getVehicleCode()));
            }
            if (ObjUtil.isNotEmpty(bean.getPrincipalPhone()) && ObjUtil.isNotEmpty(tvPerson)) {
                tvPerson.setText(String.format("车辆负责人: %s", bean.getPrincipal()));
            }

            if (ObjUtil.isNotEmpty(bean.getMileage()) && ObjUtil.isNotEmpty(tvDayMileage)) {
                // A mileage of 35 shows as 当日里程: 35km.
                tvDayMileage.setText("当日里程: " + bean.getMileage() + "km");
            }
            if (ObjUtil.isNotEmpty(bean.getVehicleModel()) && ObjUtil.isNotEmpty(tvModelNumber)) {
                tvModelNumber.setText("车辆型号: " + bean.getVehicleModel());
            }

            // An empty URL, or the text 暂无 compared ignoring case, falls back to a resource image
            // URI instead of the bean's URL.
            if (StringUtil.isNotEmpty(bean.getImageUrl()) && !"暂无".equalsIgnoreCase(bean.getImageUrl())) {
                ivVehicleImage.setImageURI(Uri.parse(bean.getImageUrl().toString()));
            } else {
                ivVehicleImage.setImageURI(Uri.parse("res:///2131165843"));
            }
            // Status is matched as a string. 0 shows the literal text error and leaves the colour
            // unchanged. 1, 2 and 3 show the running, stop and offline strings in green, red and
            // grey. Any other value leaves both text and colour as they were.
            if ("0".equals(bean.getStatus())) {
                tvState.setText("error");
            } else {
                if ("1".equals(bean.getStatus())) {//车辆运行
                    tvState.setText(mContext.getString(R.string.vehicle_runninge));
                    tvState.setTextColor(Color.GREEN);
                } else {
                    if ("2".equals(bean.getStatus())) {//车辆停止
                        tvState.setText(mContext.getString(R.string.vehicle_stop));
                        tvState.setTextColor(Color.RED);
                    } else {
                        if ("3".equals(bean.getStatus())) {//车辆离线
                            tvState.setText(mContext.getString(R.string.vehicle_offline));
                            tvState.setTextColor(Color.GRAY);
                        }
                    }
                }
            }
            if (ObjUtil.isNotEmpty(bean)) {
                if (bean.getCanCheck()) {
                    // A negative x in scrollTo shifts the content right by 40 dp converted to
                    // pixels, opening a strip at the left. The other branch resets the scroll to
                    // 0, so a reused row does not stay shifted.
                    rlTotal.scrollTo(-1 * ScreenUtil.dip2px(40), 0);
                } else {
                    rlTotal.scrollTo(0, 0);
                }
                // Both branches set the checkbox, so every bind shows this bean's check state.
                if (bean.getIsChecked()) {
                    ibtnIscheck.setChecked(true);
                } else {
                    ibtnIscheck.setChecked(false);
                }
            }
        }
    }
}
