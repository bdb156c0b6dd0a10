package cn.symebex.common_base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/**
 * Network hints for the live screens.
 */
public class NetToastUtils {

    private NetToastUtils() {
    }

    /** Warns that a video stream is using mobile data when the active network is not Wi-Fi. */
    public static void toastNotWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return;
        }
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (caps == null) {
            ToastUtil.show(context, "当前网络不可用");
        } else if (!caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            ToastUtil.show(context, "当前为非WiFi网络，请注意流量消耗");
        }
    }
}
