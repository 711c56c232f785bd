/*
 * Adds one provider route to the given route map, resolving /push/provider/PushProviderService to
 * PushProviderService in group push; the key keeps its capitals, which lookups must match exactly.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import unnamed.PushProviderService;

public class ARouter$$Group$$push implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/push/provider/PushProviderService", RouteMeta.build(RouteType.PROVIDER, PushProviderService.class, "/push/provider/pushproviderservice", "push", null, -1, Integer.MIN_VALUE));
  }
}
