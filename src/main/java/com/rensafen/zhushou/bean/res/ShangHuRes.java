/*
 * Holds the merchant reply: a list of records, each with the company name, bank account and
 * number, phone, and the gift and recharge split ratios. All six values are plain text with no
 * parsing or checks, so callers must convert the splits themselves.
 */
package com.rensafen.zhushou.bean.res;

import com.rensafen.zhushou.bean.BaseMessageBean;

import java.util.List;

/**
 * The merchant's company and bank record with its split ratios.
 */
public class ShangHuRes extends BaseMessageBean {

    /**
     * Stays null until setData runs. The record comes as a list, so callers take its entries from
     * here.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {
        private String companyName;
        private String bankAccount;
        private String bankNumber;
        private String phone;
        /**
         * The split ratios stay text. Turning them into numbers, and handling a null, blank or odd
         * value, is left to whoever reads them.
         */
        private String giftSplit;
        private String rechargeSplit;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getGiftSplit() {
            return giftSplit;
        }

        public void setGiftSplit(String giftSplit) {
            this.giftSplit = giftSplit;
        }

        public String getRechargeSplit() {
            return rechargeSplit;
        }

        public void setRechargeSplit(String rechargeSplit) {
            this.rechargeSplit = rechargeSplit;
        }
    }
}
