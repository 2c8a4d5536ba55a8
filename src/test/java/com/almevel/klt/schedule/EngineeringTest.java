package com.almevel.klt.schedule;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.almevel.klt.R;
import com.almevel.klt.TestServer;
import com.almevel.klt.feature.engineering.activity.NodeDetailActivity;
import com.almevel.klt.feature.engineering.activity.NodeListActivity;
import com.almevel.klt.feature.engineering.activity.ProjectListActivity;
import com.almevel.klt.feature.engineering.activity.SearchActivity;
import com.almevel.klt.feature.engineering.activity.TaskListActivity;
import com.almevel.klt.feature.engineering.bean.NodelistBean;
import com.almevel.klt.feature.main.activity.MessageListActivity;
import com.almevel.klt.widget.XViewPager;
import com.almevel.klt.widget.talkEdittext.FJEditTextCount;
import com.iflytek.cloud.SpeechRecognizer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import static com.almevel.klt.TestServer.next;
import static com.almevel.klt.TestServer.open;
import static com.almevel.klt.TestServer.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Projects → tasks → nodes → a node's page approved by its auditor; the executor's message (type 8) opens it; voice search. */
@RunWith(RobolectricTestRunner.class)
public class EngineeringTest extends ScheduleTestBase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** 张伟 goes down to the task's nodes (from the home menu gcgl). */
    private NodeListActivity nodesOfTheFirstTask() throws Exception {
        signIn("1");
        ProjectListActivity projects = open(ProjectListActivity.class, new Intent());
        View first = row(list(projects), 1);
        assertEquals("2", text(projects.findViewById(android.R.id.content), R.id.tv_total));
        assertEquals("江宁变电站扩建工程", text(first, R.id.tv_projectname));
        first.performClick();
        TaskListActivity tasks = open(TaskListActivity.class, next(projects, TaskListActivity.class));
        View task = row(list(tasks), 1);
        assertEquals("当前状态：基础浇筑", text(task, R.id.tv_currentstatus));
        task.performClick();
        NodeListActivity nodes = open(NodeListActivity.class, next(tasks, NodeListActivity.class));
        TestServer.waitFor(() -> "基础浇筑".equals(text(nodes.findViewById(android.R.id.content), R.id.tv_name)));
        return nodes;
    }

    /** Taps the task's second node (基础浇筑, waiting for 张伟's approval): what opens its page. */
    private static Intent secondNode(NodeListActivity nodes) {
        RecyclerView rows = (RecyclerView) nodes.findViewById(R.id.recyclerView);
        row(rows, 1);
        rows.scrollBy(0, 1000);
        View second = row(rows, rows.getChildCount() - 2);
        assertEquals("基础浇筑", text(second, R.id.tv_nodename));
        second.performClick();
        return next(nodes, NodeDetailActivity.class);
    }

    private static View page(NodeDetailActivity detail) {
        XViewPager pager = (XViewPager) detail.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        assertEquals("基础浇筑", text(page, R.id.tv_nodename));
        return page;
    }

    @Test
    public void theAuditorApprovesANodeAndTheExecutorsMessageOpensIt() throws Exception {
        NodeListActivity nodes = nodesOfTheFirstTask();
        View page = page(open(NodeDetailActivity.class, secondNode(nodes)));
        assertEquals(View.VISIBLE, page.findViewById(R.id.linearLayout_shenpi).getVisibility());
        ((FJEditTextCount) page.findViewById(R.id.editText)).setText("验收合格");
        page.findViewById(R.id.tv_aggree).performClick();
        TestServer.waitFor(() -> page.findViewById(R.id.linearLayout_shenpi).getVisibility() == View.GONE);
        JSONObject node = server.store().get("projectNodes", "n2");
        assertEquals("1", node.getString("auditStatus"));
        assertEquals("1", node.getString("status"));
        assertEquals("验收合格", node.getString("ratifyOpinion"));

        // 王强, the executor, gets an engineering notice (message type 8) that opens the node
        signIn("3");
        MessageListActivity notices = open(MessageListActivity.class, new Intent().putExtra("type", "工作通知"));
        row((RecyclerView) notices.findViewById(R.id.recycler), 0).performClick();
        TestServer.waitFor(() -> shadowOf(notices).peekNextStartedActivity() != null);
        ArrayList<NodelistBean> opened = next(notices, NodeDetailActivity.class).getParcelableArrayListExtra("list");
        assertEquals("n2", opened.get(0).getNodeForm().getNodeId());
        assertEquals("1", opened.get(0).getNodeForm().getAuditStatus());
        assertEquals("验收合格", opened.get(0).getNodeForm().getRatifyOpinion());
    }

    /** Approval needs an opinion, and only the node's auditor is offered it. */
    @Test
    public void approvalNeedsAnOpinionAndIsOfferedToTheAuditorOnly() throws Exception {
        Intent opening = secondNode(nodesOfTheFirstTask());
        View page = page(open(NodeDetailActivity.class, opening));
        page.findViewById(R.id.tv_aggree).performClick();
        assertEquals("请填写批复意见", ShadowToast.getTextOfLatestToast());
        assertEquals("0", server.store().get("projectNodes", "n2").getString("auditStatus"));
        signIn("3");
        assertEquals(View.GONE, page(open(NodeDetailActivity.class, opening)).findViewById(R.id.linearLayout_shenpi).getVisibility());
    }

    @Test
    public void aSpokenNodeNameFindsTheNode() throws Exception {
        NodeListActivity nodes = nodesOfTheFirstTask();
        nodes.getTitleBar().getRightView().performClick();
        SearchActivity search = open(SearchActivity.class, next(nodes, SearchActivity.class));
        // the user is in the search field (the screen hides the keyboard of the focused view; Robolectric's
        // activity reports only the focus set on its shadow)
        shadowOf(search).setCurrentFocus(search.findViewById(R.id.tv_search_time));
        RecyclerView results = list(search);
        assertEquals("基坑开挖", text(row(results, 0), R.id.tv_nodename));
        SpeechRecognizer.feed("基础", "浇筑");
        search.findViewById(R.id.iv_cancle_search).performClick();
        PopupWindow voice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        voice.getContentView().findViewById(R.id.iv_loading).performClick();
        TestServer.waitFor(() -> results.getChildCount() == 1 && "基础浇筑".equals(text(results.getChildAt(0), R.id.tv_nodename)));
        assertEquals("基础浇筑", text(search.findViewById(android.R.id.content), R.id.tv_search_time));
        // the dictation is over: the rings stay still while the delayed search runs
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(voice.getContentView().findViewById(R.id.wave3).getAnimation());
    }
}
