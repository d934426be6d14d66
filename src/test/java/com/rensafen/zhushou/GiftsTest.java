/*
 * Checks how a live room shows gift, notice and purchase messages sent by a second IM peer. setUp
 * logs in as salesman, opens room 1002, waits until the backend knows the room and its
 * conversation lists 1002 as a member, and joins viewer3. It then pauses the Choreographer, so
 * animations advance only while the tests idle. The helpers read visible texts from the room:
 * bars() gathers the gift bars still on screen, and chatLines counts the chat adapter's items.
 */
package com.rensafen.zhushou;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.IMServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import standin.StandInServer;

import static com.rensafen.zhushou.LiveRoomTest.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GiftsTest {
    private Activity room;
    private String roomId;
    private IMServer.Peer viewer;

    @Before
    public void setUp() throws Exception {
        StandInServer server = Screens.server();
        Activity home = Screens.login("salesman");
        RecyclerView rows = home.findViewById(R.id.recyclerview);
        Screens.waitUntil(() -> rows.getChildCount() == 1);
        Screens.click(rows.getChildAt(0).findViewById(R.id.tv_start_push_stream));
        room = Screens.next(home);
        Screens.createSurface(room);
        Screens.type(room, R.id.et_nick_name, "今晚上新");
        Screens.click(room, R.id.tv_open_room);
        // The conversation id is known only once the backend holds room 1002. The viewer joins
        // only after the host is a member, so its messages reach the room.
        Screens.waitUntil(() -> server.backend().room("1002") != null);
        roomId = server.backend().room("1002").getString("leancloudRoomId");
        Screens.waitUntil(() -> IMServer.members(roomId).contains("1002"));
        viewer = IMServer.peer("viewer3");
        viewer.join(roomId);
        // from here animations move only as the test lets time pass
        ShadowChoreographer.setPaused(true);
    }

    private String text(int id) {
        return ((TextView) room.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return room.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private int chatLines() {
        return ((RecyclerView) room.findViewById(R.id.recycler_chat)).getAdapter().getItemCount();
    }

    /**
     * The texts of the gift bars that are sliding in or standing on screen.
     */
    private String bars() {
        StringBuilder sb = new StringBuilder();
        for (int id : new int[]{R.id.top_gift_anim_view, R.id.bottom_gift_anim_view}) {
            View bar = room.findViewById(id);
            // A bar parked at x = -width or further left is off screen; anything to the right is
            // sliding in or standing.
            if (bar.getX() > -bar.getWidth()) {
                collect(bar, sb);
            }
        }
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // A hidden view is skipped with its subtree. Each visible TextView adds its text and a
        // '|', so a bar reads as name|gift|count|.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    @Test
    public void giftsNoticesAndPurchasesFromTheRoomShow() throws Exception {
        viewer.send(roomId, message("", "action", "givegift", "membername", "小红", "name", "玫瑰", "giftNum", 1,
                "memberavatar", "", "giftPic", "", "isHasFlash", "N", "isCombo", "N"));
        viewer.send(roomId, message("", "action", "systemgift", "membername", "小红", "anchorname", "王小明", "num", "1",
                "name", "火箭", "second", "5", "memberavatar", "", "color", "#FFD700"));
        viewer.send(roomId, message("", "action", "givegift", "membername", "小蓝", "name", "跑车", "giftNum", 1,
                "flashPics", "", "isHasFlash", "Y", "isFullscreen", "N", "second", 2));
        viewer.send(roomId, message("", "action", "givegift", "membername", "小紫", "name", "城堡", "giftNum", 1,
                "flashPics", "", "isHasFlash", "Y", "isFullscreen", "Y", "second", 2));
        viewer.send(roomId, message("", "action", "mallgifts", "membername", "小黄", "second", 3));
        // The child count is taken before any gift plays, because one of the flash gifts adds a
        // view to the content root while it plays and removes it afterwards.
        int rootChildren = ((ViewGroup) room.findViewById(R.id.rel_live_content)).getChildCount();
        Screens.waitUntil(() -> bars().contains("小红|送一个玫瑰|X1|"));
        assertTrue(shown(R.id.rlayout_server_notice));
        assertEquals("小红送给王小明1个火箭", text(R.id.txt_server_notice));
        assertTrue(shown(R.id.img_gift_big) && shown(R.id.text_big_gift));
        assertEquals("小蓝送给主播1个跑车", text(R.id.text_big_gift));
        assertEquals(rootChildren + 1, ((ViewGroup) room.findViewById(R.id.rel_live_content)).getChildCount());
        assertTrue(shown(R.id.txt_shop_gift_prompt));
        assertEquals("小黄送给你一个礼物，点击领取", text(R.id.txt_shop_gift_prompt));
        assertEquals(3, chatLines());

        // 3.5 s of animation time outlasts the second values of 2 and 3, so the big gift text, the
        // shop prompt and the added child are all gone.
        Screens.idleFor(3500);
        assertTrue(!shown(R.id.text_big_gift) && !shown(R.id.txt_shop_gift_prompt));
        assertEquals(rootChildren, ((ViewGroup) room.findViewById(R.id.rel_live_content)).getChildCount());

        viewer.send(roomId, message("", "action", "liveroombuy", "membername", "小绿", "memberavatar", "",
                "catcoins", 2500, "ordertype", "buy"));
        // catcoins 2500 is shown as 2.5kg.
        Screens.waitUntil(() -> bars().contains("小绿|购买了一大批宝贝,|获得了2.5kg猫粮|"));
        assertEquals(4, chatLines());
    }

    @Test
    public void comboGiftsAddAChatLineOnlyForANewOrJumpingCount() throws Exception {
        Object[] combo = {"action", "givegift", "membername", "小红", "name", "玫瑰", "memberavatar", "", "giftPic", "", "isHasFlash", "N"};
        // expected[i] is the chat line count after hit i. It is 0 after the starting hit, 1 after
        // the count jumps to 5, still 1 after count 1, and 2 after a non-combo hit.
        int[] expected = {0, 1, 1, 2};
        Object[][] hits = {
                {"isStartCombo", "Y", "isCombo", "Y", "giftNum", 1},
                {"isCombo", "Y", "giftNum", 5},
                {"isCombo", "Y", "giftNum", 1},
                {"isCombo", "N", "giftNum", 2},
        };
        for (int i = 0; i < hits.length; i++) {
            // Each message is the shared combo attributes followed by this hit's own keys.
            Object[] attrs = new Object[combo.length + hits[i].length];
            System.arraycopy(combo, 0, attrs, 0, combo.length);
            System.arraycopy(hits[i], 0, attrs, combo.length, hits[i].length);
            viewer.send(roomId, message("", attrs));
            int lines = expected[i];
            Screens.waitUntil(() -> chatLines() == lines);
            // The extra 200 ms confirms that no late line arrives after the count first matches.
            Screens.idleFor(200);
            assertEquals("after hit " + i, lines, chatLines());
        }
    }

    @Test
    public void bigGiftsWaitTheirTurn() throws Exception {
        viewer.send(roomId, message("", "action", "givegift", "membername", "小蓝", "name", "跑车", "giftNum", 1,
                "isHasFlash", "Y", "second", 2));
        viewer.send(roomId, message("", "action", "givegift", "membername", "小蓝", "name", "游艇", "giftNum", 1,
                "isHasFlash", "Y", "second", 2));
        // The second big gift waits behind the first, which has second 2. The first still shows
        // 1.5 s in, the second has taken over by 2.1 s, and 2.1 s later that one is hidden too.
        Screens.waitUntil(() -> text(R.id.text_big_gift).equals("小蓝送给主播1个跑车"));
        Screens.idleFor(1500);
        assertEquals("小蓝送给主播1个跑车", text(R.id.text_big_gift));
        Screens.idleFor(600);
        assertEquals("小蓝送给主播1个游艇", text(R.id.text_big_gift));
        Screens.idleFor(2100);
        assertTrue(!shown(R.id.text_big_gift));
    }
}
