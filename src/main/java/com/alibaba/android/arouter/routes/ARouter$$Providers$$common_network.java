/*
 * Adds one entry to an ARouter providers map, so a lookup by the network interface name resolves
 * to NetworkApi.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.dalnevia.parent.network.api.NetworkApi;

import java.util.Map;

public class ARouter$$Providers$$common_network implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Null means no typed parameters, and -1 and Integer.MIN_VALUE fill the priority and extra
    // arguments of RouteMeta.build.
    providers.put("com.dalnevia.parent.service.arouter.INetworkApi", RouteMeta.build(RouteType.PROVIDER, NetworkApi.class, "/network/NetworkApi", "network", null, -1, Integer.MIN_VALUE));
  }
}
