/*
 * Forwards scroll changes of the browser view to the fragment's onBrowserScrollChanged.
 * onScrollChanged boxes the four coordinates and builds a join point from the static part prepared
 * at class load. It then passes a closure over this, the coordinates and the join point to
 * TutorAspect.weaveTutor. handleScrollChanged passes the values on unchanged.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.module.webview.base.browser.BrowserView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class DClosure5 implements BrowserView.OnScrollChangedCallback {

	private static JoinPoint.StaticPart scrollChangedPart = null;

	final BaseBrowserFragment browserFragment;

	static {
		initJoinPoints();
	}

	DClosure5(BaseBrowserFragment fragment) {
		this.browserFragment = fragment;
	}

	@Override public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
		try {
			JoinPoint localJoinPoint = Factory.makeJP(scrollChangedPart, this, this, new Object[] { Conversions.intObject(left),
					Conversions.intObject(top), Conversions.intObject(oldLeft), Conversions.intObject(oldTop) });
			TutorAspect localTutorAspect = TutorAspect.getInstance();
			// Layout is this, left, top, oldLeft, oldTop, join point; each int is boxed twice,
			// once for the join point's arguments and once for this state.
			Object[] arrayOfObject = new Object[6];
			arrayOfObject[0] = this;
			arrayOfObject[1] = Conversions.intObject(left);
			arrayOfObject[2] = Conversions.intObject(top);
			arrayOfObject[3] = Conversions.intObject(oldLeft);
			arrayOfObject[4] = Conversions.intObject(oldTop);
			arrayOfObject[5] = localJoinPoint;

			localTutorAspect.weaveTutor(new FourIntArgsClosure(arrayOfObject).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// Failures from the aspect or handler propagate to the scroll caller unwrapped.
			throw rethrow(throwable);
		}
	}

	private static void initJoinPoints() {
		Factory localFactory = new Factory("BaseBrowserFragment.java", DClosure5.class);

		// Describes a public void onScrollChanged(int, int, int, int) with parameter names left,
		// top, oldLeft and oldTop, so join-point reflection reports those names.
		scrollChangedPart = localFactory.makeSJP("method-execution", localFactory
				.makeMethodSig("1", "onScrollChanged", "com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment$5", "int:int:int:int", "left:top:oldLeft:oldTop", "", "void"), 315);
	}

	static final void handleScrollChanged(DClosure5 fragmentScrollChangedCallback, int left, int top, int oldLeft, int oldTop, JoinPoint point) throws Throwable {
		// The join point is not used here; the coordinates reach the fragment in the order
		// received.
		fragmentScrollChangedCallback.browserFragment.onBrowserScrollChanged(left, top, oldLeft, oldTop);
	}

	// Rethrows a checked throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
