package com.almevel.klt.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Part of the company-server stand-in: modules, contacts, notices and their
 * files and vehicle-event messages. A user may pick modules among his role's
 * menus (users.menuId, allocationStatus "1" once chosen); a notice is kept in "messages", its files
 * in "messageFiles", and is pushed to the sender's colleagues (Push); vehicle events live in
 * "vehicleEvents" {uuid, userId, type 0–6, alarmContent, one time per step}.
 */
final class HomeEndpoints {
    private static final String CLOUD = "http://203.0.113.10:50059/cloud_server/";
    /** Some screens call the same server under this address. */
    private static final String CLOUD1 = "http://203.0.113.1:50059/cloud_server/";
    /** The time field each vehicle-event state stamps, by type. */
    private static final String[] STEP_TIMES = {"createTime", "assignedTime", "acceptTime", "leaveForTime", "beingTime", "finishTime", "finishTime"};

    private HomeEndpoints() {
    }

    static void register() {
        // 模块
        Endpoints.add(CLOUD + "menuHref/findRoleNameByMenu", true, req -> menus(req, false, true));
        Endpoints.add(CLOUD + "menuHref/findMenusBycompanyId", true, req -> menus(req, false, false));
        Endpoints.add(CLOUD + "menuHref/findMenusByUserId", true, req -> menus(req, true, false));
        Endpoints.add(CLOUD + "menuHref/updateAuthorityByUserId", true, HomeEndpoints::chooseModules);
        Endpoints.add("http://203.0.113.10:50194/streetLamp/streetLampUser/find", false, HomeEndpoints::lightingUser);
        // 通讯录
        Endpoints.add(CLOUD + "find/user/id", true, HomeEndpoints::contacts);
        Endpoints.add(CLOUD + "userSet/unbind", true, HomeEndpoints::unbind);
        Endpoints.add(CLOUD1 + "login/verify/phone", false,
                req -> new JSONObject().put("value", req.store.find("users", "phone", req.str("phone")) == null ? 0 : 1));
        Endpoints.add(CLOUD1 + "save/user", false, HomeEndpoints::addColleague);
        // 通知
        Endpoints.add(CLOUD1 + "message/save/new", false, HomeEndpoints::publish);
        Endpoints.add(CLOUD1 + "message/fileUpload", false, HomeEndpoints::uploadFile);
        Endpoints.add(CLOUD1 + "findDate", false, req -> Reply.raw(200, "text/plain;charset=utf-8", now().getBytes("UTF-8")));
        Endpoints.add(CLOUD + "message/findFileById", true, req -> req.store.where("messageFiles", "messageId", req.str("messageId")));
        Endpoints.add(CLOUD + "message/findAll", false, req -> Reply.json(new JSONArray(req.store.all("messages"))));
        // 车载事件
        for (String host : new String[]{"http://203.0.113.1:40094/", "http://203.0.113.10:40094/"}) {
            Endpoints.add(host + "collectAlarmInfo/listApp", false, HomeEndpoints::vehicleEvents);
            Endpoints.add(host + "collectAlarmInfo/updateType", false, HomeEndpoints::changeVehicleEvent);
        }
    }

    // ---------------------------------------------------------------- 模块

    /**
     * The menus of the role (roleId, or the user's role): all of them, each marked chosen (type "1") or
     * not ("0") (mark), or only the chosen ones when the user has chosen (onlyChosen).
     */
    private static Object menus(Req req, boolean mark, boolean onlyChosen) throws Exception {
        JSONObject user = req.store.get("users", req.str("userId"));
        String roleId = req.str("roleId").isEmpty() && user != null ? user.optString("roleId") : req.str("roleId");
        JSONObject role = req.store.get("roles", roleId);
        if (role == null) {
            return Reply.fail("404", "角色不存在");
        }
        List<String> chosen = user == null || user.optString("menuId").isEmpty()
                ? null : Arrays.asList(user.optString("menuId").split(","));
        JSONArray result = new JSONArray();
        for (String id : role.optString("menuIds").split(",")) {
            JSONObject menu = req.store.get("menus", id.trim());
            boolean isChosen = chosen != null && chosen.contains(id.trim());
            if (menu == null || (onlyChosen && chosen != null && !isChosen)) {
                continue;
            }
            JSONObject copy = new JSONObject(menu.toString());
            if (mark) {
                copy.put("type", isChosen ? "1" : "0");
            }
            result.put(copy);
        }
        return result;
    }

    /** 保存用户自选的模块（只能在角色的菜单里选） */
    private static Object chooseModules(Req req) throws Exception {
        JSONObject user = req.store.get("users", req.str("userId"));
        if (user == null) {
            return Reply.fail("404", "用户不存在");
        }
        JSONObject role = req.store.get("roles", user.optString("roleId"));
        List<String> allowed = Arrays.asList(role == null ? new String[0] : role.optString("menuIds").split(","));
        if (req.str("menuIds").isEmpty() || !allowed.containsAll(Arrays.asList(req.str("menuIds").split(",")))) {
            return Reply.fail("400", "模块不在角色权限内");
        }
        user.put("menuId", req.str("menuIds")).put("allocationStatus", "1");
        return "";
    }

    /** 户外照明账号：用户在路灯系统里的 id 和角色 */
    private static Object lightingUser(Req req) throws Exception {
        JSONObject user = req.store.get("users", req.str("userId"));
        if (user == null || user.optString("hwUserId").isEmpty()) {
            return Reply.fail("404", "没有户外照明权限");
        }
        return Reply.ok(new JSONObject().put("id", user.optString("hwUserId")).put("roleId", user.optString("hwRoleId")), "成功", false);
    }

    // ---------------------------------------------------------------- 通讯录

    /** 同公司的人员；带 page 时按页给，每页 15 人 */
    private static Object contacts(Req req) throws Exception {
        JSONObject me = req.store.get("users", req.str("userId"));
        if (me == null) {
            return Reply.fail("404", "用户不存在");
        }
        List<JSONObject> all = colleagues(req.store, me, true);
        if (req.str("page").isEmpty()) {
            return all;
        }
        int from = Math.max(0, parseInt(req.str("page"), 1) - 1) * 15;
        return all.subList(Math.min(from, all.size()), Math.min(from + 15, all.size()));
    }

    /** 管理员解绑同公司人员的设备 */
    private static Object unbind(Req req) throws Exception {
        JSONObject me = req.store.get("users", req.str("userId"));
        JSONObject other = req.store.get("users", req.str("unbindUserId"));
        if (me == null || other == null || !companyId(me).equals(companyId(other))) {
            return Reply.fail("404", "用户不存在");
        }
        if (!"1".equals(me.optString("roleId"))) {
            return Reply.fail("403", "没有解绑权限");
        }
        req.store.remove("attendanceDevices", other.getString("id"));
        return "解绑成功";
    }

    /** 添加同事：新用户在添加者的公司里，岗位为所选角色，尚未选模块 */
    private static Object addColleague(Req req) throws Exception {
        JSONObject me = req.store.get("users", req.str("userId"));
        JSONObject role = req.store.get("roles", req.str("roleId"));
        if (me == null || req.str("phone").isEmpty() || req.str("nikename").isEmpty()) {
            return Reply.fail("400", "信息不完整");
        }
        if (req.store.find("users", "phone", req.str("phone")) != null) {
            return text("");
        }
        String menuIds = role == null ? "" : role.optString("menuIds");
        JSONObject user = AccountEndpoints.newAccount(req.store, req.str("phone")).put("nikename", req.str("nikename"))
                .put("contacts", req.str("nikename")).put("userName", req.str("phone")).put("roleId", req.str("roleId"))
                .put("roleName", role == null ? "" : role.optString("roleName")).put("userIcon", "")
                .put("company", me.opt("company")).put("companyName", me.optString("companyName"))
                .put("allocationStatus", "0").put("roleMenu", menuIds).put("menuId", menuIds);
        return req.store.save("users", user);
    }

    // ---------------------------------------------------------------- 通知

    /** 发布通知：保存后推给同公司的其他人 */
    private static Object publish(Req req) throws Exception {
        JSONObject me = req.store.get("users", req.str("userId"));
        if (me == null) {
            return Reply.fail("404", "用户不存在");
        }
        if (req.str("messageContent").isEmpty()) {
            return Reply.fail("400", "消息内容不能为空");
        }
        JSONObject message = req.store.save("messages", new JSONObject().put("userId", me.getString("id"))
                .put("type", req.str("type")).put("messageContent", req.str("messageContent"))
                .put("createBy", req.str("createBy")).put("time", String.valueOf(System.currentTimeMillis())));
        List<String> to = new ArrayList<>();
        for (JSONObject user : colleagues(req.store, me, false)) {
            to.add(user.getString("id"));
        }
        // 同事收到的是公告（类型 2），详情页按 messageId 取它的附件
        Push.send(req.store, to, new JSONObject(message.toString()).put("type", "2").put("messageId", message.getString("id")));
        return message;
    }

    /** 通知的附件：图片 fileType "1"，其他 "2" */
    private static Object uploadFile(Req req) throws Exception {
        Req.Upload upload = req.file();
        if (upload == null || req.store.get("messages", req.str("messageId")) == null) {
            return text("");
        }
        JSONObject file = upload.save();
        boolean image = upload.contentType != null && upload.contentType.startsWith("image/")
                || upload.name.matches("(?i).*\\.(png|jpe?g|gif|bmp)$");
        req.store.save("messageFiles", new JSONObject().put("messageId", req.str("messageId"))
                .put("fileUrl", file.getString("url")).put("fileOriginalName", upload.name).put("fileType", image ? "1" : "2"));
        return text(upload.name);
    }

    // ---------------------------------------------------------------- 车载事件

    /** 分配给该用户、createTime 在 startTime 与 endTime 之间（空则不限，只比到给出的长度）的车载事件，按页；{list, total, unfinishedCount} */
    private static Object vehicleEvents(Req req) throws Exception {
        List<JSONObject> all = new ArrayList<>();
        String start = req.str("startTime");
        String end = req.str("endTime");
        for (JSONObject event : req.store.where("vehicleEvents", "userId", req.str("userId"))) {
            String time = event.optString("createTime");
            if (time.compareTo(start) >= 0 && (end.isEmpty() || time.substring(0, Math.min(time.length(), end.length())).compareTo(end) <= 0)) {
                all.add(event);
            }
        }
        int unfinished = 0;
        for (JSONObject event : all) {
            if (event.optInt("type") < 5) {
                unfinished++;
            }
        }
        int size = Math.max(1, parseInt(req.str("pageSize"), 20));
        int from = Math.max(0, parseInt(req.str("currentPage"), 1) - 1) * size;
        JSONArray list = new JSONArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            list.put(all.get(i));
        }
        return Reply.ok(new JSONObject().put("list", list).put("total", all.size()).put("unfinishedCount", unfinished), "成功", false);
    }

    /**
     * 变更车载事件的状态：记下该步骤的时间；estimatedType "2"（稍后前往）记预计出发时间，"1"（立即前往）
     * 以 time 为预计到达时间
     */
    private static Object changeVehicleEvent(Req req) throws Exception {
        JSONObject event = req.store.find("vehicleEvents", "uuid", req.str("alarmInfoId"));
        int type = parseInt(req.str("type"), -1);
        if (event == null) {
            return Reply.fail("404", "事件不存在");
        }
        if (type < 1 || type > 6 || type < event.optInt("type")) {
            return Reply.fail("400", "状态错误");
        }
        if ("2".equals(req.str("estimatedType"))) {
            event.put("estimatedBeginTime", req.str("time"));
        } else {
            event.put(STEP_TIMES[type], now());
            if ("1".equals(req.str("estimatedType"))) {
                event.put("estimatedArriveTime", req.str("time"));
            }
        }
        event.put("type", type);
        return Reply.ok(event, "成功", false);
    }

    // ----------------------------------------------------------------

    /** The users of me's company, with or without me. */
    static List<JSONObject> colleagues(Store store, JSONObject me, boolean withMe) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject user : store.all("users")) {
            if (companyId(user).equals(companyId(me)) && (withMe || !user.optString("id").equals(me.optString("id")))) {
                result.add(user);
            }
        }
        return result;
    }

    private static String companyId(JSONObject user) {
        JSONObject company = user.optJSONObject("company");
        return company == null ? "" : company.optString("id");
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Reply text(String s) throws Exception {
        return Reply.raw(200, "text/plain;charset=utf-8", s.getBytes("UTF-8"));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
