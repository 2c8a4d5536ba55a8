package com.almevel.klt.attendance;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.almevel.klt.R;
import com.almevel.klt.TestServer;
import com.almevel.klt.commen.constans.ConstansUrl;
import com.almevel.klt.feature.statement.activity.DownloadReportActivity;
import com.almevel.klt.feature.statement.activity.SelectReportTypeActivity;
import com.almevel.klt.feature.statement.activity.StatementActivity;
import com.almevel.klt.server.StandInServer;
import com.almevel.klt.widget.LoadingDialog;
import com.almevel.klt.widget.kltpullrecycle.PullRecycler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static com.almevel.klt.TestServer.next;
import static com.almevel.klt.TestServer.open;
import static com.almevel.klt.attendance.Att.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reports: the company's monthly attendance sheet is made by the server and downloaded. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Att.start();
    }

    @Test
    public void monthlyAttendanceSheetIsCreatedAndDownloaded() throws Exception {
        TestServer.signIn(server, "1");
        StatementActivity reports = open(StatementActivity.class, new Intent());
        RecyclerView list = ((PullRecycler) reports.findViewById(R.id.pullRecycler)).getRecyclerView();
        TestServer.waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        DownloadReportActivity download = open(DownloadReportActivity.class, next(reports, DownloadReportActivity.class));

        click(download, R.id.layout_type);
        Intent pick = next(download, SelectReportTypeActivity.class);
        SelectReportTypeActivity type = open(SelectReportTypeActivity.class, pick);
        click(type, R.id.layout_type_month);
        click(type, R.id.btn_ok);
        shadowOf(download).receiveResult(pick, shadowOf(type).getResultCode(), shadowOf(type).getResultIntent());
        assertEquals("月报表", Att.text(download, R.id.tv_report_type));
        click(download, R.id.tv_create_report);
        assertEquals("请选时间", ShadowToast.getTextOfLatestToast());
        click(download, R.id.layout_time);
        download.getDate("2026-12-01");
        assertEquals("2026-12", Att.text(download, R.id.tv_time));

        Att.clickAgain(download, R.id.tv_create_report);
        TestServer.waitFor(() -> "生成成功".equals(ShadowToast.getTextOfLatestToast()));
        click(download, R.id.tv_download_report);
        TestServer.waitFor(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        File sheet = new File(ConstansUrl.DOWNLOADPATH + "考勤报表2026-12-01至2026-12-31.xlsx");
        String rows = entry(sheet, "xl/worksheets/sheet1.xml");
        // 张伟 in on 1 Dec at 08:21, 李娜 late that day
        assertTrue(rows.contains("<t>张伟</t></is></c><c r=\"B") && rows.contains("<t>08:21</t>") && rows.contains("<t>迟到</t>"));
    }

    @Test
    public void downloadIsOffUntilAReportIsCreated() throws Exception {
        TestServer.signIn(server, "1");
        DownloadReportActivity download = open(DownloadReportActivity.class, new Intent());
        click(download, R.id.layout_time);
        download.getDate("2026-12-01");
        assertEquals("2026-12-01", Att.text(download, R.id.tv_time));
        // a finger on 下载 before any report was made
        View button = download.findViewById(R.id.tv_download_report);
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        Att.settle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private static String entry(File zip, String name) throws Exception {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.getName().equals(name)) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                    return out.toString("UTF-8");
                }
            }
        }
        throw new AssertionError(name + " not in " + zip);
    }
}
