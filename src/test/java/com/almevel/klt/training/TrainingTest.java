package com.almevel.klt.training;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.VideoView;

import com.almevel.klt.R;
import com.almevel.klt.TestServer;
import com.almevel.klt.feature.browser.BrowserActivity;
import com.almevel.klt.feature.educationtrain.activity.EducationTrainListActivity;
import com.almevel.klt.feature.edutraining.activity.EdutrainLivingActivity;
import com.almevel.klt.feature.edutraining.activity.VideoPlayerActivity;
import com.almevel.klt.feature.edutraining.bean.TrainDemandBean;
import com.almevel.klt.server.StandInServer;
import com.almevel.klt.widget.talkEdittext.EditTextHasSpeech;
import com.iflytek.cloud.SpeechRecognizer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.almevel.klt.TestServer.signIn;
import static com.almevel.klt.training.Training.next;
import static com.almevel.klt.training.Training.open;
import static com.almevel.klt.training.Training.row;
import static com.almevel.klt.training.Training.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A live class started and watched by a colleague; on-demand videos found by voice; a course in the browser. */
@RunWith(RobolectricTestRunner.class)
public class TrainingTest {

    @Test
    public void liveClassIsStartedAndWatchedByAColleague() throws Exception {
        StandInServer server = Training.start();
        signIn(server, "1");
        EducationTrainListActivity mine = open(EducationTrainListActivity.class, menu());
        ((EditTextHasSpeech) mine.findViewById(R.id.et_describe)).setEdittext("安全技术交底");
        mine.findViewById(R.id.button).performClick();
        TestServer.waitFor(() -> shadowOf(mine).peekNextStartedActivity() != null);
        ActivityController<EdutrainLivingActivity> host = Robolectric.buildActivity(EdutrainLivingActivity.class,
                TestServer.next(mine, EdutrainLivingActivity.class)).setup();
        JSONObject train = server.store().where("trainings", "trainTitle", "安全技术交底").get(0);
        assertEquals("1", train.getString("trainStatus"));

        // 李娜, same company, sees the class live and watches its stream
        signIn(server, "2");
        EducationTrainListActivity hers = open(EducationTrainListActivity.class, menu());
        row(text(hers.findViewById(android.R.id.content), "安全技术交底")).performClick();
        VideoPlayerActivity player = next(hers, VideoPlayerActivity.class);
        VideoView video = (VideoView) Training.first(player.findViewById(android.R.id.content), VideoView.class);
        TestServer.waitFor(() -> shadowOf(video).getVideoURIString() != null);
        assertEquals(train.getString("trainPullUrl"), shadowOf(video).getVideoURIString());

        // the host ends the class: it is no longer live
        host.get().findViewById(R.id.iv_close).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.easy_dialog_positive_btn).performClick();
        TestServer.waitFor(host.get()::isFinishing);
        host.pause().stop().destroy();
        String id = train.getString("id");
        TestServer.waitFor(() -> "0".equals(server.store().get("trainings", id).optString("trainStatus")));
    }

    @Test
    public void onDemandVideoIsFoundByVoiceAndCourseOpensInTheBrowser() throws Exception {
        StandInServer server = Training.start();
        signIn(server, "2");
        EducationTrainListActivity screen = open(EducationTrainListActivity.class, menu());
        View root = screen.findViewById(android.R.id.content);
        screen.findViewById(R.id.layout_train_demand).performClick();
        ExpandableListView videos = (ExpandableListView) screen.findViewById(R.id.explistview);
        TestServer.waitFor(() -> videos.getExpandableListAdapter().getChildrenCount(0) == 2);
        videos.expandGroup(0);
        text(root, "高处作业安全带使用");
        assertEquals("触电急救与心肺复苏", ((TrainDemandBean) videos.getExpandableListAdapter().getChild(1, 0)).getFileTitle());
        assertEquals(1, videos.getExpandableListAdapter().getChildrenCount(1));

        // voice search: the mic pop-up hears "配电柜"
        SpeechRecognizer.feed("配电", "柜");
        screen.findViewById(R.id.iv_cancle_search).performClick();
        PopupWindow mic = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        mic.getContentView().findViewById(R.id.iv_loading).performClick();
        TestServer.waitFor(() -> videos.getExpandableListAdapter().getChildrenCount(0) == 1
                && videos.getExpandableListAdapter().getChildrenCount(1) == 0);
        View item = row(text(root, "配电柜停送电操作"), videos);
        videos.performItemClick(item, videos.getPositionForView(item), 0);
        VideoPlayerActivity player = next(screen, VideoPlayerActivity.class);
        VideoView video = (VideoView) Training.first(player.findViewById(android.R.id.content), VideoView.class);
        assertEquals("http://203.0.113.10:50059/cloud_server/static/video/tv2.mp4", shadowOf(video).getVideoURIString());

        // online courses
        screen.findViewById(R.id.layout_train_online_edu).performClick();
        row(text(root, "建筑施工安全生产标准化")).performClick();
        Intent browser = TestServer.next(screen, BrowserActivity.class);
        assertEquals("http://203.0.113.10:50059/cloud_server/static/course/c1.html", browser.getStringExtra(BrowserActivity.PARAM_URL));
    }

    /** What the home menu jypx (教育培训) starts. */
    private static Intent menu() {
        return new Intent().putExtra("localename", "教育培训");
    }
}
