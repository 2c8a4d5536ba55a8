/*
 * Shows one node of a node list as a page inside NodeDetailActivity's ViewPager and lets that
 * node's auditor approve or reject it. newInstance packs the page index, page count and full list
 * into arguments; handlerIntent reads them back. initUIAndListener then picks the node at that
 * index, fills the views through setData and wires the arrow and approval clicks. An approval
 * click stores the chosen code in aduitStatus and sends it through NodeDetailPresenter, whose
 * callback lands in Success or Error. Success uses aduitStatus and the shared detail field to
 * update the page in place without reloading.
 */
package com.almevel.klt.feature.engineering.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseFragment;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.engineering.NodeDetailContract;
import com.almevel.klt.feature.engineering.activity.NodeDetailActivity;
import com.almevel.klt.feature.engineering.bean.NodeFileBean;
import com.almevel.klt.feature.engineering.bean.NodelistBean;
import com.almevel.klt.feature.engineering.bean.NodelistDetail;
import com.almevel.klt.feature.engineering.presenter.NodeDetailPresenter;
import com.almevel.klt.feature.engineering.viewholder.NodedetailImageAdapter;
import com.almevel.klt.feature.photoview.PhotoViewActivity;
import com.almevel.klt.util.DateUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.sputils.AuthPreferences;
import com.almevel.klt.widget.talkEdittext.FJEditTextCount;
import com.almevel.klt.widget.wraprecyclerview.MyGridLayoutManager;
import com.almevel.klt.widget.wraprecyclerview.WrapRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NodeFragment extends BaseFragment<NodeDetailPresenter> implements NodeDetailContract.IView {

    @Bind(R.id.tv_nodename)
    TextView tvNodename;
    @Bind(R.id.iv_rightstatus)
    ImageView ivRightstatus;
    @Bind(R.id.tv_nodeexecute)
    TextView tvNodeexecute;
    @Bind(R.id.tv_nodeexamine)
    TextView tvNodeexamine;
    @Bind(R.id.tv_plantime)
    TextView tvPlantime;
    @Bind(R.id.tv_actualtime)
    TextView tvActualtime;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.linearLayout_status)
    LinearLayout linearLayoutStatus;
    @Bind(R.id.layout_actualtime)
    LinearLayout layoutactualtime;
    @Bind(R.id.tv_beizhu)
    TextView tvBeizhu;
    @Bind(R.id.tv_remarks)
    TextView tvRemarks;
    @Bind(R.id.layout_remarks)
    LinearLayout Layoutremarks;
    @Bind(R.id.layout_pifu)
    LinearLayout Layoutreply;
    @Bind(R.id.linearLayout_file)
    LinearLayout linearLayoutFile;
    @Bind(R.id.recyclerView)
    WrapRecyclerView recyclerView;
    @Bind(R.id.tv_pifu)
    TextView tvPifu;
    @Bind(R.id.editText)
    FJEditTextCount editText;
    @Bind(R.id.linearLayout_shenpi)
    LinearLayout linearLayoutShenpi;
    @Bind(R.id.tv_shenpiperson)
    TextView tvShenpiperson;
    @Bind(R.id.tv_aggree)
    TextView tvaggree;
    @Bind(R.id.tv_disaggree)
    TextView tvdisaggree;
    @Bind(R.id.relativelayout_detail)
    RelativeLayout relativelayoutDetail;
    @Bind(R.id.iv_leftstatus)
    ImageView ivLeftstatus;
    @Bind(R.id.iv_topbackground)
    ImageView ivTopbackground;
    @Bind(R.id.tv_pagenum)
    TextView tvpageNum;
    @Bind(R.id.iv_leftarrow)
    ImageView ivLeftarrow;
    @Bind(R.id.iv_rightarrow)
    ImageView ivRightarrow;
    @Bind(R.id.iv_status)
    ImageView ivStatus;
    /**
     * Zero-based index of this page in nodelist; it chooses the node shown, the arrow icons and
     * the ViewPager target on arrow taps.
     */
    private int position = 0;
    /**
     * Page count shown in the counter; it is taken from the arguments as given and is not derived
     * from nodelist's size.
     */
    private int total = 0;
    private NodedetailImageAdapter imageAdapter;
    private ArrayList<NodelistBean> nodelist;
    /**
     * Image URLs shown in the grid; the same list instance is handed to the photo viewer, so
     * setData's clear-and-refill also changes what a later tap opens.
     */
    private ArrayList<String> filelist = new ArrayList<>();
    private Gson mGson;
    /**
     * Form of the node on this page, kept so Success and the approval handlers work on the same
     * object that setData displayed.
     */
    private NodelistDetail detail;
    /**
     * Last audit code sent, "1" for approve or "2" for reject; Success reads it to update the
     * page, so it must be set before the request goes out.
     */
    private String aduitStatus = "0";
    /**
     * Number of file entries setData scans, capped at 9.
     */
    private int size;


    /**
     * Stores the index, count and list under the keys "position", "total" and "list", which
     * handlerIntent reads back.
     */
    public static Fragment newInstance(int position, int total, ArrayList<NodelistBean> nodelist) {
        NodeFragment fragment = new NodeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("total", total);
        bundle.putParcelableArrayList("list", nodelist);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Presenter failure callback: hides the progress dialog opened by an approval click and shows
     * the message, leaving the page as it was.
     */
    @Override
    public void Error(String msg) {
        hideProgressDialog();
        ToastUtils.showShort(getActivity(), msg);
    }

    @Override
    public void Success(String msg) {
        Logger.e("我收到了审批成功" + msg);
        hideProgressDialog();
        // Mirrors the submitted audit into the local detail (auditor, status, opinion, time) so
        // the page reflects the result without reloading.
        detail.setAuditUserName(UserInfoCache.getMyUserInfo().getContacts());
        detail.setAuditStatus(aduitStatus);
        detail.setRatifyOpinion(editText.getText());
        detail.setCreateTime(DateUtils.getCurrentDate());
        // Locks the opinion box, hides its character count and hides the linearLayoutShenpi
        // section.
        editText.setClickable(false);
        editText.setNumHide();
        linearLayoutShenpi.setVisibility(View.GONE);
        tvShenpiperson.setText(UserInfoCache.getMyUserInfo().getContacts() + DateUtils.getCurrentDate());
        // Picks the audit icon from aduitStatus the same way setData does; the click handlers only
        // ever set "1" or "2" before a request.
        if (aduitStatus.equals("0")) {
            ivStatus.setBackgroundResource(R.drawable.shenpi_img_stay_nor);
        } else if (aduitStatus.equals("1")) {
            ivStatus.setBackgroundResource(R.drawable.shenpi_img_yes_nor);
        } else if (aduitStatus.equals("2")) {
            ivStatus.setBackgroundResource(R.drawable.shenpi_img_no_nor);
        }

    }

    /**
     * Fills every view from one node form and its file list, then shows or hides sections
     * depending on which fields are present. It needs imageAdapter to exist, so initRecyclerview
     * must run first.
     */
    private void setData(NodelistDetail detail, List<NodeFileBean> formFileList) {
//        照片
        filelist.clear();

        if (ObjUtil.isNotEmpty(formFileList) && formFileList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            linearLayoutFile.setVisibility(View.VISIBLE);
            // Only the first nine entries are scanned: with 12 files, size becomes 9 and the
            // entries at indices 9 to 11 are ignored.
            if (formFileList.size() > 9) {
                size = 9;
            } else {
                size = formFileList.size();
            }
            for (int i = 0; i < size; i++) {
                if (ObjUtil.isNotEmpty(formFileList.get(i).getType())) {

                    // Only entries whose type is "1" contribute a URL, and the others are skipped.
                    // The grid can therefore show fewer than nine images, or none, while the
                    // section stays visible.
                    if ("1".equals(formFileList.get(i).getType())) {
                        filelist.add(formFileList.get(i).getFileUrl());
                    }
                }
            }
            imageAdapter.refreshData(filelist);

        } else {
            linearLayoutFile.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }

//        箭头提示
        if (position == 0) {
            // On the first page the left arrow gets its _nor drawable and the right arrow its _sel
            // drawable. The last page reverses this, and middle pages use _sel on both. With a
            // single node, position 0 matches the first branch, so the last-page branch is not
            // reached.
            ivLeftarrow.setImageDrawable(getResources().getDrawable(R.drawable.project_btn_leftarrow_nor));
            ivRightarrow.setImageDrawable(getResources().getDrawable(R.drawable.project_btn_rightarrow_sel));
        } else if (position == (nodelist.size() - 1)) {
            ivLeftarrow.setImageDrawable(getResources().getDrawable(R.drawable.project_btn_leftarrow_sel));
            ivRightarrow.setImageDrawable(getResources().getDrawable(R.drawable.project_btn_rightarrow_nor));
        } else {
            ivLeftarrow.setImageDrawable(getResources().getDrawable(R.drawable.project_btn_leftarrow_sel));
            ivRightarrow.setImageDrawable(getResources().getDrawable(R.drawable.project_btn_rightarrow_sel));
        }

        tvNodename.setText(detail.getNodeName());
        tvNodeexecute.setText(detail.getExecutorUserName());
        tvNodeexamine.setText(detail.getAuditUserName());

        // Keeps only the first ten characters of the planned time, the date part of a longer
        // timestamp; a shorter or empty value is shown as it is.
        if (StringUtil.isNotEmpty(detail.getPlanCompleteTime()) && detail.getPlanCompleteTime().length() >= 10) {
            String created = detail.getPlanCompleteTime().substring(0, 10);
            tvPlantime.setText(created);
        } else {
            tvPlantime.setText(detail.getPlanCompleteTime());
        }
        // Without an actual completion time of at least ten characters, the whole actual-time row
        // is hidden instead of showing a blank.
        if (StringUtil.isNotEmpty(detail.getRealityCompleteTime()) && detail.getRealityCompleteTime().length() >= 10) {
            String created = detail.getRealityCompleteTime().substring(0, 10);
            tvActualtime.setText(created);
        } else {
            layoutactualtime.setVisibility(View.GONE);
        }

        // Status codes "0" to "6" each set a label and a matching pair of small and large icons;
        // any other code leaves the text and icons as the layout defines them.
        if ("0".equalsIgnoreCase(detail.getStatus())) {
            tvStatus.setText("未开始");
            ivLeftstatus.setImageDrawable(getResources().getDrawable(R.drawable.project_icon_wks_nor));
            ivRightstatus.setImageDrawable(getResources().getDrawable(R.drawable.project_img_wks_nor));
        } else if ("1".equalsIgnoreCase(detail.getStatus())) {
            tvStatus.setText("正常完成");
            ivLeftstatus.setImageDrawable(getResources().getDrawable(R.drawable.project_icon_zcwc_nor));
            ivRightstatus.setImageDrawable(getResources().getDrawable(R.drawable.project_img_zcwc_nor));
        } else if ("2".equalsIgnoreCase(detail.getStatus())) {
            tvStatus.setText("逾期完成");
            ivLeftstatus.setImageDrawable(getResources().getDrawable(R.drawable.project_icon_yqwc_nor));
            ivRightstatus.setImageDrawable(getResources().getDrawable(R.drawable.project_img_yqwc_nor));
        } else if ("3".equalsIgnoreCase(detail.getStatus())) {
            tvStatus.setText("暂停");
            ivLeftstatus.setImageDrawable(getResources().getDrawable(R.drawable.project_icon_pause_nor));
            ivRightstatus.setImageDrawable(getResources().getDrawable(R.drawable.project_img_pause_nor));
        } else if ("4".equalsIgnoreCase(detail.getStatus())) {
            tvStatus.setText("正常进行");
            ivLeftstatus.setImageDrawable(getResources().getDrawable(R.drawable.project_icon_jxz_nor));
            ivRightstatus.setImageDrawable(getResources().getDrawable(R.drawable.project_img_jxz_nor));
        } else if ("5".equalsIgnoreCase(detail.getStatus())) {
            tvStatus.setText("预警");
            ivLeftstatus.setImageDrawable(getResources().getDrawable(R.drawable.project_icon_yj_nor));
            ivRightstatus.setImageDrawable(getResources().getDrawable(R.drawable.project_img_yj_nor));
        } else if ("6".equalsIgnoreCase(detail.getStatus())) {
            tvStatus.setText("逾期");
            ivLeftstatus.setImageDrawable(getResources().getDrawable(R.drawable.project_icon_yq_nor));
            ivRightstatus.setImageDrawable(getResources().getDrawable(R.drawable.project_img_yq_nor));
        }

        // Empty remarks hide the whole remarks row.
        if (StringUtil.isNotEmpty(detail.getRemarks())) {
            tvRemarks.setText(detail.getRemarks());
        } else {
            Layoutremarks.setVisibility(View.GONE);
        }

        // The audit status drives the approval area: "0" means pending, "1" approved, "2"
        // rejected, and "4" hides the controls and the status icon. Any other non-empty code only
        // makes ivStatus visible, without choosing a background.
        if (StringUtil.isNotEmpty(detail.getAuditStatus())) {

            ivStatus.setVisibility(View.VISIBLE);
            if ("0".equals(detail.getAuditStatus())) {
                // Approval controls appear only when the logged-in user is this node's auditor and
                // the form has an id; the click handlers check the id again before sending.
                if ((UserInfoCache.getMyUserInfo().getId().equals(detail.getAuditUserId())) && StringUtil.isNotEmpty(detail.getId())) {
                    Layoutreply.setVisibility(View.VISIBLE);
                    linearLayoutShenpi.setVisibility(View.VISIBLE);
                    editText.setBackground(getResources().getDrawable(R.drawable.nodelist_reply_bg));
                } else {
                    Layoutreply.setVisibility(View.GONE);
                    linearLayoutShenpi.setVisibility(View.GONE);
                    editText.setBackground(null);
                    editText.setPadding(0, 0, 0, 0);
                }
                ivStatus.setBackgroundResource(R.drawable.shenpi_img_stay_nor);
            } else if ("1".equals(detail.getAuditStatus())) {
                editText.setNumHide();
                editText.setClickable(false);
                editText.setText(detail.getRatifyOpinion());
                editText.setBackground(null);
                // The auditor line gets a date only when the creation time is longer than ten
                // characters; otherwise only the name is shown.
                if (StringUtil.isNotEmpty(detail.getCreateTime()) && detail.getCreateTime().length() > 10) {
                    tvShenpiperson.setText(detail.getAuditUserName() + " " + detail.getCreateTime().substring(0, 10));
                } else {
                    tvShenpiperson.setText(detail.getAuditUserName());
                }
                editText.setPadding(0, 0, 0, 0);
                ivStatus.setBackgroundResource(R.drawable.shenpi_img_yes_nor);
            } else if ("2".equals(detail.getAuditStatus())) {
                editText.setNumHide();
                editText.setClickable(false);
                editText.setText(detail.getRatifyOpinion());
                editText.setBackground(null);
                if (StringUtil.isNotEmpty(detail.getCreateTime()) && detail.getCreateTime().length() > 10) {
                    tvShenpiperson.setText(detail.getAuditUserName() + " " + detail.getCreateTime().substring(0, 10));
                } else {
                    tvShenpiperson.setText(detail.getAuditUserName());
                }
                editText.setPadding(0, 0, 0, 0);
                ivStatus.setBackgroundResource(R.drawable.shenpi_img_no_nor);
            } else if ("4".equals(detail.getAuditStatus())) {
                Layoutreply.setVisibility(View.GONE);
                linearLayoutShenpi.setVisibility(View.GONE);
                editText.setBackground(null);
                editText.setPadding(0, 0, 0, 0);
                ivStatus.setVisibility(View.INVISIBLE);
            }

        } else {
            editText.setNumHide();
            editText.setClickable(false);
            editText.setBackground(null);
            editText.setPadding(0, 0, 0, 0);
            ivStatus.setVisibility(View.INVISIBLE);
        }


    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_nodedetail, container, false);
    }

    @Nullable
    @Override
    protected NodeDetailPresenter createPresenter() {
        return new NodeDetailPresenter(getActivity());
    }

    /**
     * Needs position and nodelist, which only handlerIntent sets. initRecyclerview runs before
     * setData because setData refreshes imageAdapter, and detail is set to the same form that
     * setData displays.
     */
    @Override
    public void initUIAndListener(View view) {
        mGson = new Gson();
        initRecyclerview();
        detail = nodelist.get(position).getNodeForm();
        setData(nodelist.get(position).getNodeForm(), nodelist.get(position).getFormFileList());
        editText.setEdittextInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // throttleFirst lets one tap per second through, so a quick double tap moves only one
        // page.
        bindSubscription(RxView.clicks(ivLeftarrow).throttleFirst(1, TimeUnit.SECONDS).subscribe(
                aVoid ->
                {
                    if (position == 0) {
                        ToastUtils.showShort(getActivity(), "当前节点已经是第一个");
                    } else {
                        // Moves the host's ViewPager to the previous page; the cast requires the
                        // fragment to be hosted by NodeDetailActivity.
                        if (position == 1) {
                            ((NodeDetailActivity) getActivity()).getViewPager().setCurrentItem(position - 1);
                        } else {
                            ((NodeDetailActivity) getActivity()).getViewPager().setCurrentItem(position - 1);
                        }
                    }
                }
        ));
        bindSubscription(RxView.clicks(ivRightarrow).throttleFirst(1, TimeUnit.SECONDS).subscribe(
                aVoid -> {
                    if (position == (nodelist.size() - 1)) {
                        ToastUtils.showShort(getActivity(), "当前节点已经是最后一个");
                    } else {
                        // Moves the ViewPager to the next page; the upper bound checked is
                        // nodelist's size, not total.
                        if (position == (nodelist.size() - 2)) {
                            ((NodeDetailActivity) getActivity()).getViewPager().setCurrentItem(position + 1);
                        } else {
                            ((NodeDetailActivity) getActivity()).getViewPager().setCurrentItem(position + 1);
                        }
                    }
                }
        ));

//        审批同意
        bindSubscription(RxView.clicks(tvaggree).throttleFirst(1, TimeUnit.SECONDS).subscribe(
                aVoid -> {
                    // Approval needs a form id, which is also sent as the record id, and a
                    // non-empty opinion; if either is missing, a toast is shown and nothing is
                    // sent.
                    if (StringUtil.isEmpty(detail.getId())) {
                        ToastUtils.showShort(getActivity(), "当前节点不支持审批");
                    } else {
                        if (StringUtil.isEmpty(editText.getText())) {
                            ToastUtils.showShort(getActivity(), "请填写批复意见");
                        } else {
                            // aduitStatus is set before the request because Success reads it to
                            // show the approval.
                            aduitStatus = "1";
                            showProgressDialog();
                            // Sends the current user's id, the code, the node id, the form id and
                            // the opinion text; the progress dialog stays up until Success or
                            // Error hides it.
                            getPresenter().requestNodeAuditData(UserInfoCache.getMyUserInfo().getId(), aduitStatus,
                                    detail.getNodeId(), detail.getId(), editText.getText());
                        }
                    }
                }
        ));

//        审批不同意
        bindSubscription(RxView.clicks(tvdisaggree).throttleFirst(1, TimeUnit.SECONDS).subscribe(
                aVoid -> {
                    if (StringUtil.isEmpty(detail.getId())) {
                        ToastUtils.showShort(getActivity(), "当前节点不支持审批");
                    } else {
                        if (StringUtil.isEmpty(editText.getText())) {
                            ToastUtils.showShort(getActivity(), "请填写批复意见");
                        } else {
                            // Same as approval but with code "2", which Success shows with the
                            // rejected icon.
                            aduitStatus = "2";
                            showProgressDialog();
                            getPresenter().requestNodeAuditData(UserInfoCache.getMyUserInfo().getId(), aduitStatus, detail.getNodeId(), detail.getId(), editText.getText());
                        }
                    }
                }
        ));
    }

    /**
     * Sets up a three-column grid with scrolling turned off. Tapping an image opens
     * PhotoViewActivity at the tapped index over the whole filelist, tagged with the flag "node".
     */
    private void initRecyclerview() {
        MyGridLayoutManager manager = new MyGridLayoutManager(getActivity(), 3);
        manager.setScrollEnabled(false);
        recyclerView.setLayoutManager(manager);
        imageAdapter = new NodedetailImageAdapter(getActivity());
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickLitener((view, position1) -> {
            Intent intent = new Intent(getActivity(), PhotoViewActivity.class);
            intent.putExtra("position", position1);
            intent.putExtra("flag", "node");
            intent.putStringArrayListExtra("url", filelist);
            startActivity(intent);
        });
    }

    /**
     * Reads back the arguments written by newInstance and sets the page counter: for example,
     * position 2 with total 5 shows "3/5". It touches tvpageNum, so the views must already be
     * bound when it runs.
     */
    @Override
    public void handlerIntent(Bundle extras) {
        position = extras.getInt("position");
        total = extras.getInt("total");
        nodelist = extras.getParcelableArrayList("list");
        tvpageNum.setText((position + 1) + "/" + total);
    }

    /**
     * Shows a full-screen dialog holding one centred line of white hint text, and tapping the text
     * closes it. The window is sized to the display's width and height after show(), and the
     * "slide" preference is saved as true each time the dialog is shown.
     */
    public void mengcengDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.custom_dialog);
        TextView tv = new TextView(getActivity());
        tv.setText(getString(R.string.engineer_slide));
        tv.setTextSize(20);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        tv.setOnClickListener(view -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        dialog.addContentView(tv, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
        Display d = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = d.getWidth(); // 设置宽度
        lp.height = d.getHeight(); // 设置高度
        dialog.getWindow().setAttributes(lp);
        AuthPreferences.saveslide("slide", true);
    }


}
