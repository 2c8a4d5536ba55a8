package com.almevel.klt.account;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.almevel.klt.R;
import com.almevel.klt.TestServer;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.dao.MessageDao;
import com.almevel.klt.feature.account.activity.FeedBackActivity;
import com.almevel.klt.feature.alarmseting.activity.AlarmSetListActivity;
import com.almevel.klt.feature.main.activity.MainActivity;
import com.almevel.klt.feature.mine.activity.MyInfoActivity;
import com.almevel.klt.feature.mine.activity.NewAboutActivity;
import com.almevel.klt.feature.mine.activity.NewSettingActivity;
import com.almevel.klt.feature.phonelogin.activity.PhoneLoginActivity;
import com.almevel.klt.server.Push;
import com.almevel.klt.server.StandInServer;
import com.almevel.klt.util.sputils.AuthPreferences;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.javabean.AppBean;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log out, settings, avatar, about/update, feedback. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @After
    public void noBuildNoGallery() {
        PgyUpdateManager.publish(null);
        ImagePicker.setGalleryFolder(null);
    }

    @Test
    public void logoutFromSettingsClearsTheSessionAndOpensPhoneLogin() {
        StandInServer server = TestServer.start();
        Accounts.login(server, "1");
        NewSettingActivity settings = Accounts.open(NewSettingActivity.class, new Intent());
        settings.findViewById(R.id.btn_exit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.easy_dialog_positive_btn).performClick();
        assertTrue(settings.isFinishing());
        Accounts.started(settings, PhoneLoginActivity.class);
        assertNull(UserInfoCache.getMyUserInfo());
        assertEquals("", AuthPreferences.getUserinfo());

        // a screen that finds no user logs out the same way
        AlarmSetListActivity expired = Accounts.open(AlarmSetListActivity.class, new Intent());
        assertEquals(expired.getString(R.string.show_login_expire), ShadowToast.getTextOfLatestToast());
        assertTrue(expired.isFinishing());
        Accounts.started(expired, PhoneLoginActivity.class);
    }

    @Test
    public void settingsKeepVoiceOffWhileDoNotDisturbAndCleanTheCache() throws Exception {
        StandInServer server = TestServer.start();
        Accounts.login(server, "1");
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        NewSettingActivity settings = Accounts.open(NewSettingActivity.class, new Intent());
        assertEquals("2.00KB", Accounts.text(settings, R.id.tv_cache_size));
        CheckBox voice = settings.findViewById(R.id.checkbox);
        CheckBox quiet = settings.findViewById(R.id.cb_messagefree);
        voice.performClick();
        assertTrue(AuthPreferences.getvoiceSpeech("speech"));
        // the main screen reads a pushed message out
        Accounts.open(MainActivity.class, new Intent());
        Push.send(server.store(), Arrays.asList("1"), new JSONObject().put("type", "2").put("messageContent", "明早八点安全例会"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("明早八点安全例会", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        quiet.performClick();
        assertFalse(voice.isChecked());
        assertFalse(AuthPreferences.getvoiceSpeech("speech"));
        assertTrue(AuthPreferences.getMessageFree());
        // do not disturb: an alarm is kept but pops nothing up
        Push.send(server.store(), Arrays.asList("1"), new JSONObject().put("type", "5").put("messageContent", "2号主变油温过高"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, MessageDao.getInstance().queryAllMessage("1").size());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        voice.performClick();
        assertEquals("请先关闭消息免打扰", ShadowToast.getTextOfLatestToast());
        assertFalse(voice.isChecked());

        settings.findViewById(R.id.layout_clean_cache).performClick();
        assertFalse(cached.exists());
        assertEquals("0K", Accounts.text(settings, R.id.tv_cache_size));
    }

    @Test
    public void pickedAvatarIsUploadedStoredAndShownAgain() throws Exception {
        StandInServer server = TestServer.start();
        Accounts.login(server, "1");
        File gallery = new File(RuntimeEnvironment.getApplication().getFilesDir(), "gallery");
        gallery.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(gallery, "me.jpg"))) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImagePicker.setGalleryFolder(gallery);

        MyInfoActivity info = Accounts.open(MyInfoActivity.class, new Intent());
        assertEquals("张伟", Accounts.text(info, R.id.tv_userName));
        assertEquals("管理员", Accounts.text(info, R.id.tv_gangwei));
        info.findViewById(R.id.layout_load_image).performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, pick).setup().get();
        shadowOf(info).receiveResult(pick, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        TestServer.waitFor(() -> UserInfoCache.getMyUserInfo().getUserIcon().startsWith("http"));

        String icon = server.store().get("users", "1").getString("userIcon");
        assertEquals(icon, UserInfoCache.getMyUserInfo().getUserIcon());
        assertTrue(AuthPreferences.getUserinfo().contains(icon));
        MyInfoActivity again = Accounts.open(MyInfoActivity.class, new Intent());
        KSimpleDraweeView head = again.findViewById(R.id.my_head_portrait);
        // the head's image request asks for the stored icon
        assertTrue(String.valueOf(head.getController()).contains("uri=" + icon + ","));
    }

    @Test
    public void aboutComparesWithTheStoredVersionAndOffersTheUpdate() throws Exception {
        StandInServer server = TestServer.start();
        Accounts.login(server, "1");
        NewAboutActivity about = Accounts.open(NewAboutActivity.class, new Intent());
        TestServer.waitFor(() -> "v1.0.0".equals(Accounts.text(about, R.id.tv_lasted_version)));
        assertEquals("v1.0.0", Accounts.text(about, R.id.version_code));
        assertEquals(View.GONE, about.findViewById(R.id.iv_show_dot).getVisibility());
        about.findViewById(R.id.layout_latest_version).performClick();
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        server.store().save("appVersions", new JSONObject().put("version", "1.1.0").put("forceUpgrade", "0")
                .put("upgradeLog", "考勤优化"));
        PgyUpdateManager.publish(new AppBean("2", "http://203.0.113.10:50059/cloud_server/static/klt.apk", "考勤优化\\n修复闪退"));
        NewAboutActivity newer = Accounts.open(NewAboutActivity.class, new Intent());
        TestServer.waitFor(() -> "v1.1.0".equals(Accounts.text(newer, R.id.tv_lasted_version)));
        assertEquals(View.VISIBLE, newer.findViewById(R.id.iv_show_dot).getVisibility());
        newer.findViewById(R.id.layout_latest_version).performClick();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("V 1.1.0", ((TextView) offer.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("考勤优化\n修复闪退", ((TextView) offer.findViewById(R.id.tv_msg)).getText().toString());

        // the build cannot be had: the download fails and its dialog closes
        offer.findViewById(R.id.tv_update_download).performClick();
        Dialog download = ShadowDialog.getLatestDialog();
        TestServer.waitFor(() -> !download.isShowing());
        assertEquals("下载失败,请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackIsSentAndStored() {
        StandInServer server = TestServer.start();
        Accounts.login(server, "2");
        FeedBackActivity feedback = Accounts.open(FeedBackActivity.class, new Intent());
        Accounts.type(feedback, R.id.etContent, "希望增加夜间模式");
        feedback.getTitleBar().getRightView().performClick();
        TestServer.waitFor(feedback::isFinishing);
        assertEquals("反馈意见上传成功", ShadowToast.getTextOfLatestToast());
        List<JSONObject> stored = server.store().all("feedbacks");
        assertEquals(1, stored.size());
        assertEquals("2", stored.get(0).optString("userId"));
        assertEquals("希望增加夜间模式", stored.get(0).optString("content"));
    }
}
