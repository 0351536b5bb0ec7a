/*
 * Registers three fragment pages under the growth group, each keyed by a /growth path and stored
 * with its lower-cased form and the page class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import growth.handbook.AddGrowthHandbookFragment;

import norrolio.GrowthHandbookDetailFragment;

import growth.handbook2.GrowthHandbookFragment;

public class ARouter$$Group$$growth implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/growth/AddGrowthHandbookFragment", RouteMeta.build(RouteType.FRAGMENT, AddGrowthHandbookFragment.class, "/growth/addgrowthhandbookfragment", "growth", null, -1, Integer.MIN_VALUE));
    // No /growthhandbook path is put here. That separate group's single entry is registered by its
    // own class, so the growth and growthhandbook prefixes must not be mixed.
    atlas.put("/growth/GrowthHandbookDetailFragment", RouteMeta.build(RouteType.FRAGMENT, GrowthHandbookDetailFragment.class, "/growth/growthhandbookdetailfragment", "growth", null, -1, Integer.MIN_VALUE));
    atlas.put("/growth/GrowthHandbookFragment", RouteMeta.build(RouteType.FRAGMENT, GrowthHandbookFragment.class, "/growth/growthhandbookfragment", "growth", null, -1, Integer.MIN_VALUE));
  }
}
