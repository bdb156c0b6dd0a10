/*
 * Bottom-sheet dialog that loads a web page in an AgentWeb view and exchanges data with it. After
 * the constructor receives the URL, the caller can set a user code and a company flag, which are
 * read each time load progress changes. Once a page from the same origin as that URL reaches 60%
 * progress, the user code, a cached token and a login type are passed to the page's getLoginData
 * function. The page can call back through an object named newActive, whose changeTitle posts a
 * title event on EventBus.
 */
package cn.symebex.common_base.view;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.symebex.common_base.R;
import cn.symebex.common_base.eventbus.EventCenter;
import cn.symebex.common_base.utils.ACache;
import cn.symebex.common_base.utils.L;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;

import org.greenrobot.eventbus.EventBus;

public class WebDialog extends DialogFragment {

    /**
     * Base URL: it is the page to load and also the origin that isSameOrigin compares against
     * before the login data is sent.
     */
    String url = "";
    RelativeLayout root;
    ImageView collapseIv;
    /**
     * Chooses the loginType sent to the page: "2" when true and "1" otherwise.
     */
    boolean isCompany;
    String userCode;
    public WebDialog(String url) {
        this.url = url;
    }

    @Override
    public void onStart() {
        super.onStart();
        android.util.DisplayMetrics dm = new android.util.DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        android.view.Window window = getDialog().getWindow();
        //这一句设置了dialog的位置，BOTTOM指在屏幕下方显示
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.listDialog);
        // Spans the full screen width and keeps the window's current height; the gravity set above
        // keeps it at the bottom.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.d("weburl=" + url);
        // Style 0 is DialogFragment.STYLE_NORMAL, combined with the ChooseDialog theme.
        setStyle(0, R.style.ChooseDialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.view_web_dialog_layout, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        root = view.findViewById(R.id.root);
        collapseIv = view.findViewById(R.id.collapse);
        collapseIv.setOnClickListener(view1 -> {
            // Closing the dialog is left to this icon.
            dismiss();
        });
        // initWeb must run before the posted task below, because that task uses mAgentWeb.
        initWeb();
        new Handler().postAtTime(() -> {
            mAgentWeb.getUrlLoader().loadUrl(url);
            // Registers an AndroidtoJs instance under the name newActive, so page script can call
            // newActive.changeTitle(title).
            mAgentWeb.getJsInterfaceHolder().addJavaObject("newActive", new WebDialog.AndroidtoJs());
        }, 100);
        return view;
    }


    protected AgentWeb mAgentWeb;


    private void initWeb() {
        // Puts the web view inside root. Main-frame errors show agentweb_error_page, and opening
        // another app first asks the user.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(root, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(url);
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("Info", "BaseWebActivity onPageStarted");
        }

        //HTTP 错误回调
        @Override
        public void onReceivedHttpError(WebView view,
                                        WebResourceRequest request, WebResourceResponse errorResponse)
        {
            super.onReceivedHttpError(view, request, errorResponse);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int statusCode = errorResponse.getStatusCode();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error)
        {
            //证书校验失败时取消加载
            handler.cancel();

        }


    };
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        //加载进度达到 60 后把登录信息传给页面
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            L.d("===============" + newProgress);
            // Progress callbacks repeat during a load, so getLoginData may be called several times
            // for one page. The origin check keeps the data from going to pages on another host,
            // scheme or port.
            if (newProgress >= 60 && isSameOrigin(view.getUrl())) {
                String userId = TextUtils.isEmpty(userCode) ? "" : userCode;
                L.d("userId="+userId);
                ACache aCache = ACache.get(getContext());
                // A missing token becomes an empty string, so the page always receives three
                // strings.
                String token = (TextUtils.isEmpty(aCache.getAsString("X-Authorization")) ? ""
                        : aCache.getAsString("X-Authorization"));
                String loginType = "1";
                if (isCompany) {
                    loginType = "2";
                }
                // Arguments are passed in the order userId, token, loginType; the callback ignores
                // the return value.
                mAgentWeb.getJsAccessEntrace().quickCallJs("getLoginData", value -> {
                }, new String[]{userId, token, loginType});
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        //用原生对话框显示 JS alert
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            androidx.appcompat.app.AlertDialog.Builder b = new androidx.appcompat.app.AlertDialog.Builder(getContext());
            b.setMessage(message);
            b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    // Confirming releases the page script that is blocked on alert(). The dialog
                    // cannot be cancelled, so confirm is always reached through OK.
                    result.confirm();
                }
            });
            b.setCancelable(false);
            b.create().show();
            // Returning true tells the WebView that the alert was handled here, so it shows no
            // dialog of its own.
            return true;
        }
    };

    private boolean isSameOrigin(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri base = Uri.parse(url);
        Uri page = Uri.parse(pageUrl);
        return base.getHost() != null
                && base.getHost().equalsIgnoreCase(page.getHost())
                && base.getScheme() != null
                && base.getScheme().equalsIgnoreCase(page.getScheme())
                && base.getPort() == page.getPort();
    }

    public void setIsCompany(boolean isCompany) {
        this.isCompany = isCompany;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public class AndroidtoJs {
        @JavascriptInterface
        public void changeTitle(String title) {
            L.d("title="+title);
            // Relays the page's title to whichever EventBus subscribers handle CHANG_TITLE.
            EventBus.getDefault().post(new EventCenter<>(EventCenter.CHANG_TITLE, title));
        }
    }

}
