/*
 * Turns a failed request's exception into a user-facing toast, or into nothing at all for some
 * cases. onError checks the exception and, for timeouts and connection failures, also its
 * innermost cause; onServerError is the hook for failures the server reported in its response.
 */
package cn.symebex.common_base.net;

import android.content.Context;
import android.net.ParseException;
import android.util.Log;

import cn.symebex.common_base.utils.L;
import cn.symebex.common_base.utils.ToastUtil;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ErrorHandler {

    private final static int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;


    /**
     * 错误异常处理
     *
     * @param context
     * @param e       e
     */
    public void onError(Context context, Throwable e) {
        Throwable temp = e;
        // Walks the cause chain to its root, so a timeout or connection failure wrapped by other
        // exceptions is still recognised; the other checks look only at the outer exception.
        while (temp.getCause() != null) {
            temp = temp.getCause();
        }
        if (e instanceof SocketTimeoutException || temp instanceof SocketTimeoutException) {
            // 超时不提示
        } else if (e instanceof HttpException) {//如果是http问题，例如404
            int httpCode = ((HttpException) e).code();
            // For example a 502 falls to the default branch and shows the network failure toast,
            // while 401 and 403 show nothing.
            switch (httpCode) {
                case REQUEST_TIMEOUT:
                case INTERNAL_SERVER_ERROR:
                    ToastUtil.show(context, "当前访问人数太多，请稍后重试");
                    break;
                case UNAUTHORIZED:
                case FORBIDDEN:
                    break;
                case NOT_FOUND:
                default:
                    ToastUtil.show(context, "访问网络失败");
            }
        } else if (e instanceof ResultException) {//服务器返回的错误
            onServerError((ResultException) e);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            ToastUtil.show(context, "数据解析错误");
        } else if (e instanceof ConnectException || temp instanceof ConnectException) {
            ToastUtil.show(context, "哎呀,网络连接有问题～");
        } else if (e instanceof NullPointerException) {
            // Null pointer exceptions only log their message, when present, with no toast.
            if (e.getMessage() != null)
                Log.d("RxJava", e.getMessage());
        } else {
            // Any other exception shows a generic network error toast and logs its message.
            ToastUtil.show(context, "网络异常");
            L.d("e.getMessage()===" + e.getMessage());
        }
    }

    /**
     * 处理服务器返回信息
     * http连接处理正常，但服务器磁返回说失败了
     *
     * @param e e
     */
    public void onServerError(ResultException e) {

    }

}
