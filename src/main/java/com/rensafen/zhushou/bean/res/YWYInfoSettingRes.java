/*
 * Holds the salesman's own settings reply: a list of records with phone, bank account and number,
 * nickname, and three split ratios for gifts, ads and recharges. Like the merchant record, it
 * keeps every value as text. adviseSplit is the one split the merchant record lacks.
 */
package com.rensafen.zhushou.bean.res;

import com.rensafen.zhushou.bean.BaseMessageBean;

import java.util.List;

/**
 * The salesman's own record: contact, bank details and split ratios.
 */
public class YWYInfoSettingRes extends BaseMessageBean {

    /**
     * Null until setData runs; readers take the salesman's record from its entries.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * One record of the salesman's settings, with getters and setters only and no validation.
     */
    public static class DataEntity {
        private String phone;
        private String bankAccount;
        private String bankNumber;
        private String nickName;
        /**
         * The three splits are kept as received. Parsing them, and dealing with a null or blank
         * one, is the reader's task.
         */
        private String giftSplit;
        private String adviseSplit;
        private String rechargeSplit;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getBankAccount() {
            return bankAccount;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }

        public String getBankNumber() {
            return bankNumber;
        }

        public void setBankNumber(String bankNumber) {
            this.bankNumber = bankNumber;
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
}
