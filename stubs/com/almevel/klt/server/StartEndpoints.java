package com.almevel.klt.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Part of the company-server stand-in: the start path (SMS login, home dashboard).
 * A code is issued per phone in "smsCodes" {id = phone, code} and used up by a good login;
 * the dashboard is the banners plus the menus of the user's role, limited to the user's own
 * module choice (menuId) when one is stored.
 */
final class StartEndpoints {
    private static final String CLOUD = "http://203.0.113.10:50059/cloud_server/";
    private static final SecureRandom RANDOM = new SecureRandom();

    private StartEndpoints() {
    }

    static void register() {
        Endpoints.add(CLOUD + "login/sms/code", false, StartEndpoints::smsCode);
        Endpoints.add(CLOUD + "login/sms/user", true, StartEndpoints::smsLogin);
        Endpoints.add(CLOUD + "menuHref/findRoleNameByMenuNew", true, StartEndpoints::dashboard);
        Endpoints.add(CLOUD + "static/banner/*", false, StartEndpoints::bannerImage);
    }

    /** 发送短信验证码：只给已有的用户发，验证码按手机号保存 */
    private static Object smsCode(Req req) throws Exception {
        String phone = req.str("mobile");
        if (req.store.find("users", "phone", phone) == null) {
            return Reply.fail("404", "该手机号未注册");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        req.store.save("smsCodes", new JSONObject().put("id", phone).put("code", code));
        return "验证码已发送";
    }

    /** 验证码登录：验证码对时返回用户并作废验证码，不对时返回空对象 */
    private static Object smsLogin(Req req) throws Exception {
        String phone = req.str("mobile");
        JSONObject user = req.store.find("users", "phone", phone);
        if (user == null) {
            return Reply.fail("404", "该手机号未注册");
        }
        JSONObject issued = req.store.get("smsCodes", phone);
        if (issued == null || req.str("code").isEmpty() || !issued.optString("code").equals(req.str("code"))) {
            return new JSONObject();
        }
        req.store.remove("smsCodes", phone);
        return user;
    }

    /** 首页：轮播图 + 角色的菜单（有用户自选模块时只留自选的） */
    private static Object dashboard(Req req) throws Exception {
        JSONObject role = req.store.get("roles", req.str("roleId"));
        if (role == null) {
            return Reply.fail("404", "角色不存在");
        }
        JSONObject user = req.store.get("users", req.str("userId"));
        List<String> chosen = user == null || user.optString("menuId").isEmpty()
                ? null : Arrays.asList(user.optString("menuId").split(","));
        JSONArray menus = new JSONArray();
        for (String id : role.optString("menuIds").split(",")) {
            JSONObject menu = req.store.get("menus", id.trim());
            if (menu != null && (chosen == null || chosen.contains(id.trim()))) {
                menus.put(menu);
            }
        }
        return new JSONObject().put("menus", menus).put("image", new JSONArray(req.store.all("banners")));
    }

    /** 轮播图图片：按轮播图的 color 画一张纯色图（占位图） */
    private static Object bannerImage(Req req) throws Exception {
        String path = req.url.replaceAll("\\?.*", "");
        String id = path.substring(path.lastIndexOf('/') + 1).replace(".png", "");
        JSONObject banner = req.store.get("banners", id);
        if (banner == null) {
            return Reply.raw(404, "text/plain", new byte[0]);
        }
        BufferedImage image = new BufferedImage(750, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.decode(banner.optString("color", "#008ff3")));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Reply.raw(200, "image/png", out.toByteArray());
    }
}
