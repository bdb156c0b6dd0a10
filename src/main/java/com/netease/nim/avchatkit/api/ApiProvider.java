/*
 * Creates the ApiForAVChat proxy through RetrofitClient against the Urls.MAIN base address, using
 * the caller's Context.
 */
package com.netease.nim.avchatkit.api;

import android.content.Context;

import cn.symebex.common_base.net.RetrofitClient;
import cn.symebex.common_base.net.Urls;

public class ApiProvider {

    public static ApiForAVChat getApiForPublic(Context context){
        return RetrofitClient.getApi(ApiForAVChat.class, Urls.MAIN,context);
    }

}
