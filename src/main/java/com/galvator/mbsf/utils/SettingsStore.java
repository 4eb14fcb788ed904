/*
 * Persists the auto-layout filter choices through PreferenceStore, one fixed key for each value
 * and a default returned when nothing is stored. The string getters default to the empty string
 * and getKidType defaults to 1. Each getter casts the stored object, so a key must always be
 * written with the type its getter expects. Author name and author id sit under separate keys, so
 * a caller that changes the author must write both to keep them matched.
 */
package com.galvator.mbsf.utils;

import android.content.Context;

import app.util.PreferenceStore;

/**
 * 集字自动排版的筛选设置（作者、字体类型、书体、作者名与 id），每项一个 PreferenceStore 键，
 * beside jizi_lib_id / jizi_lib_title that JiziAutoPopView2 keeps itself.
 */
public class SettingsStore {

    /**
     * AUTHOR is a key separate from AUTHOR_NAME and AUTHOR_ID; saveAuthor writes neither of those
     * two.
     */
    private static final String AUTHOR = "jizi_author";
    private static final String KID_TYPE = "jizi_kid_type";
    private static final String FONT = "jizi_font";
    private static final String AUTHOR_NAME = "jizi_author_name";
    private static final String AUTHOR_ID = "jizi_author_id";

    public static String getSavedAuthor(Context context) {
        return (String) PreferenceStore.get(context, AUTHOR, "");
    }

    public static void saveAuthor(Context context, String author) {
        PreferenceStore.put(context, AUTHOR, author);
    }

    /** 1 or 2, the two kid buttons; 1 when nothing is saved. */
    public static int getKidType(Context context) {
        // The cast needs an Integer stored under the key.
        return (int) PreferenceStore.get(context, KID_TYPE, 1);
    }

    public static void setKidType(Context context, int type) {
        PreferenceStore.put(context, KID_TYPE, type);
    }

    /** "" (none), 楷, 行, 草, 隶 or 篆. */
    public static String getFont(Context context) {
        return (String) PreferenceStore.get(context, FONT, "");
    }

    public static void setFont(Context context, String font) {
        PreferenceStore.put(context, FONT, font);
    }

    public static String getAuthorName(Context context) {
        return (String) PreferenceStore.get(context, AUTHOR_NAME, "");
    }

    public static void setAuthorName(Context context, String name) {
        PreferenceStore.put(context, AUTHOR_NAME, name);
    }

    public static String getAuthorId(Context context) {
        // Returns "" until an id is stored, the same as the name.
        return (String) PreferenceStore.get(context, AUTHOR_ID, "");
    }

    public static void setAuthorId(Context context, String id) {
        PreferenceStore.put(context, AUTHOR_ID, id);
    }
}
