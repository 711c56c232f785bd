/*
 * Single-method contract turning a non-null string parameter map into one string.
 */
package com.xm.ark.adcore.core;

import androidx.annotation.NonNull;

import java.util.Map;

public interface ParamResolver {
    String resolve(@NonNull Map<String, String> paramMap);
}
