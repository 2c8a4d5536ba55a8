/*
 * Controls joining and leaving the video room of a live training. The presenter keeps the hosting
 * EdutrainLivingActivity as mContext and uses it for dialog text, toasts and closing the screen.
 * leaveChannel either asks for confirmation first, when the back key was pressed, or leaves at
 * once. Both paths call the view's success() and then doCompletelyFinish, which broadcasts
 * ClearEvent and finishes the activity. joinChannelRequest joins the channel through AVChatManager
 * as a video call and reports the outcome to the view.
 */
package com.almevel.klt.feature.edutraining.presenter;

import android.content.Context;

import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.data.bean.event.ClearEvent;
import com.almevel.klt.feature.edutraining.EdutrainLiveContract;
import com.almevel.klt.feature.edutraining.activity.EdutrainLivingActivity;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.customdialog.EasyAlertDialogHelper;

public class EdutrainLivePresenter extends EdutrainLiveContract.APresenter {

    /**
     * Set by casting the constructor's Context. The presenter must therefore be created with an
     * EdutrainLivingActivity; any other Context throws ClassCastException.
     */
    private EdutrainLivingActivity mContext;

    public EdutrainLivePresenter(Context context) {
        super(context);
        mContext = (EdutrainLivingActivity) context;
    }

    @Override
    public void leaveChannel(String trainId, boolean isbackPressed, String channelId, String isonly) {
        // On a back press the exit waits for the OK button of a cancelable dialog. Cancel does
        // nothing, so the session and the screen stay as they were.
        if (isbackPressed){

            EasyAlertDialogHelper.createOkCancelDiolag(mContext, null, mContext.getString(R.string.trainliveover),
                    mContext.getString(R.string.confirm),
                    mContext.getString(R.string.cancel), true,
                    new EasyAlertDialogHelper.OnDialogActionListener() {
                        @Override
                        public void doOkAction() {
                            if (ObjUtil.isNotEmpty(getHView())){
                                getHView().success();
                            }
                            // success() has already run before the trainId check, so the view is
                            // notified even when an empty trainId keeps the activity open.
                            doCompletelyFinish(trainId);
                        }

                        @Override
                        public void doCancelAction() {

                        }
                    }).show();
        }else {
            if (ObjUtil.isNotEmpty(getHView())){
                getHView().success();
            }
            doCompletelyFinish(trainId);
        }
    }

    /** 完全结束会话*/
    private void doCompletelyFinish(String trainId) {
        // An empty trainId stops here. No ClearEvent is sent and the activity is not finished.
        if (StringUtil.isEmpty(trainId)){
            return;
        }

        // ClearEvent is broadcast on the RxBus for other subscribers, then the hosting activity is
        // closed.
        RxBusUtil.getInstance().send(new ClearEvent());

        mContext.finish();

    }

    @Override
    public void joinChannelRequest(final String channelId){

            // Joins as an AVChatType.VIDEO session. The result arrives on exactly one of the three
            // callbacks below.
            AVChatManager.getInstance().joinRoom2(channelId, AVChatType.VIDEO, new AVChatCallback<AVChatData>() {
                @Override
                public void onSuccess(AVChatData avChatData) {
                    Logger.e("开启视频成功");
                    if (ObjUtil.isNotEmpty(getHView())){
                        getHView().joinChannelSuccessful();
                    }
                }

                @Override
                public void onFailed(int i) {
                    Logger.e("开启视频失败"+i);
                    if (ObjUtil.isNotEmpty(getHView())){
                        // The SDK's failure code is passed to the view unchanged.
                        getHView().joinChannelFailed(i);
                    }
                }

                @Override
                public void onException(Throwable throwable) {
                    // An exception only shows a toast. The view receives neither
                    // joinChannelSuccessful nor joinChannelFailed, so any state it holds while
                    // waiting for the join is left unchanged.
                    ToastUtils.showShort(mContext,"视频开启失败，请您重新开启");
                }
            });

    }
}
