package com.almevel.klt.server;

import com.almevel.klt.util.AESOperator;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Map;

/**
 * Part of the company-server stand-in: a reply. Endpoints return either plain data (wrapped in
 * {"code":"200","msg":"成功","data":…}, data AES-encrypted when the endpoint is registered so) or
 * a Reply made here.
 */
public final class Reply {
    final int status;
    final String contentType;
    final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** {"code":"200","msg":msg,"data":data}. */
    public static Reply ok(Object data, String msg, boolean encrypted) {
        return protocol("200", msg, data, encrypted);
    }

    /** {"code":code,"msg":msg,"data":""}, which the app shows as "请求错误:"+msg. */
    public static Reply fail(String code, String msg) {
        return protocol(code, msg, "", false);
    }

    public static Reply fail(String msg) {
        return fail("500", msg);
    }

    /** Any other body (a page, a file, a JSON of another shape). */
    public static Reply raw(int status, String contentType, byte[] body) {
        return new Reply(status, contentType, body);
    }

    public static Reply json(Object json) {
        return raw(200, "application/json;charset=utf-8", json.toString().getBytes(Charset.forName("UTF-8")));
    }

    static Reply protocol(String code, String msg, Object data, boolean encrypted) {
        try {
            JSONObject o = new JSONObject().put("code", code).put("msg", msg == null ? "" : msg);
            Object value = toJson(data);
            if (encrypted) {
                value = AESOperator.getInstance().encrypt(value == null ? "" : value.toString());
            }
            o.put("data", value == null ? "" : value);
            return json(o);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Collections and maps as JSON arrays/objects; JSON and plain values as they are. */
    static Object toJson(Object data) {
        if (data instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object o : (Collection<?>) data) {
                array.put(toJson(o));
            }
            return array;
        }
        if (data instanceof Map) {
            return new JSONObject((Map<?, ?>) data);
        }
        return data;
    }
}
