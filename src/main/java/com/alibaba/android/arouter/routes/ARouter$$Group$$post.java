/*
 * Registers "/post/detail" in group "post" to ChapterDetailActivity with one parameter, id, of
 * type code 8. The router loads it lazily through the root table's "post" entry, which matches the
 * path's first segment.
 */
package com.alibaba.android.arouter.routes;

import ai.syrezo.beauty.module.detail.ChapterDetailActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$post implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/post/detail", RouteMeta.build(RouteType.ACTIVITY, ChapterDetailActivity.class, "/post/detail", "post", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
  }
}
