package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the stand-in server: the backend's in-memory state, seeded from standin/data.json, and
 * what each request does to it. Figures are computed from the seeded monthly gross amounts of
 * each bound WeChat account and the viewing member's split ratios (percent).
 */
public class Backend {
    private static final String PUSH_HOST = "rtmp://push.liveapp.example/live/";
    private static final Map<String, String> TYPE_NAMES = new HashMap<>();

    static {
        TYPE_NAMES.put("split_merchant", "分成商户");
        TYPE_NAMES.put("auth_merchant", "授权商户");
        TYPE_NAMES.put("salesman", "业务员");
    }

    private final Map<String, JSONObject> members = new LinkedHashMap<>();
    private final List<JSONObject> wechats = new ArrayList<>();
    private final List<JSONObject> advises = new ArrayList<>();
    private final List<JSONObject> generalizes = new ArrayList<>();
    private final List<JSONObject> applications = new ArrayList<>();
    private final Map<String, String> tickets = new HashMap<>();
    private final Map<String, String> checkedWechat = new HashMap<>();
    private final Map<String, JSONObject> rooms = new HashMap<>();
    private final Map<String, String> uploadTokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextId = 2000;

    Backend() {
        JSONObject seed = JSON.parseObject(new String(resource("data.json"), StandardCharsets.UTF_8));
        for (JSONObject member : seed.getJSONArray("members").toJavaList(JSONObject.class)) {
            members.put(member.getString("memberId"), member);
        }
        wechats.addAll(seed.getJSONArray("wechats").toJavaList(JSONObject.class));
        advises.addAll(seed.getJSONArray("advises").toJavaList(JSONObject.class));
        generalizes.addAll(seed.getJSONArray("generalizes").toJavaList(JSONObject.class));
        for (Map.Entry<String, Object> file : seed.getJSONObject("files").entrySet()) {
            files.put(file.getKey(), resource("files/" + file.getValue()));
        }
    }

    public synchronized List<JSONObject> applications() {
        return new ArrayList<>(applications);
    }

    public synchronized JSONObject member(String memberId) {
        return members.get(memberId);
    }

    synchronized byte[] file(String path) {
        return files.get(path);
    }

    /**
     * Takes a QiNiu form upload into the file store under "/" + key, when the token is one this
     * server handed out for that key.
     */
    synchronized JSONObject upload(String token, String key, byte[] content) {
        JSONObject answer = new JSONObject();
        // The token is only looked up in the map that qiniuToken fills, and neither its deadline
        // nor its signature is checked, so a token handed out here stays good for as long as the
        // server runs, while QiNiu refuses a token once its deadline has passed.
        if (!key.equals(uploadTokens.get(token))) {
            answer.put("error", "invalid upload token");
            return answer;
        }
        files.put("/" + key, content);
        // The hash answered is a plain MD5 of the content, not the SHA-1-based etag that QiNiu
        // computes and returns for an upload.
        answer.put("hash", StandInServer.md5(content));
        answer.put("key", key);
        return answer;
    }

    synchronized JSONObject api(String path, Map<String, String> p) {
        switch (path) {
            case "v1/merchant/apply":
                applications.add(new JSONObject(new HashMap<String, Object>(p)));
                return ok("申请已提交，我们会尽快与您联系", null);
            case "v1/auth/login":
                return login(p);
            case "v1/user/qiniutoken":
                return qiniuToken();
        }
        JSONObject member = members.get(p.get("memberid"));
        if (member == null || !member.getString("memberId").equals(tickets.get(p.get("ticket")))) {
            return fail("登录已失效，请重新登录");
        }
        String memberId = member.getString("memberId");
        switch (path) {
            case "v1/auth/logout":
                tickets.remove(p.get("ticket"));
                return ok("退出登录成功", null);
            case "v1/auth/updatepassword":
                if (!member.getString("password").equals(p.get("password"))) {
                    return fail("原密码错误");
                }
                member.put("password", p.get("newpassword"));
                return ok("密码修改成功", null);
            case "v1/merchant/info":
                return ok("", list(record(member)));
            case "v1/index/splitindex":
                return ok("", list(index(member, "merchantMonthRpt", "wechatMonthRptList")));
            case "v1/index/salesmanindex":
                return ok("", list(index(member, "salesmanMonthRpt", "wechatMonthItems")));
            case "v1/merchant/childs":
                return childs(memberId);
            case "v1/merchant/addchildaccount":
                return addChild(member, p);
            case "v1/merchant/salesmanset":
                member.put("bankAccount", p.get("bankAccount"));
                member.put("bankNumber", p.get("bankNumber"));
                member.put("phone", p.get("phone"));
                return ok("保存成功", null);
            case "v1/wechat/bindinginfo":
                return bindingInfo(memberId);
            case "v1/wechat/checkwechatid":
                return checkWechat(memberId, p.get("wechatid"));
            case "v1/wechat/test":
                return p.get("wechatid") != null && p.get("wechatid").equals(checkedWechat.get(memberId))
                        ? ok("测试成功，可以开始直播", null) : fail("请先检测微信号");
            case "v1/wechat/binding":
                return bind(memberId, p.get("wechatid"), p.get("nickname"));
            case "v1/merchant/salesmanadviseset":
                return adviseSet(member);
            case "v1/merchant/salesmanadviseactive":
                return setStatus(member, "activeAdvises", advises, "adviseId", p.get("adviseId"), true);
            case "v1/merchant/salesmanadviseinactive":
                return setStatus(member, "activeAdvises", advises, "adviseId", p.get("adviseId"), false);
            case "v1/merchant/salesmangeneralizeactive":
                return setStatus(member, "activeGeneralizes", generalizes, "generalizeId", p.get("generalizeId"), true);
            case "v1/merchant/salesmangeneralizeinactive":
                return setStatus(member, "activeGeneralizes", generalizes, "generalizeId", p.get("generalizeId"), false);
            case "v1/live/openroom":
                return openRoom(memberId, p);
            case "v1/live/stoproom":
                return rooms.remove(memberId) == null ? fail("没有正在直播的房间") : ok("关闭直播间成功", null);
            default:
                return fail("未知的请求: " + path);
        }
    }

    private JSONObject login(Map<String, String> p) {
        for (JSONObject member : members.values()) {
            if (member.getString("username").equals(p.get("username"))
                    && member.getString("password").equals(p.get("password"))) {
                String ticket = UUID.randomUUID().toString();
                tickets.put(ticket, member.getString("memberId"));
                JSONObject entry = new JSONObject();
                entry.put("id", member.getString("memberId"));
                entry.put("ticket", ticket);
                entry.put("type", member.getString("type"));
                return ok("登录成功", list(entry));
            }
        }
        return fail("用户名或密码错误");
    }

    /**
     * A member's record as the app reads it: no password, with its type's name and its parent's
     * company.
     */
    private JSONObject record(JSONObject member) {
        JSONObject record = new JSONObject(new LinkedHashMap<>(member));
        record.remove("password");
        record.remove("activeAdvises");
        record.remove("activeGeneralizes");
        record.put("typeName", TYPE_NAMES.get(member.getString("type")));
        JSONObject parent = members.get(member.getString("parentMemberId"));
        if (parent != null) {
            record.put("parentCompanyName", parent.getString("companyName"));
        }
        return record;
    }

    /**
     * The home figures: the member's record and balance, and the month's share of every WeChat
     * account bound to the member or to its sub-accounts.
     */
    private JSONObject index(JSONObject member, String reportKey, String rowsKey) {
        String memberId = member.getString("memberId");
        JSONObject report = new JSONObject();
        report.put("productRule", "本月数据按您的分成比例计算");
        double[] sums = new double[4];
        JSONArray rows = new JSONArray();
        for (JSONObject wechat : wechats) {
            JSONObject owner = members.get(wechat.getString("memberId"));
            if (!memberId.equals(owner.getString("memberId")) && !memberId.equals(owner.getString("parentMemberId"))) {
                continue;
            }
            double gift = share(wechat, member, "giftAmount", "giftSplit");
            double recharge = share(wechat, member, "rechargeAmount", "rechargeSplit");
            double advise = share(wechat, member, "adviseAmount", "adviseSplit");
            JSONObject row = new JSONObject();
            row.put("wechatId", wechat.getString("wechatId"));
            row.put("wechatName", wechat.getString("nickName"));
            row.put("custodian", owner.getString("nickName"));
            row.put("uv", wechat.getIntValue("uv"));
            row.put("giftAmount", gift);
            row.put("rechargeAmount", recharge);
            row.put("adviseAmount", advise);
            row.put("totalAmount", gift + recharge + advise);
            row.put("liveStatus", rooms.containsKey(owner.getString("memberId")) ? "Y" : "N");
            rows.add(row);
            sums[0] += wechat.getIntValue("uv");
            sums[1] += gift;
            sums[2] += recharge;
            sums[3] += advise;
        }
        report.put("uv", (int) sums[0]);
        report.put("giftAmount", sums[1]);
        report.put("rechargeAmount", sums[2]);
        report.put("adviseAmount", sums[3]);
        JSONObject inner = new JSONObject();
        inner.put("memberId", memberId);
        inner.put("merchant", record(member));
        inner.put("totalAccount", member.getDoubleValue("totalAccount"));
        inner.put("accountRule", "账户余额将在每月结算日打入您的收款账户");
        inner.put(reportKey, report);
        inner.put(rowsKey, rows);
        return inner;
    }

    private static double share(JSONObject wechat, JSONObject member, String amountKey, String splitKey) {
        return Math.round(wechat.getDoubleValue(amountKey) * member.getDoubleValue(splitKey)) / 100.0;
    }

    private JSONObject childs(String memberId) {
        JSONArray children = new JSONArray();
        for (JSONObject member : members.values()) {
            if (memberId.equals(member.getString("parentMemberId"))) {
                children.add(record(member));
            }
        }
        JSONObject data = new JSONObject();
        data.put("activeCount", children.size());
        data.put("childRule", "子账号的各项分成比例不能超过您自己的分成比例，添加后即可用子账号登录");
        data.put("childs", children);
        return ok("", list(data));
    }

    private JSONObject addChild(JSONObject merchant, Map<String, String> p) {
        String[] splits = {"giftSplit", "adviseSplit", "rechargeSplit"};
        for (String split : splits) {
            double value = Double.parseDouble(p.get(split));
            if (value < 0 || value > merchant.getDoubleValue(split)) {
                return fail("分成比例不能超过您的分成比例");
            }
        }
        String id = String.valueOf(nextId++);
        JSONObject child = new JSONObject(new LinkedHashMap<>());
        child.put("memberId", id);
        child.put("username", merchant.getString("username") + "_" + id);
        child.put("password", StandInServer.md5("123456".getBytes(StandardCharsets.UTF_8)));
        child.put("type", "salesman");
        child.put("nickName", p.get("nickName"));
        child.put("parentMemberId", merchant.getString("memberId"));
        for (String split : splits) {
            child.put(split, Double.parseDouble(p.get(split)));
        }
        child.put("merchantStatus", "Y");
        child.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        members.put(id, child);
        return ok("子账号添加成功", null);
    }

    private JSONObject bindingInfo(String memberId) {
        JSONArray bound = new JSONArray();
        for (JSONObject wechat : wechats) {
            if (memberId.equals(wechat.getString("memberId"))) {
                JSONObject entry = new JSONObject();
                entry.put("wechatId", wechat.getString("wechatId"));
                entry.put("liveUrl", wechat.getString("liveUrl"));
                entry.put("nickName", wechat.getString("nickName"));
                bound.add(entry);
            }
        }
        JSONObject answer = ok("", bound);
        answer.put("dataCount", bound.size());
        return answer;
    }

    /**
     * Accepts an id not bound to another member and answers its push address as the message.
     */
    private JSONObject checkWechat(String memberId, String wechatId) {
        if (wechatId == null || wechatId.trim().isEmpty()) {
            return fail("微信号不能为空");
        }
        JSONObject bound = wechat(wechatId);
        if (bound != null && !memberId.equals(bound.getString("memberId"))) {
            return fail("该微信号已被其他账号绑定");
        }
        checkedWechat.put(memberId, wechatId);
        return ok(PUSH_HOST + wechatId, null);
    }

    private JSONObject bind(String memberId, String wechatId, String nickname) {
        if (wechatId == null || !wechatId.equals(checkedWechat.remove(memberId))) {
            return fail("请先检测微信号");
        }
        JSONObject wechat = wechat(wechatId);
        if (wechat == null) {
            wechat = new JSONObject(new LinkedHashMap<>());
            wechat.put("wechatId", wechatId);
            wechat.put("memberId", memberId);
            wechat.put("liveUrl", "http://live.liveapp.example/" + wechatId);
            wechats.add(wechat);
        }
        wechat.put("nickName", nickname);
        return ok("绑定成功", null);
    }

    private JSONObject wechat(String wechatId) {
        for (JSONObject wechat : wechats) {
            if (wechat.getString("wechatId").equals(wechatId)) {
                return wechat;
            }
        }
        return null;
    }

    private JSONObject adviseSet(JSONObject member) {
        JSONObject data = new JSONObject();
        data.put("advises", withStatus(member, "activeAdvises", advises, "adviseId"));
        data.put("generalizes", withStatus(member, "activeGeneralizes", generalizes, "generalizeId"));
        return ok("", list(data));
    }

    private static JSONArray withStatus(JSONObject member, String activeKey, List<JSONObject> items, String idKey) {
        JSONArray active = member.getJSONArray(activeKey);
        JSONArray list = new JSONArray();
        for (JSONObject item : items) {
            JSONObject entry = new JSONObject(new LinkedHashMap<>(item));
            entry.put("status", active != null && active.contains(item.getString(idKey)) ? "Y" : "N");
            list.add(entry);
        }
        return list;
    }

    private static JSONObject setStatus(JSONObject member, String activeKey, List<JSONObject> items, String idKey, String id, boolean on) {
        boolean known = false;
        for (JSONObject item : items) {
            known |= item.getString(idKey).equals(id);
        }
        if (!known) {
            return fail("没有这一项");
        }
        JSONArray active = member.getJSONArray(activeKey);
        if (active == null) {
            active = new JSONArray();
            member.put(activeKey, active);
        }
        active.remove(id);
        if (on) {
            active.add(id);
        }
        return ok(on ? "已开启" : "已关闭", null);
    }

    private JSONObject openRoom(String memberId, Map<String, String> p) {
        JSONObject wechat = wechat(p.get("wechatId"));
        if (wechat == null || !memberId.equals(wechat.getString("memberId"))) {
            return fail("请先绑定该微信号");
        }
        String roomId = String.valueOf(nextId++);
        JSONObject room = new JSONObject(new LinkedHashMap<>());
        room.put("roomId", roomId);
        room.put("anchorId", memberId);
        room.put("liveCover", p.get("livecover"));
        room.put("liveTitle", p.get("livetitle"));
        room.put("leancloudRoomId", UUID.randomUUID().toString().replace("-", "").substring(0, 24));
        room.put("liveUrl", wechat.getString("liveUrl"));
        room.put("publishUrl", PUSH_HOST + wechat.getString("wechatId") + "?room=" + roomId);
        room.put("liveStatus", "Y");
        rooms.put(memberId, room);
        return ok("开播成功", list(room));
    }

    public synchronized JSONObject room(String memberId) {
        return rooms.get(memberId);
    }

    /**
     * A key for a new cover and an upload token that names it, in the QiNiu token form
     * (access key, signature, URL-safe Base64 of the policy) that the upload SDK parses.
     */
    private JSONObject qiniuToken() {
        String key = "cover/" + UUID.randomUUID() + ".jpg";
        JSONObject policy = new JSONObject();
        policy.put("scope", "zhushou:" + key);
        policy.put("deadline", System.currentTimeMillis() / 1000 + 3600);
        // The middle part is an MD5 of the key and the secret property, not the HMAC-SHA1 of the
        // encoded policy that QiNiu signs with, so no client can verify it, and upload accepts the
        // token only through the map lookup.
        String token = "standin:" + StandInServer.md5((key + System.getProperty(StandInServer.SECRET_PROPERTY)).getBytes(StandardCharsets.UTF_8))
                + ":" + Base64.getUrlEncoder().encodeToString(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
        uploadTokens.put(token, key);
        JSONObject entry = new JSONObject();
        entry.put("key", key);
        entry.put("token", token);
        return ok("", list(entry));
    }

    static JSONObject ok(String message, Object data) {
        JSONObject answer = new JSONObject(new LinkedHashMap<>());
        answer.put("result", "Y");
        answer.put("message", message);
        if (data != null) {
            answer.put("data", data);
        }
        return answer;
    }

    static JSONObject fail(String message) {
        JSONObject answer = new JSONObject(new LinkedHashMap<>());
        answer.put("result", "N");
        answer.put("message", message);
        return answer;
    }

    private static JSONArray list(JSONObject entry) {
        JSONArray list = new JSONArray();
        list.add(entry);
        return list;
    }

    private static byte[] resource(String name) {
        try (InputStream in = Backend.class.getResourceAsStream("/standin/" + name)) {
            return StandInServer.readAll(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
