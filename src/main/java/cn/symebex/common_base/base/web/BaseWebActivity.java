package cn.symebex.common_base.base.web;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import cn.symebex.common_base.R;
import cn.symebex.common_base.base.BaseActivity;
import cn.symebex.common_base.utils.L;

import com.just.agentweb.AgentWeb;

/**
 * A screen showing one H5 page in AgentWeb. The subclass names the first page in getUrl (or loads
 * it itself through mAgentWeb when getUrl gives null); setView is told each page that starts
 * loading, and show each page that finished, so the subclass can adapt its title bar and hand the
 * page its login data.
 */
public abstract class BaseWebActivity extends BaseActivity {

    protected AgentWeb mAgentWeb;
    protected LinearLayout webContainer;

    /** The page to open, or null when the subclass loads it itself. */
    public abstract String getUrl();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_common_base_web;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        webContainer = findViewById(R.id.web_container);
        // go(null) opens no page: the subclass then loads its own through mAgentWeb.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(webContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setWebViewClient(mWebViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(getUrl());
    }

    private final WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            L.d("BaseWebActivity onPageStarted " + url);
            if (url != null) {
                setView(url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            show(true);
        }
    };

    /** A page starts loading at url. */
    protected void setView(String url) {
    }

    /** A page finished loading. */
    protected void show(boolean sete) {
    }
}
