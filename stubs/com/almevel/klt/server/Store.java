package com.almevel.klt.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the company-server stand-in: its in-memory data. Named collections of JSON objects,
 * each with a string "id", seeded from seed.json (top-level key = collection name); uploaded
 * files are kept with their bytes.
 */
public final class Store {
    private final Map<String, List<JSONObject>> collections = new LinkedHashMap<>();
    private final Map<String, byte[]> fileBytes = new HashMap<>();
    private long nextId = 1000;

    Store() {
        reset();
    }

    /** Back to the seed data. */
    public synchronized void reset() {
        collections.clear();
        fileBytes.clear();
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            JSONObject seed = new JSONObject(new String(out.toByteArray(), "UTF-8"));
            for (Iterator<String> it = seed.keys(); it.hasNext(); ) {
                String name = it.next();
                JSONArray array = seed.getJSONArray(name);
                for (int i = 0; i < array.length(); i++) {
                    save(name, array.getJSONObject(i));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("stand-in seed.json: " + e, e);
        }
    }

    /** The objects of a collection (the stored ones, in insertion order; the list is a copy). */
    public synchronized List<JSONObject> all(String collection) {
        return new ArrayList<>(list(collection));
    }

    /** The objects whose field, read as text, equals value. */
    public synchronized List<JSONObject> where(String collection, String field, Object value) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : list(collection)) {
            if (o.has(field) && String.valueOf(value).equals(o.optString(field))) {
                found.add(o);
            }
        }
        return found;
    }

    /** The first object whose field equals value, or null. */
    public synchronized JSONObject find(String collection, String field, Object value) {
        List<JSONObject> found = where(collection, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    public synchronized JSONObject get(String collection, String id) {
        return find(collection, "id", id);
    }

    /** Stores obj; without an "id" it gets a new one, with a known id it replaces that object. */
    public synchronized JSONObject save(String collection, JSONObject obj) {
        try {
            if (obj.optString("id", "").isEmpty()) {
                obj.put("id", newId());
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        List<JSONObject> list = list(collection);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).optString("id").equals(obj.optString("id"))) {
                list.set(i, obj);
                return obj;
            }
        }
        list.add(obj);
        return obj;
    }

    public synchronized boolean remove(String collection, String id) {
        return list(collection).remove(get(collection, id));
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** Keeps an uploaded file in collection "files" ({id, name, contentType, size, url}). */
    synchronized JSONObject saveFile(String name, String contentType, byte[] bytes, String urlPrefix) {
        try {
            String id = newId();
            JSONObject file = new JSONObject().put("id", id).put("name", name)
                    .put("contentType", contentType).put("size", bytes.length)
                    .put("url", urlPrefix + id + "/" + java.net.URLEncoder.encode(name, "UTF-8").replace("+", "%20"));
            fileBytes.put(id, bytes);
            return save("files", file);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized byte[] fileBytes(String id) {
        return fileBytes.get(id);
    }

    private List<JSONObject> list(String collection) {
        List<JSONObject> list = collections.get(collection);
        if (list == null) {
            list = new ArrayList<>();
            collections.put(collection, list);
        }
        return list;
    }
}
