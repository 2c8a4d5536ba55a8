/*
 * Shows one ExaminePersonBean per row, with its name, its phone and a checked or unchecked marker
 * image. Row taps go to a listener that setOnItemListener installs. The holder reads from a list
 * it shares by reference with whoever built it. So the bean it shows and the bean it passes on a
 * click both come from that list, at the row's position.
 */
package com.almevel.klt.feature.workticket.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.workticket.model.ExaminePersonBean;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.ArrayList;

public class ExamineViewHolder extends BaseViewHolder {

    @Bind(R.id.tv_userName)
    TextView tvUserName;
    @Bind(R.id.tv_userphone)
    TextView tvUserPhone;
    @Bind(R.id.image)
    ImageView imageView;
    @Bind(R.id.linearLayout)
    LinearLayout linearLayout;


    private Context mContext;
    private OnItemClickListener mListener;
    private ArrayList<ExaminePersonBean> list;
    private String mFlag;

    public ExamineViewHolder(View view, ArrayList<ExaminePersonBean> list, Context context, String flag) {
        super(view);
        ButterKnife.bind(this, view);
        this.list = list;
        mContext = context;
        mFlag = flag;
        // The bean is looked up by getLayoutPosition when the tap happens, not at construction, so
        // it follows the row as it moves. mListener is used without a null check, so
        // setOnItemListener must run before the first tap.
        linearLayout.setOnClickListener(view1 -> mListener.onClick(view1, getLayoutPosition(), list.get(getLayoutPosition())));
    }

    @Override
    public void onBindViewHolder(int position) {
        tvUserName.setText(list.get(position).getNikename());
        tvUserPhone.setText(list.get(position).getPhone());
        // mFlag must not be null, since equals is called on it. Any value other than "workticket"
        // shows the check image.
        if (mFlag.equals("workticket")) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            // The drawable mirrors the bean's checked state, so the image changes only when the
            // row is bound again after isChecked changes.
            if (list.get(position).isChecked()) {
                imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.list_img_pitch_normal));
            } else {
                imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.list_img_unsel_normal));
            }
        }
    }

    @Override
    public void onItemClick(View view, int postion) {

    }

    /**
     * item的点击事件
     */
    public interface OnItemClickListener {
        void onClick(View view, int position, ExaminePersonBean bean);
    }

    public void setOnItemListener(OnItemClickListener listener) {
        mListener = listener;
    }

}
