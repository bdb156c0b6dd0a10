package cn.symebex.job.api;

import android.content.Context;

import cn.symebex.common_base.net.RetrofitClient;
import cn.symebex.common_base.net.Urls;

/**
 * 提供 API Object
 */

public class ApiProvider {

    /**
     * @param context, 根据 context 对象动态设置数据接口的地址
     * @return, 不需要绑定 Context 的 Api
     */
    public static ApiForPublic getApiForPublic(Context context) {
        // Urls.MAIN is the base URL. Paths beginning with '/' resolve from its host root.
        return RetrofitClient.getApi(ApiForPublic.class, Urls.MAIN, context);
    }


}
