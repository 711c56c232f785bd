package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.quavafen.callmodule.guide.unlock.NewUserUnlockActivity;

import java.util.Map;

public class ARouter$$Group$$guide implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/guide/NewUserUnlockActivity", RouteMeta.build(RouteType.ACTIVITY, NewUserUnlockActivity.class, "/guide/newuserunlockactivity", "guide", null, -1, Integer.MIN_VALUE));
  }
}
