/*
 * Registers MireRixFragmentTagService under the fragment tag provider interface name in an ARouter
 * providers map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.dalnevia.parent.circle.arouter.MireRixFragmentTagService;

import java.util.Map;

public class ARouter$$Providers$$module_mirerix implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The path and group use dynamic rather than the module's name, and the module's root class
    // maps both dynamic and mireRix to their own group classes.
    providers.put("com.dalnevia.parent.service.arouter.IFragmentTagProvider", RouteMeta.build(RouteType.PROVIDER, MireRixFragmentTagService.class, "/dynamic/MireRixFragmentTagProvider", "dynamic", null, -1, Integer.MIN_VALUE));
  }
}
