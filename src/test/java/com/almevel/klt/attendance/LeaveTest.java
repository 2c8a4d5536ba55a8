package com.almevel.klt.attendance;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.almevel.klt.R;
import com.almevel.klt.TestServer;
import com.almevel.klt.feature.attendance.activity.ExamineActivity;
import com.almevel.klt.feature.attendanceNew.activity.ApplyForLeaveActivity;
import com.almevel.klt.feature.attendanceNew.activity.ApplyLeaveDelitAvtivity;
import com.almevel.klt.feature.attendanceNew.activity.LeaveMeaasgeActivity;
import com.almevel.klt.feature.attendanceNew.activity.LeavesTypeActivity;
import com.almevel.klt.feature.attendanceNew.activity.MyApplyAndApprovelActivity;
import com.almevel.klt.feature.attendanceNew.activity.NewTimeCardActivity;
import com.almevel.klt.feature.attendanceNew.fragment.MyExamineFragment;
import com.almevel.klt.feature.attendanceNew.widget.MyAttSelectDialog;
import com.almevel.klt.feature.attendanceNew.widget.MySelectDialogActivity;
import com.almevel.klt.feature.main.activity.MessageListActivity;
import com.almevel.klt.feature.workticket.activity.ExaminePersonActivity;
import com.almevel.klt.feature.workticket.model.ExaminePersonBean;
import com.almevel.klt.server.Endpoints;
import com.almevel.klt.server.StandInServer;
import com.almevel.klt.util.TimePickerUtil;
import com.almevel.klt.widget.kltpullrecycle.PullRecycler;
import com.almevel.klt.widget.pickerview.TimePickerView;
import com.almevel.klt.widget.talkEdittext.FJEditTextCount;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.almevel.klt.TestServer.next;
import static com.almevel.klt.TestServer.open;
import static com.almevel.klt.attendance.Att.click;
import static com.almevel.klt.attendance.Att.only;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Leave: applying, my applications and approvals with the filter, approving. */
@RunWith(RobolectricTestRunner.class)
public class LeaveTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Att.start();
    }

    private static String name(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.tv_userName)).getText().toString();
    }

    /** Attendance → 请假 → + → type, times, approver, reason → the leave is stored; its approver's message opens the older approval screen. */
    @Test
    public void leaveApplicationGoesToTheChosenApprover() throws Exception {
        TestServer.signIn(server, "2");
        NewTimeCardActivity card = open(NewTimeCardActivity.class, new Intent());
        card.getTitleBar().getRightView().performClick();
        MyApplyAndApprovelActivity tabs = open(MyApplyAndApprovelActivity.class, next(card, MyApplyAndApprovelActivity.class));
        View add = tabs.findViewById(R.id.add_apply);
        TestServer.waitFor(() -> Att.shown(add));
        add.performClick();
        ApplyForLeaveActivity apply = open(ApplyForLeaveActivity.class, next(tabs, ApplyForLeaveActivity.class));

        click(apply, R.id.tv_submit);
        assertEquals("请选择请假类型", ShadowToast.getTextOfLatestToast());

        click(apply, R.id.layout_type);
        Intent pickType = next(apply, LeavesTypeActivity.class);
        LeavesTypeActivity types = open(LeavesTypeActivity.class, pickType);
        RecyclerView typeList = ((PullRecycler) types.findViewById(R.id.pullRecycler)).getRecyclerView();
        TestServer.waitFor(() -> typeList.getChildCount() == 4);
        typeList.getChildAt(0).performClick();
        shadowOf(apply).receiveResult(pickType, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("病假", Att.text(apply, R.id.tv_typedetail));

        click(apply, R.id.tv_starttimedeatil);
        apply.getDate("2026-12-22 09:00");
        click(apply, R.id.tv_endtimedeatil);
        apply.getDate("2026-12-22 18:00");
        RecyclerView approvers = (RecyclerView) apply.findViewById(R.id.image_recyclerview_user);
        TestServer.waitFor(() -> approvers.getChildCount() == 1);
        approvers.getChildAt(0).findViewById(R.id.icon_iv_id).performClick();
        Intent pickApprover = next(apply, ExaminePersonActivity.class);
        ArrayList<ExaminePersonBean> chosen = new ArrayList<>();
        chosen.add(new ExaminePersonBean("1", "张伟"));
        shadowOf(apply).receiveResult(pickApprover, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("data", chosen));
        ((FJEditTextCount) apply.findViewById(R.id.et_describe)).setText("感冒发烧");

        Att.clickAgain(apply, R.id.tv_submit);
        TestServer.waitFor(apply::isFinishing);
        assertEquals("请假申请上传成功", ShadowToast.getTextOfLatestToast());
        JSONObject leave = only(server.store().where("leaves", "leaveReason", "感冒发烧"));
        assertEquals("2", leave.getString("applicantId"));
        assertEquals("1", leave.getString("approveId"));
        assertEquals("病假", leave.getString("typeName"));
        assertEquals("2026-12-22 09:00", leave.getString("startTime"));
        assertEquals("0", leave.getString("status"));
        assertEquals("1", only(server.store().all("pushes")).getString("userIds"));

        // The older screen: the approver's leave message (type 9) opens it; a reply is required, then he rejects
        TestServer.signIn(server, "1");
        MessageListActivity messages = open(MessageListActivity.class, new Intent().putExtra("type", "工作通知"));
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.recycler);
        TestServer.waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        TestServer.waitFor(() -> shadowOf(messages).peekNextStartedActivity() != null);
        ExamineActivity examine = open(ExamineActivity.class, next(messages, ExamineActivity.class));
        assertEquals("李娜", Att.text(examine, R.id.tv_submitperson));
        click(examine, R.id.tv_disagree);
        assertEquals("请输入审批意见", ShadowToast.getTextOfLatestToast());
        ((FJEditTextCount) examine.findViewById(R.id.et_describe)).setText("项目节点，暂不批准");
        Att.clickAgain(examine, R.id.tv_disagree);
        TestServer.waitFor(examine::isFinishing);
        assertEquals("2", server.store().get("leaves", leave.getString("id")).getString("status"));
    }

    /** The leave types, pulled again when the server answers with none, leave no old rows on screen. */
    @Test
    public void leaveTypesRefreshedToNoneLeaveNoRows() throws Exception {
        TestServer.signIn(server, "2");
        LeavesTypeActivity types = open(LeavesTypeActivity.class, new Intent());
        PullRecycler pull = (PullRecycler) types.findViewById(R.id.pullRecycler);
        RecyclerView typeList = pull.getRecyclerView();
        TestServer.waitFor(() -> typeList.getChildCount() == 4);
        String url = "http://203.0.113.10:50059/cloud_server/leaveController/findDictByType";
        Endpoints.add(url, true, req -> "null");
        try {
            pull.onRefresh();
            TestServer.waitFor(() -> typeList.getChildCount() == 0);
        } finally {
            Endpoints.add(url, true, req -> req.store.all("leaveTypes"));
        }
    }

    /** The other leave filter panel: 重置 clears the chosen times and opens no date picker. */
    @Test
    public void attFilterResetOpensNoDatePicker() {
        TestServer.signIn(server, "2");
        MyAttSelectDialog dialog = open(MyAttSelectDialog.class, new Intent());
        TimePickerView before = TimePickerUtil.getInstance().pvCustomTime;
        click(dialog, R.id.layout_filter_reset);
        assertSame(before, TimePickerUtil.getInstance().pvCustomTime);
        assertEquals("", Att.text(dialog, R.id.tv_choose_start_time));
        assertEquals("", Att.text(dialog, R.id.tv_choose_end_time));
    }

    /** An approver taken off the list before submitting is not sent. */
    @Test
    public void removedApproverIsNotSent() throws Exception {
        TestServer.signIn(server, "2");
        ApplyForLeaveActivity apply = open(ApplyForLeaveActivity.class, new Intent().putExtra("content", "add"));
        click(apply, R.id.layout_type);
        shadowOf(apply).receiveResult(next(apply, LeavesTypeActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("id", "137").putExtra("label", "事假"));
        click(apply, R.id.tv_starttimedeatil);
        apply.getDate("2026-12-23 09:00");
        click(apply, R.id.tv_endtimedeatil);
        apply.getDate("2026-12-23 18:00");
        RecyclerView approvers = (RecyclerView) apply.findViewById(R.id.image_recyclerview_user);
        TestServer.waitFor(() -> approvers.getChildCount() == 1);
        approvers.getChildAt(0).findViewById(R.id.icon_iv_id).performClick();
        ArrayList<ExaminePersonBean> chosen = new ArrayList<>();
        chosen.add(new ExaminePersonBean("1", "张伟"));
        chosen.add(new ExaminePersonBean("3", "王强"));
        shadowOf(apply).receiveResult(next(apply, ExaminePersonActivity.class), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("data", chosen));
        TestServer.waitFor(() -> approvers.getChildCount() == 3);
        approvers.getChildAt(0).findViewById(R.id.icon_iv_id).performClick(); // 张伟 is taken off
        TestServer.waitFor(() -> approvers.getChildCount() == 2);
        ((FJEditTextCount) apply.findViewById(R.id.et_describe)).setText("搬家");
        click(apply, R.id.tv_submit);
        TestServer.waitFor(apply::isFinishing);
        assertEquals("3", only(server.store().where("leaves", "leaveReason", "搬家")).getString("approveId"));
    }

    /** The end time can be picked before the start; once a start is set, the end picker begins an hour later. */
    @Test
    public void endTimeOpensBeforeTheStartAndBeginsAnHourAfterIt() {
        TestServer.signIn(server, "2");
        ApplyForLeaveActivity apply = open(ApplyForLeaveActivity.class, new Intent().putExtra("content", "add"));
        click(apply, R.id.tv_endtimedeatil);
        assertTrue(TimePickerUtil.getInstance().pvCustomTime.isShowing());
        TimePickerUtil.getInstance().pvCustomTime.dismiss();

        click(apply, R.id.tv_starttimedeatil);
        apply.getDate("2099-01-05 09:00");
        Att.clickAgain(apply, R.id.tv_endtimedeatil);
        TimePickerUtil.getInstance().pvCustomTime.returnData();
        assertEquals("2099-01-05 10:00", Att.text(apply, R.id.tv_endtimedeatil));
    }

    /** The approver's list, filtered by status and back; the pending leave approved with a reply. */
    @Test
    public void approverFiltersTheListAndApprovesWithAReply() throws Exception {
        TestServer.signIn(server, "1");
        MyApplyAndApprovelActivity tabs = open(MyApplyAndApprovelActivity.class, new Intent());
        click(tabs, R.id.layout_attendance_examine);
        View examine = null;
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            examine = f instanceof MyExamineFragment ? f.getView() : examine;
        }
        RecyclerView list = ((PullRecycler) examine.findViewById(R.id.pullRecycler)).getRecyclerView();
        TestServer.waitFor(() -> list.getChildCount() == 1 && "李娜".equals(name(list, 0)));

        click(tabs, R.id.tv_attendance_filter);
        Intent filter = next(tabs, MySelectDialogActivity.class);
        assertEquals(MySelectDialogActivity.MYAPPOVERAL_DIALOG, filter.getIntExtra("dialogType", 0));
        MySelectDialogActivity dialog = open(MySelectDialogActivity.class, filter);
        click(dialog, R.id.tv_approved);
        click(dialog, R.id.layout_filter_ok);
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        click(dialog, R.id.tv_choose_start_time);
        dialog.getDate("2026-12-01");
        click(dialog, R.id.tv_choose_end_time);
        dialog.getDate("2026-12-31");
        click(dialog, R.id.tv_business_leave);
        Att.clickAgain(dialog, R.id.layout_filter_ok);
        Att.settle(); // the filtered list (approved 事假 in December) arrives: none
        assertEquals(0, list.getAdapter().getItemCount());
        dialog = open(MySelectDialogActivity.class, filter);
        click(dialog, R.id.layout_filter_reset);
        TestServer.waitFor(() -> list.getChildCount() == 1);

        list.getChildAt(0).performClick();
        Intent intent = next(tabs, ApplyLeaveDelitAvtivity.class);
        assertEquals("shenpi", intent.getStringExtra("content"));
        ApplyLeaveDelitAvtivity detail = open(ApplyLeaveDelitAvtivity.class, intent);
        assertEquals("事假", Att.text(detail, R.id.tv_leave_type));
        click(detail, R.id.aggree_apply_id);
        assertEquals("请输入审批意见", ShadowToast.getTextOfLatestToast());
        click(detail, R.id.layout_examine_suggestion);
        Intent reply = next(detail, LeaveMeaasgeActivity.class);
        LeaveMeaasgeActivity message = open(LeaveMeaasgeActivity.class, reply);
        ((FJEditTextCount) message.findViewById(R.id.et_describe)).setText("同意，注意休息");
        click(message, R.id.tv_submit);
        shadowOf(detail).receiveResult(reply, shadowOf(message).getResultCode(), shadowOf(message).getResultIntent());
        Att.clickAgain(detail, R.id.aggree_apply_id);
        TestServer.waitFor(detail::isFinishing);
        assertEquals("审批成功", ShadowToast.getTextOfLatestToast());
        JSONObject leave = server.store().get("leaves", "l1");
        assertEquals("1", leave.getString("status"));
        assertEquals("同意，注意休息", leave.getString("auditMessage"));
        assertEquals("张伟", leave.getString("auditName"));
    }
}
