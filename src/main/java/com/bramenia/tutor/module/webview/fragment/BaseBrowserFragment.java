/*
 * Hosts a browser view inside a fragment. setupView reads the page URL from saved state or from
 * the arguments and finds the container views. It then creates a full-size BrowserView, wires its
 * clients, listeners and a JavaScript interface, and loads the adjusted, decorated URL after
 * syncing cookies. If no BrowserView can be created, a toast may be shown and nothing loads, so
 * browserView stays null and the lifecycle, result, load and back-press paths check for that. Back
 * presses use a history of {success, url} entries: the newest entry is dropped, and the browser
 * goes back only when that entry and the one before it both loaded. Several protected methods with
 * empty or default bodies serve as hooks for subclasses, and the work is routed through
 * TutorAspect using join-point descriptors filled by the class initializer.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.vallenix.tutor.base.fragment.LoadingFragment;
import com.vallenix.tutor.base.navigation.TitleNavigationFactory;
import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.android.common.util.ArgumentHelper;
import com.bramenia.android.common.util.CollectionUtils;
import com.bramenia.android.common.util.StatusBarUtils;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.tutor.infra.api.helper.ApiErrorHelper;
import com.bramenia.tutor.infra.legacy.view.ViewHolder;
import com.bramenia.tutor.infra.legacy.view.ViewUtils;
import com.bramenia.tutor.infra.navigation.TitleNavigation;
import com.bramenia.tutor.module.webview.R;
import com.bramenia.tutor.module.webview.base.browser.BrowserView;
import com.bramenia.tutor.module.webview.base.browser.WebViewFactory;
import com.bramenia.tutor.module.webview.base.helper.TutorBrowserHelper;
import com.bramenia.tutor.module.webview.base.helper.WebViewHelper;
import com.bramenia.tutor.module.webview.exampic.AndroidBug5497Workaround;
import com.bramenia.tutor.module.webview.jsinterface.WebViewInterface;
import com.bramenia.tutor.module.webview.ui.CommonBrowserProgressView;
import com.zensazo.android.common.util.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Methods here come in pairs. The instance or static entry method packs the receiver, its
 * arguments and a JoinPoint into an Object[], passes a closure over that array to
 * TutorAspect.weaveTutor, and returns what that call yields. A static method with the matching
 * Advice name holds the page logic, reading and writing this fragment's fields through the
 * explicit fragment parameter.
 */
public class BaseBrowserFragment extends LoadingFragment {
    /**
     * Static join-point descriptors used by the methods below when building a JoinPoint with
     * Factory.makeJP; they are assigned once by initJoinPoints in the static initializer, so they
     * are non-null from class initialization on.
     */
    private static JoinPoint.StaticPart prepareBrowserPoint = null;
    private static JoinPoint.StaticPart shouldToastDisablePoint = null;
    private static JoinPoint.StaticPart matchParentBrowserPoint = null;
    private static JoinPoint.StaticPart configBrowserViewPoint = null;
    private static JoinPoint.StaticPart isUrlEqualsPoint = null;
    private static JoinPoint.StaticPart equalsToLastPoint = null;
    private static JoinPoint.StaticPart initShareInfoPoint = null;
    private static JoinPoint.StaticPart initLoadPoint = null;
    private static JoinPoint.StaticPart renderBodyPoint = null;
    private static JoinPoint.StaticPart contentContainerPoint = null;
    private static JoinPoint.StaticPart getBrowserPoint = null;
    private static JoinPoint.StaticPart headContainerPoint = null;
    private static JoinPoint.StaticPart networkErrorViewPoint = null;
    private static JoinPoint.StaticPart configWebViewInterfacePoint = null;
    private static JoinPoint.StaticPart showNetworkErrorPoint = null;
    private static JoinPoint.StaticPart loadUrlPoint = null;
    private static JoinPoint.StaticPart onPageFinishedPoint = null;
    private static JoinPoint.StaticPart onReceivedErrorPoint = null;
    private static JoinPoint.StaticPart onBrowserScrollChangedPoint = null;
    private static JoinPoint.StaticPart interceptOnBackPressedPoint = null;
    private static JoinPoint.StaticPart goBackToLastValidPagePoint = null;
    private static JoinPoint.StaticPart createOrAppendBundlePoint = null;
    private static JoinPoint.StaticPart getLayoutResIdPoint = null;
    private static JoinPoint.StaticPart getHeadLayoutIdPoint = null;
    private static JoinPoint.StaticPart setupHeadPoint = null;
    private static JoinPoint.StaticPart getBodyLayoutIdPoint = null;
    private static JoinPoint.StaticPart onResumePoint = null;
    private static JoinPoint.StaticPart onPausePoint = null;
    private static JoinPoint.StaticPart onDestroyPoint = null;
    private static JoinPoint.StaticPart addLoadSuccessHistoryUrlPoint = null;
    private static JoinPoint.StaticPart onActivityCreatedPoint = null;
    private static JoinPoint.StaticPart onActivityResultPoint = null;
    private static JoinPoint.StaticPart setupViewPoint = null;

    /**
     * Null when WebViewFactory could not supply a browser; the lifecycle, activity-result, load
     * and back-press paths check for null before using it.
     */
    BrowserView browserView;
    /**
     * Set in setupView from R.id.tutor_head_container and handed out by getHeadContainer.
     */
    View headContainer;
    /**
     * Receives the BrowserView as a child in prepareBrowserAndLoadAdvice, so it must be looked up
     * in setupView before that call.
     */
    private FrameLayout contentContainer;
    /**
     * Hidden by reload and by showNetworkError; neither path checks it for null.
     */
    CommonBrowserProgressView loadingView;
    /**
     * Looked up in setupView and returned by getNetworkErrorView; showNetworkError shows the same
     * id through a ViewHolder.
     */
    private View networkErrorView;
    ViewGroup videoViewContainer;
    /**
     * Page address: setupView takes it from saved state, falls back to the "url" argument when
     * that is empty, and the initial load replaces it with the WebViewHelper.adjustDomain result
     * before loading.
     */
    String url;
    protected boolean pageLoaded;
    // load成功的记录, each entry is {Boolean loadSuccess, String url}
    List<Object[]> loadSuccessHistory = new ArrayList<>();
    /**
     * Created in setupHead from the fragment itself; null until that runs.
     */
    protected TitleNavigation titleNavigation;
    /**
     * Defaults to true; when false, showNetworkError also calls ApiErrorHelper.showDefaultError
     * besides showing the error view.
     */
    boolean errorPageEnabled = true;

    /**
     * Package-visible static bridge to the private getMatchParentBrowserViewForFrameLayout; it
     * adds no logic of its own.
     */
    static BrowserView access$6100(BaseBrowserFragment baseBrowserFragment, Context context) throws Throwable {
        return baseBrowserFragment.getMatchParentBrowserViewForFrameLayout(context);
    }

    /**
     * Package-visible static bridge to the private equalsToLast; the raw List is passed on
     * unchanged.
     */
    static boolean access$6500(BaseBrowserFragment baseBrowserFragment, List list, String url) throws Throwable {
        return baseBrowserFragment.equalsToLast(list, url);
    }

    /**
     * Static, so the join point is built with null for both this and target; only the bundle is
     * recorded as an argument, and the woven result is cast back to Bundle.
     */
    public static Bundle createOrAppendBundle(Bundle bundle) throws Throwable {
        TutorAspect aspectOf = TutorAspect.getInstance();
        Object[] args = new Object[]{bundle, Factory.makeJP(createOrAppendBundlePoint, null, null, bundle)};
        return (Bundle) aspectOf.weaveTutor(new BundleResultClosure(args).linkClosureAndJoinPoint(65536));
    }

    /**
     * Null input produces a fresh Bundle; otherwise the passed bundle itself is changed and
     * returned, so keys already in it survive and the caller's object carries the added flag.
     */
    static final Bundle createOrAppendBundleAdvice(Bundle bundle, JoinPoint joinPoint) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        // The flag is written unconditionally, overwriting any earlier value under the same key.
        bundle.putBoolean("activity_transparent_status_bar", true);
        return bundle;
    }

    /**
     * The woven result comes back boxed and is unboxed with Conversions.intValue; any Throwable,
     * checked or not, is rethrown unchanged through rethrow$ because this override cannot declare
     * checked exceptions.
     */
    @Override
    protected int getLayoutId() {
        try {
            TutorAspect aspectOf = TutorAspect.getInstance();
            Object[] args = new Object[]{this, Factory.makeJP(getLayoutResIdPoint, this, this)};
            return Conversions.intValue(aspectOf.weaveTutor(new IntResultClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * setupView looks up the content, head, status-bar padding, loading, network-error and video
     * ids through findViewById2 and casts three of them, so a replacement layout needs those ids
     * with compatible view types.
     */
    static final int getLayoutIdAdvice(BaseBrowserFragment baseBrowserFragment, JoinPoint joinPoint) {
        return R.layout.tutor_fragment_browser;
    }

    @Override
    protected int getNavbarLayoutId() {
        try {
            TutorAspect aspectOf = TutorAspect.getInstance();
            Object[] args = new Object[]{this, Factory.makeJP(getHeadLayoutIdPoint, this, this)};
            return Conversions.intValue(aspectOf.weaveTutor(new IntResultClosureTwo(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Navigation bar layout returned to the parent fragment through the woven getNavbarLayoutId
     * path.
     */
    static final int getNavbarLayoutIdAdvice(BaseBrowserFragment baseBrowserFragment, JoinPoint joinPoint) {
        return R.layout.tutor_navbar_new;
    }

    /**
     * The head view is packed into the join point but the advice does not read it.
     */
    @Override
    protected void setupHead(View view) {
        try {
            TutorAspect aspectOf = TutorAspect.getInstance();
            Object[] args = new Object[]{this, view, Factory.makeJP(setupHeadPoint, this, this, view)};
            aspectOf.weaveTutor(new ViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * The title navigation is built from the fragment itself, not from the head view passed in,
     * and kept in titleNavigation for subclasses.
     */
    static final void setupHeadAdvice(BaseBrowserFragment baseBrowserFragment, View view, JoinPoint joinPoint) {
        baseBrowserFragment.titleNavigation = TitleNavigationFactory.create(baseBrowserFragment);
    }

    /**
     * Unboxes the woven int exactly as getLayoutId does; the value comes from
     * getBodyLayoutIdAdvice.
     */
    @Override
    protected int execute() {
        try {
            TutorAspect aspectOf = TutorAspect.getInstance();
            Object[] args = new Object[]{this, Factory.makeJP(getBodyLayoutIdPoint, this, this)};
            return Conversions.intValue(aspectOf.weaveTutor(new IntStateClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Base value 0; this class supplies no body layout id of its own.
     */
    static final int getBodyLayoutIdAdvice(BaseBrowserFragment baseBrowserFragment, JoinPoint joinPoint) {
        return 0;
    }

    @Override
    public void onResume() {
        try {
            TutorAspect aspectOf = TutorAspect.getInstance();
            Object[] args = new Object[]{this, Factory.makeJP(onResumePoint, this, this)};
            aspectOf.weaveTutor(new FragmentStepDClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * The parent resumes first and the browser after it; onPause and onDestroy use the reverse
     * order, browser before parent, so the browser is nested inside the parent's lifecycle.
     */
    static final void onResumeAdvice(BaseBrowserFragment baseBrowserFragment, JoinPoint joinPoint) {
        baseBrowserFragment.super$onResume();
        if (baseBrowserFragment.browserView != null) {
            baseBrowserFragment.browserView.onResume();
        }
    }

    @Override
    public void onPause() {
        try {
            TutorAspect aspectOf = TutorAspect.getInstance();
            Object[] args = new Object[]{this, Factory.makeJP(onPausePoint, this, this)};
            aspectOf.weaveTutor(new FragmentStepEClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * The browser is paused before the parent's onPause runs; the step is skipped when no browser
     * was created.
     */
    static final void onPauseAdvice(BaseBrowserFragment baseBrowserFragment, JoinPoint joinPoint) {
        if (baseBrowserFragment.browserView != null) {
            baseBrowserFragment.browserView.onPause();
        }
        baseBrowserFragment.super$onPause();
    }

    @Override
    public void onDestroy() {
        try {
            TutorAspect aspectOf = TutorAspect.getInstance();
            Object[] args = new Object[]{this, Factory.makeJP(onDestroyPoint, this, this)};
            aspectOf.weaveTutor(new FragmentStepFClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * destroy runs on the browser before the parent's onDestroy; the field keeps its reference
     * afterwards.
     */
    static final void onDestroyAdvice(BaseBrowserFragment baseBrowserFragment, JoinPoint joinPoint) {
        if (baseBrowserFragment.browserView != null) {
            baseBrowserFragment.browserView.destroy();
        }
        baseBrowserFragment.super$onDestroy();
    }

    /**
     * Public and declares Throwable, so callers must catch or declare it; each call records one
     * load outcome for the back-press logic.
     */
    public void addLoadSuccessHistoryUrl(boolean webPageLoadSuccess, String loadSuccessHistoryUrl) throws Throwable {
        TutorAspect aspectOf = TutorAspect.getInstance();
        Object[] args = new Object[]{this, Conversions.booleanObject(webPageLoadSuccess), loadSuccessHistoryUrl, Factory.makeJP(addLoadSuccessHistoryUrlPoint, this, this, Conversions.booleanObject(webPageLoadSuccess), loadSuccessHistoryUrl)};
        aspectOf.weaveTutor(new AddLoadSuccessHistoryUrlClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Appends {Boolean success, String url} in call order with no de-duplication or size limit.
     * Example: calls (true, a) then (false, b) leave the list as [[true, a], [false, b]], and only
     * the last two entries matter to goBackToLastValidPage.
     */
    static final void addLoadSuccessHistoryUrlAdvice(BaseBrowserFragment baseBrowserFragment, boolean webPageLoadSuccess, String loadSuccessHistoryUrl, JoinPoint joinPoint) {
        baseBrowserFragment.loadSuccessHistory.add(new Object[]{Boolean.valueOf(webPageLoadSuccess), loadSuccessHistoryUrl});
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        try {
            TutorAspect aspectOf = TutorAspect.getInstance();
            Object[] args = new Object[]{this, bundle, Factory.makeJP(onActivityCreatedPoint, this, this, bundle)};
            aspectOf.weaveTutor(new FragmentStepABundleClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Parent handling runs before AndroidBug5497Workaround is attached to the host activity
     * returned by getActivity().
     */
    static final void onActivityCreatedAdvice(BaseBrowserFragment baseBrowserFragment, Bundle bundle, JoinPoint joinPoint) throws Throwable {
        baseBrowserFragment.super$onActivityCreated(bundle);
        new AndroidBug5497Workaround().assistActivity(baseBrowserFragment.getActivity());
    }

    /**
     * The join point is built before the aspect instance is fetched here, with the two int codes
     * boxed through Conversions.intObject.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            JoinPoint makeJP = Factory.makeJP(onActivityResultPoint, this, this, new Object[]{Conversions.intObject(requestCode), Conversions.intObject(resultCode), data});
            TutorAspect aspectOf = TutorAspect.getInstance();
            Object[] args = new Object[]{this, Conversions.intObject(requestCode), Conversions.intObject(resultCode), data, makeJP};
            aspectOf.weaveTutor(new OnActivityResultClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Routes a result either to the browser or to the parent, never to both.
     */
    static final void onActivityResultAdvice(BaseBrowserFragment baseBrowserFragment, int requestCode, int resultCode, Intent data, JoinPoint joinPoint) throws Throwable {
        if (baseBrowserFragment.browserView == null) {
            baseBrowserFragment.super$onActivityResult(requestCode, resultCode, data);
        } else {
            // Only request codes the browser reports it can handle go to it; all other codes, and
            // every result when no browser exists, go to the parent's onActivityResult.
            if (baseBrowserFragment.browserView.canHandledByBrowserView(requestCode)) {
                baseBrowserFragment.browserView.onActivityResult(requestCode, resultCode, data);
            } else {
                baseBrowserFragment.super$onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    @SuppressLint({"AddJavascriptInterface"})
    protected void setupView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        try {
            JoinPoint makeJP = Factory.makeJP(setupViewPoint, this, this, new Object[]{inflater, view, savedInstanceState});
            TutorAspect aspectOf = TutorAspect.getInstance();
            Object[] args = new Object[]{this, inflater, view, savedInstanceState, makeJP};
            aspectOf.weaveTutor(new FragmentCreateViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * The order matters: the parent setupView runs first, then the URL is resolved, then views are
     * looked up, and prepareBrowserAndLoad runs last because it needs contentContainer and url
     * already set.
     */
    static final void setupViewAdvice(BaseBrowserFragment baseBrowserFragment, LayoutInflater inflater, View view, Bundle savedInstanceState, JoinPoint joinPoint) throws Throwable {
        // Runs only when the fragment has an activity with a window; otherwise the soft-input mode
        // is left as it was, without error.
        if (baseBrowserFragment.getActivity() != null && baseBrowserFragment.getActivity().getWindow() != null) {
            // keyboard hidden, window resized for it
            baseBrowserFragment.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        baseBrowserFragment.super$setupView(inflater, view, savedInstanceState);
        // A saved URL wins over the arguments; the "url" argument is read only when there is no
        // saved state or the saved value is empty. Example: a saved "" with argument "page" gives
        // url = "page".
        if (savedInstanceState != null) {
            baseBrowserFragment.url = ArgumentHelper.getString(savedInstanceState, "url");
        }
        if (TextUtils.isEmpty(baseBrowserFragment.url)) {
            baseBrowserFragment.url = ArgumentHelper.getString(baseBrowserFragment.getArguments(), "url");
        }
        // The casts require a FrameLayout, a CommonBrowserProgressView and a ViewGroup at these
        // ids; any other view type makes setupView fail with ClassCastException.
        baseBrowserFragment.contentContainer = (FrameLayout) baseBrowserFragment.findViewById2(R.id.tutor_content_container);
        baseBrowserFragment.headContainer = baseBrowserFragment.findViewById2(R.id.tutor_head_container);
        // Sizes the status-bar padding view through StatusBarUtils so the content starts below the
        // status bar.
        StatusBarUtils.setStatusBarPaddingViewHeight(baseBrowserFragment.findViewById2(R.id.tutor_status_bar_padding_view));
        baseBrowserFragment.loadingView = (CommonBrowserProgressView) baseBrowserFragment.findViewById2(R.id.tutor_loading);
        baseBrowserFragment.networkErrorView = baseBrowserFragment.findViewById2(R.id.tutor_network_error);
        baseBrowserFragment.videoViewContainer = (ViewGroup) baseBrowserFragment.findViewById2(R.id.videoViewContainer);
        // Browser creation and the first load happen only after all views and the URL are in
        // place.
        baseBrowserFragment.prepareBrowserAndLoad();
    }

    private void prepareBrowserAndLoad() throws Throwable {
        TutorAspect aspectOf = TutorAspect.getInstance();
        Object[] args = new Object[]{this, Factory.makeJP(prepareBrowserPoint, this, this)};
        aspectOf.weaveTutor(new FragmentStepGClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * browserView is assigned before configBrowserView runs, because the JavaScript interface
     * there is built from getBrowser(), which reads this field.
     */
    static final void prepareBrowserAndLoadAdvice(BaseBrowserFragment baseBrowserFragment, JoinPoint joinPoint) throws Throwable {
        baseBrowserFragment.browserView = baseBrowserFragment.getMatchParentBrowserViewForFrameLayout(baseBrowserFragment.requireContext());
        // No browser: a toast is shown if shouldToastWebViewDisable allows it, then the method
        // returns without adding a view or loading, leaving browserView null.
        if (baseBrowserFragment.browserView == null) {
            if (baseBrowserFragment.shouldToastWebViewDisable()) {
                ToastUtils.show(R.string.tutor_webview_disable);
            }
            return;
        }
        // The browser joins the container before its clients are configured and before any URL is
        // loaded.
        baseBrowserFragment.contentContainer.addView(baseBrowserFragment.browserView);
        baseBrowserFragment.configBrowserView(baseBrowserFragment.browserView);
        // Goes through the woven initLoad path, which adjusts url and then calls loadUrl.
        baseBrowserFragment.loadInitData();
    }

    /**
     * Hook for subclasses: the base advice returns true, and returning false suppresses the toast
     * when no browser can be created.
     */
    protected boolean shouldToastWebViewDisable() throws Throwable {
        TutorAspect aspectOf = TutorAspect.getInstance();
        Object[] args = new Object[]{this, Factory.makeJP(shouldToastDisablePoint, this, this)};
        return Conversions.booleanValue(aspectOf.weaveTutor(new FragmentStepHClosure(args).linkClosureAndJoinPoint(69648)));
    }

    static final boolean shouldToastWebViewDisableAdvice(BaseBrowserFragment baseBrowserFragment, JoinPoint joinPoint) {
        return true;
    }

    /**
     * Private; its package-level bridge is the static method near the top of the class.
     */
    private BrowserView getMatchParentBrowserViewForFrameLayout(Context context) throws Throwable {
        TutorAspect aspectOf = TutorAspect.getInstance();
        Object[] args = new Object[]{this, context, Factory.makeJP(matchParentBrowserPoint, this, this, context)};
        return (BrowserView) aspectOf.weaveTutor(new FragmentContextClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * A null from WebViewFactory passes straight through, and prepareBrowserAndLoadAdvice treats
     * it as the disabled-browser case; a non-null view gets MATCH_PARENT width and height.
     */
    static final BrowserView getMatchParentBrowserViewAdvice(BaseBrowserFragment baseBrowserFragment, Context context, JoinPoint joinPoint) throws Throwable {
        BrowserView browserView = WebViewFactory.getBrowserView(context);
        if (browserView == null) {
            return null;
        }
        // The browser fills the content FrameLayout.
        browserView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return browserView;
    }

    /**
     * Protected so subclasses can extend or replace the wiring; it is called once per created
     * browser from prepareBrowserAndLoadAdvice.
     */
    protected void configBrowserView(BrowserView browserView) throws Throwable {
        TutorAspect aspectOf = TutorAspect.getInstance();
        Object[] args = new Object[]{this, browserView, Factory.makeJP(configBrowserViewPoint, this, this, browserView)};
        aspectOf.weaveTutor(new BrowserViewClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Installs, in order, the chrome client, the web view client, the progress listener, the
     * download listener, the scroll callback, the JavaScript interface and the navigator, each
     * built with this fragment.
     */
    static final void configBrowserViewAdvice(BaseBrowserFragment baseBrowserFragment, BrowserView browserView, JoinPoint joinPoint) throws Throwable {
        // The "keyfrom" argument is read here and given only to the web view client.
        String keyFrom = ArgumentHelper.getString(baseBrowserFragment.getArguments(), "keyfrom");
        // Objects.requireNonNull throws NullPointerException for a null browser before any
        // listener is set.
        browserView.setWebChromeClient(new DClosure(baseBrowserFragment, Objects.requireNonNull(browserView)));
        browserView.setWebViewClient(new RenderProcessAspect(baseBrowserFragment, baseBrowserFragment, keyFrom));
        browserView.setLoadProgressChangedListener(new WebProgressAspect(baseBrowserFragment));
        browserView.setDownloadListener(new ShareParamsHolder(baseBrowserFragment));
        browserView.setOnScrollChangedCallback(new DClosure5(baseBrowserFragment));
        // The interface is created around getBrowser() and then passed through
        // configWebViewInterface, so a subclass may return a changed or different object; the base
        // hook returns it unchanged.
        WebViewInterface webViewInterface = baseBrowserFragment.configWebViewInterface(new WebViewInterface(baseBrowserFragment.getBrowser()));
        // Browser settings are applied through TutorBrowserHelper with false as the flag, after
        // the listeners and before the interface is attached.
        TutorBrowserHelper.configBrowser(browserView, false);
        // Page scripts reach the interface under the name "WebView".
        browserView.addJavascriptInterface(webViewInterface, "WebView");
        // The navigator is set last, once all other listeners and the interface are in place.
        browserView.setNavigator(new DClosure6(baseBrowserFragment));
    }

    /**
     * Hook with an empty base body; subclasses override it to act when a page finishes.
     */
    protected void onPageFinished(WebView view, String url) throws Throwable {
        TutorAspect aspectOf = TutorAspect.getInstance();
        Object[] args = new Object[]{this, view, url, Factory.makeJP(onPageFinishedPoint, this, this, view, url)};
        aspectOf.weaveTutor(new WebViewStringClosure(args).linkClosureAndJoinPoint(69648));
    }

    static final void onPageFinishedAdvice(BaseBrowserFragment baseBrowserFragment, WebView view, String url, JoinPoint joinPoint) {
    }

    /**
     * Private helper used only through equalsToLast in this class.
     */
    private boolean isUrlEquals(String url0, String url1) throws Throwable {
        TutorAspect aspectOf = TutorAspect.getInstance();
        Object[] args = new Object[]{this, url0, url1, Factory.makeJP(isUrlEqualsPoint, this, this, url0, url1)};
        return Conversions.booleanValue(aspectOf.weaveTutor(new StringPairBooleanClosure(args).linkClosureAndJoinPoint(69648)));
    }

    /**
     * Compares two URLs by the part before '?', so query strings are ignored: two network URLs
     * with the same scheme, host and path but queries a=1 and b=2 compare equal, while different
     * paths do not.
     */
    static final boolean isUrlEqualsAdvice(BaseBrowserFragment baseBrowserFragment, String url0, String url1, JoinPoint joinPoint) {
        // Null or empty on either side gives false, so two empty strings are not treated as equal.
        if (TextUtils.isEmpty(url0) || TextUtils.isEmpty(url1)) {
            return false;
        }
        // Only http or https URLs, as URLUtil.isNetworkUrl decides, are compared; any other scheme
        // gives false even for identical strings.
        if (!URLUtil.isNetworkUrl(url0) || !URLUtil.isNetworkUrl(url1)) {
            return false;
        }
        // compare the part before the query
        String[] splitAtQuestionMark = UrlUtils.splitAtQuestionMark(url0);
        // Index 0 of each split holds the part before '?'.
        String[] splitAtQuestionMark2 = UrlUtils.splitAtQuestionMark(url1);
        // TextUtils.equals is an exact, case-sensitive match of the two prefixes, so a trailing
        // slash or case difference makes them unequal.
        return TextUtils.equals(splitAtQuestionMark[0], splitAtQuestionMark2[0]);
    }

    /**
     * Private; reached from outside through its package-level static bridge.
     */
    private boolean equalsToLast(List<Object[]> loadSuccessHistoryUrls, String url) throws Throwable {
        TutorAspect aspectOf = TutorAspect.getInstance();
        Object[] args = new Object[]{this, loadSuccessHistoryUrls, url, Factory.makeJP(equalsToLastPoint, this, this, loadSuccessHistoryUrls, url)};
        return Conversions.booleanValue(aspectOf.weaveTutor(new ListStringBooleanClosure(args).linkClosureAndJoinPoint(69648)));
    }

    /**
     * Looks only at the most recent history entry: an empty history gives false, otherwise that
     * entry's URL is compared with the given one through isUrlEquals.
     */
    static final boolean equalsToLastAdvice(BaseBrowserFragment baseBrowserFragment, List list, String url, JoinPoint joinPoint) throws Throwable {
        if (CollectionUtils.isEmpty(list)) {
            return false;
        }
        // Index 1 of each entry holds the URL and index 0 the success flag, as
        // addLoadSuccessHistoryUrlAdvice stores them.
        Object[] lastEntry = (Object[]) list.get(list.size() - 1);
        return baseBrowserFragment.isUrlEquals((String) lastEntry[1], url);
    }

    /**
     * Hook with an empty base body; the error code is boxed for the join point and unboxed again
     * for the advice.
     */
    protected void onReceivedError(WebView view, int errorCode, String description, String failingUrl) throws Throwable {
        TutorAspect aspectOf = TutorAspect.getInstance();
        Object[] args = new Object[]{this, view, Conversions.intObject(errorCode), description, failingUrl, Factory.makeJP(onReceivedErrorPoint, this, this, new Object[]{view, Conversions.intObject(errorCode), description, failingUrl})};
        aspectOf.weaveTutor(new WebViewIntStringsClosure(args).linkClosureAndJoinPoint(69648));
    }

    static final void onReceivedErrorAdvice(BaseBrowserFragment baseBrowserFragment, WebView view, int errorCode, String description, String failingUrl, JoinPoint joinPoint) {
    }

    /**
     * Hook with an empty base body for subclasses that gather share data from the page.
     */
    protected void initShareInfo(WebView view) throws Throwable {
        TutorAspect aspectOf = TutorAspect.getInstance();
        Object[] args = new Object[]{this, view, Factory.makeJP(initShareInfoPoint, this, this, view)};
        aspectOf.weaveTutor(new WebViewClosure(args).linkClosureAndJoinPoint(69648));
    }

    static final void initShareInfoAdvice(BaseBrowserFragment baseBrowserFragment, WebView view, JoinPoint joinPoint) {
    }

    /**
     * Same unboxing-free void pattern as the other lifecycle overrides; any Throwable is rethrown
     * unchanged.
     */
    @Override
    protected void loadInitData() {
        try {
            TutorAspect aspectOf = TutorAspect.getInstance();
            Object[] args = new Object[]{this, Factory.makeJP(initLoadPoint, this, this)};
            aspectOf.weaveTutor(new InitClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void initLoadAdvice(BaseBrowserFragment baseBrowserFragment, JoinPoint joinPoint) throws Throwable {
        // url is overwritten with the adjusted address, so later reads of the field see that value
        // and not the original argument.
        baseBrowserFragment.url = WebViewHelper.adjustDomain(baseBrowserFragment.url);
        baseBrowserFragment.loadUrl(baseBrowserFragment.url);
    }

    /**
     * Works on view state only; no URL is loaded or reloaded in this path.
     */
    @Override
    public void reload() {
        try {
            TutorAspect aspectOf = TutorAspect.getInstance();
            Object[] args = new Object[]{this, Factory.makeJP(renderBodyPoint, this, this)};
            aspectOf.weaveTutor(new ResumeClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Calls ViewUtils.makeInvisible with false on the browser and hides the loading view; the
     * network-error view is left as it is.
     */
    static final void renderBodyAdvice(BaseBrowserFragment baseBrowserFragment, JoinPoint joinPoint) throws Throwable {
        ViewUtils.makeInvisible(baseBrowserFragment.browserView, false);
        baseBrowserFragment.loadingView.hide();
    }

    /**
     * May return null when no browser was created; configBrowserViewAdvice passes this value to
     * the WebViewInterface constructor.
     */
    protected BrowserView getBrowser() throws Throwable {
        TutorAspect aspectOf = TutorAspect.getInstance();
        Object[] args = new Object[]{this, Factory.makeJP(getBrowserPoint, this, this)};
        return (BrowserView) aspectOf.weaveTutor(new ObjectResultClosure(args).linkClosureAndJoinPoint(69648));
    }

    static final BrowserView getBrowserAdvice(BaseBrowserFragment baseBrowserFragment, JoinPoint joinPoint) {
        return baseBrowserFragment.browserView;
    }

    /**
     * Returns the view found in setupView, null before that runs.
     */
    protected View getHeadContainer() throws Throwable {
        TutorAspect aspectOf = TutorAspect.getInstance();
        Object[] args = new Object[]{this, Factory.makeJP(headContainerPoint, this, this)};
        return (View) aspectOf.weaveTutor(new LazyValueClosure(args).linkClosureAndJoinPoint(69648));
    }

    static final View getHeadContainerAdvice(BaseBrowserFragment baseBrowserFragment, JoinPoint joinPoint) {
        return baseBrowserFragment.headContainer;
    }

    /**
     * Returns the view found in setupView, null before that runs.
     */
    protected View getNetworkErrorView() throws Throwable {
        TutorAspect aspectOf = TutorAspect.getInstance();
        Object[] args = new Object[]{this, Factory.makeJP(networkErrorViewPoint, this, this)};
        return (View) aspectOf.weaveTutor(new StateClosure(args).linkClosureAndJoinPoint(69648));
    }

    static final View getNetworkErrorViewAdvice(BaseBrowserFragment baseBrowserFragment, JoinPoint joinPoint) {
        return baseBrowserFragment.networkErrorView;
    }

    /**
     * Hook for subclasses to adjust or replace the JavaScript interface before it is attached; the
     * result is cast back to WebViewInterface.
     */
    protected WebViewInterface configWebViewInterface(WebViewInterface webViewInterface) throws Throwable {
        TutorAspect aspectOf = TutorAspect.getInstance();
        Object[] args = new Object[]{this, webViewInterface, Factory.makeJP(configWebViewInterfacePoint, this, this, webViewInterface)};
        return (WebViewInterface) aspectOf.weaveTutor(new JsInterfaceClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Base hook: returns the same object it received.
     */
    static final WebViewInterface configWebViewInterfaceAdvice(BaseBrowserFragment baseBrowserFragment, WebViewInterface webViewInterface, JoinPoint joinPoint) {
        return webViewInterface;
    }

    /**
     * Protected so subclasses can call or replace it when a load fails.
     */
    protected void showNetworkError() throws Throwable {
        TutorAspect aspectOf = TutorAspect.getInstance();
        Object[] args = new Object[]{this, Factory.makeJP(showNetworkErrorPoint, this, this)};
        aspectOf.weaveTutor(new DestroyClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Hides the browser and the loading view, refreshes the error text and image, then shows the
     * error view with a click listener.
     */
    static final void showNetworkErrorAdvice(BaseBrowserFragment baseBrowserFragment, JoinPoint joinPoint) throws Throwable {
        ViewUtils.hideView(baseBrowserFragment.browserView, false);
        // The error view is fetched by id again here instead of through the networkErrorView
        // field.
        ApiErrorHelper.updateErrorTextAndImage(baseBrowserFragment.findViewById2(R.id.tutor_network_error));
        ViewHolder viewHolder = ViewHolder.of(baseBrowserFragment.getView());
        baseBrowserFragment.loadingView.hide();
        // Visibility and click listener are set through a ViewHolder over the fragment's root
        // view; the listener keeps both the fragment and that holder, and its behavior lives in
        // DClosure7.
        viewHolder.setVisibility(R.id.tutor_network_error, View.VISIBLE).setOnClickListener(R.id.tutor_network_error, new DClosure7(baseBrowserFragment, viewHolder));
        // With the error page turned off, the default error from ApiErrorHelper is shown as well.
        if (!baseBrowserFragment.errorPageEnabled) {
            ApiErrorHelper.showDefaultError();
        }
    }

    /**
     * Protected entry point for subclasses to load another address through the same cookie and
     * decoration steps.
     */
    protected void loadUrl(String currentTargetUrl) throws Throwable {
        TutorAspect aspectOf = TutorAspect.getInstance();
        Object[] args = new Object[]{this, currentTargetUrl, Factory.makeJP(loadUrlPoint, this, this, currentTargetUrl)};
        aspectOf.weaveTutor(new StringArgClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * The URL is decorated first, and both cookie sync and loading use the decorated form.
     */
    static final void loadUrlAdvice(BaseBrowserFragment baseBrowserFragment, String currentTargetUrl, JoinPoint joinPoint) throws Throwable {
        String decorateUrl = WebViewHelper.decorateUrl(currentTargetUrl);
        // The application context stands in when the fragment is detached, so cookies are still
        // synced then.
        TutorBrowserHelper.syncCookie(baseBrowserFragment.getActivity() != null ? baseBrowserFragment.getActivity()
                : ApplicationHelper.getContext(), decorateUrl);
        // The load is skipped when there is no browser, but the cookie sync above has already run.
        if (baseBrowserFragment.browserView != null) {
            baseBrowserFragment.browserView.loadUrl(decorateUrl);
        }
    }

    /**
     * Four ints are boxed twice, once for the closure arguments and once for the join point.
     */
    protected void onBrowserScrollChanged(int left, int top, int oldLeft, int oldTop) throws Throwable {
        TutorAspect aspectOf = TutorAspect.getInstance();
        Object[] args = new Object[]{this, Conversions.intObject(left), Conversions.intObject(top), Conversions.intObject(oldLeft), Conversions.intObject(oldTop), Factory.makeJP(onBrowserScrollChangedPoint, this, this, new Object[]{Conversions.intObject(left), Conversions.intObject(top), Conversions.intObject(oldLeft), Conversions.intObject(oldTop)})};
        aspectOf.weaveTutor(new FourIntClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Empty base body; subclasses override it to react to browser scrolling.
     */
    static final void onBrowserScrollChangedAdvice(BaseBrowserFragment baseBrowserFragment, int left, int top, int oldLeft, int oldTop, JoinPoint joinPoint) {
    }

    /**
     * Returns true when the back press was handled here, false to let the caller continue.
     */
    @Override
    public boolean interceptBackPress() {
        try {
            TutorAspect aspectOf = TutorAspect.getInstance();
            Object[] args = new Object[]{this, Factory.makeJP(interceptOnBackPressedPoint, this, this)};
            return Conversions.booleanValue(aspectOf.weaveTutor(new BooleanStateClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * With no browser, the parent alone decides.
     */
    static final boolean interceptOnBackPressedAdvice(BaseBrowserFragment baseBrowserFragment, JoinPoint joinPoint) throws Throwable {
        if (baseBrowserFragment.browserView == null) {
            return baseBrowserFragment.super$interceptBackPress();
        }
        // The browser needs a back entry and the fragment history must be non-empty; then true is
        // returned whichever branch goBackToLastValidPage takes, so the caller does not run its
        // own back handling.
        if (baseBrowserFragment.browserView.canGoBack() && !CollectionUtils.isEmpty(baseBrowserFragment.loadSuccessHistory)) {
            baseBrowserFragment.goBackToLastValidPage(baseBrowserFragment.loadSuccessHistory);
            return true;
        }
        // Otherwise the parent decides, and the history list is left unchanged.
        return baseBrowserFragment.super$interceptBackPress();
    }

    private void goBackToLastValidPage(List<Object[]> loadSuccessHistoryUrls) throws Throwable {
        TutorAspect aspectOf = TutorAspect.getInstance();
        Object[] args = new Object[]{this, loadSuccessHistoryUrls, Factory.makeJP(goBackToLastValidPagePoint, this, this, loadSuccessHistoryUrls)};
        aspectOf.weaveTutor(new ListArgClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Decides from the last two history entries whether the browser may step back.
     */
    static final void goBackToLastValidPageAdvice(BaseBrowserFragment baseBrowserFragment, List list, JoinPoint joinPoint) {
        // An empty list returns at once, removing nothing.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        // With size 1, previousLoadSuccess is taken as true, so only the last entry's flag
        // decides.
        int size = list.size();
        // with a single entry there is no previous page to check
        boolean previousLoadSuccess = size > 1 ? ((Boolean) ((Object[]) list.get(size - 2))[0]).booleanValue() : true;
        int lastIndex = size - 1;
        boolean lastLoadSuccess = (Boolean) ((Object[]) list.get(lastIndex))[0];
        // The last entry is removed before deciding, so each back press consumes one entry
        // whichever branch runs, and repeated presses walk the list down to empty.
        list.remove(lastIndex);
        // The browser goes back only when both the page being left and the one before it loaded
        // successfully. Example: [[true, a], [false, b], [true, c]] drops c, sees previous false,
        // and falls to the parent, whose boolean result is not used here.
        if (lastLoadSuccess && previousLoadSuccess) {
            baseBrowserFragment.browserView.goBack();
        } else {
            baseBrowserFragment.super$interceptBackPress();
        }
    }

    /**
     * Throws any Throwable unchecked by casting it to a generic type parameter; the declared
     * RuntimeException return lets callers write "throw rethrow$(t)" so the compiler sees the
     * method ending there.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Direct bridges to the parent implementations, used by the static Advice methods, which
     * cannot write super themselves.
     */
    private void super$onResume() {
        super.onResume();
    }

    private void super$onPause() {
        super.onPause();
    }

    private void super$onDestroy() {
        super.onDestroy();
    }

    private void super$onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void super$onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void super$setupView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.setupView(inflater, view, savedInstanceState);
    }

    private boolean super$interceptBackPress() {
        return super.interceptBackPress();
    }

    static {
        // Runs once when the class is initialized, so every descriptor is set before any method
        // here builds a join point.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // The factory is tied to this class and the file name it records for each descriptor.
        Factory factory = new Factory("BaseBrowserFragment.java", BaseBrowserFragment.class);
        // Each descriptor records the kind "method-execution" and a method signature as strings:
        // modifiers, name, declaring type, parameter types, parameter names, exceptions and return
        // type, followed by the int passed to makeSJP. The recorded name is what the aspect sees,
        // so reload reports renderBody and getLayoutId reports getLayoutResId.
        createOrAppendBundlePoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "createOrAppendBundle", "com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment", "android.os.Bundle", "bundle", "", "android.os.Bundle"), 75);
        getLayoutResIdPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "getLayoutResId", "com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment", "", "", "", "int"), 84);
        onActivityResultPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onActivityResult", "com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment", "int:int:android.content.Intent", "requestCode:resultCode:data", "", "void"), 144);
        setupViewPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "setupView", "com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment", "android.view.LayoutInflater:android.view.View:android.os.Bundle", "inflater:view:savedInstanceState", "", "void"), 158);
        prepareBrowserPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "prepareBrowserAndLoad", "com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment", "", "", "", "void"), 183);
        shouldToastDisablePoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "shouldToastWebViewDisable", "com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment", "", "", "", "boolean"), 196);
        matchParentBrowserPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getMatchParentBrowserViewForFrameLayout", "com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment", "android.content.Context", "context", "", "com.bramenia.tutor.module.webview.base.browser.BrowserView"), 201);
        configBrowserViewPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "configBrowserView", "com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment", "com.bramenia.tutor.module.webview.base.browser.BrowserView", "browserView", "", "void"), 210);
        isUrlEqualsPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "isUrlEquals", "com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment", "java.lang.String:java.lang.String", "url0:url1", "", "boolean"), 340);
        equalsToLastPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "equalsToLast", "com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment", "java.util.List:java.lang.String", "loadSuccessHistoryUrls:url", "", "boolean"), 354);
        initShareInfoPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "initShareInfo", "com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment", "android.webkit.WebView", "view", "", "void"), 362);
        initLoadPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "initLoad", "com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment", "", "", "", "void"), 366);
        getHeadLayoutIdPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "getHeadLayoutId", "com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment", "", "", "", "int"), 89);
        renderBodyPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "renderBody", "com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment", "", "", "", "void"), 372);
        contentContainerPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "getContentContainer", "com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment", "", "", "", "android.view.View"), 377);
        getBrowserPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "getBrowser", "com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment", "", "", "", "com.bramenia.tutor.module.webview.base.browser.BrowserView"), 381);
        headContainerPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "getHeadContainer", "com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment", "", "", "", "android.view.View"), 385);
        networkErrorViewPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "getNetworkErrorView", "com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment", "", "", "", "android.view.View"), 389);
        configWebViewInterfacePoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "configWebViewInterface", "com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment", "com.bramenia.tutor.module.webview.jsinterface.WebViewInterface", "webViewInterface", "", "com.bramenia.tutor.module.webview.jsinterface.WebViewInterface"), 393);
        showNetworkErrorPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "showNetworkError", "com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment", "", "", "", "void"), 399);
        loadUrlPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "loadUrl", "com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment", "java.lang.String", "currentTargetUrl", "", "void"), 419);
        onPageFinishedPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onPageFinished", "com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment", "android.webkit.WebView:java.lang.String", "view:url", "", "void"), 428);
        onReceivedErrorPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onReceivedError", "com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment", "android.webkit.WebView:int:java.lang.String:java.lang.String", "view:errorCode:description:failingUrl", "", "void"), 431);
        setupHeadPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "setupHead", "com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment", "android.view.View", "head", "", "void"), 94);
        onBrowserScrollChangedPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onBrowserScrollChanged", "com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment", "int:int:int:int", "left:top:oldLeft:oldTop", "", "void"), 434);
        interceptOnBackPressedPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "interceptOnBackPressed", "com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment", "", "", "", "boolean"), 446);
        goBackToLastValidPagePoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "goBackToLastValidPage", "com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment", "java.util.List", "loadSuccessHistoryUrls", "", "void"), 458);
        getBodyLayoutIdPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "getBodyLayoutId", "com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment", "", "", "", "int"), 99);
        onResumePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResume", "com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment", "", "", "", "void"), 104);
        onPausePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPause", "com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment", "", "", "", "void"), 112);
        onDestroyPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onDestroy", "com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment", "", "", "", "void"), 120);
        addLoadSuccessHistoryUrlPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "addLoadSuccessHistoryUrl", "com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment", "boolean:java.lang.String", "webPageLoadSuccess:loadSuccessHistoryUrl", "", "void"), 130);
        onActivityCreatedPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onActivityCreated", "com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment", "android.os.Bundle", "savedInstanceState", "", "void"), 138);
    }
}
