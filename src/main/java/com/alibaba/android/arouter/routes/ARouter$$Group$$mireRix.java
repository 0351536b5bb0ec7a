/*
 * Registers twenty-one fragment pages for the mireRix group, one put per path. Each entry carries
 * the page class, a lower-cased path, the group name, no parameter type map, priority -1 and extra
 * Integer.MIN_VALUE. The router calls loadInto with its shared route table when a path in this
 * group is first requested, so all entries load together. Several keys differ from the stored path
 * or from the class they build, so route by the key and check the class argument before renaming
 * anything.
 */
package com.alibaba.android.arouter.routes;

import app.baseinfo.BaseInfoFragment;

import app.develop.DevelopIndexFragment;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import app.comment.NorvaRixDetailFragment;

import java.util.Map;

import growthreport.BabyGrowthHomeFragment;

import app.circle.dynamic.DynamicDetailFragment;

import circle.dynamic.DynamicFragment;

import norvarix.NorvaRixFragment;

import mirerix.edittask.EditTaskFragment;

import app.evaluationreport.EvaluationReportFragment;

import app.face.FaceDataFragment;

import face.upload.FaceDataUploadFragment;

import app.health.HealthyFragment;

import app.leave.LeaveDetailFragment;

import leave.LeaveFragment;

import app.leave2.LeaveRecordFragment;

import app.collection.PdfCollectionFragment;

import app.medical.PublishTaskFragment;

import mirerix.task.TaskDetailFragment;

import app.task.TaskFragment;

import app.timecard.TimeCardStatisticsFragment;

import jalvitix.JalviTixFragment;

/**
 * Route table for paths that start "/mireRix". The key keeps that mixed case, while every
 * entry's group argument and lower-cased path use "mirerix".
 */
public class ARouter$$Group$$mireRix implements IRouteGroup {
  /**
   * A Map keeps only the last value for a key, so a second put with an existing key here would
   * silently replace the earlier route. All twenty-one keys below are distinct.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key drops the Fragment suffix (/mireRix/BabyGrowthHome), while the class is
    // BabyGrowthHomeFragment. Callers must use the shorter key exactly.
    atlas.put("/mireRix/BabyGrowthHome", RouteMeta.build(RouteType.FRAGMENT, BabyGrowthHomeFragment.class, "/mirerix/babygrowthhome", "mirerix", null, -1, Integer.MIN_VALUE));
    atlas.put("/mireRix/BaseInfoFragment", RouteMeta.build(RouteType.FRAGMENT, BaseInfoFragment.class, "/mirerix/baseinfofragment", "mirerix", null, -1, Integer.MIN_VALUE));
    // Both NorvaRix entries store paths worded differently from their keys, so the stored path
    // cannot be turned back into the key. For example, /mireRix/NorvaRixFragment is stored with
    // path /mirerix/dailyevaluationfragment.
    atlas.put("/mireRix/NorvaRixDetailFragment", RouteMeta.build(RouteType.FRAGMENT, NorvaRixDetailFragment.class, "/mirerix/dailyevaluationdetailfragment", "mirerix", null, -1, Integer.MIN_VALUE));
    atlas.put("/mireRix/NorvaRixFragment", RouteMeta.build(RouteType.FRAGMENT, NorvaRixFragment.class, "/mirerix/dailyevaluationfragment", "mirerix", null, -1, Integer.MIN_VALUE));
    atlas.put("/mireRix/DevelopIndexFragment", RouteMeta.build(RouteType.FRAGMENT, DevelopIndexFragment.class, "/mirerix/developindexfragment", "mirerix", null, -1, Integer.MIN_VALUE));
    atlas.put("/mireRix/DynamicDetailFragment", RouteMeta.build(RouteType.FRAGMENT, DynamicDetailFragment.class, "/mirerix/dynamicdetailfragment", "mirerix", null, -1, Integer.MIN_VALUE));
    atlas.put("/mireRix/DynamicFragment", RouteMeta.build(RouteType.FRAGMENT, DynamicFragment.class, "/mirerix/dynamicfragment", "mirerix", null, -1, Integer.MIN_VALUE));
    atlas.put("/mireRix/EditTaskFragment", RouteMeta.build(RouteType.FRAGMENT, EditTaskFragment.class, "/mirerix/edittaskfragment", "mirerix", null, -1, Integer.MIN_VALUE));
    atlas.put("/mireRix/EvaluationReportFragment", RouteMeta.build(RouteType.FRAGMENT, EvaluationReportFragment.class, "/mirerix/evaluationreportfragment", "mirerix", null, -1, Integer.MIN_VALUE));
    atlas.put("/mireRix/FaceDataFragment", RouteMeta.build(RouteType.FRAGMENT, FaceDataFragment.class, "/mirerix/facedatafragment", "mirerix", null, -1, Integer.MIN_VALUE));
    // FaceDataFragment and FaceDataUploadFragment have separate keys and separate classes. Map
    // lookup compares whole keys, so a key that is a prefix of another never matches it.
    atlas.put("/mireRix/FaceDataUploadFragment", RouteMeta.build(RouteType.FRAGMENT, FaceDataUploadFragment.class, "/mirerix/facedatauploadfragment", "mirerix", null, -1, Integer.MIN_VALUE));
    atlas.put("/mireRix/HealthyFragment", RouteMeta.build(RouteType.FRAGMENT, HealthyFragment.class, "/mirerix/healthyfragment", "mirerix", null, -1, Integer.MIN_VALUE));
    atlas.put("/mireRix/LeaveDetailFragment", RouteMeta.build(RouteType.FRAGMENT, LeaveDetailFragment.class, "/mirerix/leavedetailfragment", "mirerix", null, -1, Integer.MIN_VALUE));
    atlas.put("/mireRix/LeaveFragment", RouteMeta.build(RouteType.FRAGMENT, LeaveFragment.class, "/mirerix/leavefragment", "mirerix", null, -1, Integer.MIN_VALUE));
    atlas.put("/mireRix/LeaveRecordFragment", RouteMeta.build(RouteType.FRAGMENT, LeaveRecordFragment.class, "/mirerix/leaverecordfragment", "mirerix", null, -1, Integer.MIN_VALUE));
    // Here the key ends in PdfExFragment but builds PdfCollectionFragment, so the class name is no
    // guide to finding this path.
    atlas.put("/mireRix/PdfExFragment", RouteMeta.build(RouteType.FRAGMENT, PdfCollectionFragment.class, "/mirerix/pdfexfragment", "mirerix", null, -1, Integer.MIN_VALUE));
    atlas.put("/mireRix/PublishTaskFragment", RouteMeta.build(RouteType.FRAGMENT, PublishTaskFragment.class, "/mirerix/publishtaskfragment", "mirerix", null, -1, Integer.MIN_VALUE));
    atlas.put("/mireRix/TaskDetailFragment", RouteMeta.build(RouteType.FRAGMENT, TaskDetailFragment.class, "/mirerix/taskdetailfragment", "mirerix", null, -1, Integer.MIN_VALUE));
    atlas.put("/mireRix/TaskFragment", RouteMeta.build(RouteType.FRAGMENT, TaskFragment.class, "/mirerix/taskfragment", "mirerix", null, -1, Integer.MIN_VALUE));
    // The key says StatisticsDetail while the class is TimeCardStatisticsFragment.
    // "/mireRix/TimeCardStatisticsFragment" has no entry here.
    atlas.put("/mireRix/TimeCardStatisticsDetailFragment", RouteMeta.build(RouteType.FRAGMENT, TimeCardStatisticsFragment.class, "/mirerix/timecardstatisticsdetailfragment", "mirerix", null, -1, Integer.MIN_VALUE));
    // As with the NorvaRix entries, the stored path /mirerix/viruspreventionfragment does not
    // follow the key /mireRix/JalviTixFragment.
    atlas.put("/mireRix/JalviTixFragment", RouteMeta.build(RouteType.FRAGMENT, JalviTixFragment.class, "/mirerix/viruspreventionfragment", "mirerix", null, -1, Integer.MIN_VALUE));
  }
}
