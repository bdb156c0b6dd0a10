/*
 * Adds the web group's one activity route to the supplied map; ARouter$$Root$$app maps the web
 * group name to this class.
 */
package com.alibaba.android.arouter.routes;

import cn.symebex.job.business.main.activity.BusinessWebActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$web implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The parameter map is null because this route declares no parameters.
    atlas.put("/web/BusinessWebActivity", RouteMeta.build(RouteType.ACTIVITY, BusinessWebActivity.class, "/web/businesswebactivity", "web", null, -1, -2147483648));
  }
}
