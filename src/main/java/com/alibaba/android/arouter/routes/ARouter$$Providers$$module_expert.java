/*
 * Registers the expert module's implementation of the fragment tag provider interface in an
 * ARouter providers map, keyed by that interface's full name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.dalnevia.parent.expert.arouter.ExpertFragmentTagService;

import java.util.Map;

public class ARouter$$Providers$$module_expert implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Map.put replaces any entry already under this key, so if several modules fill one map, the
    // last one loaded wins.
    providers.put("com.dalnevia.parent.service.arouter.IFragmentTagProvider", RouteMeta.build(RouteType.PROVIDER, ExpertFragmentTagService.class, "/expert/ExpertFragmentTagProvider", "expert", null, -1, Integer.MIN_VALUE));
  }
}
