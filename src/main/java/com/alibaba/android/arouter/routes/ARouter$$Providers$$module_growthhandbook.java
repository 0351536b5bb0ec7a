/*
 * Maps the fragment tag provider interface name to GrowthHandbookFragmentTagService for ARouter's
 * provider lookup.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.dalnevia.parent.growthhandbook.arouter.GrowthHandbookFragmentTagService;

import java.util.Map;

public class ARouter$$Providers$$module_growthhandbook implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The first path segment, growthhandbook, matches the group argument. Other modules register
    // the same interface key, so if they share a map, which entry stays depends on load order.
    providers.put("com.dalnevia.parent.service.arouter.IFragmentTagProvider", RouteMeta.build(RouteType.PROVIDER, GrowthHandbookFragmentTagService.class, "/growthhandbook/GrowthHandbookFragmentTagProvider", "growthhandbook", null, -1, Integer.MIN_VALUE));
  }
}
