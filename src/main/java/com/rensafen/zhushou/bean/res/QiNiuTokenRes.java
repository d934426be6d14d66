/*
 * Wraps a list of QiNiu objects in a BaseMessageBean subclass with only a getter and setter.
 */
package com.rensafen.zhushou.bean.res;

import com.rensafen.zhushou.bean.BaseMessageBean;
import com.rensafen.zhushou.bean.QiNiu;

import java.util.List;

public class QiNiuTokenRes extends BaseMessageBean {
    private List<QiNiu> data;

    public List<QiNiu> getData() {
        return data;
    }

    public void setData(List<QiNiu> data) {
        this.data = data;
    }

}
