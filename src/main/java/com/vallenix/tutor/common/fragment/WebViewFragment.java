/*
 * Shows a web page in a WebView with loading and failure views, and exposes a small JavaScript
 * bridge named WebView to the page. launch and launchWithLeftText open it as a fragment for a
 * result, while startInActivity hosts it in a ReusingActivity; either way, the url and title
 * travel in the argument Bundle. onViewCreated reads those arguments, enables JavaScript, sets the
 * user agent, and installs the bridge and a NavigationWebViewClient. It then calls loadUrl, which
 * shows the loading view before loading the URL built by WebInterfaceHelper. The bridge decodes
 * Base64 JSON parameters into lists of schemas and treats the home schema specially.
 */
package com.vallenix.tutor.common.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zensazo.tutor.TutorResources;
import com.vallenix.tutor.common.activity.ReusingActivity;
import com.vallenix.tutor.common.activity.ReusingHelper;
import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.helper.ContextHelper;
import com.vallenix.tutor.common.helper.JsonHelper;
import com.vallenix.tutor.common.helper.TextViewUtil;
import com.vallenix.tutor.common.helper.ViewHelper;
import com.vallenix.tutor.common.widget.PullRefreshView;
import com.vallenix.tutor.module.webinterface.WebInterfaceHelper;

import java.util.Iterator;
import java.util.List;

/**
 * 使用WebView展示Html内容的Fragment.
 */
@Deprecated
public class WebViewFragment extends BaseFragment2 {
    WebView webView;
    View loadingView;
    View emptyView;

    // Shows the failure state with a click-to-reload handler for the given url.
    static void showLoadFailed(WebViewFragment fragment, String url) {
        TextViewUtil.show(fragment.emptyView, false);
        // Raises the empty view above its siblings, such as the WebView and the loading view.
        fragment.emptyView.bringToFront();
        // Each failure replaces the listener, so a click reloads the url of the most recent
        // failure.
        fragment.emptyView.setOnClickListener(new ReloadClickListener(fragment, url));
        // Looks the same view up again as a PullRefreshView to reach its content view; the failure
        // image and text are set only while it is visible.
        PullRefreshView pullRefreshView = (PullRefreshView) fragment.findView(TutorResources.ViewIds.tutor_empty);
        if (pullRefreshView.getVisibility() == View.VISIBLE) {
            ViewHelper.setImage(pullRefreshView.getContentView(), TutorResources.ViewIds.tutor_empty_image, 0, 0);
            TextViewUtil.setLoadFailedText(pullRefreshView.getContentView(), TutorResources.ViewIds.tutor_empty_text);
        }
    }

    public static void launch(BaseFragment from, String url, String title) {
        // Uses "关闭" as the default left navbar text.
        launchWithLeftText(from, url, title, "关闭");
    }

    public static void launchWithLeftText(BaseFragment from, String url, String title, String leftText) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        args.putString("leftText", leftText);
        from.startFragmentForResult(WebViewFragment.class, args, 0);
    }

    public static void startInActivity(Activity activity, String url, String title) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        // No leftText is passed here, so the fragment receives only the url and title.
        Intent intent = ReusingHelper.create(activity, ReusingActivity.class).setFragment(WebViewFragment.class, args).build();
        activity.startActivity(intent);
        activity.overridePendingTransition(TutorResources.AnimIds.tutor_push_in, TutorResources.AnimIds.tutor_push_dismiss);
    }

    @Override
    protected final int getLayoutId() {
        return TutorResources.LayoutIds.tutor_fragment_webview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // webView is null until onViewCreated runs, so the lifecycle forwarding is guarded.
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        // Pauses the WebView before the fragment's own pause, the reverse of onResume, which
        // resumes it afterwards.
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    protected final void onViewCreated(LayoutInflater inflater, View contentView, Bundle savedInstanceState) {
        super.onViewCreated(inflater, contentView, savedInstanceState);
        webView = (WebView) findView(TutorResources.ViewIds.tutor_web_view);
        loadingView = findView(TutorResources.ViewIds.tutor_loading);
        emptyView = findView(TutorResources.ViewIds.tutor_empty);
        // Without arguments, nothing is configured or loaded.
        if (getArguments() != null) {
            if (webView.getSettings() != null) {
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setUserAgentString(WebInterfaceHelper.getUserAgent(webView));
            }
            WebInterfaceHelper.initialize();
            String url = getArguments().getString("url");
            String title = getArguments().getString("title");
            setNavbarTitle(title);
            // Clears the text of the right navbar item.
            setNavbarItemText(TutorResources.ViewIds.tutor_navbar_right, (String) null);
            // The page reaches WebAppApi as window.WebView; only its @JavascriptInterface methods
            // are callable from script.
            webView.addJavascriptInterface(new WebAppApi(getActivity()), "WebView");
            webView.setWebViewClient(new NavigationWebViewClient(this, this));
            loadUrl(url);
        }
    }

    final void loadUrl(String targetUrl) {
        // Every load, including a retry from the failure view, starts from the loading state.
        TextViewUtil.hide(webView, false);
        TextViewUtil.hide(emptyView, false);
        TextViewUtil.show(loadingView, false);
        loadingView.bringToFront();
        final String realUrl = WebInterfaceHelper.buildUrl(targetUrl);
        WebInterfaceHelper.prepareCookies(webView.getContext(), realUrl);
        webView.loadUrl(realUrl);
    }

    public static class Schema extends BaseData {
        /**
         * Schema that canOpenSchema refuses and openSchema handles by starting the home activity.
         */
        public static final Schema SCHEMA_HOME = new Schema("tutor://home");
        public String schema;

        public Schema(final String schema) {
            this.schema = schema;
        }

        public boolean match(Schema target) {
            // TextUtils.equals handles null, so two schemas with null strings count as a match.
            return TextUtils.equals(target.schema, this.schema);
        }
    }

    public static class JavaScriptParam extends BaseData {
        public List<Schema> arguments;
        public String callback;
    }

    public class WebAppApi extends BaseData {
        private Activity mContext;

        public WebAppApi(Activity mContext) {
            this.mContext = mContext;
        }

        @JavascriptInterface
        public void finish() {
            mContext.finish();
        }

        /**
         * Returns false as soon as any listed schema equals the home schema; otherwise it returns
         * true, including when parsing fails or there are no arguments.
         */
        @JavascriptInterface
        public boolean canOpenSchema(String js) {
            final JavaScriptParam param = parseParam(js);
            if (param != null && param.arguments != null) {
                Iterator<Schema> iterator = param.arguments.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().match(Schema.SCHEMA_HOME)) {
                        return false;
                    }
                }
            }
            return true;
        }

        @JavascriptInterface
        public void openSchema(String js) {
            final JavaScriptParam param = parseParam(js);
            if (param != null && param.arguments != null) {
                // Only the first home schema acts; the method returns right after starting the
                // activity, and other schemas are ignored.
                for (Schema schema : param.arguments) {
                    if (schema.match(Schema.SCHEMA_HOME)) {
                        final Intent intent = new Intent();
                        intent.setClassName(mContext,
                                new StringBuilder().append("com.vallenix.tutor").append(".activity.HomeActivity").toString());
                        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of that activity,
                        // drops the activities above it, and delivers this intent to it instead of
                        // creating a new one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        mContext.startActivity(intent);
                        return;
                    }
                }
            }
        }

        private JavaScriptParam parseParam(String js) {
            JavaScriptParam parseJs;
            try {
                // js is Base64 text of a JSON object; flag 0 is Base64.DEFAULT, and new String
                // decodes the bytes with the platform default charset.
                final String base64 = new String(Base64.decode(js, 0));
                parseJs = JsonHelper.fromJson(base64, JavaScriptParam.class);
            } catch (Exception e) {
                ContextHelper contextHelper = WebViewFragment.this.contextHelper;
                parseJs = null;
            }
            return parseJs;
        }
    }
}
