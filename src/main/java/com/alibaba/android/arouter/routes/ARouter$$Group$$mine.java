/*
 * Registers one PROVIDER route under the mine group, where the key
 * /mine/StudentFragmentTagProvider resolves to a StudentFragmentTagService object. The student
 * pages themselves register under /student.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dalnevia.parent.student.arouter.StudentFragmentTagService;

import java.util.Map;

public class ARouter$$Group$$mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/mine/StudentFragmentTagProvider", RouteMeta.build(RouteType.PROVIDER, StudentFragmentTagService.class, "/mine/studentfragmenttagprovider", "mine", null, -1, Integer.MIN_VALUE));
  }
}
