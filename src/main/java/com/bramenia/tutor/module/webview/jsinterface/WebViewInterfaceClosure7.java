/*
 * Asks WebViewInterface's navigatorDelegate to load a page using the URL and title from a
 * NavigatorBean. run() gives TutorAspect.aroundExecution an AjcClosure over this instance and a
 * join point built from ajc$tjp_0. The load itself happens in MY_applyNavigatorLoad.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.module.webview.jsinterface.bean.NavigatorBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WebViewInterfaceClosure7 implements Runnable {
	final WebViewInterface webViewInterface;
	private static JoinPoint.StaticPart ajc$tjp_0 = null;
	final NavigatorBean bean;

	private static void ajc$preClinit() {
		Factory factory = new Factory("WebViewInterface.java", WebViewInterfaceClosure7.class);
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "run",
				"com.bramenia.tutor.module.webview.jsinterface.WebViewInterface$15", "", "", "", "void"), 428);
	}

	static final void MY_applyNavigatorLoad(WebViewInterfaceClosure7 target, JoinPoint joinPoint) throws Throwable {
		if (target.webViewInterface.navigatorDelegate == null)
			return;
		// A null bean is guarded too, since getUrl and getTitle are called on it; either null ends
		// the call with no load.
		if (target.bean == null)
			return;
		else {
			// Whatever getUrl and getTitle return, null included, is passed to loadUrl unchanged.
			target.webViewInterface.navigatorDelegate.loadUrl(target.bean.getUrl(), target.bean.getTitle());
			return;
		}
	}

	public void run() {
		try {
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
			TutorAspect aspect = TutorAspect.aspectOf();
			Object[] args = {this, joinPoint};
			// the aspect's around advice proceeds into MY_applyNavigatorLoad
			aspect.aroundExecution(new WebViewInterfaceClosure7AjcClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}

	WebViewInterfaceClosure7(WebViewInterface webViewInterface, NavigatorBean bean) {
		this.webViewInterface = webViewInterface;
		this.bean = bean;
	}

	static {
		ajc$preClinit();
	}
}
