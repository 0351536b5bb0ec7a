/*
 * Maps mireRix and dynamic to separate route group classes; dynamic is also the group of this
 * module's fragment tag provider.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module_mirerix implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("mireRix", ARouter$$Group$$mireRix.class);
    routes.put("dynamic", ARouter$$Group$$dynamic.class);
  }
}
