/*
 * Registers one PROVIDER route, /wxshow/provider, whose class ARouter builds and hands out as a
 * service when that path is looked up.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import unnamed.WxShowProvider;

public class ARouter$$Group$$wxshow implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/wxshow/provider", RouteMeta.build(RouteType.PROVIDER, WxShowProvider.class, "/wxshow/provider", "wxshow", null, -1, Integer.MIN_VALUE));
  }
}
