/*
 * Holds the reply listing the salesman's ads and promotions: a list whose entries each carry two
 * lists, one of ads and one of promotions. Every item is an id, a name and a status, all kept as
 * text. Nothing here checks or converts them, and the reply's message part comes from
 * BaseMessageBean.
 */
package com.rensafen.zhushou.bean.res;

import com.rensafen.zhushou.bean.BaseMessageBean;

import java.util.List;

/**
 * The salesman's ads (advises) and promotions (generalizes), each with its on/off status.
 */
public class AdvertisingListRes extends BaseMessageBean {

    /**
     * Stays null until setData runs. Each entry's two lists are likewise null until their setters
     * run.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {
        private List<AdvisesEntity> advises;
        private List<GeneralizesEntity> generalizes;

        public List<AdvisesEntity> getAdvises() {
            return advises;
        }

        public void setAdvises(List<AdvisesEntity> advises) {
            this.advises = advises;
        }

        public List<GeneralizesEntity> getGeneralizes() {
            return generalizes;
        }

        public void setGeneralizes(List<GeneralizesEntity> generalizes) {
            this.generalizes = generalizes;
        }

        /**
         * One ad: its id, the name shown for it and its status, kept as the text received and not
         * parsed here.
         */
        public static class AdvisesEntity {
            private String adviseId;
            private String status;
            private String name;

            public String getAdviseId() {
                return adviseId;
            }

            public void setAdviseId(String adviseId) {
                this.adviseId = adviseId;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * One promotion, shaped like AdvisesEntity but with its id under generalizeId instead of
         * adviseId.
         */
        public static class GeneralizesEntity {
            private String generalizeId;
            private String status;
            private String name;

            public String getGeneralizeId() {
                return generalizeId;
            }

            public void setGeneralizeId(String generalizeId) {
                this.generalizeId = generalizeId;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
