package com.almevel.klt.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Part of the company-server stand-in: NFC patrol and card-reader inspection. NFC check-ins
 * (normal and abnormal) in "nfcRecords" with their photos; card points in
 * "pollingBasis", registered by card id; their records in "pollingRecords"; sites and problem
 * types per company in "pollingSites" and "pollingRisks".
 */
final class PatrolEndpoints {
    private static final String CLOUD = "http://203.0.113.10:50059/cloud_server/";

    private PatrolEndpoints() {
    }

    static void register() {
        Endpoints.add(CLOUD + "nfc/save", true, req -> check(req, "1"));
        Endpoints.add(CLOUD + "nfc/save/exception", true, req -> check(req, "2"));
        Endpoints.add(CLOUD + "nfc/fileUpload", false, req -> attach(req, "nfcRecords", req.str("recordId")));
        Endpoints.add(CLOUD + "polling/getBasisBynfcId", false, req -> {
            JSONObject card = req.store.find("pollingBasis", "nfcId", req.str("nfcId"));
            return card == null ? Reply.fail("巡检信息不存在！") : card;
        });
        Endpoints.add(CLOUD + "polling/addPollingBasis", true, PatrolEndpoints::addCard);
        Endpoints.add(CLOUD + "polling/getAllSite", false, req -> ofCompany(req, "pollingSites"));
        Endpoints.add(CLOUD + "polling/record/find/risk", false, req -> ofCompany(req, "pollingRisks"));
        Endpoints.add(CLOUD + "polling/record/add", false, PatrolEndpoints::addRecord);
        Endpoints.add(CLOUD + "polling/record/fileUpload", false, req -> attach(req, "pollingRecords", req.str("recordId")));
    }

    /** 巡检签到: status 1 正常, 2 异常(带问题描述和异常类型) */
    private static Object check(Req req, String status) throws Exception {
        if (req.str("roomCode").isEmpty()) {
            return Reply.fail("巡检点不能为空");
        }
        JSONObject record = new JSONObject(req.params.toString()).put("status", status)
                .put("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        return req.store.save("nfcRecords", record);
    }

    private static Object addCard(Req req) throws Exception {
        if (req.str("nfcId").isEmpty()) {
            return Reply.fail("卡号不能为空");
        }
        if (req.store.find("pollingBasis", "nfcId", req.str("nfcId")) != null) {
            return Reply.fail("巡检点已存在");
        }
        return req.store.save("pollingBasis", new JSONObject(req.params.toString()));
    }

    /** 巡检记录: 正常或异常(异常带问题描述和类型) */
    private static Object addRecord(Req req) throws Exception {
        if (req.store.get("pollingBasis", req.str("basisId")) == null) {
            return Reply.fail("巡检信息不存在！");
        }
        return req.store.save("pollingRecords", new JSONObject(req.params.toString()));
    }

    private static Object ofCompany(Req req, String collection) throws Exception {
        JSONObject user = req.store.get("users", req.str("userId"));
        String companyId = user == null || user.optJSONObject("company") == null ? "" : user.getJSONObject("company").optString("id");
        return req.store.where(collection, "companyId", companyId);
    }

    /** 记录的图片: 存下文件，记在记录的 fileList 上 */
    private static Object attach(Req req, String collection, String recordId) throws Exception {
        JSONObject record = req.store.get(collection, recordId);
        if (record == null || req.file() == null) {
            return Reply.fail("记录不存在");
        }
        JSONObject file = req.file().save();
        JSONArray files = record.optJSONArray("fileList") == null ? new JSONArray() : record.getJSONArray("fileList");
        record.put("fileList", files.put(file));
        req.store.save(collection, record);
        return file.getString("url");
    }
}
