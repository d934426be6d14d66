/*
 * Plain mutable bean for a live-room notice. It has fourteen String fields covering anchor, room,
 * conversation and member details plus count, colour and flag values, each with one getter and one
 * setter and no other logic. Every field reads null until it is set.
 */
package com.rensafen.zhushou.bean;

public class ServerNotice {

    private String anchorId;
    /**
     * Stored as given, with no format check.
     */
    private String linkLiveSquareCover;
    private String conversationId;
    private String roomId;
    private String anchorAvatar;
    /**
     * Flags such as canlink and sendRedbag are text rather than booleans, so callers decide which
     * values mean yes.
     */
    private String canlink;
    private String membername;
    private String anchorname;
    /**
     * Numeric-looking fields such as num and second are strings here, unlike the int fields of
     * LiveGift. They need parsing before any arithmetic and may hold non-numeric text.
     */
    private String num;
    private String name;
    private String second;
    private String memberavatar;
    /**
     * Text, as in LiveGift, with no format check.
     */
    private String color;
    private String sendRedbag;


    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getLinkLiveSquareCover() {
        return linkLiveSquareCover;
    }

    public void setLinkLiveSquareCover(String linkLiveSquareCover) {
        this.linkLiveSquareCover = linkLiveSquareCover;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public void setAnchorAvatar(String anchorAvatar) {
        this.anchorAvatar = anchorAvatar;
    }

    public String getCanlink() {
        return canlink;
    }

    public void setCanlink(String canlink) {
        this.canlink = canlink;
    }



    public String getMembername() {
        return membername;
    }

    public void setMembername(String membername) {
        this.membername = membername;
    }

    public String getAnchorname() {
        return anchorname;
    }

    public void setAnchorname(String anchorname) {
        this.anchorname = anchorname;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getMemberavatar() {
        return memberavatar;
    }

    public void setMemberavatar(String memberavatar) {
        this.memberavatar = memberavatar;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSendRedbag() {
        return sendRedbag;
    }

    /**
     * Like every setter here, it accepts null and any text.
     */
    public void setSendRedbag(String sendRedbag) {
        this.sendRedbag = sendRedbag;
    }
}
