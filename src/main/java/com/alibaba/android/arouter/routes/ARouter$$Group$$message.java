/*
 * Registers one PROVIDER route under the message group, mapping
 * /message/MessageFragmentTagProvider to MessageFragmentTagService. This group is separate from
 * msg, whose pages register under /msg keys.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dalnevia.parent.message.arouter.MessageFragmentTagService;

import java.util.Map;

public class ARouter$$Group$$message implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/message/MessageFragmentTagProvider", RouteMeta.build(RouteType.PROVIDER, MessageFragmentTagService.class, "/message/messagefragmenttagprovider", "message", null, -1, Integer.MIN_VALUE));
  }
}
