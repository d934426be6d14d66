/*
 * Keeps one message list shown by the chat adapter, plus one @ target. initOrientationChatList
 * must run first to wire the list, its scroll listener and the input's watcher. Messages enter
 * through insert, which adds at the end and tells the adapter; the scroll methods jump to the last
 * index and hide their bar. freedData empties the list and target and drops the adapter, after
 * which inserts still grow the list but nothing is redrawn.
 */
package com.rensafen.zhushou.ui.live;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.rensafen.zhushou.R;
import com.rensafen.zhushou.adapter.LiveOrientationPortaitChatAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's chat list. A long press on a name makes its sender the @ target of the next message
 * (the input shows "@name "; emptying the input drops the target). New messages scroll into view
 * while the list shows its end; otherwise the "new message" bar appears.
 */
public class LiveChatManager {
    /**
     * One instance shared by every caller, created on first use.
     */
    private static LiveChatManager sInstance;
    private final List<AVIMTextMessage> mMessages = new ArrayList<>();
    private LiveOrientationPortaitChatAdapter mAdapter;
    /**
     * The sender id chosen for @, where "" means none. A long press sets it; an emptied input,
     * init and freedData clear it.
     */
    private String mReqMemberId = "";

    public static LiveChatManager getInstance() {
        if (sInstance == null) {
            sInstance = new LiveChatManager();
        }
        return sInstance;
    }

    public void initOrientationChatList(final EditText editText, LinearLayout llChat, Activity activity, Class uiCls,
                                        RecyclerView recyclerView, final RelativeLayout relNewMsg, TextSwitcher tvSysmsg,
                                        String userId, boolean isAnchor, RelativeLayout relLiveComment,
                                        RelativeLayout rlayoutChat, boolean isAnchorOpen) {
        // Clearing here lets the shared instance serve a new room without old messages or an old
        // target.
        mMessages.clear();
        mReqMemberId = "";
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is handed mMessages; insert adds to that list and then reports the new index
        // to the adapter.
        mAdapter = new LiveOrientationPortaitChatAdapter(mMessages, activity);
        mAdapter.setOnClickListener(new LiveOrientationPortaitChatAdapter.OnClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onLongClick(String memberId, String name) {
                mReqMemberId = memberId;
                // Puts the cursor after "@name " so typing continues the message. The target id is
                // kept apart from the text, so deleting the name without emptying the input keeps
                // the target.
                editText.setText("@" + name + " ");
                editText.setSelection(editText.getText().length());
            }

            @Override
            public void onVipClic(String anchorName, int price, String reward) {
            }
        });
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolling down to the last message hides the new-message bar by itself.
                if (isAtEnd(recyclerView, mMessages.size())) {
                    relNewMsg.setVisibility(View.GONE);
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a fully empty input drops the target; partial edits keep it.
                if (s.length() == 0) {
                    mReqMemberId = "";
                }
            }
        });
    }

    /**
     * A message this user sent: it shows and the list goes to its end.
     */
    public void notifyNewInsertMsg(AVIMTextMessage message, RecyclerView recyclerView) {
        insert(message);
        // Own messages always jump to the end, whatever the list was showing.
        recyclerView.scrollToPosition(mMessages.size() - 1);
    }

    public void addChatItem(AVIMTextMessage message, RelativeLayout relNewMsg, TextView tvNewMsg, RecyclerView recyclerView) {
        // Checked before inserting, because afterwards the new item is not yet visible and the
        // list would never count as at the end. With 10 messages and row 9 visible, it scrolls to
        // the new row 10; with row 6 last visible, the bar shows.
        boolean atEnd = isAtEnd(recyclerView, mMessages.size());
        insert(message);
        if (atEnd) {
            recyclerView.scrollToPosition(mMessages.size() - 1);
        } else {
            tvNewMsg.setText(R.string.new_message);
            relNewMsg.setVisibility(View.VISIBLE);
        }
    }

    public void scrollToNewestMsg(RelativeLayout relNewMsg, RecyclerView recyclerView) {
        relNewMsg.setVisibility(View.GONE);
        recyclerView.scrollToPosition(mMessages.size() - 1);
    }

    /**
     * Jumps to the last message just as scrollToNewestMsg does, only hiding the @ bar instead.
     */
    public void scrollToNewestAtMsg(RelativeLayout relAtMsg, RecyclerView recyclerView) {
        relAtMsg.setVisibility(View.GONE);
        recyclerView.scrollToPosition(mMessages.size() - 1);
    }

    /**
     * The sender chosen by a long press, "" when there is none.
     */
    public String getReqMemberId() {
        return mReqMemberId;
    }

    public void freedData() {
        mMessages.clear();
        mAdapter = null;
        mReqMemberId = "";
    }

    /**
     * After freedData the adapter is null, so the message is stored but the view is not told.
     */
    private void insert(AVIMTextMessage message) {
        mMessages.add(message);
        if (mAdapter != null) {
            mAdapter.notifyItemInserted(mMessages.size() - 1);
        }
    }

    /**
     * True when the last visible row is the last message or later: with 10 messages, a last
     * visible index of 9 gives true and 7 gives false. The layout manager must be the
     * LinearLayoutManager that init sets.
     */
    private static boolean isAtEnd(RecyclerView recyclerView, int count) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        return layoutManager.findLastVisibleItemPosition() >= count - 1;
    }
}
