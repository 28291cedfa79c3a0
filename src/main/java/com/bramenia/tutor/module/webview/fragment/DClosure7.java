/*
 * Retries the load when the network error view is clicked. onClick wraps the click in an AspectJ
 * join point and a closure for TutorAspect.weaveTutor. handleNetworkErrorRetry then hides the
 * error layout held by errorView, calls ViewUtils.hideView on the browser view, clears the
 * fragment's errorPageEnabled flag and reloads through loadInitData.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.infra.legacy.view.ViewHolder;
import com.bramenia.tutor.infra.legacy.view.ViewUtils;
import com.bramenia.tutor.module.webview.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DClosure7 implements View.OnClickListener {

	private static JoinPoint.StaticPart clickPart = null;

	final BaseBrowserFragment fragment;

	/**
	 * Holder whose tutor_network_error child is hidden when the retry runs.
	 */
	final ViewHolder errorView;

	static {
		initJoinPoints();
	}

	DClosure7(BaseBrowserFragment fragment, ViewHolder errorView) {
		this.fragment = fragment;
		this.errorView = errorView;
	}

	@Override public void onClick(View v) {
		try {
			JoinPoint localJoinPoint = Factory.makeJP(clickPart, this, this, v);
			TutorAspect localTutorAspect = TutorAspect.getInstance();
			// Three slots: this, the clicked view and the join point, read by position.
			Object[] arrayOfObject = new Object[3];
			arrayOfObject[0] = this;
			arrayOfObject[1] = v;
			arrayOfObject[2] = localJoinPoint;

			localTutorAspect.weaveTutor(new ViewClickClosure3(arrayOfObject).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	private static void initJoinPoints() {
		Factory localFactory = new Factory("BaseBrowserFragment.java", DClosure7.class);

		clickPart = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onClick", "com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment$7", "android.view.View", "v", "", "void"), 407);
	}

	static final void handleNetworkErrorRetry(DClosure7 browserFragment, View v, JoinPoint point) {
		// 8 is the value of View.GONE, so the error layout is hidden and takes no space.
		browserFragment.errorView.setVisibility(R.id.tutor_network_error, 8);
		ViewUtils.hideView(browserFragment.fragment.browserView, false);
		// The flag is cleared before loadInitData starts the new load.
		browserFragment.fragment.errorPageEnabled = false;
		browserFragment.fragment.loadInitData();
	}

	// Rethrows a checked throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
