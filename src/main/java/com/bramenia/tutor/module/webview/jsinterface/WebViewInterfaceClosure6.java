/*
 * Runnable with no payload that tells WebViewInterface's navigatorDelegate to notifyNavigator. Its
 * run() sends an AjcClosure of this instance and a new join point to TutorAspect.aroundExecution.
 * The notify call is made from MY_applyNavigatorNotify.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import com.vallenix.tutor.varys.aspect.TutorAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WebViewInterfaceClosure6 implements Runnable {
	/**
	 * The only instance state; no bean is captured, so the constructor takes just this reference.
	 */
	final WebViewInterface webViewInterface;
	private static JoinPoint.StaticPart ajc$tjp_0 = null;

	private static void ajc$preClinit() {
		Factory factory = new Factory("WebViewInterface.java", WebViewInterfaceClosure6.class);
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "run",
				"com.bramenia.tutor.module.webview.jsinterface.WebViewInterface$14", "", "", "", "void"), 413);
	}

	static final void MY_applyNavigatorNotify(WebViewInterfaceClosure6 target, JoinPoint joinPoint) {
		// notifyNavigator is skipped when navigatorDelegate is null at the moment this runs.
		if (target.webViewInterface.navigatorDelegate == null) {
			return;
		} else {
			target.webViewInterface.navigatorDelegate.notifyNavigator();
			return;
		}
	}

	public void run() {
		try {
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
			TutorAspect aspect = TutorAspect.aspectOf();
			Object[] args = {this, joinPoint};
			// the aspect's around advice proceeds into MY_applyNavigatorNotify
			aspect.aroundExecution(new WebViewInterfaceClosure6AjcClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// Re-raises the caught Throwable unchanged.
			throw sneakyThrow(throwable);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}

	WebViewInterfaceClosure6(WebViewInterface webViewInterface) {
		this.webViewInterface = webViewInterface;
	}

	static {
		ajc$preClinit();
	}
}
