/*
 * Adds the beixiang group's two fragment routes to the given route map, keyed by mixed-case paths,
 * with no parameter types, priority -1 and extra value Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.xm.sijicallshow.fragment.BeiXiangCategoryFragment;
import com.xm.sijicallshow.fragment.BeiXiangMineFragment;

import java.util.Map;

public class ARouter$$Group$$beixiang implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/beixiang/BeiXiangMineFragment", RouteMeta.build(RouteType.FRAGMENT, BeiXiangMineFragment.class, "/beixiang/beixiangminefragment", "beixiang", null, -1, Integer.MIN_VALUE));
    // The key says Theme but the destination is BeiXiangCategoryFragment, so renaming either side
    // changes what callers of this path get.
    atlas.put("/beixiang/BeiXiangThemeFragment", RouteMeta.build(RouteType.FRAGMENT, BeiXiangCategoryFragment.class, "/beixiang/beixiangthemefragment", "beixiang", null, -1, Integer.MIN_VALUE));
  }
}
