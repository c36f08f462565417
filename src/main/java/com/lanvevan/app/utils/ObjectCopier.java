/*
 * Copies property values from one object to another by reflection. Each getter-style method
 * declared on the source is paired with a setter of the same suffix declared on the target.
 */
package com.lanvevan.app.utils;

import java.lang.reflect.Method;
import java.util.Collection;

public final class ObjectCopier {
    private static Method findMethod(Method[] methodArr, String name) {
        for (int i = 0; i < methodArr.length; i++) {
            if (methodArr[i].getName().equals(name)) {
                return methodArr[i];
            }
        }
        return null;
    }

    public static void copyProperties(Object src, Object desc) {
        try {
            Method[] gets = src.getClass().getDeclaredMethods();
            Method[] sets = desc.getClass().getDeclaredMethods();
            for (int i = 0; i < gets.length; i++) {
                String methodName = gets[i].getName();
                // Any name containing "get" qualifies, and its first three characters are replaced
                // by "set", e.g. getTitle pairs with setTitle. Only methods declared directly on
                // each class are seen; inherited ones are not.
                if (methodName.contains("get")) {
                    Method setMethod = findMethod(sets, "set" + methodName.substring(3));
                    if (setMethod != null) {
                        Object obj = gets[i].invoke(src);
                        // Null values and empty collections are skipped, so they never overwrite
                        // what the target already holds.
                        if (obj != null && (!(obj instanceof Collection) || ((Collection) obj).size() > 0)) {
                            setMethod.invoke(desc, new Object[]{obj});
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
