package com.rensafen.zhushou.bean;

/**
 * A purchase in the room's shop: who bought, their avatar, the cat food it earned and the order
 * type ("present" or "buy").
 */
public class LiveShop {

    private String memberName;
    private String memberAvatar;
    private int catcoins;
    private String type;

    public LiveShop(String membername, String memberavatar, int catcoins, String ordertype) {
        this.memberName = membername;
        this.memberAvatar = memberavatar;
        this.catcoins = catcoins;
        this.type = ordertype;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberAvatar() {
        return memberAvatar;
    }

    public int getCatcoins() {
        return catcoins;
    }

    public String getType() {
        return type;
    }
}
