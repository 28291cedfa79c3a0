/*
 * Hosts a web page from the fragment arguments in a WebView, exposes a JavaScript bridge named
 * "WebView", and opens a share window from the navbar's right button. Each bridge call arrives as
 * a Base64 string holding JSON, which is parsed into a JavaScriptParam. Any view change is posted
 * to the WebView, and after handling, the call's callback name is posted back through
 * JsCallbackRunnable. The field shareInfoUrl is set by the page through setShareButton and read
 * when the share button is clicked. onViewCreated must run first, because it looks up the views
 * that loadPage and the bridge use.
 */
package com.vallenix.tutor.module.webinterface.webfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;

import com.vallenix.tutor.R;
import com.vallenix.tutor.common.config.ServerConfig;
import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.fragment.BaseNavbarFragment;
import com.vallenix.tutor.common.helper.JsonHelper;
import com.vallenix.tutor.common.helper.LogHelper;
import com.vallenix.tutor.common.helper.ViewHelper;
import com.vallenix.tutor.common.util.ResourceUtils;
import com.vallenix.tutor.helper.ShareWindowHelper;
import com.vallenix.tutor.stat.StatKeys;
import com.vallenix.tutor.util.StatUtils;
import com.zensazo.tutor.share.ShareContentType;

import java.util.List;

/**
 * 支持分享的 WebView 容器.
 */
@Deprecated
public final class WebViewShareableFragment extends BaseNavbarFragment {
    /**
     * Assigned in onViewCreated and null until then; loadPage, the bridge and the static helpers
     * all dereference these views.
     */
    WebView webView;
    View networkErrorView;
    View loadingView;

    /**
     * 如果H5页面顶部的分享按钮能分享，那么同时传过来分享信息地址，即从服务器获取分享信息的url
     */
    String shareInfoUrl;

    /**
     * 在注入的javaScript中，封装了对web view的一些操作, 它可执行在H5页面调用的代码的schema方式，被调用的api
     */
    public class WebAppApi extends BaseData {
        /**
         * Activity captured when the bridge is created in onViewCreated; finish and openSchema act
         * on it.
         */
        private Activity mContext;

        public WebAppApi(Activity context) {
            this.mContext = context;
        }

        @JavascriptInterface
        public void finish() {
            mContext.finish();
        }

        @JavascriptInterface
        public boolean canOpenSchema(String paramString) {
            JavaScriptParam param = parseParam(paramString);
            if (param == null || param.arguments == null) {
                return true;
            }

            for (Schema schema : param.arguments) {
                if (schema.match(Schema.SCHEMA_HOME)) {
                    return false;
                }
            }

            return true;
        }

        @JavascriptInterface
        public void openSchema(String paramString) {
            JavaScriptParam param = parseParam(paramString);
            if (param == null || param.arguments == null) {
                return;
            }

            for (Schema schema : param.arguments) {
                if (schema.match(Schema.SCHEMA_HOME)) {
                    Intent localIntent = new Intent();
                    localIntent.setClassName(mContext, "com.vallenix.tutor.activity.HomeActivity");
                    localIntent.setFlags(67108864 | 603979776);
                    mContext.startActivity(localIntent);
                    break;
                }
            }
        }

        private JavaScriptParam parseParam(String string) {
            // Decodes the Base64 text, builds a String with the platform default charset, and
            // reads it as JSON. Any exception, from bad Base64 or bad JSON, becomes null, which
            // every caller treats as "ignore this call".
            JavaScriptParam param;
            try {
                String json = new String(Base64.decode(string, Base64.DEFAULT));
                LogHelper log = logger;
                Object[] logArgs = {"js args : ", json};

                param = JsonHelper.fromJson(json, JavaScriptParam.class);
            } catch (Exception e) {
                LogHelper log = logger;
                param = null;
            }

            return param;
        }

        @JavascriptInterface
        public void setShareWindow2(String paramString) {
            JavaScriptParam param = parseParam(paramString);
            if (param == null) {
                return;
            }

            Schema schema = param.getFirstSchema();
            if (schema != null) {
                webView.post(new ShareWindowRunnable(this, schema));
            }

            end(param);
        }

        @JavascriptInterface
        public void setShareButton(final String string) {
            final JavaScriptParam param = parseParam(string);
            if (param == null) {
                return;
            }

            final Schema schema = param.getFirstSchema();
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (schema != null && schema.hidden) {
                        // 隐藏
                        ViewHelper.hide(findView(R.id.tutor_navbar_right));
                    } else {
                        // 显示
                        ViewHelper.show(findView(R.id.tutor_navbar_right), false);
                    }
                }
            });
            if (null != schema) {
                // Written on the bridge thread, outside the posted runnable; a later share click
                // reads whatever value was stored last.
                WebViewShareableFragment.this.shareInfoUrl = schema.shareInfoUrl;
            }

            end(param);
        }

        /**
         * js调用完毕
         *
         * @param param javascript调用的参数
         */
        private void end(final JavaScriptParam param) {
            // Posts the page's callback name even when it is null; the runnable receives it as is.
            if (param == null) {
                return;
            }

            webView.post(new JsCallbackRunnable(WebViewShareableFragment.this,
                    param.callback));
        }

    }

    // js调用android时传递过来的schema信息
    public static class Schema extends BaseData {
        /**
         * The only schema that the bridge methods compare against.
         */
        public static final Schema SCHEMA_HOME = new Schema("tutor://home");

        public String schema;
        public String shareInfoUrl;
        public boolean hidden; // 按钮是否隐藏

        public Schema(String schema) {
            this.schema = schema;
        }

        public boolean match(Schema target) {
            // TextUtils.equals treats two null strings as equal, so a schema with a null string
            // does not match home but does match another null-schema entry.
            return TextUtils.equals(target.schema, this.schema);
        }
    }

    // js调用android所传递过来的参数
    public static class JavaScriptParam extends BaseData {
        public String callback;
        public List<Schema> arguments;

        public Schema getFirstSchema() {
            // Returns null for both a missing list and an empty list, so callers need only one
            // null check.
            return (arguments == null || arguments.isEmpty()) ? null : arguments.get(0);
        }
    }

    static void onShareClicked(WebViewShareableFragment fragment, View anchor, String shareInfoUrl) {
        // These static helpers forward to private members or fields, so code that holds only the
        // fragment reference can trigger them.
        fragment.showShareWindow(anchor, shareInfoUrl);
    }

    // 显示网络错误页, 点击后重新加载
    static void showNetworkError(WebViewShareableFragment fragment, String url) {
        // bringToFront puts the error view above the WebView and the loading view, and the click
        // retries the same URL through reload.
        ViewHelper.show(fragment.networkErrorView, false);
        fragment.networkErrorView.bringToFront();
        fragment.networkErrorView.setOnClickListener(new RetryClickListener(fragment, url));
    }

    static void reload(WebViewShareableFragment fragment, String url) {
        fragment.loadPage(url);
    }

    static void postJsCallback(WebViewShareableFragment fragment, String callback) {
        fragment.webView.post(new JsCallbackRunnable(fragment, callback));
    }

    @Override
    final protected int getLayoutId() {
        return R.layout.tutor_fragment_webview_shareable;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    final protected void onViewCreated(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.onViewCreated(inflater, view, savedInstanceState);

        // new layout padding设置, 用于显示share button
        ImageView ivNavbarRight = findView(R.id.tutor_navbar_right);
        // Clears the right item's padding so the share icon set below fills the button.
        ivNavbarRight.setPadding(0, 0, 0, 0);

        webView = findView(R.id.tutor_web_view);
        loadingView = findView(R.id.tutor_loading);
        networkErrorView = findView(R.id.tutor_network_error);

        // Without arguments there is no URL, so the method stops before enabling JavaScript,
        // adding the bridge or loading anything, and the page stays blank.
        if (getArguments() == null) {
            return;
        }

        // 加载url处理
        if (webView.getSettings() != null) {
            // JavaScript must be enabled for the page to call the bridge registered below.
            webView.getSettings().setJavaScriptEnabled(true);
            // 用户代理处理
            webView.getSettings().setUserAgentString(com.vallenix.tutor.module.webinterface.WebInterfaceHelper.getUserAgent(webView));
        }
        com.vallenix.tutor.module.webinterface.WebInterfaceHelper.init();
        final String url = getArguments().getString("url");

        // title
        final String title = getArguments().getString("title");
        setNavbarTitle(title);

        // share button
        ImageView ivRight = findView(R.id.tutor_navbar_right);
        ivRight.setImageDrawable(ResourceUtils.getDrawable(R.drawable.tutor_selector_icon_share));

        // left text
        final String leftText = getArguments().getString("leftText");
        if (!TextUtils.isEmpty(leftText)) {
            setNavbarItemText(R.id.tutor_navbar_left, leftText);
        }

        // 供js代码调用的接口.
        webView.addJavascriptInterface(new WebAppApi(getActivity()), "WebView");
        // The client receives this fragment for both parameters.
        webView.setWebViewClient(new ShareableWebViewClient(this, this));
        loadPage(url);
    }

    private void loadPage(String url) {
        // Hides the WebView and shows the loading view on top until the client reacts to the load.
        ViewHelper.gone(webView, false);

        ViewHelper.gone(networkErrorView, false);
        ViewHelper.show(loadingView, false);
        loadingView.bringToFront();

        // Cookies are synced for the wrapped URL, the same one passed to loadUrl, so they match
        // the address actually requested.
        url = com.vallenix.tutor.module.webinterface.WebInterfaceHelper.wrapUrl(url);
        com.vallenix.tutor.module.webinterface.WebInterfaceHelper.syncCookies(webView.getContext(), url);
        webView.loadUrl(url);
    }

    @Override
    final protected void onNavbarItemClicked(View anchor) {
        // Only the right item opens sharing, using the URL last set by the page, which may be
        // null; all other items go to the base class.
        if (anchor.getId() == R.id.tutor_navbar_right) {
            showShareWindow(anchor, shareInfoUrl);
        } else {
            super.onNavbarItemClicked(anchor);
        }
    }

    // 分享到第三方
    private void showShareWindow(View anchor, String shareInfoUrl) {
        StatUtils.onEvent(new String[]{"banner", "share"});
        // Bundle.getInt returns 0 when the "id" argument is absent.
        ShareWindowHelper shareWindowHelper = ShareWindowHelper.create(getActivity(), ShareContentType.banners,
                getArguments().getInt("id"), StatKeys.build("banner"));

        // Relative paths are joined to the server base URL B: "/s/1" becomes "B/s/1" through %s%s,
        // and "s/1" also becomes "B/s/1" through %s/%s. A null or http/https value is left
        // unchanged.
        if (shareInfoUrl != null && !shareInfoUrl.startsWith("http")) {
            String api = ServerConfig.getBaseUrl();
            String format = shareInfoUrl.startsWith("/") ? "%s%s" : "%s/%s";
            shareInfoUrl = String.format(format, api, shareInfoUrl);
        }
        shareWindowHelper.shareInfoUrl = shareInfoUrl;
        // Anchored on the root view of the clicked button, using the activity field inherited from
        // the base class.
        com.vallenix.tutor.helper.ShareWindowPresenter.show(activity, anchor.getRootView(),
                com.vallenix.tutor.helper.ShareWindowPresenter.createOption(shareWindowHelper));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
