/*
 * Wraps Gson for parsing and serialising, turning bad input into null or an empty string instead
 * of an exception. Each call creates its own Gson instance.
 */
package com.velnodex.base.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class GsonUtils {

    public static <T> T fromJson(Class<T> clazz, String gson) {

        T t = null;
        // Returns null when either the class or the string is null, or when Gson reports malformed
        // JSON; only JsonSyntaxException is caught here.
        if (clazz != null) {
            if (gson != null) {
                Gson parser = new Gson();
                try {
                    t = parser.fromJson(gson, clazz);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }

        return t;
    }

    public static <T> T fromJson(Type type, String json) {
        // Null and empty strings both return null before parsing; any exception from Gson is
        // caught and also yields null.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        T bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    public static String toJson(Object bean) {
        // A null bean yields an empty string, not the text "null".
        String json = "";
        if (bean != null) {
            Gson gson = new Gson();
            json = gson.toJson(bean);
        }
        return json;
    }
}
