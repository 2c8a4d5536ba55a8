package com.almevel.klt.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * json 数组转成对象列表
 */
public class TypeUtils {

    public static <T> List<T> getObjectList(String json, Class<T> clz) {
        List<T> list = new ArrayList<T>();
        Gson gson = new Gson();
        JsonArray array = new com.google.gson.JsonParser().parse(json).getAsJsonArray();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, clz));
        }
        return list;
    }
}
