/*
 * Adds the fengye group's single fragment route to the given route map, sending
 * /fengye/FengYeThemeFragment to FengYeCategoryFragment with no parameter types, priority -1 and
 * extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.xm.fengyecallshow.fragment.FengYeCategoryFragment;

import java.util.Map;

public class ARouter$$Group$$fengye implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/fengye/FengYeThemeFragment", RouteMeta.build(RouteType.FRAGMENT, FengYeCategoryFragment.class, "/fengye/fengyethemefragment", "fengye", null, -1, Integer.MIN_VALUE));
  }
}
