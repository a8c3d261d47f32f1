/*
 * Converts server JSON into objects with one shared Gson instance. parseJsonToListint takes a
 * java.lang.reflect.Type, such as one from a Gson TypeToken, because a Class cannot carry a list's
 * element type.
 */
package com.quaratra.teacherassistant.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson parsing of server data.
 */
public class JsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    @SuppressWarnings("rawtypes")
    public static List parseJsonToListint(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
