/*
 * Registers eight fragment pages under the student group, keyed by /student paths. Each is built
 * with the page class, a lower-cased path, the group name, no parameter type map, priority -1 and
 * extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import student.complain.ComplainFragment;

import app.student.account.AccountInfoFragment;

import app.recruit.RecruitQrcodeFragment;

import app.account.settings.AccountSettingFragment;

import app.student.StudentFragment;

import studentinfo.StudentInfoFragment;

import app.suggest.SuggestFragment;

import app.student.guide.UserGuidePdfFragment;

public class ARouter$$Group$$student implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Entries go in alphabetical key order, which has no effect on lookup because the table is
    // read by key.
    atlas.put("/student/AccountInfoFragment", RouteMeta.build(RouteType.FRAGMENT, AccountInfoFragment.class, "/student/accountinfofragment", "student", null, -1, Integer.MIN_VALUE));
    atlas.put("/student/AccountSettingFragment", RouteMeta.build(RouteType.FRAGMENT, AccountSettingFragment.class, "/student/accountsettingfragment", "student", null, -1, Integer.MIN_VALUE));
    atlas.put("/student/ComplainFragment", RouteMeta.build(RouteType.FRAGMENT, ComplainFragment.class, "/student/complainfragment", "student", null, -1, Integer.MIN_VALUE));
    atlas.put("/student/RecruitQrcodeFragment", RouteMeta.build(RouteType.FRAGMENT, RecruitQrcodeFragment.class, "/student/recruitqrcodefragment", "student", null, -1, Integer.MIN_VALUE));
    atlas.put("/student/StudentFragment", RouteMeta.build(RouteType.FRAGMENT, StudentFragment.class, "/student/studentfragment", "student", null, -1, Integer.MIN_VALUE));
    atlas.put("/student/StudentInfoFragment", RouteMeta.build(RouteType.FRAGMENT, StudentInfoFragment.class, "/student/studentinfofragment", "student", null, -1, Integer.MIN_VALUE));
    atlas.put("/student/SuggestFragment", RouteMeta.build(RouteType.FRAGMENT, SuggestFragment.class, "/student/suggestfragment", "student", null, -1, Integer.MIN_VALUE));
    // Case differs between the key and the class. Callers must ask for
    // /student/UserGuidePDFFragment with PDF in capitals, while the class is UserGuidePdfFragment
    // and the stored path is all lower-case.
    atlas.put("/student/UserGuidePDFFragment", RouteMeta.build(RouteType.FRAGMENT, UserGuidePdfFragment.class, "/student/userguidepdffragment", "student", null, -1, Integer.MIN_VALUE));
  }
}
