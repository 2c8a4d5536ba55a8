package com.almevel.klt.schedule;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almevel.klt.R;
import com.almevel.klt.TestServer;
import com.almevel.klt.commen.constans.ConstansUrl;
import com.almevel.klt.feature.safeschedule.activity.ChooseRiskpointandMeasureActivity;
import com.almevel.klt.feature.safeschedule.activity.ProjectscheduleListActivity;
import com.almevel.klt.feature.safeschedule.activity.RiskmeasureActivity;
import com.almevel.klt.feature.safeschedule.activity.RiskpointActivity;
import com.almevel.klt.feature.safeschedule.activity.SafetyScheduleActivity;
import com.almevel.klt.feature.safeschedule.activity.SafetyscheduleListActivity;
import com.almevel.klt.widget.talkEdittext.EditTextHasSpeech;
import com.almevel.klt.widget.talkEdittext.FJEditTextCount;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

import static com.almevel.klt.TestServer.next;
import static com.almevel.klt.TestServer.open;
import static com.almevel.klt.TestServer.pick;
import static com.almevel.klt.TestServer.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Site → its safety schedules → a new one with a risk point, its measures and a photo → listed, opened, exported to Word. */
@RunWith(RobolectricTestRunner.class)
public class SafetyScheduleTest extends ScheduleTestBase {

    @Test
    public void scheduleWithRiskAndPhotoIsListedAndDownloadedAsWord() throws Exception {
        signIn("3");
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "site.jpg"))) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // the home menu aqjd (安全节点)
        ProjectscheduleListActivity sites = open(ProjectscheduleListActivity.class, new Intent().putExtra("type", "1"));
        View site = row(list(sites), 1);
        assertEquals("江宁变电站扩建", ((TextView) site.findViewById(R.id.tv_project_name)).getText().toString());
        site.performClick();
        SafetyscheduleListActivity schedules = open(SafetyscheduleListActivity.class, next(sites, SafetyscheduleListActivity.class));

        schedules.getTitleBar().getRightView().performClick();
        SafetyScheduleActivity form = open(SafetyScheduleActivity.class, next(schedules, SafetyScheduleActivity.class));
        ((EditTextHasSpeech) form.findViewById(R.id.et_fuzeren)).setEdittext("王强");
        ((EditText) form.findViewById(R.id.et_worknum)).setText("12");
        ((EditText) form.findViewById(R.id.et_progress)).setText("40");
        ((FJEditTextCount) form.findViewById(R.id.et_describe)).setText("主变基础钢筋绑扎");
        LinearLayout risks = (LinearLayout) form.findViewById(R.id.layout_repetition);
        risks.getChildAt(0).findViewById(R.id.layout_choose).performClick();
        pick(form, ChooseRiskpointandMeasureActivity.class, chooser -> {
            chooser.findViewById(R.id.layout_riskpoint).performClick();
            pick(chooser, RiskpointActivity.class, points -> row(list(points), 0).performClick());
            chooser.findViewById(R.id.layout_type).performClick();
            pick(chooser, RiskmeasureActivity.class, measures -> {
                row(list(measures), 0).findViewById(R.id.linearlayout).performClick();
                row(list(measures), 1).findViewById(R.id.linearlayout).performClick();
                measures.getTitleBar().getRightView().performClick();
            });
            chooser.getTitleBar().getRightView().performClick();
        });
        assertEquals("高处坠落", ((TextView) risks.getChildAt(0).findViewById(R.id.tv_riskpoint)).getText().toString());
        RecyclerView grid = (RecyclerView) form.findViewById(R.id.image_recyclerview);
        row(grid, 0).performClick();
        pick(form, ImageGridActivity.class, null);
        TestServer.waitFor(() -> grid.getAdapter().getItemCount() == 2);
        form.findViewById(R.id.button_submit).performClick();
        TestServer.waitFor(form::isFinishing);
        assertEquals("安全进度上传成功", ShadowToast.getTextOfLatestToast());

        JSONObject saved = server.store().where("safetySchedules", "localeId", "2").get(0);
        assertEquals("系挂安全带;临边设防护栏杆;", saved.getJSONArray("risk").getJSONObject(0).getString("securityMeasures"));
        assertEquals(1, saved.getJSONArray("photos").length());
        View listed = row(list(schedules), 0);
        assertEquals("主变基础钢筋绑扎", ((TextView) listed.findViewById(R.id.tv_questiondes)).getText().toString());
        assertEquals("王强", ((TextView) listed.findViewById(R.id.tv_person)).getText().toString());

        listed.performClick();
        SafetyScheduleActivity detail = open(SafetyScheduleActivity.class, next(schedules, SafetyScheduleActivity.class));
        assertEquals("华川建设工程有限公司", ((TextView) detail.findViewById(R.id.tv_construction)).getText().toString());
        assertEquals("12", ((EditText) detail.findViewById(R.id.et_worknum)).getText().toString());
        detail.getTitleBar().getRightView().performClick();
        TestServer.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("下载成功"));
        File word = new File(ConstansUrl.DOWNLOADPATH, "安全进度_" + saved.getString("id") + ".docx");
        try (ZipFile zip = new ZipFile(word)) {
            String text = new String(zip.getInputStream(zip.getEntry("word/document.xml")).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(text, text.contains("工作内容：主变基础钢筋绑扎") && text.contains("风险点1：高处坠落"));
        }
    }

    /** The part's harmless mistake: a schedule without a risk point is not sent, the code says why. */
    @Test
    public void scheduleWithoutRiskPointIsRefusedWithTheCodesMessage() throws Exception {
        signIn("3");
        SafetyScheduleActivity form = open(SafetyScheduleActivity.class, new Intent().putExtra("submit", "add")
                .putExtra("localename", "新增进度").putExtra("projectname", "江宁变电站扩建").putExtra("projectid", "2"));
        ((EditTextHasSpeech) form.findViewById(R.id.et_fuzeren)).setEdittext("王强");
        ((EditText) form.findViewById(R.id.et_worknum)).setText("12");
        form.findViewById(R.id.button_submit).performClick();
        assertEquals("请选择风险点", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store().all("safetySchedules").size());
    }
}
