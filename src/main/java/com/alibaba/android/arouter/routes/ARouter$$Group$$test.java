/*
 * Registers MainFragmentTagService as a PROVIDER route at /test/MainFragmentTagService. The app
 * provider index points at the same class, so it is reachable either by this path or by its
 * interface name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dalnevia.parent.arouter.MainFragmentTagService;

import java.util.Map;

public class ARouter$$Group$$test implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/test/MainFragmentTagService", RouteMeta.build(RouteType.PROVIDER, MainFragmentTagService.class, "/test/mainfragmenttagservice", "test", null, -1, Integer.MIN_VALUE));
  }
}
