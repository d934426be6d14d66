/*
 * Carries one gift event for the gift bar: sender, gift, images, catcoins, order type and count
 * flags. A non-empty type makes it a shop gift. getOnlyId derives the group key that decides which
 * gifts share one bar and one running count. The shorter constructors leave the flags and addCount
 * at their defaults.
 */
package com.rensafen.zhushou.weidgt.batter;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.UUID;

public class GiftBean implements Serializable {
    /**
     * The flag whether it is needed to plus gift number
     * (比如我在房间的时候，送了个礼物， 回到房间我仍然要显示礼物的数量，
     * 所以该礼物为isAddGif=True)
     */
    private boolean isAddGif = false;
    private int userId;
    private int gifId;
    private String name;
    private String giftName;
    private String memberavatar;
    private String giftPic;
    private int catcoins;
    private String type;
    /**
     * Count preset for the gift's group when should_Dismiss_First is set; it defaults to one.
     */
    private int addCount = 1;

    /**
     * 礼物分组标记：普通礼物由送礼物的人名和礼物的名字生成，
     * 商店礼物为随机值
     */
    private int onlyId = 0;
    /**
     * 为 true 时，该条礼物需先让当前礼物条退场，再单独显示数字
     */
    private boolean should_Dismiss_First = false;

    /**
     * Leaves type null, so the gift is a normal one. It also leaves giftName null, so the group
     * key hashes the name followed by ":null".
     */
    public GiftBean(int userId, int giftId, String userName) {
        this.userId = userId;
        this.gifId = giftId;
        name = userName;
    }

    public GiftBean(boolean isAddGift, int userId, int giftId, String userName, String giftName, String avatar, String giftPic, int catcoins, String typeInPresnt) {
        this.isAddGif = isAddGift;
        this.userId = userId;
        this.gifId = giftId;
        name = userName;
        this.giftName = giftName;
        memberavatar = avatar;
        this.giftPic = giftPic;
        this.catcoins = catcoins;
        this.type = typeInPresnt;
    }

    public GiftBean(boolean isAddGift, int userId, int giftId, String userName, String giftName, String avatar, String giftPic, int catcoins, String typeInPresnt, boolean should_Dismiss_First, int addCount) {
        this.isAddGif = isAddGift;
        this.userId = userId;
        this.gifId = giftId;
        name = userName;
        this.giftName = giftName;
        this.memberavatar = avatar;
        this.giftPic = giftPic;
        this.catcoins = catcoins;
        this.type = typeInPresnt;
        this.should_Dismiss_First = should_Dismiss_First;
        this.addCount = addCount;
    }

    public boolean isShouldDismissFirst() {
        return should_Dismiss_First;
    }

    public int getAddCount() {
        return addCount;
    }

    public boolean isAddGif() {
        return isAddGif;
    }

    public void setAddGif(boolean addGif) {
        isAddGif = addGif;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getGifId() {
        return gifId;
    }

    public void setGifId(int gifId) {
        this.gifId = gifId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getMemberavatar() {
        return memberavatar;
    }

    public void setMemberavatar(String memberavatar) {
        this.memberavatar = memberavatar;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
    }

    public int getCatcoins() {
        return catcoins;
    }

    public void setCatcoins(int catcoins) {
        this.catcoins = catcoins;

    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "GiftBean{" +
                "isAddGif=" + isAddGif +
                ", userId=" + userId +
                ", gifId=" + gifId +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * Computed once and cached, so later changes to name, giftName or type do not move a gift that
     * is already grouped. Example: sender A and gift Rose give "A:Rose".hashCode(), which is the
     * same for every such gift, while each shop gift gets its own random hash.
     */
    public int getOnlyId() {
        if (isShopGift()) {
            if (onlyId == 0) {
                onlyId = UUID.randomUUID().hashCode();
            }
        } else {
            if (onlyId == 0) {
                onlyId = (name + ":" + giftName).hashCode();
            }
        }
        return onlyId;
    }

    public boolean isShopGift() {
        // TextUtils.isEmpty treats null and "" alike, so both mean a normal gift.
        return !TextUtils.isEmpty(type);
    }

}
