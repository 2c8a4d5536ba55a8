package com.almevel.klt.account;

import android.content.Intent;

import com.almevel.klt.R;
import com.almevel.klt.TestServer;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.account.activity.LoginActivity;
import com.almevel.klt.feature.main.activity.MainActivity;
import com.almevel.klt.feature.phonelogin.activity.PhoneLoginActivity;
import com.almevel.klt.feature.register.activity.RegisterActivity;
import com.almevel.klt.feature.register.activity.RegisterResultActivity;
import com.almevel.klt.server.StandInServer;
import com.netease.nimlib.NimServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

/** Password login, company registration (then the new account logs in by SMS). */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTest {

    @Before
    public void loggedOut() {
        UserInfoCache.clear();
    }

    private static void login(LoginActivity screen, String account, String password) {
        Accounts.type(screen, R.id.edit_login_account, account);
        Accounts.type(screen, R.id.edit_login_password, password);
        screen.findViewById(R.id.done).performClick();
    }

    @Test
    public void passwordLoginSignsInAndOpensTheMainScreen() throws Exception {
        StandInServer server = TestServer.start();
        LoginActivity wrong = Accounts.open(LoginActivity.class, new Intent());
        assertTrue(wrong.findViewById(R.id.view).hasOnClickListeners()); // the base screen's views are bound too
        login(wrong, "zhangwei", "nope");
        TestServer.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wrong.isFinishing());

        LoginActivity screen = Accounts.open(LoginActivity.class, new Intent());
        login(screen, "zhangwei", "klt123456");
        TestServer.waitFor(screen::isFinishing);
        Accounts.started(screen, MainActivity.class);
        assertEquals("1", UserInfoCache.getMyUserInfo().getId());
        String accid = server.store().get("users", "1").getString("accid");
        assertEquals(accid, NimServer.account());
        assertEquals(accid, UserInfoCache.getAccount());
    }

    private static void fill(RegisterActivity screen, String unit, String phone) {
        screen.findViewById(R.id.et_unit).<android.widget.TextView>findViewById(R.id.et_limit).setText(unit);
        screen.findViewById(R.id.et_address).<android.widget.TextView>findViewById(R.id.et_limit).setText("南京市鼓楼区中山路 1 号");
        screen.findViewById(R.id.et_person).<android.widget.TextView>findViewById(R.id.et_limit).setText("陈明");
        Accounts.type(screen, R.id.et_phone, phone);
    }

    /** Asks for the SMS code and types the one the server sent. */
    private static void typeCode(RegisterActivity screen, StandInServer server, String phone) {
        screen.findViewById(R.id.tv_getverificationCode).performClick();
        TestServer.waitFor(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        Accounts.type(screen, R.id.et_verificationcode, server.store().get("registerCodes", phone).optString("code"));
    }

    @Test
    public void registeredCompanyAccountCanLogInByPhone() throws Exception {
        StandInServer server = TestServer.start();
        PhoneLoginActivity start = Accounts.open(PhoneLoginActivity.class, new Intent());
        assertTrue(start.findViewById(R.id.view).hasOnClickListeners()); // the base screen's views are bound too
        start.findViewById(R.id.register_login_tip).performClick();
        RegisterActivity screen = Accounts.open(RegisterActivity.class, Accounts.started(start, RegisterActivity.class));
        fill(screen, "金陵市政工程有限公司", "13912345678");
        typeCode(screen, server, "13912345678");
        screen.findViewById(R.id.tv_register).performClick();
        TestServer.waitFor(screen::isFinishing);
        Accounts.started(screen, RegisterResultActivity.class);
        JSONObject company = server.store().find("companies", "companyName", "金陵市政工程有限公司");
        assertEquals("南京市鼓楼区中山路 1 号", company.getString("unitAddress"));
        JSONObject user = server.store().find("users", "phone", "13912345678");
        assertEquals("陈明", user.getString("contacts"));
        assertEquals(company.getString("id"), user.getJSONObject("company").getString("id"));

        PhoneLoginActivity login = Accounts.open(PhoneLoginActivity.class, new Intent());
        Accounts.type(login, R.id.et_phone, "13912345678");
        login.findViewById(R.id.tv_getverificationCode).performClick();
        TestServer.waitFor(() -> server.store().get("smsCodes", "13912345678") != null);
        Accounts.type(login, R.id.et_verificationcode, server.store().get("smsCodes", "13912345678").getString("code"));
        login.findViewById(R.id.done).performClick();
        TestServer.waitFor(login::isFinishing);
        Accounts.started(login, MainActivity.class);
        assertEquals(user.getString("id"), UserInfoCache.getMyUserInfo().getId());
        assertEquals("金陵市政工程有限公司", UserInfoCache.getMyUserInfo().getCompanyName());
    }

    @Test
    public void registrationStopsOnAnEmptyNameATakenNameOrATakenPhone() {
        StandInServer server = TestServer.start();
        int companies = server.store().all("companies").size();
        RegisterActivity empty = Accounts.open(RegisterActivity.class, new Intent());
        empty.findViewById(R.id.tv_register).performClick();
        assertEquals("单位全称不能为空", ShadowToast.getTextOfLatestToast());

        RegisterActivity takenName = Accounts.open(RegisterActivity.class, new Intent());
        fill(takenName, "华川建设工程有限公司", "13912345678");
        typeCode(takenName, server, "13912345678");
        takenName.findViewById(R.id.tv_register).performClick();
        TestServer.waitFor(() -> "单位名称已被注册".equals(ShadowToast.getTextOfLatestToast()));

        RegisterActivity takenPhone = Accounts.open(RegisterActivity.class, new Intent());
        fill(takenPhone, "金陵市政工程有限公司", "13800000002");
        typeCode(takenPhone, server, "13800000002");
        takenPhone.findViewById(R.id.tv_register).performClick();
        TestServer.waitFor(() -> "手机号已被注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(companies, server.store().all("companies").size());
        assertFalse(takenPhone.isFinishing());
    }
}
