/*
 * Turns a fastjson array of online-user objects into a list of LiveOnlinePeopleRes.Entity, reading
 * memberId, avatar, isAnchor and markUrl from each element in array order; an empty array gives an
 * empty list.
 */
package com.rensafen.zhushou.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rensafen.zhushou.bean.res.LiveOnlinePeopleRes;

import java.util.ArrayList;
import java.util.List;

public class JSONUtils {

    /**
     * 从JSONArray中获取用户数据列表
     */
    public static List<LiveOnlinePeopleRes.Entity> getOnlinePeople(JSONArray array) {
        List<LiveOnlinePeopleRes.Entity> entityList = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            JSONObject jsonObject = array.getJSONObject(i);
            String memberId = jsonObject.getString("memberId");
            String avatar = jsonObject.getString("avatar");
            String isAnchor = jsonObject.getString("isAnchor");
            String markUrl = jsonObject.getString("markUrl");

            LiveOnlinePeopleRes onlinePeopleRes = new LiveOnlinePeopleRes();
            // Entity is built with outer-instance syntax, so each element gets its own new
            // LiveOnlinePeopleRes just to host it; keys missing from an element arrive as null.
            LiveOnlinePeopleRes.Entity entity = onlinePeopleRes.new Entity(avatar, memberId, isAnchor,markUrl);
            entityList.add(entity);
        }
        return entityList;
    }
}
