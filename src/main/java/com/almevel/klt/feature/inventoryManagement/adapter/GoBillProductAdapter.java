/*
 * Shows the products of an outbound bill as RecyclerView rows and hands row taps back to the
 * screen through Callback. The screen supplies the product list and the callback at construction
 * and may later push a project and warehouse name with refreshWareAndProject, which redraws every
 * row. onBindViewHolder passes the bean, its position and those names into ViewHolder.initContent,
 * which fills the labels and installs click listeners that call back through the adapter's
 * callback field.
 */
package com.almevel.klt.feature.inventoryManagement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.inventoryManagement.bean.GoBillProductBean;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 出库单商品
 */
public class GoBillProductAdapter extends RecyclerView.Adapter<GoBillProductAdapter.ViewHolder> {

    /**
     * Held by reference rather than copied, so changes the caller makes to its list show up after
     * the next notify call.
     */
    private List<GoBillProductBean> mDateList;

    private Callback callback;

    private Context mContext;

    public GoBillProductAdapter(Context  mContext,ArrayList<GoBillProductBean> mDateList, Callback callback) {
        this.mDateList = mDateList;
        this.callback = callback;
        this.mContext = mContext;
    }

    /**
     * Both start empty and are read on every bind; since they are public, a caller that writes
     * them directly must still trigger a redraw for rows to show the change.
     */
    public  String wareHouseName = "";
    public  String projectName = "";
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.go_bill_product_item_layout,parent,false);
        ViewHolder holder = new ViewHolder(view,this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.initContent(mDateList.get(position),position,projectName,wareHouseName);
    }

    @Override
    public int getItemCount() {
        return mDateList.size() > 0 ? mDateList.size() : 0;
    }

    /**
     * Stores the first argument as the warehouse name and the second as the project name, then
     * notifyDataSetChanged rebinds every visible row so the new project name reaches each row's
     * project label.
     */
    public void refreshWareAndProject(String name,String projectName) {
        this.projectName = projectName;
        this.wareHouseName = name;
        notifyDataSetChanged();
    }

    /**
     * Keeps a reference to its adapter so its click listeners read the callback at click time
     * through adapter.callback.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.icon_project)
        ImageView iconProject;
        @Bind(R.id.project_name_tv_id)
        TextView projectNameTvId;
        @Bind(R.id.is_check_image_id)
        ImageView isCheckImageId;
        @Bind(R.id.type_name_tv_id)
        TextView typeNameTvId;
        @Bind(R.id.product_name_tv_id)
        TextView productNameTvId;
        @Bind(R.id.xianghao_name_tv_id)
        TextView xianghaoNameTvId;
        @Bind(R.id.lenght_tv_id)
        TextView lenghtTvId;
        @Bind(R.id.beizhu_tv_id)
        TextView beizhuTvId;
        @Bind(R.id.look_delite_tv_id)
        TextView lookDeliteTvId;
        private GoBillProductAdapter adapter;

        public ViewHolder(View itemView,GoBillProductAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            this.adapter = adapter;
        }


        /**
         * Sets the type label from a fixed string for type codes 1, 2 or 3, then the length,
         * specification and project texts; length and specification get a unit suffix appended
         * when present, and each of the three is cleared when empty so a recycled row shows no
         * text from its previous item.
         */
        private void initContent(GoBillProductBean bean, int position, String projectName, String wareHouseName) {
            if (ObjUtil.isNotEmpty(bean)) {
                switch (bean.getType()) {
                    case 1 :
                        typeNameTvId.setText("采购入库");
                        break;
                    case 2 :
                        typeNameTvId.setText("出库");
                        break;
                    case 3 :
                        typeNameTvId.setText("余料回库");
                        break;
                }
            }

            if (ObjUtil.isNotEmpty(bean.getLength())) {
                lenghtTvId.setText(bean.getLength()+"米");
            } else {
                lenghtTvId.setText("");
            }

            if (ObjUtil.isNotEmpty(bean.getCommoditySpecificationName())) {
                xianghaoNameTvId.setText(bean.getCommoditySpecificationName() + "平方");
            } else {
                xianghaoNameTvId.setText("");
            }

            if (ObjUtil.isNotEmpty(bean.getProjectName())) {
                productNameTvId.setText(bean.getProjectName());
            } else {
                productNameTvId.setText("");
            }

            if (ObjUtil.isNotEmpty( projectName)) {
                projectNameTvId.setText(projectName);
            }

            // The check icon mirrors bean.isSelect(); both branches set a drawable because holders
            // are reused across positions and must not keep an earlier row's state.
            if (bean.isSelect()) {
                isCheckImageId.setImageResource(R.drawable.list_btn_check_selected);
            } else {
                isCheckImageId.setImageResource(R.drawable.list_btn_uncheck_normal);
            }


            // Listeners are replaced on every bind, capturing this bind's bean and position, so a
            // tap reports the row the holder currently shows rather than the one it was first
            // created for.
            lookDeliteTvId.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adapter.callback.onDetailClick(bean,position);
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adapter.callback.onItemClick(bean,position);
                }
            });

            // A present remark is shown after the fixed prefix; an empty one shows the prefix
            // followed by a dash placeholder.
            if (StringUtil.isNotEmpty(bean.getRemark())) {
                beizhuTvId.setText("备注: " + bean.getRemark());
            } else {
                beizhuTvId.setText("备注: ---");
            }
        }
    }


    /**
     * Implemented by the screen that builds the adapter; onDetailClick fires from the detail label
     * and onItemClick from the row view itself.
     */
    public interface Callback {

        void onDetailClick(GoBillProductBean bean, int position);
        void onItemClick(GoBillProductBean bean, int position);

    }
}
