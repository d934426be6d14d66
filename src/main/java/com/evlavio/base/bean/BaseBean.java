package com.evlavio.base.bean;

/**
 * Base of the server's replies: result carries "Y" when the request succeeded.
 */
public class BaseBean {
    private String result;

    public BaseBean() {
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * True only for a BaseBean whose result flag is "Y".
     */
    public static boolean isSuccess(Object o) {
        return o instanceof BaseBean && equalsY(((BaseBean) o).getResult());
    }

    public static boolean equalsY(String flag) {
        return "Y".equals(flag);
    }
}
