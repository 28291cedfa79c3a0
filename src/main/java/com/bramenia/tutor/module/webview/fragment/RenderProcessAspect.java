/*
 * Follows page loading in a browser fragment's web view and rebuilds the view when its render
 * process dies. Each of the four WebViewClient callbacks builds an AspectJ join point, packs
 * itself, its arguments and the join point into a state array, and hands a closure to
 * TutorAspect.weaveTutor. The static handle methods do the work. The load handlers share the
 * fragment's pageLoaded flag: it is set on start, cleared on error and passed into the success
 * history when a page finishes.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.infra.debug.LogEvent;
import com.bramenia.tutor.infra.fragment.BaseFragment;
import com.bramenia.tutor.module.webview.base.browser.BrowserView;
import com.bramenia.tutor.module.webview.base.browser.TutorWebViewClient;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class RenderProcessAspect extends TutorWebViewClient {

	private static JoinPoint.StaticPart pageFinishedPart = null;
	private static JoinPoint.StaticPart pageStartedPart = null;
	private static JoinPoint.StaticPart receivedErrorPart = null;
	private static JoinPoint.StaticPart renderProcessGonePart = null;

	/**
	 * Fragment whose views, flags and hooks all four handlers update.
	 */
	final BaseBrowserFragment browserFragment;

	static {
		initJoinPoints();
	}

	RenderProcessAspect(BaseBrowserFragment fragment, BaseFragment baseFragment, String name) {
		super(baseFragment, name);
		this.browserFragment = fragment;
	}

	@Override  public void onPageFinished(WebView view, String url) {
		try {
			JoinPoint joinPoint = Factory.makeJP(pageFinishedPart, this, this, view, url);
			TutorAspect aspect = TutorAspect.getInstance();
			Object[] args = new Object[4];
			args[0] = this;
			args[1] = view;
			args[2] = url;
			args[3] = joinPoint;

			aspect.weaveTutor(new WebViewLoadUrlClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	@Override  public void onPageStarted(WebView view, String url, Bitmap favicon) {
		try {
			JoinPoint joinPoint = Factory.makeJP(pageStartedPart, this, this, new Object[] { view, url, favicon });
			TutorAspect aspect = TutorAspect.getInstance();
			// Five slots: this, view, url, favicon, join point; WebView may pass a null favicon,
			// which is stored as is.
			Object[] args = new Object[5];
			args[0] = this;
			args[1] = view;
			args[2] = url;
			args[3] = favicon;
			args[4] = joinPoint;

			aspect.weaveTutor(new WebViewPageAroundClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	@Override  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		try {
			JoinPoint joinPoint = Factory.makeJP(receivedErrorPart, this, this, new Object[] { view, Conversions.intObject(errorCode), description, failingUrl });
			TutorAspect aspect = TutorAspect.getInstance();
			// errorCode is boxed both for the join point and for the state; slot order is this,
			// view, code, description, failingUrl, join point.
			Object[] args = new Object[6];
			args[0] = this;
			args[1] = view;
			args[2] = Conversions.intObject(errorCode);
			args[3] = description;
			args[4] = failingUrl;
			args[5] = joinPoint;

			aspect.weaveTutor(new WebViewLoadAspectReceivedErrorClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	@Override
	public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
		try {
			JoinPoint joinPoint = Factory.makeJP(renderProcessGonePart, this, this, view, detail);
			TutorAspect aspect = TutorAspect.getInstance();
			Object[] args = new Object[4];
			args[0] = this;
			args[1] = view;
			args[2] = detail;
			args[3] = joinPoint;

			// weaveTutor returns an Object, which is unboxed here with Conversions.booleanValue.
			return Conversions.booleanValue(aspect.weaveTutor(
					new RenderProcessGoneClosure(args).linkClosureAndJoinPoint(69648)));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	private static void initJoinPoints() {
		Factory localFactory = new Factory("BaseBrowserFragment.java", RenderProcessAspect.class);

		// onRenderProcessGone is the only signature here with a boolean return type; the other
		// three are void.
		pageFinishedPart = localFactory.makeSJP("method-execution", localFactory
				.makeMethodSig("1", "onPageFinished", "com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment$2", "android.webkit.WebView:java.lang.String", "view:url", "", "void"), 244);

		pageStartedPart = localFactory.makeSJP("method-execution", localFactory
				.makeMethodSig("1", "onPageStarted", "com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment$2", "android.webkit.WebView:java.lang.String:android.graphics.Bitmap", "view:url:favicon", "", "void"), 259);

		receivedErrorPart = localFactory.makeSJP("method-execution", localFactory
				.makeMethodSig("1", "onReceivedError", "com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment$2", "android.webkit.WebView:int:java.lang.String:java.lang.String", "view:errorCode:description:failingUrl", "", "void"), 266);

		renderProcessGonePart = localFactory.makeSJP("method-execution", localFactory
				.makeMethodSig("1", "onRenderProcessGone", "com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment$2", "android.webkit.WebView:android.webkit.RenderProcessGoneDetail",
						"view:detail", "", "boolean"), 276);
	}

	static final void handlePageFinished(RenderProcessAspect browserClient, WebView view,
			String url, JoinPoint point) throws Throwable {
		// The superclass callback runs first, then reload, share info, the success history and
		// finally the fragment's own onPageFinished hook.
		browserClient.callSuperOnPageFinished(view, url);
		final BaseBrowserFragment browserFragment = browserClient.browserFragment;
		browserFragment.reload();
		browserFragment.initShareInfo(view);
		// The url is added only when access$6500 returns false for it and loadSuccessHistory;
		// pageLoaded goes along, so a load that hit onReceivedError after onPageStarted passes
		// false here.
		if (!BaseBrowserFragment.access$6500(browserFragment, browserFragment.loadSuccessHistory, url)) {
			browserFragment.addLoadSuccessHistoryUrl(browserFragment.pageLoaded, url);
		}
		browserFragment.onPageFinished(view, url);
	}

	static final void handlePageStarted(RenderProcessAspect browserClient, WebView view,
			String url, Bitmap favicon, JoinPoint point) throws Throwable {
		browserClient.callSuperOnPageStarted(view, url, favicon);
		// Set true for each new load and cleared by handleReceivedError, so at finish it shows
		// whether an error came during the load.
		browserClient.browserFragment.pageLoaded = true;
		// WebProgressAspect feeds progress values to this same loadingView.
		browserClient.browserFragment.loadingView.show();
	}

	static final void handleReceivedError(RenderProcessAspect browserClient, WebView view, int errorCode,
			String failReason, String failingUrl, JoinPoint point) throws Throwable {
		browserClient.callSuperOnReceivedError(view, errorCode, failReason, failingUrl);
		final BaseBrowserFragment browserFragment = browserClient.browserFragment;
		// Cleared before showNetworkError so that the later onPageFinished passes false to the
		// history.
		browserFragment.pageLoaded = false;
		browserFragment.showNetworkError();
		browserFragment.onReceivedError(view, errorCode, failReason, failingUrl);
	}

	// Replaces the crashed browser view with a fresh one at the same position and reloads the page.
	static final boolean handleRenderProcessGone(RenderProcessAspect browserClient, WebView view,
			RenderProcessGoneDetail detail, JoinPoint point) {
		try {
			final BrowserView browserView = browserClient.browserFragment.browserView;
			// access$6100 builds the replacement from the old view's context, and the result is
			// stored on the fragment at once; on null the method returns true with the old view
			// still in its parent.
			browserClient.browserFragment.browserView = BaseBrowserFragment
					.access$6100(browserClient.browserFragment, browserView.getContext());
			if (browserClient.browserFragment.browserView == null) {
				return true;
			}
			// Copying the id and inserting at the old index with the old layout params keeps id
			// lookups and sibling order the same; a view at index 2 is replaced at index 2, and
			// the old one moves to 3 until it is removed.
			browserClient.browserFragment.browserView.setId(browserView.getId());
			final ViewGroup parentView = (ViewGroup) browserView.getParent();
			int index = parentView.indexOfChild(browserView);
			parentView.addView(browserClient.browserFragment.browserView, index, browserView.getLayoutParams());
			// The new view is configured while both views are attached; the old one is removed
			// only after that.
			browserClient.browserFragment.configBrowserView(browserClient.browserFragment.browserView);
			parentView.removeView(browserView);
			// Reloads the url of the web view whose renderer crashed, taken from the callback
			// argument before that view can be destroyed.
			final String crashedUrl = view.getUrl();
			browserView.destroy();
			browserClient.browserFragment.browserView.loadUrl(crashedUrl);
		} catch (Throwable e) {
			// Any failure, such as a null parent or a parent that is not a ViewGroup, is logged
			// with its stack trace and the fragment's url instead of being thrown.
			LogEvent.create("/debug/BaseBrowserFragment/onRenderProcessGone/exception")
					.put("exception", Log.getStackTraceString(e))
					.put("currentTargetUrl", browserClient.browserFragment.url)
					.send();
		}
		// Returning true tells WebView that the loss was handled, so the app process keeps running
		// even when recreation failed.
		return true;
	}

	// Rethrows a checked throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * These helpers give the static handlers access to the superclass callbacks, which they cannot
	 * reach through super.
	 */
	private void callSuperOnPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	private void callSuperOnPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	private void callSuperOnReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
}
