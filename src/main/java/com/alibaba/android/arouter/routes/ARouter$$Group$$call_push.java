/*
 * Adds one provider route to the given route map, so the path /call_push/callShowPushProvider
 * resolves to CallShowPushProvider in group call_push.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.xm.push.provider.CallShowPushProvider;

import java.util.Map;

public class ARouter$$Group$$call_push implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // String map lookups are case-sensitive, so callers must use the key's capitals, not the
    // lower-cased path stored in the entry.
    atlas.put("/call_push/callShowPushProvider", RouteMeta.build(RouteType.PROVIDER, CallShowPushProvider.class, "/call_push/callshowpushprovider", "call_push", null, -1, Integer.MIN_VALUE));
  }
}
