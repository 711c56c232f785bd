/*
 * Tells whether an object's own class declares onRenderFail or onRenderSuccess taking no
 * parameters, and caches each answer by class, method and parameter names.
 */
package com.qq.e.comm.util;

import java.util.HashMap;
import java.util.Map;

public class RenderCallbackChecker {

    /**
     * Keys look like "a.Render#onRenderFail", with "_" and a class name added for each parameter
     * type.
     */
    private static final Map<String, Boolean> declaredMethods = new HashMap<>();

    private static boolean declaresMethod(Class clz, String methodName, Class...params) {

        String key = "";
        if (clz == null) {
            key = "";
        } else {
            StringBuilder keyBuilder = new StringBuilder();
            keyBuilder.append(clz.getName()).append("#").append(methodName);
            for (Class clazz : params) {
                keyBuilder.append("_").append(clazz.getName());
            }
            key = keyBuilder.toString();
        }

        Boolean result = declaredMethods.get(key);
        if (result == null) {
            try {
                // getDeclaredMethod sees only methods declared on this class itself, so a method
                // inherited from a superclass counts as missing.
                clz.getDeclaredMethod(methodName, params);
                result = true;
                declaredMethods.put(key, true);
            } catch (NoSuchMethodException e) {
                result = false;
                declaredMethods.put(key, false);
            }
        }

        // A cached false and a fresh lookup both end here; only true gives true.
        return Boolean.TRUE.equals(result);
    }

    public static boolean hasRenderFail(Object render) {

        return render == null ? false : declaresMethod(render.getClass(), "onRenderFail");
    }

    public static boolean hasRenderSuccess(Object render) {

        return render == null ? false : declaresMethod(render.getClass(), "onRenderSuccess");
    }
}
