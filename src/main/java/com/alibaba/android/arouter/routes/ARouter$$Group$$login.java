package com.alibaba.android.arouter.routes;

import cn.symebex.job.business.login.activity.LoginStudentActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The stored path is the key lower-cased. Logged-out students (live sign-up, questions) go to
    // the student login; LoginSchoolActivity's @Route repeats this path.
    atlas.put("/login/LoginStudentActivity", RouteMeta.build(RouteType.ACTIVITY, LoginStudentActivity.class, "/login/loginstudentactivity", "login", null, -1, -2147483648));
  }
}
