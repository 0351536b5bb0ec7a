/*
 * Registers one PROVIDER route under the dynamic group, so this path resolves to a
 * MireRixFragmentTagService object rather than a page. Its stored path,
 * /dynamic/clazzcirclefragmenttagprovider, uses different wording from the key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dalnevia.parent.circle.arouter.MireRixFragmentTagService;

import java.util.Map;

public class ARouter$$Group$$dynamic implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/dynamic/MireRixFragmentTagProvider", RouteMeta.build(RouteType.PROVIDER, MireRixFragmentTagService.class, "/dynamic/clazzcirclefragmenttagprovider", "dynamic", null, -1, Integer.MIN_VALUE));
  }
}
