package com.almevel.klt.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Part of the company-server stand-in: training, video records and documents.
 * A training live is kept in "trainings" (trainStatus "1" while on) with its NIM room in
 * "channels" (localeId "train"+id, so find/channel/status answers for it); on-demand videos in
 * "trainVideos" (companyId "" = the public ones), courses in "courses"; video records in
 * "records"; documents in "documents" {userId = owner} and their shares in "documentShares"
 * {fileId, userId = who shared, toUserId, isRead}.
 */
final class TrainingEndpoints {
    private static final String CLOUD = "http://203.0.113.10:50059/cloud_server/";
    /** The batch document screen calls the same server under this address. */
    private static final String CLOUD1 = "http://203.0.113.1:50059/cloud_server/";

    private TrainingEndpoints() {
    }

    static void register() {
        // 教育培训
        Endpoints.add(CLOUD + "train/findTraining", true, TrainingEndpoints::trainings);
        Endpoints.add(CLOUD + "train/open/live", true, TrainingEndpoints::openTraining);
        Endpoints.add(CLOUD + "train/findTrainStatus", true, req -> {
            JSONObject train = req.store.get("trainings", req.str("id"));
            return new JSONObject().put("status", train == null ? "0" : train.optString("trainStatus"));
        });
        Endpoints.add(CLOUD + "train/update/train/status", false, TrainingEndpoints::trainStatus);
        Endpoints.add(CLOUD + "inspectionVideoFile/findAllVideoFile", true, TrainingEndpoints::demandVideos);
        Endpoints.add(CLOUD + "static/resource/findAll", true, req -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject course : req.store.all("courses")) {
                if (course.optString("title").contains(req.str("title"))) {
                    found.add(course);
                }
            }
            return found;
        });
        // 视频回看
        Endpoints.add(CLOUD + "bunch/planting/find/list/page", true, TrainingEndpoints::records);
        Endpoints.add(CLOUD + "bunch/planting/edit/new", true, req -> {
            JSONObject record = req.store.get("records", req.str("id"));
            if (record == null || req.str("videoName").isEmpty()) {
                return Reply.fail("404", "视频不存在");
            }
            req.store.save("records", record.put("videoName", req.str("videoName")));
            return new JSONObject().put("value", 1);
        });
        Endpoints.add(CLOUD + "bunch/planting/delete/new", true, req ->
                new JSONObject().put("value", req.store.remove("records", req.str("id")) ? 1 : 0));
        Endpoints.add(CLOUD + "bunch/planting/find/sdMp4Url", true, req -> {
            JSONObject record = req.store.find("records", "vid", req.str("vid"));
            return record == null ? Reply.fail("404", "视频不存在") : new JSONObject().put("sdMp4Url", record.optString("sdMp4Url"));
        });
        // 文档管理
        Endpoints.add(CLOUD + "share/file/fileUpload", false, TrainingEndpoints::upload);
        Endpoints.add(CLOUD + "share/file/mine/list", true, req -> page(mine(req), req, 20));
        Endpoints.add(CLOUD + "share/file/rename", true, TrainingEndpoints::rename);
        Endpoints.add(CLOUD + "share/file/share", true, TrainingEndpoints::share);
        Endpoints.add(CLOUD + "share/file/info", true, TrainingEndpoints::sharedWith);
        Endpoints.add(CLOUD + "share/file/delete/one", true, req -> new JSONObject().put("value",
                removeShares(req.store, req.str("id"), req.str("userId"), req.str("delUserId"))));
        Endpoints.add(CLOUD + "share/file/read/update", true, TrainingEndpoints::read);
        for (String cloud : new String[]{CLOUD, CLOUD1}) {
            Endpoints.add(cloud + "share/file/share/list", true, req -> shareList(req, cloud.equals(CLOUD1) ? 15 : 20));
            Endpoints.add(cloud + "share/file/delete", true, TrainingEndpoints::deleteDocuments);
            Endpoints.add(cloud + "share/file/delete/share", true, req -> {
                int removed = 0;
                for (String id : req.str("ids").split(",")) {
                    removed += removeShares(req.store, id.trim(), req.str("userId"), null);
                }
                return new JSONObject().put("value", removed);
            });
        }
    }

    // ---------------------------------------------------------------- 教育培训

    /** 本企业正在进行的培训直播 */
    private static Object trainings(Req req) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject train : req.store.where("trainings", "companyId", req.str("companyId"))) {
            if ("1".equals(train.optString("trainStatus"))) {
                found.add(train);
            }
        }
        return found;
    }

    /** 开启培训直播：培训与它的直播间，返回 TrainListBean */
    private static Object openTraining(Req req) throws Exception {
        JSONObject host = req.store.get("users", req.str("userId"));
        if (host == null) {
            return Reply.fail("404", "用户不存在");
        }
        if (req.str("trainTitle").isEmpty()) {
            return Reply.fail("400", "培训标题不能为空");
        }
        String id = req.store.newId();
        String cid = "cid" + id;
        req.store.save("channels", new JSONObject().put("cid", cid).put("name", "train" + id)
                .put("userId", host.getString("id")).put("localeId", "train" + id).put("liveStatus", "1"));
        return req.store.save("trainings", new JSONObject().put("id", id).put("trainId", id)
                .put("companyId", req.str("companyId")).put("userId", host.getString("id"))
                .put("trainTitle", req.str("trainTitle")).put("trainName", req.str("trainTitle"))
                .put("trainInitiator", host.optString("contacts")).put("createTime", now() + ".0")
                .put("cid", cid).put("channelName", "train" + id).put("trainStatus", "1").put("trainTerminal", "1")
                .put("isRecord", "true".equals(req.str("isRecord")))
                .put("trainPushUrl", "rtmp://live.stand-in/push/" + cid).put("trainPullUrl", "rtmp://live.stand-in/live/" + cid));
    }

    /** 结束（或改变）培训直播的状态，它的直播间随之 */
    private static Object trainStatus(Req req) throws Exception {
        JSONObject train = req.store.get("trainings", req.str("id"));
        if (train == null) {
            return Reply.fail("404", "培训不存在");
        }
        req.store.save("trainings", train.put("trainStatus", req.str("trainStatus")));
        JSONObject channel = req.store.find("channels", "cid", train.optString("cid"));
        if (channel != null) {
            req.store.save("channels", channel.put("liveStatus", req.str("trainStatus")));
        }
        return "修改成功";
    }

    /** 点播：本企业的教程（entreprise）与公共教程（share），按标题搜索 */
    private static Object demandVideos(Req req) throws Exception {
        JSONObject me = req.store.get("users", req.str("userId"));
        String companyId = me == null ? "-" : me.getJSONObject("company").optString("id");
        JSONArray own = new JSONArray();
        JSONArray shared = new JSONArray();
        for (JSONObject video : req.store.all("trainVideos")) {
            if (video.optString("fileTitle").contains(req.str("search"))) {
                if (video.optString("companyId").isEmpty()) {
                    shared.put(video);
                } else if (video.optString("companyId").equals(companyId)) {
                    own.put(video);
                }
            }
        }
        return new JSONObject().put("entreprise", own).put("share", shared);
    }

    // ---------------------------------------------------------------- 视频回看

    /** 本企业的录像（description 为作者，updateTime 为毫秒），按日期（sta/end，yyyy-MM-dd）、名称与作者筛选，20 条一页，新的在前 */
    private static Object records(Req req) throws Exception {
        JSONObject me = req.store.get("users", req.str("userId"));
        if (me == null) {
            return Reply.fail("404", "用户不存在");
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject record : req.store.all("records")) {
            JSONObject author = req.store.get("users", record.optString("userId"));
            String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(record.optString("updateTime", "0"))));
            if (author != null && company(author).equals(company(me))
                    && (req.str("sta").isEmpty() || day.compareTo(req.str("sta")) >= 0)
                    && (req.str("end").isEmpty() || day.compareTo(req.str("end")) <= 0)
                    && record.optString("videoName").contains(req.str("videoName"))
                    && record.optString("description").contains(req.str("author"))) {
                found.add(0, record);
            }
        }
        return page(found, req, 20);
    }

    // ---------------------------------------------------------------- 文档管理

    /** 上传到“我的文档” */
    private static Object upload(Req req) throws Exception {
        Req.Upload file = req.file();
        if (file == null || req.store.get("users", req.str("userId")) == null) {
            return Reply.fail("400", "没有文件");
        }
        JSONObject saved = file.save();
        return req.store.save("documents", new JSONObject().put("userId", req.str("userId"))
                .put("fileOriginalName", file.name).put("fileSize", String.valueOf(file.bytes.length))
                .put("fileUrl", saved.getString("url")).put("createTime", now()));
    }

    private static List<JSONObject> mine(Req req) {
        List<JSONObject> found = req.store.where("documents", "userId", req.str("userId"));
        java.util.Collections.reverse(found);
        return found;
    }

    /** 重命名，保留扩展名（newName 不带扩展名） */
    private static Object rename(Req req) throws Exception {
        JSONObject doc = own(req, req.str("id"));
        if (doc == null || req.str("newName").isEmpty()) {
            return new JSONObject().put("value", 0);
        }
        String old = doc.getString("fileOriginalName");
        String extension = old.contains(".") ? old.substring(old.lastIndexOf('.')) : "";
        req.store.save("documents", doc.put("fileOriginalName", req.str("newName") + extension));
        return new JSONObject().put("value", 1);
    }

    /** 删除自己的文档（ids 逗号分隔）与它们的分享 */
    private static Object deleteDocuments(Req req) throws Exception {
        int removed = 0;
        for (String id : req.str("ids").split(",")) {
            if (own(req, id.trim()) != null) {
                removeShares(req.store, id.trim(), req.str("userId"), null);
                req.store.remove("documents", id.trim());
                removed++;
            }
        }
        return new JSONObject().put("value", removed);
    }

    /** 把自己的文档（ids）分享给同事（userIds），已分享的不重复 */
    private static Object share(Req req) throws Exception {
        int added = 0;
        for (String id : req.str("ids").split(",")) {
            if (own(req, id.trim()) == null) {
                continue;
            }
            for (String to : req.str("userIds").split(",")) {
                if (req.store.get("users", to.trim()) != null && shareOf(req.store, id.trim(), to.trim()) == null) {
                    req.store.save("documentShares", new JSONObject().put("fileId", id.trim()).put("userId", req.str("userId"))
                            .put("toUserId", to.trim()).put("isRead", "0").put("createTime", now()));
                    added++;
                }
            }
        }
        return new JSONObject().put("value", added);
    }

    /** type 1：我分享出去的文档；type 2：同事分享给我的，readAll 为 "1" 时全部已读；size 条一页 */
    private static Object shareList(Req req, int size) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        boolean readAll = true;
        if ("1".equals(req.str("type"))) {
            for (JSONObject doc : mine(req)) {
                if (!req.store.where("documentShares", "fileId", doc.getString("id")).isEmpty()) {
                    found.add(doc);
                }
            }
        } else {
            for (JSONObject share : req.store.where("documentShares", "toUserId", req.str("userId"))) {
                JSONObject doc = req.store.get("documents", share.getString("fileId"));
                JSONObject from = req.store.get("users", share.getString("userId"));
                if (doc != null) {
                    found.add(0, new JSONObject(doc.toString()).put("shareUserId", share.getString("userId"))
                            .put("shareNikename", from == null ? "" : from.optString("contacts")).put("isRead", share.getString("isRead")));
                    readAll &= "1".equals(share.getString("isRead"));
                }
            }
        }
        return new JSONObject().put("shareFiles", new JSONArray(page(found, req, size))).put("readAll", readAll ? "1" : "0");
    }

    /** 文档分享给了谁 */
    private static Object sharedWith(Req req) throws Exception {
        List<JSONObject> persons = new ArrayList<>();
        for (JSONObject share : req.store.where("documentShares", "fileId", req.str("id"))) {
            JSONObject user = req.store.get("users", share.getString("toUserId"));
            if (user != null) {
                persons.add(new JSONObject().put("userId", user.getString("id")).put("userIcon", user.optString("userIcon"))
                        .put("nikename", user.optString("contacts")));
            }
        }
        return persons;
    }

    /** 标记同事分享给我的文档已读 */
    private static Object read(Req req) throws Exception {
        int changed = 0;
        for (JSONObject share : req.store.where("documentShares", "fileId", req.str("id"))) {
            if (share.getString("toUserId").equals(req.str("userId")) && share.getString("userId").equals(req.str("shareUserId"))) {
                req.store.save("documentShares", share.put("isRead", "1"));
                changed++;
            }
        }
        return new JSONObject().put("value", changed);
    }

    /** The requester's own document, or null. */
    private static JSONObject own(Req req, String id) {
        JSONObject doc = req.store.get("documents", id);
        return doc != null && doc.optString("userId").equals(req.str("userId")) ? doc : null;
    }

    private static JSONObject shareOf(Store store, String fileId, String toUserId) {
        for (JSONObject share : store.where("documentShares", "fileId", fileId)) {
            if (share.optString("toUserId").equals(toUserId)) {
                return share;
            }
        }
        return null;
    }

    /** Removes the shares of a file made by userId (to toUserId only, when given). */
    private static int removeShares(Store store, String fileId, String userId, String toUserId) {
        int removed = 0;
        for (JSONObject share : store.where("documentShares", "fileId", fileId)) {
            if (share.optString("userId").equals(userId) && (toUserId == null || share.optString("toUserId").equals(toUserId))) {
                store.remove("documentShares", share.optString("id"));
                removed++;
            }
        }
        return removed;
    }

    // ----------------------------------------------------------------

    private static List<JSONObject> page(List<JSONObject> all, Req req, int size) {
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(req.str("page")));
        } catch (NumberFormatException e) {
            // no page: the first
        }
        int from = Math.min((page - 1) * size, all.size());
        return all.subList(from, Math.min(from + size, all.size()));
    }

    private static String company(JSONObject user) {
        JSONObject company = user.optJSONObject("company");
        return company == null ? "" : company.optString("id");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
