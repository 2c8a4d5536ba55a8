package com.almevel.klt.commen;

import android.app.Application;

import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.data.bean.dao.MessageDao;
import com.almevel.klt.feature.baidumap.MyLocationService;
import com.almevel.klt.feature.main.inject.FlavorDependent;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.imageloader.FrescoImageLoader;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.lzy.imagepicker.ImagePicker;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * 真正的 Application：由 SophixStubApplication 通过 @SophixEntry 加载
 */
public class KltApplication extends Application {

    /**
     * 后台定位服务，创建时登记在这里，退出登录时停止
     */
    public MyLocationService locationService;

    @Override
    public void onCreate() {
        super.onCreate();
        // 用户信息缓存和本地偏好都用这个 context
        UserInfoCache.setContext(this);
        // 数据库
        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name(MessageDao.DB_NAME).build());
        // 图片加载：Java 内存块和 Java 转码，不用原生库
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .build());
        ImagePicker.getInstance().setImageLoader(new FrescoImageLoader());
        // 云信：已登录的用户自动登录
        NIMClient.init(this, loginInfo(), null);
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(FlavorDependent.getInstance().getMsgAttachmentParser());
        FlavorDependent.getInstance().onApplicationCreate();
    }

    /**
     * 本地保存的用户的云信账号，没有时返回 null
     */
    private LoginInfo loginInfo() {
        UserInfo user = UserInfoCache.getMyUserInfo();
        if (ObjUtil.isNotEmpty(user) && StringUtil.isNotEmpty(user.getAccid()) && StringUtil.isNotEmpty(user.getToken())) {
            UserInfoCache.setAccount(user.getAccid());
            return new LoginInfo(user.getAccid(), user.getToken());
        }
        return null;
    }
}
