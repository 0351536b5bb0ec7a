/*
 * Registers two group names, growth and growthhandbook, each with its own route group class, in an
 * ARouter root map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module_growthhandbook implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("growth", ARouter$$Group$$growth.class);
    routes.put("growthhandbook", ARouter$$Group$$growthhandbook.class);
  }
}
