/*
 * Hands out the Retrofit proxy of ApiForIM that RetrofitClient builds against the Urls.MAIN base
 * address.
 */
package cn.symebex.im.business.api;

import android.content.Context;

import cn.symebex.common_base.net.RetrofitClient;
import cn.symebex.common_base.net.Urls;

public class ApiProvider {

    /**
     * Builds an ApiForIM proxy bound to Urls.MAIN.
     */
    public static ApiForIM getApiForPublic(Context context) {
        return RetrofitClient.getApi(ApiForIM.class, Urls.MAIN, context);
    }

}
