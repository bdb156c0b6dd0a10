/*
 * Maps the login, web and welcom group names to the classes whose loadInto adds each group's
 * routes to a route map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("login", ARouter$$Group$$login.class);
    routes.put("web", ARouter$$Group$$web.class);
    routes.put("welcom", ARouter$$Group$$welcom.class);
  }
}
