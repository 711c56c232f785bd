package com.zx.http;

import java.util.HashSet;
import java.util.Set;

/**
 * Routes {@link CoreModule#invoke} calls: a routed method is named after the first 16 hex digits of its name's
 * digest, and those keys are listed here. The first commit holds none of the routed methods, so none is listed.
 */
public class MethodRouter {
    public static final Set<String> methodKeys = new HashSet<>();
    public SdkDelegate delegate;

    public String buildResult(String message, int code) {
        return JsonUtils2.buildJson(code, message);
    }
}
