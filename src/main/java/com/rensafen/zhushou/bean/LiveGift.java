/*
 * Plain mutable bean for one live-room gift entry, with fourteen fields, each having one getter
 * and one setter and no other logic. Until a setter runs, the string fields read null and the
 * three int fields read 0. A 0 from getGiftNum, getCalculateNum or getSecond may therefore mean
 * the value was never set.
 */
package com.rensafen.zhushou.bean;

public class LiveGift {

    private String giftPic;
    private String memberavatar;
    /**
     * Yes/no values such as this one and isFullscreen are strings, so readers compare text rather
     * than test a boolean.
     */
    private String isHasFlash;
    private int calculateNum;
    private String name;
    private String action;
    private String calculateUnit;
    private String membername;
    private String type;
    /**
     * giftNum and calculateNum are separate counts, and this class keeps them independent and
     * computes nothing from them.
     */
    private int giftNum;
    /**
     * One string, which nothing here splits or parses.
     */
    private String flashPics;
    private int second;
    /**
     * Colour is kept as raw text with no format check.
     */
    private String color;
    private String isFullscreen;//是否全屏显示

    public void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
    }

    public void setMemberavatar(String memberavatar) {
        this.memberavatar = memberavatar;
    }

    public void setIsHasFlash(String isHasFlash) {
        this.isHasFlash = isHasFlash;
    }

    public void setCalculateNum(int calculateNum) {
        this.calculateNum = calculateNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCalculateUnit(String calculateUnit) {
        this.calculateUnit = calculateUnit;
    }

    public void setMembername(String membername) {
        this.membername = membername;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setFlashPics(String flashPics) {
        this.flashPics = flashPics;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public String getMemberavatar() {
        return memberavatar;
    }

    public String getIsHasFlash() {
        return isHasFlash;
    }

    public int getCalculateNum() {
        return calculateNum;
    }

    public String getName() {
        return name;
    }

    public String getAction() {
        return action;
    }

    public String getCalculateUnit() {
        return calculateUnit;
    }

    public String getMembername() {
        return membername;
    }

    public String getType() {
        return type;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public String getFlashPics() {
        return flashPics;
    }

    public int getSecond() {
        return second;
    }

    /**
     * Accepts any int, negatives included, because no range is enforced.
     */
    public void setSecond(int second) {
        this.second = second;
    }

    public String getIsFullscreen() {
        return isFullscreen;
    }

    public void setIsFullscreen(String isFullscreen) {
        this.isFullscreen = isFullscreen;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
