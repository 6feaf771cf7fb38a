/*
 * Maps each of seven group names to the class holding that group's routes. When a path's first
 * segment names a group, the router instantiates the matching class and calls its loadInto. Every
 * group string used in a RouteMeta must therefore appear here.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("activity", ARouter$$Group$$activity.class);
    routes.put("eyebrow", ARouter$$Group$$eyebrow.class);
    routes.put("feed", ARouter$$Group$$feed.class);
    routes.put("home", ARouter$$Group$$home.class);
    routes.put("post", ARouter$$Group$$post.class);
    routes.put("skin", ARouter$$Group$$skin.class);
    routes.put("video", ARouter$$Group$$video.class);
  }
}
