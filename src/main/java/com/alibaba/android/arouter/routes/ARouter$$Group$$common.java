/*
 * Registers the common group's two activity routes with ARouter. The keys match the @Route paths
 * declared on AboutUsActivity and CommonWebActivity.
 */
package com.alibaba.android.arouter.routes;

import callshow.common.mine.AboutUsActivity;
import callshow.common.web.CommonWebActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/common/AboutUsActivity", RouteMeta.build(RouteType.ACTIVITY, AboutUsActivity.class, "/common/aboutusactivity", "common", null, -1, Integer.MIN_VALUE));
    // The params map is null, so ARouter has no type codes here; CommonWebActivity reads its url
    // extra straight from the intent.
    atlas.put("/common/CommonWebActivity", RouteMeta.build(RouteType.ACTIVITY, CommonWebActivity.class, "/common/commonwebactivity", "common", null, -1, Integer.MIN_VALUE));
  }
}
