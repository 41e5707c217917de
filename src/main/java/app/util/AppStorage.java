/*
 * Stores app data in one private SharedPreferences file named by PREFS_NAME and in Java-serialized
 * files under the app's files directory. The static getters and put work on the preferences file,
 * fetched anew through BaseApplication on each call. put chooses a native entry type or a Gson
 * JSON string by the value's class, and getBean and getList read those JSON strings back.
 * saveObject, loadObject and deleteFile handle whole objects as files, and PrefsEditor batches
 * several preference changes into one apply. The JSON and file methods catch the exceptions they
 * expect, print them and return null or false.
 */
package app.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldatra.library.application.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * Description:缓存
 */


public class AppStorage {

    public final static String PREFS_NAME = "park";
    public final static String KEY_HEAD_PIC = "head_pic";
    public final static String KEY_TOKEN_ID = "tokenId";
    public final static String KEY_LAST_CODE_TIME = "last_get_verification_code_time";

    public static int getInt(@NonNull String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }

    public static Set<String> getStringSet(@NonNull String key) {
        // Returns null, not an empty set, when the key is absent.
        return getPrefs().getStringSet(key, null);
    }

    public static float getFloat(@NonNull String key, float defaultValue) {
        return getPrefs().getFloat(key, defaultValue);
    }

    public static String getString(@NonNull String key) {
        // Returns null when the key is absent; a key stored as another type makes
        // SharedPreferences throw ClassCastException.
        return getPrefs().getString(key, null);
    }

    public static long getLong(@NonNull String key, long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    /**
     * 获得对象
     */
    public static <T> T getBean(@NonNull String key, Class<T> clsObj) {
        T obj = null;
        // The result is null when the key is absent, when the stored text fails to parse into
        // clsObj, or when the stored JSON is the literal null.
        String json = getPrefs().getString(key, null);
        try {
            if (null != json)
                obj = new Gson().fromJson(json, clsObj);
        } catch (Exception ex) {
            ex.printStackTrace();
            obj = null;
        }
        return obj;
    }

    public static String getStringOrDefault(@NonNull String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

    /**
     * key对应的数据是json类型的list数据
     */
    public static <T> List<T> getList(@NonNull String key, Class<T> cls) {
        String json = getPrefs().getString(key, null);
        List<T> list = null;
        if (null != json) {
            try {
                // TypeToken.getParameterized builds the runtime type List of cls, so Gson creates
                // elements of cls instead of generic maps. Bad JSON leaves list null.
                list = new Gson().fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return list;
    }

    public static boolean getBoolean(@NonNull String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    /**
     * Stores by exact runtime class. Integer, Float, Long, String, Boolean and any Set get native
     * entries; everything else becomes a Gson JSON string, including Double and Short. A Double
     * 1.5 is thus stored as the string "1.5". Read it with getString or getBean, because
     * getFloat on a string entry throws ClassCastException.
     */
    public static boolean put(String key, Object value) {
        // A null or empty key is rejected before an editor is opened, so nothing is written.
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        SharedPreferences.Editor editor = getPrefs().edit();
        // Putting a null string removes the key, so a later getString returns null.
        if (value == null) {
            editor.putString(key, null);
        } else if ((value.getClass() == Integer.class) || (value.getClass() == int.class)) {
            editor.putInt(key, (Integer) value);
        } else if ((value.getClass() == Float.class) || (value.getClass() == float.class)) {
            editor.putFloat(key, (Float) value);
        } else if ((value.getClass() == Long.class) || (value.getClass() == long.class)) {
            editor.putLong(key, (Long) value);
        } else if (value.getClass() == String.class) {
            editor.putString(key, (String) value);
        } else if ((value.getClass() == Boolean.class) || (value.getClass() == boolean.class)) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Set<?>) {
            editor.putStringSet(key, (Set<String>) value);
        } else {
            // Serializing with the runtime class keeps the concrete class's fields. A List ends up
            // as a JSON array that getList reads back.
            String json = new Gson().toJson(value, value.getClass());
            editor.putString(key, json);
        }
        // apply updates the in-memory preferences at once and writes to disk in the background.
        // The true returned means the edit was queued, not that the disk write succeeded.
        editor.apply();
        return true;
    }

    public static void flush() {
        getPrefs().edit().apply();
    }

    public static SharedPreferences getPrefs() {
        // Each call asks the application again, but Android caches SharedPreferences per name, so
        // repeated calls read the same object.
        return BaseApplication.getInstance().getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
    }

    /**
     * @return true:保存成功
     */
    public static boolean saveObject(Serializable st, @NonNull String fileName) {
        // A null object cannot be written, so it is refused with false before any file is touched.
        if (null == st)
            return false;
        File filesDir = BaseApplication.getInstance().getFilesDir();
        if (null == filesDir)
            return false;
        File f = null;
        ObjectOutputStream obs = null;
        try {
            // mkdirs covers a files directory that does not exist yet. An existing file of that
            // name is then deleted and recreated, so no old bytes remain.
            filesDir.mkdirs();
            f = new File(filesDir, fileName);
            if (f.exists())
                f.delete();
            f.createNewFile();
            obs = new ObjectOutputStream(new FileOutputStream(f));
            obs.writeObject(st);
            // The finally block still closes the stream after this return, and closing flushes the
            // written bytes.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != obs) {
                try {
                    obs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public static <T> T loadObject(@NonNull String fileName) {
        ObjectInputStream ois = null;
        try {
            File filesDir = BaseApplication.getInstance().getFilesDir();
            if (null == filesDir)
                return null;
            File file = new File(filesDir, fileName);
            if (!file.exists())
                return null;
            ois = new ObjectInputStream(new FileInputStream(file));
            // The cast to T is unchecked, so a stored object of another class raises
            // ClassCastException where the caller assigns the result, outside this catch. A
            // missing class or corrupt bytes come back as null.
            return (T) ois.readObject();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        } finally {
            if (null != ois) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void deleteFile(@NonNull String fileName) {
        File filesDir = BaseApplication.getInstance().getFilesDir();
        // The delete result is not checked, and a missing file is simply skipped.
        File file = new File(filesDir, fileName);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Wraps one Editor made at construction. Puts accumulate until apply(), and the same editor
     * keeps being used afterwards. Getters read the preferences, not pending puts, so a value put
     * but not yet applied is not returned.
     */
    public final static class PrefsEditor {
        public PrefsEditor(@NonNull String prefName) {
            prefs = BaseApplication.getInstance().getSharedPreferences(prefName, Activity.MODE_PRIVATE);
            editor = prefs.edit();
        }

        public PrefsEditor() {
            this(PREFS_NAME);
        }

        public int getInt(@NonNull String key, int defaultValue) {
            return prefs.getInt(key, defaultValue);
        }

        public PrefsEditor putInt(@NonNull String key, int value) {
            editor.putInt(key, value);
            return this;
        }

        public float getFloat(@NonNull String key, float defaultValue) {
            return prefs.getFloat(key, defaultValue);
        }

        public PrefsEditor putFloat(@NonNull String key, float value) {
            editor.putFloat(key, value);
            return this;
        }

        public long getLong(@NonNull String key, long defaultValue) {
            return prefs.getLong(key, defaultValue);
        }

        public PrefsEditor putLong(@NonNull String key, long value) {
            editor.putLong(key, value);
            return this;
        }

        public boolean getBoolean(@NonNull String key, boolean defValue) {
            return prefs.getBoolean(key, defValue);
        }

        public PrefsEditor putBoolean(@NonNull String key, boolean value) {
            editor.putBoolean(key, value);
            return this;
        }

        public String getString(@NonNull String key, String value) {
            return prefs.getString(key, value);
        }

        public PrefsEditor putString(@NonNull String key, String value) {
            editor.putString(key, value);
            return this;
        }

        public PrefsEditor remove(@NonNull String key) {
            editor.remove(key);
            return this;
        }

        /**
         * The same editor stays in use after apply, so puts made later queue on it and need
         * another apply.
         */
        public PrefsEditor apply() {
            editor.apply();
            return this;
        }

        /**
         * When apply runs, Android performs the clear before the other queued changes, whatever
         * the call order. For example, clear().putInt(k, 1).apply() leaves only k.
         */
        public PrefsEditor clear() {
            editor.clear();
            return this;
        }

        public SharedPreferences prefs = null;
        public SharedPreferences.Editor editor = null;
    }
}
