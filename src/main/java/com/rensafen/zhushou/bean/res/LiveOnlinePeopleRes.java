/*
 * Holds a list of Entity rows, each carrying avatar, member id, anchor flag and mark URL strings
 * behind getters and setters.
 */
package com.rensafen.zhushou.bean.res;

import com.evlavio.base.bean.BaseBean;

import java.util.List;

/**
 * Extends BaseBean from a separate package rather than BaseMessageBean, and has no toString
 * override.
 */
public class LiveOnlinePeopleRes extends BaseBean {
    /**
     * A non-static inner class with only a four-argument constructor, so each Entity needs an
     * enclosing LiveOnlinePeopleRes (built as outer.new Entity(...)) and cannot be made with no
     * arguments.
     */
    public class Entity{
        private String avatar;
        private String memberId;
        /**
         * A String rather than a boolean, so any check on it compares text.
         */
        private String isAnchor;
        private String markUrl;

        public Entity(String avatar, String memberId, String isAnchor, String markUrl) {
            this.avatar = avatar;
            this.memberId = memberId;
            this.isAnchor = isAnchor;
            this.markUrl = markUrl;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getIsAnchor() {
            return isAnchor;
        }

        public void setIsAnchor(String isAnchor) {
            this.isAnchor = isAnchor;
        }

        public String getMarkUrl() {
            return markUrl;
        }

        public void setMarkUrl(String markUrl) {
            this.markUrl = markUrl;
        }
    }

    private List<Entity> data;

    public List<Entity> getData() {
        return data;
    }

    public void setData(List<Entity> data) {
        this.data = data;
    }
}
