/*
 * Registers ten fragment pages under the msg group, one put per path. Each uses the page class, a
 * lower-cased path, the group name, no parameter type map, priority -1 and extra
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import msg.addressbook.AddressBookFragment;

import bulletin.BulletinDetailFragment;

import java.util.Map;

import message.MessageFragment;

import app.notice.NoticeFragment;

import eltenex.ElteNexFragment;

import app.bulletin.BulletinFragment;

import chat.ChatFragment;

import app.clockinfo.ClockInfoDetailFragment;

import app.renew.RenewNoticeFragment;

import norleria.NorleRiaFragment;

public class ARouter$$Group$$msg implements IRouteGroup {
  /**
   * Fills the shared table in place and returns nothing. The keys from AddressBookFragment through
   * RenewNoticeFragment follow their class names and lower-case into the stored path word for
   * word.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/msg/AddressBookFragment", RouteMeta.build(RouteType.FRAGMENT, AddressBookFragment.class, "/msg/addressbookfragment", "msg", null, -1, Integer.MIN_VALUE));
    atlas.put("/msg/BulletinDetailFragment", RouteMeta.build(RouteType.FRAGMENT, BulletinDetailFragment.class, "/msg/bulletindetailfragment", "msg", null, -1, Integer.MIN_VALUE));
    atlas.put("/msg/BulletinFragment", RouteMeta.build(RouteType.FRAGMENT, BulletinFragment.class, "/msg/bulletinfragment", "msg", null, -1, Integer.MIN_VALUE));
    // The chat page opens only under /msg/ChatFragment. The separate message group holds just a
    // provider, so no page is reachable under a /message path.
    atlas.put("/msg/ChatFragment", RouteMeta.build(RouteType.FRAGMENT, ChatFragment.class, "/msg/chatfragment", "msg", null, -1, Integer.MIN_VALUE));
    atlas.put("/msg/ClockInfoDetailFragment", RouteMeta.build(RouteType.FRAGMENT, ClockInfoDetailFragment.class, "/msg/clockinfodetailfragment", "msg", null, -1, Integer.MIN_VALUE));
    atlas.put("/msg/MessageFragment", RouteMeta.build(RouteType.FRAGMENT, MessageFragment.class, "/msg/messagefragment", "msg", null, -1, Integer.MIN_VALUE));
    atlas.put("/msg/NoticeFragment", RouteMeta.build(RouteType.FRAGMENT, NoticeFragment.class, "/msg/noticefragment", "msg", null, -1, Integer.MIN_VALUE));
    atlas.put("/msg/RenewNoticeFragment", RouteMeta.build(RouteType.FRAGMENT, RenewNoticeFragment.class, "/msg/renewnoticefragment", "msg", null, -1, Integer.MIN_VALUE));
    // RenewScanFragment exists only as the key. The page built is ElteNexFragment, so a search by
    // class name will not turn up this path.
    atlas.put("/msg/RenewScanFragment", RouteMeta.build(RouteType.FRAGMENT, ElteNexFragment.class, "/msg/renewscanfragment", "msg", null, -1, Integer.MIN_VALUE));
    // The key follows the class name NorleRiaFragment, but the stored path is
    // /msg/renewsuccessfragment, so lower-casing the key does not give the stored path.
    atlas.put("/msg/NorleRiaFragment", RouteMeta.build(RouteType.FRAGMENT, NorleRiaFragment.class, "/msg/renewsuccessfragment", "msg", null, -1, Integer.MIN_VALUE));
  }
}
