/*
 * Looks up an int array in the generated R.styleable class by field name through reflection. It
 * returns null when no public field has that name or when anything throws, such as the class being
 * absent or the field not being an int array.
 */
package com.lanvevan.app.utils;

import java.lang.reflect.Field;

public final class StyleableUtils {
    public static int[] getStyleableArray(String key) {
        try {
            Class<?> styleableClass = Class.forName("com.lanvevan.app.R$styleable");
            for (Field field : styleableClass.getFields()) {
                if (field.getName().equals(key)) {
                    return (int[]) field.get(null);
                }
            }
            return null;
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }
}
