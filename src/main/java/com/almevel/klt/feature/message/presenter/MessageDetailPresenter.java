/*
 * Downloads a message attachment into the app's download directory and reports progress, success
 * or failure to the attached view. The FileCallBack saves the file under ConstansUrl.DOWNLOADPATH
 * with the given filename. Each of its callbacks first checks that the view is present, so results
 * that arrive with no view are dropped.
 */
package com.almevel.klt.feature.message.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.commen.constans.ConstansUrl;
import com.almevel.klt.feature.message.SendMessageContract;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.HashMap;

public class MessageDetailPresenter extends SendMessageContract.MessagePresenter {
    private Context mContext;

    public MessageDetailPresenter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void downloadfile(String fileUrl, final String filename) {
        HashMap<String, String> map = new HashMap<>();
        // The parameter map is empty, so fileUrl alone addresses the file. filename is final
        // because the anonymous callback reads it when it builds the success path.
        HttpUtils.getInstance().requestForFile(fileUrl, map, mContext, new FileCallBack(ConstansUrl.DOWNLOADPATH, filename) {
            @Override
            public void onResponse(File response) {
                Logger.e("文件下载" + response);
                if (ObjUtil.isNotEmpty(response) && ObjUtil.isNotEmpty(getHView())) {
                    // The reported path is joined from strings rather than read from the returned
                    // File. For example, "/dl/" + "a.pdf" gives "/dl/a.pdf".
                    getHView().downloadSuccess(ConstansUrl.DOWNLOADPATH + filename);
                } else {
                    // This branch runs for a null or empty File, and also when the view is
                    // missing; only the first case reaches the view. It reports 403, which keeps
                    // it apart from the 405 that onError sends.
                    if (ObjUtil.isNotEmpty(getHView()))
                        getHView().downloadError(403);
                }

            }

            @Override
            public void onError(Request request, Exception e) {
                Logger.e("文件下载" + request + "--" + e.toString());
                if (ObjUtil.isNotEmpty(getHView()))
                    getHView().downloadError(405);

            }

            @Override
            public void inProgress(float progress) {
                if (ObjUtil.isNotEmpty(getHView())) {
                    getHView().downProgerss(progress);
                }
            }
        });
    }
}
