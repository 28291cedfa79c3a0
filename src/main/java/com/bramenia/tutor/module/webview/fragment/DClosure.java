/*
 * Shows and hides a web page's full-screen custom view, such as a video, for a browser fragment.
 * Each callback packs itself, its arguments and an AspectJ join point into a state array and hands
 * a closure over that array to TutorAspect.weaveTutor. enterFullscreen and exitFullscreen do the
 * work on the fragment's video container and header. The join-point static parts are built by the
 * static initializer, so they exist before any callback runs.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.RelativeLayout;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.android.common.util.ScreenUtils;
import com.bramenia.tutor.module.webview.base.browser.BrowserView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DClosure extends BrowserView.BrowserWebChromeClient {

	/**
	 * Set once by initJoinPoints when the class loads and shared by every instance; each call only
	 * adds its own arguments through makeJP.
	 */
	private static JoinPoint.StaticPart showCustomViewPart = null;
	private static JoinPoint.StaticPart hideCustomViewPart = null;

	final BaseBrowserFragment fragment;

	static {
		initJoinPoints();
	}

	DClosure(BaseBrowserFragment fragment, BrowserView browserView) {
		// browserView.super() is the qualified superclass constructor call that an inner
		// BrowserWebChromeClient needs, binding this client to the given BrowserView as its
		// enclosing instance.
		browserView.super();
		this.fragment = fragment;
	}

	private static void initJoinPoints() {
		Factory localFactory = new Factory("BaseBrowserFragment.java", DClosure.class);

		// The signature strings follow AspectJ's makeMethodSig order: modifiers, name, declaring
		// type, colon-separated parameter types, parameter names, exceptions and return type.
		showCustomViewPart = localFactory.makeSJP("method-execution", localFactory
				.makeMethodSig("1", "onShowCustomView", "com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment$1", "android.view.View:android.webkit.WebChromeClient$CustomViewCallback", "view:callback", "", "void"), 215);

		hideCustomViewPart = localFactory.makeSJP("method-execution", localFactory
				.makeMethodSig("1", "onHideCustomView", "com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment$1", "", "", "", "void"), 232);
	}

	@Override  public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
		try {
			JoinPoint localJoinPoint = Factory.makeJP(showCustomViewPart, this, this, view, callback);
			TutorAspect localTutorAspect = TutorAspect.getInstance();
			// Slot order is this, view, callback, join point; the closure's state is read by
			// position, so reordering these slots breaks the handler's arguments.
			Object[] arrayOfObject = new Object[4];
			arrayOfObject[0] = this;
			arrayOfObject[1] = view;
			arrayOfObject[2] = callback;
			arrayOfObject[3] = localJoinPoint;

			localTutorAspect.weaveTutor(new ChromeClientCustomViewClosure(arrayOfObject).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// Whatever the aspect or handler throws, checked or not, reaches the WebView caller
			// without wrapping.
			throw rethrow(throwable);
		}
	}

	@Override  public void onHideCustomView() {
		try {
			JoinPoint localJoinPoint = Factory.makeJP(hideCustomViewPart, this, this);
			TutorAspect localTutorAspect = TutorAspect.getInstance();
			Object[] arrayOfObject = new Object[2];
			arrayOfObject[0] = this;
			arrayOfObject[1] = localJoinPoint;

			localTutorAspect.weaveTutor(new ExitFullscreenClosure(arrayOfObject).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	static final void enterFullscreen(DClosure chromeClient, View view,
			WebChromeClient.CustomViewCallback callback, JoinPoint point) {
		// A detached fragment has no activity to rotate, so the custom view is neither added to
		// the container nor passed to super.
		if (chromeClient.fragment.getActivity() == null) {
			return;
		}
		// Size is read before the orientation request, so the longer side is taken as the
		// landscape width.
		int width = Math.max(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
		// On a 1080 by 1920 portrait screen, width becomes 1920 and height 1080, the same result
		// as on a screen already in landscape.
		final int height = Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
		chromeClient.fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
		// Clearing first keeps at most one custom view in the container if show is called twice
		// without a hide in between.
		chromeClient.fragment.videoViewContainer.removeAllViews();
		chromeClient.fragment.videoViewContainer.addView(view);
		chromeClient.fragment.videoViewContainer.setLayoutParams(layoutParams);
		chromeClient.fragment.videoViewContainer.setVisibility(View.VISIBLE);
		chromeClient.fragment.headContainer.setVisibility(View.GONE);
		chromeClient.callSuperOnShowCustomView(view, callback);
	}

	static final void exitFullscreen(DClosure chromeClient, JoinPoint point) {
		if (chromeClient.fragment.getActivity() == null) {
			return;
		}
		// Undoes enterFullscreen step by step: portrait orientation, an empty and hidden
		// container, the header shown again, and then super.
		chromeClient.fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		chromeClient.fragment.videoViewContainer.removeAllViews();
		chromeClient.fragment.videoViewContainer.setVisibility(View.GONE);
		chromeClient.fragment.headContainer.setVisibility(View.VISIBLE);
		chromeClient.callSuperOnHideCustomView();
	}

	// Rethrows a checked throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * A static handler cannot call super on an instance, so these private helpers give
	 * enterFullscreen and exitFullscreen access to the superclass behaviour.
	 */
	private void callSuperOnShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
		super.onShowCustomView(view, callback);
	}

	private void callSuperOnHideCustomView() {
		super.onHideCustomView();
	}
}
