/*
 * getApi asks getRetrofit for the base URL's Retrofit, which createRetrofit builds on first use
 * around the shared client from getOkHttpClient. Gson converts bodies, and the RxJava 2 adapter
 * lets interface methods return observable types.
 */
package cn.symebex.common_base.net;

import android.content.Context;

import cn.symebex.common_base.net.okhttp.OkHttpHelper;

import java.util.HashMap;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Caches one OkHttpClient, one Retrofit per base URL, and one API proxy per interface and base URL.
 */
public class RetrofitClient {

    private static OkHttpClient client;
    private static HashMap<String, Retrofit> retrofitPool = new HashMap<>();
    private static HashMap<String, Object> apiPool = new HashMap<>();

    public static OkHttpClient getOkHttpClient(Context context) {
        // Built on the first call from that caller's context; later calls return the same client
        // and ignore their context argument.
        if (client == null) {
            synchronized (RetrofitClient.class) {
                client = OkHttpHelper.getAppClient(context);
            }
        }
        return client;
    }

    private static Retrofit createRetrofit(String baseUrl, Context context) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(getOkHttpClient(context))
                .build();
    }

    private static Retrofit getRetrofit(String baseUrl, Context context) {
        // Keyed by the exact base URL string, so two spellings of the same host get separate
        // Retrofit instances.
        Retrofit retrofit = retrofitPool.get(baseUrl);
        if (retrofit == null) {
            retrofit = createRetrofit(baseUrl, context);
            retrofitPool.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    public static <T> T getApi(Class<T> tClass, String baseUrl, Context context) {
        // The cache key combines the interface's full name and the base URL.
        String key = tClass.getName() + "@" + baseUrl;
        Object object = apiPool.get(key);
        if (object == null) {
            // Asking for the same interface under two base URLs yields two separate proxies, each
            // built on its own Retrofit.
            object = getRetrofit(baseUrl, context).create(tClass);
            apiPool.put(key, object);
        }
        return (T) object;
    }
}
