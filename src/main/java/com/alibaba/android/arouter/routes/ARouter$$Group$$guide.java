/*
 * Registers the two new-user guide activities with ARouter under the guide group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.quavafen.callmodule.guide.setting.NewUserSettingActivity;
import com.quavafen.callmodule.guide.unlock.NewUserUnlockActivity;

import java.util.HashMap;

import java.util.Map;

public class ARouter$$Group$$guide implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // NewUserSettingActivity takes two extras, newUser and fromGuide, which share one type code,
    // 0. NewUserUnlockActivity below takes none.
    atlas.put("/guide/NewUserSettingActivity", RouteMeta.build(RouteType.ACTIVITY, NewUserSettingActivity.class, "/guide/newusersettingactivity", "guide", new HashMap<String, Integer>(){{put("newUser", 0); put("fromGuide", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/guide/NewUserUnlockActivity", RouteMeta.build(RouteType.ACTIVITY, NewUserUnlockActivity.class, "/guide/newuserunlockactivity", "guide", null, -1, Integer.MIN_VALUE));
  }
}
