package com.almevel.klt.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Part of the company-server stand-in: site safety forms. Sites (locales) with their form counts;
 * hazards in "accidents" with the problem types of "safetyTypes"; safety logs in
 * "safetyLogs"; penalty notices in "penalties", a signature upload (type "1") marks the
 * notice signed; work tickets in "workTickets", approved or refused by their approver and
 * resubmitted by their applicant, each step sent as a work notice (message type 7) to whoever acts
 * next (Push). Lists are newest first, 15 a page, filtered as the request asks.
 */
final class SafetyEndpoints {
    private static final String CLOUD = "http://203.0.113.10:50059/cloud_server/";
    /** The hazard and ticket-list screens call the same server under this address. */
    private static final String CLOUD1 = "http://203.0.113.1:50059/cloud_server/";
    private static final int PAGE = 15;

    private SafetyEndpoints() {
    }

    static void register() {
        for (String host : new String[]{CLOUD, CLOUD1}) {
            Endpoints.add(host + "locale/findLocaleByUserCode", true, SafetyEndpoints::sites);
        }
        Endpoints.add(CLOUD + "findDate", false, req -> Reply.raw(200, "text/plain;charset=utf-8", format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()).getBytes("UTF-8")));
        // 风险隐患
        Endpoints.add(CLOUD1 + "safety/type/find/type", true, req -> req.store.all("safetyTypes"));
        Endpoints.add(CLOUD1 + "accident/findAllAccidentByLocaleId", true, SafetyEndpoints::accidents);
        Endpoints.add(CLOUD1 + "accident/saveAccident", true, SafetyEndpoints::saveAccident);
        Endpoints.add(CLOUD1 + "accident/fileUpload", false, req -> attach(req, "accidents", req.str("safetyId"), "fileList", null));
        // 安全日志
        Endpoints.add(CLOUD + "safetyLog/findAllSafetyLogByLocaleId", true, SafetyEndpoints::safetyLogs);
        Endpoints.add(CLOUD + "safetyLog/saveSafetyLog", true, SafetyEndpoints::saveSafetyLog);
        Endpoints.add(CLOUD + "safetyLog/fileUpload", false, req -> attach(req, "safetyLogs", req.str("logId"), "logFileList", null));
        // 处罚通知单
        Endpoints.add(CLOUD + "punish/inform/findByLocaleId", true, SafetyEndpoints::penalties);
        Endpoints.add(CLOUD + "punish/inform/save", false, SafetyEndpoints::savePenalty);
        Endpoints.add(CLOUD + "punish/inform/fileUpload", false, req -> attach(req, "penalties", req.str("punishId"), "fileList", req.str("type")));
        // 工作票
        Endpoints.add(CLOUD1 + "work/ticket/find/work/localeId", true, SafetyEndpoints::tickets);
        Endpoints.add(CLOUD1 + "work/ticket/find/workTicket/companyId", true, req -> toApprove(req));
        Endpoints.add(CLOUD + "work/ticket/find/count/workTicket", true,
                req -> new JSONObject().put("code", "200").put("data", new JSONObject().put("value", toApprove(req).size())));
        Endpoints.add(CLOUD + "work/ticket/find/audit/user", true, SafetyEndpoints::approvers);
        Endpoints.add(CLOUD + "work/ticket/find/workTicket/id", true, req -> found(req.store.get("workTickets", req.str("id")), "工作票不存在"));
        Endpoints.add(CLOUD + "work/ticket/save/new", true, SafetyEndpoints::saveTicket);
        Endpoints.add(CLOUD + "work/ticket/update/audit/workTicket/new", true, SafetyEndpoints::approve);
        Endpoints.add(CLOUD + "work/ticket/update/workTicket/new", true, SafetyEndpoints::resubmit);
        Endpoints.add(CLOUD + "work/ticket/delete/workTicket/file", true, SafetyEndpoints::deleteTicketFile);
        Endpoints.add(CLOUD + "work/ticket/fileUpload", false, req -> attach(req, "workTickets", req.str("workTicketId"), "fileList", null));
    }

    // ---------------------------------------------------------------- 工地

    /** 用户所在单位的工地，带各表单的总数和今日数 */
    private static Object sites(Req req) throws Exception {
        JSONObject user = req.store.get("users", req.str("userId"));
        String companyId = user == null ? "" : user.optJSONObject("company") == null ? "" : user.getJSONObject("company").optString("id");
        String today = format("yyyy-MM-dd", System.currentTimeMillis());
        List<JSONObject> sites = new ArrayList<>();
        for (JSONObject locale : req.store.all("locales")) {
            if (!companyId.isEmpty() && !companyId.equals(locale.optString("companyId"))) {
                continue;
            }
            String id = locale.getString("id");
            JSONObject count = new JSONObject();
            int[] danger = new int[4];
            int accidentToday = 0;
            for (JSONObject a : req.store.where("accidents", "localeId", id)) {
                danger[Math.max(0, Math.min(3, a.optInt("typeId")))]++;
                accidentToday += today.equals(a.optString("date")) ? 1 : 0;
            }
            count.put("dynamicDanger", danger[1]).put("fixationDanger", danger[2]).put("dynamicRisk", danger[3])
                    .put("accidentCount", danger[1] + danger[2] + danger[3]).put("accidentTodayCount", accidentToday);
            counts(count, "safety", req.store.where("safetyLogs", "localeId", id), today, false);
            counts(count, "penalty", req.store.where("penalties", "localeId", id), today, false);
            counts(count, "workticket", req.store.where("workTickets", "localeId", id), today, true);
            sites.add(new JSONObject(locale.toString()).put("inspectionlocaleCount", count));
        }
        return page(sites, req);
    }

    private static void counts(JSONObject count, String name, List<JSONObject> forms, String today, boolean textTime) throws Exception {
        int todays = 0;
        for (JSONObject form : forms) {
            todays += today.equals(day(form, textTime)) ? 1 : 0;
        }
        count.put(name + "Count", forms.size()).put(name + "TodayCount", todays);
    }

    // ---------------------------------------------------------------- 风险隐患

    private static Object accidents(Req req) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject a : newestFirst(req.store.where("accidents", "localeId", req.str("localeId")))) {
            if (inRange(req, a.optString("date")) && matches(req, "typeId", a.optString("typeId"))
                    && matches(req, "typeChildId", a.optString("typeChildId"))) {
                found.add(a);
            }
        }
        return page(found, req);
    }

    private static Object saveAccident(Req req) throws Exception {
        if (req.store.get("locales", req.str("localeId")) == null) {
            return Reply.fail("404", "工地不存在");
        }
        JSONObject type = req.store.get("safetyTypes", req.str("typeId"));
        JSONObject child = null;
        JSONArray children = type == null ? new JSONArray() : type.optJSONArray("childTypeList");
        for (int i = 0; children != null && i < children.length(); i++) {
            if (req.str("typeChildId").equals(children.getJSONObject(i).optString("id"))) {
                child = children.getJSONObject(i);
            }
        }
        if (child == null) {
            return Reply.fail("404", "问题类型不存在");
        }
        long now = System.currentTimeMillis();
        return req.store.save("accidents", new JSONObject().put("localeId", req.str("localeId"))
                .put("safetyPeople", req.str("safetyPeople")).put("userId", req.str("userId"))
                .put("typeId", req.str("typeId")).put("typeName", type.optString("typeName"))
                .put("typeChildId", req.str("typeChildId")).put("typeChileName", child.optString("typeName"))
                .put("questionDesc", req.str("questionDesc"))
                .put("date", req.str("date").isEmpty() ? format("yyyy-MM-dd", now) : req.str("date").substring(0, Math.min(10, req.str("date").length())))
                .put("createTime", now).put("fileList", new JSONArray()));
    }

    // ---------------------------------------------------------------- 安全日志

    private static Object safetyLogs(Req req) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject log : newestFirst(req.store.where("safetyLogs", "localeId", req.str("localeId")))) {
            if (inRange(req, day(log, false)) && matches(req, "type", log.optString("type"))
                    && log.optString("nikeName").contains(req.str("contacts"))) {
                found.add(log);
            }
        }
        return page(found, req);
    }

    private static Object saveSafetyLog(Req req) throws Exception {
        JSONObject user = req.store.get("users", req.str("userId"));
        if (user == null || req.store.get("locales", req.str("localeId")) == null) {
            return Reply.fail("404", user == null ? "用户不存在" : "工地不存在");
        }
        return req.store.save("safetyLogs", new JSONObject().put("localeId", req.str("localeId"))
                .put("userId", user.getString("id")).put("nikeName", user.optString("nikename"))
                .put("inspectionUserId", req.str("inspectionUserId")).put("manageUserId", req.str("manageUserId"))
                .put("secureLog", req.str("secureLog")).put("type", req.str("type"))
                .put("createTime", System.currentTimeMillis()).put("logFileList", new JSONArray()));
    }

    // ---------------------------------------------------------------- 处罚通知单

    private static Object penalties(Req req) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject p : newestFirst(req.store.where("penalties", "localeId", req.str("localeId")))) {
            if (inRange(req, day(p, false))) {
                found.add(p);
            }
        }
        return page(found, req);
    }

    private static Object savePenalty(Req req) throws Exception {
        if (req.store.get("locales", req.str("localeId")) == null) {
            return Reply.fail("404", "工地不存在");
        }
        return req.store.save("penalties", new JSONObject().put("localeId", req.str("localeId"))
                .put("createName", req.str("createName")).put("createBy", req.str("createBy"))
                .put("punishReason", req.str("punishReason")).put("remarks", req.str("remarks"))
                .put("signatureStatus", "0").put("createTime", System.currentTimeMillis()).put("fileList", new JSONArray()));
    }

    // ---------------------------------------------------------------- 工作票

    private static Object tickets(Req req) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject t : newestFirst(req.store.where("workTickets", "localeId", req.str("localeId")))) {
            if (inRange(req, day(t, true)) && matches(req, "type", t.optString("auditStatus"))
                    && t.optString("userName").contains(req.str("userName"))) {
                found.add(t);
            }
        }
        return page(found, req);
    }

    /** 本单位待我审批的工作票 */
    private static List<JSONObject> toApprove(Req req) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject t : newestFirst(req.store.where("workTickets", "companyId", req.str("companyId")))) {
            if ("0".equals(t.optString("auditStatus")) && t.optString("auditUserId").equals(req.str("userId"))) {
                found.add(t);
            }
        }
        return found;
    }

    /** 本单位可审批的人：角色 1、2 */
    private static Object approvers(Req req) throws Exception {
        JSONArray found = new JSONArray();
        for (JSONObject user : req.store.all("users")) {
            JSONObject company = user.optJSONObject("company");
            if (company != null && company.optString("id").equals(req.str("companyId"))
                    && ("1".equals(user.optString("roleId")) || "2".equals(user.optString("roleId")))) {
                found.put(new JSONObject().put("id", user.getString("id")).put("nikename", user.optString("nikename"))
                        .put("phone", user.optString("phone")));
            }
        }
        return found;
    }

    private static Object saveTicket(Req req) throws Exception {
        JSONObject user = req.store.get("users", req.str("userId"));
        JSONObject auditor = req.store.get("users", req.str("auditUserId"));
        JSONObject locale = req.store.get("locales", req.str("localeId"));
        if (user == null || auditor == null || locale == null) {
            return Reply.fail("404", locale == null ? "工地不存在" : "用户不存在");
        }
        JSONObject ticket = req.store.save("workTickets", new JSONObject().put("localeId", locale.getString("id"))
                .put("localeName", locale.optString("localeName")).put("companyId", locale.optString("companyId"))
                .put("remarks", req.str("remarks")).put("userId", user.getString("id")).put("userName", user.optString("contacts"))
                .put("auditUserId", auditor.getString("id")).put("auditUserName", auditor.optString("nikename"))
                .put("auditStatus", "0").put("auditTime", "")
                .put("createTime", format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis())).put("fileList", new JSONArray()));
        notify(req, ticket, auditor.getString("id"), "1");
        return ticket;
    }

    /** 工作通知（消息类型 7）：workTicketType "1" 待审批（给审批人）、"2" 已通过、"3" 未通过（给申请人） */
    private static void notify(Req req, JSONObject ticket, String to, String workTicketType) throws Exception {
        JSONObject about = new JSONObject().put("id", ticket.getString("id")).put("localeName", ticket.optString("localeName"))
                .put("workTicketType", workTicketType);
        Push.send(req.store, Collections.singletonList(to), new JSONObject().put("type", "7").put("title", "工作票")
                .put("messageContent", ticket.optString("remarks")).put("createBy", ticket.optString("userName"))
                .put("site", ticket.optString("localeName")).put("workTicketString", about.toString())
                .put("time", String.valueOf(System.currentTimeMillis())));
    }

    /** 审批：只有该票的审批人能审，且只审一次；status "1" 通过、"2" 拒绝 */
    private static Object approve(Req req) throws Exception {
        JSONObject ticket = req.store.get("workTickets", req.str("id"));
        if (ticket == null) {
            return Reply.fail("404", "工作票不存在");
        }
        if (!ticket.optString("auditUserId").equals(req.str("userId"))) {
            return Reply.fail("403", "您不是该工作票的审批人");
        }
        if (!"0".equals(ticket.optString("auditStatus"))) {
            return Reply.fail("409", "该工作票已审批");
        }
        if (!"1".equals(req.str("status")) && !"2".equals(req.str("status"))) {
            return Reply.fail("400", "审批结果无效");
        }
        ticket.put("auditStatus", req.str("status")).put("auditTime", format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
        req.store.save("workTickets", ticket);
        notify(req, ticket, ticket.optString("userId"), "1".equals(req.str("status")) ? "2" : "3");
        return new JSONObject().put("value", 1);
    }

    /** 修改后重新提交：只有申请人能改，改后重新待审批 */
    private static Object resubmit(Req req) throws Exception {
        JSONObject ticket = req.store.get("workTickets", req.str("id"));
        JSONObject auditor = req.store.get("users", req.str("auditUserId"));
        if (ticket == null || auditor == null) {
            return Reply.fail("404", ticket == null ? "工作票不存在" : "审批人不存在");
        }
        if (!ticket.optString("userId").equals(req.str("userId"))) {
            return Reply.fail("403", "只有申请人可以修改工作票");
        }
        ticket.put("remarks", req.str("remarks")).put("auditUserId", auditor.getString("id"))
                .put("auditUserName", auditor.optString("nikename")).put("auditStatus", "0").put("auditTime", "");
        req.store.save("workTickets", ticket);
        notify(req, ticket, auditor.getString("id"), "1");
        return new JSONObject().put("value", 1);
    }

    /** 删除工作票的一个附件（附件 id） */
    private static Object deleteTicketFile(Req req) throws Exception {
        for (JSONObject ticket : req.store.all("workTickets")) {
            JSONArray files = ticket.getJSONArray("fileList");
            for (int i = 0; i < files.length(); i++) {
                if (files.getJSONObject(i).optString("id").equals(req.str("id"))) {
                    files.remove(i);
                    req.store.save("workTickets", ticket);
                    return new JSONObject().put("value", 1);
                }
            }
        }
        return Reply.fail("404", "附件不存在");
    }

    // ---------------------------------------------------------------- 共用

    /**
     * 上传附件：存下文件，加进表单的附件列表 {id, fileOriginalName, fileType "1" 图片/"2" 文件, fileUrl}；
     * type 不为空时一并记下（处罚通知单："1" 签名，签名后改为已签字）
     */
    private static Object attach(Req req, String collection, String formId, String listName, String type) throws Exception {
        JSONObject form = req.store.get(collection, formId);
        Req.Upload upload = req.file();
        if (form == null || upload == null) {
            return Reply.raw(200, "text/plain;charset=utf-8", new byte[0]);
        }
        JSONObject saved = upload.save();
        boolean image = upload.contentType != null && upload.contentType.startsWith("image/")
                || upload.name.matches("(?i).*\\.(png|jpe?g|gif|bmp|webp|tif)$");
        JSONObject file = new JSONObject().put("id", saved.getString("id")).put("fileOriginalName", upload.name)
                .put("fileType", image ? "1" : "2").put("fileUrl", saved.getString("url"));
        if (type != null) {
            file.put("type", type);
            if ("1".equals(type)) {
                form.put("signatureStatus", "1");
            }
        }
        form.getJSONArray(listName).put(file);
        req.store.save(collection, form);
        return Reply.ok(file, "上传成功", false);
    }

    private static Object found(JSONObject o, String missing) {
        return o == null ? Reply.fail("404", missing) : o;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> list) {
        Collections.reverse(list);
        return list;
    }

    /** 第 page 页（从 1 起），每页 15 条 */
    private static List<JSONObject> page(List<JSONObject> list, Req req) {
        int page = Math.max(1, req.str("page").isEmpty() ? 1 : Integer.parseInt(req.str("page")));
        int from = Math.min(list.size(), (page - 1) * PAGE);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE)));
    }

    /** 日期 yyyy-MM-dd 在 sta..end 之内（没给的一端不限） */
    private static boolean inRange(Req req, String day) {
        return (req.str("sta").isEmpty() || day.compareTo(req.str("sta")) >= 0)
                && (req.str("end").isEmpty() || day.compareTo(req.str("end")) <= 0);
    }

    private static boolean matches(Req req, String key, String value) {
        return req.str(key).isEmpty() || req.str(key).equals(value);
    }

    /** 表单的日期：createTime 为毫秒，或为 "yyyy-MM-dd HH:mm:ss" 文本 */
    private static String day(JSONObject form, boolean textTime) {
        String time = form.optString("createTime");
        return textTime ? time.substring(0, Math.min(10, time.length())) : format("yyyy-MM-dd", form.optLong("createTime"));
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
