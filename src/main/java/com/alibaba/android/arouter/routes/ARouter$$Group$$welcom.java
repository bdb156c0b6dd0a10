/*
 * Adds the welcom group's one activity route to the supplied map; ARouter$$Root$$app maps the
 * welcom group name to this class.
 */
package com.alibaba.android.arouter.routes;

import cn.symebex.job.business.welcom.WelcomActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$welcom implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group argument, welcom, matches the first segment of the path.
    atlas.put("/welcom/WelcomActivity", RouteMeta.build(RouteType.ACTIVITY, WelcomActivity.class, "/welcom/welcomactivity", "welcom", null, -1, -2147483648));
  }
}
