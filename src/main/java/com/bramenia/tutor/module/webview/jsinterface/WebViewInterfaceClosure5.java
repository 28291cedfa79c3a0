/*
 * Clears the navbar tip for one NavbarTipInfoBean by way of WebViewInterface's navbarTipDelegate,
 * but only when the Runnable is run. run() pairs this instance with a join point, wraps both in an
 * AjcClosure and passes that to TutorAspect.aroundExecution. The clear call lives in
 * MY_applyNavbarTipClear.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.module.webview.jsinterface.bean.NavbarTipInfoBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WebViewInterfaceClosure5 implements Runnable {
	final WebViewInterface webViewInterface;
	private static JoinPoint.StaticPart ajc$tjp_0 = null;
	final NavbarTipInfoBean bean;

	private static void ajc$preClinit() {
		Factory factory = new Factory("WebViewInterface.java", WebViewInterfaceClosure5.class);
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "run",
				"com.bramenia.tutor.module.webview.jsinterface.WebViewInterface$13", "", "", "", "void"), 397);
	}

	/**
	 * Static, so it works on the target passed in rather than on this; a null delegate ends the
	 * call without clearing.
	 */
	static final void MY_applyNavbarTipClear(WebViewInterfaceClosure5 target, JoinPoint joinPoint) {
		if (target.webViewInterface.navbarTipDelegate == null) {
			return;
		} else {
			target.webViewInterface.navbarTipDelegate.clearNavbarTip(target.bean);
			return;
		}
	}

	public void run() {
		try {
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
			TutorAspect aspect = TutorAspect.aspectOf();
			Object[] args = {this, joinPoint};
			// the aspect's around advice proceeds into MY_applyNavbarTipClear
			aspect.aroundExecution(new WebViewInterfaceClosure5AjcClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// The caught Throwable propagates from run() exactly as thrown, with no wrapping.
			throw sneakyThrow(throwable);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}

	WebViewInterfaceClosure5(WebViewInterface webViewInterface, NavbarTipInfoBean bean) {
		this.webViewInterface = webViewInterface;
		this.bean = bean;
	}

	static {
		ajc$preClinit();
	}
}
