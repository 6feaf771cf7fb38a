/*
 * Registers "/video/detail" in group "video" to VideoPlayerActivity with a single parameter, id,
 * of type code 8, priority -1 and extra Integer.MIN_VALUE. It is loaded lazily through the root
 * table's "video" entry.
 */
package com.alibaba.android.arouter.routes;

import ai.syrezo.beauty.module.video.VideoPlayerActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$video implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/video/detail", RouteMeta.build(RouteType.ACTIVITY, VideoPlayerActivity.class, "/video/detail", "video", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
  }
}
