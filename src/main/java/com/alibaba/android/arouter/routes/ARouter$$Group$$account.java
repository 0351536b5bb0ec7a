/*
 * Registers seven fragment pages under the account group by putting one RouteMeta per path into
 * the table the router passes in. The router calls loadInto the first time a path in this group is
 * requested. Each entry carries the page class, a lower-cased copy of the path, the group name, no
 * parameter type map, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import account2.BindingPhoneFragment;

import account.phone.ChangePhoneFragment;

import app.account2.SettingPwdFragment;

import login.LoginFragment;

import app.account.ResetPasswordFragment;

import app.login.VerificationLoginFragment;

import account.register.RegisterFragment;

public class ARouter$$Group$$account implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/account/BindingPhoneFragment", RouteMeta.build(RouteType.FRAGMENT, BindingPhoneFragment.class, "/account/bindingphonefragment", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/ChangePhoneNumberFragment", RouteMeta.build(RouteType.FRAGMENT, ChangePhoneFragment.class, "/account/changephonenumberfragment", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/LoginFragment", RouteMeta.build(RouteType.FRAGMENT, LoginFragment.class, "/account/loginfragment", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/ResetPasswordFragment", RouteMeta.build(RouteType.FRAGMENT, ResetPasswordFragment.class, "/account/resetpasswordfragment", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/SettingPwdFragment", RouteMeta.build(RouteType.FRAGMENT, SettingPwdFragment.class, "/account/settingpwdfragment", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/VerificationLoginFragment", RouteMeta.build(RouteType.FRAGMENT, VerificationLoginFragment.class, "/account/verificationloginfragment", "account", null, -1, Integer.MIN_VALUE));
    // The extra register segment does not change the group, because the router takes only the
    // first path segment as the group name. This path therefore still loads from here, under group
    // account.
    atlas.put("/account/register/RegisterFragment", RouteMeta.build(RouteType.FRAGMENT, RegisterFragment.class, "/account/register/registerfragment", "account", null, -1, Integer.MIN_VALUE));
  }
}
