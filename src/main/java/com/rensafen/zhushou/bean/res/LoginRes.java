/*
 * Holds login result entries with id, ticket and type, plus a static table mapping three user type
 * codes to display labels.
 */
package com.rensafen.zhushou.bean.res;

import com.rensafen.zhushou.bean.BaseMessageBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginRes extends BaseMessageBean {

    public static final String split_merchant = "split_merchant";
    public static final String auth_merchant = "auth_merchant";
    public static final String salesman = "salesman";
    /**
     * Filled once by the static block below when the class loads; get returns null for any code
     * other than the three keys. The labels read split merchant, authorized merchant and salesman.
     */
    public static Map<String, String> userTypes = new HashMap<>();

    static {
        userTypes.put(split_merchant, "分成商户");
        userTypes.put(auth_merchant, "授权商户");
        userTypes.put(salesman, "业务员");
    }

    private List<LoginResIn> data;

    public List<LoginResIn> getData() {
        return data;
    }

    public void setData(List<LoginResIn> data) {
        this.data = data;
    }

    public static class LoginResIn {
        private String id;
        private String ticket;
        /**
         * A plain String; nothing here restricts it to the keys of userTypes.
         */
        private String type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTicket() {
            return ticket;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
