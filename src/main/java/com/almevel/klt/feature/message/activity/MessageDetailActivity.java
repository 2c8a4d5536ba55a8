/*
 * Shows one received message, chosen by its type code, and lets the user view attached images and
 * download attached files. handlerIntent reads the message from the launch bundle, marks it read,
 * posts a count-refresh event, then dispatches to a type-specific renderer that fills the header
 * views. Renderers that show attachments first build both adapters in initRecyclerview, then fill
 * the shared lists either from the message's createBy text or from an encrypted server request.
 * Tapping an image opens PhotoViewActivity with the whole image list. Tapping a file opens it
 * locally if already downloaded, or asks the presenter to download it, and the result comes back
 * through the download callbacks.
 */
package com.almevel.klt.feature.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.commen.constans.ConstansUrl;
import com.almevel.klt.data.bean.FileListBean;
import com.almevel.klt.data.bean.MessageBean;
import com.almevel.klt.data.bean.dao.MessageDao;
import com.almevel.klt.data.bean.event.MessageCountEvent;
import com.almevel.klt.feature.message.SendMessageContract;
import com.almevel.klt.feature.message.presenter.MessageDetailPresenter;
import com.almevel.klt.feature.photoview.PhotoViewActivity;
import com.almevel.klt.feature.workticket.adapter.FileAdapter;
import com.almevel.klt.feature.workticket.adapter.ImageAdapter;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.DateUtils;
import com.almevel.klt.util.FileUtil;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.wraprecyclerview.WrapRecyclerView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageDetailActivity extends BaseActivity<MessageDetailPresenter> implements SendMessageContract.MessageView {

    @Bind(R.id.tv_messagetype)
    TextView tv_messagetype;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_detail)
    TextView tvDetail;

    @Bind(R.id.iv_icon)
    ImageView iv_icon;
    @Bind(R.id.image_recyclerview)
    WrapRecyclerView imageRecyclerview;
    @Bind(R.id.file_recyclerview)
    WrapRecyclerView fileRecyclerview;

    //显示文件上传的整个布局
    @Bind(R.id.layout_uploadfile)
    LinearLayout layoutUploadfile;
    @Bind(R.id.tv_progress)
    TextView tvProgress;
    @Bind(R.id.layout_progress)
    RelativeLayout layoutProgress;

    /**
     * Assigned only in handlerIntent; every renderer and the server callback read it, so they must
     * run after it is set.
     */
    MessageBean message;
    private ImageAdapter imageAdapter;
    private FileAdapter fileAdapter;
    //相片集合
    private ArrayList<String> imageBeanList = new ArrayList<>();
    /**
     * Holds file display names, while fileListUrl holds their download URLs; both are appended
     * together, so index i in one matches index i in the other, and the file click handler relies
     * on that pairing.
     */
    private List<String> fileBeanList = new ArrayList<>();
    private List<String> fileListUrl = new ArrayList<>();

    @Override
    public void showSuccess() {

    }

    /**
     * Only the title bar is configured here; all message-dependent content is rendered from
     * handlerIntent.
     */
    @Override
    public void initUiAndListener() {
        getTitleBar().setSimpleMode(getString(R.string.title_message));
    }


    @Override
    public void handlerIntent(Bundle bundle) {
        //判断是否传入了消息
        if (bundle.containsKey("message")) {
            // Marking the message read and sending MessageCountEvent happen before rendering, for
            // every type, including codes the switch does not handle.
            message = bundle.getParcelable("message");
            MessageDao.getInstance().updateMessageRead(message.getId());
            //发送提示刷新消息
            RxBusUtil.getInstance().send(new MessageCountEvent());
            // Types 13, 16 and 17 share the plain renderer; any other code matches no case and
            // leaves the views as the layout defines them, though the message has still been
            // marked read.
            switch (message.getType()) {
                case "2":
                    showTYPE_MESSAGE_2();
                    //公告
                    break;
                case "3":
                    //会议
                    showTYPE_MESSAGE_3();
                    break;
                case "5":
                    //警报消息
                    showTYPE_MESSAGE_5();
                    break;
                case "13":
                    showMessage();
                    break;
                case "14":
                    showMessage14();
                    break;
                case "15":
                    showMessage15();
                    break;
                case "16":
                    showMessage();
                    break;
                case "17":
                    showMessage();
                    break;

            }
        } else {
            // Without a "message" entry there is nothing to show, so the screen closes right after
            // the toast.
            ToastUtils.showShort(this, "获取消息失败!");
            finish();
        }
    }

    //通用的样式
    private void showMessage() {
        // The sender name is blanked. The time is a numeric string parsed with Long.parseLong and
        // formatted by DateUtils.LongToDate; an empty value leaves tvTime untouched, and
        // non-numeric text would throw NumberFormatException.
        tv_messagetype.setText(message.getTitle());
        tvName.setText("");
        if (StringUtil.isNotEmpty(message.getTime())) {
            tvTime.setText(DateUtils.LongToDate(Long.parseLong(message.getTime())));
        }
        tvDetail.setText(message.getMessageContent());
        iv_icon.setVisibility(View.VISIBLE);
    }


    //通用的样式
    private void showMessage14() {
        tv_messagetype.setText(message.getTitle());
        tvName.setText("");
        if (StringUtil.isNotEmpty(message.getTime())) {
            tvTime.setText(DateUtils.LongToDate(Long.parseLong(message.getTime())));
        }
        tvDetail.setText(message.getMessageContent());
        iv_icon.setVisibility(View.VISIBLE);
        // initRecyclerview must run before getFilelist14, which writes into imageAdapter. For this
        // type, createBy is read as a JSON array of file records rather than as a name.
        initRecyclerview();
        getFilelist14();
        Logger.e("我得到图片信息" + message.getCreateBy());
    }

    //通用的样式
    private void showMessage15() {
        tv_messagetype.setText(message.getTitle());
        tvName.setText("");
        if (StringUtil.isNotEmpty(message.getTime())) {
            tvTime.setText(DateUtils.LongToDate(Long.parseLong(message.getTime())));
        }
        tvDetail.setText(message.getMessageContent());
        iv_icon.setVisibility(View.VISIBLE);
        initRecyclerview();
        // For this type, createBy is taken as a single image URL, giving a one-item gallery; the
        // attachment section is shown unconditionally.
        imageBeanList.add(message.getCreateBy());
        imageAdapter.refreshData(imageBeanList);
        imageRecyclerview.setVisibility(View.VISIBLE);
        layoutUploadfile.setVisibility(View.VISIBLE);

        // The tapped index and the full URL list are both passed, so PhotoViewActivity can open at
        // the chosen image and page through the rest.
        imageAdapter.setOnItemClickLitener(new ImageAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MessageDetailActivity.this, PhotoViewActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("flag", "message");
                intent.putStringArrayListExtra("url", imageBeanList);
                startActivity(intent);
            }

            @Override
            public void onClick(View view, int position) {

            }
        });
    }

    /**
     * Each array element is parsed as FileListBean JSON, and every fileUrl goes into the image
     * list whatever its file type, unlike getFilelist. For example, an array of two records yields
     * two URLs, with the adapter refreshed after each. If createBy is not a JSON array, the
     * exception is only printed and no view is made visible, but the click listener is still
     * attached.
     */
    private void getFilelist14() {
        try {
            JSONArray array = new JSONArray(message.getCreateBy());

            Gson gson = new Gson();
            layoutUploadfile.setVisibility(View.VISIBLE);
            // The image grid appears only for a non-empty array, while the enclosing attachment
            // section is shown even when the array is empty.
            if (array.length() > 0) {
                imageRecyclerview.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < array.length(); i++) {
                FileListBean child = gson.fromJson(array.getString(i), FileListBean.class);
                imageBeanList.add(child.getFileUrl());
                imageAdapter.refreshData(imageBeanList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        imageAdapter.setOnItemClickLitener(new ImageAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MessageDetailActivity.this, PhotoViewActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("flag", "message");
                intent.putStringArrayListExtra("url", imageBeanList);
                startActivity(intent);
            }

            @Override
            public void onClick(View view, int position) {

            }
        });


    }

    /**
     * 显示公共信息
     */
    private void showTYPE_MESSAGE_2() {
        //如果标题不存在，使用自定义的标题
        if (ObjUtil.isNotEmpty(message.getTitle())) {
            tv_messagetype.setText(message.getTitle());
        }else{
            tv_messagetype.setText(getString(R.string.gonggao));
        }
        // For this type, createBy is shown as the sender name.
        tvName.setText(message.getCreateBy());
        if (StringUtil.isNotEmpty(message.getTime())) {
            tvTime.setText(DateUtils.LongToDate(Long.parseLong(message.getTime())));
        }
        tvDetail.setText(message.getMessageContent());
        iv_icon.setVisibility(View.VISIBLE);
        initRecyclerview();
        // Attachments are requested only when a messageId is present; without one, both lists stay
        // empty and the section stays hidden.
        if (StringUtil.isNotEmpty(message.getMessageId())) {
            getFilelist();
        }
        // These listeners are attached before the asynchronous file list arrives; they read the
        // shared lists at click time, so they see whatever the response has added by then.
        imageAdapter.setOnItemClickLitener(new ImageAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MessageDetailActivity.this, PhotoViewActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("flag", "message");
                intent.putStringArrayListExtra("url", imageBeanList);
                startActivity(intent);
            }

            @Override
            public void onClick(View view, int position) {

            }
        });
        fileAdapter.setOnItemClickLitener(new FileAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, final int position) {
                // The displayed name is used as a path under the download directory, so a name
                // that resolves outside it is rejected with an error toast before anything is
                // opened or downloaded.
                if (!isInDownloadPath(fileBeanList.get(position))) {
                    ToastUtils.showShort(MessageDetailActivity.this, getResources().getString(R.string.show_request_error));
                    return;
                }
                //判断是否是已经下载过了
                if (isExist(fileBeanList.get(position))) {
                    // When isExist returns true, it has already opened the local copy.
                    return;
                }
                showProgressDialog("文件下载中...");
                // Downloads the URL at the same index as the name and saves it under that name.
                // The presenter then reports through downProgerss, downloadError or
                // downloadSuccess, and the last two dismiss this dialog.
                getPresenter().downloadfile(fileListUrl.get(position), fileBeanList.get(position));
            }

            @Override
            public void onClick(View view, int position) {

            }
        });

    }

    /**
     * 显示会议
     */
    private void showTYPE_MESSAGE_3() {
        // Meetings use a fixed title and load no attachments.
        tv_messagetype.setText(getString(R.string.huiyi));
        tvName.setText(message.getCreateBy());
        if (StringUtil.isNotEmpty(message.getTime())) {
            tvTime.setText(DateUtils.LongToDate(Long.parseLong(message.getTime())));
        }
        tvDetail.setText(message.getMessageContent());
        iv_icon.setVisibility(View.VISIBLE);

    }

    private void showTYPE_MESSAGE_5() {
        // A temp value of "1", compared case-insensitively, selects the gongcheng title; anything
        // else, including empty, selects baojing. The site replaces the sender name, and the icon
        // is hidden.
        if (StringUtil.isNotEmpty(message.getTemp()) && "1".equalsIgnoreCase(message.getTemp())) {
            tv_messagetype.setText(getString(R.string.gongcheng));
        } else {
            tv_messagetype.setText(getString(R.string.baojing));
        }
        tvName.setText(message.getSite());
        if (StringUtil.isNotEmpty(message.getTime())) {
            tvTime.setText(DateUtils.LongToDate(Long.parseLong(message.getTime())));
        }
        tvDetail.setText(message.getMessageContent());
        iv_icon.setVisibility(View.GONE);

    }

    @Nullable
    @Override
    protected MessageDetailPresenter createPresenter() {
        return new MessageDetailPresenter(this);
    }


    /**
     * Creates fresh adapters on each call: a 4-column grid for images and a vertical list for
     * files. Both are always created, so later code can use either adapter without a null check.
     */
    private void initRecyclerview() {
        GridLayoutManager manager1 = new GridLayoutManager(this, 4);
        imageRecyclerview.setLayoutManager(manager1);
        imageAdapter = new ImageAdapter(this, "detail");
        imageRecyclerview.setAdapter(imageAdapter);

        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        fileRecyclerview.setLayoutManager(manager2);
        fileAdapter = new FileAdapter(this, "detail");
        fileRecyclerview.setAdapter(fileAdapter);
    }


    /**
     * Builds a JSON request, encrypts it with AESOperator, and posts it as the single field
     * "data". A successful reply is decrypted and split into images and files for the two lists.
     */
    public void getFilelist() {
        Map<String, String> params = new HashMap<>();
        // userId is sent only when a cached user with a non-empty id exists; otherwise the request
        // carries just messageId and timestamp.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
            params.put("userId", UserInfoCache.getMyUserInfo().getId());
        }
        params.put("messageId", message.getMessageId());
        params.put("timestamp", System.currentTimeMillis() + "");
        JSONObject jsonObject = new JSONObject(params);

        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.10:50059/cloud_server/message/findFileById", "data",
                AESOperator.getInstance().encrypt(jsonObject.toString()), new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Logger.e("获取消息文件列表失败" + message.getMessageId() + "内容" + request + "--" + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject resJsonObject = new JSONObject(response);
                            // Only a "200" code, matched as text, leads to decrypting the "data"
                            // field; any other code shows the server's msg instead.
                            if ("200".equalsIgnoreCase(resJsonObject.getString("code"))) {
                                String data = AESOperator.getInstance().decrypt(resJsonObject.getString("data"));
                                Logger.e("获取消息文件列表成功" + message.getMessageId() + "内容：" + data);
                                JSONArray array = new JSONArray(data);
                                Gson gson = new Gson();
                                layoutUploadfile.setVisibility(View.VISIBLE);
                                for (int i = 0; i < array.length(); i++) {
                                    FileListBean child = gson.fromJson(array.getString(i), FileListBean.class);
                                    // A fileType of "1" is an image; every other value, including
                                    // null, is treated as a file. For example, records with types
                                    // "1" and "2" give one grid image plus one list entry whose
                                    // name and URL land at the same index.
                                    if ("1".equalsIgnoreCase(child.getFileType())) {
                                        //图片
                                        imageBeanList.add(child.getFileUrl());
                                        imageAdapter.refreshData(imageBeanList);
                                        imageRecyclerview.setVisibility(View.VISIBLE);
                                    } else {
                                        //文件
                                        fileBeanList.add(child.getFileOriginalName());
                                        fileListUrl.add(child.getFileUrl());
                                        fileAdapter.refreshData(fileBeanList);
                                        fileRecyclerview.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                ToastUtils.showShort(MessageDetailActivity.this, resJsonObject.getString("msg"));
                            }

                        } catch (JSONException e) {
                            // A malformed reply is only printed, and anything added before the
                            // failing element stays in the lists.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 判断文件是否存在，如果存在直接打开
     */
    public boolean isExist(String fileName) {
        // The download-directory check is repeated so that this public method refuses
        // out-of-directory names on its own. Note that a true result also opens the file as a side
        // effect.
        if (!isInDownloadPath(fileName)) {
            return false;
        }
        String filePath = ConstansUrl.DOWNLOADPATH + fileName;
        File file = new File(filePath);
        if (file.exists()) {
            FileUtil.openFile(getApplicationContext(), file);
            return true;
        }
        return false;
    }

    /**
     * Both paths are made canonical, so ".." segments and symbolic links are resolved before
     * comparing. For example, if the directory resolves to /a/dl and fileName is "../x", the
     * target becomes /a/x, which does not start with "/a/dl/", so the result is false.
     */
    private boolean isInDownloadPath(String fileName) {
        try {
            String base = new File(ConstansUrl.DOWNLOADPATH).getCanonicalPath();
            String target = new File(ConstansUrl.DOWNLOADPATH + fileName).getCanonicalPath();
            // The separator is appended so that a sibling such as /a/dl2/x does not pass a plain
            // prefix match against /a/dl.
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            // Any failure to resolve a path counts as outside the directory.
            return false;
        }
    }

    @Override
    public void downloadError(int errorCode) {
        // Both the dialog and the inline progress bar are cleared before the message is chosen;
        // unlisted codes fall to the generic request-error text.
        hideProgressDialog();
        layoutProgress.setVisibility(View.GONE);
        switch (errorCode) {
            case 406://解析错误
                ToastUtils.showShort(this, getResources().getString(R.string.show_analysis_error));
                break;

            case 403://返回数据为空
                ToastUtils.showShort(this, getResources().getString(R.string.show_request_empty));
                break;
            default:
                ToastUtils.showShort(this, getResources().getString(R.string.show_request_error));
                break;
        }
    }

    @Override
    public void downProgerss(float progress) {
        Logger.e("下载文件progress" + progress);
        layoutProgress.setVisibility(View.VISIBLE);

        // Progress is a fraction from 0 to 1: 0.456 becomes Math.round(45.6) = 46, which is shown
        // as "46%".
        tvProgress.setText("文件下载进度:" + Math.round(progress * 100) + "%");
    }

    @Override
    public void downloadSuccess(String filePath) {
        hideProgressDialog();
        layoutProgress.setVisibility(View.GONE);
        // The file is opened from the path the presenter returns, so isExist finds it on a later
        // tap and skips downloading again.
        FileUtil.openFile(getApplicationContext(), new File(filePath));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Pending requests tied to this activity are cancelled before finishing; the key is
            // then still passed to the superclass.
            HttpUtils.getInstance().cancel(this);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_messagedetail;
    }
}
