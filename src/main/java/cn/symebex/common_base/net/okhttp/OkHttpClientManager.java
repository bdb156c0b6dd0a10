package cn.symebex.common_base.net.okhttp;

import android.os.Handler;
import android.os.Looper;

import cn.symebex.common_base.utils.AppContext;
import cn.symebex.common_base.utils.L;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Plain asynchronous requests outside Retrofit (login, school list, verification codes). The
 * request goes through the app client of OkHttpHelper (same User-Agent and token header as the
 * Retrofit calls), the JSON reply is parsed with Gson into the callback's type argument, and the
 * callback runs on the main thread.
 */
public class OkHttpClientManager {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static OkHttpClientManager instance;

    private final OkHttpClient client;
    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OkHttpClientManager() {
        client = OkHttpHelper.getAppClient(AppContext.get());
    }

    public static synchronized OkHttpClientManager getInstance() {
        if (instance == null) {
            instance = new OkHttpClientManager();
        }
        return instance;
    }

    /** GET url. */
    public static void getAsyn(String url, ResultCallback<?> callback) {
        getInstance().enqueue(new Request.Builder().url(url).get().build(), callback);
    }

    /** POST url with a JSON body. */
    public static void postAsyn(String url, String json, ResultCallback<?> callback) {
        getInstance().enqueue(new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build(), callback);
    }

    /** POST url with a JSON body (the password-reset calls). */
    public static void postAsyn2(String url, String json, ResultCallback<?> callback) {
        postAsyn(url, json, callback);
    }

    private void enqueue(Request request, ResultCallback<?> callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(request, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    String text = body == null ? "" : body.string();
                    Object result;
                    if (callback.mType == String.class) {
                        result = text;
                    } else {
                        result = gson.fromJson(text, callback.mType);
                        if (result == null) {
                            throw new IOException("empty response, HTTP " + response.code());
                        }
                    }
                    sendSuccess(result, callback);
                } catch (Exception e) {
                    sendError(request, e, callback);
                }
            }
        });
    }

    private void sendError(Request request, Exception e, ResultCallback<?> callback) {
        L.d("request failed: " + request.url() + " " + e);
        mainHandler.post(() -> callback.onError(request, e));
    }

    @SuppressWarnings("unchecked")
    private void sendSuccess(Object result, ResultCallback<?> callback) {
        mainHandler.post(() -> ((ResultCallback<Object>) callback).onResponse(result));
    }

    /**
     * Written as an anonymous subclass with the reply's type as type argument, e.g.
     * {@code new ResultCallback<LoginRoot>() {...}}; both methods run on the main thread.
     */
    public abstract static class ResultCallback<T> {

        final Type mType;

        public ResultCallback() {
            Type superclass = getClass().getGenericSuperclass();
            if (!(superclass instanceof ParameterizedType)) {
                throw new IllegalStateException("ResultCallback needs a type argument");
            }
            mType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }
}
