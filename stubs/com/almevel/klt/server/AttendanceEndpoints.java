package com.almevel.klt.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Part of the company-server stand-in: attendance, leave, face and reports.
 * Punches live in "attendances" {userId, companyId, type 1 in / 2 out, status, abnormal, createTime,
 * latItude, longItude, locationDesc, remarks, deviceId, attendanceFileList}; a company's work hours
 * in "attendanceTimes" {id = companyId, beginDate, endDate}, its punch places in "attendanceAddresses";
 * a user's first device in "attendanceDevices" {id = userId, deviceId}; faces in "faces" {id = userId,
 * faceIdentifyCode, faceImageCode, faceUpdateTime}; companies that punch by face in "faceCompanies";
 * leaves in "leaves" (status 0 waiting, 1 approved, 2 rejected), their types in "leaveTypes";
 * the report menus in "reportMenus" {menu, menuType, href, url, roleIds}. It also stands in for the
 * Baidu reverse-geocoding web service the punch detail asks (an outside cloud service): the nearest
 * punch place within 1 km gives the address.
 */
final class AttendanceEndpoints {
    private static final String CLOUD = "http://203.0.113.10:50059/cloud_server/";
    /** The report screens call the same server under this address. */
    private static final String CLOUD1 = "http://203.0.113.1:50059/cloud_server/";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private AttendanceEndpoints() {
    }

    static void register() {
        // 考勤
        Endpoints.add(CLOUD + "attendanceController/AttendanceShowAllNew", true, AttendanceEndpoints::myAttendance);
        Endpoints.add(CLOUD + "attendanceController/addAttendanceNew", true, AttendanceEndpoints::punch);
        Endpoints.add(CLOUD + "attendanceController/fileUpload", false, AttendanceEndpoints::punchFile);
        Endpoints.add(CLOUD + "CompanyAttendance/findCompanyAttendanceById", true,
                req -> req.store.where("attendanceAddresses", "companyId", req.str("companyId")));
        // 百度逆地理编码：最近的考勤地点（1 km 内）的地址
        Endpoints.add("http://api.map.baidu.com/geocoder/v2/", false, AttendanceEndpoints::regeocode);
        // 人脸
        Endpoints.add(CLOUD + "findFaceCompany", false, req -> {
            JSONArray ids = new JSONArray();
            for (JSONObject company : req.store.all("faceCompanies")) {
                ids.put(company.getString("id"));
            }
            return new JSONObject().put("companyId", ids);
        });
        Endpoints.add(CLOUD + "findFaceCode", false, req -> face(req, req.str("userId")));
        Endpoints.add(CLOUD + "attendanceController/getFaceCodeByUserId", true, req -> face(req, req.str("userId")));
        Endpoints.add(CLOUD + "attendanceController/updateFaceIdentify", true, AttendanceEndpoints::updateFace);
        Endpoints.add(CLOUD + "findAllUsers", true, AttendanceEndpoints::faceList);
        Endpoints.add(CLOUD + "updateisFaceFlagByUserId", false, AttendanceEndpoints::faceFlag);
        // 请假
        Endpoints.add(CLOUD + "leaveController/findDictByType", true, req -> req.store.all("leaveTypes"));
        Endpoints.add(CLOUD + "leaveController/addAttendanceLeave", true, req -> saveLeave(req, false));
        Endpoints.add(CLOUD + "leaveController/updateAttendanceLeave", true, req -> saveLeave(req, true));
        Endpoints.add(CLOUD + "leaveController/fileUpload", false, AttendanceEndpoints::leaveFile);
        Endpoints.add(CLOUD + "leaveController/deleteLeaveFileById", true, AttendanceEndpoints::deleteLeaveFile);
        Endpoints.add(CLOUD + "leaveController/getLeavesByApplicantId", true, req -> leaves(req, "applicantId"));
        Endpoints.add(CLOUD + "leaveController/getLeavesByApproveId", true, req -> leaves(req, "approveId"));
        Endpoints.add(CLOUD + "leaveController/updateAuditLeave", true, AttendanceEndpoints::audit);
        Endpoints.add(CLOUD + "leaveController/findLeaveById", true, req -> {
            JSONObject leave = req.store.get("leaves", req.str("id"));
            return leave == null ? Reply.fail("404", "请假申请不存在") : leave;
        });
        // 报表
        Endpoints.add(CLOUD1 + "menuHref/findMenuByParentId", true, req -> {
            List<JSONObject> menus = new ArrayList<>();
            for (JSONObject menu : req.store.all("reportMenus")) {
                if (Arrays.asList(menu.optString("roleIds").split(",")).contains(req.str("roleId"))) {
                    menus.add(menu);
                }
            }
            return menus;
        });
        Endpoints.add(CLOUD1 + "attendanceExcel/test", false, AttendanceEndpoints::report);
    }

    // ---------------------------------------------------------------- 考勤

    /** 今天的打卡记录、本月统计、公司上下班时间、是否人脸打卡和人脸数据的更新时间 */
    private static Object myAttendance(Req req) throws Exception {
        JSONObject user = req.store.get("users", req.str("userId"));
        if (user == null) {
            return Reply.fail("404", "用户不存在");
        }
        String today = now("yyyy-MM-dd");
        String month = today.substring(0, 7);
        JSONArray todays = new JSONArray();
        Set<String> days = new HashSet<>();
        int late = 0, early = 0, signOut = 0, evection = 0, others = 0, abnormal = 0;
        for (JSONObject a : req.store.where("attendances", "userId", user.getString("id"))) {
            String time = a.optString("createTime");
            if (time.startsWith(today)) {
                todays.put(a);
            }
            if (!time.startsWith(month)) {
                continue;
            }
            days.add(time.substring(0, 10));
            String status = a.optString("status");
            late += "0".equals(status) ? 1 : 0;
            early += "1".equals(status) ? 1 : 0;
            evection += "3".equals(status) ? 1 : 0;
            others += "4".equals(status) ? 1 : 0;
            signOut += "2".equals(a.optString("type")) ? 1 : 0;
            abnormal += a.optString("abnormal", "0").matches("[123]") ? 1 : 0;
        }
        // 缺勤：本月今天以前没有打卡的工作日
        int absence = 0;
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, 1);
        while (format("yyyy-MM-dd", day.getTime()).compareTo(today) < 0) {
            int weekDay = day.get(Calendar.DAY_OF_WEEK);
            if (weekDay != Calendar.SATURDAY && weekDay != Calendar.SUNDAY && !days.contains(format("yyyy-MM-dd", day.getTime()))) {
                absence++;
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        JSONObject times = workTimes(req, user);
        String faceFlag = user.optString("isFaceFlag", "0");
        JSONObject face = req.store.get("faces", user.getString("id"));
        JSONObject count = new JSONObject().put("isFaceFlag", faceFlag).put("participationCount", days.size())
                .put("lateCount", late).put("earlyCount", early).put("signOutCount", signOut)
                .put("eventionCount", evection).put("othersCount", others).put("abnormalCount", abnormal)
                .put("absenceCount", absence).put("beginDate", times.getString("beginDate"))
                .put("endDate", times.getString("endDate"));
        return new JSONObject().put("isFaceFlag", faceFlag).put("attendanceCount", count).put("attendances", todays)
                .put("updateTime", face == null ? "" : face.optString("faceUpdateTime"));
    }

    /**
     * 打卡：startMode 2 时更新 id 这条记录，否则新增。状态 1（正常）按公司上下班时间定为迟到 0、早退 1 或正常 8，
     * 请假 2、出差 3、其他 4 照旧；abnormal 1 超出考勤范围（app 判定），换了设备再加 2（设备异常）。
     */
    private static Object punch(Req req) throws Exception {
        JSONObject user = req.store.get("users", req.str("userId"));
        if (user == null) {
            return Reply.fail("404", "用户不存在");
        }
        JSONObject record;
        if ("2".equals(req.str("startMode")) && !req.str("id").isEmpty()) {
            record = req.store.get("attendances", req.str("id"));
            if (record == null || !record.optString("userId").equals(user.getString("id"))) {
                return Reply.fail("404", "考勤记录不存在");
            }
        } else {
            record = new JSONObject().put("userId", user.getString("id")).put("type", req.str("type"))
                    .put("attendanceFileList", new JSONArray());
        }
        String time = now("yyyy-MM-dd HH:mm:ss");
        String status = req.str("status");
        if ("1".equals(status) || status.isEmpty()) {
            JSONObject times = workTimes(req, user);
            String hm = time.substring(11);
            if ("1".equals(record.optString("type"))) {
                status = hm.compareTo(times.getString("beginDate")) > 0 ? "0" : "8";
            } else {
                status = hm.compareTo(times.getString("endDate")) < 0 ? "1" : "8";
            }
        }
        JSONObject device = req.store.get("attendanceDevices", user.getString("id"));
        if (device == null && !req.str("deviceId").isEmpty()) {
            device = req.store.save("attendanceDevices", new JSONObject().put("id", user.getString("id")).put("deviceId", req.str("deviceId")));
        }
        boolean otherDevice = device != null && !device.optString("deviceId").equals(req.str("deviceId"));
        int abnormal = ("1".equals(req.str("abnormal")) ? 1 : 0) + (otherDevice ? 2 : 0);
        record.put("companyId", user.getJSONObject("company").getString("id")).put("status", status)
                .put("abnormal", String.valueOf(abnormal)).put("createTime", time)
                .put("latItude", req.str("latItude")).put("longItude", req.str("longItude"))
                .put("locationDesc", req.str("locationDesc")).put("remarks", req.str("remarks"))
                .put("deviceId", req.str("deviceId"));
        return req.store.save("attendances", record);
    }

    /** 打卡图片：加到记录的 attendanceFileList（isFace 1 为人脸比对照片） */
    private static Object punchFile(Req req) throws Exception {
        JSONObject record = req.store.get("attendances", req.str("attendanceId"));
        Req.Upload upload = req.file();
        if (record == null || upload == null) {
            return Reply.fail(record == null ? "考勤记录不存在" : "没有上传文件");
        }
        JSONObject file = upload.save();
        JSONObject entry = new JSONObject().put("id", file.getString("id")).put("fileUrl", file.getString("url"))
                .put("isFace", req.str("isFace"));
        record.getJSONArray("attendanceFileList").put(entry);
        req.store.save("attendances", record);
        return entry;
    }

    private static Object regeocode(Req req) throws Exception {
        String[] latLng = req.str("location").split(",");
        double lat = Double.parseDouble(latLng[0]), lng = Double.parseDouble(latLng[1]);
        JSONObject best = null;
        double bestDistance = 1000;
        for (JSONObject place : req.store.all("attendanceAddresses")) {
            double d = distance(lat, lng, place.getDouble("latItude"), place.getDouble("longItude"));
            if (d <= bestDistance) {
                bestDistance = d;
                best = place;
            }
        }
        JSONObject reply = best == null ? new JSONObject().put("status", 1).put("message", "无结果")
                : new JSONObject().put("status", 0).put("result", new JSONObject().put("formatted_address", best.getString("addressDesc")));
        return Reply.json(reply);
    }

    // ---------------------------------------------------------------- 人脸

    /** {code, data: {faceIdentifyCode, faceImageCode, faceUpdateTime, updateTime}}，未录入时为空串 */
    private static Object face(Req req, String userId) throws Exception {
        JSONObject face = req.store.get("faces", userId);
        String time = face == null ? "" : face.optString("faceUpdateTime");
        return new JSONObject().put("faceIdentifyCode", face == null ? "" : face.optString("faceIdentifyCode"))
                .put("faceImageCode", face == null ? "" : face.optString("faceImageCode"))
                .put("faceUpdateTime", time).put("updateTime", time);
    }

    /** type 1 录入（特征码、照片），0 清除 */
    private static Object updateFace(Req req) throws Exception {
        String userId = req.str("userId");
        if (req.store.get("users", userId) == null) {
            return Reply.fail("404", "用户不存在");
        }
        if ("1".equals(req.str("type"))) {
            if (req.str("faceIdentifyCode").isEmpty()) {
                return Reply.fail("人脸特征码为空");
            }
            return req.store.save("faces", new JSONObject().put("id", userId).put("faceIdentifyCode", req.str("faceIdentifyCode"))
                    .put("faceImageCode", unquote(req.str("faceImageCode"))).put("faceUpdateTime", now("yyyy-MM-dd HH:mm:ss")));
        }
        req.store.remove("faces", userId);
        return "清除成功";
    }

    /** 本单位人员：status 1 已录入人脸，isFaceFlag 1 需要人脸打卡 */
    private static Object faceList(Req req) throws Exception {
        JSONObject me = req.store.get("users", req.str("userId"));
        if (me == null) {
            return Reply.fail("404", "用户不存在");
        }
        JSONArray list = new JSONArray();
        for (JSONObject user : colleagues(req, me)) {
            list.put(new JSONObject().put("id", user.getString("id")).put("nikename", user.optString("nikename"))
                    .put("userName", user.optString("userName")).put("contacts", user.optString("contacts"))
                    .put("phone", user.optString("phone")).put("roleId", user.optString("roleId"))
                    .put("userIcon", user.optString("userIcon")).put("isFaceFlag", user.optString("isFaceFlag", "0"))
                    .put("status", req.store.get("faces", user.getString("id")) == null ? "0" : "1"));
        }
        return list;
    }

    /** 配置是否人脸打卡：只能配置本单位的人员 */
    private static Object faceFlag(Req req) throws Exception {
        JSONObject me = req.store.get("users", req.str("userId"));
        String type = req.str("type");
        if (me == null || !type.matches("[01]")) {
            return Reply.fail(me == null ? "用户不存在" : "配置类型错误");
        }
        String companyId = me.getJSONObject("company").getString("id");
        for (String id : req.str("userIdList").split(",")) {
            JSONObject user = req.store.get("users", id.trim());
            if (user == null || !user.getJSONObject("company").getString("id").equals(companyId)) {
                return Reply.fail("502", "只能配置本单位的人员");
            }
        }
        for (String id : req.str("userIdList").split(",")) {
            req.store.save("users", req.store.get("users", id.trim()).put("isFaceFlag", type));
        }
        return "配置成功";
    }

    // ---------------------------------------------------------------- 请假

    /** 新增或修改（重新申请）请假：修改后重新待审批；通知审批人（消息类型 9） */
    private static Object saveLeave(Req req, boolean update) throws Exception {
        JSONObject applicant = req.store.get("users", req.str("applicantId"));
        JSONObject type = req.store.get("leaveTypes", req.str("typeId"));
        if (applicant == null || type == null) {
            return Reply.fail(applicant == null ? "申请人不存在" : "请假类型不存在");
        }
        if (req.str("startTime").isEmpty() || req.str("endTime").compareTo(req.str("startTime")) < 0) {
            return Reply.fail("结束时间不能早于开始时间");
        }
        List<String> names = new ArrayList<>();
        for (String id : req.str("approveId").split(",")) {
            JSONObject approver = req.store.get("users", id.trim());
            if (approver == null) {
                return Reply.fail("审批人不存在");
            }
            names.add(approver.optString("nikename"));
        }
        JSONObject leave;
        if (update) {
            leave = req.store.get("leaves", req.str("id"));
            if (leave == null || !leave.optString("applicantId").equals(applicant.getString("id"))) {
                return Reply.fail("404", "请假申请不存在");
            }
        } else {
            leave = new JSONObject().put("fileList", new JSONArray());
        }
        leave.put("typeId", type.getString("id")).put("typeName", type.getString("label"))
                .put("startTime", req.str("startTime")).put("endTime", req.str("endTime"))
                .put("leaveReason", req.str("leaveReason")).put("applicantId", applicant.getString("id"))
                .put("applicantName", applicant.optString("nikename")).put("approveId", req.str("approveId"))
                .put("approveName", String.join(",", names)).put("status", "0").put("auditName", "")
                .put("auditMessage", "").put("auditTime", "").put("userIcon", "")
                .put("createTime", now("yyyy-MM-dd HH:mm:ss"));
        req.store.save("leaves", leave);
        notify(req, Arrays.asList(req.str("approveId").split(",")), leave, applicant.optString("nikename") + "的" + type.getString("label")
                + "：" + req.str("startTime") + " 至 " + req.str("endTime"));
        return leave;
    }

    private static Object leaveFile(Req req) throws Exception {
        JSONObject leave = req.store.get("leaves", req.str("leaveId"));
        Req.Upload upload = req.file();
        if (leave == null || upload == null) {
            return Reply.fail(leave == null ? "请假申请不存在" : "没有上传文件");
        }
        JSONObject file = upload.save();
        boolean image = upload.contentType != null && upload.contentType.startsWith("image")
                || upload.name.toLowerCase(Locale.ROOT).matches(".*\\.(jpe?g|png|gif|bmp|webp)");
        JSONObject entry = new JSONObject().put("id", file.getString("id")).put("fileUrl", file.getString("url"))
                .put("fileType", image ? "1" : "2");
        leave.getJSONArray("fileList").put(entry);
        req.store.save("leaves", leave);
        return entry;
    }

    private static Object deleteLeaveFile(Req req) throws Exception {
        for (JSONObject leave : req.store.all("leaves")) {
            JSONArray files = leave.getJSONArray("fileList");
            for (int i = 0; i < files.length(); i++) {
                if (files.getJSONObject(i).getString("id").equals(req.str("id"))) {
                    files.remove(i);
                    req.store.save("leaves", leave);
                    return "删除成功";
                }
            }
        }
        return Reply.fail("404", "附件不存在");
    }

    /** 我的申请（applicantId）或待我审批的（approveId 含我），按类型、状态、开始日期段筛选，新的在前，分页 */
    private static Object leaves(Req req, String field) throws Exception {
        String me = req.str("userId");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject leave : req.store.all("leaves")) {
            boolean mine = "applicantId".equals(field) ? leave.optString(field).equals(me)
                    : Arrays.asList(leave.optString(field).replace(" ", "").split(",")).contains(me);
            String start = leave.optString("startTime");
            if (mine && (req.str("typeId").isEmpty() || req.str("typeId").equals(leave.optString("typeId")))
                    && (req.str("status").isEmpty() || req.str("status").equals(leave.optString("status")))
                    && (req.str("startTime").isEmpty() || start.compareTo(day(req.str("startTime"))) >= 0)
                    && (req.str("endTime").isEmpty() || start.substring(0, Math.min(10, start.length())).compareTo(day(req.str("endTime"))) <= 0)) {
                found.add(leave);
            }
        }
        found.sort((a, b) -> b.optString("createTime").compareTo(a.optString("createTime")));
        int size = Math.max(1, req.params.optInt("pageSize", 15));
        int from = Math.max(0, req.params.optInt("page", 1) - 1) * size;
        return found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()));
    }

    /** 审批：只有待审批的、审批人之一可以审批；通知申请人 */
    private static Object audit(Req req) throws Exception {
        JSONObject leave = req.store.get("leaves", req.str("id"));
        JSONObject auditor = req.store.get("users", req.str("auditId"));
        if (leave == null || auditor == null) {
            return Reply.fail("404", leave == null ? "请假申请不存在" : "审批人不存在");
        }
        if (!Arrays.asList(leave.optString("approveId").replace(" ", "").split(",")).contains(auditor.getString("id"))) {
            return Reply.fail("您不是该申请的审批人");
        }
        if (!"0".equals(leave.optString("status"))) {
            return Reply.fail("该申请已审批");
        }
        if (!req.str("status").matches("[12]")) {
            return Reply.fail("审批状态错误");
        }
        leave.put("status", req.str("status")).put("auditMessage", req.str("auditMessage"))
                .put("auditName", auditor.optString("nikename")).put("userIcon", auditor.optString("userIcon"))
                .put("auditTime", now("yyyy-MM-dd HH:mm:ss"));
        req.store.save("leaves", leave);
        notify(req, Arrays.asList(leave.getString("applicantId")), leave, auditor.optString("nikename") + "：" + req.str("auditMessage"));
        return leave;
    }

    /** A leave message (type 9) {id, title "请假申请" + state, status, content} to the users. */
    private static void notify(Req req, List<String> userIds, JSONObject leave, String content) throws Exception {
        List<String> to = new ArrayList<>();
        for (String id : userIds) {
            to.add(id.trim());
        }
        String status = leave.getString("status");
        String title = "请假申请" + ("1".equals(status) ? "已通过" : "2".equals(status) ? "未通过" : "待审批");
        JSONObject detail = new JSONObject().put("id", leave.getString("id")).put("title", title).put("status", status)
                .put("content", content);
        Push.send(req.store, to, new JSONObject().put("type", "9").put("title", title).put("messageContent", content)
                .put("messageId", leave.getString("id")).put("workTicketString", detail.toString())
                .put("time", String.valueOf(System.currentTimeMillis())));
    }

    // ---------------------------------------------------------------- 报表

    /**
     * 单位考勤报表：type 2 周报表（date 所在的一周），1 月报表（yyyy-MM），3 自定义（开始日期-结束日期）；
     * 按人按天列出上下班打卡，存成 xlsx，返回 {fileName, url}
     */
    private static Object report(Req req) throws Exception {
        String date = req.str("date");
        String from, to;
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar c = Calendar.getInstance();
        try {
            if ("2".equals(req.str("type"))) {
                c.setTime(day.parse(date));
                c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
                from = day.format(c.getTime());
                c.add(Calendar.DAY_OF_MONTH, 6);
                to = day.format(c.getTime());
            } else if ("1".equals(req.str("type"))) {
                c.setTime(day.parse(date + "-01"));
                from = day.format(c.getTime());
                c.add(Calendar.MONTH, 1);
                c.add(Calendar.DAY_OF_MONTH, -1);
                to = day.format(c.getTime());
            } else if ("3".equals(req.str("type")) && date.length() == 21) {
                from = day.format(day.parse(date.substring(0, 10)));
                to = day.format(day.parse(date.substring(11)));
            } else {
                return Reply.fail("报表类型错误");
            }
        } catch (java.text.ParseException e) {
            return Reply.fail("日期格式错误");
        }
        List<List<String>> rows = new ArrayList<>();
        rows.add(Arrays.asList("姓名", "日期", "上班打卡", "上班状态", "下班打卡", "下班状态", "打卡地点"));
        String[] statusNames = {"迟到", "早退", "请假", "出差", "其他", "出勤", "缺勤", "应出勤", "正常"};
        for (JSONObject user : req.store.all("users")) {
            if (!user.getJSONObject("company").getString("id").equals(req.str("companyId"))) {
                continue;
            }
            c.setTime(day.parse(from));
            for (String d = from; d.compareTo(to) <= 0; c.add(Calendar.DAY_OF_MONTH, 1), d = day.format(c.getTime())) {
                String[] cells = {user.optString("nikename"), d, "", "", "", "", ""};
                for (JSONObject a : req.store.where("attendances", "userId", user.getString("id"))) {
                    if (a.optString("createTime").startsWith(d) && a.optString("type").matches("[12]")) {
                        int col = "1".equals(a.optString("type")) ? 2 : 4;
                        cells[col] = a.optString("createTime").substring(11, 16);
                        cells[col + 1] = statusNames[Integer.parseInt(a.optString("status", "8"))];
                        cells[6] = a.optString("locationDesc");
                    }
                }
                rows.add(Arrays.asList(cells));
            }
        }
        String fileName = "考勤报表" + from + "至" + to + ".xlsx";
        JSONObject file = req.store.saveFile(fileName, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                xlsx(rows), req.base + "/upload/");
        return new JSONObject().put("fileName", fileName).put("url", file.getString("url"));
    }

    /** 一张工作表的 xlsx（单元格为内联文本） */
    private static byte[] xlsx(List<List<String>> rows) throws Exception {
        StringBuilder sheet = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><worksheet xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\"><sheetData>");
        for (int r = 0; r < rows.size(); r++) {
            sheet.append("<row r=\"").append(r + 1).append("\">");
            for (int col = 0; col < rows.get(r).size(); col++) {
                String text = rows.get(r).get(col).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
                sheet.append("<c r=\"").append((char) ('A' + col)).append(r + 1).append("\" t=\"inlineStr\"><is><t>")
                        .append(text).append("</t></is></c>");
            }
            sheet.append("</row>");
        }
        sheet.append("</sheetData></worksheet>");
        String[][] parts = {
                {"[Content_Types].xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\"><Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/><Default Extension=\"xml\" ContentType=\"application/xml\"/><Override PartName=\"/xl/workbook.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet.main+xml\"/><Override PartName=\"/xl/worksheets/sheet1.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.spreadsheetml.worksheet+xml\"/></Types>"},
                {"_rels/.rels", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\"><Relationship Id=\"rId1\" Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument\" Target=\"xl/workbook.xml\"/></Relationships>"},
                {"xl/workbook.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><workbook xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\" xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\"><sheets><sheet name=\"考勤\" sheetId=\"1\" r:id=\"rId1\"/></sheets></workbook>"},
                {"xl/_rels/workbook.xml.rels", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\"><Relationship Id=\"rId1\" Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/worksheet\" Target=\"worksheets/sheet1.xml\"/></Relationships>"},
                {"xl/worksheets/sheet1.xml", sheet.toString()}};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (String[] part : parts) {
                zip.putNextEntry(new ZipEntry(part[0]));
                zip.write(part[1].getBytes(UTF_8));
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- 工具

    /** 公司的上下班时间 {beginDate, endDate}（HH:mm:ss），没有登记时为 09:00:00–18:00:00 */
    private static JSONObject workTimes(Req req, JSONObject user) throws Exception {
        JSONObject times = req.store.get("attendanceTimes", user.getJSONObject("company").getString("id"));
        return times != null ? times : new JSONObject().put("beginDate", "09:00:00").put("endDate", "18:00:00");
    }

    private static List<JSONObject> colleagues(Req req, JSONObject me) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        String companyId = me.getJSONObject("company").getString("id");
        for (JSONObject user : req.store.all("users")) {
            if (user.getJSONObject("company").getString("id").equals(companyId)) {
                found.add(user);
            }
        }
        return found;
    }

    /** fastjson 把 byte[] 写成带引号的 base64 文本，存去掉引号的 base64 */
    private static String unquote(String s) {
        return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }

    private static String day(String dateTime) {
        return dateTime.substring(0, Math.min(10, dateTime.length()));
    }

    private static String now(String pattern) {
        return format(pattern, new Date());
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
