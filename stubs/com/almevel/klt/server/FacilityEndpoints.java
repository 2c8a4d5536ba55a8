package com.almevel.klt.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Part of the company-server stand-in: platform events, alarm dispatch rules, street
 * lighting, power-distribution query, substation diagram page and the
 * warehouse.
 * Events live in "alarmEvents" (type = status 0 未处理 … 5/6 已完成, list = handling steps);
 * alarm rules in "alarmDisposes" (one person, one alarm type, the site ids); lighting in
 * "lampDtus" (boxes), "lampLoops" (loops, switched by the app), "lampRecords" (switch log) and
 * "lampGroups" (control groups with their strategy); the warehouse in "warehouseUsers" (role 1
 * submitter, 2 warehouse side, 3 keeper, 4 viewer) and "warehouseRecords" (bills: type 1 采购入库,
 * 2 工程领料, 3 余料回库; status 1 → 2 → 3 by the two confirmations, 4/5 rejected, 6 cancelled).
 * Stock is computed: a line of a finished in-bill stays in stock until an out-bill that is not
 * cancelled takes it (by its id).
 */
final class FacilityEndpoints {
    private static final String EVENT = "http://203.0.113.10:40094/collectAlarmInfo/";
    private static final String ALARM = "http://203.0.113.10:50089/apply/statisticsPhoneRoot/";
    private static final String CLOUD = "http://203.0.113.10:50059/cloud_server/";
    private static final String WAREHOUSE = "http://203.0.113.10:10403/warehouse/";
    private static final String[] STATUS_STEPS = {"", "指派", "接单", "前往现场", "开始处理", "处理完成"};

    private FacilityEndpoints() {
    }

    static void register() {
        // 事件管理
        Endpoints.add(EVENT + "findAlarmMessage", false, FacilityEndpoints::events);
        Endpoints.add(EVENT + "deleteAlarmMessage", false, FacilityEndpoints::deleteEvents);
        Endpoints.add(EVENT + "findProjectNameList", false, req -> req.store.all("alarmProjects"));
        Endpoints.add(EVENT + "app/searchAlarmDetail", false, req -> found(req.store.get("alarmEvents", req.str("alarmInfoId")), "事件不存在"));
        Endpoints.add(EVENT + "updateStatus", false, FacilityEndpoints::changeEvent);
        Endpoints.add(EVENT + "uploadImages", false, FacilityEndpoints::uploadEventImage);
        // 报警阈值配置
        Endpoints.add(ALARM + "findAllAlarmDispose", false, FacilityEndpoints::disposes);
        Endpoints.add(ALARM + "findAlarmDisposeById", false, FacilityEndpoints::dispose);
        Endpoints.add(ALARM + "findAllAlarmType", false, req -> req.store.all("alarmTypes"));
        Endpoints.add(ALARM + "findAllSiteName", false, FacilityEndpoints::alarmSites);
        Endpoints.add(ALARM + "findAccidsByAlarmId", false, FacilityEndpoints::alarmAccids);
        Endpoints.add(ALARM + "saveAlarmDispose", false, FacilityEndpoints::saveDisposes);
        Endpoints.add(ALARM + "updateAlarmDisposeById", false, FacilityEndpoints::updateDispose);
        Endpoints.add(ALARM + "deleteAlarmDisposeById", false, req -> req.store.remove("alarmDisposes", req.str("id"))
                ? "删除成功" : Reply.fail("404", "配置不存在"));
        Endpoints.add(CLOUD + "findAllUser", false, FacilityEndpoints::colleagues);
        // 户外照明 (the code calls two hosts)
        for (String host : new String[]{"http://203.0.113.10:50194/streetLamp/streetLamp/", "http://203.0.113.1:50194/streetLamp/streetLamp/"}) {
            Endpoints.add(host + "dtuList", false, FacilityEndpoints::dtus);
            Endpoints.add(host + "streetLamps", false, req -> req.store.where("lampLoops", "dtuId", req.str("dtuId")));
            Endpoints.add(host + "getStreetLamps", false, req -> req.store.where("lampLoops", "dtuId", req.str("dtuId")));
            Endpoints.add(host + "updateLoopName", false, FacilityEndpoints::renameLoop);
            Endpoints.add(host + "divideShutBrake", false, FacilityEndpoints::switchLoop);
            Endpoints.add(host + "pollingStreetLampStatus", false, FacilityEndpoints::switchResult);
            Endpoints.add(host + "recoverAtuo", false, FacilityEndpoints::recoverLoop);
            Endpoints.add(host + "findLoopRecords", false, FacilityEndpoints::loopRecords);
            Endpoints.add(host + "dtuLightVaule", false, FacilityEndpoints::lightValue);
            Endpoints.add(host + "energyStatistics", false, FacilityEndpoints::energy);
            Endpoints.add(host + "findControlGroupList", false, FacilityEndpoints::controlGroups);
            Endpoints.add(host + "strategy", false, FacilityEndpoints::strategy);
            Endpoints.add(host + "updateTempStrategy", false, FacilityEndpoints::updateStrategy);
        }
        // 配电查询、组态图: the site list and the pages the screens load
        Endpoints.add(CLOUD + "site/findAllSite", true, FacilityEndpoints::powerSites);
        Endpoints.add(CLOUD + "power/page/index*", false, FacilityEndpoints::powerPage);
        Endpoints.add("http://203.0.113.10:50059/statement/power/distribution/goto_search", false, FacilityEndpoints::powerPage);
        Endpoints.add("http://203.0.113.10:50150/statement/power/distribution/goto_detail*", false, FacilityEndpoints::powerPage);
        Endpoints.add("http://203.0.113.11/substation_web/index/index/index_project", false, FacilityEndpoints::substationPage);
        // 出入库
        Endpoints.add(WAREHOUSE + "user/login", false, FacilityEndpoints::warehouseLogin);
        Endpoints.add(WAREHOUSE + "warehouse/list", false, req -> req.store.all("warehouses"));
        Endpoints.add(WAREHOUSE + "project/list", false, req -> req.store.all("warehouseProjects"));
        Endpoints.add(WAREHOUSE + "specification/list", false, req -> req.store.all("specifications"));
        Endpoints.add(WAREHOUSE + "warehouseRecord/fileUpload", false, req -> req.file() == null ? Reply.fail("400", "没有文件") : req.file().save().getString("url"));
        Endpoints.add(WAREHOUSE + "warehouseRecord/in", false, req -> saveBill(req, false));
        Endpoints.add(WAREHOUSE + "warehouseRecord/out", false, req -> saveBill(req, true));
        Endpoints.add(WAREHOUSE + "warehouseRecord/list", false, FacilityEndpoints::bills);
        Endpoints.add(WAREHOUSE + "warehouseRecord/find", false, req -> found(req.store.get("warehouseRecords", req.str("recordId")), "单据不存在"));
        Endpoints.add(WAREHOUSE + "warehouseRecord/confirm", false, req -> decide(req, true));
        Endpoints.add(WAREHOUSE + "warehouseRecord/reject", false, req -> decide(req, false));
        Endpoints.add(WAREHOUSE + "warehouseRecord/cancel", false, FacilityEndpoints::cancelBill);
        Endpoints.add(WAREHOUSE + "commodity/inventory", false, req -> stock(req, req.str("projectId"), req.str("warehouseId"), ""));
        Endpoints.add(WAREHOUSE + "statistics/find", false, FacilityEndpoints::statistics);
        Endpoints.add(WAREHOUSE + "statistics/findInfo", false, FacilityEndpoints::statisticsLines);
    }

    // ---------------------------------------------------------------- 事件管理

    /** 指派给用户的事件，按项目和状态（1 未完成，2 已完成）筛选，每页 20 条，新的在前 */
    private static Object events(Req req) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject e : req.store.where("alarmEvents", "userId", req.str("userId"))) {
            int status = e.optInt("type");
            boolean finished = status >= 5;
            if ((req.str("projectId").isEmpty() || req.str("projectId").equals(e.optString("projectId")))
                    && ("1".equals(req.str("type")) ? !finished : !"2".equals(req.str("type")) || finished)) {
                found.add(e);
            }
        }
        Collections.reverse(found);
        return new JSONObject().put("list", new JSONArray(page(found, req.str("currentPage"), 20)));
    }

    /** type 1 删除所列事件，type 2 删除全部 */
    private static Object deleteEvents(Req req) throws Exception {
        List<String> ids = "2".equals(req.str("type")) ? new ArrayList<String>() : Arrays.asList(req.str("uuidList").split(","));
        int removed = 0;
        for (JSONObject e : req.store.all("alarmEvents")) {
            if ("2".equals(req.str("type")) || ids.contains(e.optString("uuid"))) {
                removed += req.store.remove("alarmEvents", e.optString("id")) ? 1 : 0;
            }
        }
        return removed == 0 ? Reply.fail("404", "没有可删除的事件") : "删除成功";
    }

    /** 状态流转：当前状态须与所报一致；"稍后前往"(estimatedType 2) 只记预计时间，状态不变 */
    private static Object changeEvent(Req req) throws Exception {
        JSONObject e = req.store.get("alarmEvents", req.str("alarmInfoId"));
        if (e == null) {
            return Reply.fail("404", "事件不存在");
        }
        if (!req.str("currentStatus").equals(e.optString("type"))) {
            return Reply.fail("409", "事件状态已变更，请刷新");
        }
        int next = Integer.parseInt(req.str("changeStatus"));
        if (next != e.optInt("type") + 1 || next > 5) {
            return Reply.fail("400", "状态变更无效");
        }
        String time = req.str("time").isEmpty() ? now() : req.str("time");
        if ("2".equals(req.str("estimatedType"))) {
            e.put("estimatedBeginTime", time);
        } else {
            e.put("type", next);
            e.put(new String[]{"", "", "receiveTime", "leaveForTime", "beingTime", "finishTime"}[next], time);
            if (next == 2) {
                e.put("acceptTime", time);
            }
        }
        JSONArray images = new JSONArray();
        for (String name : (req.str("currentImages") + "," + req.str("goonImages")).split(",")) {
            JSONObject image = name.isEmpty() ? null : req.store.find("alarmImages", "name", name);
            if (image != null) {
                images.put(image.optString("url"));
            }
        }
        String step = "2".equals(req.str("estimatedType")) ? "稍后前往，预计 " + time : STATUS_STEPS[next];
        e.getJSONArray("list").put(new JSONObject().put("time", now()).put("content", step)
                .put("remark", req.str("remark")).put("images", images));
        return req.store.save("alarmEvents", e);
    }

    /** 事件图片，按 App 起的文件名保存，状态流转时按名引用 */
    private static Object uploadEventImage(Req req) throws Exception {
        if (req.file() == null) {
            return Reply.fail("400", "没有文件");
        }
        JSONObject file = req.file().save();
        return req.store.save("alarmImages", new JSONObject().put("name", req.str("imageName"))
                .put("userId", req.str("userId")).put("url", file.optString("url")));
    }

    // ---------------------------------------------------------------- 报警阈值配置

    /** 报警配置列表，按人员或报警类型名搜索，每页 number 条 */
    private static Object disposes(Req req) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject d : req.store.all("alarmDisposes")) {
            if (d.optString("name").contains(req.str("search")) || d.optString("alarmName").contains(req.str("search"))) {
                found.add(d);
            }
        }
        return page(found, req.str("page"), Integer.parseInt(req.str("number").isEmpty() ? "20" : req.str("number")));
    }

    /** 报警配置详情：这里 alarmName 是人员、name 是报警类型（与列表相反），list 为关联的工地 */
    private static Object dispose(Req req) throws Exception {
        JSONObject d = req.store.get("alarmDisposes", req.str("id"));
        if (d == null) {
            return Reply.fail("404", "配置不存在");
        }
        JSONArray sites = new JSONArray();
        for (String id : d.optString("siteId").split(",")) {
            JSONObject locale = req.store.get("locales", id);
            if (locale != null) {
                sites.put(new JSONObject().put("id", id).put("siteName", locale.optString("localeName")));
            }
        }
        return new JSONObject(d.toString()).put("alarmName", d.optString("name")).put("name", d.optString("alarmName")).put("list", sites);
    }

    /** 可关联的工地 */
    private static Object alarmSites(Req req) throws Exception {
        List<JSONObject> sites = new ArrayList<>();
        for (JSONObject locale : req.store.all("locales")) {
            sites.add(new JSONObject().put("id", locale.optString("id")).put("name", locale.optString("localeName")));
        }
        return sites;
    }

    /** 已配置该报警类型的人员 accid */
    private static Object alarmAccids(Req req) throws Exception {
        Set<String> accids = new HashSet<>();
        for (JSONObject d : req.store.where("alarmDisposes", "alarmRoot", req.str("alarmId"))) {
            accids.add(d.optString("accid"));
        }
        return new ArrayList<>(accids);
    }

    /** 新增：每人一条；同一人同一类型已有配置时替换 */
    private static Object saveDisposes(Req req) throws Exception {
        JSONArray users = new JSONArray(req.str("users").isEmpty() ? "[]" : req.str("users"));
        if (users.length() == 0) {
            return Reply.fail("400", "请选择报警人员");
        }
        for (int i = 0; i < users.length(); i++) {
            JSONObject u = users.getJSONObject(i);
            JSONObject type = req.store.get("alarmTypes", u.optString("alarmRoot"));
            if (type == null || u.optString("siteId").isEmpty()) {
                return Reply.fail("400", "报警类型或工地缺失");
            }
            JSONObject d = new JSONObject().put("accid", u.optString("accid")).put("name", u.optString("name"))
                    .put("phone", u.optString("phone")).put("alarmRoot", type.optString("id"))
                    .put("alarmName", type.optString("name")).put("siteId", u.optString("siteId"));
            for (JSONObject old : req.store.where("alarmDisposes", "alarmRoot", type.optString("id"))) {
                if (old.optString("accid").equals(u.optString("accid"))) {
                    d.put("id", old.optString("id"));
                }
            }
            req.store.save("alarmDisposes", d);
        }
        return "保存成功";
    }

    private static Object updateDispose(Req req) throws Exception {
        JSONObject d = req.store.get("alarmDisposes", req.str("id"));
        if (d == null) {
            return Reply.fail("404", "配置不存在");
        }
        if (req.str("siteId").isEmpty()) {
            return Reply.fail("400", "请选择工地");
        }
        return req.store.save("alarmDisposes", d.put("siteId", req.str("siteId")));
    }

    /** 本单位人员 */
    private static Object colleagues(Req req) throws Exception {
        JSONObject me = req.store.get("users", req.str("userId"));
        String company = me == null || me.optJSONObject("company") == null ? "" : me.getJSONObject("company").optString("id");
        List<JSONObject> users = new ArrayList<>();
        for (JSONObject u : req.store.all("users")) {
            if (u.optJSONObject("company") != null && company.equals(u.getJSONObject("company").optString("id"))) {
                users.add(new JSONObject().put("accid", u.optString("accid")).put("nikename", u.optString("nikename"))
                        .put("phone", u.optString("phone")).put("userIcon", u.optString("userIcon")));
            }
        }
        return users;
    }

    // ---------------------------------------------------------------- 户外照明

    /** 照明用户可见的照明箱 */
    private static Object dtus(Req req) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject dtu : req.store.all("lampDtus")) {
            if (Arrays.asList(dtu.optString("userIds").split(",")).contains(req.str("userId"))) {
                found.add(dtu);
            }
        }
        return found;
    }

    private static Object renameLoop(Req req) throws Exception {
        JSONObject loop = req.store.get("lampLoops", req.str("loopId"));
        if (loop == null || req.str("loopName").trim().isEmpty()) {
            return Reply.fail("400", loop == null ? "回路不存在" : "回路名称不能为空");
        }
        return req.store.save("lampLoops", loop.put("name", req.str("loopName").trim()));
    }

    /** 合闸(1)/分闸(2)：只在自动位下发，记一条进行中的操作记录 */
    private static Object switchLoop(Req req) throws Exception {
        String id = req.str("loopId").isEmpty() ? req.str("equipmentNo") : req.str("loopId");
        JSONObject loop = req.store.get("lampLoops", id);
        if (loop == null) {
            return Reply.fail("404", "回路不存在");
        }
        if (!"1".equals(loop.optString("mainStatus"))) {
            return Reply.fail("400", "手动位，停止位不能进行开关灯操作");
        }
        String type = req.str("type");
        if (!"1".equals(type) && !"2".equals(type)) {
            return Reply.fail("400", "操作类型无效");
        }
        req.store.save("lampRecords", new JSONObject().put("loopId", id).put("equipmentName", loop.optString("name"))
                .put("type", type).put("status", "1").put("operator", operatorName(req))
                .put("createtime", System.currentTimeMillis()));
        req.store.save("lampLoops", loop.put("isOnOffIng", type));
        return "1".equals(type) ? "合闸指令已下发" : "分闸指令已下发";
    }

    /** 查询分合闸结果：进行中的操作在此完成（照明箱立即执行），回路转为临时手动可恢复 */
    private static Object switchResult(Req req) throws Exception {
        String id = req.str("loopId").isEmpty() ? req.str("equipmentNo") : req.str("loopId");
        JSONObject loop = req.store.get("lampLoops", id);
        if (loop == null) {
            return Reply.fail("404", "回路不存在");
        }
        String type = loop.optString("isOnOffIng");
        if (!type.isEmpty()) {
            for (JSONObject r : req.store.where("lampRecords", "loopId", id)) {
                if ("1".equals(r.optString("status"))) {
                    req.store.save("lampRecords", r.put("status", "2"));
                }
            }
            loop.put("switchStatus", type).put("recoverStatus", "1").remove("isOnOffIng");
            req.store.save("lampLoops", loop);
        }
        return loop.optString("switchStatus");
    }

    /**
     * 恢复自动：回路回到控制组策略此刻的状态，开灯时间 end 到关灯时间 start 之间合闸（光控的一端以 12:00 为界，
     * 且照度要低于 endLightValue），其余分闸
     */
    private static Object recoverLoop(Req req) throws Exception {
        JSONObject loop = req.store.get("lampLoops", req.str("loopId"));
        if (loop == null) {
            return Reply.fail("404", "回路不存在");
        }
        JSONObject group = req.store.find("lampGroups", "dtuId", loop.optString("dtuId"));
        String s = group == null ? "" : group.optString("strategy"), hm = now().substring(11, 16);
        if (!s.isEmpty()) {
            String on = "2".equals(s) || "4".equals(s) ? "12:00" : group.optString("end");
            String off = "1".equals(s) || "4".equals(s) ? group.optString("start") : "12:00";
            boolean lit = on.compareTo(off) >= 0 ? hm.compareTo(on) >= 0 || hm.compareTo(off) < 0 : hm.compareTo(on) >= 0 && hm.compareTo(off) < 0;
            lit &= "1".equals(s) || Double.parseDouble(req.store.get("lampDtus", loop.optString("dtuId")).optString("lightValue"))
                    < Double.parseDouble(group.optString("endLightValue"));
            loop.put("switchStatus", lit ? "1" : "2");
        }
        return req.store.save("lampLoops", loop.put("mainStatus", "1").put("recoverStatus", "0"));
    }

    /** 操作记录，新的在前；loopId 为空时为用户所有照明箱的记录 */
    private static Object loopRecords(Req req) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject r : req.store.all("lampRecords")) {
            if (req.str("loopId").isEmpty() ? ownLoop(req, r.optString("loopId")) : req.str("loopId").equals(r.optString("loopId"))) {
                found.add(r);
            }
        }
        Collections.reverse(found);
        return page(found, req.str("page"), Integer.parseInt(req.str("num").isEmpty() ? "20" : req.str("num")));
    }

    private static boolean ownLoop(Req req, String loopId) throws Exception {
        JSONObject loop = req.store.get("lampLoops", loopId);
        for (Object dtu : (List<?>) dtus(req)) {
            if (loop != null && ((JSONObject) dtu).optString("id").equals(loop.optString("dtuId"))) {
                return true;
            }
        }
        return false;
    }

    private static Object lightValue(Req req) throws Exception {
        List<?> own = (List<?>) dtus(req);
        return own.isEmpty() ? "" : ((JSONObject) own.get(0)).optString("lightValue");
    }

    /** 能耗：用户各回路今日（或 type=1 本月）尖峰谷平电量之和 */
    private static Object energy(Req req) throws Exception {
        String key = "1".equals(req.str("type")) ? "monthPower" : "todayPower";
        double[] all = new double[4];
        JSONArray list = new JSONArray();
        for (Object dtu : (List<?>) dtus(req)) {
            for (JSONObject loop : req.store.where("lampLoops", "dtuId", ((JSONObject) dtu).optString("id"))) {
                JSONArray p = loop.optJSONArray(key);
                double total = 0;
                for (int i = 0; p != null && i < 4; i++) {
                    all[i] += p.getDouble(i);
                    total += p.getDouble(i);
                }
                list.put(new JSONObject().put("name", loop.optString("name")).put("totalPower", kwh(total)));
            }
        }
        return new JSONObject().put("sharpAllPower", kwh(all[0])).put("peakAllPower", kwh(all[1]))
                .put("grainAllPower", kwh(all[2])).put("flatAllPower", kwh(all[3]))
                .put("totalPower", kwh(all[0] + all[1] + all[2] + all[3])).put("list", list);
    }

    private static Object controlGroups(Req req) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (Object dtu : (List<?>) dtus(req)) {
            found.addAll(req.store.where("lampGroups", "dtuId", ((JSONObject) dtu).optString("id")));
        }
        return found;
    }

    /** 控制组策略；没设过策略时 code 300 */
    private static Object strategy(Req req) throws Exception {
        JSONObject group = req.store.find("lampGroups", "controlGroupId", req.str("controlGroupId"));
        if (group == null) {
            return Reply.fail("404", "控制组不存在");
        }
        if (group.optString("strategy").isEmpty()) {
            return Reply.fail("300", "未设置策略");
        }
        return group;
    }

    /** 策略 1 定时开定时关，2 光控，3 定时开光控关，4 光控开定时关；开灯时间存 end，关灯时间存 start */
    private static Object updateStrategy(Req req) throws Exception {
        JSONObject group = req.store.find("lampGroups", "controlGroupId", req.str("mid"));
        if (group == null) {
            return Reply.fail("404", "控制组不存在");
        }
        String s = req.str("strategy");
        boolean needOn = !"2".equals(s) && !"4".equals(s), needOff = "1".equals(s) || "4".equals(s);
        boolean needLight = !"1".equals(s);
        if (!Arrays.asList("1", "2", "3", "4").contains(s) || (needOn && req.str("end").isEmpty())
                || (needOff && req.str("start").isEmpty()) || (needLight && req.str("illuminance").isEmpty())) {
            return Reply.fail("400", "策略参数不完整");
        }
        group.put("strategy", s).put("start", req.str("start")).put("end", req.str("end"))
                .put("endLightValue", req.str("illuminance")).put("date", req.str("date")).put("updateTime", now());
        return req.store.save("lampGroups", group);
    }

    private static String operatorName(Req req) {
        for (JSONObject u : req.store.all("users")) {
            if (u.optString("hwUserId").equals(req.str("userId")) && !req.str("userId").isEmpty()) {
                return u.optString("nikename");
            }
        }
        return req.str("operator");
    }

    private static String kwh(double v) {
        return String.format(Locale.US, "%.1f", v);
    }

    // ---------------------------------------------------------------- 配电查询、组态图

    /** 用户单位的工地，作为配电柜所在站点 */
    private static Object powerSites(Req req) throws Exception {
        JSONObject user = req.store.get("users", req.str("userId"));
        String company = user == null || user.optJSONObject("company") == null ? "" : user.getJSONObject("company").optString("id");
        List<JSONObject> sites = new ArrayList<>();
        for (JSONObject locale : req.store.where("locales", "companyId", company)) {
            sites.add(new JSONObject().put("siteId", locale.optString("id")).put("siteName", locale.optString("localeName")));
        }
        return sites;
    }

    /** 配电柜页面：所选站点的名称 */
    private static Object powerPage(Req req) throws Exception {
        String path = req.url.replaceAll("\\?.*", "");
        String id = req.str("siteId").isEmpty() ? path.substring(path.lastIndexOf('/') + 1).replace("index", "") : req.str("siteId");
        JSONObject locale = req.store.get("locales", id);
        return html(locale == null ? "配电柜查询" : locale.optString("localeName") + " 配电柜");
    }

    private static Object substationPage(Req req) throws Exception {
        return html("变电站组态图");
    }

    private static Reply html(String title) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3></body></html>";
        return Reply.raw(200, "text/html;charset=utf-8", page.getBytes(Charset.forName("UTF-8")));
    }

    // ---------------------------------------------------------------- 出入库

    /** 出入库账号：按手机号找到仓库系统的用户和角色 */
    private static Object warehouseLogin(Req req) throws Exception {
        JSONObject user = req.store.find("warehouseUsers", "phone", req.str("phone"));
        if (user == null) {
            return Reply.fail("405", "无出入库权限");
        }
        return new JSONObject(user.toString()).put("warehouseUserId", user.optString("id"));
    }

    /**
     * 入库/出库单（新建或未通过后重新提交）：项目、仓库、商品必填；出库的商品须在库存中；
     * 提交后待库房方审批（status 1）
     */
    private static Object saveBill(Req req, boolean out) throws Exception {
        JSONObject project = req.store.get("warehouseProjects", req.str("projectId"));
        JSONObject warehouse = req.store.get("warehouses", req.str("warehouseId"));
        JSONArray lines = req.params.optJSONArray("commodityReqList");
        if (project == null || warehouse == null) {
            return Reply.fail("400", project == null ? "项目不存在" : "仓库不存在");
        }
        if (lines == null || lines.length() == 0) {
            return Reply.fail("400", "请添加商品");
        }
        String type = out ? "2" : req.str("type");
        if (!out && !"1".equals(type) && !"3".equals(type)) {
            return Reply.fail("400", "入库类型无效");
        }
        JSONObject bill = new JSONObject();
        if (!req.str("id").isEmpty()) {
            bill = req.store.get("warehouseRecords", req.str("id"));
            if (bill == null || (bill.optInt("status") != 4 && bill.optInt("status") != 5)
                    || !bill.optString("submitterId").equals(req.str("submitterId"))) {
                return Reply.fail("400", "该单据不能重新提交");
            }
        }
        JSONArray saved = new JSONArray();
        if (out) {
            Map<String, JSONObject> available = new HashMap<>();
            for (JSONObject piece : stock(req, project.optString("id"), warehouse.optString("id"), bill.optString("id"))) {
                available.put(piece.optString("id"), piece);
            }
            for (int i = 0; i < lines.length(); i++) {
                JSONObject piece = available.get(lines.getJSONObject(i).optString("id"));
                if (piece == null) {
                    return Reply.fail("400", "库存余量不足");
                }
                saved.put(line(piece, piece.optString("id"), project, 2));
            }
        } else {
            for (int i = 0; i < lines.length(); i++) {
                JSONObject line = lines.getJSONObject(i);
                if (line.optString("commodityName").isEmpty() || line.optString("length").isEmpty()) {
                    return Reply.fail("400", "商品信息不完整");
                }
                saved.put(line(line, line.optString("id").isEmpty() ? req.store.newId() : line.optString("id"), project, Integer.parseInt(type)));
            }
        }
        bill.put("type", Integer.parseInt(type)).put("status", 1).put("projectId", project.optString("id"))
                .put("projectName", project.optString("name")).put("warehouseId", warehouse.optString("id"))
                .put("warehouseName", warehouse.optString("warehouseName")).put("submitterId", req.str("submitterId"))
                .put("submitterName", req.str("submitterName")).put("date", now())
                .put("commodityName", saved.getJSONObject(0).optString("commodityName"))
                .put("commodityReoqList", saved).put("rejectCause", "")
                .put("warehousePrincipalName", "").put("warehousePrincipalImg", "")
                .put("warehouseKeeperName", "").put("warehouseKeeperImg", "");
        return req.store.save("warehouseRecords", bill);
    }

    private static JSONObject line(JSONObject from, String id, JSONObject project, int type) throws Exception {
        return new JSONObject().put("id", id).put("commodityName", from.optString("commodityName"))
                .put("commoditySpecificationId", from.optString("commoditySpecificationId"))
                .put("commoditySpecificationName", from.optString("commoditySpecificationName"))
                .put("length", from.optString("length")).put("remark", from.optString("remark"))
                .put("image", from.optString("image")).put("projectName", project.optString("name")).put("type", type);
    }

    /** 单据列表：提报人(角色 1)只看自己的；type 0 未完成，1 已完成/作废；新的在前，每页 count 条 */
    private static Object bills(Req req) throws Exception {
        JSONObject user = req.store.get("warehouseUsers", req.str("warehouseUserId"));
        if (user == null) {
            return Reply.fail("405", "无出入库权限");
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject bill : req.store.all("warehouseRecords")) {
            boolean done = bill.optInt("status") == 3 || bill.optInt("status") == 6;
            if (("1".equals(req.str("type")) == done)
                    && (!"1".equals(user.optString("role")) || user.optString("id").equals(bill.optString("submitterId")))) {
                found.add(bill);
            }
        }
        Collections.reverse(found);
        return page(found, req.str("page"), Integer.parseInt(req.str("count").isEmpty() ? "10" : req.str("count")));
    }

    /**
     * 确认（带签名图片）或拒绝：库房方(角色 2)处理待库房方审批的单据（1 → 2，拒绝为 4），
     * 库管(角色 3)处理待库管审批的（2 → 3，拒绝为 5）
     */
    private static Object decide(Req req, boolean confirm) throws Exception {
        JSONObject user = req.store.get("warehouseUsers", req.str("warehouseUserId"));
        JSONObject bill = req.store.get("warehouseRecords", req.str("recordId"));
        if (bill == null) {
            return Reply.fail("404", "单据不存在");
        }
        int status = bill.optInt("status");
        String role = user == null ? "" : user.optString("role");
        boolean principal = status == 1 && "2".equals(role), keeper = status == 2 && "3".equals(role);
        if (!principal && !keeper) {
            return Reply.fail("403", "当前状态不能由您确认");
        }
        if (confirm) {
            if (req.str("image").isEmpty()) {
                return Reply.fail("400", "请签名后确认");
            }
            String who = principal ? "warehousePrincipal" : "warehouseKeeper";
            bill.put("status", status + 1).put(who + "Name", user.optString("name")).put(who + "Img", req.str("image"));
        } else {
            if (req.str("rejectCause").trim().isEmpty()) {
                return Reply.fail("400", "请填写拒绝原因");
            }
            bill.put("status", principal ? 4 : 5).put("rejectCause", req.str("rejectCause"));
        }
        return req.store.save("warehouseRecords", bill);
    }

    /** 作废：提报人作废自己未通过的单据 */
    private static Object cancelBill(Req req) throws Exception {
        JSONObject bill = req.store.get("warehouseRecords", req.str("recordId"));
        if (bill == null || !bill.optString("submitterId").equals(req.str("warehouseUserId"))
                || (bill.optInt("status") != 4 && bill.optInt("status") != 5)) {
            return Reply.fail("400", "该单据不能作废");
        }
        return req.store.save("warehouseRecords", bill.put("status", 6));
    }

    /** 库存：项目与仓库下已完成入库单的商品，去掉未作废的出库单（除 exceptBill 外）已领走的 */
    private static List<JSONObject> stock(Req req, String projectId, String warehouseId, String exceptBill) throws Exception {
        Set<String> taken = new HashSet<>();
        for (JSONObject bill : req.store.where("warehouseRecords", "type", "2")) {
            if (bill.optInt("status") != 6 && !bill.optString("id").equals(exceptBill)) {
                JSONArray lines = bill.getJSONArray("commodityReoqList");
                for (int i = 0; i < lines.length(); i++) {
                    taken.add(lines.getJSONObject(i).optString("id"));
                }
            }
        }
        List<JSONObject> pieces = new ArrayList<>();
        for (JSONObject bill : req.store.all("warehouseRecords")) {
            if (bill.optInt("type") != 2 && bill.optInt("status") == 3 && bill.optString("projectId").equals(projectId)
                    && bill.optString("warehouseId").equals(warehouseId)) {
                JSONArray lines = bill.getJSONArray("commodityReoqList");
                for (int i = 0; i < lines.length(); i++) {
                    if (!taken.contains(lines.getJSONObject(i).optString("id"))) {
                        pieces.add(lines.getJSONObject(i));
                    }
                }
            }
        }
        return pieces;
    }

    /** 各项目已完成单据的统计（采购入库、工程领料、余料回库的条数），按项目名筛选 */
    private static Object statistics(Req req) throws Exception {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject project : req.store.all("warehouseProjects")) {
            if (!project.optString("name").contains(req.str("projectName"))) {
                continue;
            }
            int[] counts = new int[4];
            String updated = "";
            for (JSONObject bill : req.store.where("warehouseRecords", "projectId", project.optString("id"))) {
                if (bill.optInt("status") == 3) {
                    counts[bill.optInt("type")] += bill.getJSONArray("commodityReoqList").length();
                    updated = bill.optString("date").compareTo(updated) > 0 ? bill.optString("date") : updated;
                }
            }
            result.add(new JSONObject().put("id", project.optString("id")).put("name", project.optString("name"))
                    .put("updateTime", updated).put("procurementCount", String.valueOf(counts[1]))
                    .put("actualUse", String.valueOf(counts[2])).put("surplusCount", String.valueOf(counts[3]))
                    .put("surplusUseCount", "0"));
        }
        return result;
    }

    /** 项目已完成单据的商品明细 */
    private static Object statisticsLines(Req req) throws Exception {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject bill : req.store.where("warehouseRecords", "projectId", req.str("projectId"))) {
            if (bill.optInt("status") == 3) {
                JSONArray lines = bill.getJSONArray("commodityReoqList");
                for (int i = 0; i < lines.length(); i++) {
                    result.add(new JSONObject(lines.getJSONObject(i).toString()).put("name", bill.optString("warehouseName")));
                }
            }
        }
        return result;
    }

    // ---------------------------------------------------------------- 共用

    private static Object found(JSONObject o, String missing) {
        return o == null ? Reply.fail("404", missing) : o;
    }

    /** page 从 1 起 */
    private static List<JSONObject> page(List<JSONObject> all, String page, int size) {
        int p = page.isEmpty() ? 1 : Math.max(1, Integer.parseInt(page));
        int from = Math.min(all.size(), (p - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
