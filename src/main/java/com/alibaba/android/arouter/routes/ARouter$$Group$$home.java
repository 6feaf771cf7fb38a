/*
 * Registers "/home/home" in group "home" to MainActivity with no typed parameters, priority -1 and
 * extra Integer.MIN_VALUE. It is loaded lazily through the root table's "home" entry.
 */
package com.alibaba.android.arouter.routes;

import ai.syrezo.beauty.module.main.MainActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/home/home", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/home/home", "home", null, -1, -2147483648));
  }
}
