/*
 * Adds the business group's one activity route to the supplied map; ARouter$$Root$$im maps the
 * business group name to this class.
 */
package com.alibaba.android.arouter.routes;

import cn.symebex.im.business.activity.SelectJobActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$business implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its case but the stored path is lower-cased; studentId and companyId are
    // listed with type codes.
    atlas.put("/business/activity/SelectJobActivity", RouteMeta.build(RouteType.ACTIVITY, SelectJobActivity.class, "/business/activity/selectjobactivity", "business", new java.util.HashMap<String, Integer>(){{put("studentId", 8); put("companyId", 8); }}, -1, -2147483648));
  }
}
