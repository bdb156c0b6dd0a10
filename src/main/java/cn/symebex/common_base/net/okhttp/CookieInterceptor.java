/*
 * Rewrites every outgoing request before it proceeds. It replaces the User-Agent with a fixed
 * value and, when a token is cached under the header name, attaches it as a bearer value.
 */
package cn.symebex.common_base.net.okhttp;

import android.content.Context;
import android.text.TextUtils;

import cn.symebex.common_base.utils.ACache;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

 public class CookieInterceptor implements Interceptor {

     private Context context;
     private final String HEADER_KEY = "X-Authorization";
     private final String HEADER_PREFIX = "Bearer ";
     public CookieInterceptor(Context context) {
         this.context = context;
     }

     @Override
     public Response intercept(Chain chain) throws IOException {
         Request.Builder requestBuilder = chain.request().newBuilder();
         requestBuilder.removeHeader("User-Agent").addHeader("User-Agent", "MOZILLA/5.0").build();
         // The cache key is the header name itself, so whatever stores the token must use that
         // same key.
         String accessToken = ACache.get(context).getAsString(HEADER_KEY);
         // isEmpty treats null and "" alike, so a missing token sends the request without the
         // header.
         if(!TextUtils.isEmpty(accessToken))
            requestBuilder.addHeader(HEADER_KEY, HEADER_PREFIX+accessToken);
         return chain.proceed(requestBuilder.build());
     }
 }
