package com.fenvedex.dinamalarlite;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static helpers over the app's preferences. The item, adtag, scroll, anonymous, comment and social
 * values share one store, so a key written by one family can be read by another (the ticker text is
 * written with set_adtag and read with get_item). The font size lives in the "font" store that
 * MainActivity reads too.
 */
public class SharedPreference {

    private static final String STORE = "dinamalarlite";
    private static final String FONT_STORE = "font";

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    public static void set_item(String key, String value, Context context) {
        store(context).edit().putString(key, value).apply();
    }

    /**
     * Never null: a missing key, or one whose value was null, reads as "".
     */
    public static String get_item(String key, Context context) {
        return store(context).getString(key, "");
    }

    public static void set_adtag(String key, String value, Context context) {
        set_item(key, value, context);
    }

    public static String get_adtag(String key, Context context) {
        return get_item(key, context);
    }

    public static void set_scroll(String key, boolean value, Context context) {
        store(context).edit().putBoolean(key, value).apply();
    }

    /**
     * The ticker is on until it is switched off, like the "scrollnews" store's default.
     */
    public static boolean get_scroll(String key, Context context) {
        return store(context).getBoolean(key, true);
    }

    public static void setDefaults(String key, int value, Context context) {
        context.getSharedPreferences(FONT_STORE, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    /**
     * The font size in sp, 24 until the slider stores another.
     */
    public static int getDefaults(String key, Context context) {
        return context.getSharedPreferences(FONT_STORE, Context.MODE_PRIVATE).getInt(key, 24);
    }

    /**
     * Keeps the shown photo's guid, category and title for the comment screens.
     */
    public static void set_anonymous(String guidKey, String catKey, String titleKey, int guid, String cat, String title,
                                     Context context) {
        store(context).edit().putInt(guidKey, guid).putString(catKey, cat).putString(titleKey, title).apply();
    }

    public static void set_cmntno(String key, int value, Context context) {
        store(context).edit().putInt(key, value).apply();
    }

    public static int get_cmntno(String key, Context context) {
        return store(context).getInt(key, 0);
    }

    public static void set_cmntlink(String key, String value, Context context) {
        set_item(key, value, context);
    }

    public static void set_sociallink(String key, String value, Context context) {
        set_item(key, value, context);
    }
}
