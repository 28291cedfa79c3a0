/*
 * Passes the browser's load progress to the fragment's loading view. onProgressChanged wraps the
 * view and the boxed progress in an AspectJ join point and a closure for TutorAspect.weaveTutor.
 * handleProgressChanged forwards the value to loadingView.setWebProgress.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.webkit.WebView;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.module.webview.base.browser.BrowserView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class WebProgressAspect implements BrowserView.LoadProgressChangedListener {

	private static JoinPoint.StaticPart progressChangedPart = null;

	final BaseBrowserFragment browserFragment;

	static {
		initJoinPoints();
	}

	WebProgressAspect(BaseBrowserFragment fragment) {
		this.browserFragment = fragment;
	}

	@Override public void onProgressChanged(WebView view, int newProgress) {
		try {
			JoinPoint joinPoint = Factory.makeJP(progressChangedPart, this, this, view, Conversions.intObject(newProgress));
			TutorAspect aspect = TutorAspect.getInstance();
			// Order is this, view, boxed progress, join point, matching the closure's positional
			// state.
			Object[] args = new Object[4];
			args[0] = this;
			args[1] = view;
			args[2] = Conversions.intObject(newProgress);
			args[3] = joinPoint;

			aspect.weaveTutor(new WebProgressClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	private static void initJoinPoints() {
		Factory localFactory = new Factory("BaseBrowserFragment.java", WebProgressAspect.class);

		// Records a public void onProgressChanged(WebView, int) with parameter names view and
		// newProgress.
		progressChangedPart = localFactory.makeSJP("method-execution", localFactory
				.makeMethodSig("1", "onProgressChanged", "com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment$3", "android.webkit.WebView:int", "view:newProgress", "", "void"), 301);
	}

	static final void handleProgressChanged(WebProgressAspect progressChangedAspect, WebView view, int newProgress, JoinPoint point) throws Throwable {
		// The WebView and join point are unused; the progress value is passed on as received, with
		// no clamping here.
		progressChangedAspect.browserFragment.loadingView.setWebProgress(newProgress);
	}

	// Rethrows a checked throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
