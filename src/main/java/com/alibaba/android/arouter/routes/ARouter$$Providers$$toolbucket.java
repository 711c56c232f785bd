/*
 * Registers four provider classes, EcpmProvider, StatisticsProvider, ArkUtilProvider and
 * ToolConfigImpl, each keyed by the fully qualified name of the service interface it serves, so
 * lookups by type resolve to them. Each entry's group equals the first segment of its own path,
 * not toolbucket.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import unnamed.ArkUtilProvider;
import unnamed.EcpmProvider;
import unnamed.StatisticsProvider;
import unnamed.ToolConfigImpl;

public class ARouter$$Providers$$toolbucket implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.obraren.tool.router.service.IEcpmService", RouteMeta.build(RouteType.PROVIDER, EcpmProvider.class, "/toolecpm/ecpm", "toolecpm", null, -1, Integer.MIN_VALUE));
    providers.put("com.obraren.tool.router.service.IStatisticsService", RouteMeta.build(RouteType.PROVIDER, StatisticsProvider.class, "/toolstatistics/statistics", "toolstatistics", null, -1, Integer.MIN_VALUE));
    // Same class, path and group as the /toolark/arkutils entry in the toolark group, so lookup by
    // type and by path both reach ArkUtilProvider.
    providers.put("com.obraren.tool.router.service.IArkUtilService", RouteMeta.build(RouteType.PROVIDER, ArkUtilProvider.class, "/toolark/arkutils", "toolark", null, -1, Integer.MIN_VALUE));
    providers.put("com.obraren.tool.router.service.IToolConfigService", RouteMeta.build(RouteType.PROVIDER, ToolConfigImpl.class, "/toolconfig/config", "toolconfig", null, -1, Integer.MIN_VALUE));
  }
}
