/*
 * Obtains an ApiForJobIM instance from RetrofitClient for the Urls.MAIN base address, passing
 * along the caller's Context.
 */
package com.netease.nim.uikit.business.api;

import android.content.Context;

import cn.symebex.common_base.net.RetrofitClient;
import cn.symebex.common_base.net.Urls;

public class ApiProvider {

    public static ApiForJobIM getApiForPublic(Context context){
        return RetrofitClient.getApi(ApiForJobIM.class, Urls.MAIN,context);
    }

}
