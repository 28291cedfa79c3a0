/*
 * Hosts a LiveBrowserView that loads a page in the background when a LoadRequest for this
 * fragment's episode arrives on the EventBus, keeping the fragment hidden behind the activity's
 * reward mask until the page finishes. One BrowserSession tracks the current request. The first
 * onPageStarted marks it started and arms a 5000 ms timeout, and a clean onPageFinished shows the
 * fragment and schedules it to hide again after 5000 ms. Errors, the timeout or the page's own
 * error callback cancel the session and show the error mask. Ending a session reports success or
 * failure back to its request through onResult.
 */
package com.vallenix.tutor.live.module.webkits.browser;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.RewardMaskView;
import com.vallenix.tutor.live.common.base.BaseFragment;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.module.mentorvideo.dispatch.MentorVideoWebCommandProcessor;
import com.vallenix.tutor.live.module.mentorvideo.dispatch.WebCommandFilter;
import com.vallenix.tutor.live.module.webapp.jsinterface.JsonBeanJsInterface;
import com.vallenix.tutor.live.webkits.jsinterface.callback.BasicJsCallback;
import com.vallenix.tutor.live.webview.LiveWebView;
import com.vallenix.tutor.live.webview.WebViewDNS;
import com.vallenix.tutor.live.webview.WebViewHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

/**
 * 用于页面预加载的 WebView fragment
 */
public class LiveBrowserFragment extends BaseFragment implements RewardMaskView.LoadMaskViewHolderCallback {

    /**
     * Also handed to the reward mask, so both log under the same tag.
     */
    private IDebugLog debugLog = FrogLog.createLog("LiveBrowserFragment");

    private LiveBrowserView webView;
    private RewardMaskView rewardMask;

    /**
     * Non-null only when newInstance got a filter; it can disable the JavaScript interface, and it
     * wraps every job the interface runs.
     */
    private MentorVideoWebCommandProcessor pageWrapper;

    private int episodeId; //当前课程ID
    private BrowserSession session; // 当前 session，可能为空(没有预加载任务时)

    public static LiveBrowserFragment newInstance(int episodeId) {
        return newInstance(episodeId, null);
    }

    public static LiveBrowserFragment newInstance(int episodeId, WebCommandFilter webCommandFilter){
        LiveBrowserFragment livewebappPreLoadFragment = new LiveBrowserFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("param_episode_id", episodeId);
        // Only the episode id goes through the arguments; onCreate reads it back.
        livewebappPreLoadFragment.setArguments(bundle);

        if (webCommandFilter != null) {
            livewebappPreLoadFragment.pageWrapper = new MentorVideoWebCommandProcessor(webCommandFilter);
        }

        return livewebappPreLoadFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        episodeId = getArguments().getInt("param_episode_id");
    }

    @Override
    protected int getLayoutId() {
        return LiveResources.Layout2.live_browser_fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroy, so LoadRequest events reach this fragment
        // only in between.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void setupViews(LayoutInflater inflater, View v, Bundle savedInstanceState) {
        initWebView();
        // The mask lives in the activity's layout, not this fragment's; tapping it posts a
        // single-tap gesture event.
        rewardMask = (RewardMaskView) getActivity().findViewById(LiveResources.IdRes.live_room_mask);
        rewardMask.setLoadMaskViewHolderCallback(this);
        rewardMask.setLogger(debugLog);
        rewardMask.setOnClickListener(new SingleTapListener(this));
    }

    private void initWebView() {
        try {
            webView = new LiveBrowserView(requireContext());
            ((ViewGroup) findViewById(LiveResources.IdRes.container)).addView(webView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } catch (Throwable t) {
            // If the WebView cannot be built, webView stays null and no client or interface is
            // set; onEvent and onBack check for that.
            WebViewHelper.showWebViewDisabled();
            WebViewHelper.reportException(t, debugLog);
            return;
        }

        webView.setBackgroundColor(Color.TRANSPARENT);

        JsonBeanJsInterface javaScriptInterface = new JsonBeanJsInterface() {
            @Override
            public boolean isDisabled() {
                // Calls are refused if either the base interface or the filter says so.
                if (pageWrapper != null) {
                    return super.isDisabled() || pageWrapper.shouldDisable();
                }

                return super.isDisabled();
            }

            @Override
            protected void run(Runnable job) {
                if (pageWrapper != null) {
                    super.run(pageWrapper.wrap(job));
                } else {
                    super.run(job);
                }
            }
        };
        javaScriptInterface.setWebView(new LiveWebView() {
            @Override
            public void loadUrl(@NotNull String url) {
                webView.loadUrl(url);
            }

            @NotNull
            @Override
            public View getView() {
                return webView;
            }

            @NotNull
            @Override
            public String getUrl() {
                return "";
            }
        });
        javaScriptInterface.setBasicJsCallback(new BasicJsCallback() {
            @Override
            public void closeWebView() {
                // Ignored until the session's page has started; the session then ends without
                // cancelling, so its request gets true unless it was already cancelled.
                if (session == null || !session.isStarted()) {
                    return;
                }

                endSession(false);
                hideBrowser();
                rewardMask.hideMask();
            }

            @Override
            public void showLoadingErrorDialog() {
                if (session == null || !session.isStarted()) {
                    return;
                }
                session.markCancelled(); // 标记取消，之后 onPageFinished 不再显示
                hideBrowser();
                rewardMask.showErrorMask();
                webView.removeCallbacks(loadTimeoutTask);
            }
        });

        LiveBrowserView.configureWebView(webView, javaScriptInterface);
        webView.setWebViewClient(new WebViewClient() {

            // Set by a load error on a live session so that the next onPageFinished reloads
            // instead of showing the failed page.
            private boolean errorReloadPending = false;

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                if (session == null) {
                    hideBrowser(); // 从有请求变为无请求时，需要隐藏
                    debugLog.info("onPageStartedWithoutSession", "url", url);
                    return;
                }
                // Only the first page start of a session counts; later starts, such as the reload
                // below, return here and do not re-arm the timeout.
                if (session.isStarted()) {
                    return;
                }

                errorReloadPending = false;
                hideBrowser();
                rewardMask.showLoadingMask();
                session.markPageStarted();
                webView.postDelayed(loadTimeoutTask, 5000);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                if (session == null) {
                    return;
                }

                // A live session gets a reload; one already cancelled by the timeout or the error
                // dialog shows the error mask at once.
                if (!session.isCancelled()) {
                    errorReloadPending = true;
                } else {
                    hideBrowser();
                    rewardMask.showErrorMask();
                    webView.removeCallbacks(loadTimeoutTask);
                }
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (url.startsWith("data:") || session == null) {
                    // data: 页面或没有 session 时不处理
                    return;
                }

                if (!session.isStarted() || url.contains("about:blank")) {
                    // 未开始加载或是 about:blank 时不处理
                    return;
                }

                // The timeout armed in onPageStarted is not cleared by this reload, so repeated
                // failures keep reloading until the timeout cancels the session.
                if (errorReloadPending) {
                    errorReloadPending = false;
                    webView.reload();
                    return;
                }

                // A cancelled session's page is never shown; the mask stays as the timeout or
                // error path left it.
                if (!session.isCancelled()) {
                    showBrowser();
                    rewardMask.hideMask();
                    webView.removeCallbacks(loadTimeoutTask);

                    webView.postDelayed(hideTask, 5000); // 显示 5s 后自动隐藏
                    return;
                }
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                Log.e("LiveBrowserFragment", "LiveBrowserFragment#LiveBrowserView onRenderProcessGone");
                // Returning true tells the WebView the app has handled the lost renderer, so the
                // app process is not terminated.
                return true;
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // WebViewDNS gets the first chance to answer; a null result falls back to the
                // normal network load.
                WebResourceResponse webResourceResponse = WebViewDNS.shouldInterceptRequest(view, request);
                return webResourceResponse != null ? webResourceResponse :
                        super.shouldInterceptRequest(view, request);
            }
        });
    }

    /**
     * Marks the session cancelled but does not end it, so the request's result is only reported
     * when the session is later ended.
     */
    private final Runnable loadTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (session != null) {
                session.markCancelled(); // 标记取消，之后 onPageFinished 不再显示
                webView.stopLoading();
                rewardMask.showErrorMask();
            }
        }
    };

    @Subscribe
    public void onEvent(LoadRequest r){
        // Without a WebView the request is logged and dropped with no result.
        if (webView == null) {
            debugLog.putField("episodeId", r.getEpisodeId())
                    .putField("webViewUrl", r.getUrl())
                    .info("loadUrl/noWebView");
            return;
        }
        if (r.getEpisodeId() != this.episodeId) {
            // do nothing
            return;
        }

        String url = r.getUrl();
        // An empty or null URL fails the request before any session is created.
        if (TextUtils.isEmpty(url)) {
            // direct fail
            r.onResult(false);
            return;
        }

        // The reset command clears the session directly instead of through endSession, so no
        // result is reported for the dropped request.
        if (TextUtils.equals(url, "local:reset")) {
            webView.stopLoading();
            hideBrowser();
            rewardMask.hideMask();
            session = null;
            return;
        }
        startLoading(r);
    }

    private void startLoading(LoadRequest r) {
        // Ending the old session as cancelled reports false to its request before the new session
        // replaces it; the about:blank load is ignored by onPageFinished.
        endSession(true);
        webView.stopLoading();
        webView.loadUrl("about:blank");

        session = new BrowserSession(r);
        // Drops a timeout left over from the previous session so it cannot cancel the new one.
        webView.removeCallbacks(loadTimeoutTask);

        LiveAndroid.getSupports().prepareWebView(getContext(), r.getUrl());
        webView.loadUrl(r.getUrl());
    }

    /**
     * finish reports !cancelled. For example, a page that loaded and is then closed by the page
     * itself reports true, while endSession(true) always reports false.
     */
    private void endSession(boolean cancel) {
        if (session == null) {
            return;
        }
        if (cancel) {
            session.markCancelled();
        }
        session.finish();
        session = null;
    }

    private void showBrowser() {
        debugLog.warn("showBrowser", "isAdded", isAdded());
        if (!isAdded()) {
            return;
        }
        // commitAllowingStateLoss lets the transaction run even after the activity has saved its
        // state, instead of throwing.
        getActivity().getSupportFragmentManager().beginTransaction().show(this).commitAllowingStateLoss();
    }

    private void hideBrowser() {
        debugLog.warn("hideBrowser", "isAdded", isAdded());
        if (!isAdded()) {
            return;
        }
        // Any pending auto-hide is dropped, since the fragment is being hidden anyway.
        webView.removeCallbacks(hideTask);
        getActivity().getSupportFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
    }

    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            debugLog.info("forceHideBrowser");
            hideBrowser();
        }
    };

    @Override
    public void onBack() {
        if (webView == null) {
            return;
        }
        // Back ends the session without cancelling, reporting the current cancelled state to the
        // request.
        endSession(false);
    }

    /**
     * State goes from NOT_START to START on the first page start and to FINISHED on finish.
     * Cancelled is tracked separately, and isStarted stays true once finished.
     */
    private static class BrowserSession {

        private static final int STATE_NOT_START = 1;
        private static final int STATE_START = 2;
        private static final int STATE_FINISHED = 3;

        private LoadRequest request;

        private int state = STATE_NOT_START;
        private boolean cancelled = false;

        public BrowserSession(LoadRequest request) {
            this.request = request;
        }

        public boolean isStarted() {
            return state != STATE_NOT_START;
        }

        public void markCancelled() {
            this.cancelled = true;
        }

        public boolean isCancelled() {
            return cancelled;
        }

        public void markPageStarted() {
            state = STATE_START;
        }

        /**
         * endSession sets the session to null right after this, so each request gets one result
         * from finish.
         */
        public void finish() {
            state = STATE_FINISHED;

            // try to notify job is finished
            request.onResult(!this.cancelled);
        }
    }

}
