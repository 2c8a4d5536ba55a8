package com.almevel.klt.training;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.almevel.klt.R;
import com.almevel.klt.TestServer;
import com.almevel.klt.commen.constans.ConstansUrl;
import com.almevel.klt.feature.document.activity.BatchdocumentActivity;
import com.almevel.klt.feature.document.activity.DocumentmanagementActivity;
import com.almevel.klt.feature.document.activity.FileUploadActivity;
import com.almevel.klt.feature.document.activity.ShareDetailActivity;
import com.almevel.klt.feature.document.activity.SharepersonlistActivity;
import com.almevel.klt.server.StandInServer;
import com.almevel.klt.widget.talkEdittext.EditTextHasSpeech;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.almevel.klt.TestServer.signIn;
import static com.almevel.klt.training.Training.next;
import static com.almevel.klt.training.Training.open;
import static com.almevel.klt.training.Training.row;
import static com.almevel.klt.training.Training.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A file from the phone is uploaded, renamed and shared; the colleague opens it (read, downloaded). */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {

    @Test
    public void uploadedFileIsRenamedSharedAndReadByTheColleague() throws Exception {
        StandInServer server = Training.start();
        signIn(server, "1");
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "施工方案.docx"))) {
            out.write("主变基础施工方案".getBytes("UTF-8"));
        }
        // the home menu wdgl (文档管理): my files → upload a WORD file
        DocumentmanagementActivity docs = open(DocumentmanagementActivity.class, menu());
        View root = docs.findViewById(android.R.id.content);
        docs.findViewById(R.id.layout_upload).performClick();
        docs.findViewById(R.id.layout_word).performClick();
        FileUploadActivity upload = next(docs, FileUploadActivity.class);
        row(text(upload.findViewById(android.R.id.content), "施工方案.docx")).performClick();
        upload.findViewById(R.id.layout_upload).performClick();
        TestServer.waitFor(upload::isFinishing);
        assertEquals("文档上传成功", ShadowToast.getTextOfLatestToast());
        JSONObject stored = server.store().where("documents", "userId", "1").get(0);
        assertEquals("施工方案.docx", stored.getString("fileOriginalName"));

        // the list reloads with it; rename through the row's swipe menu (the extension stays)
        View item = row(text(root, "施工方案.docx"));
        Training.swipeMenu(item, 0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditTextHasSpeech) popup.getContentView().findViewById(R.id.et_videoname)).setEdittext("现场施工方案");
        ((Button) popup.getContentView().findViewById(R.id.easy_dialog_positive_btn)).performClick();
        text(root, "现场施工方案.docx");
        assertEquals("现场施工方案.docx", server.store().get("documents", stored.getString("id")).getString("fileOriginalName"));

        // share with 李娜
        item.findViewById(R.id.iv_share).performClick();
        SharepersonlistActivity persons = next(docs, SharepersonlistActivity.class);
        row(text(persons.findViewById(android.R.id.content), "李娜")).findViewById(R.id.rl_item_root).performClick();
        persons.findViewById(R.id.layout_share).performClick();
        TestServer.waitFor(persons::isFinishing);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // 李娜 sees it under shared-with-me, unread; opening it marks it read and downloads it
        signIn(server, "2");
        DocumentmanagementActivity hers = open(DocumentmanagementActivity.class, menu());
        hers.findViewById(R.id.rbtn_fx).performClick();
        hers.findViewById(R.id.othershare).performClick();
        View shared = row(text(hers.findViewById(android.R.id.content), "现场施工方案.docx"));
        assertEquals(View.VISIBLE, shared.findViewById(R.id.iv_read).getVisibility());
        shared.performClick();
        File downloaded = new File(ConstansUrl.DOWNLOADPATH, "现场施工方案.docx");
        TestServer.waitFor(() -> downloaded.length() > 0);
        assertEquals("1", server.store().where("documentShares", "toUserId", "2").get(0).getString("isRead"));
    }

    /** The part's harmless mistake: sharing with nobody chosen is not sent, the code says why. */
    @Test
    public void sharingWithNobodyChosenIsRefused() throws Exception {
        StandInServer server = Training.start();
        signIn(server, "1");
        JSONObject doc = server.store().save("documents", new JSONObject().put("userId", "1")
                .put("fileOriginalName", "周报.xlsx").put("fileSize", "12").put("fileUrl", "").put("createTime", "2026-12-14 09:00:00"));
        DocumentmanagementActivity docs = open(DocumentmanagementActivity.class, menu());
        row(text(docs.findViewById(android.R.id.content), "周报.xlsx")).findViewById(R.id.iv_share).performClick();
        SharepersonlistActivity persons = next(docs, SharepersonlistActivity.class);
        text(persons.findViewById(android.R.id.content), "李娜");
        persons.findViewById(R.id.layout_share).performClick();
        assertEquals("请选择您要分享的同事", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().where("documentShares", "fileId", doc.getString("id")).isEmpty());
    }

    /** Batch: two files shared at once, the sharer's detail lists the colleague, a batch delete removes a file and its shares. */
    @Test
    public void batchShareDetailAndBatchDelete() throws Exception {
        StandInServer server = Training.start();
        signIn(server, "1");
        JSONObject week = server.store().save("documents", new JSONObject().put("userId", "1")
                .put("fileOriginalName", "周报.xlsx").put("fileSize", "12").put("fileUrl", "").put("createTime", "2026-12-14 09:00:00"));
        JSONObject month = server.store().save("documents", new JSONObject().put("userId", "1")
                .put("fileOriginalName", "月报.xlsx").put("fileSize", "30").put("fileUrl", "").put("createTime", "2026-12-14 10:00:00"));
        DocumentmanagementActivity docs = open(DocumentmanagementActivity.class, menu());
        View root = docs.findViewById(android.R.id.content);
        text(root, "周报.xlsx");
        docs.findViewById(R.id.layout_batch).performClick();
        BatchdocumentActivity batch = next(docs, BatchdocumentActivity.class);
        row(text(batch.findViewById(android.R.id.content), "周报.xlsx")).performClick();
        row(text(batch.findViewById(android.R.id.content), "月报.xlsx")).performClick();
        batch.findViewById(R.id.layout_share).performClick();
        SharepersonlistActivity persons = next(batch, SharepersonlistActivity.class);
        row(text(persons.findViewById(android.R.id.content), "李娜")).findViewById(R.id.rl_item_root).performClick();
        persons.findViewById(R.id.layout_share).performClick();
        TestServer.waitFor(persons::isFinishing);
        assertEquals(2, server.store().where("documentShares", "toUserId", "2").size());

        // my shares → the file's detail (first swipe item) lists 李娜
        docs.findViewById(R.id.rbtn_fx).performClick();
        View myShares = ((android.view.ViewGroup) docs.findViewById(R.id.viewpager)).getChildAt(0);
        Training.swipeMenu(row(text(myShares, "周报.xlsx")), 0);
        ShareDetailActivity detail = next(docs, ShareDetailActivity.class);
        text(detail.findViewById(android.R.id.content), "李娜");

        // batch delete of 月报.xlsx: the file and its share are gone
        Training.clickAgain(docs.findViewById(R.id.layout_batch));
        BatchdocumentActivity again = next(docs, BatchdocumentActivity.class);
        row(text(again.findViewById(android.R.id.content), "月报.xlsx")).performClick();
        again.findViewById(R.id.layout_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.easy_dialog_positive_btn).performClick();
        TestServer.waitFor(again::isFinishing);
        assertNull(server.store().get("documents", month.getString("id")));
        assertEquals(1, server.store().where("documentShares", "toUserId", "2").size());
        assertEquals(week.getString("id"), server.store().where("documentShares", "toUserId", "2").get(0).getString("fileId"));
    }

    /** Sorted by file name, the swiped row's delete removes that file, not the one loaded at its place. */
    @Test
    public void deleteInTheNameSortRemovesTheSwipedFile() throws Exception {
        StandInServer server = Training.start();
        signIn(server, "1");
        JSONObject plan = server.store().save("documents", new JSONObject().put("userId", "1")
                .put("fileOriginalName", "安全方案.docx").put("fileSize", "12").put("fileUrl", "").put("createTime", "2026-12-14 09:00:00"));
        JSONObject week = server.store().save("documents", new JSONObject().put("userId", "1")
                .put("fileOriginalName", "周报.xlsx").put("fileSize", "30").put("fileUrl", "").put("createTime", "2026-12-14 10:00:00"));
        DocumentmanagementActivity docs = open(DocumentmanagementActivity.class, menu());
        View root = docs.findViewById(android.R.id.content);
        text(root, "周报.xlsx");
        docs.findViewById(R.id.layout_sort).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.text_filename).performClick();
        TestServer.waitFor(() -> {
            View row = Training.find(root, "周报.xlsx");
            return row != null && ((android.view.ViewGroup) row(row).getParent()).indexOfChild(row(row)) == 1;
        });
        Training.swipeMenu(row(text(root, "周报.xlsx")), 1);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.easy_dialog_positive_btn).performClick();
        String weekId = week.getString("id");
        TestServer.waitFor(() -> server.store().get("documents", weekId) == null);
        assertTrue(server.store().get("documents", plan.getString("id")) != null);
    }

    /** A shared file already on the phone is tapped and the screen is left before the mark-read reply: no crash. */
    @Test
    public void leavingBeforeTheMarkReadReplyDoesNotCrash() throws Exception {
        StandInServer server = Training.start();
        JSONObject doc = server.store().save("documents", new JSONObject().put("userId", "1")
                .put("fileOriginalName", "周报.xlsx").put("fileSize", "12").put("fileUrl", "").put("createTime", "2026-12-14 09:00:00"));
        server.store().save("documentShares", new JSONObject().put("fileId", doc.getString("id")).put("userId", "1")
                .put("toUserId", "2").put("isRead", "0").put("createTime", "2026-12-14 09:30:00"));
        new File(ConstansUrl.DOWNLOADPATH).mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(ConstansUrl.DOWNLOADPATH, "周报.xlsx"))) {
            out.write("周报".getBytes("UTF-8"));
        }
        signIn(server, "2");
        ActivityController<DocumentmanagementActivity> screen = Robolectric.buildActivity(DocumentmanagementActivity.class,
                menu().setClass(RuntimeEnvironment.getApplication(), DocumentmanagementActivity.class)).setup();
        DocumentmanagementActivity hers = screen.get();
        hers.findViewById(R.id.rbtn_fx).performClick();
        hers.findViewById(R.id.othershare).performClick();
        row(text(hers.findViewById(android.R.id.content), "周报.xlsx")).performClick();
        screen.pause().stop().destroy();
        // the reply marks it read and opens the copy on the phone
        TestServer.waitFor(() -> shadowOf(hers).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(hers).getNextStartedActivity().getAction());
        assertEquals("1", server.store().where("documentShares", "toUserId", "2").get(0).getString("isRead"));
    }

    /** What the home menu wdgl (文档管理) starts. */
    private static Intent menu() {
        return new Intent().putExtra("localename", "文档管理").putExtra("position", 0).putExtra("shareposition", 0);
    }
}
