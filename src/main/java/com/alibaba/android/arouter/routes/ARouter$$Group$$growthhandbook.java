/*
 * Registers one PROVIDER route, GrowthHandbookFragmentTagService, under the growthhandbook group,
 * which is distinct from growth. Its key starts with /growthhandbook, and the router resolves it
 * to a service object rather than a page.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dalnevia.parent.growthhandbook.arouter.GrowthHandbookFragmentTagService;

import java.util.Map;

public class ARouter$$Group$$growthhandbook implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/growthhandbook/GrowthHandbookFragmentTagProvider", RouteMeta.build(RouteType.PROVIDER, GrowthHandbookFragmentTagService.class, "/growthhandbook/growthhandbookfragmenttagprovider", "growthhandbook", null, -1, Integer.MIN_VALUE));
  }
}
