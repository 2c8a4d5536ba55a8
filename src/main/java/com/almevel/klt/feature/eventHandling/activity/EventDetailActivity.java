/*
 * Shows the details of a single event, loaded by uuid through EventDetailPresenter, and lets the
 * user push the event to its next status. handlerIntent stores the uuid and initUiAndListener
 * sends the detail request. onSuccess parses the JSON into curBean, and initUIByType then fills
 * the text, the visible groups and the button handlers according to the event's type code. The
 * buttons call changeStatus with the current and next status codes, and onStatusSuccess posts a
 * RefreshEvent and closes the screen. Two image lists are filled from picker results in
 * onActivityResult, uploaded through the presenter and marked by onImageSuccess/onImageFailed, and
 * checkInput checks their state before a submit.
 */
package com.almevel.klt.feature.eventHandling.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.event.RefreshEvent;
import com.almevel.klt.feature.SelectTimeActivity;
import com.almevel.klt.feature.eventHandling.EventDetailContact;
import com.almevel.klt.feature.eventHandling.adapter.EventProcessAdapter;
import com.almevel.klt.feature.eventHandling.module.EventDetailBean;
import com.almevel.klt.feature.eventHandling.presenter.EventDetailPresenter;
import com.almevel.klt.util.MapUtil;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.RandomUtils;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.customdialog.EasyAlertDialogHelper;
import com.almevel.klt.widget.imageAdapters.ImageAdapter;
import com.almevel.klt.widget.imageAdapters.ImageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 功能描述:点击查看某个全部详情的Activity
 */
public class EventDetailActivity extends BaseActivity<EventDetailPresenter> implements EventDetailContact.IView {
    /**
     * The view fields are package-private so that EventDetailActivity$$ViewBinder can assign and
     * clear them; they are null once the binder has unbound.
     */
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_label_level)
    TextView tvLabelLevel;
    @Bind(R.id.tv_level)
    TextView tvLevel;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_label_time)
    TextView tvLabelTime;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_label_location)
    TextView tvLabelLocation;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.tv_goto)
    TextView tvGoto;
    @Bind(R.id.view_divider_1)
    View viewDivider1;
    @Bind(R.id.iv_label_event_detail)
    ImageView ivLabelEventDetail;
    @Bind(R.id.view_mark)
    View viewMark;
    @Bind(R.id.view_line)
    View viewLine;
    @Bind(R.id.tv_label_event_detail)
    TextView tvLabelEventDetail;
    @Bind(R.id.recycler_label_event_detail)
    RecyclerView recyclerLabelEventDetail;
    @Bind(R.id.tv_label_image_upload)
    TextView tvLabelImageUpload;
    @Bind(R.id.recycler_image_upload)
    RecyclerView recyclerImageUpload;
    @Bind(R.id.et_remarks)
    EditText etRemarks;
    @Bind(R.id.tv_btn_1)
    TextView tvBtn1;
    @Bind(R.id.tv_btn_2)
    TextView tvBtn2;
    @Bind(R.id.ll_btns)
    LinearLayout llBtns;
    @Bind(R.id.group_image_upload)
    Group groupImageUpload;
    @Bind(R.id.group_image_reupload)
    Group groupImageReupload;
    @Bind(R.id.group_image_reupload_reyclcer)
    Group groupImageReuploadReyclcer;
    @Bind(R.id.tv_label_image_reupload)
    TextView tvLabelImageReupload;
    @Bind(R.id.tv_image_reupload_enable)
    TextView tvImageReuploadEnable;
    @Bind(R.id.recycler_image_reupload)
    RecyclerView recyclerImageReupload;
    @Bind(R.id.rl_empty)
    RelativeLayout rlEmpty;

    /*事件，按钮类型*/
    private int type = 5;
    /**
     * The three request codes let onActivityResult tell apart the main-image picker, the
     * reload-image picker and the time selection screen.
     */
    public static final int REQUEST_IMAGE_SELECT = 1000;
    public static final int REQUEST_RELOAD_IMAGE_SELECT = 1001;
    public static final int REQUEST_TIME_SELECT = 1002;
    /**
     * Read from the start bundle in handlerIntent and sent with the detail request; the status
     * changes use curBean's uuid instead.
     */
    private String uuid;
    /**
     * Stays null until a parse in onSuccess yields a non-empty bean. Every button handler built in
     * initUIByType reads it when clicked, not when the handler is created.
     */
    private EventDetailBean curBean = null;
    private EventProcessAdapter adapter;
    /**
     * This is the same list instance that the process adapter holds, so it is refilled in place
     * and never reassigned.
     */
    private ArrayList<EventDetailBean.ListBean> mDataList = new ArrayList<>();
    /**
     * Backing list of imageAdapter. Picker results and delete callbacks add or remove entries, and
     * upload callbacks flip the finish/success flags of existing entries.
     */
    private ArrayList<ImageBean> imageBeans = new ArrayList<>();
    private ImageAdapter imageAdapter;
    /**
     * Backing list of reloadAdapter. Its uploaded names are submitted, and it is validated in
     * checkInput, only while isNeedReloadImage is true.
     */
    private ArrayList<ImageBean> reloadImageBeans = new ArrayList<>();
    private ImageAdapter reloadAdapter;
    /**
     * Starts as true and is flipped by each tap on tvImageReuploadEnable. Before the first tap,
     * the reload recycler group's visibility is whatever the layout sets.
     */
    private boolean isNeedReloadImage = true;  //是否需要补传图片
    private Gson gson = new Gson();

    @Override
    public void initUiAndListener() {
        // The process adapter must exist before the request goes out, because initUIByType calls
        // notifyDataSetChanged on it when the response arrives.
        initTitle();
        initProcessRecycler();
        // The request is sent only when a cached user with a non-empty id exists; otherwise no
        // request or progress dialog is started and the views keep their layout defaults.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
            getPresenter().getEventDetail(UserInfoCache.getMyUserInfo().getId(), uuid);
            // This dialog is hidden again by onError or onSuccess.
            showProgressDialog();
        }
    }

    private void initTitle() {
        getTitleBar().setSimpleMode("事件详情");

    }

    /**
     * 初始化填写处理情况RecyclerView
     */
    private void initProcessRecycler() {
        adapter = new EventProcessAdapter(this, mDataList);
        recyclerLabelEventDetail.setLayoutManager(new LinearLayoutManager(this));
        recyclerLabelEventDetail.setAdapter(adapter);
    }

    /**
     * 根据类型设置对应布局
     */
    private void initUIByType() {
        // The list is cleared and refilled rather than replaced, because the adapter keeps the
        // reference it was given in initProcessRecycler.
        mDataList.clear();
        mDataList.addAll(curBean.getList());
        adapter.notifyDataSetChanged();

        tvName.setText(curBean.getProjectName());
        tvContent.setText(curBean.getAlarmContent());
        tvLocation.setText(curBean.getAddress());

        // The level is matched as a string, so "2" gives 二级 with its colour. A value outside "1"
        // to "4" leaves tvLevel's text and colour as they already were.
        switch (curBean.getAlarmLevel()) {
            case "1":
                tvLevel.setText("一级");
                tvLevel.setTextColor(Color.parseColor("#FFDB3B20"));
                break;
            case "2":
                tvLevel.setText("二级");
                tvLevel.setTextColor(Color.parseColor("#FFF0AF40"));
                break;
            case "3":
                tvLevel.setText("三级");
                tvLevel.setTextColor(Color.parseColor("#FF2EB741"));
                break;
            case "4":
                tvLevel.setText("四级");
                tvLevel.setTextColor(Color.parseColor("#FF008FF3"));

                break;
            default:
                break;
        }
        // The type code picks the screen state: "1" offers taking the order (1→2), "2" offers
        // leaving for the site (2→3), "3" offers starting work (3→4), "4" offers finishing (4→5),
        // and "5"/"6" show no actions. With any other code, only the time, goto and reload-toggle
        // wiring below it takes effect.
        switch (curBean.getType()) {
            case "1":
                tvTime.setText(curBean.getAssignedTime());

                groupImageUpload.setVisibility(View.GONE);
                groupImageReupload.setVisibility(View.GONE);
                etRemarks.setVisibility(View.GONE);
                llBtns.setVisibility(View.VISIBLE);
                tvBtn1.setText("接单");
                tvBtn1.setBackgroundResource(R.drawable.bg_consult_btn_blue);
                tvBtn2.setVisibility(View.GONE);

                // throttleFirst keeps the first click and drops the others within one second, so a
                // quick double tap opens only one confirmation dialog.
                bindSubscription(RxView.clicks(tvBtn1)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(aVoid -> {
                            EasyAlertDialogHelper.createOkCancelDiolag(this, "提示", "确定要接单么", true, new EasyAlertDialogHelper.OnDialogActionListener() {
                                @Override
                                public void doOkAction() {
                                    showProgressDialog();
                                    // The arguments are the user id, the current status, the next
                                    // status and the event uuid, then five further string slots;
                                    // here all five are empty. In the other calls below, those
                                    // slots carry reload image names, image names, remarks, target
                                    // time and estimated type, in that order.
                                    getPresenter().changeStatus(UserInfoCache.getMyUserInfo().getId(), "1", "2", curBean.getUuid(),
                                            "", "", "", "", "");
                                }

                                @Override
                                public void doCancelAction() {

                                }
                            }).show();

                        }));
                break;
            case "2":
                // A non-empty estimated begin time means the time has already been chosen, so one
                // button moves straight from 2 to 3. Otherwise two buttons send the user to pick a
                // time first.
                if (StringUtil.isNotEmpty(curBean.getEstimatedBeginTime())) {
                    tvTime.setText(curBean.getEstimatedBeginTime());

                    groupImageUpload.setVisibility(View.GONE);
                    groupImageReupload.setVisibility(View.GONE);
                    etRemarks.setVisibility(View.GONE);
                    llBtns.setVisibility(View.VISIBLE);
                    tvBtn1.setText("立即前往");
                    tvBtn1.setBackgroundResource(R.drawable.bg_consult_btn_blue);
                    tvBtn2.setVisibility(View.GONE);

                    bindSubscription(RxView.clicks(tvBtn1)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(aVoid -> {
                                EasyAlertDialogHelper.createOkCancelDiolag(this, "提示", "确定要立即前往么", true, new EasyAlertDialogHelper.OnDialogActionListener() {
                                    @Override
                                    public void doOkAction() {
                                        showProgressDialog();
                                        getPresenter().changeStatus(UserInfoCache.getMyUserInfo().getId(), "2", "3", curBean.getUuid(),
                                                "", "", "", "", "");

                                    }

                                    @Override
                                    public void doCancelAction() {

                                    }
                                }).show();

                            }));
                    // This break and the one in the else branch both end case "2", so control
                    // never falls through into case "3".
                    break;
                } else {
                    tvTime.setText(curBean.getReceiveTime());

                    groupImageUpload.setVisibility(View.GONE);
                    groupImageReupload.setVisibility(View.GONE);
                    etRemarks.setVisibility(View.GONE);
                    llBtns.setVisibility(View.VISIBLE);
                    tvBtn1.setText("稍后前往");
                    tvBtn2.setText("立即前往");
                    tvBtn2.setVisibility(View.VISIBLE);

                    // Both buttons open SelectTimeActivity under the same request code and differ
                    // only in the "types" extra. The status change itself happens in
                    // onActivityResult, using the returned "time" and "estimatedType".
                    bindSubscription(RxView.clicks(tvBtn1)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(aVoid -> {
                                //选择稍后前往的时间
                                Intent intent = new Intent(this, SelectTimeActivity.class);
                                intent.putExtra("types", "稍后前往");
                                intent.putExtra("uuid", "");
                                intent.putExtra("needInternet", false);
                                startActivityForResult(intent, REQUEST_TIME_SELECT);
                            }));

                    bindSubscription(RxView.clicks(tvBtn2)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(aVoid -> {
                                //选择立即前往的时间
                                Intent intent = new Intent(this, SelectTimeActivity.class);
                                intent.putExtra("types", "立即前往");
                                intent.putExtra("uuid", "");
                                intent.putExtra("needInternet", false);
                                startActivityForResult(intent, REQUEST_TIME_SELECT);
                            }));
                    break;
                }
            case "3":
                tvTime.setText(curBean.getLeaveForTime());

                groupImageUpload.setVisibility(View.VISIBLE);
                groupImageReupload.setVisibility(View.GONE);
                etRemarks.setVisibility(View.VISIBLE);
                llBtns.setVisibility(View.VISIBLE);
                tvBtn1.setText("开始处理");
                tvBtn1.setBackgroundResource(R.drawable.bg_consult_btn_blue);
                tvBtn2.setVisibility(View.GONE);

                bindSubscription(RxView.clicks(tvBtn1)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(aVoid -> {
                            // Validation runs before the dialog, so no confirmation is offered
                            // while images are missing or some started uploads have not succeeded.
                            if (!checkInput()) {
                                return;
                            }
                            EasyAlertDialogHelper.createOkCancelDiolag(this, "提示", "确定要开始处理么", true, new EasyAlertDialogHelper.OnDialogActionListener() {
                                @Override
                                public void doOkAction() {
                                    showProgressDialog();
                                    // Joins only the successfully uploaded names. For example,
                                    // a.jpg ok, b.jpg failed and c.png ok builds "a.jpg,c.png,"
                                    // and the trailing comma is then dropped; with no successes
                                    // the result is "".
                                    StringBuilder builder = new StringBuilder();
                                    for (ImageBean bean : imageBeans) {
                                        if (bean.isSuccess()) {
                                            builder.append(bean.getFileName());
                                            builder.append(",");
                                        }
                                    }
                                    if (builder.length() > 0) {
                                        builder.deleteCharAt(builder.length() - 1);
                                    }

                                    // Moves 3→4 with the joined image names and the remark text.
                                    // The reload-name slot stays empty because this state has no
                                    // reload list.
                                    getPresenter().changeStatus(UserInfoCache.getMyUserInfo().getId(), "3", "4", curBean.getUuid(),
                                            "", builder.toString(), etRemarks.getText().toString(), "", "");

                                }

                                @Override
                                public void doCancelAction() {

                                }
                            }).show();

                        }));

                // imageAdapter is created only for types "3" and "4", and reloadAdapter only for
                // "4"; the pickers that lead to onActivityResult are reachable only through these
                // adapters.
                initImageRecycler();
                break;
            case "5":
            case "6":
                // Finished states show the finish time and hide the image groups, the remarks and
                // the buttons.
                tvTime.setText(curBean.getFinishTime());
                groupImageUpload.setVisibility(View.GONE);
                groupImageReupload.setVisibility(View.GONE);
                etRemarks.setVisibility(View.GONE);
                llBtns.setVisibility(View.GONE);
                break;
            case "4":
                tvTime.setText(curBean.getBeingTime());

                groupImageUpload.setVisibility(View.VISIBLE);
                groupImageReupload.setVisibility(View.VISIBLE);
                etRemarks.setVisibility(View.VISIBLE);
                llBtns.setVisibility(View.VISIBLE);
                tvBtn1.setText("完成");
                tvBtn1.setBackgroundResource(R.drawable.bg_consult_btn_blue);
                tvBtn2.setVisibility(View.GONE);

                bindSubscription(RxView.clicks(tvBtn1)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(aVoid -> {
                            if (!checkInput()) {
                                return;
                            }
                            EasyAlertDialogHelper.createOkCancelDiolag(this, "提示", "确定事件已经完成吗？", true, new EasyAlertDialogHelper.OnDialogActionListener() {
                                @Override
                                public void doOkAction() {
                                    showProgressDialog();
                                    StringBuilder builder = new StringBuilder();
                                    for (ImageBean bean : imageBeans) {
                                        if (bean.isSuccess()) {
                                            builder.append(bean.getFileName());
                                            builder.append(",");
                                        }
                                    }
                                    if (builder.length() > 0) {
                                        builder.deleteCharAt(builder.length() - 1);
                                    }
                                    String imageNames = builder.toString();

                                    String restoredImageNames = "";
                                    // When the reload toggle is off, reload names are sent as ""
                                    // even if reloadImageBeans still holds uploaded entries.
                                    if (isNeedReloadImage) {
                                        StringBuilder builder1 = new StringBuilder();
                                        for (ImageBean bean : reloadImageBeans) {
                                            if (bean.isSuccess()) {
                                                builder1.append(bean.getFileName());
                                                builder1.append(",");
                                            }
                                        }
                                        if (builder1.length() > 0) {
                                            builder1.deleteCharAt(builder1.length() - 1);
                                        }
                                        restoredImageNames = builder1.toString();
                                    }

                                    // Moves 4→5 with reload names in the first extra slot, then
                                    // main image names, then remarks.
                                    getPresenter().changeStatus(UserInfoCache.getMyUserInfo().getId(), "4", "5", curBean.getUuid(),
                                            restoredImageNames, imageNames, etRemarks.getText().toString(), "", "");

                                }

                                @Override
                                public void doCancelAction() {

                                }
                            }).show();
                        }));

                initImageRecycler();
                initReloadImageRecycler();
                break;
        }

        // The map is opened only when both coordinates are non-empty; they are parsed as floats
        // and passed with the address.
        bindSubscription(RxView.clicks(tvGoto)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    if (StringUtil.isNotEmpty(curBean.getLat()) && StringUtil.isNotEmpty(curBean.getLng())) {
                        MapUtil.openMapApp(this, curBean.getAddress(), Float.parseFloat(curBean.getLat()), Float.parseFloat(curBean.getLng()));
                    }
                }));

        // Each tap flips the flag and updates the reload recycler group and the toggle icon to
        // match. The flag also decides whether checkInput and the finish submit consider the
        // reload list.
        bindSubscription(RxView.clicks(tvImageReuploadEnable)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    if (isNeedReloadImage) {
                        isNeedReloadImage = false;
                        setNeedReloadImage(false);
                    } else {
                        isNeedReloadImage = true;
                        setNeedReloadImage(true);
                    }
                }));
    }

    /**
     * Returns false after showing a toast at the first problem found. For type "4" with reloading
     * on, the reload list must be non-empty and none of its entries may be started but not
     * successful. For every caller, imageBeans must then be non-empty with the same rule. Entries
     * not yet started pass, so a list holding only unstarted items is accepted.
     */
    private boolean checkInput() {
        if ("4".equals(curBean.getType())) {
            if (isNeedReloadImage && ObjUtil.isEmpty(reloadImageBeans)) {
                ToastUtils.showShort(this, "请补传事件图片");
                return false;
            } else if (isNeedReloadImage && ObjUtil.isNotEmpty(reloadImageBeans)) {
                for (ImageBean bean : reloadImageBeans) {
                    if (bean.isStart() && !bean.isSuccess()) {
                        ToastUtils.showShort(this, "请确保所有补传图片上传成功");
                        return false;
                    }
                }
            }
        }
        if (ObjUtil.isEmpty(imageBeans)) {
            ToastUtils.showShort(this, "请上传事件图片");
            return false;
        } else if (ObjUtil.isNotEmpty(imageBeans)) {
            for (ImageBean bean : imageBeans) {
                if (bean.isStart() && !bean.isSuccess()) {
                    ToastUtils.showShort(this, "请确保所有图片上传成功");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 初始化current数据RecyclerView
     */
    private void initImageRecycler() {
        // Four thumbnails per row.
        recyclerImageUpload.setLayoutManager(new GridLayoutManager(this, 4));

        imageAdapter = new ImageAdapter(imageBeans, new ImageAdapter.Callback() {
            @Override
            public void onDelete(ImageBean bean, int position) {
                // The entry is removed by identity and the whole grid is refreshed; an upload
                // still running for it is later ignored by the contains check in
                // onImageSuccess/onImageFailed.
                imageBeans.remove(bean);
                imageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAdd() {
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setCrop(false);//不需要裁剪
                // ImagePicker is a shared singleton, so crop, limit and multi-select are set again
                // on every add, before the grid is opened.
                imagePicker.setSelectLimit(16);
                imagePicker.setMultiMode(true);  //多选

                Intent intent = new Intent(EventDetailActivity.this, ImageGridActivity.class);
                ArrayList<ImageItem> items = new ArrayList<>();
                // The current selection is passed under "IMAGES", so the picker result reflects
                // the whole desired list; onActivityResult reconciles against it.
                for (ImageBean bean : imageBeans) {
                    items.add(bean.getImageInfo());
                }
                intent.putExtra("IMAGES", items);
                startActivityForResult(intent, REQUEST_IMAGE_SELECT);
            }

            @Override
            public void onUploadStart(File file, ImageBean bean) {
                // Without a cached user id, the user is logged out and no upload starts; the bean
                // stays in the list in whatever state it had.
                if (ObjUtil.isEmpty(UserInfoCache.getMyUserInfo()) || StringUtil.isEmpty(UserInfoCache.getMyUserInfo().getId())) {
                    LogoutHelper.logout(EventDetailActivity.this, false);
                    ToastUtils.showShort(EventDetailActivity.this, "账号信息有误，请重新登陆");
                    return;
                }
                // The false flag marks the main list, matching the isReload value the result
                // callbacks use to choose the list and adapter.
                getPresenter().uploadImage(UserInfoCache.getMyUserInfo().getId(), file, bean, false);
            }

            @Override
            public void onReUploadStart(File file, ImageBean bean) {
                if (ObjUtil.isEmpty(UserInfoCache.getMyUserInfo()) || StringUtil.isEmpty(UserInfoCache.getMyUserInfo().getId())) {
                    LogoutHelper.logout(EventDetailActivity.this, false);
                    ToastUtils.showShort(EventDetailActivity.this, "账号信息有误，请重新登陆");
                    return;
                }
                ToastUtils.showShort(EventDetailActivity.this, "重新上传失败图片");
                // Clearing finish before re-uploading lets the grid redraw the item as in
                // progress; success keeps its previous value until a result arrives.
                bean.setFinish(false);
                imageAdapter.notifyItemChanged(imageBeans.indexOf(bean));
                getPresenter().uploadImage(UserInfoCache.getMyUserInfo().getId(), file, bean, false);
            }
        });

        recyclerImageUpload.setAdapter(imageAdapter);
    }

    /**
     * 初始化reload数据RecyclerView
     */
    private void initReloadImageRecycler() {
        recyclerImageReupload.setLayoutManager(new GridLayoutManager(this, 4));

        // Mirrors initImageRecycler but works on reloadImageBeans and reloadAdapter, uses
        // REQUEST_RELOAD_IMAGE_SELECT, and passes true as the reload flag when uploading.
        reloadAdapter = new ImageAdapter(reloadImageBeans, new ImageAdapter.Callback() {
            @Override
            public void onDelete(ImageBean bean, int position) {
                reloadImageBeans.remove(bean);
                reloadAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAdd() {
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setCrop(false);//不需要裁剪
                imagePicker.setSelectLimit(16);
                imagePicker.setMultiMode(true);  //多选

                Intent intent = new Intent(EventDetailActivity.this, ImageGridActivity.class);
                ArrayList<ImageItem> items = new ArrayList<>();
                for (ImageBean bean : reloadImageBeans) {
                    items.add(bean.getImageInfo());
                }
                intent.putExtra("IMAGES", items);
                startActivityForResult(intent, REQUEST_RELOAD_IMAGE_SELECT);
            }

            @Override
            public void onUploadStart(File file, ImageBean bean) {
                if (ObjUtil.isEmpty(UserInfoCache.getMyUserInfo()) || StringUtil.isEmpty(UserInfoCache.getMyUserInfo().getId())) {
                    LogoutHelper.logout(EventDetailActivity.this, false);
                    ToastUtils.showShort(EventDetailActivity.this, "账号信息有误，请重新登陆");
                    return;
                }
                getPresenter().uploadImage(UserInfoCache.getMyUserInfo().getId(), file, bean, true);
            }

            @Override
            public void onReUploadStart(File file, ImageBean bean) {
                if (ObjUtil.isEmpty(UserInfoCache.getMyUserInfo()) || StringUtil.isEmpty(UserInfoCache.getMyUserInfo().getId())) {
                    LogoutHelper.logout(EventDetailActivity.this, false);
                    ToastUtils.showShort(EventDetailActivity.this, "账号信息有误，请重新登陆");
                    return;
                }
                ToastUtils.showShort(EventDetailActivity.this, "重新上传失败图片");
                bean.setFinish(false);
                reloadAdapter.notifyItemChanged(reloadImageBeans.indexOf(bean));
                getPresenter().uploadImage(UserInfoCache.getMyUserInfo().getId(), file, bean, true);
            }
        });

        recyclerImageReupload.setAdapter(reloadAdapter);
    }


    /**
     * On shows the reload recycler group with the list_icon_x_nor icon; off hides the group and
     * shows list_icon_x_sel. Only the visuals change here; the caller keeps isNeedReloadImage in
     * step.
     */
    private void setNeedReloadImage(boolean isOn) {
        if (isOn) {
            groupImageReuploadReyclcer.setVisibility(View.VISIBLE);
            tvImageReuploadEnable.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_icon_x_nor, 0, 0, 0);
        } else {
            groupImageReuploadReyclcer.setVisibility(View.GONE);
            tvImageReuploadEnable.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_icon_x_sel, 0, 0, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both image pickers return result code 1004, with the chosen items under
        // "extra_result_items"; the request code then picks which list and adapter to update.
        if ((requestCode == REQUEST_IMAGE_SELECT || requestCode == REQUEST_RELOAD_IMAGE_SELECT) && resultCode == 1004) {
            ArrayList<ImageItem> images = data.getParcelableArrayListExtra("extra_result_items");
            List<ImageBean> currentBeans;
            if (requestCode == REQUEST_IMAGE_SELECT) {
                currentBeans = imageBeans;
            } else {
                currentBeans = reloadImageBeans;
            }
            // A single returned item whose addTime is 0 is only appended, without reconciling the
            // list. Its addTime is taken from the file's last-modified time in seconds, for
            // example 5,500 ms becomes 5.
            if (images.size() == 1 && images.get(0).addTime == 0) {
                ImageItem imageItem = images.get(0);
                imageItem.addTime = (new File(imageItem.path)).lastModified() / 1000;
                // The upload name is a random base plus an extension from the MIME type:
                // "image/png" gives ".png", and a missing MIME type gives ".jpg".
                String name = RandomUtils.getRandomFileName() + (StringUtil.isNotEmpty(imageItem.mimeType) ? imageItem.mimeType.replace("image/", ".") : ".jpg");
                currentBeans.add(new ImageBean(imageItem, name));
            } else if (ObjUtil.isNotEmpty(images) && ObjUtil.isNotEmpty(currentBeans)) {
                for (int i = 0; i < currentBeans.size(); i++) {
                    ImageBean bean = currentBeans.get(i);
                    boolean within = true;

                    for (ImageItem item : images) {
                        if (item.path.equals(bean.getImageInfo().path)) {
                            within = false;
                            break;
                        }
                    }
                    // i-- makes up for the shift after removal, so the element that moves into
                    // slot i is not skipped.
                    if (within) {
                        currentBeans.remove(bean);
                        i--;
                    }
                }
                for (ImageItem item : images) {
                    boolean within = true;
                    for (ImageBean bean : currentBeans) {
                        if (item.path.equals(bean.getImageInfo().path)) {
                            within = false;
                            break;
                        }
                    }
                    if (within) {
                        String name = RandomUtils.getRandomFileName() + (StringUtil.isNotEmpty(item.mimeType) ? item.mimeType.replace("image/", ".") : ".jpg");
                        currentBeans.add(new ImageBean(item, name));
                    }
                }

            } else if (ObjUtil.isNotEmpty(images)) {
                // With an empty current list, every returned item becomes a new bean.
                for (ImageItem item : images) {
                    String name = RandomUtils.getRandomFileName() + (StringUtil.isNotEmpty(item.mimeType) ? item.mimeType.replace("image/", ".") : ".jpg");
                    currentBeans.add(new ImageBean(item, name));
                }
            } else if (ObjUtil.isNotEmpty(currentBeans)) {
                // An empty selection with existing entries clears the list. If both are empty, the
                // method returns without refreshing.
                currentBeans.clear();
            } else {
                return;
            }
            if (requestCode == REQUEST_IMAGE_SELECT) {
                imageAdapter.notifyDataSetChanged();
            } else {
                reloadAdapter.notifyDataSetChanged();
            }

        } else if (requestCode == REQUEST_TIME_SELECT && resultCode == RESULT_OK) {  //选择时间
            // Both time buttons lead here. The event is moved 2→3 with the chosen time and type in
            // the last two slots, and the screen finishes right after sending, without waiting for
            // onStatusSuccess.
            String targetTime = data.getStringExtra("time");
            String type = data.getStringExtra("estimatedType");

            showProgressDialog();
            getPresenter().changeStatus(UserInfoCache.getMyUserInfo().getId(), "2", "3", curBean.getUuid(), "", ""
                    , "", targetTime, type);
            finish();
        }
    }

    @Override
    public int initContentView() {
        return R.layout.activity_event_detail;
    }

    @Override
    public void handlerIntent(Bundle savedInstanceState) {
        // The uuid arrives in the bundle handed to handlerIntent; it is read before
        // initUiAndListener uses it for the request.
        uuid = savedInstanceState.getString("uuid");
    }

    @Nullable
    @Override
    protected EventDetailPresenter createPresenter() {
        return new EventDetailPresenter(this);
    }

    @Override
    public void onError(String error) {
        // Only the dialog and a toast respond to a failed detail request; the empty view is left
        // as it was.
        hideProgressDialog();
        ToastUtils.showShort(this, error);
    }

    @Override
    public void onSuccess(String result) {
        hideProgressDialog();
        // The empty view is hidden first and shown again only when no bean has been parsed, now or
        // earlier.
        rlEmpty.setVisibility(View.GONE);
        // A null parse keeps the previous curBean; initUIByType runs only once curBean has been
        // set.
        EventDetailBean bean = gson.fromJson(result, EventDetailBean.class);
        if (ObjUtil.isNotEmpty(bean)) {
            curBean = bean;
        }
        if (curBean == null) {
            rlEmpty.setVisibility(View.VISIBLE);
            return;
        }
        initUIByType();
    }

    @Override
    public void onImageSuccess(String result, ImageBean bean, boolean isReload) {
        ImageAdapter curAdapter;
        List<ImageBean> beans;
        if (isReload) {
            curAdapter = reloadAdapter;
            beans = reloadImageBeans;
        } else {
            curAdapter = imageAdapter;
            beans = imageBeans;
        }
        // The contains check drops results for beans that were deleted while uploading, and
        // indexOf gives the row to redraw.
        if (beans.contains(bean)) {
            bean.setFinish(true);
            bean.setSuccess(true);
            curAdapter.notifyItemChanged(beans.indexOf(bean));
        }
    }

    @Override
    public void onImageFailed(String result, ImageBean bean, boolean isReload) {
        ImageAdapter curAdapter;
        List<ImageBean> beans;
        if (isReload) {
            curAdapter = reloadAdapter;
            beans = reloadImageBeans;
        } else {
            curAdapter = imageAdapter;
            beans = imageBeans;
        }
        if (beans.contains(bean)) {
            // finish=true with success=false marks the item as failed. checkInput rejects started
            // items that are not successful, and onReUploadStart can retry it.
            bean.setFinish(true);
            bean.setSuccess(false);
            curAdapter.notifyItemChanged(beans.indexOf(bean));
        }
    }

    @Override
    public void onStatusError(String error) {
        hideProgressDialog();
        ToastUtils.showShort(this, error);
    }

    @Override
    public void onStatusSuccess(String result) {
        // A successful status change posts a RefreshEvent on the bus for any subscribed screens,
        // then closes this screen.
        hideProgressDialog();
        ToastUtils.showShort(this, "变更成功");
        RxBusUtil.getInstance().send(new RefreshEvent());
        finish();
    }
}
