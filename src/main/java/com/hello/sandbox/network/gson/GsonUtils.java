/*
 * Wraps a single Gson instance for parsing and writing JSON. Gson holds no per-call state, so it
 * is shared across threads.
 */
package com.hello.sandbox.network.gson;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * One shared Gson. A null json gives null; malformed json throws Gson's JsonSyntaxException.
 */
public class GsonUtils {

    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /**
     * The Type form keeps generic arguments that a Class loses, for example a TypeToken of
     * List<Foo>.
     */
    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    /**
     * The type must describe the list itself, not its element, or Gson builds something else.
     */
    public static <T> List<T> getDataList(String json, Type type) {
        return gson.fromJson(json, type);
    }

    /**
     * As with getDataList, the type must be the map type with String keys.
     */
    public static <T> Map<String, T> getDataMap(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
