package com.almevel.klt.safety;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.almevel.klt.R;
import com.almevel.klt.TestServer;
import com.almevel.klt.feature.workticket.activity.WorkticketActivity;
import com.almevel.klt.feature.workticket.model.WorkticketBean;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.almevel.klt.TestServer.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A ticket's detail offers approval only to its approver while it waits; others see its state. */
@RunWith(RobolectricTestRunner.class)
public class TicketDetailTest extends SafetyTestBase {

    private WorkticketActivity openTicket(JSONObject ticket) {
        WorkticketBean bean = new Gson().fromJson(ticket.toString(), WorkticketBean.class);
        return open(WorkticketActivity.class, new Intent().putExtra("submit", "detail").putExtra("localename", "详情")
                .putExtra("workticket", bean).putExtra("locale", "建邺区综合管廊一期"));
    }

    @Test
    public void onlyTheWaitingApproverMayDecideAndTheApprovalIsKept() throws Exception {
        JSONObject ticket = server.store().save("workTickets", new JSONObject().put("localeId", "1").put("companyId", "1")
                .put("remarks", "动火作业").put("userId", "3").put("userName", "王强").put("auditUserId", "2")
                .put("auditUserName", "李娜").put("auditStatus", "0").put("auditTime", "")
                .put("createTime", "2026-12-15 08:30:00").put("fileList", new JSONArray()));

        signIn("1");
        WorkticketActivity other = openTicket(ticket);
        assertEquals(View.GONE, other.findViewById(R.id.layout_bottom).getVisibility());
        assertEquals(View.VISIBLE, other.findViewById(R.id.iv_status).getVisibility());
        assertEquals(other.getString(R.string.examinetype_wait), ((TextView) other.findViewById(R.id.tv_approvestatus)).getText().toString());
        assertFalse(other.getTitleBar().getRightView().isShown());

        signIn("2");
        WorkticketActivity approver = openTicket(ticket);
        assertEquals(View.VISIBLE, approver.findViewById(R.id.layout_bottom).getVisibility());
        approver.findViewById(R.id.tv_agree).performClick();
        TestServer.waitFor(approver::isFinishing);
        assertEquals("审批成功", ShadowToast.getTextOfLatestToast());
        JSONObject approved = server.store().get("workTickets", ticket.getString("id"));
        assertEquals("1", approved.getString("auditStatus"));
        assertFalse(approved.getString("auditTime").isEmpty());
    }
}
