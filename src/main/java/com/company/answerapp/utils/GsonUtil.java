/*
 * Keeps one lazily created default Gson shared by every caller of either accessor.
 */
package com.company.answerapp.utils;

import com.google.gson.Gson;

/**
 * One shared Gson for parsing replies. getDefaultGson() and gson() are two names for the same
 * instance, so both call styles used by the screens parse the same way.
 */
public class GsonUtil {
    private static Gson gson;

    /**
     * Synchronized so concurrent first calls create only one Gson; it is never replaced
     * afterwards.
     */
    public static synchronized Gson getDefaultGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public static Gson gson() {
        return getDefaultGson();
    }
}
