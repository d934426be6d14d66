/*
 * Holds a list of per-member records, each pairing a Merchant profile with a total, a rule string,
 * one MerchantMonthRpt and a list of WechatMonthRpt entries. The nested types are plain holders:
 * each field keeps Java's default (null for references, 0 for int, 0.0 for double) until something
 * assigns it, and no method here checks, sums or derives any value. Getters return the stored
 * references, so a caller that edits a returned list edits the object's own list. The toString
 * overrides chain, so printing the outer object walks into every nested record.
 */
package com.rensafen.zhushou.bean.res;

import com.rensafen.zhushou.bean.BaseMessageBean;

import java.util.List;

/**
 * Adds only the data list to BaseMessageBean; the toString below does not call super, so inherited
 * state never appears in its output.
 */
public class FCHomeRes extends BaseMessageBean {

    /**
     * Stays null until setData runs; nothing here creates an empty list, so a caller that iterates
     * it has to handle null.
     */
    private List<FCHomeInner> data;

    /**
     * Static nested, so an instance can be created without any FCHomeRes; each one is a single
     * element of data.
     */
    public static class FCHomeInner{
        private String memberId;

        private Merchant merchant;
        /**
         * Stored as given and not computed from the month reports; as a double it carries binary
         * rounding, e.g. 0.1 + 0.2 is held as 0.30000000000000004.
         */
        private double totalAccount;
        private String accountRule;

        private MerchantMonthRpt merchantMonthRpt;

        /**
         * Can be null or empty independently of merchantMonthRpt; nothing ties the two together.
         */
        private List<WechatMonthRpt> wechatMonthRptList;

        /**
         * String concatenation turns a null merchant, report or list into the text null, while a
         * non-null list prints as [a, b] with each element rendered by WechatMonthRpt.toString.
         */
        @Override
        public String toString() {
            return "FCHomeInner{" +
                    "memberId='" + memberId + '\'' +
                    ", merchant=" + merchant +
                    ", totalAccount=" + totalAccount +
                    ", accountRule='" + accountRule + '\'' +
                    ", merchantMonthRpt=" + merchantMonthRpt +
                    ", wechatMonthRptList=" + wechatMonthRptList +
                    '}';
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public Merchant getMerchant() {
            return merchant;
        }

        public void setMerchant(Merchant merchant) {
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

        public MerchantMonthRpt getMerchantMonthRpt() {
            return merchantMonthRpt;
        }

        public void setMerchantMonthRpt(MerchantMonthRpt merchantMonthRpt) {
            this.merchantMonthRpt = merchantMonthRpt;
        }

        public List<WechatMonthRpt> getWechatMonthRptList() {
            return wechatMonthRptList;
        }

        public void setWechatMonthRptList(List<WechatMonthRpt> wechatMonthRptList) {
            this.wechatMonthRptList = wechatMonthRptList;
        }
    }

    /**
     * Profile values are kept mostly as Strings, including createtime and expirytime, so no date
     * parsing or format checking happens here; only the three split values are doubles.
     */
    public static class Merchant {
        private String nickname;
        private String username;
        private String password;
        private String type;
        private String memberid;
        private String companyName;
        private String bankaccount;
        private String banknumber;
        private String phone;
        private String merchantstatus;
        private String createtime;
        private double giftSplit;
        private double rechargeSplit;
        private double adviseSplit;
        /**
         * These adviseSplit accessors sit before the expirytime field; member order in a Java
         * class has no effect on behaviour.
         */
        public double getAdviseSplit() {
            return adviseSplit;
        }

        public void setAdviseSplit(double adviseSplit) {
            this.adviseSplit = adviseSplit;
        }


        private String expirytime;

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getNickname() {
            return nickname;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUsername() {
            return username;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        /**
         * Returns the stored value unchanged; the toString below leaves this field out.
         */
        public String getPassword() {
            return password;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public void setMemberid(String memberid) {
            this.memberid = memberid;
        }

        public String getMemberid() {
            return memberid;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyName () {
            return companyName;
        }

        public void setBankaccount(String bankaccount) {
            this.bankaccount = bankaccount;
        }

        public String getBankaccount() {
            return bankaccount;
        }

        public void setBanknumber(String banknumber) {
            this.banknumber = banknumber;
        }

        public String getBanknumber() {
            return banknumber;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPhone() {
            return phone;
        }

        public void setMerchantstatus(String merchantstatus) {
            this.merchantstatus = merchantstatus;
        }

        public String getMerchantstatus() {
            return merchantstatus;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setGiftSplit(double giftSplit) {
            this.giftSplit = giftSplit;
        }

        public double getGiftSplit() {
            return giftSplit;
        }

        public void setRechargeSplit(double rechargeSplit) {
            this.rechargeSplit = rechargeSplit;
        }

        public double getRechargeSplit() {
            return rechargeSplit;
        }

        public void setExpirytime(String expirytime) {
            this.expirytime = expirytime;
        }

        public String getExpirytime() {
            return expirytime;
        }

        /**
         * Prints every field except password and adviseSplit; the labels are lowercase
         * (companyname, giftsplit, rechargesplit), so they do not match the field names when
         * searching printed output.
         */
        @Override
        public String toString() {
            return "Merchant{" +
                    "nickname='" + nickname + '\'' +
                    ", username='" + username + '\'' +
                    ", type='" + type + '\'' +
                    ", memberid='" + memberid + '\'' +
                    ", companyname='" + companyName + '\'' +
                    ", bankaccount='" + bankaccount + '\'' +
                    ", banknumber='" + banknumber + '\'' +
                    ", phone='" + phone + '\'' +
                    ", merchantstatus='" + merchantstatus + '\'' +
                    ", createtime='" + createtime + '\'' +
                    ", giftsplit=" + giftSplit +
                    ", rechargesplit=" + rechargeSplit +
                    ", expirytime='" + expirytime + '\'' +
                    '}';
        }
    }

    /**
     * Monthly figures for the merchant as a whole: uv is an int count and the three amounts are
     * doubles; unlike WechatMonthRpt it stores no total.
     */
    public static class MerchantMonthRpt {
        private String productRule;
        private int uv;
        private double giftAmount;
        private double rechargeAmount;
        private double adviseAmount;

        /**
         * Covers all five fields of this type, so its output is complete.
         */
        @Override
        public String toString() {
            return "MerchantMonthRpt{" +
                    "productRule='" + productRule + '\'' +
                    ", uv=" + uv +
                    ", giftAmount=" + giftAmount +
                    ", rechargeAmount=" + rechargeAmount +
                    ", adviseAmount=" + adviseAmount +
                    '}';
        }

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
     * Carries the same uv and gift, recharge and advise amounts as MerchantMonthRpt, plus a name,
     * a custodian and totalAmount.
     */
    public static class WechatMonthRpt {
        private String wechatName;
        private String custodian;
        /**
         * Stored as given and never checked against the three amounts, so gift 10, recharge 5 and
         * advise 2 can sit beside a totalAmount other than 17.
         */
        private double totalAmount;
        private int uv;
        private double giftAmount;
        private double rechargeAmount;
        private double adviseAmount;

        /**
         * Lists all seven fields; this is the text each list element contributes when FCHomeInner
         * is printed.
         */
        @Override
        public String toString() {
            return "WechatMonthRpt{" +
                    "wechatName='" + wechatName + '\'' +
                    ", custodian='" + custodian + '\'' +
                    ", totalAmount=" + totalAmount +
                    ", uv=" + uv +
                    ", giftAmount=" + giftAmount +
                    ", rechargeAmount=" + rechargeAmount +
                    ", adviseAmount=" + adviseAmount +
                    '}';
        }

        public String getWechatName() {
            return wechatName;
        }

        public void setWechatName(String wechatName) {
            this.wechatName = wechatName;
        }

        public String getCustodian() {
            return custodian;
        }

        public void setCustodian(String custodian) {
            this.custodian = custodian;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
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

        public void setAdviseAmount(double adviseAmount) {
            this.adviseAmount = adviseAmount;
        }
    }

    /**
     * Shows only data; an unset list prints as FCHomeRes{data=null}.
     */
    @Override
    public String toString() {
        return "FCHomeRes{" +
                "data=" + data +
                '}';
    }

    /**
     * Hands back the live list, not a copy.
     */
    public List<FCHomeInner> getData() {
        return data;
    }

    public void setData(List<FCHomeInner> data) {
        this.data = data;
    }
}
