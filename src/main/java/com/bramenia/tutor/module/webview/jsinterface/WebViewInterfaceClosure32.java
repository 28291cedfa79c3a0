/*
 * Defers a navbar tip hide: WebViewInterface builds this with a NavbarTipInfoBean, and running it
 * sends that bean to navbarTipDelegate.hideNavbarTip. run() does not make that call directly. It
 * gives TutorAspect an AjcClosure over this instance and a fresh join point, and the hide happens
 * in MY_applyNavbarTipHide.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.module.webview.jsinterface.bean.NavbarTipInfoBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WebViewInterfaceClosure32 implements Runnable {
	final WebViewInterface webViewInterface;
	/**
	 * Filled by the static initializer before any instance can exist, so run() never reads it as
	 * null.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0 = null;
	final NavbarTipInfoBean bean;

	private static void ajc$preClinit() {
		Factory factory = new Factory("WebViewInterface.java", WebViewInterfaceClosure32.class);
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "run",
				"com.bramenia.tutor.module.webview.jsinterface.WebViewInterface$6", "", "", "", "void"), 297);
	}

	static final void MY_applyNavbarTipHide(WebViewInterfaceClosure32 target, JoinPoint joinPoint) {
		if (target.webViewInterface.navbarTipDelegate == null) {
			return;
		} else {
			// The bean is passed through as given; no null check is made on it here.
			target.webViewInterface.navbarTipDelegate.hideNavbarTip(target.bean);
			return;
		}
	}

	public void run() {
		try {
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
			TutorAspect aspect = TutorAspect.aspectOf();
			Object[] args = {this, joinPoint};
			// the aspect's around advice proceeds into MY_applyNavbarTipHide
			aspect.aroundExecution(new WebViewInterfaceClosure32AjcClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// Any Throwable caught from the advice call leaves run() as is, even though
			// Runnable.run declares no checked exceptions.
			throw sneakyThrow(throwable);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}

	WebViewInterfaceClosure32(WebViewInterface webViewInterface, NavbarTipInfoBean bean) {
		this.webViewInterface = webViewInterface;
		this.bean = bean;
	}

	static {
		ajc$preClinit();
	}
}
