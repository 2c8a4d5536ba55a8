package com.almevel.klt.server;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Part of the company-server stand-in: one request as an endpoint sees it. params holds the
 * decrypted form field "data" (a JSON object), merged with the other query, form and multipart
 * fields; a JSON body (postString) is read the same way.
 */
public final class Req {
    /** An uploaded multipart file; save() keeps it in the store and returns {id, name, url…}. */
    public static final class Upload {
        public final String field, name, contentType;
        public final byte[] bytes;
        private final Req req;

        Upload(Req req, String field, String name, String contentType, byte[] bytes) {
            this.req = req;
            this.field = field;
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public JSONObject save() {
            return req.store.saveFile(name, contentType, bytes, req.base + "/upload/");
        }
    }

    public final String method;
    /** The full URL asked for, e.g. http://203.0.113.10:50059/cloud_server/login/sms/user?x=1 */
    public final String url;
    /** Parameters: decrypted "data" + plain fields. */
    public final JSONObject params;
    /** Plain query/form/multipart fields as sent (data still encrypted). */
    public final Map<String, String> fields;
    public final List<Upload> files = new ArrayList<>();
    /** The form field "data" decrypted (as sent when it was not AES text), or null. */
    public String dataText;
    /** The raw body when it was neither a form nor multipart. */
    public final String body;
    public final Store store;
    /** scheme://host:port/first-path-segment, where uploads are served back. */
    final String base;

    Req(String method, String url, String base, Map<String, String> fields, JSONObject params, String body, Store store) {
        this.method = method;
        this.url = url;
        this.base = base;
        this.fields = Collections.unmodifiableMap(fields);
        this.params = params;
        this.body = body;
        this.store = store;
    }

    /** A parameter as text, or "" when absent. */
    public String str(String key) {
        Object v = params.opt(key);
        return v == null || v == JSONObject.NULL ? "" : String.valueOf(v);
    }

    /** The first uploaded file, or null. */
    public Upload file() {
        return files.isEmpty() ? null : files.get(0);
    }
}
