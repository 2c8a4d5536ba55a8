/*
 * Checks for a newer build through PgyUpdateManager and, when the remote version is higher than
 * the installed versionName, walks the user from a notice dialog through a download dialog with
 * progress to the system installer. The constructor records both versions and registers the check,
 * and the listener's onUpdateAvailable stores the download URL and release note before
 * checkShowDialog decides via VersionCompare. The download runs on its own thread through
 * HttpUtils, and its callbacks reach the UI only through mHandler, sharing the progress field.
 * installApk verifies package name and signatures before launching the installer and then ends the
 * process.
 */
package com.almevel.klt.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.pgyersdk.update.javabean.AppBean;
import com.squareup.okhttp.Request;
import com.almevel.klt.R;
import com.almevel.klt.commen.constans.ConstansUrl;
import com.almevel.klt.feature.main.model.UpData;
import com.almevel.klt.widget.CustomProgressLinearView;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class UpdateAppUtil {
        /**
         * Message codes understood by mHandler: DOWN_UPDATE refreshes the progress views,
         * DOWN_OVER starts installation.
         */
        static final private int DOWN_UPDATE = 1; //正在下载
        static final private int DOWN_OVER = 2; //下载完成
        private Context mContext;
        /**
         * Percentage 0 to 100, written by the download callback and read by mHandler when it
         * handles DOWN_UPDATE.
         */
        private int progress;// 当前进度
        private String updatemsg;
        private String appversion;
        private String appoldversion;
        private String forceUpgrade;

        private Thread downLoadThread; // 下载线程
        /**
         * Joined with ConstansUrl.DOWNLOADPATH both as the download target and as the file
         * installApk looks for, so both places always use the same path.
         */
        private static final String saveFileName = "klt.apk"; //下载文件名
        private String apkUrl;  //下载链接地址

    /**
     * Result of VersionCompare; it stays at its previous value (initially 0, so no dialog) when
     * the remote version is null.
     */
    int code;
    /**
     * Reassigned by each dialog, so they point at whichever dialog was shown last.
     */
    private TextView download_cancle,tv_msg,tv_version;
        private CustomProgressLinearView mProgressBar;  // 进度条
        private TextView mTextView; //显示进度
        private AlertDialog mDownloadDialog; // 下载对话框
    /**
     * Leaves mContext null, so only VersionCompare is usable on an instance built this way.
     */
    public UpdateAppUtil() {
    }

    public UpdateAppUtil(Context context, UpData updata){
            this.mContext = context;
            forceUpgrade = updata.getForceUpgrade();
            // Read before initPGY registers the listener, so the installed version is already set
            // when checkShowDialog runs.
            appoldversion = getVersion();
            appversion = updata.getVersion();
            // Registering starts the check; results arrive later through the listener below.
            initPGY();
        }

    private void initPGY() {
        new PgyUpdateManager.Builder()
                   .setForced(false) //设置是否强制更新
                    .setUserCanRetry(false) //失败后是否提示重新下载
                   .setDeleteHistroyApk(true)     // 检查更新前是否删除本地历史 Apk
                      .setUpdateManagerListener(new UpdateManagerListener() {
            @Override
            public void onNoUpdateAvailable() {
                //没有更新时回调此方法
                Log.d("pgyer", "there is no new version");
            }
            @Override
            public void onUpdateAvailable(AppBean appBean) {
                //有更新时回调此方法
                Log.d("pgyer", "there is new version can update"
                        +"new versionCode is " + appBean.getVersionCode());
                // Kept for the download runnable, which reads it when the user chooses to
                // download.
                apkUrl = appBean.getDownloadURL();
                // Turns the two-character sequence backslash-n in the release note into real line
                // breaks.
                updatemsg = appBean.getReleaseNote().replace("\\n","\n");
                checkShowDialog() ;
            }

            @Override
            public void checkUpdateFailed(Exception e) {
                //更新检测失败回调
                Log.e("pgyer", "check update failed ", e);
            }

        }) .register();
    }
    /**
     * 判读是否显示dialog
     */
    private void checkShowDialog() {
        // Example: installed "1.2.3" against remote "1.3" compares 2 with 3 at the second part,
        // giving a negative code and showing the dialog.
        if (appversion!=null){
            code = VersionCompare(appoldversion,appversion);
        }

        if (code<0) {
            showNoticeDialog();
        }
    }

    /**
         *  显示升级对话框
         *  */
        private void showNoticeDialog() {

            // Not cancelable, so the dialog closes only through its two buttons.
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setCancelable(false);
            final AlertDialog alertDialog = builder.create();
            alertDialog.show();
            // A ColorDrawable with no color is transparent, letting the custom layout's own shape
            // show.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
            alertDialog.getWindow().setContentView(R.layout.dialog_update_new);
            tv_msg = (TextView) alertDialog.getWindow().findViewById(R.id.tv_msg);
            tv_version = (TextView) alertDialog.getWindow().findViewById(R.id.tv_version);
            // Lets long release notes scroll inside the fixed-size text view.
            tv_msg.setMovementMethod(ScrollingMovementMethod.getInstance());
            tv_version.setText("V " + appversion);
            tv_msg.setText(updatemsg);
            alertDialog.getWindow().findViewById(R.id.tv_update_cancle)
                    .setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            alertDialog.dismiss();
                            // A value of "1", in any case, makes the update mandatory. Cancelling
                            // then finishes the calling activity (the main or the about screen).
                            if ("1".equalsIgnoreCase(forceUpgrade)){
                                ToastUtils.showLong(mContext,"请升级到最新版"+appversion+",升级后才可正常使用");
                                ((Activity)mContext).finish();
                            }
                        }

                    });

        // Download closes the notice and opens the download dialog, which starts the download at
        // once.
        alertDialog.getWindow().findViewById(R.id.tv_update_download)
                .setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        alertDialog.dismiss();
                        // 显示下载对话框
                        showDownloadDialog();
                    }

                });
        }
        /**
         *  显示下载对话框
         *  */
        private void showDownloadDialog() {
            // This dialog has no button and cannot be cancelled; it closes only in onError or when
            // the process exits after install.
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setCancelable(false);
            final AlertDialog alertDialog = builder.create();
            alertDialog.show();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
            alertDialog.getWindow().setContentView(R.layout.dialog_download_new);
            tv_msg = (TextView) alertDialog.getWindow().findViewById(R.id.tv_msg);
            tv_version = (TextView) alertDialog.getWindow().findViewById(R.id.tv_version);
            tv_version.setText("V "+appversion);
            tv_msg.setText(updatemsg);
            tv_msg.setMovementMethod(ScrollingMovementMethod.getInstance());
            // Stored in fields so mHandler can update them from download progress messages.
            mProgressBar = (CustomProgressLinearView) alertDialog.getWindow().findViewById(R.id.progressbar);
            mTextView = (TextView) alertDialog.getWindow().findViewById(R.id.tv_progress);
            // Kept so the error path can dismiss this dialog from the callback.
            mDownloadDialog = alertDialog;
            // 下载文件
            downloadApk();
        }

        /**
         * The no-argument Handler binds to the Looper of the thread that constructs this object,
         * so UpdateAppUtil must be created on the main thread for the view updates here to be
         * allowed.
         */
        private Handler mHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case DOWN_UPDATE:
                        mProgressBar.setProgress(progress);
                        // Shows the integer percentage, e.g. progress 42 gives "42%".
                        mTextView.setText(String.format("%s", progress+""+"")+"%");

                        break;
                    case DOWN_OVER:
                        installApk();
                        break;
                    default:
                        break;
                }
            };
        };

            /**
             * 下载apk
                  */
            private void downloadApk() {
                // Each call starts a new thread; the thread only issues the request, and the
                // callbacks do the rest.
                downLoadThread = new Thread(runnable);
                downLoadThread.start();
            }

    /**
     * 安装apk
     */
    private void installApk() {
        // Missing file means the download did not land where FileCallBack was told to save it, so
        // nothing is installed.
        File apkfile = new File(ConstansUrl.DOWNLOADPATH + saveFileName);
        if (!apkfile.exists()) {
            return;
        }
        // A file whose package name or signing certificates differ from the running app is deleted
        // rather than installed.
        if (!isSignedAsInstalledApp(apkfile)) {
            Logger.e("安装包签名不一致" + apkfile.getAbsolutePath());
            apkfile.delete();
            return;
        }
        Logger.e("我的路径"+apkfile.getAbsolutePath());
        // 通过Intent安装APK文件
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        //android 7.0 兼容处理
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.setDataAndType(FileProvider.getUriForFile(mContext,"com.almevel.klt.fileprovider",apkfile),"application/vnd.android.package-archive");
        }else {
            intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
        }
        intent.putExtra("android.intent.extra.NOT_UNKNOWN_SOURCE", true);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);//授予写权限
        // Needed because mContext might not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 如果有能处理该Intent的Activity
        if (mContext.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
            // 启动安装
            mContext.startActivity(intent);
        }
        // 延时退出应用
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 500 ms later whether or not an installer was found, ending the current
                // process.
                System.exit(0);
            }
        },500);
    }

    /**
     * 校验安装包与当前应用包名及签名一致
     */
    private boolean isSignedAsInstalledApp(File apkfile) {
        try {
            PackageManager pm = mContext.getPackageManager();
            // Reads the package name and signing certificates straight from the downloaded
            // archive.
            PackageInfo archive = pm.getPackageArchiveInfo(apkfile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            // An unparsable archive, one without signatures, or one for another package name is
            // rejected.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !mContext.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Compares as sets, so order and duplicates do not matter, but every certificate must
            // match: archive {A} against installed {A, B} returns false.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取当前版本号
     */
    public String getVersion() {
        // Returns versionName; on failure the fallback is a single space, which then goes into
        // VersionCompare as the installed version.
        try {
            PackageInfo packageinfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            return packageinfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return " ";
    }

    /**
     * Callbacks here never touch views directly; they go through mHandler so UI work runs on its
     * Looper thread.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            HashMap<String, String> params = new HashMap<>();
            HttpUtils.getInstance().requestForFile(apkUrl,params,mContext,
                    new FileCallBack(ConstansUrl.DOWNLOADPATH, saveFileName) {
                @Override
                public void inProgress(float progress) {
                    Logger.e("文件下载"+progress);
                    // The library reports a fraction, so 0.427 becomes 42 after the cast
                    // truncates.
                    UpdateAppUtil.this.progress = (int) (progress * 100);
                    mHandler.sendEmptyMessage(DOWN_UPDATE);
                }

                @Override
                public void onError(Request request, Exception e) {
                    Logger.e("文件下载"+request+"--"+e.toString());
                    // Posted to the handler so the dialog and toast run on its thread; a mandatory
                    // update cannot be skipped after a failed download.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mDownloadDialog != null) {
                                mDownloadDialog.dismiss();
                            }
                            ToastUtils.showLong(mContext, "下载失败,请稍后重试");
                            if ("1".equalsIgnoreCase(forceUpgrade)) {
                                ((Activity) mContext).finish();
                            }
                        }
                    });
                }

                @Override
                public void onResponse(File response) {
                    Logger.e("文件下载"+response);
                    // Installation starts only after the whole file is written.
                    mHandler.sendEmptyMessage(DOWN_OVER);
                }
            });
        }
    };

    /**
     * 版本对比
     * @param oldV    
     * @param v
     * @return 若oldV > v，返回正值
     */
    public int VersionCompare(String oldV, String v) {
        // A null version ranks below any non-null one; two nulls are equal.
        if ((oldV == null) && (v == null)) {
            return 0;
        }
        if (oldV == null)
            return -1;
        if (v == null)
            return 1;

        // Splits on runs of anything but letters and digits, e.g. "1.10-beta" gives ["1", "10",
        // "beta"]; signs are removed this way.
        String[] v1 = oldV.split("[^a-zA-Z0-9]+");
        String[] v2 = v.split("[^a-zA-Z0-9]+");
        System.out.println(v1.toString());

        int c1 = v1.length;
        int c2 = v2.length;
        // Goes one step past the shorter length so that running out of parts decides the result:
        // "1.2" against "1.2.1" reaches i == 2 == c1 and returns -1.
        for (int i = 0; i <= Math.min(c1, c2); i++) {
            if (i == c1) {
                if (i == c2)
                    return 0;
                else
                    return -1;
            } else if (i == c2)
            {
                return 1;
            }

            // A part that is not a number stays at MAX_VALUE, so "2" ranks below "beta"; since
            // parts carry no sign, both values are non-negative and n1 - n2 cannot overflow.
            int n1 = Integer.MAX_VALUE, n2 = Integer.MAX_VALUE;
            try {
                n1 = Integer.parseInt(v1[i]);
            } catch (Exception e) {

            }

            try {
                n2 = Integer.parseInt(v2[i]);
            } catch (Exception e) {

            }

            if (n1 != n2) {
            return n1-n2;
            }
            // Reached when both numbers match or both parts are text: "01" against "1" gives a
            // negative result, "alpha" against "beta" is ordered as strings.
            int t = v1[i].compareTo(v2[i]);
            if (t != 0) {
                return t;
            }
        }
        return 0;
    }

}
