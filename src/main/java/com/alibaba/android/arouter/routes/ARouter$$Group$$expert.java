/*
 * Registers the expert group's ten routes: nine fragment pages plus one PROVIDER entry, which the
 * router resolves to a service object instead of a page. Each call adds one path-keyed RouteMeta
 * to the table the router passes in. A repeated key would overwrite the earlier entry, because
 * Map.put replaces the value.
 */
package com.alibaba.android.arouter.routes;

import app.course.adapter.CourseDetailsFragment;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dalnevia.parent.expert.arouter.ExpertFragmentTagService;

import java.util.Map;

import expert.teltarix.TeltaRixFinishFragment;

import app.expert.teltarix.TeltaRixFragment;

import teltarix.TeltaRixTopicFragment;

import expert.course.CourseFragment;

import app.expert.ExpertDetailFragment;

import app.expert3.ExpertFragment;

import app.expert2.ExpertMoreFragment;

import expert.livedetail.LiveDetailFragment;

public class ARouter$$Group$$expert implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The three TeltaRix keys keep their class names, but their stored lower-case paths use other
    // words. For example, /expert/TeltaRixFragment is stored with path /expert/babytestfragment.
    atlas.put("/expert/TeltaRixFinishFragment", RouteMeta.build(RouteType.FRAGMENT, TeltaRixFinishFragment.class, "/expert/babytestfinishfragment", "expert", null, -1, Integer.MIN_VALUE));
    atlas.put("/expert/TeltaRixFragment", RouteMeta.build(RouteType.FRAGMENT, TeltaRixFragment.class, "/expert/babytestfragment", "expert", null, -1, Integer.MIN_VALUE));
    atlas.put("/expert/TeltaRixTopicFragment", RouteMeta.build(RouteType.FRAGMENT, TeltaRixTopicFragment.class, "/expert/babytesttopicfragment", "expert", null, -1, Integer.MIN_VALUE));
    atlas.put("/expert/CourseDetailsFragment", RouteMeta.build(RouteType.FRAGMENT, CourseDetailsFragment.class, "/expert/coursedetailsfragment", "expert", null, -1, Integer.MIN_VALUE));
    atlas.put("/expert/CourseFragment", RouteMeta.build(RouteType.FRAGMENT, CourseFragment.class, "/expert/coursefragment", "expert", null, -1, Integer.MIN_VALUE));
    atlas.put("/expert/ExpertDetailFragment", RouteMeta.build(RouteType.FRAGMENT, ExpertDetailFragment.class, "/expert/expertdetailfragment", "expert", null, -1, Integer.MIN_VALUE));
    atlas.put("/expert/ExpertFragment", RouteMeta.build(RouteType.FRAGMENT, ExpertFragment.class, "/expert/expertfragment", "expert", null, -1, Integer.MIN_VALUE));
    // This is the only PROVIDER in this group, so a lookup of this path returns an
    // ExpertFragmentTagService object rather than a fragment. Note that the key ends in Provider
    // while the class ends in Service.
    atlas.put("/expert/ExpertFragmentTagProvider", RouteMeta.build(RouteType.PROVIDER, ExpertFragmentTagService.class, "/expert/expertfragmenttagprovider", "expert", null, -1, Integer.MIN_VALUE));
    atlas.put("/expert/ExpertMoreFragment", RouteMeta.build(RouteType.FRAGMENT, ExpertMoreFragment.class, "/expert/expertmorefragment", "expert", null, -1, Integer.MIN_VALUE));
    atlas.put("/expert/LiveDetailFragment", RouteMeta.build(RouteType.FRAGMENT, LiveDetailFragment.class, "/expert/livedetailfragment", "expert", null, -1, Integer.MIN_VALUE));
  }
}
