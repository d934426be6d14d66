/*
 * Drives the salesman's live-room screen under Robolectric, against the server from
 * Screens.server() and IMServer peers that act as viewers. setUp logs in, taps the push button on
 * the one account row and creates the room's surface. openRoom then submits a title and waits
 * until the backend holds room 1002 and the IM conversation lists 1002 as a member; several tests
 * start from there and send the room text messages whose attrs, built by message(), carry an
 * action key. Other tests bind the chat adapter directly, or call the conversation and IM manager
 * singletons from getInstance.
 */
package com.rensafen.zhushou;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.IMServer;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.rensafen.zhushou.adapter.LiveOrientationPortaitChatAdapter;
import com.rensafen.zhushou.ui.live.LiveChatManager;
import com.rensafen.zhushou.ui.live.OpenLiveRoomActivity;
import com.rensafen.zhushou.ui.live.leancloud.ConversationManager;
import com.rensafen.zhushou.ui.live.leancloud.LeanCloudManager;
import com.rensafen.zhushou.ui.live.qupai.QPPushStreamManagerNew;
import com.rensafen.zhushou.ui.user.UserCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    /**
     * Kept from setUp so tests can read the room and member records that the screens wrote to the
     * backend.
     */
    private StandInServer server;
    /**
     * The live room started in setUp; the view helpers below all read from it.
     */
    private OpenLiveRoomActivity room;

    /**
     * The salesman taps "start push" on his account's row; the room's surface is created.
     */
    @Before
    public void setUp() throws Exception {
        server = Screens.server();
        Activity home = Screens.login("salesman");
        RecyclerView rows = home.findViewById(R.id.recyclerview);
        // The home list fills after the screen starts, so clicking before its single row is bound
        // would find no child.
        Screens.waitUntil(() -> rows.getChildCount() == 1);
        Screens.click(rows.getChildAt(0).findViewById(R.id.tv_start_push_stream));
        // The cast holds only if the push button started the live room.
        room = (OpenLiveRoomActivity) Screens.next(home);
        Screens.createSurface(room);
    }

    /**
     * Opens the room and waits until the IM has joined its conversation; answers its id.
     */
    private String openRoom() throws Exception {
        Screens.type(room, R.id.et_nick_name, "今晚上新");
        Screens.click(room, R.id.tv_open_room);
        // The room record exists only after the server has handled the open request, so its
        // leancloudRoomId can't be read earlier.
        Screens.waitUntil(() -> server.backend().room("1002") != null);
        String roomId = server.backend().room("1002").getString("leancloudRoomId");
        // Callers send viewer messages into this conversation right after, so the room must
        // already be a member when openRoom returns.
        Screens.waitUntil(() -> IMServer.members(roomId).contains("1002"));
        return roomId;
    }

    /**
     * Builds a text message whose attrs come from alternating key and value arguments; for example
     * message("", "action", "peoplecountuv", "count", 27) gives attrs {action=peoplecountuv,
     * count=27}. A repeated key keeps its last value, an odd argument count throws
     * ArrayIndexOutOfBoundsException on the last key, and a key that is not a String throws
     * ClassCastException.
     */
    static AVIMTextMessage message(String text, Object... attrs) {
        AVIMTextMessage message = new AVIMTextMessage();
        message.setText(text);
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < attrs.length; i += 2) {
            map.put((String) attrs[i], attrs[i + 1]);
        }
        message.setAttrs(map);
        return message;
    }

    private RecyclerView chat() {
        return room.findViewById(R.id.recycler_chat);
    }

    /**
     * Reads the current text of a view in the room; the cast fails if the id belongs to a view
     * that is not a TextView.
     */
    private String text(int id) {
        return ((TextView) room.findViewById(id)).getText().toString();
    }

    @Test
    public void openRoomRefusesAnEmptyTitleThenJoinsTheRoomsConversation() throws Exception {
        // Clicking before a title is typed must only toast and must create no backend room.
        Screens.click(room, R.id.tv_open_room);
        assertEquals("输入不能为空！", ShadowToast.getTextOfLatestToast());
        assertNull(server.backend().room("1002"));
        openRoom();
        assertEquals("今晚上新", server.backend().room("1002").getString("liveTitle"));
        // The live URL ends with the account id of the row tapped in setUp once its host prefix is
        // removed.
        assertEquals("gh_rensafen01", server.backend().room("1002").getString("liveUrl").replace("http://live.liveapp.example/", ""));
        // The ll_open_pg view is gone from the hierarchy once the room is open, so the lookup
        // returns null.
        assertNull(room.findViewById(R.id.ll_open_pg));
    }

    @Test
    public void chatReceivesSendsAndAnswersWithAnAt() throws Exception {
        String roomId = openRoom();
        IMServer.Peer viewer = IMServer.peer("viewer1");
        viewer.join(roomId);
        // A viewer's chat line carries action ChatMsgTextMessage plus the sender's name, level and
        // member id; the row shows the name followed by a colon, and the text.
        viewer.send(roomId, message("大家好", "action", "ChatMsgTextMessage", "text", "大家好", "level", 12, "name", "小红", "sendMemberId", "viewer1"));
        Screens.waitUntil(() -> chat().getChildCount() == 1);
        View line = chat().getChildAt(0);
        assertEquals("小红:", ((TextView) line.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("大家好", ((TextView) line.findViewById(R.id.tv_content)).getText().toString());

        // Counting what the viewer already holds lets the later asserts index only the messages
        // the room sends from here on.
        int before = viewer.received().size();
        Screens.type(room, R.id.edit_chat_text, "欢迎小红");
        Screens.click(room, R.id.text_chat_send);
        Screens.waitUntil(() -> chat().getChildCount() == 2);
        // A send clears the input field.
        assertEquals("", text(R.id.edit_chat_text));
        AVIMTextMessage got = viewer.received().get(before);
        // The outgoing message comes from client 1002, and its attrs carry the typed text and the
        // salesman's name from the session.
        assertEquals("1002", got.getFrom());
        assertEquals("欢迎小红", got.getAttrs().get("text"));
        assertEquals("王小明", got.getAttrs().get("name"));

        Screens.type(room, R.id.edit_chat_text, "再见");
        ((EditText) room.findViewById(R.id.edit_chat_text)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The keyboard's send action sends as the button does, so the viewer's count grows by two
        // in all.
        Screens.waitUntil(() -> viewer.received().size() == before + 2);

        // A long press on a sender's name prefixes the input with @ and that name, and stores the
        // sender's member id for the next send.
        assertTrue(line.findViewById(R.id.tv_name).performLongClick());
        assertEquals("@小红 ", text(R.id.edit_chat_text));
        assertEquals("viewer1", LiveChatManager.getInstance().getReqMemberId());
        Screens.click(room, R.id.text_chat_send);
        Screens.waitUntil(() -> viewer.received().size() == before + 3);
        // A send made while a member id is stored goes out as an at-message, and the stored id is
        // reset to empty afterwards.
        assertEquals("chatatmessage", viewer.received().get(before + 2).getAttrs().get("actiontype"));
        assertEquals("", LiveChatManager.getInstance().getReqMemberId());
    }

    @Test
    public void roomNoticesShowTheirViews() throws Exception {
        String roomId = openRoom();
        IMServer.Peer viewer = IMServer.peer("viewer2");
        viewer.join(roomId);
        // Four notice actions reach the room in turn: inroom, peoplecountuv, onlinelist with two
        // members, and adminsay.
        viewer.send(roomId, message("小红 进入了直播间", "action", "inroom"));
        viewer.send(roomId, message("", "action", "peoplecountuv", "count", 27));
        JSONArray online = new JSONArray();
        for (String id : new String[]{"viewer1", "viewer2"}) {
            JSONObject person = new JSONObject();
            person.put("memberId", id);
            person.put("avatar", "");
            online.add(person);
        }
        viewer.send(roomId, message("", "action", "onlinelist", "onlinelist", online));
        viewer.send(roomId, message("请文明直播", "action", "adminsay"));
        RecyclerView people = room.findViewById(R.id.recycler_online_people);
        // The wait is on the online list holding the two ids sent; the asserts after it read the
        // views that the other notices set.
        Screens.waitUntil(() -> people.getAdapter().getItemCount() == 2);
        assertEquals("小红 进入了直播间", text(R.id.txt_coming));
        // The count attribute 27 is shown with a 人 suffix.
        assertEquals("27人", text(R.id.text_live_people_num));
        // An adminsay notice opens a MaterialDialog with its text rather than adding a chat row.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("请文明直播", dialog.getContentView().getText().toString());
        // Between them the four notices add only one row to the chat list.
        assertEquals(1, chat().getAdapter().getItemCount());
    }

    @Test
    public void closeRoomTellsTheServerThenClosesAndLeavesTheConversation() throws Exception {
        String roomId = openRoom();
        IMServer.Peer viewer = IMServer.peer("viewer3");
        viewer.join(roomId);
        // The success toast and the missing backend room show that the close request reached the
        // server before the screen finished.
        Screens.click(room, R.id.img_live_close);
        Screens.waitUntil(room::isFinishing);
        assertEquals("关闭直播间成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.backend().room("1002"));

        Screens.end(room);
        // The shown-dialog count is taken after the room has ended; an adminsay to the old
        // conversation must not add a dialog, because the room has left it.
        int dialogs = ShadowDialog.getShownDialogs().size();
        viewer.send(roomId, message("请文明直播", "action", "adminsay"));
        Screens.idleFor(1000);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // the push drops after the room is closed: its retry does not push again
        ReflectionHelpers.<Handler>getField(room, "mNodeStateHandler").sendEmptyMessage(2005);
        Screens.idleFor(3500);
        // isRecording is a private field of the push manager singleton, read reflectively; false
        // means nothing started pushing again.
        assertFalse(ReflectionHelpers.<Boolean>getField(QPPushStreamManagerNew.getInstance(), "isRecording"));
    }

    @Test
    public void croppedCoverIsUploadedAndItsAddressSaved() throws Exception {
        // Tapping the cover starts a picker for a result, and answering it with a content uri
        // makes the room start a crop request.
        Screens.click(room, R.id.iv_head);
        Intent pick = shadowOf(room).getNextStartedActivityForResult().intent;
        shadowOf(room).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        Intent crop = shadowOf(room).getNextStartedActivityForResult().intent;
        // The crop request names its output file in EXTRA_OUTPUT, so the test writes the picture
        // bytes there itself before answering.
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        try (FileOutputStream out = new FileOutputStream(new File(output.getPath()))) {
            out.write(picture);
        }
        shadowOf(room).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        // Answering the crop starts the upload; the head url in UserCenter stays empty until the
        // server has replied.
        Screens.waitUntil(() -> !UserCenter.getHeadUrl().isEmpty());
        String address = UserCenter.getHeadUrl();
        assertTrue(address, address.startsWith("http://static.liveapp.example/cover/"));
        // Fetching the address back shows the server stored the whole body: its length must equal
        // the seven bytes written.
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(address).openConnection();
        assertEquals(picture.length, connection.getContentLength());
    }

    @Test
    public void recycledChatRowsKeepNothingOfTheirLastMessage() {
        List<AVIMTextMessage> messages = new ArrayList<>();
        // In order: a level update with vipType, a level update without it, an inviteactivatevip
        // offer and a plain chat line.
        messages.add(message("", "action", "updatelevel", "memberName", "小红", "level", 120, "vipType", "vip"));
        messages.add(message("", "action", "updatelevel", "memberName", "小蓝", "level", 120));
        messages.add(message("", "action", "inviteactivatevip", "anchorName", "王小明", "inviteMemberId", "1002", "price", 30, "reward", "礼包"));
        messages.add(message("", "action", "ChatMsgTextMessage", "level", 3, "name", "小红", "text", "主播好"));
        List<String> vipTaps = new ArrayList<>();
        LiveOrientationPortaitChatAdapter adapter = new LiveOrientationPortaitChatAdapter(messages, room);
        adapter.setOnClickListener(new LiveOrientationPortaitChatAdapter.OnClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onLongClick(String memberId, String name) {
            }

            @Override
            public void onVipClic(String anchorName, int price, String reward) {
                vipTaps.add(anchorName);
            }
        });
        // One holder is created and bound to each position in turn, as a RecyclerView reuses a
        // row.
        LiveOrientationPortaitChatAdapter.ViewHolder holder = adapter.onCreateViewHolder(chat(), 0);
        TextView level = holder.itemView.findViewById(R.id.text_chat_update_level);
        adapter.onBindViewHolder(holder, 0);
        // Position 0 has vipType and gets a left compound drawable; position 1 has none, so
        // binding it must clear the drawable that the first bind left.
        assertNotNull(level.getCompoundDrawables()[0]);
        adapter.onBindViewHolder(holder, 1);
        assertNull(level.getCompoundDrawables()[0]);
        // Position 2 is the invite kind that reports taps through onVipClic; once the holder is
        // rebound to the chat line, a tap on tv_content must not reach that listener, so vipTaps
        // stays empty.
        adapter.onBindViewHolder(holder, 2);
        adapter.onBindViewHolder(holder, 3);
        holder.itemView.findViewById(R.id.tv_content).performClick();
        assertEquals("[]", vipTaps.toString());
    }

    @Test
    public void aConversationIsCreatedOnceForItsMembers() throws Exception {
        // Gives the IM client that the login started time to open before a conversation is looked
        // up.
        Screens.idleFor(2500);
        List<AVIMConversation> got = new ArrayList<>();
        // Each lookup waits for its own callback before the next starts, so the second runs after
        // the first has cached its result.
        for (int i = 0; i < 2; i++) {
            ConversationManager.getInstance().findAndCacheConversation(Arrays.asList("1002", "viewer4"), new AVIMConversationCreatedCallback() {
                @Override
                public void done(AVIMConversation conversation, AVIMException e) {
                    got.add(conversation);
                }
            });
            // The lambda can't capture the changing i, so the expected count is copied into an
            // effectively final local.
            int calls = i + 1;
            Screens.waitUntil(() -> got.size() == calls);
        }
        assertNotNull(got.get(0));
        // assertSame rather than assertEquals: the second lookup must hand back the cached object,
        // not a new conversation with the same members.
        assertSame(got.get(0), got.get(1));
    }

    @Test
    public void joinBeforeTheClientIsOpenTriesTheSpareConversationThenFails() throws Exception {
        // Waits until the manager counts itself logged in, so the close below is the only reason
        // the join fails.
        Screens.idleFor(5000);
        assertTrue(LeanCloudManager.getInstance().hasLogin());
        // the connection drops under the manager, which still counts itself logged in
        AVIMClient.getInstance("1002").close(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient client, AVIMException e) {
            }
        });
        Screens.idleFor(10);
        // openRoom's waits would never end here, since the join fails and 1002 never joins the
        // room's conversation.
        openRoomWithoutWaiting();
        // Besides the room's join failure, the log must hold the client-not-open error for
        // LeanCloudManager.FailSpareConversationId, which shows the spare conversation was tried
        // too.
        Screens.waitUntil(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("加入 lean_cloud 聊天室 失败")));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals(
                "join :Please call AVIMClient.open() first >> conversationId:" + LeanCloudManager.FailSpareConversationId)));
    }

    /**
     * Types the same title and clicks open as openRoom does, without waiting for the backend room
     * or the IM membership.
     */
    private void openRoomWithoutWaiting() throws Exception {
        Screens.type(room, R.id.et_nick_name, "今晚上新");
        Screens.click(room, R.id.tv_open_room);
    }
}
