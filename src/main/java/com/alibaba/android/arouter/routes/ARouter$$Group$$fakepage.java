/*
 * Registers the fakepage group's two activity routes with ARouter, and neither route lists typed
 * extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.quavafen.callmodule.fakepage.activity.FakeVirtualInCallActivity;
import com.quavafen.callmodule.ui.activity.WallpaperDetailActivity;

import java.util.Map;

public class ARouter$$Group$$fakepage implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path names BaseFakeVirtualInCallActivity, while the class started is
    // FakeVirtualInCallActivity.
    atlas.put("/fakepage/BaseFakeVirtualInCallActivity", RouteMeta.build(RouteType.ACTIVITY, FakeVirtualInCallActivity.class, "/fakepage/basefakevirtualincallactivity", "fakepage", null, -1, Integer.MIN_VALUE));
    // The path's first segment must stay /fakepage, because ARouter takes the group from it to
    // find this table.
    atlas.put("/fakepage/WallpaperDetailActivity", RouteMeta.build(RouteType.ACTIVITY, WallpaperDetailActivity.class, "/fakepage/wallpaperdetailactivity", "fakepage", null, -1, Integer.MIN_VALUE));
  }
}
