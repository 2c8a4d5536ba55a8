package com.almevel.klt.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Part of the company-server stand-in: safety schedules and engineering projects.
 * Safety schedules in "safetySchedules", one a report of a site ("locales") with its risk
 * points and measures (chosen from "scheduleRisks"/"scheduleMeasures") and photos; createWord
 * builds a Word (.docx) document of a stored schedule, which the app downloads.
 * Engineering: "projects" → "projectTasks" → "projectNodes"; a node's form is audited by
 * its auditor once, and the result is sent to its executor as a message of type 8 (Push).
 */
final class ScheduleEndpoints {
    private static final String CLOUD = "http://203.0.113.10:50059/cloud_server/";
    /** The engineering screens call the same server under this address. */
    private static final String CLOUD1 = "http://203.0.113.1:50059/cloud_server/";
    private static final int PAGE = 10;

    private ScheduleEndpoints() {
    }

    static void register() {
        // 安全进度
        Endpoints.add(CLOUD + "inspectionCompanyController/getInspectionSafetySchedule", true, ScheduleEndpoints::scheduleSites);
        Endpoints.add(CLOUD + "inspectionCompanyController/getSafetySchedule", true, ScheduleEndpoints::schedules);
        Endpoints.add(CLOUD + "inspectionCompanyController/saveSafetySchedule", false, ScheduleEndpoints::saveSchedule);
        Endpoints.add(CLOUD + "inspectionCompanyController/uploadPhoto", false, ScheduleEndpoints::uploadPhoto);
        Endpoints.add(CLOUD + "inspectionCompanyController/createWord", true, ScheduleEndpoints::createWord);
        Endpoints.add(CLOUD + "inspectionCompanyController/getRiskAndSecurity", true, ScheduleEndpoints::risks);
        // 工程管理
        Endpoints.add(CLOUD1 + "project/find/project", true, ScheduleEndpoints::projects);
        Endpoints.add(CLOUD1 + "project/find/task", true, ScheduleEndpoints::tasks);
        Endpoints.add(CLOUD1 + "project/find/node", true, ScheduleEndpoints::nodes);
        Endpoints.add(CLOUD1 + "project/node/audit", true, ScheduleEndpoints::audit);
        Endpoints.add(CLOUD + "project/find/node/form", true, req -> {
            JSONObject node = req.store.get("projectNodes", req.str("nodeId"));
            return node == null ? Reply.fail("404", "节点不存在") : new JSONObject().put("nodeForm", form(req, node))
                    .put("nodeFileList", node.optJSONArray("files") == null ? new JSONArray() : node.getJSONArray("files"));
        });
    }

    // ---------------------------------------------------------------- 安全进度

    /** 本单位的工地：负责人、计划工期与已用天数、最近一次上报的进度、今日上报数 */
    private static Object scheduleSites(Req req) throws Exception {
        String today = format("yyyy-MM-dd", System.currentTimeMillis());
        List<JSONObject> sites = new ArrayList<>();
        for (JSONObject locale : req.store.where("locales", "companyId", req.str("companyId"))) {
            List<JSONObject> reports = req.store.where("safetySchedules", "localeId", locale.getString("id"));
            int todays = 0;
            for (JSONObject r : reports) {
                todays += r.optString("createTime").startsWith(today) ? 1 : 0;
            }
            JSONObject site = new JSONObject().put("id", locale.getString("id")).put("localeName", locale.optString("localeName"))
                    .put("localePrincipal", locale.optString("localePrincipal"))
                    .put("accidentCount", locale.optString("companyName")).put("uId", locale.optString("companyName"))
                    .put("type", reports.isEmpty() ? "0" : reports.get(reports.size() - 1).optString("workProgress"))
                    .put("userId", String.valueOf(todays));
            long start = day(locale.optString("startWorkDate"));
            long end = day(locale.optString("planTime"));
            if (start > 0 && end > 0) {
                site.put("planTime", String.valueOf(TimeUnit.MILLISECONDS.toDays(end - start)))
                        .put("projectTime", String.valueOf(TimeUnit.MILLISECONDS.toDays(day(today) - start)));
            }
            sites.add(site);
        }
        return sites;
    }

    /** 工地的安全进度，新的在前，每页 10 条，可按日期 start..end 筛选 */
    private static Object schedules(Req req) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        List<JSONObject> all = req.store.where("safetySchedules", "localeId", req.str("localeId"));
        Collections.reverse(all);
        for (JSONObject s : all) {
            String day = s.optString("createTime").substring(0, 10);
            if ((req.str("start").isEmpty() || day.compareTo(req.str("start")) >= 0)
                    && (req.str("end").isEmpty() || day.compareTo(req.str("end")) <= 0)) {
                found.add(shown(req, s));
            }
        }
        int page = Math.max(1, req.str("page").isEmpty() ? 1 : Integer.parseInt(req.str("page")));
        int from = Math.min(found.size(), (page - 1) * PAGE);
        return new ArrayList<>(found.subList(from, Math.min(found.size(), from + PAGE)));
    }

    /**
     * 一条进度如 app 所读：companyId 为照片地址（逗号分隔），constructionUnitId 为施工单位名称，
     * scenePhotoId 为上报人姓名，risk 为 [{risk, securityMeasures}]
     */
    private static JSONObject shown(Req req, JSONObject s) throws Exception {
        JSONObject unit = req.store.get("companies", s.optString("constructionUnitId"));
        JSONObject user = req.store.get("users", s.optString("userId"));
        List<String> photos = new ArrayList<>();
        for (int i = 0; i < s.getJSONArray("photos").length(); i++) {
            photos.add(s.getJSONArray("photos").getString(i));
        }
        return new JSONObject().put("id", s.getString("id")).put("createTime", s.optString("createTime"))
                .put("companyId", String.join(",", photos))
                .put("constructionUnitId", unit == null ? "" : unit.optString("companyName"))
                .put("principal", s.optString("principal")).put("workerOfNumber", s.optString("workerOfNumber"))
                .put("workProgress", s.optString("workProgress")).put("workInfo", s.optString("workInfo"))
                .put("scenePhotoId", user == null ? "" : user.optString("nikename")).put("risk", s.getJSONArray("risk"));
    }

    private static Object saveSchedule(Req req) throws Exception {
        if (req.store.get("locales", req.str("projectId")) == null) {
            return Reply.fail("404", "工地不存在");
        }
        JSONArray risk = req.str("risk").isEmpty() ? new JSONArray() : new JSONArray(req.str("risk"));
        String time = req.str("createTime").length() >= 16 ? req.str("createTime")
                : format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
        JSONObject s = req.store.save("safetySchedules", new JSONObject().put("localeId", req.str("projectId"))
                .put("createTime", time).put("constructionUnitId", req.str("constructionUnitId"))
                .put("userId", req.str("userId")).put("principal", req.str("principal"))
                .put("workerOfNumber", req.str("workerOfNumber")).put("workProgress", req.str("workProgress"))
                .put("workInfo", req.str("workInfo")).put("risk", risk).put("photos", new JSONArray()));
        return Reply.ok(shown(req, s), "成功", false);
    }

    private static Object uploadPhoto(Req req) throws Exception {
        JSONObject s = req.store.get("safetySchedules", req.str("safetyScheduleId"));
        if (s == null || req.file() == null) {
            return Reply.raw(200, "text/plain;charset=utf-8", new byte[0]);
        }
        JSONObject saved = req.file().save();
        s.getJSONArray("photos").put(saved.getString("url"));
        req.store.save("safetySchedules", s);
        return Reply.ok(saved, "上传成功", false);
    }

    /** 按保存的进度生成 Word 文档，返回下载地址 path 和文件名 fileName */
    private static Object createWord(Req req) throws Exception {
        JSONObject s = req.store.get("safetySchedules", req.str("safetyScheduleId"));
        if (s == null) {
            return Reply.fail("404", "安全进度不存在");
        }
        JSONObject shown = shown(req, s);
        JSONObject locale = req.store.get("locales", s.optString("localeId"));
        List<String> lines = new ArrayList<>();
        lines.add("安全进度 " + (locale == null ? "" : locale.optString("localeName")));
        lines.add("上报时间：" + shown.optString("createTime"));
        lines.add("施工单位：" + shown.optString("constructionUnitId"));
        lines.add("现场负责人：" + shown.optString("principal"));
        lines.add("工作人数：" + shown.optString("workerOfNumber"));
        lines.add("工程进度：" + shown.optString("workProgress") + "%");
        lines.add("工作内容：" + shown.optString("workInfo"));
        JSONArray risk = s.getJSONArray("risk");
        for (int i = 0; i < risk.length(); i++) {
            lines.add("风险点" + (i + 1) + "：" + risk.getJSONObject(i).optString("risk")
                    + "　管控措施：" + risk.getJSONObject(i).optString("securityMeasures"));
        }
        lines.add("上报人：" + shown.optString("scenePhotoId"));
        String name = "安全进度_" + s.getString("id") + ".docx";
        JSONObject file = req.store.saveFile(name,
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document", docx(lines), req.base + "/upload/");
        return new JSONObject().put("path", file.getString("url")).put("fileName", name);
    }

    /** 最简的 .docx：每行一段 */
    private static byte[] docx(List<String> lines) throws Exception {
        StringBuilder body = new StringBuilder();
        for (String line : lines) {
            body.append("<w:p><w:r><w:t xml:space=\"preserve\">").append(line.replace("&", "&amp;")
                    .replace("<", "&lt;").replace(">", "&gt;")).append("</w:t></w:r></w:p>");
        }
        String ns = "http://schemas.openxmlformats.org/";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            entry(zip, "[Content_Types].xml", "<Types xmlns=\"" + ns + "package/2006/content-types\">"
                    + "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
                    + "<Default Extension=\"xml\" ContentType=\"application/xml\"/>"
                    + "<Override PartName=\"/word/document.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml\"/></Types>");
            entry(zip, "_rels/.rels", "<Relationships xmlns=\"" + ns + "package/2006/relationships\">"
                    + "<Relationship Id=\"rId1\" Type=\"" + ns + "officeDocument/2006/relationships/officeDocument\" Target=\"word/document.xml\"/></Relationships>");
            entry(zip, "word/document.xml", "<w:document xmlns:w=\"" + ns + "wordprocessingml/2006/main\"><w:body>" + body + "</w:body></w:document>");
        }
        return out.toByteArray();
    }

    private static void entry(ZipOutputStream zip, String name, String xml) throws Exception {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>" + xml).getBytes(Charset.forName("UTF-8")));
        zip.closeEntry();
    }

    /** riskId 为空：风险点 [{id, riskContent}]；否则该风险点的管控措施 */
    private static Object risks(Req req) {
        return req.str("riskId").isEmpty() ? req.store.all("scheduleRisks") : req.store.where("scheduleMeasures", "riskId", req.str("riskId"));
    }

    // ---------------------------------------------------------------- 工程管理

    /** 本单位的工程，可按名称搜索；带状态统计。状态：0 未开始 1 正常完成 2 逾期完成 3 暂停 4 进行中 5 预警 6 逾期 */
    private static Object projects(Req req) throws Exception {
        JSONObject user = req.store.get("users", req.str("userId"));
        String companyId = user == null || user.optJSONObject("company") == null ? "" : user.getJSONObject("company").optString("id");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : req.store.where("projects", "companyId", companyId)) {
            if (p.optString("projectName").contains(req.str("projectName"))) {
                int overdue = 0;
                for (JSONObject t : req.store.where("projectTasks", "projectId", p.getString("id"))) {
                    overdue += overdue(req, t);
                }
                list.add(new JSONObject(p.toString()).put("overdueCount", String.valueOf(overdue)));
            }
        }
        return new JSONObject().put("projectStatistics", statistics(list)).put("projectList", new JSONArray(list));
    }

    private static Object tasks(Req req) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject t : req.store.where("projectTasks", "projectId", req.str("projectId"))) {
            if (t.optString("taskName").contains(req.str("taskName"))) {
                JSONObject current = current(req, t.getString("id"));
                list.add(new JSONObject(t.toString()).put("taskOverdueCount", String.valueOf(overdue(req, t)))
                        .put("currentCode", current == null ? "已完成" : current.optString("nodeName")));
            }
        }
        return new JSONObject().put("taskStatistics", statistics(list)).put("taskList", new JSONArray(list));
    }

    /** 任务的节点（可按名称搜索）和当前节点 node（第一个未完成的，全部完成时为最后一个） */
    private static Object nodes(Req req) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject n : req.store.where("projectNodes", "taskId", req.str("taskId"))) {
            if (n.optString("nodeName").contains(req.str("nodeName"))) {
                list.put(node(req, n));
            }
        }
        JSONObject current = current(req, req.str("taskId"));
        List<JSONObject> all = req.store.where("projectNodes", "taskId", req.str("taskId"));
        if (current == null && !all.isEmpty()) {
            current = all.get(all.size() - 1);
        }
        return new JSONObject().put("node", current == null ? new JSONObject() : node(req, current)).put("nodeList", list);
    }

    /** 审批节点表单：只有它的审核人，且只在待审批时；通过即完成（过了计划时间为逾期完成）。结果发给执行人（消息类型 8） */
    private static Object audit(Req req) throws Exception {
        JSONObject node = req.store.get("projectNodes", req.str("nodeId"));
        if (node == null || !node.optString("formId").equals(req.str("nodeFormId")) || node.optString("formId").isEmpty()) {
            return Reply.fail("404", "节点不存在");
        }
        if (!node.optString("auditUserId").equals(req.str("userId"))) {
            return Reply.fail("403", "您不是该节点的审核人");
        }
        if (!"0".equals(node.optString("auditStatus"))) {
            return Reply.fail("409", "该节点已审批");
        }
        if (!"1".equals(req.str("auditStatus")) && !"2".equals(req.str("auditStatus"))) {
            return Reply.fail("400", "审批结果无效");
        }
        long now = System.currentTimeMillis();
        node.put("auditStatus", req.str("auditStatus")).put("ratifyOpinion", req.str("ratifyOpinion"))
                .put("auditTime", format("yyyy-MM-dd HH:mm:ss", now)).put("updateDate", format("yyyy-MM-dd HH:mm:ss", now));
        if ("1".equals(req.str("auditStatus"))) {
            String today = format("yyyy-MM-dd", now);
            node.put("realityCompleteTime", format("yyyy-MM-dd HH:mm:ss", now))
                    .put("status", today.compareTo(node.optString("planCompleteTime")) > 0 ? "2" : "1");
        }
        req.store.save("projectNodes", node);
        JSONObject task = req.store.get("projectTasks", node.optString("taskId"));
        Push.send(req.store, Collections.singletonList(node.optString("executorUserId")), new JSONObject().put("type", "8")
                .put("title", "工程审批").put("messageId", node.getString("id")).put("auditStatus", req.str("auditStatus"))
                .put("messageContent", (task == null ? "" : task.optString("taskName") + " ") + node.optString("nodeName") + "："
                        + req.str("ratifyOpinion"))
                .put("createBy", node.optString("auditUserName")).put("time", String.valueOf(now)));
        return new JSONObject().put("value", 1);
    }

    /** 节点如 app 所读，表单在 nodeForm，图片文件在 formFileList */
    private static JSONObject node(Req req, JSONObject n) throws Exception {
        return new JSONObject().put("nodeName", n.optString("nodeName")).put("executorUserName", n.optString("executorUserName"))
                .put("auditUserName", n.optString("auditUserName")).put("historyOverdueCount", n.optString("historyOverdueCount"))
                .put("planCompleteTime", n.optString("planCompleteTime")).put("realityCompleteTime", n.optString("realityCompleteTime"))
                .put("status", n.optString("status")).put("updateDate", n.optString("updateDate"))
                .put("nodeForm", form(req, n)).put("formFileList", n.optJSONArray("files") == null ? new JSONArray() : n.getJSONArray("files"));
    }

    private static JSONObject form(Req req, JSONObject n) throws Exception {
        JSONObject task = req.store.get("projectTasks", n.optString("taskId"));
        return new JSONObject().put("id", n.optString("formId")).put("nodeId", n.getString("id")).put("nodeName", n.optString("nodeName"))
                .put("auditStatus", n.optString("auditStatus")).put("auditUserId", n.optString("auditUserId"))
                .put("auditUserName", n.optString("auditUserName")).put("executorUserName", n.optString("executorUserName"))
                .put("planCompleteTime", n.optString("planCompleteTime")).put("realityCompleteTime", n.optString("realityCompleteTime"))
                .put("ratifyOpinion", n.optString("ratifyOpinion")).put("remarks", n.optString("remarks"))
                .put("status", n.optString("status")).put("createTime", n.optString("auditTime"))
                .put("taskName", task == null ? "" : task.optString("taskName"));
    }

    /** 第一个未完成（状态不是 1、2）的节点，或 null */
    private static JSONObject current(Req req, String taskId) {
        for (JSONObject n : req.store.where("projectNodes", "taskId", taskId)) {
            if (!"1".equals(n.optString("status")) && !"2".equals(n.optString("status"))) {
                return n;
            }
        }
        return null;
    }

    /** 任务的历史逾期次数：各节点之和 */
    private static int overdue(Req req, JSONObject task) {
        int count = 0;
        for (JSONObject n : req.store.where("projectNodes", "taskId", task.optString("id"))) {
            count += n.optInt("historyOverdueCount");
        }
        return count;
    }

    private static JSONObject statistics(List<JSONObject> list) throws Exception {
        int[] byStatus = new int[7];
        for (JSONObject o : list) {
            int status = o.optInt("status", -1);
            if (status >= 0 && status < 7) {
                byStatus[status]++;
            }
        }
        return new JSONObject().put("total", String.valueOf(list.size())).put("normalCount", String.valueOf(byStatus[4]))
                .put("warningCount", String.valueOf(byStatus[5])).put("overdueCount", String.valueOf(byStatus[6]))
                .put("completeCount", String.valueOf(byStatus[1] + byStatus[2]))
                .put("updateDate", format("yyyy-MM-dd HH:mm", System.currentTimeMillis()));
    }

    // ---------------------------------------------------------------- 共用

    /** yyyy-MM-dd 的毫秒数，不是日期时为 0 */
    private static long day(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(text).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
