package com.obraren.tool.network.core;

/**
 * @see com.obraren.tool.network.volley.VolleyExecutor
 */
public interface RequestExecutor {}
