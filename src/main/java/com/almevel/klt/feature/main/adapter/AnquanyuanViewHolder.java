/*
 * Holds and fills one row of a contact list drawn from a shared list of AnquanyuanBean. The
 * constructor binds the views through ButterKnife, then connects three click sources to the row's
 * OnItemClickListener. onBindViewHolder reads the bean at the given position and sets its name,
 * phone, online state, avatar, role label and check icon. Offline rows get a gray label and a
 * desaturated avatar.
 */
package com.almevel.klt.feature.main.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.data.bean.AnquanyuanBean;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.List;

public class AnquanyuanViewHolder extends BaseViewHolder {
    @Bind(R.id.ibtn_ischeck)
    ImageButton ibtnIscheck;
    @Bind(R.id.my_header)
    KSimpleDraweeView myHeader;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_gangwei)
    TextView tvGangwei;
    @Bind(R.id.ibtn_call)
    ImageButton ibtnCall;
    @Bind(R.id.rl_item_root)
    RelativeLayout rlItemRoot;
    @Bind(R.id.tv_online_status)
    TextView tv_online_status;
    /**
     * The list is shared with whoever built the holder. Both binding and click handling index into
     * it by position.
     */
    private List<AnquanyuanBean> mDatas;
    private OnItemClickListener mListener;
    /**
     * One matrix per holder is reused. Each bind sets its saturation before building a new filter,
     * so no value carries over from a previous row.
     */
    private ColorMatrix colorMatrix = new ColorMatrix();
    private Context mContext;


    public void setOnItemListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public AnquanyuanViewHolder(View itemView, List<AnquanyuanBean> datas, Context c) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mDatas = datas;
        mContext = c;
        // mListener is called without a null check, so setOnItemListener must be called before the
        // first tap. The layout position picks both the reported index and the bean.
        rlItemRoot.setOnClickListener(v -> {
            mListener.onClick(v, getLayoutPosition(), mDatas.get(getLayoutPosition()));
        });
        // A tap on the check button goes to the same onClick as a tap on the row. Only the View
        // argument tells them apart.
        ibtnIscheck.setOnClickListener(v -> {
            mListener.onClick(v, getLayoutPosition(), mDatas.get(getLayoutPosition()));
        });
        // The call button goes to onPhoneClick instead.
        ibtnCall.setOnClickListener(v -> {
            mListener.onPhoneClick(v, getLayoutPosition(), mDatas.get(getLayoutPosition()));
        });
    }

    /**
     * Left empty. Taps are handled by the listeners set in the constructor.
     */
    @Override
    public void onItemClick(View v, int layoutPosition) {

    }

    @Override
    public void onBindViewHolder(int position) {
        userName.setText(mDatas.get(position).getContacts());
        tvPhone.setText("手机号:" + mDatas.get(position).getPhone());
        // Only "1", in any case, counts as online. Any other value, null included, takes the
        // offline branch.
        if ("1".equalsIgnoreCase(mDatas.get(position).getIsOnline())) {
            tv_online_status.setText("[在线]");
            tv_online_status.setTextColor(mContext.getResources().getColor(R.color.red_dc4d3e));
            //full saturation, original colors
            colorMatrix.setSaturation(1);
            //set to the image
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
            myHeader.setColorFilter(filter);

        } else {
            tv_online_status.setText("[离线]");
            tv_online_status.setTextColor(mContext.getResources().getColor(R.color.gray_999999));
            //saturation 0 renders the image in black and white
            colorMatrix.setSaturation(0);

            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
            myHeader.setColorFilter(filter);

        }

        // With an empty icon URL the avatar falls back to a local drawable.
        if (StringUtil.isNotEmpty(mDatas.get(position).getUserIcon())) {
            myHeader.setDraweeViewUrl(mDatas.get(position).getUserIcon());
        } else {
            myHeader.setDraweeViewResId(R.drawable.list_img_securityimg_normal);
        }
        // Example role ids: "1" gives 管理员, "2" gives 管理岗, "4" gives 驻场岗. Any other non-empty id,
        // such as "3", gives 巡检岗.
        if (StringUtil.isNotEmpty(mDatas.get(position).getRoleId())) {
            if ("1".equalsIgnoreCase(mDatas.get(position).getRoleId())) {
                tvGangwei.setText("岗位:管理员");
            } else if ("2".equalsIgnoreCase(mDatas.get(position).getRoleId())) {
                tvGangwei.setText("岗位:管理岗");
            } else if ("4".equalsIgnoreCase(mDatas.get(position).getRoleId())) {
                tvGangwei.setText("岗位:驻场岗");
            } else {
                tvGangwei.setText("岗位:巡检岗");
            }
        } else {
            // An empty or null role id shows 暂无.
            tvGangwei.setText("岗位:暂无");
        }

        // The check icon mirrors the bean's select flag, so the toggle state lives in the data and
        // is restored on each rebind.
        if (mDatas.get(position).isSelect()) {
            ibtnIscheck.setImageDrawable(mContext.getResources().getDrawable(R.drawable.list_btn_check_selected));
        } else {
            ibtnIscheck.setImageDrawable(mContext.getResources().getDrawable(R.drawable.list_btn_uncheck_normal));
        }
    }

    /**
     * onClick serves both the row and the check button. onPhoneClick serves only the call button.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position, AnquanyuanBean anquanyuanBean);

        void onPhoneClick(View view, int position, AnquanyuanBean anquanyuanBean);
    }
}
