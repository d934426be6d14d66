/*
 * Holds a home-screen response in which data is a list of DataEntity. Each entry carries a member
 * id, a MerchantEntity account record, a total account value, an account rule, one
 * SalesmanMonthRptEntity summary and a list of WechatMonthItemsEntity rows. YWYHomeAdapter reads
 * only the rows, using wechatName, wechatId, uv and the three amounts. Every class here is a plain
 * mutable bean without logic: numbers read 0 and other fields read null until set, and the list
 * getters return the stored list itself.
 */
package com.rensafen.zhushou.bean;

import java.util.List;

/**
 * Only data is declared here, and anything else comes from BaseMessageBean.
 */
public class YWYHomeBean extends BaseMessageBean{


    /**
     * Null until setData runs, and getData returns this same list, so edits made through it change
     * the bean.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * One entry of data, and nothing links its fields, so the totals and the items are not checked
     * against each other.
     */
    public static class DataEntity {

        private String memberId;
        private MerchantEntity merchant;
        /**
         * A double, so amounts like this carry binary rounding (0.1 + 0.2 gives
         * 0.30000000000000004), and any rounding for display is left to readers.
         */
        private double totalAccount;
        private String accountRule;
        private SalesmanMonthRptEntity salesmanMonthRpt;
        /**
         * The element type is what YWYHomeAdapter.setData accepts, and that method copies the
         * elements instead of keeping this list.
         */
        private List<WechatMonthItemsEntity> wechatMonthItems;

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public MerchantEntity getMerchant() {
            return merchant;
        }

        public void setMerchant(MerchantEntity merchant) {
            this.merchant = merchant;
        }

        public double getTotalAccount() {
            return totalAccount;
        }

        public void setTotalAccount(double totalAccount) {
            this.totalAccount = totalAccount;
        }

        public String getAccountRule() {
            return accountRule;
        }

        public void setAccountRule(String accountRule) {
            this.accountRule = accountRule;
        }

        public SalesmanMonthRptEntity getSalesmanMonthRpt() {
            return salesmanMonthRpt;
        }

        public void setSalesmanMonthRpt(SalesmanMonthRptEntity salesmanMonthRpt) {
            this.salesmanMonthRpt = salesmanMonthRpt;
        }

        /**
         * Returns the field itself, which may be null.
         */
        public List<WechatMonthItemsEntity> getWechatMonthItems() {
            return wechatMonthItems;
        }

        public void setWechatMonthItems(List<WechatMonthItemsEntity> wechatMonthItems) {
            this.wechatMonthItems = wechatMonthItems;
        }

        /**
         * Account record for the merchant, in which several fields are typed Object, so readers
         * must check the runtime type before casting.
         */
        public static class MerchantEntity {

            private String nickName;
            private String username;
            /**
             * Object-typed, like parentMemberId, companyName, bankAccount, bankNumber, phone and
             * expirytime, and calling toString on any of them throws when it is null.
             */
            private Object password;
            private String type;
            private String typeName;
            private Object parentMemberId;
            private String parentCompanyName;
            private String memberId;
            private Object companyName;
            private Object bankAccount;
            private Object bankNumber;
            private Object phone;
            /**
             * Status kept as text, with no set of allowed values enforced.
             */
            private String merchantStatus;
            /**
             * Kept as text, and nothing here parses it into a time.
             */
            private String createTime;
            /**
             * The three splits are doubles here but strings in AddSonAccount, so moving values
             * between the two needs conversion.
             */
            private double giftSplit;
            private double rechargeSplit;
            private double adviseSplit;
            /**
             * Object, unlike the String createTime, so its type implies no date format.
             */
            private Object expirytime;

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public Object getPassword() {
                return password;
            }

            public void setPassword(Object password) {
                this.password = password;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public Object getParentMemberId() {
                return parentMemberId;
            }

            public void setParentMemberId(Object parentMemberId) {
                this.parentMemberId = parentMemberId;
            }

            public String getParentCompanyName() {
                return parentCompanyName;
            }

            public void setParentCompanyName(String parentCompanyName) {
                this.parentCompanyName = parentCompanyName;
            }

            public String getMemberId() {
                return memberId;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public Object getCompanyName() {
                return companyName;
            }

            public void setCompanyName(Object companyName) {
                this.companyName = companyName;
            }

            public Object getBankAccount() {
                return bankAccount;
            }

            public void setBankAccount(Object bankAccount) {
                this.bankAccount = bankAccount;
            }

            public Object getBankNumber() {
                return bankNumber;
            }

            public void setBankNumber(Object bankNumber) {
                this.bankNumber = bankNumber;
            }

            public Object getPhone() {
                return phone;
            }

            public void setPhone(Object phone) {
                this.phone = phone;
            }

            public String getMerchantStatus() {
                return merchantStatus;
            }

            public void setMerchantStatus(String merchantStatus) {
                this.merchantStatus = merchantStatus;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public double getGiftSplit() {
                return giftSplit;
            }

            public void setGiftSplit(double giftSplit) {
                this.giftSplit = giftSplit;
            }

            public double getRechargeSplit() {
                return rechargeSplit;
            }

            public void setRechargeSplit(double rechargeSplit) {
                this.rechargeSplit = rechargeSplit;
            }

            public double getAdviseSplit() {
                return adviseSplit;
            }

            public void setAdviseSplit(double adviseSplit) {
                this.adviseSplit = adviseSplit;
            }

            public Object getExpirytime() {
                return expirytime;
            }

            public void setExpirytime(Object expirytime) {
                this.expirytime = expirytime;
            }
        }

        /**
         * Monthly summary holding productRule plus the same uv and three amount fields as each
         * WechatMonthItemsEntity, and nothing here ensures they equal the sum of the items.
         */
        public static class SalesmanMonthRptEntity {

            private String productRule;
            /**
             * A count that reads 0 when unset.
             */
            private int uv;
            private double giftAmount;
            private double rechargeAmount;
            private double adviseAmount;

            public String getProductRule() {
                return productRule;
            }

            public void setProductRule(String productRule) {
                this.productRule = productRule;
            }

            public int getUv() {
                return uv;
            }

            public void setUv(int uv) {
                this.uv = uv;
            }

            /**
             * Summary amounts are doubles like the item amounts, and nothing here rounds them.
             */
            public double getGiftAmount() {
                return giftAmount;
            }

            public void setGiftAmount(double giftAmount) {
                this.giftAmount = giftAmount;
            }

            public double getRechargeAmount() {
                return rechargeAmount;
            }

            public void setRechargeAmount(double rechargeAmount) {
                this.rechargeAmount = rechargeAmount;
            }

            public double getAdviseAmount() {
                return adviseAmount;
            }

            public void setAdviseAmount(double adviseAmount) {
                this.adviseAmount = adviseAmount;
            }
        }

        /**
         * One row of YWYHomeAdapter. wechatName fills the name view, and wechatId becomes that
         * view's tag and is saved through UserCenter.saveWeiXinId when the start button is tapped.
         * uv is shown through String.valueOf and each amount with two decimals, so a giftAmount of
         * 3.456 shows as ￥3.46.
         */
        public static class WechatMonthItemsEntity {

            /**
             * A String, unlike the three double amounts, and the adapter does not show it and
             * nothing checks it against their sum.
             */
            private String totalAmount;
            private String wechatId;
            private String wechatName;
            /**
             * Shown as it is, so an unset value appears as 0.
             */
            private int uv;
            /**
             * The adapter formats this amount and the next two with %.2f, so 7 shows as ￥7.00.
             */
            private double giftAmount;
            private double rechargeAmount;
            private double adviseAmount;
            /**
             * Text that the adapter does not read.
             */
            private String liveStatus;

            public String getWechatId() {
                return wechatId;
            }

            public void setWechatId(String wechatId) {
                this.wechatId = wechatId;
            }

            public String getWechatName() {
                return wechatName;
            }

            public void setWechatName(String wechatName) {
                this.wechatName = wechatName;
            }

            /**
             * Returns raw text, which must be parsed before any arithmetic.
             */
            public String getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }

            public int getUv() {
                return uv;
            }

            public void setUv(int uv) {
                this.uv = uv;
            }

            public double getGiftAmount() {
                return giftAmount;
            }

            public void setGiftAmount(double giftAmount) {
                this.giftAmount = giftAmount;
            }

            public double getRechargeAmount() {
                return rechargeAmount;
            }

            public void setRechargeAmount(double rechargeAmount) {
                this.rechargeAmount = rechargeAmount;
            }

            public double getAdviseAmount() {
                return adviseAmount;
            }

            /**
             * Accepts negatives and NaN, because nothing bounds the amounts.
             */
            public void setAdviseAmount(double adviseAmount) {
                this.adviseAmount = adviseAmount;
            }

            public String getLiveStatus() {
                return liveStatus;
            }

            public void setLiveStatus(String liveStatus) {
                this.liveStatus = liveStatus;
            }
        }
    }
}
