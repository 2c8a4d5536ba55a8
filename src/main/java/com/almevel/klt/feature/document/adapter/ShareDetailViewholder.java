/*
 * Shows one person in a share list: bind fills the image, nickname and delete icon from the bean
 * at the given position in a list shared with the caller. The last entry of that list is drawn
 * differently, with a fixed image and no delete icon. Clicks on the row and on the delete icon are
 * passed to a listener set through setOnItemClickListener, together with the position the row was
 * bound at.
 */
package com.almevel.klt.feature.document.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.almevel.klt.R;
import com.almevel.klt.feature.document.bean.SharePersonBean;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.List;

/**
 * 分享个人列表适配器
 */
public class ShareDetailViewholder extends BaseViewHolder {
    @Bind(R.id.image)
    SimpleDraweeView image;
    @Bind(R.id.tv_userName)
    TextView tvUserName;
    @Bind(R.id.image_delete)
    ImageView imageDelete;

    /**
     * The caller's list, read by position on every bind; changing its size changes which row
     * counts as last.
     */
    private List<SharePersonBean> mDataList;
    private Context mContext;

    private OnItemClickListener mItemClickListener;

    public ShareDetailViewholder(View itemView, List<SharePersonBean> dataList, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mDataList = dataList;
        mContext = context;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onDeleteClick(View view, int position);
    }

    @Override
    public void onBindViewHolder(final int position) {
        // Only the final position takes this branch, e.g. with 4 entries position 3 gets the fixed
        // image and a hidden delete icon. Every other position shows the delete icon again,
        // because a view may keep the GONE state from an earlier bind.
        if (position == mDataList.size()-1) {
            image.setImageURI(Uri.parse("res:///2131165533"));
            imageDelete.setVisibility(View.GONE);
        } else {
            imageDelete.setVisibility(View.VISIBLE);
            // An empty or missing icon string falls back to a second fixed image.
            if (StringUtil.isNotEmpty(mDataList.get(position).getUserIcon())) {
                image.setImageURI(Uri.parse(mDataList.get(position).getUserIcon()));
            }else{
                image.setImageURI(Uri.parse("res:///2131165278"));
            }
        }

        // Runs for the last position too, so the final bean must exist and supply a nickname.
        tvUserName.setText(mDataList.get(position).getNikename());

        // The listener is looked up when the click happens, not at bind time, so setting it after
        // binding still works; the captured position is the one from this bind.
        imageDelete.setOnClickListener(view -> {
            if (ObjUtil.isNotEmpty(mItemClickListener)) {
                mItemClickListener.onDeleteClick(imageDelete,position);
            }
        });

        itemView.setOnClickListener((view) -> {
            if (ObjUtil.isNotEmpty(mItemClickListener)) {
                mItemClickListener.onItemClick(itemView,position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Empty on purpose; clicks go through mItemClickListener instead.
     */
    @Override
    public void onItemClick(View view, int position) {
    }

}
