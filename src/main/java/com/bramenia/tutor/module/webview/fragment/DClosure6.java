/*
 * Lets the browser view start an activity for a result through the fragment, so the result is
 * delivered to the fragment rather than straight to its activity. Each call is wrapped in an
 * AspectJ join point and a closure handed to TutorAspect.weaveTutor, and
 * handleStartActivityForResult makes the fragment call.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.content.Intent;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.module.webview.base.browser.BrowserView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class DClosure6 implements BrowserView.Navigator {

	private static JoinPoint.StaticPart startActivityPart = null;

	final BaseBrowserFragment browserFragment;

	static {
		initJoinPoints();
	}

	DClosure6(BaseBrowserFragment fragment) {
		this.browserFragment = fragment;
	}

	@Override  public void startActivityForResult(Intent intent, int requestCode) {
		try {
			JoinPoint localJoinPoint = Factory.makeJP(startActivityPart, this, this, intent, Conversions.intObject(requestCode));
			TutorAspect localTutorAspect = TutorAspect.getInstance();
			// Order is this, intent, boxed request code, join point, matching the positional state
			// the closure is built from.
			Object[] arrayOfObject = new Object[4];
			arrayOfObject[0] = this;
			arrayOfObject[1] = intent;
			arrayOfObject[2] = Conversions.intObject(requestCode);
			arrayOfObject[3] = localJoinPoint;

			localTutorAspect.weaveTutor(new ActivityResultClosure3(arrayOfObject).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// Failures, including any thrown by the fragment call, propagate unwrapped.
			throw rethrow(throwable);
		}
	}

	private static void initJoinPoints() {
		Factory localFactory = new Factory("BaseBrowserFragment.java", DClosure6.class);

		// Records a public void startActivityForResult(Intent, int) so the join point reports the
		// argument names intent and requestCode.
		startActivityPart = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "startActivityForResult", "com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment$6", "android.content.Intent:int", "intent:requestCode", "", "void"), 326);
	}

	static final void handleStartActivityForResult(DClosure6 navigator, Intent intent, int requestCode, JoinPoint point) {
		// intent and requestCode pass through unchanged; a fragment not attached to an activity
		// throws from this call.
		navigator.browserFragment.startActivityForResult(intent, requestCode);
	}

	// Rethrows a checked throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
