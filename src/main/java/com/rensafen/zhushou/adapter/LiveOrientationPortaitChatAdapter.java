/*
 * Binds a list of AVIMTextMessage chat messages to item_live_chat rows in a RecyclerView.
 * onBindViewHolder picks a layout from the message's "action" attribute. Notice-style actions fill
 * only tvContent. Chat, @-mention and danmu actions also show a level badge and a name, and a
 * long-press on the name passes the sender id and name to OnClickListener. Messages whose attrs
 * are null skip all of that and get only the name click handler. The handlers call the listener
 * without a null check, so it has to be set before rows are touched.
 */
package com.rensafen.zhushou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.rensafen.zhushou.R;
import com.rensafen.zhushou.ui.user.UserCenter;
import com.rensafen.zhushou.utils.StringUtls;
import com.rensafen.zhushou.weidgt.LevelInLiveRoomTextView;
import com.rensafen.zhushou.weidgt.TextViewFixTouchConsume;
import com.evlavio.base.utils.T;
import com.evlavio.base.utils.log.L;

import java.util.List;

public class LiveOrientationPortaitChatAdapter extends RecyclerView.Adapter<LiveOrientationPortaitChatAdapter.ViewHolder> {
    /**
     * Held by reference and read directly by onBindViewHolder and getItemCount.
     */
    private List<AVIMTextMessage> messages;
    private Context context;
    /**
     * A single space, used as padding between the invisible "Lv 10" prefix, the nickname and the
     * message text in the span-built rows.
     */
    private static String EmptyStr = " ";
    /**
     * Adapter-wide counter that is increased on every danmu bind and appears only in the log line
     * there.
     */
    private int index = 0;
    /**
     * Receives name clicks, name long-presses and VIP invite clicks from every bound row.
     */
    private OnClickListener onClickListener;

    public LiveOrientationPortaitChatAdapter(List<AVIMTextMessage> messages, Context context) {
        this.messages = messages;
        this.context = context;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public List<AVIMTextMessage> getMessages() {
        return messages;
    }

    /**
     * Replaces the list without notifying the RecyclerView, so the caller has to trigger a refresh
     * afterwards.
     */
    public void setMessages(List<AVIMTextMessage> messages) {
        this.messages = messages;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView attaches the row itself, while the layout
        // params still come from parent.
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_chat, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Holders are reused across positions, which is why the block below first hides the name
        // and level views, clears drawables and drops the content click listener before a branch
        // sets only what it needs.
        final AVIMTextMessage msg = messages.get(position);
        // Messages without attrs keep whatever content the reused holder last showed and only
        // receive the name click handler at the end.
        if (msg.getAttrs() != null) {
            holder.tvName.setVisibility(View.GONE);
            holder.text_chat_level.setVisibility(View.GONE);
            holder.text_chat_level.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.text_chat_update_level.setVisibility(View.GONE);
            holder.tvContent.setOnClickListener(null);
            // Read once here and applied after the branch chain; a value that is not a String
            // throws ClassCastException at this cast.
            String colorStr = (String) msg.getAttrs().get("color");  //文本颜色色值
            // The actions inactiveuser, redbag, noticeText, adminsay, attendanchor, liveshare and
            // activeuser all show msg.getText() with long-press disabled; redbag is the only one
            // not trimmed.
            if ("inactiveuser".equals(msg.getAttrs().get("action"))) {
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvContent.setText(msg.getText().trim());
                holder.tvContent.setLongClickable(false);
                holder.text_chat_level.setVisibility(View.GONE);
            } else if ("givegift".equals(msg.getAttrs().get("action"))) { //送礼物
                holder.tvContent.setVisibility(View.VISIBLE);
                // Built by string concatenation from membername, giftNum and name, so a missing
                // key prints as "null" instead of throwing.
                holder.tvContent.setText(msg.getAttrs().get("membername") + "送给主播" + msg.getAttrs().get("giftNum") + "个" + msg.getAttrs().get("name"));
                holder.tvContent.setLongClickable(false);
                holder.text_chat_level.setVisibility(View.GONE);
            } else if ("luckygift".equals(msg.getAttrs().get("action"))) { //幸运礼物
                // memberName, anchorName and luckyType use toString, so a missing key throws; num
                // is unboxed from the attribute value and throws unless it is an Integer.
                String memberName = msg.getAttrs().get("memberName").toString();
                String anchorName = msg.getAttrs().get("anchorName").toString();
                int num = (int) msg.getAttrs().get("num");
                String luckyType = msg.getAttrs().get("luckyType").toString();
                // Stays empty when luckyType is neither "small" nor "big", which leaves a blank
                // row; for example, small with member A and num 3 gives "A获得了3个幸运礼物".
                String content = "";
                if ("small".equals(luckyType)) { //小幸运
                    content = memberName + "获得了" + num + "个幸运礼物";
                } else if ("big".equals(luckyType)) { //大幸运
                    content = memberName + "在" + anchorName + "的直播间内获得了" + num + "个幸运礼物";
                }
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvContent.setText(content);
                holder.tvContent.setLongClickable(false);
                holder.text_chat_level.setVisibility(View.GONE);
            } else if ("redbag".equals(msg.getAttrs().get("action"))) { //发红包
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvContent.setText(msg.getText());
                holder.tvContent.setLongClickable(false);
                holder.text_chat_level.setVisibility(View.GONE);
            } else if ("noticeText".equals(msg.getAttrs().get("action"))) {  //系统通知
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvContent.setText(msg.getText().trim());
                holder.tvContent.setLongClickable(false);
                holder.text_chat_level.setVisibility(View.GONE);
            } else if ("adminsay".equals(msg.getAttrs().get("action"))) {  //系统消息
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvContent.setText(msg.getText().trim());
                holder.tvContent.setLongClickable(false);
                holder.text_chat_level.setVisibility(View.GONE);
            } else if ("attendanchor".equals(msg.getAttrs().get("action"))) {  //欢迎新入会
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvContent.setText(msg.getText().trim());
                holder.tvContent.setLongClickable(false);
                holder.text_chat_level.setVisibility(View.GONE);
            } else if ("liveshare".equals(msg.getAttrs().get("action"))) {  //直播分享
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvContent.setText(msg.getText().trim());
                holder.tvContent.setLongClickable(false);
                holder.text_chat_level.setVisibility(View.GONE);
            } else if ("ChatMsgTextMessage".equals(msg.getAttrs().get("action"))) {

                // level and name are required, because toString on a missing value throws;
                // vipType, actiontype and sendMemberId fall back to empty strings when they are
                // absent.
                String level = msg.getAttrs().get("level").toString();
                String vipType = "";
                try {
                    vipType = msg.getAttrs().get("vipType").toString();
                } catch (Exception e) {

                }
                final String name = msg.getAttrs().get("name").toString();
                String actiontype = "";
                try {
                    actiontype = msg.getAttrs().get("actiontype").toString();
                } catch (Exception e) {
                }

                // When actiontype marks the chat message as an @-message or danmu, the row's views
                // are hidden and the method returns early, skipping both the text color step and
                // the name click handler at the end.
                if ("chatatmessage".equals(actiontype) || "danmu".equals(actiontype) || "chatatdanmumessage".equals(actiontype)) {
                    holder.text_chat_level.setVisibility(View.GONE);
                    holder.tvName.setVisibility(View.GONE);
                    holder.tvContent.setVisibility(View.GONE);
                    return;
                }

                holder.tvName.setVisibility(View.VISIBLE);
                holder.tvContent.setVisibility(View.VISIBLE);
                // Shown as the raw name attribute followed by a colon; this branch never makes the
                // level badge visible.
                final String nickName = msg.getAttrs().get("name") + ":";
                holder.tvName.setText(nickName);
                holder.tvContent.setText(msg.getAttrs().get("text").toString());

                holder.tvContent.setFocusable(true);
                holder.tvContent.setClickable(true);
                holder.tvContent.setLongClickable(true);
                holder.tvContent.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
                String sendMemberid = "";
                try {
                    sendMemberid = msg.getAttrs().get("sendMemberId").toString();
                } catch (Exception e) {

                }
                // Copied into a final local so that the anonymous listener can capture it.
                final String sendMemberId = sendMemberid;
                holder.tvName.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // An empty id means the message carried no sendMemberId, so a toast is
                        // shown saying the sender's version does not support @, and the listener
                        // is not called.
                        if ("".equals(sendMemberId)) {
                            T.showLong("对方用的版本过低，不支持@功能");
                        } else {
                            onClickListener.onLongClick(sendMemberId, name);
                        }
                        // Returning true consumes the long press, so no click fires after it.
                        return true;
                    }
                });

            } else if ("chatatmessage".equals(msg.getAttrs().get("action"))) { //@用户的信息
                // Needs level and name just like the chat branch; a missing sendMemberId is only
                // printed as a stack trace.
                String level = msg.getAttrs().get("level").toString();
                String vipType = "";
                try {
                    vipType = msg.getAttrs().get("vipType").toString();
                } catch (Exception e) {
                }
                final String name = msg.getAttrs().get("name").toString();

                // Unlike the plain chat branch, this one shows the level badge, filled from level
                // and vipType.
                holder.text_chat_level.setVisibility(View.VISIBLE);
                holder.text_chat_level.setLevelStr(level, vipType);
                holder.tvName.setVisibility(View.VISIBLE);
                holder.tvContent.setVisibility(View.VISIBLE);
                final String nickName = msg.getAttrs().get("name") + ":";
                // The name is prefixed with "Lv 10" and two spaces. The span painting it
                // transparent runs from 0 to StringUtls.getCount("Lv 10"), so that text takes up
                // width without being visible; for the name Amy the view holds "Lv 10  Amy:".
                SpannableStringBuilder spannableStringNickName = new SpannableStringBuilder("Lv 10" + EmptyStr + EmptyStr + nickName);
                ForegroundColorSpan foregroundColorSpan0 = new ForegroundColorSpan(Color.TRANSPARENT);
                spannableStringNickName.setSpan(foregroundColorSpan0, 0, StringUtls.getCount("Lv 10"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvName.setText(spannableStringNickName);
                // The content repeats the prefix and nickname before the message text. Its
                // transparent span ends at the StringUtls.getCount value for the prefix, both
                // spaces and the nickname.
                SpannableStringBuilder spannableString = new SpannableStringBuilder("Lv 10" + EmptyStr + EmptyStr + nickName + EmptyStr + msg.getAttrs().get("text"));
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.TRANSPARENT);
                spannableString.setSpan(foregroundColorSpan, 0, StringUtls.getCount("Lv 10" + EmptyStr + EmptyStr + nickName), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvContent.setText(spannableString);
                holder.tvContent.setFocusable(true);
                holder.tvContent.setClickable(true);
                holder.tvContent.setLongClickable(true);
                holder.tvContent.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
                String sendMemberid = "";
                try {
                    sendMemberid = msg.getAttrs().get("sendMemberId").toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String sendMemberId = sendMemberid;
                holder.tvName.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if ("".equals(sendMemberId)) {
                            T.showLong("对方用的版本过低，不支持@功能");
                        } else {
                            onClickListener.onLongClick(sendMemberId, name);
                        }
                        return true;
                    }
                });
            } else if ("danmu".equals(msg.getAttrs().get("action")) || "chatatdanmumessage".equals(msg.getAttrs().get("action"))) {  //弹幕
                // Logs and advances the shared index counter each time a danmu row is bound.
                L.e("普通文本信息  " + (index++));
                String level = msg.getAttrs().get("level").toString();
                String vipType = "";
                try {
                    vipType = msg.getAttrs().get("vipType").toString();
                } catch (Exception e) {
                }
                String sendMemberid = "";
                try {
                    sendMemberid = msg.getAttrs().get("sendMemberId").toString();
                } catch (Exception e) {

                }
                final String sendMemberId = sendMemberid;

                final String name = msg.getAttrs().get("name").toString();

                holder.text_chat_level.setVisibility(View.VISIBLE);
                holder.text_chat_level.setLevelStr(level, vipType);
                holder.tvName.setVisibility(View.VISIBLE);
                holder.tvContent.setVisibility(View.VISIBLE);
                // Uses the same invisible-prefix layout as the @-message branch, but with only one
                // space between "Lv 10" and the nickname.
                final String nickName = msg.getAttrs().get("name") + ":";                SpannableStringBuilder spannableStringNickName = new SpannableStringBuilder("Lv 10" + EmptyStr  + nickName);
                ForegroundColorSpan foregroundColorSpan0 = new ForegroundColorSpan(Color.TRANSPARENT);
                spannableStringNickName.setSpan(foregroundColorSpan0, 0, StringUtls.getCount("Lv 10"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvName.setText(spannableStringNickName);
                SpannableStringBuilder spannableString = new SpannableStringBuilder("Lv 10" + EmptyStr + nickName+ EmptyStr +  msg.getAttrs().get("text"));
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.TRANSPARENT);
                spannableString.setSpan(foregroundColorSpan, 0, StringUtls.getCount("Lv 10" + EmptyStr + EmptyStr + nickName), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvContent.setText(spannableString);
                holder.tvContent.setFocusable(true);
                holder.tvContent.setClickable(true);
                holder.tvContent.setLongClickable(true);
                holder.tvContent.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
                holder.tvName.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if ("".equals(sendMemberId)) {
                            T.showLong("对方用的版本过低，不支持@功能");
                        } else {
                            onClickListener.onLongClick(sendMemberId, name);
                        }
                        return true;
                    }
                });
            } else if ("liveroombuy".equals(msg.getAttrs().get("action"))) {
                // The cast requires "membername" to be a String. When it is empty, the content is
                // hidden.
                String nickName = (String) msg.getAttrs().get("membername");
                if (!TextUtils.isEmpty(nickName)) {
                    //设置部分文字颜色
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(msg.getText().trim());
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF9C00")); //#FF9C00 18
                    // Colors the first nickName.length() characters of the trimmed text; setSpan
                    // throws if the text is shorter than the nickname.
                    spannableStringBuilder.setSpan(foregroundColorSpan, 0, nickName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    holder.tvContent.setVisibility(View.VISIBLE);
                    holder.tvContent.setText(spannableStringBuilder);
                    holder.tvContent.setLongClickable(false);
                    holder.text_chat_level.setVisibility(View.GONE);
                } else {
                    holder.tvContent.setVisibility(View.GONE);
                }
            } else if ("activeuser".equals(msg.getAttrs().get("action"))) { //用户活跃状态
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvContent.setText(msg.getText().trim());
                holder.tvContent.setLongClickable(false);
                holder.text_chat_level.setVisibility(View.GONE);
            } else if ("inviteactivatevip".equals(msg.getAttrs().get("action"))) { //邀请会员消息
                // All four attributes are cast directly, so price must be an Integer, and
                // inviteMemberId must not be null because equals is called on it.
                final String anchorName = (String) msg.getAttrs().get("anchorName");
                final String inviteMemberId = (String) msg.getAttrs().get("inviteMemberId");
                final int price = (int) msg.getAttrs().get("price");
                final String reward = (String) msg.getAttrs().get("reward");
                // Only the invited user sees this row; for everyone else the content view is
                // hidden.
                if (inviteMemberId.equals(UserCenter.getId())) {
                    // str is content without the trailing "查看详情", so the range from str.length()
                    // to content.length() covers exactly that trailing text, which gets the red
                    // color and the ClickableSpan.
                    String content = anchorName + " 特别邀请你开通高级会员功能。查看详情";
                    String str = anchorName + " 特别邀请你开通高级会员功能。";

                    SpannableStringBuilder ssb = new SpannableStringBuilder(content);
                    //主播名颜色
                    ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.live_chat_name)), 0, anchorName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    //高亮显示
                    ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.focus_red)), str.length(), content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    // This span's onClick does nothing; the VIP callback is instead attached to
                    // the whole content view below.
                    ssb.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                        }
                    }, str.length(), content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    holder.tvContent.setVisibility(View.VISIBLE);
                    holder.tvContent.setText(ssb);
                    // The top of each bind clears this listener, so it stays in place only while
                    // this invite message is bound to the holder.
                    holder.tvContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onClickListener.onVipClic(anchorName, price, reward);
                        }
                    });
                } else {
                    holder.tvContent.setVisibility(View.GONE);
                }
            } else if ("updatelevel".equals(msg.getAttrs().get("action"))) { //升级了的通知
                // memberName must be a non-null String, because its length bounds the span; level
                // is also required, while vipType is optional.
                String memberName = (String) msg.getAttrs().get("memberName");
                String level = msg.getAttrs().get("level").toString();
                String vipType = "";
                try {
                    vipType = msg.getAttrs().get("vipType").toString();
                } catch (Exception e) {
                }

                //设置部分文字颜色
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(memberName + "成功升至");
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF9C00")); //#FF9C00 18
                spannableStringBuilder.setSpan(foregroundColorSpan, 0, memberName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvContent.setText(spannableStringBuilder);
                holder.tvContent.setLongClickable(false);
                // The new level is shown by the separate update-level view, not in the text, and
                // the regular level badge is hidden.
                holder.text_chat_update_level.setVisibility(View.VISIBLE);
                holder.text_chat_update_level.setLevelStr(level, vipType);
                holder.text_chat_level.setVisibility(View.GONE);
            }
            // Runs after every branch except the early return. A parseable color attribute
            // overrides the text color, otherwise white is restored, which resets any color left
            // from an earlier bind; an unparseable value is logged and the previous color stays.
            if (!TextUtils.isEmpty(colorStr)) {
                try {
                    holder.tvContent.setTextColor(Color.parseColor(colorStr));
                } catch (Exception e) {
                    L.e("parseColor error");
                }
            } else {
                holder.tvContent.setTextColor(context.getResources().getColor(R.color.white));
            }
        }
        // Attached for every message, including those with null attrs. Clicks on the current
        // user's own messages are ignored, and getAdapterPosition is read at click time so the
        // position reflects later list changes.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!msg.getFrom().equals(UserCenter.getId())) {
                    onClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Row callbacks: name click with the view and adapter position, name long-press with the
     * sender id and name, and VIP invite click with the anchor name, price and reward.
     */
    public interface OnClickListener {
        void onItemClick(View view, int position);

        void onLongClick(String memberId, String name);

        void onVipClic(String anchorName, int price, String reward);
    }

    /**
     * Looks up the row's views once when the holder is created, so binds do not repeat
     * findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvContent;
        TextView tvTest;
        LevelInLiveRoomTextView text_chat_level;
        LevelInLiveRoomTextView text_chat_update_level;

        public ViewHolder(View itemView) {
            super(itemView);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            text_chat_level = (LevelInLiveRoomTextView) itemView.findViewById(R.id.text_chat_level);
            text_chat_update_level = (LevelInLiveRoomTextView) itemView.findViewById(R.id.text_chat_update_level);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Span that draws in txt_chat_green without an underline and, when clicked, reports the stored
     * holder's current position to onItemClick unless the message was sent by the current user.
     */
    class MySpanClicked extends ClickableSpan {
        AVIMTextMessage msg;
        View view;
        ViewHolder holder;

        public MySpanClicked(AVIMTextMessage msg, View view, ViewHolder holder) {
            super();
            this.msg = msg;
            this.view = view;
            this.holder = holder;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The superclass sets the link color and underline first, and the next two lines
            // override both.
            super.updateDrawState(ds);
            ds.setColor(context.getResources().getColor(R.color.txt_chat_green));
            ds.setUnderlineText(false);  //去除下划线
        }

        @Override
        public void onClick(View widget) {
            if (!msg.getFrom().equals(UserCenter.getId())) {
                onClickListener.onItemClick(view, holder.getAdapterPosition());
            }
        }
    }


}
