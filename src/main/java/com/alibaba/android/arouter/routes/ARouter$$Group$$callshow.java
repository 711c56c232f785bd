package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.quavafen.callmodule.ui.fragment.ThemeListFragment;

import java.util.Map;

public class ARouter$$Group$$callshow implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/callshow/ThemeListFragment", RouteMeta.build(RouteType.FRAGMENT, ThemeListFragment.class, "/callshow/themelistfragment", "callshow", null, -1, Integer.MIN_VALUE));
  }
}
