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
 * Part of the company-server stand-in: colleague map and vehicles.
 * Colleague positions live in "userLocations" (uploaded by the app), vehicles in "vehicles"
 * (flag "0" = deleted), their device reports in "vehicleLocations" {vehicleId, latItude,
 * longItude, speed, course, time}; status, stops and mileage are computed from those reports.
 * The Beidou server (:8084) answers {"status":"200","msg":…,"data":…} in plain JSON.
 */
final class VehicleEndpoints {
    private static final String BEIDOU = "http://203.0.113.10:8084/";
    private static final int PAGE_SIZE = 15;
    /** A vehicle whose last report is older than this is offline. */
    private static final long OFFLINE_SECONDS = 10 * 60;

    private VehicleEndpoints() {
    }

    static void register() {
        // 地图定位
        Endpoints.add("http://203.0.113.10:50059/cloud_server/send/user/msg/new", true, VehicleEndpoints::pushLocation);
        Endpoints.add("http://203.0.113.10:50070/map/json/company/recently", true, VehicleEndpoints::recently);
        Endpoints.add("http://203.0.113.10:50070/map/submit/Index/read_upload", false, VehicleEndpoints::uploadLocation);
        // 车辆
        Endpoints.add(BEIDOU + "vehicleController/getAllVehicles", false, VehicleEndpoints::vehicles);
        Endpoints.add(BEIDOU + "vehicleController/addVehicleInformationNew", false, VehicleEndpoints::addVehicle);
        Endpoints.add(BEIDOU + "vehicleController/updateVehicleInforFlag", false, VehicleEndpoints::deleteVehicles);
        Endpoints.add(BEIDOU + "company/findAllCompany", false, req -> beidou(req.store.all("companies")));
        Endpoints.add(BEIDOU + "locationController/getAllVehicles", false, VehicleEndpoints::vehicleInfos);
        Endpoints.add(BEIDOU + "locationController/getNewLocation", false, VehicleEndpoints::newLocation);
        Endpoints.add(BEIDOU + "locationController/getVehicleRecord", false, VehicleEndpoints::vehicleRecord);
        Endpoints.add(BEIDOU + "alarmController/getVehicleAlarms", false, VehicleEndpoints::alarms);
        Endpoints.add(BEIDOU + "vehicleOils/all", false, req -> beidou(req.store.where("vehicleOils", "vehicleType", req.str("vehicleType"))));
        Endpoints.add(BEIDOU + "oil/price", false, VehicleEndpoints::oilPrice);
        Endpoints.add(BEIDOU + "vehicleRefuel/add", false, req -> add(req, "vehicleRefuels", "vehicleId", "refuelDate", "refuelMoney", "oilsId", "oilsName", "price"));
        Endpoints.add(BEIDOU + "vehicleRefuel/history", false, req -> history(req, "vehicleRefuels", "refuelDate"));
        Endpoints.add(BEIDOU + "vehicleUpkeep/add", false, req -> add(req, "vehicleUpkeeps", "vehicleId", "upkeepDate", "upkeepMoney", "upkeepPlace", "upkeepDesc"));
        Endpoints.add(BEIDOU + "vehicleUpkeep/history", false, req -> history(req, "vehicleUpkeeps", "upkeepDate"));
        Endpoints.add(BEIDOU + "vehicleStatement/findVehicleStatement", false, VehicleEndpoints::statistics);
    }

    // ---------------------------------------------------------------- 地图定位

    /** 通知公司人员上传位置：记下这次通知，推送（类型 "25"）给公司其他人员，回复通知时间 */
    private static Object pushLocation(Req req) throws Exception {
        String date = now();
        req.store.save("locationPushes", new JSONObject().put("userId", req.str("userId"))
                .put("roleId", req.str("roleId")).put("companyId", req.str("companyId")).put("date", date));
        JSONObject requester = new JSONObject().put("id", req.str("userId")).put("company", new JSONObject().put("id", req.str("companyId")));
        List<String> others = new ArrayList<>();
        for (JSONObject user : HomeEndpoints.colleagues(req.store, requester, false)) {
            others.add(user.optString("id"));
        }
        Push.send(req.store, others, new JSONObject().put("type", "25"));
        return new JSONObject().put("date", date);
    }

    /** 人员上传的位置（userId, latitude, longitude, address），时间由服务端记 */
    private static Object uploadLocation(Req req) throws Exception {
        if (req.str("userId").isEmpty() || req.str("latitude").isEmpty() || req.str("longitude").isEmpty()) {
            return Reply.fail("400", "缺少位置信息");
        }
        JSONObject point = new JSONObject().put("user_id", req.str("userId")).put("lat", req.str("latitude"))
                .put("lng", req.str("longitude")).put("position_details", req.str("address")).put("time_traces", now());
        return req.store.save("userLocations", point);
    }

    /** 公司每个上传过位置的人员的最新位置 */
    private static Object recently(Req req) throws Exception {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject user : req.store.all("users")) {
            JSONObject company = user.optJSONObject("company");
            if (company == null || !company.optString("id").equals(req.str("company_id"))) {
                continue;
            }
            List<JSONObject> points = req.store.where("userLocations", "user_id", user.optString("id"));
            if (points.isEmpty()) {
                continue;
            }
            JSONObject last = points.get(points.size() - 1);
            result.add(new JSONObject().put("user_id", user.optString("id")).put("name", user.optString("contacts"))
                    .put("tel", user.optString("phone")).put("role", user.optString("roleId"))
                    .put("lat", last.optDouble("lat")).put("lng", last.optDouble("lng"))
                    .put("position_details", last.optString("position_details")).put("time_traces", last.optString("time_traces")));
        }
        return result;
    }

    // ---------------------------------------------------------------- 车辆

    private static Reply beidou(Object data) throws Exception {
        return Reply.json(new JSONObject().put("status", "200").put("msg", "成功").put("data", Reply.toJson(data)));
    }

    private static Reply beidouFail(String msg) throws Exception {
        return Reply.json(new JSONObject().put("status", "500").put("msg", msg).put("data", ""));
    }

    /** The company of a user, or "" when the user is unknown. */
    private static String companyOf(Req req, String userId) {
        JSONObject user = req.store.get("users", userId);
        JSONObject company = user == null ? null : user.optJSONObject("company");
        return company == null ? "" : company.optString("id");
    }

    /** The user's company's vehicles that are not deleted. */
    private static List<JSONObject> companyVehicles(Req req) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject v : req.store.where("vehicles", "companyId", companyOf(req, req.str("userId")))) {
            if (!"0".equals(v.optString("flag"))) {
                found.add(v);
            }
        }
        return found;
    }

    private static Object vehicles(Req req) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        String today = now().substring(0, 10);
        for (JSONObject v : companyVehicles(req)) {
            if (!v.optString("vehicleLicence").contains(req.str("vehicleLicence"))) {
                continue;
            }
            JSONObject info = info(req, v);
            rows.add(new JSONObject(v.toString()).put("vehicleId", v.optString("id")).put("status", info.optString("status"))
                    .put("mileage", mileage(reports(req, v.optString("id"), today, today))));
        }
        return beidou(page(rows, req));
    }

    private static Object addVehicle(Req req) throws Exception {
        JSONObject v = new JSONObject();
        for (String key : new String[]{"vehicleLicence", "equipmentId", "vehicleCode", "principal", "principalPhone", "vehicleModel", "createUser"}) {
            v.put(key, req.str(key));
        }
        if (v.optString("vehicleLicence").isEmpty()) {
            return beidouFail("车辆牌照不能为空");
        }
        v.put("companyId", req.str("companyId").isEmpty() ? companyOf(req, req.str("createUser")) : req.str("companyId"));
        v.put("vehicleType", req.str("vehicleType").isEmpty() ? "0" : req.str("vehicleType"));
        v.put("flag", "1");
        Req.Upload icon = req.file();
        v.put("imageUrl", icon == null || icon.bytes.length == 0 ? "暂无" : icon.save().optString("url"));
        return beidou(req.store.save("vehicles", v));
    }

    /** 删除（逻辑删除）逗号分隔的多辆车 */
    private static Object deleteVehicles(Req req) throws Exception {
        int count = 0;
        for (String id : req.str("vehicleIds").split(",")) {
            JSONObject v = req.store.get("vehicles", id.trim());
            if (v != null && !"0".equals(v.optString("flag"))) {
                req.store.save("vehicles", v.put("flag", "0"));
                count++;
            }
        }
        return count == 0 ? beidouFail("没有可删除的车辆") : beidou(count);
    }

    /** A vehicle's reports, oldest first, whose date (yyyy-MM-dd) lies in [from, to]. */
    private static List<JSONObject> reports(Req req, String vehicleId, String from, String to) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject r : req.store.where("vehicleLocations", "vehicleId", vehicleId)) {
            String day = r.optString("time").length() >= 10 ? r.optString("time").substring(0, 10) : "";
            if (day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                found.add(r);
            }
        }
        Collections.sort(found, (a, b) -> a.optString("time").compareTo(b.optString("time")));
        return found;
    }

    /**
     * The vehicle's present state from its last report: 3 offline (none, or too old), 1 running
     * (speed above 0), 2 stopped; duration = seconds the state has lasted.
     */
    private static JSONObject info(Req req, JSONObject vehicle) throws Exception {
        List<JSONObject> all = reports(req, vehicle.optString("id"), "", "9999");
        JSONObject info = new JSONObject().put("vehicleId", vehicle.optString("id")).put("vehicleLicence", vehicle.optString("vehicleLicence"));
        if (all.isEmpty()) {
            return info.put("status", "3").put("duration", 0);
        }
        JSONObject last = all.get(all.size() - 1);
        info.put("latItude", last.optString("latItude")).put("longItude", last.optString("longItude"))
                .put("course", last.optString("course", "0")).put("time", last.optString("time"));
        long sinceLast = (System.currentTimeMillis() - millis(last.optString("time"))) / 1000;
        if (sinceLast > OFFLINE_SECONDS) {
            return info.put("status", "3").put("duration", sinceLast);
        }
        boolean moving = last.optDouble("speed", 0) > 0;
        String since = last.optString("time");
        for (int i = all.size() - 1; i >= 0 && (all.get(i).optDouble("speed", 0) > 0) == moving; i--) {
            since = all.get(i).optString("time");
        }
        return info.put("status", moving ? "1" : "2").put("duration", (System.currentTimeMillis() - millis(since)) / 1000);
    }

    private static Object vehicleInfos(Req req) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject v : companyVehicles(req)) {
            JSONObject info = info(req, v);
            if (info.has("latItude")) {
                rows.add(info);
            }
        }
        return beidou(rows);
    }

    private static Object newLocation(Req req) throws Exception {
        JSONObject v = req.store.get("vehicles", req.str("vehicleId"));
        JSONObject info = v == null ? null : info(req, v);
        return info == null || !info.has("latItude") ? beidouFail("没有当前车辆位置信息") : beidou(info);
    }

    /**
     * A day's track (date, default today) and its stop points: the start first, then each run
     * of reports at speed 0, with how long the vehicle stood there.
     */
    private static Object vehicleRecord(Req req) throws Exception {
        JSONObject v = req.store.get("vehicles", req.str("vehicleId"));
        if (v == null) {
            return beidouFail("车辆不存在");
        }
        String day = req.str("date").isEmpty() ? now().substring(0, 10) : req.str("date");
        List<JSONObject> track = reports(req, v.optString("id"), day, day);
        JSONArray locations = new JSONArray();
        JSONArray points = new JSONArray();
        for (int i = 0; i < track.size(); i++) {
            JSONObject r = track.get(i);
            locations.put(new JSONObject().put("latItude", r.optString("latItude")).put("longItude", r.optString("longItude"))
                    .put("time", r.optString("time")).put("speed", r.optString("speed", "0")).put("course", r.optString("course", "0")));
            boolean stopped = r.optDouble("speed", 0) <= 0;
            boolean startsStop = stopped && (i == 0 || track.get(i - 1).optDouble("speed", 0) > 0);
            if (i == 0 || startsStop) {
                int end = i;
                while (stopped && end + 1 < track.size() && track.get(end).optDouble("speed", 0) <= 0) {
                    end++;
                }
                long duration = stopped ? (millis(track.get(end).optString("time")) - millis(r.optString("time"))) / 1000 : 0;
                points.put(new JSONObject().put("latItude", r.optString("latItude")).put("longItude", r.optString("longItude"))
                        .put("time", r.optString("time")).put("speed", "0").put("duration", duration));
            }
        }
        return beidou(new JSONObject().put("vehicleLicence", v.optString("vehicleLicence")).put("locations", locations).put("points", points));
    }

    /** type 1 = all, 2 电量, 3 异常, 4 行驶; start/end = dates, both empty for all. */
    private static Object alarms(Req req) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        String type = req.str("type");
        for (JSONObject v : companyVehicles(req)) {
            for (JSONObject a : req.store.where("vehicleAlarms", "vehicleId", v.optString("id"))) {
                String day = a.optString("alarmTime").substring(0, 10);
                if ((type.isEmpty() || "1".equals(type) || type.equals(a.optString("type")))
                        && (req.str("start").isEmpty() || day.compareTo(req.str("start")) >= 0)
                        && (req.str("end").isEmpty() || day.compareTo(req.str("end")) <= 0)) {
                    rows.add(new JSONObject(a.toString()).put("vehicleLicence", v.optString("vehicleLicence")));
                }
            }
        }
        Collections.sort(rows, (a, b) -> b.optString("alarmTime").compareTo(a.optString("alarmTime")));
        return beidou(rows);
    }

    /** The price list in force on the date: the latest one not after it. */
    private static Object oilPrice(Req req) throws Exception {
        JSONObject best = null;
        for (JSONObject p : req.store.all("oilPrices")) {
            if (p.optString("date").compareTo(req.str("date")) <= 0 && (best == null || p.optString("date").compareTo(best.optString("date")) > 0)) {
                best = p;
            }
        }
        return best == null ? beidouFail("暂无油价") : beidou(best);
    }

    private static Object add(Req req, String collection, String... keys) throws Exception {
        JSONObject record = new JSONObject().put("createTime", now());
        for (String key : keys) {
            if (req.str(key).isEmpty()) {
                return beidouFail("缺少" + key);
            }
            record.put(key, req.str(key));
        }
        if ("vehicleUpkeeps".equals(collection)) {
            // 保养时的里程为车辆截至保养日的累计里程
            String day = req.str("upkeepDate").substring(0, Math.min(10, req.str("upkeepDate").length()));
            record.put("upkeepMileage", mileage(reports(req, req.str("vehicleId"), "", day)));
        }
        return beidou(req.store.save(collection, record));
    }

    /** A vehicle's records, newest first, PAGE_SIZE a page. */
    private static Object history(Req req, String collection, String dateKey) throws Exception {
        List<JSONObject> rows = req.store.where(collection, "vehicleId", req.str("vehicleId"));
        Collections.sort(rows, (a, b) -> (b.optString(dateKey) + b.optString("createTime")).compareTo(a.optString(dateKey) + a.optString("createTime")));
        return beidou(page(rows, req));
    }

    /** report 1: the day startTime; 2: the month startTime (yyyy-MM); 3: startTime to endTime. */
    private static Object statistics(Req req) throws Exception {
        String from = req.str("startTime");
        String to = "2".equals(req.str("report")) ? from + "-31" : "3".equals(req.str("report")) ? req.str("endTime") : from;
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject v : companyVehicles(req)) {
            rows.add(new JSONObject().put("vehicleCode", v.optString("vehicleCode")).put("vehicleLicence", v.optString("vehicleLicence"))
                    .put("mileage", mileage(reports(req, v.optString("id"), from, to))));
        }
        return beidou(rows);
    }

    // ---------------------------------------------------------------- helpers

    private static List<JSONObject> page(List<JSONObject> rows, Req req) {
        int page = req.str("page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(req.str("page")));
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        return rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE));
    }

    /** Kilometres driven along the reports, one decimal. */
    static String mileage(List<JSONObject> reports) {
        double km = 0;
        for (int i = 1; i < reports.size(); i++) {
            km += distanceKm(reports.get(i - 1).optDouble("latItude"), reports.get(i - 1).optDouble("longItude"),
                    reports.get(i).optDouble("latItude"), reports.get(i).optDouble("longItude"));
        }
        return String.format(Locale.US, "%.1f", km);
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
