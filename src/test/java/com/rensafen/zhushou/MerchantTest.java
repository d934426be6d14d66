/*
 * Drives the merchant's screens. setUp logs in as merchant and waits for the home list's one
 * account row, and each test then reads the home figures or opens the settings screen and one of
 * its entries. Tests change member 1001's backend record to check that a refresh reloads it, or
 * read that record to check that a save reached the server; dialogContent reads the MaterialDialog
 * help texts.
 */
package com.rensafen.zhushou;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.rensafen.zhushou.ui.fencheng.FCHomeActivity;
import com.rensafen.zhushou.ui.user.LoginActivity;
import com.rensafen.zhushou.ui.user.UserCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MerchantTest {
    private StandInServer server;
    private FCHomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
        home = (FCHomeActivity) Screens.login("merchant");
        // The list fills after the screen starts, so its rows can't be read before this count
        // reaches 1.
        Screens.waitUntil(() -> list(home).getAdapter().getItemCount() == 1);
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerview);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns the text of the latest dialog, failing first if it is not showing; the cast fails if
     * that dialog isn't a MaterialDialog.
     */
    private static String dialogContent() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((MaterialDialog) dialog).getContentView().getText().toString();
    }

    /**
     * Every settings test enters through iv_setting on home and takes the screen that the click
     * started.
     */
    private Activity settings() throws Exception {
        Screens.click(home, R.id.iv_setting);
        return Screens.next(home);
    }

    @Test
    public void homeShowsTheMonthsFiguresRefreshesAndExplainsThem() throws Exception {
        assertEquals("广州任仨分网络科技有限公司", text(home, R.id.tv_title));
        // Totals are shown with two decimals, and the month's gift is prefixed by ￥.
        assertEquals("1288.50", text(home, R.id.tv_total_account));
        assertEquals("￥360.00", text(home, R.id.tv_month_gift));
        View row = list(home).getChildAt(0);
        assertEquals("任仨分生活号", text(row, R.id.tv_account_name));
        assertEquals("王小明", text(row, R.id.tv_manager));
        assertEquals("760.00", text(row, R.id.tv_income_month));

        // onRefresh must reload the changed record: 1500 shows as 1500.00, and adviseSplit 40
        // lands in UserCenter as a number that prints 40.0.
        server.backend().member("1001").put("totalAccount", 1500);
        server.backend().member("1001").put("adviseSplit", 40);
        home.onRefresh();
        Screens.waitUntil(() -> "1500.00".equals(text(home, R.id.tv_total_account)));
        assertEquals("40.0", UserCenter.getAdviseSplit().toString());

        // Each help icon opens a dialog with its own explanation text.
        Screens.click(home, R.id.wh_zhsr);
        assertTrue(dialogContent().contains("下个结算日"));
        Screens.click(home, R.id.wh_cpsj);
        assertTrue(dialogContent().startsWith("访问量"));
    }

    @Test
    public void companyInfoShowsTheMerchantsRecord() throws Exception {
        Activity settings = settings();
        Screens.click(settings, R.id.rl_company_info);
        Activity info = Screens.next(settings);
        // The record arrives after the screen opens; a filled phone field shows that it has been
        // bound.
        Screens.waitUntil(() -> !text(info, R.id.tv_phone_number).isEmpty());
        assertEquals("广州任仨分网络科技有限公司", text(info, R.id.tv_company_name));
        assertEquals("6222020200000000001", text(info, R.id.tv_back_zhanghao));
        // Split shares are shown with a % suffix.
        assertEquals("30%", text(info, R.id.tv_liwu_fc));
        assertEquals("20%", text(info, R.id.tv_chongzhi_fc));
    }

    @Test
    public void subAccountsAreListedExplainedAndAddedWithinTheRanges() throws Exception {
        Activity settings = settings();
        Screens.click(settings, R.id.rl_son_account_info);
        Activity accounts = Screens.next(settings);
        // Two rows, one existing sub account and the add row after it; tv_account_number counts
        // only the existing accounts.
        Screens.waitUntil(() -> list(accounts).getAdapter().getItemCount() == 2);
        assertEquals("1", text(accounts, R.id.tv_account_number));
        assertEquals("王小明", text(list(accounts).getChildAt(0), R.id.tv_nick_name));
        Screens.click(accounts, R.id.wh_sz);
        assertTrue(dialogContent().contains("不能超过"));

        View add = list(accounts).getChildAt(1);
        // Empty fields are checked before any range.
        Screens.click(add.findViewById(R.id.btn_qiyong));
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.ed_nick_name)).setText("小李");
        ((TextView) add.findViewById(R.id.et_gift_value)).setText("31");
        ((TextView) add.findViewById(R.id.et_chongzhi_value)).setText("20");
        ((TextView) add.findViewById(R.id.et_guanggao_value)).setText("0");
        // A gift share of 31 is refused while 30 passes below, so 30 is the highest gift share
        // accepted here.
        Screens.click(add.findViewById(R.id.btn_qiyong));
        assertEquals("分成范围不合法", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.et_gift_value)).setText("12.5");
        // Without the reset, the toast left by the 31 attempt would satisfy the next assert even
        // if 12.5 showed nothing.
        ShadowToast.reset();
        Screens.click(add.findViewById(R.id.btn_qiyong));
        assertEquals("分成范围不合法", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.et_gift_value)).setText("30");
        // Once the server confirms, the list reloads with the new account before the add row, and
        // the count becomes 2.
        Screens.click(add.findViewById(R.id.btn_qiyong));
        Screens.waitForToast("子账号启用成功！");
        Screens.waitUntil(() -> list(accounts).getAdapter().getItemCount() == 3);
        assertEquals("2", text(accounts, R.id.tv_account_number));
        assertEquals("小李", text(list(accounts).getChildAt(1), R.id.tv_nick_name));
    }

    @Test
    public void passwordChangeNeedsBothFieldsAndTheRightOldOne() throws Exception {
        Activity settings = settings();
        Screens.click(settings, R.id.rl_modify_password);
        Activity change = Screens.next(settings);
        Screens.type(change, R.id.et_newpsd, "654321");
        // The empty old-password field is refused before any request; a wrong old password is
        // refused by the server and keeps the screen open.
        Screens.click(change, R.id.btn_commit);
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        Screens.type(change, R.id.et_old_psd, "000000");
        Screens.click(change, R.id.btn_commit);
        Screens.waitForToast("原密码错误");
        assertFalse(change.isFinishing());
        Screens.type(change, R.id.et_old_psd, "123456");
        Screens.click(change, R.id.btn_commit);
        Screens.waitForToast("密码修改成功");
        assertTrue(change.isFinishing());
        // The backend stores the new password in the form CipherUtil.generatePassword gives it,
        // not as typed.
        assertEquals(com.evlavio.base.utils.CipherUtil.generatePassword("654321"), server.backend().member("1001").getString("password"));
    }

    @Test
    public void logoutClearsTheSessionAndGoesBackToLogin() throws Exception {
        Activity settings = settings();
        // Logout clears UserCenter's id and type, finishes settings and opens the login screen.
        Screens.click(settings, R.id.tv_logout);
        Activity login = Screens.next(settings);
        assertTrue(login instanceof LoginActivity);
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", UserCenter.getId());
        assertEquals("", UserCenter.getType());
        assertTrue(settings.isFinishing());
    }
}
