/*
 * Fills ARouter's table for the app group. Each path key maps to a RouteMeta naming the target
 * class, its kind and its group. ARouter reads this when a path of the group is first used.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.quavafen.callshow.main.MainActivity;

import java.util.Map;

import unnamed.CallShowAppProvider;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/mainactivity", "app", null, -1, Integer.MIN_VALUE));
    // A PROVIDER route is looked up as a service object, not started like the activity above.
    atlas.put("/app/callShowAppProvider", RouteMeta.build(RouteType.PROVIDER, CallShowAppProvider.class, "/app/callshowappprovider", "app", null, -1, Integer.MIN_VALUE));
  }
}
