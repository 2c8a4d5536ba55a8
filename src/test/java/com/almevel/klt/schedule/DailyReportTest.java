package com.almevel.klt.schedule;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import com.almevel.klt.R;
import com.almevel.klt.feature.dailyReport.activity.DailyReportListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.almevel.klt.TestServer.open;
import static org.junit.Assert.assertEquals;

/** The daily report screen switches between its report and check tabs (no server). */
@RunWith(RobolectricTestRunner.class)
public class DailyReportTest extends ScheduleTestBase {

    @Test
    public void theCheckTabMovesTheDashAndHidesTheReporter() {
        DailyReportListActivity report = open(DailyReportListActivity.class, new Intent());
        TextView label = (TextView) report.findViewById(R.id.tv_label);
        View dash = report.findViewById(R.id.view_dash);
        assertEquals("汇报人", label.getText().toString());
        assertEquals(View.VISIBLE, report.findViewById(R.id.tv_person).getVisibility());

        report.findViewById(R.id.tv_check).performClick();
        assertEquals("汇报时间", label.getText().toString());
        assertEquals(View.GONE, report.findViewById(R.id.tv_person).getVisibility());
        assertEquals(View.GONE, report.findViewById(R.id.tv_report_hint).getVisibility());
        assertEquals(R.id.tv_check, ((ConstraintLayout.LayoutParams) dash.getLayoutParams()).leftToLeft);

        report.findViewById(R.id.tv_report).performClick();
        assertEquals("汇报人", label.getText().toString());
        assertEquals(R.id.tv_report, ((ConstraintLayout.LayoutParams) dash.getLayoutParams()).leftToLeft);
    }
}
