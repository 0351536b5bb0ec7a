/*
 * Registers four fragment pages under the app group. Each is keyed by its path, with a RouteMeta
 * built from the page class, a lower-cased path, the group name and the same defaults as the other
 * groups.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import app.welvalix.WelvaLixFragment;

import account.MainFragment;

import mine.recharge.PaymentFragment;

import app.recharge.UpgradePaymentFragment;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The stored path does not follow the key, so lower-casing the key will not reproduce it.
    // Looking up /app/WelvaLixFragment yields a RouteMeta whose path reads /app/insbabyfragment.
    atlas.put("/app/WelvaLixFragment", RouteMeta.build(RouteType.FRAGMENT, WelvaLixFragment.class, "/app/insbabyfragment", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/MainFragment", RouteMeta.build(RouteType.FRAGMENT, MainFragment.class, "/app/mainfragment", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/PaymentFragment", RouteMeta.build(RouteType.FRAGMENT, PaymentFragment.class, "/app/paymentfragment", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/UpgradePaymentFragment", RouteMeta.build(RouteType.FRAGMENT, UpgradePaymentFragment.class, "/app/upgradepaymentfragment", "app", null, -1, Integer.MIN_VALUE));
  }
}
