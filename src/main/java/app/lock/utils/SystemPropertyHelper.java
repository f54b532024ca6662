package app.lock.utils;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Reads Android system properties (android.os.SystemProperties, through reflection).
 */
public final class SystemPropertyHelper {
    public Object onLoadListener;

    public static final class SystemPropertyHolder {
        private static final SystemPropertyHelper INSTANCE = new SystemPropertyHelper();

        public static SystemPropertyHelper getInstance() {
            return INSTANCE;
        }
    }

    /**
     * The property's value, or null when it is unset or can't be read.
     */
    public static String getSystemPropertyOrNull(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            return TextUtils.isEmpty(value) ? null : value;
        } catch (Exception e) {
            return null;
        }
    }
}
