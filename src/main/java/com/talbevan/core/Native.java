package com.talbevan.core;

import java.lang.reflect.Field;

/**
 * Reads the native handle an Android graphics object keeps in its hidden mNative... field
 * (mNativeBitmap, mNativeCanvas, mNativePaint), for the hidden native calls in NinePatchHack.
 * Returns 0 when the object has no such field.
 */
public class Native {

    public static int get(Object object) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Class<?> type = field.getType();
                if (field.getName().startsWith("mNative") && (type == int.class || type == long.class)) {
                    try {
                        field.setAccessible(true);
                        return ((Number) field.get(object)).intValue();
                    } catch (Exception e) {
                        return 0;
                    }
                }
            }
        }
        return 0;
    }
}
