/*
 * Fills one leave-request row from the entry at the bound position in the list and context passed
 * to the constructor. onBindViewHolder slices the creation time string into its parts, picks an
 * avatar and a status image, fills a horizontal strip of attached images, and hides the separator
 * under the last row. onItemClick checks whether the signed-in user is a listed approver of a
 * pending request. It then opens the detail screen in approval or detail mode, or logs out when no
 * user info is cached.
 */
package com.almevel.klt.feature.attendanceNew.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.feature.attendanceNew.activity.ApplyLeaveDelitAvtivity;
import com.almevel.klt.feature.attendanceNew.model.ExamineBean;
import com.almevel.klt.feature.photoview.PhotoViewActivity;
import com.almevel.klt.feature.workticket.adapter.ImageAdapter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExamineNewViewHolder extends BaseViewHolder {
    @Bind(R.id.tv_leave_year)
    TextView tvLeaveYear;
    @Bind(R.id.tv_leave_date)
    TextView tvLeaveDate;
    @Bind(R.id.img_leave_state)
    ImageView imgLeaveState;
    @Bind(R.id.view_leave_line)
    View viewLeaveLine;
    @Bind(R.id.img_user_logo)
    KSimpleDraweeView imgUserLogo;
    @Bind(R.id.tv_userName)
    TextView tvUserName;
    @Bind(R.id.tv_leave_type)
    TextView tvLeaveType;
    @Bind(R.id.tv_leave_time)
    TextView tvLeaveTime;
    @Bind(R.id.tv_leave_reason)
    TextView tvLeaveReason;
    @Bind(R.id.tv_leave_start_time)
    TextView tvLeaveStartTime;
    @Bind(R.id.tv_leave_end_time)
    TextView tvLeaveEndTime;
    @Bind(R.id.leave_recyclerview)
    RecyclerView leaveRecyclerview;
    @Bind(R.id.tv_leave_approver)
    TextView tvLeaveApprover;
    @Bind(R.id.tv_approval_time)
    TextView tvApprovalTime;

    private ArrayList<String> imageBeanList = new ArrayList<String>();
    private ImageAdapter imageAdapter;
    private List<ExamineBean> mListData;
    private boolean flag = false;
    private String TAG = "ExamineNewViewHolder";
    private List<String> idlist;
    private String types;
    private Context mContext;

    public ExamineNewViewHolder(View itemView, List<ExamineBean> data, Context context, String types) {
        super(itemView);
        this.mContext = context;
        this.mListData = data;
        this.types = types;
        ButterKnife.bind(this, itemView);
        Log.e(TAG, "" + mListData.size());
    }

    @Override
    public void onBindViewHolder(int position) {
        // createTime is read as a "yyyy-MM-dd HH:mm:ss" string: substring(0, 4) gives yyyy and
        // substring(5, 10) gives MM-dd. A string shorter than 10 characters throws.
        tvLeaveYear.setText(mListData.get(position).getCreateTime().substring(0, 4));
        tvLeaveDate.setText(mListData.get(position).getCreateTime().substring(5, 10));
        // The cached user's own icon is shown only when the applicant is that user and the icon is
        // non-empty. Every other row gets the default drawable.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && mListData.get(position).getApplicantId().equals(UserInfoCache.getMyUserInfo().getId()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getUserIcon())) {
            imgUserLogo.setDraweeViewUrl(UserInfoCache.getMyUserInfo().getUserIcon());
        } else {
            imgUserLogo.setDraweeViewResId(R.drawable.invitee_img_touxiang200_normal);
        }
        tvUserName.setText(mListData.get(position).getApplicantName());
        tvLeaveType.setText(mListData.get(position).getTypeName());
        // substring(10, 19) keeps the space before HH:mm:ss, so this needs at least 19 characters.
        tvLeaveTime.setText(mListData.get(position).getCreateTime().substring(10, 19));
        tvLeaveReason.setText(mListData.get(position).getLeaveReason());
        // The approval date is the first 10 characters of the audit time, or of the creation time
        // when no audit time is set.
        if (StringUtil.isNotEmpty(mListData.get(position).getAuditTime())) {
            tvApprovalTime.setText(mListData.get(position).getAuditTime().substring(0, 10));
        } else {
            tvApprovalTime.setText(mListData.get(position).getCreateTime().toString().substring(0, 10));
        }


        tvLeaveApprover.setText("审批人：" + mListData.get(position).getApproveName());
        tvLeaveStartTime.setText(mListData.get(position).getStartTime());
        tvLeaveEndTime.setText(mListData.get(position).getEndTime());
        // initRecyclerview must run before setFileData, which pushes URLs into the adapter created
        // here. Each bind builds a fresh adapter for the strip.
        initRecyclerview();
        setFileData(mListData.get(position));
        if ("0".equals(mListData.get(position).getStatus())) {  //待审批
            imgLeaveState.setImageResource(R.drawable.examine_img_pending_nor);
        } else if ("1".equals(mListData.get(position).getStatus())) { //通过
            imgLeaveState.setImageResource(R.drawable.examine_img_approval_nor);
        } else if ("2".equals(mListData.get(position).getStatus())) { //不通过
            imgLeaveState.setImageResource(R.drawable.examine_img_notthrough_nor);
        }

        if ("1".equals(mListData.get(position).getStatus())) {
            tvLeaveStartTime.setVisibility(View.GONE);
            tvLeaveEndTime.setVisibility(View.GONE);
            tvLeaveStartTime.setText(mListData.get(position).getStartTime());
            tvLeaveEndTime.setText(mListData.get(position).getEndTime());
        } else {
            tvLeaveStartTime.setVisibility(View.VISIBLE);
            tvLeaveEndTime.setVisibility(View.VISIBLE);
        }
        // This runs after setFileData, so it sets the strip's final visibility. It uses only
        // whether the file list has any entries, whatever their file types.
        if (ObjUtil.isNotEmpty(mListData.get(position).getFileList()) && mListData.get(position).getFileList().size() > 0) {
            leaveRecyclerview.setVisibility(View.VISIBLE);
        } else {
            leaveRecyclerview.setVisibility(View.GONE);
        }

        if (position == mListData.size() - 1) {
            viewLeaveLine.setVisibility(View.GONE);
        } else {
            viewLeaveLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Without cached user info, the tap shows a login-expired toast and logs out instead of
        // opening anything.
        UserInfo myUserInfo = UserInfoCache.getMyUserInfo();
        if (ObjUtil.isNotEmpty(myUserInfo)) {
            Intent mIntent = new Intent();
            idlist = new ArrayList<String>();
            if (StringUtil.isNotEmpty(mListData.get(position).getApproveId())) {
                // approveId is a comma-separated id list, and spaces are removed before splitting,
                // so "12, 34" becomes ["12", "34"].
                String approveId = mListData.get(position).getApproveId().replace(" ", "");
                idlist = Arrays.asList(approveId.split(","));

            }

            // decided anew for each clicked item
            flag = false;
            for (int i = 0; i < idlist.size(); i++) {
                // Approval mode needs both the user's id among the approvers and status "0". For
                // example, the same user on a request with status "1" gets detail mode.
                if (idlist.get(i).equals(myUserInfo.getId()) && mListData.get(position).getStatus().equals("0")) {
                    flag = true;
                }
            }
            mIntent.setClass(mContext, ApplyLeaveDelitAvtivity.class);
            if (flag) {
                mIntent.putExtra("content", "shenpi");
                mIntent.putExtra("title", mContext.getString(R.string.leave_examine));
            } else {
                mIntent.putExtra("content", "detail");
            }
            // The next screen gets the constructor's types value and the whole clicked entry.
            mIntent.putExtra("types", types);
            mIntent.putExtra("leavebean", mListData.get(position));
            mContext.startActivity(mIntent);
        } else {
            ToastUtils.showShort(mContext, mContext.getResources().getString(R.string.show_login_expire));
            LogoutHelper.logout(mContext, false);
        }
    }

    /**
     * Gives the strip a new horizontal layout manager and a new ImageAdapter created in "detail"
     * mode.
     */
    private void initRecyclerview() {
        //创建适配器
        LinearLayoutManager mlm = new LinearLayoutManager(mContext);
        mlm.setOrientation(LinearLayoutManager.HORIZONTAL);
        leaveRecyclerview.setLayoutManager(mlm);
        imageAdapter = new ImageAdapter(mContext, "detail");
        leaveRecyclerview.setAdapter(imageAdapter);
        //set the listener
        imageAdapter.setOnItemClickLitener(new ImageAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent mIntent = new Intent(mContext, PhotoViewActivity.class);
                mIntent.putExtra("position", position);
                mIntent.putExtra("flag", "leave");
                // The photo viewer gets the imageBeanList field itself, holding the URLs from this
                // holder's latest bind, and starts at the tapped index.
                mIntent.putStringArrayListExtra("url", imageBeanList);
                mContext.startActivity(mIntent);
            }
            @Override
            public void onClick(View view, int position) {

            }
        });

    }

    /**
     * Collects the URLs of files whose type is "1" into imageBeanList and hands them to the
     * strip's adapter. Any exception, such as one from a missing file list, is printed and
     * swallowed, so the bind still finishes.
     */
    private void setFileData(ExamineBean bean) {
        try {
            imageBeanList.clear();
            List<ExamineBean.FileListBean> beanList = bean.getFileList();
            if (beanList.size() == 0) {
                leaveRecyclerview.setVisibility(View.GONE);
            } else {
                leaveRecyclerview.setVisibility(View.VISIBLE);
                for (int i = 0; i < beanList.size(); i++) {
                    if (beanList.get(i).getFileType().equals("1")) {
                        imageBeanList.add(beanList.get(i).getFileUrl());
                        // The adapter is refreshed after every added URL. For example, files typed
                        // "1", "2", "1" give two URLs and two refreshes, and with no type-"1" file
                        // the new adapter is never filled.
                        imageAdapter.refreshData(imageBeanList);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
