/*
 * Builds the ApiForLive Retrofit interface through RetrofitClient, against the Urls.MAIN base
 * address, using the given context.
 */
package cn.symebex.live.api;

import android.content.Context;

import cn.symebex.common_base.net.RetrofitClient;
import cn.symebex.common_base.net.Urls;

/**
 * 获取 API
 */

public class ApiProvider {

    public static ApiForLive getApiForPublic(Context context) {
        return RetrofitClient.getApi(ApiForLive.class, Urls.MAIN,context);
    }
}
