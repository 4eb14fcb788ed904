/*
 * Wraps PreferenceStore so that each writing or compare setting is read and written under one
 * fixed key with one fixed default. Every getter casts the stored object to the type of its
 * default, so a key must always be written with that same type; a value of another type under the
 * key would make the cast throw. The two alpha settings are percentages that CropView and MarkView
 * scale to the 0–255 range of a paint. The getters can be called before anything is stored, since
 * each one falls back to its default.
 */
package com.galvator.mbsf.utils;

import android.content.Context;
import android.graphics.Color;

import app.util.PreferenceStore;

/**
 * Typed accessors for the writing and compare settings, one PreferenceStore key each: brush
 * colour and width, compare colour and alpha (percent), the grid (格线) type, colour and alpha,
 * the gravity switch, the border length and the last copybook id.
 */
public class MySPUtils {

    private static final String BRUSH_COLOR = "brush_color";
    private static final String BRUSH_WIDTH = "brush_width";
    private static final String COMP_COLOR = "comp_color";
    private static final String COMP_ALPHA = "comp_alpha";
    private static final String GX_PAINT_COLOR = "gx_paint_color";
    private static final String GX_PAINT_ALPHA = "gx_paint_alpha";
    private static final String GX_PAINT_TYPE = "gx_paint_type";
    private static final String GRAVITY_STATE = "gravity_state";
    private static final String BORDER_LENGTH = "border_length";
    private static final String ZITIE_ID = "zitie_id";

    /**
     * Black until a brush colour has been stored.
     */
    public static int getBrushColor(Context context) {
        return (int) PreferenceStore.get(context, BRUSH_COLOR, Color.BLACK);
    }

    public static void putBrushColor(Context context, int color) {
        PreferenceStore.put(context, BRUSH_COLOR, color);
    }

    public static int getBrushWidth(Context context) {
        // 10 until a width has been stored.
        return (int) PreferenceStore.get(context, BRUSH_WIDTH, 10);
    }

    public static void putBrushWidth(Context context, int width) {
        PreferenceStore.put(context, BRUSH_WIDTH, width);
    }

    public static int getCompColor(Context context) {
        // Black until a compare colour has been stored.
        return (int) PreferenceStore.get(context, COMP_COLOR, Color.BLACK);
    }

    public static void putCompColor(Context context, int color) {
        PreferenceStore.put(context, COMP_COLOR, color);
    }

    /** 透明度百分比 0-100。 */
    public static int getCompAlpha(Context context) {
        return (int) PreferenceStore.get(context, COMP_ALPHA, 100);
    }

    public static void putCompAlpha(Context context, int alpha) {
        PreferenceStore.put(context, COMP_ALPHA, alpha);
    }

    public static int getGXPaintColor(Context context) {
        // MarkView takes this colour for its grid at construction, and CropView gets it through
        // setPaintColor.
        return (int) PreferenceStore.get(context, GX_PAINT_COLOR, Color.BLACK);
    }

    public static void putGXPaintColor(Context context, int color) {
        PreferenceStore.put(context, GX_PAINT_COLOR, color);
    }

    /**
     * Percent from 0 to 100: MarkView turns 50 into paint alpha 127 by integer division, and 0
     * stops it from drawing.
     */
    public static int getGXPaintAlpha(Context context) {
        return (int) PreferenceStore.get(context, GX_PAINT_ALPHA, 100);
    }

    public static void putGXPaintAlpha(Context context, int alpha) {
        PreferenceStore.put(context, GX_PAINT_ALPHA, alpha);
    }

    /** 格线类型，-1 为无。 */
    public static int getGXPaintType(Context context) {
        // MarkView reads this at construction and is made GONE for any negative value.
        return (int) PreferenceStore.get(context, GX_PAINT_TYPE, -1);
    }

    public static void putGXPaintType(Context context, int type) {
        PreferenceStore.put(context, GX_PAINT_TYPE, type);
    }

    public static boolean getGravityState(Context context) {
        // The cast needs a Boolean under this key; false until a value is stored.
        return (boolean) PreferenceStore.get(context, GRAVITY_STATE, false);
    }

    public static void putGravityState(Context context, boolean state) {
        PreferenceStore.put(context, GRAVITY_STATE, state);
    }

    /** 0: no border length stored, callers then use the full side. */
    public static int getBorderLength(Context context) {
        // MarkView then uses a quarter of its width as the cell side.
        return (int) PreferenceStore.get(context, BORDER_LENGTH, 0);
    }

    public static String getZiTieId(Context context) {
        // Returns "" until setZiTieId has stored an id.
        return (String) PreferenceStore.get(context, ZITIE_ID, "");
    }

    public static void setZiTieId(Context context, String id) {
        PreferenceStore.put(context, ZITIE_ID, id);
    }
}
