/*
 * Lists the phone's files of one type, lets the user pick some and uploads the picked ones one at
 * a time. The type and title come in the launch bundle. initUiAndListener sets up the title bar
 * and adapter, then scans for files on a worker thread and hands the list to the main-thread
 * Handler, which fills mDataList. Item taps and select-all keep selectCount, each FileBean's
 * select flag and fileList in step, and setTitle redraws the counts. An upload tap sends the head
 * of fileList to the presenter, and each uplodSuccess removes it and sends the next until none
 * remain; uploadError stops the chain.
 */
package com.almevel.klt.feature.document.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.FileBean;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.data.bean.event.DocumentBeanEvent;
import com.almevel.klt.feature.document.MydocumentContract;
import com.almevel.klt.feature.document.adapter.FileUploadAdapter;
import com.almevel.klt.feature.document.presenter.UploadFilePresenter;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.fileutils.FileManager;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.titlebar.ActionItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/****
 * 手机文件管理
 */
public class FileUploadActivity extends BaseActivity<UploadFilePresenter> implements MydocumentContract
        .UploadView {
    /**
     * Set on every tap of the title-bar action from the current selection. It decides whether select-all marks every item
     * or clears them all.
     */
    private boolean isAllSelect;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.tv_upload)
    TextView tvUpload;
    @Bind(R.id.layout_upload)
    LinearLayout layoutUpload;
    /**
     * Backing list shown by the adapter; positions from item clicks index into it directly.
     */
    private ArrayList<FileBean> mDataList = new ArrayList<>();
    private FileUploadAdapter adapter;
    private int searchtype;//查询的文件类型
    private String title;
    private UserInfo userInfo;

    @Override
    public int initContentView() {
        return R.layout.activity_fileupload;
    }

    @Override
    public void handlerIntent(Bundle intent) {
        // searchtype is passed both to the adapter and to FileManager.getFilesByType, so the list
        // and its rendering use the same type.
        searchtype = intent.getInt("type");
        title = intent.getString("title");
    }

    @Override
    public void initUiAndListener() {
        // 设置标题栏
        getTitleBar().setSimpleMode(title + "文件",
                new ActionItem(getString(R.string.check_all), view -> {
                    setcheckAll();

                }));
        getTitleBar().setLeftOnClickListener(v -> {
            finish();
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FileUploadAdapter(this, searchtype);
        recyclerView.setAdapter(adapter);
        //获取用户
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            userInfo = UserInfoCache.getMyUserInfo();
        } else {
            ToastUtils.showShort(this, getResources().getString(R.string.show_login_expire));
            LogoutHelper.logout(this, false);
        }
        Onclick();
        showProgressDialog();
        //开启子线程查询文件列表信息
        new Thread(() -> {
            ArrayList<FileBean> listFiles = FileManager.getInstance(getApplicationContext())
                    .getFilesByType(searchtype);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = listFiles;
            // onDestroy sets handler to null, so a scan that finishes after the activity is
            // destroyed sends nothing.
            if (ObjUtil.isNotEmpty(handler))
                handler.sendMessage(msg);
        }).start();

    }

    private void Onclick() {
        adapter.setOnItemClickListener((view, position) -> {
            // A tap toggles the flag, then adjusts selectCount by one and adds or removes the file
            // to match.
            mDataList.get(position).setSelect(!mDataList.get(position).isSelect());
            if (mDataList.get(position).isSelect()) {
                selectCount = selectCount + 1;
                fileList.add(new File(mDataList.get(position).getPath()));
            } else {
                selectCount = selectCount - 1;
                // Removal works with a fresh File object because File equality compares paths.
                fileList.remove(new File(mDataList.get(position).getPath()));
            }
            setTitle();
            adapter.notifyItemChanged(position);
        });
        //点击事件
        bindSubscription(RxView.clicks(layoutUpload)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    // While an upload chain is running, clilckable is false and further taps only
                    // show a warning toast, and only if files are still queued.
                    if (!clilckable) {
                        if (fileList.size() > 0)
                            ToastUtils.showShort(this, "文件上传中,请不要重复提交");
                    } else {
                        //点击上传文件
                        if (fileList.size() == 0)
                            return;
                        showProgressDialog(getString(R.string.file_uploading));
                        // index is only ever 0 in this class, so this always uploads the head of
                        // fileList.
                        getPresenter().uploadfile(userInfo.getId(), fileList.get(index));
                        clilckable = false;

                    }
                })
        );

    }


    @Override
    @Nullable
    protected UploadFilePresenter createPresenter() {
        return new UploadFilePresenter(this);
    }

    private int selectCount;

    /**
     * 全选
     */
    private void setcheckAll() {
        if (adapter.getItemCount() == 0) return;
        // The action toggles against the current count. With 5 items and 3 selected, 3 != 5
        // selects all 5. With all 5 selected, it clears all of them to 0.
        isAllSelect = selectCount != mDataList.size();
        selectCount = isAllSelect ? mDataList.size() : 0;
        // fileList is rebuilt from scratch, so files picked earlier by single taps are never
        // duplicated.
        fileList.clear();
        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setSelect(isAllSelect);
            if (isAllSelect)
                fileList.add(new File(mDataList.get(i).getPath()));
        }
        adapter.notifyDataSetChanged();
        setTitle();
    }

    /**
     * 设置最后一个actionItem
     */
    private void setTitle() {
        // The right-hand action reads check_none only when every item is selected.
        if (selectCount == mDataList.size()) {
            getTitleBar().setRightText(getString(R.string.check_none));
        } else {
            getTitleBar().setRightText(getString(R.string.check_all));
        }
        tvUpload.setText(getString(R.string.document_upload) + "(" + selectCount + ")");
    }

    /**
     * Queue of files still to upload; uplodSuccess shrinks it from the front.
     */
    private List<File> fileList = new ArrayList<>();

    private int index = 0;
    /**
     * Guards the upload button. It is cleared when an upload starts and set again only by
     * uploadError.
     */
    private boolean clilckable = true;
    //创建Handler
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    hideProgressDialog();
                    ArrayList<FileBean> listFiles = (ArrayList<FileBean>) msg.obj;
                    // The list is appended, not replaced; the scan runs once per initUiAndListener
                    // call.
                    mDataList.addAll(listFiles);
                    adapter.refresh(mDataList);
                    if (mDataList.size() == 0) {
                        ivEmpty.setVisibility(View.VISIBLE);
                    } else {
                        ivEmpty.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    @Override
    public void uploadError(int type) {
        hideProgressDialog();
        // Re-enabling the button keeps the unsent files in fileList, with the failed file still at
        // the head, so the next tap retries from there.
        clilckable = true;
        switch (type) {
            case 403:
                ToastUtils.showShort(this, getResources().getString(R.string.show_request_empty));
                break;
            case 407://文件上传失败
                ToastUtils.showShort(this, "文档上传失败");
                break;
            default://请求失败
                ToastUtils.showShort(this, getResources().getString(R.string.show_request_error));
                break;
            case 408://文件不存在
                ToastUtils.showShort(this, getString(R.string.show_filenotfind_error));
                break;
            case 409://文件过大
                ToastUtils.showShort(this, getString(R.string.show_filenlarge_error));
                break;
            case 406://解析失败
                ToastUtils.showShort(this, getResources().getString(R.string.show_analysis_error));
                break;
        }
    }

    @Override
    public void uplodSuccess(String msg) {
        if (fileList.size() > 0) {
            // The head is the file that was just sent, because every upload call passes
            // fileList.get(0).
            fileList.remove(index);
        }
        // Uploads are chained: the next file is sent only after the previous one succeeds.
        if (fileList.size() > 0) {
            showProgressDialog(getString(R.string.file_uploading));
            getPresenter().uploadfile(userInfo.getId(), fileList.get(index));
        } else {
            hideProgressDialog();
            ToastUtils.showShort(this, "文档上传成功");
            // A DocumentBeanEvent is sent on the RxBus only after the whole queue has been
            // uploaded, then the screen closes.
            RxBusUtil.getInstance().send(new DocumentBeanEvent());
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ObjUtil.isNotEmpty(handler)) {
            // Removing pending messages stops a queued scan result from reaching views after
            // destroy.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        HttpUtils.getInstance().cancel(this);
    }

}
