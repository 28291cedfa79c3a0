/*
 * Runnable without a payload that asks WebViewInterface's uploadExamPicDelegate to exit the exam
 * picture upload. run() builds a join point from ajc$tjp_0 and passes an AjcClosure wrapping this
 * instance and that join point to TutorAspect.aroundExecution. The exit call is in
 * MY_applyUploadExamPicExit.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import com.vallenix.tutor.varys.aspect.TutorAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WebViewInterfaceClosure8 implements Runnable {
	final WebViewInterface webViewInterface;
	private static JoinPoint.StaticPart ajc$tjp_0 = null;

	private static void ajc$preClinit() {
		Factory factory = new Factory("WebViewInterface.java", WebViewInterfaceClosure8.class);
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "run",
				"com.bramenia.tutor.module.webview.jsinterface.WebViewInterface$16", "", "", "", "void"), 443);
	}

	static final void MY_applyUploadExamPicExit(WebViewInterfaceClosure8 target, JoinPoint joinPoint) {
		// exitUploadExamPic is not called when the delegate is null at the moment this runs.
		if (target.webViewInterface.uploadExamPicDelegate != null)
			target.webViewInterface.uploadExamPicDelegate.exitUploadExamPic();
	}

	public void run() {
		try {
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
			TutorAspect aspect = TutorAspect.aspectOf();
			Object[] args = {this, joinPoint};
			// the aspect's around advice proceeds into MY_applyUploadExamPicExit
			aspect.aroundExecution(new WebViewInterfaceClosure8AjcClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// The Throwable leaves run() unwrapped, so callers see the original exception type.
			throw sneakyThrow(throwable);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}

	WebViewInterfaceClosure8(WebViewInterface webViewInterface) {
		this.webViewInterface = webViewInterface;
	}

	static {
		ajc$preClinit();
	}
}
