/*
 * Maps the beixiang and siji group names to their group classes for this variant; the fengye group
 * is not listed here.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$variant_sijicallshow implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("beixiang", ARouter$$Group$$beixiang.class);
    routes.put("siji", ARouter$$Group$$siji.class);
  }
}
