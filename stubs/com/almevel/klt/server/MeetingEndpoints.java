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
 * Part of the company-server stand-in: live rooms for site patrols and e-meetings.
 * A room is kept in "channels" {id, cid, name, accid, userId, localeId, localeName, status
 * ("1" video, "2" audio), record, liveStatus ("1" live, "0" ended), premiereDate, invited}:
 * one meeting room per host and one patrol room per site, reopened by a new start. Opening a
 * meeting pushes an invitation (type "3", the room in "invitation") to each invited user;
 * a refusal is kept in "refusals" and pushed (type "24") to the host. Ending a room (update/conference/status,
 * locale/updateLocaleLiveStatus) marks it ended, so others stop seeing it. A site's live patrol is
 * looked up by the site (others watch it); a reminder to patrol is pushed (type "4") to the site's
 * current safety manager.
 */
final class MeetingEndpoints {
    private static final String[] CLOUDS = {"http://203.0.113.10:50059/cloud_server/", "http://203.0.113.1:50059/cloud_server/"};

    private MeetingEndpoints() {
    }

    static void register() {
        for (String cloud : CLOUDS) {
            Endpoints.add(cloud + "conference/open/live", true, req -> open(req, true));
            Endpoints.add(cloud + "locale/open/live", true, req -> open(req, false));
            Endpoints.add(cloud + "find/channel/status", true, MeetingEndpoints::channelStatus);
            Endpoints.add(cloud + "findAll/conference", true, MeetingEndpoints::meetings);
            Endpoints.add(cloud + "find/conference/data/status", false, MeetingEndpoints::meetingStatus);
            Endpoints.add(cloud + "update/conference/status", false, MeetingEndpoints::endMeeting);
            Endpoints.add(cloud + "locale/updateLocaleLiveStatus", false, MeetingEndpoints::endPatrol);
            Endpoints.add(cloud + "Jpush/sendRefuseToAlias/new", false, MeetingEndpoints::refuse);
            Endpoints.add(cloud + "login/verify/phone/invite", true, MeetingEndpoints::phoneInvite);
            Endpoints.add(cloud + "locale/findIdByLocaleLiveStatus", false, MeetingEndpoints::siteLive);
            Endpoints.add(cloud + "get/channel", true, MeetingEndpoints::siteRoom);
            Endpoints.add(cloud + "Jpush/sendOpenaliveToAlias/new", false, MeetingEndpoints::remindPatrol);
        }
        Endpoints.add("http://203.0.113.1:40094/videoLive/tailToWeb", false,
                req -> req.store.save("webLives", new JSONObject().put("userId", req.str("userId")).put("name", req.str("name"))
                        .put("title", req.str("title")).put("pullUrl", req.str("pullUrl"))));
    }

    /** 开启会议室（meeting）或现场巡检直播：返回直播间（ChannelInfoBean） */
    private static Object open(Req req, boolean meeting) throws Exception {
        JSONObject host = req.store.get("users", req.str("userId"));
        if (host == null) {
            return Reply.fail("404", "用户不存在");
        }
        JSONObject locale = null;
        if (!meeting) {
            locale = req.store.get("locales", req.str("localeId"));
            if (locale == null) {
                return Reply.fail("404", "现场不存在");
            }
        }
        JSONObject channel = meeting ? find(req.store, "userId", host.getString("id"), "")
                : find(req.store, "localeId", locale.getString("id"), null);
        if (channel == null) {
            String id = req.store.newId();
            channel = new JSONObject().put("id", id).put("cid", "cid" + id).put("name", "room" + id);
        }
        String cid = channel.getString("cid");
        channel.put("userId", host.getString("id")).put("accid", host.optString("accid"))
                .put("localeId", meeting ? "" : locale.getString("id")).put("localeName", meeting ? "" : locale.optString("localeName"))
                .put("status", "2".equals(req.str("status")) ? "2" : "1").put("record", req.params.optBoolean("isRecord"))
                .put("videoName", req.str("videoName")).put("liveStatus", "1").put("tvMeeting", "0")
                .put("premiereDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()))
                .put("currentSafetyManager", host.optString("contacts"))
                .put("pushUrl", "rtmp://live.stand-in/push/" + cid).put("rtmpPullUrl", "rtmp://live.stand-in/live/" + cid)
                .put("invited", invitees(req.store, req.str("userNames")));
        req.store.save("channels", channel);
        if (locale != null) {
            req.store.save("locales", locale.put("localeLiveStatus", "1"));
        }
        JSONObject info = info(req.store, channel);
        if (meeting && !channel.getString("invited").isEmpty()) {
            JSONArray users = new JSONArray();
            for (String id : channel.getString("invited").split(",")) {
                JSONObject user = req.store.get("users", id);
                users.put(new JSONObject().put("nikename", user.optString("nikename")).put("userIcon", user.optString("userIcon")));
            }
            JSONObject invitation = new JSONObject().put("channelInfo", info).put("type", "3").put("userArray", users);
            Push.send(req.store, Arrays.asList(channel.getString("invited").split(",")), new JSONObject()
                    .put("type", "3").put("title", "会议邀请").put("messageContent", host.optString("contacts") + "邀请您加入会议")
                    .put("createBy", host.optString("contacts")).put("messageId", channel.getString("id"))
                    .put("time", String.valueOf(System.currentTimeMillis())).put("invitation", invitation.toString()));
        }
        return info;
    }

    /** 直播间是否还在直播：{status: "1"/"0"} */
    private static Object channelStatus(Req req) throws Exception {
        JSONObject channel = req.store.find("channels", "cid", req.str("cid"));
        return new JSONObject().put("status", channel == null ? "0" : channel.optString("liveStatus"));
    }

    /** 正在进行的会议（发起人与请求人同企业） */
    private static Object meetings(Req req) throws Exception {
        JSONObject me = req.store.get("users", req.str("userId"));
        if (me == null) {
            return Reply.fail("404", "用户不存在");
        }
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject channel : req.store.where("channels", "localeId", "")) {
            JSONObject host = req.store.get("users", channel.optString("userId"));
            if ("1".equals(channel.optString("liveStatus")) && host != null && company(host).equals(company(me))) {
                result.add(info(req.store, channel));
            }
        }
        return result;
    }

    /** 发起人的会议室状态：value 为直播类型（"1" 视频，"2" 语音），没有进行中的会议为 "0" */
    private static Object meetingStatus(Req req) throws Exception {
        JSONObject channel = find(req.store, "userId", req.str("userId"), "");
        boolean live = channel != null && "1".equals(channel.optString("liveStatus"));
        return new JSONObject().put("value", live ? channel.optString("status") : "0")
                .put("tvMeeting", channel == null ? "0" : channel.optString("tvMeeting"));
    }

    /** 结束（或重开）发起人的会议室 */
    private static Object endMeeting(Req req) throws Exception {
        JSONObject channel = find(req.store, "userId", req.str("userId"), "");
        if (channel == null) {
            return Reply.fail("404", "会议室不存在");
        }
        req.store.save("channels", channel.put("liveStatus", "1".equals(req.str("status")) ? "1" : "0"));
        return "修改成功";
    }

    /** 现场巡检直播状态：现场的 localeLiveStatus 与它的直播间 */
    private static Object endPatrol(Req req) throws Exception {
        JSONObject locale = req.store.get("locales", req.str("localeId"));
        if (locale == null) {
            return Reply.fail("404", "现场不存在");
        }
        String live = "1".equals(req.str("localeLiveStatus")) ? "1" : "0";
        req.store.save("locales", locale.put("localeLiveStatus", live));
        JSONObject channel = find(req.store, "localeId", locale.getString("id"), null);
        if (channel != null) {
            req.store.save("channels", channel.put("liveStatus", live));
        }
        return "修改成功";
    }

    /** 被邀请人拒绝加入：记下拒绝，推送（类型 "24"，拒绝人的 userName、nickName）给发起人 */
    private static Object refuse(Req req) throws Exception {
        if (req.store.get("users", req.str("anchorUserId")) == null) {
            return Reply.fail("404", "发起人不存在");
        }
        JSONObject refusal = req.store.save("refusals", new JSONObject().put("anchorUserId", req.str("anchorUserId"))
                .put("userId", req.str("spectatorUserId")).put("time", String.valueOf(System.currentTimeMillis())));
        JSONObject guest = req.store.get("users", req.str("spectatorUserId"));
        if (guest != null) {
            Push.send(req.store, Arrays.asList(req.str("anchorUserId")), new JSONObject().put("type", "24")
                    .put("userName", guest.optString("userName")).put("nickName", guest.optString("contacts")));
        }
        return refusal;
    }

    /** 按手机号找被邀请人：{userName, contacts} */
    private static Object phoneInvite(Req req) throws Exception {
        JSONObject user = req.store.find("users", "phone", req.str("phone"));
        if (user == null) {
            return Reply.fail("404", "该手机号未注册");
        }
        return new JSONObject().put("userName", user.optString("userName")).put("contacts", user.optString("contacts"));
    }

    /** 现场是否在巡检直播：{value: "1" 直播中 / "0"} */
    private static Object siteLive(Req req) throws Exception {
        JSONObject locale = req.store.get("locales", req.str("id"));
        if (locale == null) {
            return Reply.fail("404", "现场不存在");
        }
        return new JSONObject().put("value", "1".equals(locale.optString("localeLiveStatus")) ? "1" : "0");
    }

    /** 现场正在直播的巡检直播间 */
    private static Object siteRoom(Req req) throws Exception {
        JSONObject channel = find(req.store, "localeId", req.str("localeId"), null);
        if (channel == null || !"1".equals(channel.optString("liveStatus"))) {
            return Reply.fail("404", "该现场没有正在进行的巡检");
        }
        return info(req.store, channel);
    }

    /**
     * 提醒现场的当前安全员开启巡检：推送一条类型 "4" 的消息（messageId 为现场，createBy 为现场名称）；
     * 现场没有安全员时 value 为 "2"
     */
    private static Object remindPatrol(Req req) throws Exception {
        JSONObject locale = req.store.get("locales", req.str("localeId"));
        if (locale == null) {
            return Reply.fail("404", "现场不存在");
        }
        JSONObject manager = req.store.find("users", "contacts", locale.optString("currentSafetyManager"));
        if (manager == null) {
            return new JSONObject().put("value", "2");
        }
        JSONObject sender = req.store.get("users", req.str("userId"));
        String from = sender == null ? "" : sender.optString("contacts");
        Push.send(req.store, Arrays.asList(manager.getString("id")), new JSONObject().put("type", "4").put("title", "巡检提醒")
                .put("messageContent", from + "提醒您开启" + locale.optString("localeName") + "的巡检")
                .put("messageId", locale.getString("id")).put("createBy", locale.optString("localeName"))
                .put("time", String.valueOf(System.currentTimeMillis())));
        return new JSONObject().put("value", "1");
    }

    /** The ids of the users named "user_<userName>" (their NIM account) in a comma list. */
    private static String invitees(Store store, String userNames) {
        List<String> ids = new ArrayList<>();
        for (String name : userNames.split(",")) {
            for (JSONObject user : store.all("users")) {
                if (!name.trim().isEmpty() && name.trim().equalsIgnoreCase("user_" + user.optString("userName"))) {
                    ids.add(user.optString("id"));
                }
            }
        }
        return String.join(",", ids);
    }

    /** The room whose field equals value and, unless localeId is null, whose localeId is that ("" for meetings). */
    private static JSONObject find(Store store, String field, String value, String localeId) {
        for (JSONObject channel : store.where("channels", field, value)) {
            if (localeId == null || localeId.equals(channel.optString("localeId"))) {
                return channel;
            }
        }
        return null;
    }

    /** The room as the app reads it, with its host under "user". */
    private static JSONObject info(Store store, JSONObject channel) throws Exception {
        JSONObject info = new JSONObject(channel.toString());
        info.remove("invited");
        info.remove("liveStatus");
        JSONObject host = store.get("users", channel.optString("userId"));
        if (host != null) {
            JSONObject user = new JSONObject(host.toString());
            user.remove("token");
            info.put("user", user);
        }
        return info;
    }

    private static String company(JSONObject user) {
        JSONObject company = user.optJSONObject("company");
        return company == null ? "" : company.optString("id");
    }
}
