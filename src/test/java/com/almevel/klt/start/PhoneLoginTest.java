package com.almevel.klt.start;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.almevel.klt.R;
import com.almevel.klt.TestServer;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.feature.main.activity.MainActivity;
import com.almevel.klt.feature.phonelogin.activity.PhoneLoginActivity;
import com.almevel.klt.server.StandInServer;
import com.almevel.klt.util.sputils.AuthPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in with phone and SMS code on the launcher screen. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {
    private static final String PHONE = "13800000002";
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        // a new process: nothing cached from an earlier test
        UserInfoCache.clear();
    }

    @Test
    public void goodCodeOpensTheMainScreenAndKeepsTheUser() throws Exception {
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        String code = requestCode(login);

        type(login, R.id.et_verificationcode, code);
        login.findViewById(R.id.done).performClick();
        TestServer.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        // kept for the next start, and signed in to the IM service with the user's account
        assertEquals("2", new Gson().fromJson(AuthPreferences.getUserinfo(), UserInfo.class).getId());
        assertEquals(server.store().get("users", "2").optString("accid"), UserInfoCache.getAccount());
        // the code is used up
        assertNull(server.store().get("smsCodes", PHONE));
    }

    @Test
    public void wrongCodeOrEmptyFieldsStayOnLoginWithTheCodesMessages() throws Exception {
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        login.findViewById(R.id.tv_getverificationCode).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());

        throttled();
        String code = requestCode(login);
        String wrong = String.format("%06d", (Integer.parseInt(code) + 1) % 1000000);
        type(login, R.id.et_verificationcode, "");
        login.findViewById(R.id.done).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        throttled();
        type(login, R.id.et_verificationcode, wrong);
        login.findViewById(R.id.done).performClick();
        TestServer.waitFor(() -> "登录失败,请输入正确的验证码".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertNull(UserInfoCache.getMyUserInfo());
    }

    @Test
    public void savedUserGoesStraightToTheMainScreen() {
        AuthPreferences.saveUserinfo("{\"id\":\"1\",\"accid\":\"klt0001\",\"token\":\"t00010001\",\"roleId\":\"1\"}");
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    /** Types the phone, asks for a code and reads it where the server keeps it (the user's SMS). */
    private String requestCode(PhoneLoginActivity login) {
        type(login, R.id.et_phone, PHONE);
        login.findViewById(R.id.tv_getverificationCode).performClick();
        TestServer.waitFor(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        return server.store().get("smsCodes", PHONE).optString("code");
    }

    /** The buttons take one tap a second (throttleFirst), as a user taps again. */
    private static void throttled() throws InterruptedException {
        Thread.sleep(1100);
    }

    private static void type(PhoneLoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }
}
