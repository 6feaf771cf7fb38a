/*
 * Registers "/feed/list" in group "feed" to MoreTutorialActivity, declaring the parameters tag and
 * tutorial_name with the same type code, 8. The router loads this group lazily through the root
 * table's "feed" entry, which matches the path's first segment.
 */
package com.alibaba.android.arouter.routes;

import ai.syrezo.beauty.module.main.MoreTutorialActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$feed implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/feed/list", RouteMeta.build(RouteType.ACTIVITY, MoreTutorialActivity.class, "/feed/list", "feed", new HashMap<String, Integer>() {{put("tag", 8); put("tutorial_name", 8); }}, -1, -2147483648));
  }
}
