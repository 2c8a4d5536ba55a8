package com.almevel.klt.server;

import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Random;

/**
 * Part of the company-server stand-in: account endpoints (password login, company registration,
 * avatar upload, version check, feedback) and the web pages that the app opens on its own hosts.
 */
final class AccountEndpoints {
    private static final String CLOUD = "http://203.0.113.10:50059/cloud_server/";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final Random RANDOM = new Random();

    private AccountEndpoints() {
    }

    static void register() {
        // 旧版账号密码登录：应答就是用户 JSON，失败时为空
        Endpoints.add("http://www.service.example/xt/interfaceController/loginCheck", false, req -> {
            JSONObject user = req.store.find("users", "userName", req.str("username"));
            JSONObject password = user == null ? null : req.store.get("passwords", user.getString("id"));
            if (password == null || !password.optString("password").equals(req.str("password"))) {
                return text("");
            }
            return Reply.json(user);
        });
        // 云信账号：应答为 {accid, token}，没有此用户时为空
        Endpoints.add(CLOUD + "findAccidByUserId", false, req -> {
            JSONObject user = req.store.get("users", req.str("userId"));
            if (user == null) {
                return text("");
            }
            return Reply.json(new JSONObject().put("accid", user.optString("accid")).put("token", user.optString("token")));
        });

        // 注册：单位名称、手机号是否已被注册 {value: 0 否 / 1 是}
        Endpoints.add(CLOUD + "login/verify/companyName", false,
                req -> taken(req.store.find("companies", "companyName", req.str("companyName"))));
        Endpoints.add(CLOUD + "login/verify/phone", false,
                req -> taken(req.store.find("users", "phone", req.str("phone"))));
        // 注册短信验证码：保存并交给 app 比对 {code: 200, obj: 验证码}
        Endpoints.add(CLOUD + "register/sms/code", false, req -> {
            String mobile = req.str("mobile");
            if (mobile.isEmpty()) {
                return Reply.fail("手机号不能为空");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            req.store.save("registerCodes", new JSONObject().put("id", mobile).put("code", code));
            return new JSONObject().put("code", 200).put("obj", code);
        });
        // 注册单位：新单位和它的联系人（单位管理员），之后可用手机号登录
        Endpoints.add(CLOUD + "login/register/user", false, req -> {
            String companyName = req.str("companyName");
            if (req.store.find("companies", "companyName", companyName) != null) {
                return Reply.fail("单位名称已被注册");
            }
            if (req.store.find("users", "phone", req.str("phone")) != null) {
                return Reply.fail("手机号已被注册");
            }
            JSONObject company = req.store.save("companies", new JSONObject().put("companyName", companyName)
                    .put("companyType", "1").put("unitAddress", req.str("unitAddress")));
            JSONObject role = req.store.get("roles", "1");
            JSONObject user = newAccount(req.store, req.str("phone"))
                    .put("contacts", req.str("contacts")).put("nikename", req.str("contacts"))
                    .put("userName", req.str("phone")).put("roleId", role.getString("id"))
                    .put("roleName", role.getString("roleName"))
                    .put("userIcon", "")
                    .put("company", new JSONObject().put("id", company.getString("id"))
                            .put("companyName", companyName).put("companyType", "1"))
                    .put("companyName", companyName).put("unitAddress", req.str("unitAddress"))
                    .put("allocationStatus", "0").put("roleMenu", role.getString("menuIds"))
                    .put("menuId", role.getString("menuIds"));
            return req.store.save("users", user);
        });

        // 上传头像：保存文件，用户的 userIcon 指向它，应答为用户（加密）
        Endpoints.add(CLOUD + "user/upload/icon", true, req -> {
            JSONObject user = req.store.get("users", req.str("userId"));
            Req.Upload file = req.file();
            if (user == null || file == null) {
                return Reply.fail(user == null ? "用户不存在" : "没有上传文件");
            }
            user.put("userIcon", file.save().getString("url"));
            return req.store.save("users", user);
        });

        // 版本检查：应答为最后登记的版本 {version, forceUpgrade, upgradeLog, appDownloadUrl, status}
        Endpoints.add(CLOUD + "version/findNewApp", false, req -> {
            List<JSONObject> versions = req.store.all("appVersions");
            if (versions.isEmpty()) {
                return text("");
            }
            return Reply.json(versions.get(versions.size() - 1));
        });

        // 意见反馈
        Endpoints.add("http://203.0.113.10:50093/app_interface/index/index/info_add.html", false, req -> {
            return req.store.save("feedbacks", new JSONObject().put("userId", req.str("userId"))
                    .put("content", req.str("content")).put("createTime", System.currentTimeMillis()));
        });

        // app 打开的网页（帮助、隐私政策、网页模块、课程），按地址取自 pages
        for (String host : new String[]{"http://www.app-site.example/*", "http://www.help.example/*",
                "http://help.example/*", "http://www.help-portal.example/*", CLOUD + "lighting/page/*",
                CLOUD + "nfc/page/*", CLOUD + "static/course/*"}) {
            Endpoints.add(host, false, req -> {
                String url = req.url.contains("?") ? req.url.substring(0, req.url.indexOf('?')) : req.url;
                JSONObject page = req.store.find("pages", "url", url);
                if (page == null) {
                    return Reply.raw(404, "text/html;charset=utf-8", "<html><body>404</body></html>".getBytes(UTF_8));
                }
                String html = "<html><head><meta charset=\"utf-8\"><title>" + page.optString("title")
                        + "</title></head><body><h3>" + page.optString("title") + "</h3><p>"
                        + page.optString("body") + "</p></body></html>";
                return Reply.raw(200, "text/html;charset=utf-8", html.getBytes(UTF_8));
            });
        }
    }

    /** A new user with his phone, userCode and IM account (accid, token), as registration gives them. */
    static JSONObject newAccount(Store store, String phone) throws Exception {
        String id = store.newId();
        return new JSONObject().put("id", id).put("phone", phone).put("userCode", "U" + id)
                .put("accid", "user_" + phone).put("token", Long.toHexString(RANDOM.nextLong()));
    }

    private static JSONObject taken(JSONObject found) throws Exception {
        return new JSONObject().put("value", found == null ? 0 : 1);
    }

    private static Reply text(String body) {
        return Reply.raw(200, "text/plain;charset=utf-8", body.getBytes(UTF_8));
    }
}
