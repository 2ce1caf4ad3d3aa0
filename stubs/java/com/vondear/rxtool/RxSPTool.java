// Stand-in for RxTool's RxSPTool (the library is not served): values in SharedPreferences, one file per key; JSON texts in the file "JSON_CACHE".
package com.vondear.rxtool;

import android.content.Context;
import android.content.SharedPreferences;

public class RxSPTool {

    private static final String JSON_CACHE = "JSON_CACHE";

    /** The preferences file named after the key. */
    private static SharedPreferences prefs(Context context, String key) {
        return context.getSharedPreferences(key, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context, key).edit().putString(key, value).apply();
    }

    /** "" when nothing is stored. */
    public static String getString(Context context, String key) {
        return prefs(context, key).getString(key, "");
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context, key).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context, key).getBoolean(key, false);
    }

    /** Removes the key from its own file (not from the JSON cache). */
    public static void remove(Context context, String key) {
        prefs(context, key).edit().remove(key).apply();
    }

    public static void putJSONCache(Context context, String key, String json) {
        context.getSharedPreferences(JSON_CACHE, Context.MODE_PRIVATE).edit().putString(key, json).apply();
    }

    /** Null when nothing is stored. */
    public static String readJSONCache(Context context, String key) {
        return context.getSharedPreferences(JSON_CACHE, Context.MODE_PRIVATE).getString(key, null);
    }
}
