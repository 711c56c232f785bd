/*
 * Adds the siji group's two fragment routes to the given route map, keyed by mixed-case paths,
 * with no parameter types, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.xm.sijicallshow.fragment.SiJiCategoryFragment;
import com.xm.sijicallshow.fragment.SiJiMineFragment;

import java.util.Map;

public class ARouter$$Group$$siji implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/siji/SiJiMineFragment", RouteMeta.build(RouteType.FRAGMENT, SiJiMineFragment.class, "/siji/sijiminefragment", "siji", null, -1, Integer.MIN_VALUE));
    // The key says Theme but the destination is SiJiCategoryFragment; the stored path is the
    // lower-cased key.
    atlas.put("/siji/SiJiThemeFragment", RouteMeta.build(RouteType.FRAGMENT, SiJiCategoryFragment.class, "/siji/sijithemefragment", "siji", null, -1, Integer.MIN_VALUE));
  }
}
