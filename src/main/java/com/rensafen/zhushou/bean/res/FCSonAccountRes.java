/*
 * Holds a list of DataEntity groups, each with an active count, a rule string and a list of
 * ChildsEntity records that carry their own profile plus parent member id and parent company name
 * fields. The classes only store values through setters and return them through getters; nothing
 * counts, filters or validates the children, so activeCount is not tied to the size of childs.
 * Several ChildsEntity fields are typed Object, so their runtime type depends on whatever assigns
 * them, and callers must cast or rely on toString. Only the outer class overrides toString.
 */
package com.rensafen.zhushou.bean.res;

import com.rensafen.zhushou.bean.BaseMessageBean;

import java.util.List;

/**
 * Its toString prints only data and leaves out any state inherited from BaseMessageBean.
 */
public class FCSonAccountRes extends BaseMessageBean {

    /**
     * Null until setData runs.
     */
    private List<DataEntity> data;

    /**
     * DataEntity has no toString override, so each element prints as Object's default text, the
     * class name followed by @ and a hex hash code, rather than its fields.
     */
    @Override
    public String toString() {
        return "FCSonAccountRes{" +
                "data=" + data +
                '}';
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built without an enclosing FCSonAccountRes.
     */
    public static class DataEntity {

        private int activeCount;
        private String childRule;

        /**
         * Null until setChilds runs, which is different from an empty list for a caller that calls
         * size() or iterates.
         */
        private List<ChildsEntity> childs;

        public int getActiveCount() {
            return activeCount;
        }

        public void setActiveCount(int activeCount) {
            this.activeCount = activeCount;
        }

        public String getChildRule() {
            return childRule;
        }

        public void setChildRule(String childRule) {
            this.childRule = childRule;
        }

        public List<ChildsEntity> getChilds() {
            return childs;
        }

        public void setChilds(List<ChildsEntity> childs) {
            this.childs = childs;
        }

        /**
         * Field declarations are split, some after the first accessors and four at the very end;
         * Java allows this, and all of them belong to this class.
         */
        public static class ChildsEntity {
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

            public String getParentMemberId() {
                return parentMemberId;
            }

            public void setParentMemberId(String parentMemberId) {
                this.parentMemberId = parentMemberId;
            }

            public String getParentCompanyName() {
                return parentCompanyName;
            }

            public void setParentCompanyName(String parentCompanyName) {
                this.parentCompanyName = parentCompanyName;
            }

           /**
            * Uses the accessor names getNickName and getUsername, whereas FCHomeRes.Merchant uses
            * getNickname, so code that handles both types cannot share one accessor name.
            */
           private String nickName;
            private String username;
            private String type;
            private String typeName;
            private String parentCompanyName;
            private String parentMemberId;
            private String memberId;

            /**
             * Typed Object rather than String, so getCompanyName returns whatever was assigned;
             * using it as a String needs a cast, and a null value concatenates as the text null.
             */
            private Object companyName;
            private Object bankAccount;
            private Object bankNumber;
            private Object phone;
            private String merchantStatus;
            private String createTime;
            /**
             * Three split ratios held as doubles with default 0.0, the same set of split values
             * that FCHomeRes.Merchant carries.
             */
            private double giftSplit;
            private double rechargeSplit;
            private double adviseSplit;
            /**
             * expirytime is an Object and expiryDay an int; they are stored independently, and
             * neither is derived from the other or from createTime.
             */
            private Object expirytime;
            private int expiryDay;
            /**
             * An Object, so comparing two ids needs equals on whatever runtime type was stored,
             * not ==.
             */
            private Object id;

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

            public int getExpiryDay() {
                return expiryDay;
            }

            public void setExpiryDay(int expiryDay) {
                this.expiryDay = expiryDay;
            }

            public Object getId() {
                return id;
            }

            public void setId(Object id) {
                this.id = id;
            }

            public int getTotalSplitChild() {
                return totalSplitChild;
            }

            public void setTotalSplitChild(int totalSplitChild) {
                this.totalSplitChild = totalSplitChild;
            }

            public Object getRegion() {
                return region;
            }

            public void setRegion(Object region) {
                this.region = region;
            }

            public double getTotalRecharge() {
                return totalRecharge;
            }

            public void setTotalRecharge(double totalRecharge) {
                this.totalRecharge = totalRecharge;
            }

            public Object getContact() {
                return contact;
            }

            public void setContact(Object contact) {
                this.contact = contact;
            }

            /**
             * These four fields follow their accessors; totalSplitChild is an int count defaulting
             * to 0, totalRecharge a double, and region and contact are untyped Objects.
             */
            private int totalSplitChild;
            private Object region;
            private double totalRecharge;
            private Object contact;
        }
    }
}
