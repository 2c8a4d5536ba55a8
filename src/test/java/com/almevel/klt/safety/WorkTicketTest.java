package com.almevel.klt.safety;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.almevel.klt.R;
import com.almevel.klt.TestServer;
import com.almevel.klt.feature.main.activity.MessageListActivity;
import com.almevel.klt.feature.safeaccident.activity.ConstructionActivity;
import com.almevel.klt.feature.workticket.activity.ExaminePersonActivity;
import com.almevel.klt.feature.workticket.activity.RepetitionActivity;
import com.almevel.klt.feature.workticket.activity.WorkticketActivity;
import com.almevel.klt.feature.workticket.activity.WorkticketListActivity;
import com.almevel.klt.feature.workticket.activity.WorkticketconstructionActivity;
import com.almevel.klt.feature.workticket.fragment.ExamineFragment;
import com.almevel.klt.feature.workticket.fragment.ProjectFragment;
import com.almevel.klt.feature.workticket.model.WorkticketBean;
import com.almevel.klt.widget.talkEdittext.FJEditTextCount;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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

/** A ticket is sent to an approver, who refuses it; the applicant modifies and resubmits it. */
@RunWith(RobolectricTestRunner.class)
public class WorkTicketTest extends SafetyTestBase {

    private static Intent fromMenu() {
        return new Intent().putExtra("localename", "工作票").putExtra("type", "2");
    }

    private static RecyclerView tabList(WorkticketconstructionActivity tickets, Class<? extends Fragment> tab) {
        for (Fragment f : tickets.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return list(f.getView());
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    @Test
    public void ticketIsApprovedOrRefusedByItsApproverAndResubmittedByItsApplicant() throws Exception {
        // 王强 (safety officer) applies, with a photo, to 李娜
        signIn("3");
        galleryPicture("permit.jpg");
        WorkticketconstructionActivity tickets = open(WorkticketconstructionActivity.class, fromMenu());
        assertEquals(View.GONE, tickets.findViewById(R.id.layout_bottom).getVisibility());
        tickets.getTitleBar().getRightView().performClick();
        WorkticketActivity form = open(WorkticketActivity.class, next(tickets, WorkticketActivity.class));
        form.findViewById(R.id.layout_construction).performClick();
        pick(form, ConstructionActivity.class, sites -> row(list(sites.findViewById(android.R.id.content)), 0).performClick());
        form.findViewById(R.id.layout_approver).performClick();
        pick(form, ExaminePersonActivity.class, people -> {
            RecyclerView rows = list(people.findViewById(android.R.id.content));
            row(rows, 1);
            for (int i = 0; i < rows.getChildCount(); i++) {
                if ("李娜".equals(((TextView) rows.getChildAt(i).findViewById(R.id.tv_userName)).getText().toString())) {
                    rows.getChildAt(i).findViewById(R.id.linearLayout).performClick();
                }
            }
        });
        assertEquals("李娜", ((TextView) form.findViewById(R.id.tv_approver)).getText().toString());
        ((FJEditTextCount) form.findViewById(R.id.et_describe)).setText("3 号井有限空间作业");
        RecyclerView grid = (RecyclerView) form.findViewById(R.id.image_recyclerview);
        row(grid, 0).performClick();
        pick(form, ImageGridActivity.class, null);
        TestServer.waitFor(() -> grid.getAdapter().getItemCount() == 3);
        form.getTitleBar().getRightView().performClick();
        TestServer.waitFor(form::isFinishing);
        assertEquals("工作票上传成功", ShadowToast.getTextOfLatestToast());
        JSONObject ticket = server.store().all("workTickets").get(0);
        assertEquals("1", ticket.getString("localeId"));
        assertEquals("2", ticket.getString("auditUserId"));
        assertEquals("0", ticket.getString("auditStatus"));
        assertEquals(1, ticket.getJSONArray("fileList").length());

        // 李娜 gets a work notice (message type 7) that opens the ticket, sees the badge and the
        // ticket under approval, and refuses it
        signIn("2");
        MessageListActivity notices = open(MessageListActivity.class, new Intent().putExtra("type", "工作通知"));
        row((RecyclerView) notices.findViewById(R.id.recycler), 0).performClick();
        TestServer.waitFor(() -> shadowOf(notices).peekNextStartedActivity() != null);
        WorkticketBean noticed = next(notices, WorkticketActivity.class).getParcelableExtra("workticket");
        assertEquals(ticket.getString("id"), noticed.getId());
        WorkticketconstructionActivity approver = open(WorkticketconstructionActivity.class, fromMenu());
        TestServer.waitFor(() -> approver.findViewById(R.id.iv_redpoint).getVisibility() == View.VISIBLE);
        approver.findViewById(R.id.layout_examine).performClick();
        View waiting = row(tabList(approver, ExamineFragment.class), 0);
        assertEquals("3 号井有限空间作业", ((TextView) waiting.findViewById(R.id.tv_questiondes)).getText().toString());
        waiting.performClick();
        WorkticketActivity review = open(WorkticketActivity.class, next(approver, WorkticketActivity.class));
        assertEquals(View.VISIBLE, review.findViewById(R.id.layout_bottom).getVisibility());
        review.findViewById(R.id.tv_disagree).performClick();
        TestServer.waitFor(review::isFinishing);
        assertEquals("2", server.store().all("workTickets").get(0).getString("auditStatus"));

        // 王强 finds it refused in the site's list, modifies it and sends it again
        signIn("3");
        WorkticketconstructionActivity mine = open(WorkticketconstructionActivity.class, fromMenu());
        row(tabList(mine, ProjectFragment.class), 0).performClick();
        WorkticketListActivity siteTickets = open(WorkticketListActivity.class, next(mine, WorkticketListActivity.class));
        View refused = row(list(siteTickets.findViewById(android.R.id.content)), 0);
        assertEquals(siteTickets.getString(R.string.examinetype_no), ((TextView) refused.findViewById(R.id.tv_stutus)).getText().toString());
        refused.performClick();
        WorkticketActivity detail = open(WorkticketActivity.class, next(siteTickets, WorkticketActivity.class));
        assertEquals(detail.getString(R.string.repetion), detail.getTitleBar().getRightView().getText().toString());
        detail.getTitleBar().getRightView().performClick();
        RepetitionActivity again = open(RepetitionActivity.class, next(detail, RepetitionActivity.class));
        ((FJEditTextCount) again.findViewById(R.id.et_describe)).setText("3 号井有限空间作业，已配气体检测仪");
        again.getTitleBar().getRightView().performClick();
        TestServer.waitFor(again::isFinishing);
        JSONObject resubmitted = server.store().all("workTickets").get(0);
        assertEquals("0", resubmitted.getString("auditStatus"));
        assertEquals("3 号井有限空间作业，已配气体检测仪", resubmitted.getString("remarks"));
    }

    /** Photos picked again while the first pick is still being compressed: saving waits, then each is sent once. */
    @Test
    public void photosPickedAgainWhileCompressingAreSentOnce() throws Exception {
        signIn("3");
        galleryPicture("permit.jpg");
        // a slow phone: the compression waits on its io thread until the test lets it run
        List<Runnable> io = new ArrayList<>();
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.from(io::add));
        try {
            WorkticketconstructionActivity tickets = open(WorkticketconstructionActivity.class, fromMenu());
            tickets.getTitleBar().getRightView().performClick();
            WorkticketActivity form = open(WorkticketActivity.class, next(tickets, WorkticketActivity.class));
            form.findViewById(R.id.layout_construction).performClick();
            pick(form, ConstructionActivity.class, sites -> row(list(sites.findViewById(android.R.id.content)), 0).performClick());
            form.findViewById(R.id.layout_approver).performClick();
            pick(form, ExaminePersonActivity.class, people -> row(list(people.findViewById(android.R.id.content)), 0)
                    .findViewById(R.id.linearLayout).performClick());
            ((FJEditTextCount) form.findViewById(R.id.et_describe)).setText("3 号井有限空间作业");
            RecyclerView grid = (RecyclerView) form.findViewById(R.id.image_recyclerview);
            row(grid, 0).performClick();
            pick(form, ImageGridActivity.class, null);
            TestServer.waitFor(() -> io.size() == 1);
            // the photo is not shown yet: a moment later the user picks again
            Thread.sleep(1100);
            row(grid, 0).performClick();
            pick(form, ImageGridActivity.class, null);
            TestServer.waitFor(() -> io.size() == 2);
            form.getTitleBar().getRightView().performClick();
            assertEquals("图片处理中，请稍候", ShadowToast.getTextOfLatestToast());
            io.forEach(Runnable::run);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(3, grid.getAdapter().getItemCount());   // the photo, the add tile, the files footer
            form.getTitleBar().getRightView().performClick();
            TestServer.waitFor(form::isFinishing);
            assertEquals(1, server.store().all("workTickets").get(0).getJSONArray("fileList").length());
        } finally {
            RxJavaHooks.setOnIOScheduler(null);
        }
    }
}
