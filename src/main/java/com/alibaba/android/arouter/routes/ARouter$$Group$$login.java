package com.alibaba.android.arouter.routes;

import cn.symebex.job.business.login.activity.LoginSchoolActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key says LoginStudentActivity yet routes to LoginSchoolActivity; the stored path is the
    // key lower-cased.
    atlas.put("/login/LoginStudentActivity", RouteMeta.build(RouteType.ACTIVITY, LoginSchoolActivity.class, "/login/loginstudentactivity", "login", null, -1, -2147483648));
  }
}
