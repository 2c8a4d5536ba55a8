/*
 * Shows one loop entry of a list, with its equipment number and name, and shows an edit-name
 * button only to users allowed to change the name. The constructor stores the shared data list,
 * context and callback, then binds the annotated views. onBindViewHolder reads the entry at the
 * given position on every bind and reports edit clicks back through LoopInfoCallBack.
 */
package com.almevel.klt.feature.hwlighting.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.hwlighting.bean.LoopInfoBean;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.List;

public class LoopInfoViewHolder extends BaseViewHolder {
    @Bind(R.id.tv_loop_id)
    TextView tvLoopId;
    @Bind(R.id.tv_loop_name)
    TextView tvLoopName;
    @Bind(R.id.image_edit_name)
    ImageView imageEditName;

    private List<LoopInfoBean> mData;
    private Context mContext;

    private LoopInfoCallBack callBack;

    public LoopInfoViewHolder(View itemView, List<LoopInfoBean> data, Context context, LoopInfoCallBack callBack){
        super(itemView);
        this.mData = data;
        this.mContext = context;
        this.callBack = callBack;
        // Binding happens after the fields are stored, and it must happen before any
        // onBindViewHolder call, because that method uses the bound views.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindViewHolder(int position) {
        final LoopInfoBean bean = mData.get(position);
        // A null entry leaves both text views showing whatever they held from the row's previous
        // bind.
        if (ObjUtil.isNotEmpty(bean)) {
            tvLoopId.setText(bean.getEquipmentNo());
            tvLoopName.setText(bean.getName());
        }
        // Visibility is set in both branches, so a recycled row never keeps the button state from
        // an earlier bind.
        if (isCanDealWith()) {
            imageEditName.setVisibility(View.VISIBLE);
        }else {
            imageEditName.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind and captures this bind's bean and position; the
        // type "name" tells the callback which field to edit.
        imageEditName.setOnClickListener(view -> {
            //修改名字
            callBack.onImgBtnClick(bean,position,"name");
        });
    }

    /**
     * 是否有权限处理
     */
    public boolean isCanDealWith(){
        // Only role ids "1" and "2" give permission; an empty role id gives none.
        if(StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getHwRoleId())) {
            String hwRoleId = UserInfoCache.getMyUserInfo().getHwRoleId();
            return "1".equalsIgnoreCase(hwRoleId) || "2".equalsIgnoreCase(hwRoleId) ;
        }else{
            return false;
        }
    }

    /**
     * Clicking the row itself does nothing; only the edit button reacts.
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * Implemented by the list's owner to handle the edit button; type names the field to be
     * changed.
     */
    public interface LoopInfoCallBack {
        public void onImgBtnClick(LoopInfoBean bean, int position, String type);
    }
}
