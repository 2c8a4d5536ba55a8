package com.almevel.klt.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.almevel.klt.R;
import com.almevel.klt.TestServer;
import com.almevel.klt.feature.account.activity.AddAnquanyuanActivity;
import com.almevel.klt.feature.main.activity.ContactSearchActivity;
import com.almevel.klt.feature.main.activity.EmployeeDetailActivity;
import com.almevel.klt.feature.main.fragment.HwContactsFragment;
import com.almevel.klt.server.StandInServer;
import com.almevel.klt.widget.talkEdittext.EditTextHasSpeech;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Contacts with pinyin index, search and detail; add a colleague; unbind a device. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    private static RecyclerView contacts(HwContactsFragment tab, int count) {
        RecyclerView list = tab.getView().findViewById(R.id.rv_main);
        TestServer.waitFor(() -> Home.rows(list) == count);
        return list;
    }

    @Test
    public void colleaguesAreSortedByPinyinSearchedAndOpened() {
        StandInServer server = TestServer.start();
        Home.login(server, "1");
        HwContactsFragment tab = Home.tab(HwContactsFragment.class, R.id.tv_tab_contacts);
        RecyclerView list = contacts(tab, 3);
        // 李娜 (L), 王强 (W), 张伟 (Z); 赵敏 works for another company
        assertEquals("李娜", Home.text(Home.row(list, 0), R.id.user_name));
        assertEquals("张伟", Home.text(Home.row(list, 2), R.id.user_name));
        assertEquals("驻场岗", Home.text(Home.row(list, 1), R.id.tv_gangwei));

        Home.row(list, 1).performClick();
        EmployeeDetailActivity detail = Home.next(EmployeeDetailActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("王强", Home.text(detail.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("13800000003", Home.text(detail.getWindow().getDecorView(), R.id.tv_phone));

        tab.getView().findViewById(R.id.serach_rl_id).performClick();
        ContactSearchActivity search = Home.next(ContactSearchActivity.class);
        ((EditText) search.findViewById(R.id.tv_search_name)).setText("zw");
        TestServer.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return Home.rows((RecyclerView) search.findViewById(R.id.rv_search_id)) == 1;
        });
        assertEquals("张伟", Home.text(Home.row(search.findViewById(R.id.rv_search_id), 0), R.id.user_name));
    }

    @Test
    public void anAdminAddsAColleagueWhoJoinsTheList() throws Exception {
        StandInServer server = TestServer.start();
        Home.login(server, "1");
        HwContactsFragment tab = Home.tab(HwContactsFragment.class, R.id.tv_tab_contacts);
        RecyclerView list = contacts(tab, 3);
        tab.getView().findViewById(R.id.tianjia_iv_id).performClick();
        AddAnquanyuanActivity add = Home.next(AddAnquanyuanActivity.class);

        Home.click(add.findViewById(R.id.tv_submit));
        assertEquals("安全员不能为空", ShadowToast.getTextOfLatestToast());

        ((EditTextHasSpeech) add.findViewById(R.id.et_anquanyuan)).getmEdittextView().setText("陈晨");
        add.findViewById(R.id.textView).performClick();
        PopupWindow posts = Home.popup();
        posts.getContentView().findViewById(R.id.btn_normal).performClick();
        ((EditText) add.findViewById(R.id.et_phone)).setText("13912345678");
        Home.click(add.findViewById(R.id.tv_submit));

        TestServer.waitFor(add::isFinishing);
        JSONObject added = server.store().find("users", "phone", "13912345678");
        assertNotNull(added);
        assertEquals("陈晨", added.getString("nikename"));
        assertEquals("巡检岗", added.getString("roleName"));
        assertFalse(added.optString("userCode").isEmpty() || added.optString("accid").isEmpty() || added.optString("token").isEmpty());
        assertEquals("1", added.getJSONObject("company").getString("id"));
        TestServer.waitFor(() -> Home.rows(list) == 4);
    }

    @Test
    public void aKnownPhoneIsNotAddedTwice() {
        StandInServer server = TestServer.start();
        Home.login(server, "1");
        AddAnquanyuanActivity add = Home.open(AddAnquanyuanActivity.class, new Intent());
        ((EditTextHasSpeech) add.findViewById(R.id.et_anquanyuan)).getmEdittextView().setText("李娜");
        add.findViewById(R.id.textView).performClick();
        Home.popup().getContentView().findViewById(R.id.btn_normal).performClick();
        ((EditText) add.findViewById(R.id.et_phone)).setText("13800000002");
        Home.click(add.findViewById(R.id.tv_submit));
        TestServer.waitFor(() -> "手机号已被注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        assertEquals(4, server.store().all("users").size());
    }

    @Test
    public void anAdminUnbindsAColleaguesDevice() throws Exception {
        StandInServer server = TestServer.start();
        server.store().save("attendanceDevices", new JSONObject().put("id", "2").put("deviceId", "860000000000002"));
        Home.login(server, "1");
        HwContactsFragment tab = Home.tab(HwContactsFragment.class, R.id.tv_tab_contacts);
        RecyclerView list = contacts(tab, 3);
        Home.row(list, 0).performLongClick();   // 李娜
        Home.dialog().findViewById(R.id.easy_dialog_positive_btn).performClick();
        TestServer.waitFor(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.store().get("attendanceDevices", "2"));   // the binding clock-in reads
    }
}
