/*
 * Registers StudentFragmentTagService as the mine module's provider of the fragment tag interface
 * in an ARouter providers map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.dalnevia.parent.student.arouter.StudentFragmentTagService;

import java.util.Map;

public class ARouter$$Providers$$module_mine implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The group, mine, is also the first path segment, and module_mine's root class maps that
    // group to ARouter$$Group$$mine.
    providers.put("com.dalnevia.parent.service.arouter.IFragmentTagProvider", RouteMeta.build(RouteType.PROVIDER, StudentFragmentTagService.class, "/mine/StudentFragmentTagProvider", "mine", null, -1, Integer.MIN_VALUE));
  }
}
