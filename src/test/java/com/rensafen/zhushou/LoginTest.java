/*
 * Checks the login screen and the routing after it, with the server from Screens.server() created
 * before each test. Blank fields and a wrong password are refused with toasts, each account type
 * is routed to its own home, a saved type skips the form, and the salesman's IM login is dropped
 * and restored through the home screen. UserCenter holds the session that the tests read after
 * each step.
 */
package com.rensafen.zhushou;

import android.app.Activity;

import com.rensafen.zhushou.ui.fencheng.FCHomeActivity;
import com.rensafen.zhushou.ui.live.leancloud.LeanCloudManager;
import com.rensafen.zhushou.ui.user.ForgetPasswordActivity;
import com.rensafen.zhushou.ui.user.LoginActivity;
import com.rensafen.zhushou.ui.user.UserCenter;
import com.rensafen.zhushou.ui.yewuyuan.YWYHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        // Every test here launches the login screen or logs in, so the server has to exist first.
        Screens.server();
    }

    @Test
    public void salesmanLogsInAndReachesHomeAndTheImWhichReconnectsWithTheHomeScreen() throws Exception {
        Activity home = Screens.login("salesman");
        assertTrue(home instanceof YWYHomeActivity);
        assertEquals("1002", UserCenter.getId());
        assertEquals("salesman", UserCenter.getType());
        assertFalse(UserCenter.getTicket().isEmpty());
        // hasLogin turns true only after the IM client has connected, so the test idles before
        // asserting it.
        Screens.idleFor(2500);
        assertTrue(LeanCloudManager.getInstance().hasLogin());

        // After an explicit IM logout, returning to the home screen logs in again; the second idle
        // gives that reconnect time.
        LeanCloudManager.getInstance().toLogoutLeanCloud();
        Screens.idleFor(10);
        assertFalse(LeanCloudManager.getInstance().hasLogin());
        Screens.comeBackTo(home);
        Screens.idleFor(2500);
        assertTrue(LeanCloudManager.getInstance().hasLogin());
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() throws Exception {
        Activity login = Screens.launch();
        // The username is checked before the password, and only a filled form reaches the server:
        // three clicks give three toasts, the last from the server.
        Screens.click(login, R.id.btn_login);
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        Screens.type(login, R.id.et_username, "merchant");
        Screens.click(login, R.id.btn_login);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        Screens.type(login, R.id.et_password, "wrong");
        Screens.click(login, R.id.btn_login);
        Screens.waitForToast("用户名或密码错误");
        assertEquals(3, ShadowToast.shownToastCount());
        // No screen was started and no type was saved, so a refused login leaves UserCenter's type
        // empty.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", UserCenter.getType());
    }

    @Test
    public void eachTypeIsRoutedToItsHome() throws Exception {
        assertTrue(Screens.login("merchant") instanceof FCHomeActivity);
        // Clears the merchant session so the next login starts from an empty one.
        UserCenter.logout();
        Activity login = Screens.launch();
        Screens.type(login, R.id.et_username, "author");
        Screens.type(login, R.id.et_password, "123456");
        Screens.click(login, R.id.btn_login);
        // An author login finishes the login screen without starting another screen, and saves the
        // type auth_merchant.
        Screens.waitUntil(login::isFinishing);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("auth_merchant", UserCenter.getType());
    }

    @Test
    public void savedSessionRoutesAtOnce() throws Exception {
        // A saved type of split_merchant, with no credentials, makes the launched login screen
        // finish at once and start FCHomeActivity.
        UserCenter.saveType("split_merchant");
        Activity login = Screens.launch();
        assertTrue(login.isFinishing());
        assertEquals(FCHomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgotPasswordLinkOpensItsScreen() throws Exception {
        Activity login = Screens.launch();
        Screens.click(login, R.id.tv_forget_password);
        Activity forget = Screens.next(login);
        assertTrue(forget instanceof ForgetPasswordActivity);
        Screens.click(forget, R.id.tv_back);
        assertTrue(forget.isFinishing());
    }
}
