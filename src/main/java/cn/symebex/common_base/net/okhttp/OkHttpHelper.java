/*
 * Builds an OkHttp client whose calls pass first through CookieInterceptor and then, at network
 * level, through a logger that writes full request and response bodies via L.d.
 */
package cn.symebex.common_base.net.okhttp;

import android.content.Context;

import cn.symebex.common_base.utils.L;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpHelper {
    public static final String TAG = "http-symebex";

    public static OkHttpClient getAppClient(Context context){
        final CookieInterceptor cookieInterceptor=new CookieInterceptor(context);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new MyLog());
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Each call builds a fresh client, and 20 * 1000 ms gives 20-second connect and read
        // timeouts.
        return new OkHttpClient.Builder()
                .connectTimeout(20 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(20 * 1000, TimeUnit.MILLISECONDS)
                .addInterceptor(cookieInterceptor)
                .addNetworkInterceptor(loggingInterceptor)
                .build();
    }

    static class MyLog implements HttpLoggingInterceptor.Logger {
        @Override
        public void log(String message) {
            L.d(message);
        }
    }
}
