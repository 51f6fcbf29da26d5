/*
 * Deserialises JSON into a class or a generic Type, delegating both overloads to the Gson held by
 * DataLayer's singleton.
 */
package com.ixrara.runfast.driver.common.tool;

import com.ixrara.runfast.driver.common.data.repo.DataLayer;

import java.lang.reflect.Type;

/**
 * Json解析，使用DataLayer共用的Gson
 */
public class JsonUtil {

    public static <T> T fromJson(String json, Class<T> clazz) {
        return DataLayer.getsInstance().getGson().fromJson(json, clazz);
    }

    /**
     * Use this overload for generic targets such as lists, whose element type a Class object
     * cannot carry.
     */
    public static <T> T fromJson(String json, Type type) {
        return DataLayer.getsInstance().getGson().fromJson(json, type);
    }
}
