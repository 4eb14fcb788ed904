/*
 * Stores and reads typed values in the private preferences file named by FILE_NAME. Every method
 * reopens that file from the context it is given, so all callers share one store. Writes from put,
 * remove and clear go through EditorCompat.apply. That uses the editor's apply() when the
 * reflective lookup found it, and commit() otherwise. get chooses its typed getter from the
 * runtime type of the default, so a key should be read with a default of the same type it was
 * written as.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class PreferenceStore {

    public static final String FILE_NAME = "config";

    /**
     * The typed putter is picked from object's runtime type. Any other type, such as Double, is
     * saved as its toString() text, so put(key, 1.5d) stores "1.5" and needs a String default to
     * read back. object must not be null, because the last branch calls toString() on it.
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        EditorCompat.apply(editor);
    }

    /**
     * Returns null without touching the file when defaultObject is null or of any unlisted type.
     * Stored values are not converted: a key written as Long and read with an Integer default
     * makes SharedPreferences throw ClassCastException.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return null;
    }
    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        EditorCompat.apply(editor);
    }
    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.contains(key);
    }
    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // The map holds every key in the file, including values that put stored as toString()
        // text.
        return sp.getAll();
    }
    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Removes every key in the shared file, not only the ones written through put.
        editor.clear();
        EditorCompat.apply(editor);
    }

    // 通过反射调用 apply()，找不到或调用失败时退回 commit()
    public static class EditorCompat {
        /**
         * Looked up once when the class initialises, and left null when Editor has no public
         * apply().
         */
        public static final Method applyMethod;

        static {
            Method applyMethod1 = null;
            try {
                applyMethod1 = SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException ignored) {
            }
            applyMethod = applyMethod1;
        }

        /**
         * Any exception from the reflective call is swallowed, including one thrown inside apply()
         * itself. The edits are then written with commit(), which runs synchronously and whose
         * boolean result is ignored here.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException ignored) {
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException ignored) {
            }
            editor.commit();
        }
    }
}
