package com.almevel.klt.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.almevel.klt.R;
import com.almevel.klt.TestServer;
import com.almevel.klt.data.bean.MessageBean;
import com.almevel.klt.data.bean.dao.MessageDao;
import com.almevel.klt.feature.main.activity.MessageListActivity;
import com.almevel.klt.feature.main.fragment.NewMessageFragment;
import com.almevel.klt.feature.message.activity.MessageDetailActivity;
import com.almevel.klt.feature.message.activity.SendMessageActivity;
import com.almevel.klt.server.Push;
import com.almevel.klt.server.StandInServer;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Publish a notice, its push to the colleagues, their inbox by category. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private static int inbox(String userId) {
        return MessageDao.getInstance().getRealm().where(MessageBean.class).equalTo("userId", userId).findAll().size();
    }

    @Test
    public void aNoticeReachesTheColleaguesInboxes() throws Exception {
        StandInServer server = TestServer.start();
        Home.login(server, "1");
        NewMessageFragment mine = Home.tab(NewMessageFragment.class, R.id.tv_tab_message);
        mine.getView().findViewById(R.id.tv_bianji).performClick();
        SendMessageActivity send = Home.next(SendMessageActivity.class);
        send.findViewById(R.id.my_rightview).performClick();
        assertEquals("请输入发送消息", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.etContent)).setText("明天上午九点安全例会");
        send.findViewById(R.id.my_rightview).performClick();

        TestServer.waitFor(send::isFinishing);
        JSONObject notice = server.store().all("messages").get(0);
        assertEquals("明天上午九点安全例会", notice.getString("messageContent"));
        assertEquals("张伟", notice.getString("createBy"));
        // pushed to 李娜 and 王强, not to the sender nor to the other company
        TestServer.waitFor(() -> inbox("2") == 1 && inbox("3") == 1);
        assertEquals(0, inbox("1"));
        assertEquals(0, inbox("4"));

        Home.login(server, "2");
        NewMessageFragment theirs = Home.tab(NewMessageFragment.class, R.id.tv_tab_message);
        RecyclerView kinds = theirs.getView().findViewById(R.id.recycler);
        TestServer.waitFor(() -> Home.rows(kinds) == 1);
        View reminders = Home.row(kinds, 0);
        assertEquals("提醒通知", Home.text(reminders, R.id.tv_type));
        assertEquals("1", Home.text(reminders, R.id.tv_count));
        reminders.performClick();

        MessageListActivity list = Home.next(MessageListActivity.class);
        RecyclerView messages = list.findViewById(R.id.recycler);
        TestServer.waitFor(() -> Home.rows(messages) == 1);
        Home.row(messages, 0).performClick();
        MessageDetailActivity detail = Home.next(MessageDetailActivity.class);
        assertEquals("明天上午九点安全例会", Home.text(detail.getWindow().getDecorView(), R.id.tv_detail));
        assertEquals("张伟", Home.text(detail.getWindow().getDecorView(), R.id.tv_name));
        // read now: the category has no unread message left
        TestServer.waitFor(() -> Home.row(kinds, 0).findViewById(R.id.tv_count).getVisibility() == View.GONE);
    }

    @Test
    public void editingMarksMessagesReadAndDeletesThem() throws Exception {
        StandInServer server = TestServer.start();
        Home.login(server, "2");
        for (String text : new String[]{"周五停电检修", "安全帽佩戴检查"}) {
            Push.send(server.store(), Arrays.asList("2"), new JSONObject().put("type", "2").put("messageContent", text));
        }
        MessageListActivity list = Home.open(MessageListActivity.class, new Intent().putExtra("type", "提醒通知"));
        RecyclerView messages = list.findViewById(R.id.recycler);
        TestServer.waitFor(() -> Home.rows(messages) == 2);
        assertEquals(View.VISIBLE, Home.row(messages, 0).findViewById(R.id.rl_status).getVisibility());

        list.findViewById(R.id.tv_bianji).performClick();
        list.findViewById(R.id.tv_all).performClick();
        assertEquals("删除(2)", Home.text(list.getWindow().getDecorView(), R.id.tv_delete));
        list.findViewById(R.id.tv_sign).performClick();
        TestServer.waitFor(() -> Home.row(messages, 1).findViewById(R.id.rl_status).getVisibility() == View.GONE);
        assertEquals(0, MessageDao.getInstance().getUnReadMessageCount("2"));

        Thread.sleep(1100);   // the edit button takes one tap a second
        list.findViewById(R.id.tv_bianji).performClick();
        Home.row(messages, 0).performClick();
        list.findViewById(R.id.tv_delete).performClick();
        Home.dialog().findViewById(R.id.easy_dialog_positive_btn).performClick();
        TestServer.waitFor(() -> Home.rows(messages) == 1);
        assertEquals(1, inbox("2"));
    }

    /** The notice form with its text typed and the gallery's photo picked. */
    private static SendMessageActivity noticeWithAPickedPhoto() {
        SendMessageActivity send = Home.open(SendMessageActivity.class, new Intent());
        ((EditText) send.findViewById(R.id.etContent)).setText("明天上午九点安全例会");
        Home.row(send.<RecyclerView>findViewById(R.id.image_recyclerview), 0).performClick();
        Home.popup().getContentView().findViewById(R.id.photo).performClick();
        TestServer.pick(send, ImageGridActivity.class, null);
        return send;
    }

    /** Leaving the gallery without picking keeps the photo already chosen: it is sent with the notice. */
    @Test
    public void photoStaysChosenWhenTheGalleryIsLeft() throws Exception {
        StandInServer server = TestServer.start();
        Home.login(server, "1");
        galleryPicture();
        SendMessageActivity send = noticeWithAPickedPhoto();
        RecyclerView grid = send.findViewById(R.id.image_recyclerview);
        TestServer.waitFor(() -> Home.rows(grid) == 3);   // photo, add tile, files footer
        // the gallery again, left without picking
        Home.row(grid, 1).performClick();
        Home.popup().getContentView().findViewById(R.id.photo).performClick();
        shadowOf(send).receiveResult(TestServer.next(send, ImageGridActivity.class), Activity.RESULT_CANCELED, null);
        send.findViewById(R.id.my_rightview).performClick();
        TestServer.waitFor(send::isFinishing);
        assertEquals(1, server.store().all("messageFiles").size());
    }

    /** A file added while the photo is still being compressed: the notice is sent with both. */
    @Test
    public void photoAndFileBothSentWhenTheFileIsAddedWhileCompressing() throws Exception {
        StandInServer server = TestServer.start();
        Home.login(server, "1");
        File dcim = galleryPicture();
        File agenda = new File(dcim.getParentFile(), "议程.txt");
        try (FileWriter out = new FileWriter(agenda)) {
            out.write("一、安全交底");
        }
        // a slow phone: the compression waits on its io thread until the test lets it run
        List<Runnable> io = new ArrayList<>();
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.from(io::add));
        try {
            SendMessageActivity send = noticeWithAPickedPhoto();
            RecyclerView grid = send.findViewById(R.id.image_recyclerview);
            TestServer.waitFor(() -> io.size() == 1);
            // the photo is not shown yet: a moment later the user adds a file
            Thread.sleep(1100);
            Home.row(grid, 0).performClick();
            Home.popup().getContentView().findViewById(R.id.file).performClick();
            Intent chooser = shadowOf(send).getNextStartedActivity();
            assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
            shadowOf(send).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(agenda)));
            TestServer.waitFor(() -> io.size() == 2);
            io.forEach(Runnable::run);
            shadowOf(Looper.getMainLooper()).idle();
            send.findViewById(R.id.my_rightview).performClick();
            TestServer.waitFor(send::isFinishing);
            List<JSONObject> files = server.store().all("messageFiles");
            assertEquals(2, files.size());
            assertEquals("1", files.get(0).getString("fileType"));   // the photo
            assertEquals("议程.txt", files.get(1).getString("fileOriginalName"));
        } finally {
            RxJavaHooks.setOnIOScheduler(null);
        }
    }

    /** A photo in the gallery's folder, which the picker stand-in offers; returns that folder. */
    private static File galleryPicture() throws Exception {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dcim, "meeting.jpg"))) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return dcim;
    }
}
