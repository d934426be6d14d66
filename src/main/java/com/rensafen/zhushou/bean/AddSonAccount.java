/*
 * Value object for a new sub-account, holding a nickname and three split values that are set
 * together in the constructor and can be changed through setters.
 */
package com.rensafen.zhushou.bean;

public class AddSonAccount {

    private String nickName;//账号昵称
    /**
     * The splits are strings with no parsing or range check here, unlike the double splits in
     * YWYHomeBean's MerchantEntity.
     */
    private String giftSplit;//礼物分成
    private String adviseSplit;//广告分成
    private String rechargeSplit;//充值分成

    /**
     * The argument order is nickname, gift, advertising, recharge, and swapping two splits still
     * compiles because all of them are strings.
     */
    public AddSonAccount(String nickName, String giftSplit, String adviseSplit, String rechargeSplit) {
        this.nickName = nickName;
        this.giftSplit = giftSplit;
        this.adviseSplit = adviseSplit;
        this.rechargeSplit = rechargeSplit;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getGiftSplit() {
        return giftSplit;
    }

    public void setGiftSplit(String giftSplit) {
        this.giftSplit = giftSplit;
    }

    public String getAdviseSplit() {
        return adviseSplit;
    }

    public void setAdviseSplit(String adviseSplit) {
        this.adviseSplit = adviseSplit;
    }

    public String getRechargeSplit() {
        return rechargeSplit;
    }

    public void setRechargeSplit(String rechargeSplit) {
        this.rechargeSplit = rechargeSplit;
    }
}
