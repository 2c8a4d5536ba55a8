package com.almevel.klt.safety;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.almevel.klt.R;
import com.almevel.klt.TestServer;
import com.almevel.klt.feature.safelog.activity.SafeLogtypeActivity;
import com.almevel.klt.feature.safelog.activity.SafetylogActivity;
import com.almevel.klt.feature.safelog.activity.SafetylogListActivity;
import com.almevel.klt.feature.safelog.activity.SafetylogconstructionActivity;
import com.almevel.klt.feature.safelog.activity.SelectActivity;
import com.almevel.klt.widget.talkEdittext.FJEditTextCount;
import com.iflytek.cloud.SpeechRecognizer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static com.almevel.klt.TestServer.next;
import static com.almevel.klt.TestServer.open;
import static com.almevel.klt.TestServer.pick;
import static com.almevel.klt.TestServer.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Site → its safety logs → a new log with type and photo; the filter screen narrows the list. */
@RunWith(RobolectricTestRunner.class)
public class SafetyLogTest extends SafetyTestBase {

    @Test
    public void writtenLogIsListedAndTheTypeFilterNarrowsTheList() throws Exception {
        signIn("3");
        galleryPicture("site.jpg");
        // the home menu aqrz (日志管理)
        SafetylogconstructionActivity sites = open(SafetylogconstructionActivity.class,
                new Intent().putExtra("localename", "日志管理").putExtra("type", "3"));
        row(list(sites.findViewById(android.R.id.content)), 1).performClick();
        SafetylogListActivity logs = open(SafetylogListActivity.class, next(sites, SafetylogListActivity.class));

        logs.getTitleBar().getRightView().performClick();
        SafetylogActivity form = open(SafetylogActivity.class, next(logs, SafetylogActivity.class));
        assertEquals("江宁变电站扩建", ((TextView) form.findViewById(R.id.tv_constructionsite)).getText().toString());
        form.findViewById(R.id.layout_type).performClick();
        pick(form, SafeLogtypeActivity.class, types -> types.findViewById(R.id.tv_quality).performClick());
        ((FJEditTextCount) form.findViewById(R.id.et_describe)).setText("主变基础混凝土养护到位");
        addPhotos(form);
        RecyclerView grid = (RecyclerView) form.findViewById(R.id.image_recyclerview);
        TestServer.waitFor(() -> grid.getAdapter().getItemCount() == 3);
        form.findViewById(R.id.button_submit).performClick();
        TestServer.waitFor(form::isFinishing);
        assertEquals("日志上传成功", ShadowToast.getTextOfLatestToast());

        JSONObject log = server.store().where("safetyLogs", "localeId", "2").get(0);
        assertEquals("2", log.getString("type"));
        assertEquals("王强", log.getString("nikeName"));
        assertEquals(1, log.getJSONArray("logFileList").length());
        RecyclerView rows = list(logs.findViewById(android.R.id.content));
        View item = row(rows, 0);
        assertEquals("主变基础混凝土养护到位", ((TextView) item.findViewById(R.id.tv_questiondes)).getText().toString());

        // filter: only safety logs (type 1) → the quality log is gone
        logs.findViewById(R.id.ll_search).performClick();
        pick(logs, SelectActivity.class, select -> {
            select.findViewById(R.id.layout_choose).performClick();
            pick(select, SafeLogtypeActivity.class, types -> types.findViewById(R.id.tv_accident).performClick());
            assertEquals("安全日志", ((TextView) select.findViewById(R.id.tv_type)).getText().toString());
            select.findViewById(R.id.button).performClick();
        });
        TestServer.waitFor(() -> rows.getChildCount() == 0);
    }

    /** The part's harmless mistake: a log without a type is not sent, the code says why. */
    @Test
    public void logWithoutTypeIsRefusedWithTheCodesMessage() throws Exception {
        signIn("3");
        SafetylogActivity form = open(SafetylogActivity.class, new Intent().putExtra("submit", "add")
                .putExtra("localename", "日志管理").putExtra("locale", "江宁变电站扩建").putExtra("localeid", "2"));
        ((FJEditTextCount) form.findViewById(R.id.et_describe)).setText("巡查");
        form.findViewById(R.id.button_submit).performClick();
        assertEquals("请选择日志类型", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store().all("safetyLogs").size());
    }

    /** A description that takes no special characters: dictation adds its words and keeps what was typed. */
    @Test
    public void dictationIntoAPlainTextDescriptionKeepsTheTypedText() throws Exception {
        signIn("3");
        SafetylogActivity form = open(SafetylogActivity.class, new Intent().putExtra("submit", "add")
                .putExtra("localename", "日志管理").putExtra("locale", "江宁变电站扩建").putExtra("localeid", "2"));
        FJEditTextCount describe = (FJEditTextCount) form.findViewById(R.id.et_describe);
        describe.setEdittextStyle(2);   // as app:edittextstyle="2" sets it: 禁止特殊字符
        describe.setText("主变基础");
        SpeechRecognizer.feed("混凝土养护逗号", "到位");
        describe.findViewById(R.id.iv_speech).performClick();
        PopupWindow voice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        voice.getContentView().findViewById(R.id.iv_loading).performClick();
        TestServer.waitFor(() -> "结束说话".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("主变基础混凝土养护到位", describe.getText());
    }

    /** A document added while the photo is still being compressed: submit waits, then both are sent with the log. */
    @Test
    public void photoAndDocumentBothSentWhenTheDocumentIsAddedWhileCompressing() throws Exception {
        signIn("3");
        galleryPicture("site.jpg");
        File document = new File(RuntimeEnvironment.getApplication().getFilesDir(), "养护记录.txt");
        try (FileWriter out = new FileWriter(document)) {
            out.write("养护 7 天");
        }
        // a slow phone: the compression waits on its io thread until the test lets it run
        List<Runnable> io = new ArrayList<>();
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.from(io::add));
        try {
            SafetylogActivity form = open(SafetylogActivity.class, new Intent().putExtra("submit", "add")
                    .putExtra("localename", "日志管理").putExtra("locale", "江宁变电站扩建").putExtra("localeid", "2"));
            form.findViewById(R.id.layout_type).performClick();
            pick(form, SafeLogtypeActivity.class, types -> types.findViewById(R.id.tv_quality).performClick());
            ((FJEditTextCount) form.findViewById(R.id.et_describe)).setText("主变基础混凝土养护到位");
            addPhotos(form);
            TestServer.waitFor(() -> io.size() == 1);
            // the photo is not shown yet: a moment later the user adds a document
            Thread.sleep(1100);
            RecyclerView grid = (RecyclerView) form.findViewById(R.id.image_recyclerview);
            row(grid, 0).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.file).performClick();
            Intent chooser = shadowOf(form).getNextStartedActivity();
            assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
            shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(document)));
            TestServer.waitFor(() -> io.size() == 2);
            form.findViewById(R.id.button_submit).performClick();
            assertEquals("图片处理中，请稍候", ShadowToast.getTextOfLatestToast());
            Thread.sleep(1100);
            io.forEach(Runnable::run);
            shadowOf(Looper.getMainLooper()).idle();
            form.findViewById(R.id.button_submit).performClick();
            TestServer.waitFor(form::isFinishing);
            JSONArray files = server.store().where("safetyLogs", "localeId", "2").get(0).getJSONArray("logFileList");
            assertEquals(2, files.length());
            assertEquals("1", files.getJSONObject(0).getString("fileType"));   // the photo
            assertEquals("养护记录.txt", files.getJSONObject(1).getString("fileOriginalName"));
        } finally {
            RxJavaHooks.setOnIOScheduler(null);
        }
    }
}
