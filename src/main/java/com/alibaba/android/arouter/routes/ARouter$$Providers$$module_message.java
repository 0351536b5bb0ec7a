/*
 * Contributes the message module's fragment tag provider to an ARouter providers map under the
 * shared interface name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.dalnevia.parent.message.arouter.MessageFragmentTagService;

import java.util.Map;

public class ARouter$$Providers$$module_message implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Built with no parameter types (null), priority -1 and extra Integer.MIN_VALUE, the same
    // values that every other provider entry here uses.
    providers.put("com.dalnevia.parent.service.arouter.IFragmentTagProvider", RouteMeta.build(RouteType.PROVIDER, MessageFragmentTagService.class, "/message/MessageFragmentTagProvider", "message", null, -1, Integer.MIN_VALUE));
  }
}
