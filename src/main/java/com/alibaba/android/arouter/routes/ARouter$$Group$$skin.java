/*
 * Registers six routes in group "skin", each with a path starting "/skin/". The router loads all
 * six together the first time any "/skin/" path is requested, through the root table's "skin"
 * entry. Only /skin/report and /skin/states carry extra 1; the other four keep the default,
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import ai.syrezo.beauty.module.camera.CameraSkinActivity;
import ai.syrezo.beauty.module.skin.SkinHistoryActivity;
import ai.syrezo.beauty.module.skin.SkinJiancetuActivity;
import ai.syrezo.beauty.module.skin.SkinReportActivity;
import ai.syrezo.beauty.module.skin.SkinSimpleReportActivity;
import ai.syrezo.beauty.module.solution.SkinSolutionActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$skin implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/skin/analyze", RouteMeta.build(RouteType.ACTIVITY, CameraSkinActivity.class, "/skin/analyze", "skin", null, -1, -2147483648));
    // /skin/detect and /skin/solution declare the same three parameters, reportId, tab_index and
    // partType, where only tab_index uses code 3. A caller can therefore pass one set of extras to
    // either screen.
    atlas.put("/skin/detect", RouteMeta.build(RouteType.ACTIVITY, SkinJiancetuActivity.class, "/skin/detect", "skin", new HashMap<String, Integer>() {{put("reportId", 8); put("tab_index", 3); put("partType", 8); }}, -1, -2147483648));
    // /skin/report and /skin/samplereport take the same entry and id parameters but differ in
    // extra: 1 here against Integer.MIN_VALUE.
    atlas.put("/skin/report", RouteMeta.build(RouteType.ACTIVITY, SkinReportActivity.class, "/skin/report", "skin", new HashMap<String, Integer>() {{put("entry", 8); put("id", 8); }}, -1, 1));
    atlas.put("/skin/samplereport", RouteMeta.build(RouteType.ACTIVITY, SkinSimpleReportActivity.class, "/skin/samplereport", "skin", new HashMap<String, Integer>() {{put("entry", 8); put("id", 8); }}, -1, -2147483648));
    atlas.put("/skin/solution", RouteMeta.build(RouteType.ACTIVITY, SkinSolutionActivity.class, "/skin/solution", "skin", new HashMap<String, Integer>() {{put("reportId", 8); put("tab_index", 3); put("partType", 8); }}, -1, -2147483648));
    atlas.put("/skin/states", RouteMeta.build(RouteType.ACTIVITY, SkinHistoryActivity.class, "/skin/states", "skin", null, -1, 1));
  }
}
