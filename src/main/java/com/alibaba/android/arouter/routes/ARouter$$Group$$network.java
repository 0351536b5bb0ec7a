/*
 * Registers NetworkApi as a PROVIDER route at /network/NetworkApi, so the router hands back a
 * service object for that path rather than opening a page.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dalnevia.parent.network.api.NetworkApi;

import java.util.Map;

public class ARouter$$Group$$network implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/network/NetworkApi", RouteMeta.build(RouteType.PROVIDER, NetworkApi.class, "/network/networkapi", "network", null, -1, Integer.MIN_VALUE));
  }
}
