/*
 * Drives the salesman's screens. setUp logs in as salesman and waits for the one account row; the
 * tests cover the home figures, a profile edit round trip, the four-step account binding flow, the
 * ad switches and a help image. settings() and open() click and take the activity that the click
 * started, so chained calls walk a path of screens. Changes are checked in the views and in member
 * 1002's backend record.
 */
package com.rensafen.zhushou;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.rensafen.zhushou.ui.live.OpenLiveRoomActivity;
import com.rensafen.zhushou.ui.user.UserCenter;
import com.rensafen.zhushou.ui.yewuyuan.AddWeiXinFourthActivity;
import com.rensafen.zhushou.ui.yewuyuan.AddWeiXinSecondActivity;
import com.rensafen.zhushou.ui.yewuyuan.AddWeiXinThirdActivity;
import com.rensafen.zhushou.ui.yewuyuan.ImageViewActivity;
import com.rensafen.zhushou.ui.yewuyuan.YWYHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SalesmanTest {
    private StandInServer server;
    private YWYHomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
        home = (YWYHomeActivity) Screens.login("salesman");
        Screens.waitUntil(() -> list(home).getAdapter().getItemCount() == 1);
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerview);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Activity settings() throws Exception {
        Screens.click(home, R.id.iv_setting);
        return Screens.next(home);
    }

    /**
     * Clicks id on from and returns the activity started by that click.
     */
    private Activity open(Activity from, int id) throws Exception {
        Screens.click(from, id);
        return Screens.next(from);
    }

    @Test
    public void homeShowsEachAccountsFiguresAndStartsThePushForARow() throws Exception {
        assertEquals("王小明", text(home, R.id.tv_title));
        // Totals are shown with two decimals, and the month's recharge is prefixed by ￥.
        assertEquals("320.75", text(home, R.id.tv_total_account));
        assertEquals("￥40.00", text(home, R.id.tv_month_cz));
        View row = list(home).getChildAt(0);
        assertEquals("任仨分生活号", ((TextView) row.findViewById(R.id.tv_nick_name)).getText().toString());
        Screens.click(home, R.id.wh_cpsj);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // onRefresh must reload the changed record, shown as 400.00.
        server.backend().member("1002").put("totalAccount", 400);
        home.onRefresh();
        Screens.waitUntil(() -> "400.00".equals(text(home, R.id.tv_total_account)));

        // Tapping the row's push button saves the row's account id in UserCenter, then starts
        // OpenLiveRoomActivity, whose live URL carries that id.
        Screens.click(row.findViewById(R.id.tv_start_push_stream));
        assertEquals("gh_rensafen01", UserCenter.getWeiXinId());
        assertEquals(OpenLiveRoomActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void profileEditsAreRefusedEmptyAndSavedTogether() throws Exception {
        Activity profile = open(settings(), R.id.rl_person_info);
        // The profile record arrives after the screen opens; a filled phone field shows that it
        // has been bound.
        Screens.waitUntil(() -> !text(profile, R.id.tv_phone_number).isEmpty());
        assertEquals("10%", text(profile, R.id.tv_gift_value));

        Activity edit = open(profile, R.id.rl_bank_zhanghao);
        // The edit screen starts with the current bank number.
        assertEquals("6222020200000000002", text(edit, R.id.et_modify));
        // Whitespace alone counts as empty, so the edit refuses it and stays open.
        Screens.type(edit, R.id.et_modify, "  ");
        Screens.click(edit, R.id.tv_sure);
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        Screens.type(edit, R.id.et_modify, "6222999900001111");
        Screens.click(edit, R.id.tv_sure);
        assertTrue(edit.isFinishing());
        // The profile asked for the edit with startActivityForResult, so the test passes the
        // edit's result intent back to it through receiveResult.
        Intent request = shadowOf(profile).peekNextStartedActivityForResult().intent;
        shadowOf(profile).receiveResult(request, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("6222999900001111", text(profile, R.id.tv_zhanghao_value));

        Screens.type(profile, R.id.tv_phone_number, "");
        Screens.click(profile, R.id.btn_save);
        // An empty phone is refused with its own toast and nothing is saved.
        assertEquals("输入不能为空!", ShadowToast.getTextOfLatestToast());
        Screens.type(profile, R.id.tv_phone_number, "13900001111");
        Screens.click(profile, R.id.btn_save);
        Screens.waitForToast("保存成功");
        assertTrue(profile.isFinishing());
        // The one save sends both the edited bank number and the new phone to member 1002.
        assertEquals("6222999900001111", server.backend().member("1002").getString("bankNumber"));
        assertEquals("13900001111", server.backend().member("1002").getString("phone"));
    }

    @Test
    public void bindingAWeChatAccountGoesThroughFourStepsAndTheListReloads() throws Exception {
        Activity accounts = open(settings(), R.id.rl_weichat_manager);
        // One account is bound at the start.
        Screens.waitUntil(() -> list(accounts).getAdapter().getItemCount() == 1);
        assertEquals("1", text(accounts, R.id.tv_binding_account_numbers));

        Activity first = open(accounts, R.id.tv_add_weixin);
        // Step one refuses an empty id; with gh_newshop02 it moves on to step two, which then
        // shows the push address built from that id.
        Screens.click(first, R.id.btn_next);
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        Screens.type(first, R.id.et_input, "gh_newshop02");
        Activity second = open(first, R.id.btn_next);
        assertTrue(second instanceof AddWeiXinSecondActivity);
        Screens.waitUntil(() -> text(second, R.id.tv_input).equals("rtmp://push.liveapp.example/live/gh_newshop02"));
        Activity third = open(second, R.id.btn_next);
        assertTrue(third instanceof AddWeiXinThirdActivity);
        Activity fourth = open(third, R.id.btn_next);
        assertTrue(fourth instanceof AddWeiXinFourthActivity);
        // Step four needs a name, and finishing it also finishes the three earlier steps.
        Screens.click(fourth, R.id.btn_next);
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        Screens.type(fourth, R.id.et_input, "新店直播号");
        Screens.click(fourth, R.id.btn_next);
        Screens.waitUntil(fourth::isFinishing);
        assertTrue(first.isFinishing() && second.isFinishing() && third.isFinishing());

        // Returning to the account list reloads its count to 2, while the home list shows the new
        // account only after an explicit onRefresh.
        Screens.comeBackTo(accounts);
        Screens.waitUntil(() -> "2".equals(text(accounts, R.id.tv_binding_account_numbers)));
        home.onRefresh();
        Screens.waitUntil(() -> list(home).getAdapter().getItemCount() == 2);
    }

    @Test
    public void stepThreeShowsTheServersMessageWhenTheTestFails() throws Exception {
        // With an id saved in UserCenter that was never checked, step three opens directly, and
        // its next button gets the server's refusal and starts nothing.
        UserCenter.saveWeiXinId("gh_unchecked");
        Activity third = Screens.start(new Intent(home, AddWeiXinThirdActivity.class));
        Screens.click(third, R.id.btn_next);
        Screens.waitForToast("请先检测微信号");
        assertNull(shadowOf(third).getNextStartedActivity());
    }

    @Test
    public void adsSwitchOnAndOffOnTheServerAndTheListReloads() throws Exception {
        Activity ads = open(settings(), R.id.rl_advice_manager);
        // Four ad rows: row 0 holds a1 and starts on, and row 2 holds g1 and starts off.
        Screens.waitUntil(() -> list(ads).getAdapter().getItemCount() == 4);
        SwitchButton banner = (SwitchButton) list(ads).getChildAt(0).findViewById(R.id.sb_use_listener);
        SwitchButton recharge = (SwitchButton) list(ads).getChildAt(2).findViewById(R.id.sb_use_listener);
        assertTrue(banner.isChecked());
        assertFalse(recharge.isChecked());

        // Switching row 0 off removes a1 from the member's activeAdvises on the server.
        banner.setChecked(false);
        Screens.waitUntil(() -> !server.backend().member("1002").getJSONArray("activeAdvises").contains("a1"));

        // switched on and back off before the list reloads: the second switch matches the state
        // the list holds, so only the first reaches the server
        recharge.setChecked(true);
        recharge.setChecked(false);
        // After the reload, row 2 shows on, as the server holds it, and row 0 stays off.
        Screens.waitUntil(() -> ((SwitchButton) list(ads).getChildAt(2).findViewById(R.id.sb_use_listener)).isChecked());
        assertTrue(server.backend().member("1002").getJSONArray("activeGeneralizes").contains("g1"));
        assertFalse(((SwitchButton) list(ads).getChildAt(0).findViewById(R.id.sb_use_listener)).isChecked());
    }

    @Test
    public void helpImageShowsAndATapClosesIt() throws Exception {
        Activity first = open(open(settings(), R.id.rl_weichat_manager), R.id.tv_add_weixin);
        Activity image = open(first, R.id.tv_rhcz);
        assertTrue(image instanceof ImageViewActivity);
        ImageView iv = image.findViewById(R.id.iv);
        // The image is loaded after the screen opens, and a tap on it finishes the screen.
        Screens.waitUntil(() -> iv.getDrawable() != null);
        assertNotNull(iv.getDrawable());
        Screens.click(image, R.id.iv);
        assertTrue(image.isFinishing());
    }
}
