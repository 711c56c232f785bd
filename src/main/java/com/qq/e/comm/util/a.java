package com.qq.e.comm.util;

import java.util.HashMap;
import java.util.Map;

public class a {

    private static final Map<String, Boolean> oo0o000 = new HashMap<>();

    private static boolean oo0o000(Class clz, String methodName, Class...params) {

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

        Boolean result = oo0o000.get(key);
        if (result == null) {
            try {
                clz.getDeclaredMethod(methodName, params);
                result = true;
                oo0o000.put(key, true);
            } catch (NoSuchMethodException e) {
                result = false;
                oo0o000.put(key, false);
            }
        }

        return Boolean.TRUE.equals(result);
    }

    public static boolean a(Object render) {

        return render == null ? false : oo0o000(render.getClass(), "onRenderFail");
    }

    public static boolean b(Object render) {

        return render == null ? false : oo0o000(render.getClass(), "onRenderSuccess");
    }
}
