package com.almevel.klt.training;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.VideoView;

import com.almevel.klt.R;
import com.almevel.klt.TestServer;
import com.almevel.klt.feature.edutraining.activity.VideoPlayerActivity;
import com.almevel.klt.feature.recorded.activity.CommunicationActivity;
import com.almevel.klt.feature.videoback.activity.RecordListActivity;
import com.almevel.klt.server.StandInServer;
import com.almevel.klt.widget.talkEdittext.EditTextHasSpeech;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.almevel.klt.TestServer.signIn;
import static com.almevel.klt.training.Training.find;
import static com.almevel.klt.training.Training.next;
import static com.almevel.klt.training.Training.open;
import static com.almevel.klt.training.Training.row;
import static com.almevel.klt.training.Training.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The company's video records: play, rename, delete, share out (Umeng) and to a colleague (NIM). */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    @Test
    public void recordsArePlayedRenamedDeletedAndShared() throws Exception {
        StandInServer server = Training.start();
        signIn(server, "1");
        JSONObject me = server.store().get("users", "1");
        NimServer.login(new LoginInfo(me.getString("accid"), me.getString("token")));
        // the home menu sphk (视频回看): the company's records, newest first, another company's not
        RecordListActivity list = open(RecordListActivity.class, new Intent().putExtra("localename", "视频回看"));
        View root = list.findViewById(android.R.id.content);
        View newest = row(text(root, "河西变电站巡查"));
        assertEquals(0, ((android.view.ViewGroup) newest.getParent()).indexOfChild(newest));
        assertNull(find(root, "恒信机房布线"));

        // play
        row(text(root, "江宁变电站基础浇筑")).performClick();
        VideoPlayerActivity player = next(list, VideoPlayerActivity.class);
        VideoView video = (VideoView) Training.first(player.findViewById(android.R.id.content), VideoView.class);
        assertEquals("http://203.0.113.10:50059/cloud_server/static/video/r1.mp4", shadowOf(video).getVideoURIString());

        // rename (first item of the swipe menu)
        Training.swipeMenu(row(text(root, "江宁变电站基础浇筑")), 0);
        PopupWindow popup = latestPopup();
        ((EditTextHasSpeech) popup.getContentView().findViewById(R.id.et_videoname)).setEdittext("江宁变电站基础浇筑一期");
        ((Button) popup.getContentView().findViewById(R.id.easy_dialog_positive_btn)).performClick();
        View renamed = row(text(root, "江宁变电站基础浇筑一期"));
        TestServer.waitFor(() -> "江宁变电站基础浇筑一期".equals(server.store().get("records", "r1").optString("videoName")));

        // delete (second item)
        Training.swipeMenu(newest, 1);
        ((Button) popup.getContentView().findViewById(R.id.easy_dialog_positive_btn)).performClick();
        TestServer.waitFor(() -> server.store().get("records", "r2") == null);
        TestServer.waitFor(() -> find(root, "河西变电站巡查") == null);

        // share to WeChat: the stand-in records the page of the record's mp4
        renamed = row(text(root, "江宁变电站基础浇筑一期"));
        renamed.findViewById(R.id.video_share).performClick();
        TestServer.waitFor(() -> latestPopup().getContentView().findViewById(R.id.layout_wx) != null);
        PopupWindow share = latestPopup();
        share.getContentView().findViewById(R.id.layout_wx).performClick();
        ShareAction shared = ShareAction.getShared().get(ShareAction.getShared().size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN, shared.getPlatform());
        assertTrue(shared.getMedia().toUrl(), shared.getMedia().toUrl().contains("video_url=http://203.0.113.10:50059/cloud_server/static/video/r1.mp4"));

        // share to 王强, who gets the notice (type 10) with the record
        renamed.findViewById(R.id.video_share).performClick();
        TestServer.waitFor(share::isShowing);
        share.getContentView().findViewById(R.id.layout_communication).performClick();
        CommunicationActivity colleagues = next(list, CommunicationActivity.class);
        row(text(colleagues.findViewById(android.R.id.content), "王强")).findViewById(R.id.rl_item_root).performClick();
        colleagues.findViewById(R.id.btn_confirm).performClick();
        TestServer.waitFor(colleagues::isFinishing);
        List<CustomNotification> received = new ArrayList<>();
        NimServer.login(new LoginInfo("user_wangqiang", "t00030003"));
        NimServer.observeNotifications(received::add, true);
        TestServer.waitFor(() -> !received.isEmpty());
        JSONObject notice = new JSONObject(received.get(0).getContent());
        assertEquals("10", notice.getString("type"));
        assertEquals("江宁变电站基础浇筑一期", new JSONObject(notice.getString("detail")).getString("videoName"));
    }

    /** Only a record's author or an admin role deletes it: 王强 (安全员) can't delete 张伟's, deletes his own. */
    @Test
    public void onlyTheAuthorOrAnAdminDeletesARecord() throws Exception {
        StandInServer server = Training.start();
        signIn(server, "3");
        RecordListActivity list = open(RecordListActivity.class, new Intent().putExtra("localename", "视频回看"));
        View root = list.findViewById(android.R.id.content);
        Training.swipeMenu(row(text(root, "江宁变电站基础浇筑")), 1);
        ((Button) latestPopup().getContentView().findViewById(R.id.easy_dialog_positive_btn)).performClick();
        assertEquals("亲，只有该视频主人或管理员才能删除哦", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().get("records", "r1") != null);

        Training.swipeMenu(row(text(root, "河西变电站巡查")), 1);
        Training.clickAgain(latestPopup().getContentView().findViewById(R.id.easy_dialog_positive_btn));
        TestServer.waitFor(() -> server.store().get("records", "r2") == null);
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
