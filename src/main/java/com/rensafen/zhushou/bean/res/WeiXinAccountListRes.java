/*
 * Holds the reply listing the salesman's WeChat accounts: a count and a list of entries, each with
 * an id, a live address and a nickname, all kept as given.
 */
package com.rensafen.zhushou.bean.res;

import com.rensafen.zhushou.bean.BaseMessageBean;

import java.util.List;

/**
 * The WeChat accounts bound to the salesman, with their count.
 */
public class WeiXinAccountListRes extends BaseMessageBean {

    /**
     * Set on its own from the reply and stays 0 until set. Nothing here ties it to data.size().
     */
    private int dataCount;
    private List<DataEntity> data;

    public int getDataCount() {
        return dataCount;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * The account's id, its live address and the name shown for it, all unchecked text.
         */
        private String wechatId;
        private String liveUrl;
        private String nickName;

        public String getWechatId() {
            return wechatId;
        }

        public void setWechatId(String wechatId) {
            this.wechatId = wechatId;
        }

        public String getLiveUrl() {
            return liveUrl;
        }

        public void setLiveUrl(String liveUrl) {
            this.liveUrl = liveUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
