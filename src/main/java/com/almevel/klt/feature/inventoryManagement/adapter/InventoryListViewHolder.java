/*
 * Shows one stock-in or stock-out order (EntryBean) in a list row and opens a matching screen when
 * the row is tapped. The constructor keeps the caller's data list and context and fills the @Bind
 * view fields through ButterKnife. onBindViewHolder and onItemClick both index that list by
 * position, so it must hold an item at every position the list shows. Binding turns the bean's
 * numeric type and status into Chinese labels and colours, and shows "---" for blank text. A click
 * picks the target activity from the current user's inventory role and the order's status, and
 * passes the order id along.
 */
package com.almevel.klt.feature.inventoryManagement.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.inventoryManagement.activity.InventoryConfirmActivity;
import com.almevel.klt.feature.inventoryManagement.activity.InventoryDetailActivity;
import com.almevel.klt.feature.inventoryManagement.activity.InventoryResubmitActivity;
import com.almevel.klt.feature.inventoryManagement.bean.EntryBean;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.ArrayList;

/**
 * 出入库单列表item
 */
public class InventoryListViewHolder extends BaseViewHolder {

    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.tv_project_name)
    TextView tvProjectName;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_person)
    TextView tvPerson;
    @Bind(R.id.tv_label_person)
    TextView tvLabelPerson;
    @Bind(R.id.tv_warehouse)
    TextView tvWarehouse;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    /**
     * List passed in by the caller and read by position on both bind and click, so it must stay in
     * step with the row positions.
     */
    private ArrayList<EntryBean> mDataList;
    private Context mContext;

    public InventoryListViewHolder(View itemView, ArrayList<EntryBean> dataList, Context context) {
        super(itemView);
        mDataList = dataList;
        mContext = context;
        // Fills the @Bind view fields from itemView, which must happen before onBindViewHolder
        // touches them.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindViewHolder(int position) {
        // There is no bounds check here, so position must be a valid index into mDataList.
        EntryBean bean = mDataList.get(position);
        // When ObjUtil treats the bean as empty, nothing is set and every view keeps the text it
        // held before.
        if (ObjUtil.isNotEmpty(bean)) {
            //项目名
            if (StringUtil.isNotEmpty(bean.getProjectName())) {
                tvProjectName.setText(bean.getProjectName());
            } else {
                tvProjectName.setText("---");
            }
            //创建时间
            if (StringUtil.isNotEmpty(bean.getDate())) {
                tvTime.setText(bean.getDate());
            } else {
                tvTime.setText("---");
            }
            //1：采购入库、2：工程领料，3：余料回库
            switch (bean.getType()) {
                // The type also chooses the person label: type 2 (project material issue) is
                // labelled as the person who took stock out, and types 1 and 3 as the person who
                // put it in. Any other type leaves both texts unchanged.
                case 1://采购入库
                    tvType.setText("采购入库");
                    tvLabelPerson.setText("入库人: ");
                    break;
                case 2://工程领料
                    tvType.setText("工程领料");
                    tvLabelPerson.setText("出库人: ");
                    break;
                case 3://余料回库
                    tvType.setText("余料回库");
                    tvLabelPerson.setText("入库人: ");
                    break;
            }
            //状态：1：库房方审批、2：库管审批、3：完成、4/5：未通过、6：作废
            switch (bean.getStatus()) {
                // parseColor reads these strings as ARGB. Statuses 1 to 3 show in blue and 4 to 6
                // in red, with 4 and 5 sharing one label. A status outside 1 to 6 keeps the
                // previous text and colour.
                case 1:
                    tvStatus.setText("库房方审批");
                    tvStatus.setTextColor(Color.parseColor("#FF008FF3"));
                    break;
                case 2:
                    tvStatus.setText("库管审批");
                    tvStatus.setTextColor(Color.parseColor("#FF008FF3"));
                    break;
                case 3:
                    tvStatus.setText("完成");
                    tvStatus.setTextColor(Color.parseColor("#FF008FF3"));
                    break;
                case 4:
                case 5:
                    tvStatus.setText("未通过");
                    tvStatus.setTextColor(Color.parseColor("#FFE35151"));
                    break;
                case 6:
                    tvStatus.setText("作废");
                    tvStatus.setTextColor(Color.parseColor("#FFE35151"));
                    break;
            }
            //提交人名称
            if (StringUtil.isNotEmpty(bean.getSubmitterName())) {
                tvPerson.setText(bean.getSubmitterName());
            } else {
                tvPerson.setText("---");
            }
            //仓库名称
            if (StringUtil.isNotEmpty(bean.getWarehouseName())) {
                tvWarehouse.setText(bean.getWarehouseName());
            } else {
                tvWarehouse.setText("---");
            }
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        EntryBean bean = mDataList.get(position);
        // Only a role of "1" to "4" combined with a status of 1 to 6 sets the target class on this
        // intent. The intent is started in every case.
        Intent intent = new Intent();
        // Every target screen receives the order id under the key "id".
        intent.putExtra("id", bean.getId());
        //根据用户身份跳转不同页面
        switch (UserInfoCache.getMyUserInfo().getInventoryRole()) {
            // Role "1": every status opens the detail view, except a rejected order (status 4 or
            // 5) submitted by the current user, which opens the resubmit screen.
            case "1":
                switch (bean.getStatus()) {
                    case 1:
                        intent.setClass(mContext, InventoryDetailActivity.class);
                        break;
                    case 2:
                        intent.setClass(mContext, InventoryDetailActivity.class);
                        break;
                    case 3://完成
                        intent.setClass(mContext, InventoryDetailActivity.class);
                        break;
                    case 4://未通过
                    case 5://未通过
                        // Compares the order's submitter id with the cached current user's
                        // inventory user id. For example, ids "7" and "7" go to
                        // InventoryResubmitActivity, and "7" against "9" goes to the detail view.
                        if (bean.getSubmitterId().equals(UserInfoCache.getMyUserInfo().getInventoryUserId())) {//提报人 => 待修改
                            intent.setClass(mContext, InventoryResubmitActivity.class);
                        } else {
                            intent.setClass(mContext, InventoryDetailActivity.class);
                        }
                        break;
                    case 6://作废
                        intent.setClass(mContext, InventoryDetailActivity.class);
                        break;
                }
                break;
            // Role "2": status 1 opens the confirm screen, and statuses 2 to 6 open the detail
            // view.
            case "2":
                switch (bean.getStatus()) {
                    case 1:
                        intent.setClass(mContext, InventoryConfirmActivity.class);
                        break;
                    case 2:
                        intent.setClass(mContext, InventoryDetailActivity.class);
                        break;
                    case 3://完成
                        intent.setClass(mContext, InventoryDetailActivity.class);
                        break;
                    case 4://未通过
                        intent.setClass(mContext, InventoryDetailActivity.class);
                        break;
                    case 5://未通过
                        intent.setClass(mContext, InventoryDetailActivity.class);
                        break;
                    case 6://作废
                        intent.setClass(mContext, InventoryDetailActivity.class);
                        break;
                }
                break;
            // Role "3": status 2 opens the confirm screen, and a rejected order submitted by the
            // current user opens resubmit. Statuses 1, 3 and 6, and rejected orders from other
            // submitters, open the detail view.
            case "3":
                switch (bean.getStatus()) {
                    case 1:
                        intent.setClass(mContext, InventoryDetailActivity.class);
                        break;
                    case 2:
                        intent.setClass(mContext, InventoryConfirmActivity.class);
                        break;
                    case 3://完成
                        intent.setClass(mContext, InventoryDetailActivity.class);
                        break;
                    case 4://未通过
                    case 5://未通过
                        if (bean.getSubmitterId().equals(UserInfoCache.getMyUserInfo().getInventoryUserId())) {//提报人 => 待修改
                            intent.setClass(mContext, InventoryResubmitActivity.class);
                        } else {
                            intent.setClass(mContext, InventoryDetailActivity.class);
                        }
                        break;
                    case 6://作废
                        intent.setClass(mContext, InventoryDetailActivity.class);
                        break;
                }
                break;
            // Role "4": statuses 1 to 6 all open the detail view.
            case "4":
                switch (bean.getStatus()) {
                    case 1:
                        intent.setClass(mContext, InventoryDetailActivity.class);
                        break;
                    case 2:
                        intent.setClass(mContext, InventoryDetailActivity.class);
                        break;
                    case 3://完成
                        intent.setClass(mContext, InventoryDetailActivity.class);
                        break;
                    case 4://未通过
                        intent.setClass(mContext, InventoryDetailActivity.class);
                        break;
                    case 5://未通过
                        intent.setClass(mContext, InventoryDetailActivity.class);
                        break;
                    case 6://作废
                        intent.setClass(mContext, InventoryDetailActivity.class);
                        break;
                }
                break;
        }
        mContext.startActivity(intent);
    }
}
