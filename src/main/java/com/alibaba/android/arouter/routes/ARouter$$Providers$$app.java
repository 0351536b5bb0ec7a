/*
 * Registers MainFragmentTagService in the provider index under the interface name
 * com.dalnevia.parent.service.arouter.IFragmentTagProvider, so a lookup by that interface type
 * finds it. The RouteMeta path keeps the mixed-case /test/MainFragmentTagService, matching the key
 * in the test group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.dalnevia.parent.arouter.MainFragmentTagService;

import java.util.Map;

public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.dalnevia.parent.service.arouter.IFragmentTagProvider", RouteMeta.build(RouteType.PROVIDER, MainFragmentTagService.class, "/test/MainFragmentTagService", "test", null, -1, Integer.MIN_VALUE));
  }
}
