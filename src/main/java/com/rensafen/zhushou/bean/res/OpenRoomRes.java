/*
 * Holds a list of DataEntity records for a live room: the ids, the status and two further values
 * are typed Object, while cover, title, a second room id and two URLs are Strings. Data only moves
 * through getters and setters; no field is parsed or derived from another. Printing the response
 * shows the list but not what each entry contains.
 */
package com.rensafen.zhushou.bean.res;

import com.rensafen.zhushou.bean.BaseMessageBean;

import java.util.List;

public class OpenRoomRes extends BaseMessageBean {
    /**
     * DataEntity has no toString override, so each element prints as its class name with @ and a
     * hex hash code; an unset list prints as data=null.
     */
    @Override
    public String toString() {
        return "OpenRoomRes{" +
                "data=" + data +
                '}';
    }

    /**
     * Null until setData runs.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {

        /**
         * roomId, anchorId and liveStatus are Objects, so a caller needs a cast or instanceof
         * check before treating them as numbers or text.
         */
        private Object roomId;
        private Object anchorId;
        private String liveCover;
        private String liveTitle;
        /**
         * A String id kept separately from roomId; the two are never compared or derived from each
         * other.
         */
        private String leancloudRoomId;
        private String liveUrl;
        /**
         * liveUrl and publishUrl are independent Strings; neither is built from the other.
         */
        private String publishUrl;
        private Object liveStatus;
        /**
         * advises and generalizes are untyped too, so whatever they hold must be cast by the
         * caller before use.
         */
        private Object advises;
        private Object generalizes;

        public Object getRoomId() {
            return roomId;
        }

        public void setRoomId(Object roomId) {
            this.roomId = roomId;
        }

        public Object getAnchorId() {
            return anchorId;
        }

        public void setAnchorId(Object anchorId) {
            this.anchorId = anchorId;
        }

        public String getLiveCover() {
            return liveCover;
        }

        public void setLiveCover(String liveCover) {
            this.liveCover = liveCover;
        }

        public String getLiveTitle() {
            return liveTitle;
        }

        public void setLiveTitle(String liveTitle) {
            this.liveTitle = liveTitle;
        }

        public String getLeancloudRoomId() {
            return leancloudRoomId;
        }

        public void setLeancloudRoomId(String leancloudRoomId) {
            this.leancloudRoomId = leancloudRoomId;
        }

        public String getLiveUrl() {
            return liveUrl;
        }

        public void setLiveUrl(String liveUrl) {
            this.liveUrl = liveUrl;
        }

        public String getPublishUrl() {
            return publishUrl;
        }

        public void setPublishUrl(String publishUrl) {
            this.publishUrl = publishUrl;
        }

        public Object getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(Object liveStatus) {
            this.liveStatus = liveStatus;
        }

        public Object getAdvises() {
            return advises;
        }

        public void setAdvises(Object advises) {
            this.advises = advises;
        }

        public Object getGeneralizes() {
            return generalizes;
        }

        public void setGeneralizes(Object generalizes) {
            this.generalizes = generalizes;
        }
    }
}
