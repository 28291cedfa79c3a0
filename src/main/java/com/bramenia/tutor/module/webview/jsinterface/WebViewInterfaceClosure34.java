/*
 * Bundles an UploadExamPicBean2 with its WebViewInterface so the exam picture upload can run later
 * as a Runnable. On run(), TutorAspect.aroundExecution is given an AjcClosure over this object and
 * a new join point. The work lands in MY_applyUploadExamPic, which forwards the bean to
 * uploadExamPicDelegate.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.module.webview.jsinterface.bean.UploadExamPicBean2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WebViewInterfaceClosure34 implements Runnable {
	final WebViewInterface webViewInterface;
	private static JoinPoint.StaticPart ajc$tjp_0 = null;
	final UploadExamPicBean2 bean;

	private static void ajc$preClinit() {
		Factory factory = new Factory("WebViewInterface.java", WebViewInterfaceClosure34.class);
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "run",
				"com.bramenia.tutor.module.webview.jsinterface.WebViewInterface$8", "", "", "", "void"), 327);
	}

	static final void MY_applyUploadExamPic(WebViewInterfaceClosure34 target, JoinPoint joinPoint) {
		// Only the delegate is null-checked; a null bean still reaches uploadExamPic.
		if (target.webViewInterface.uploadExamPicDelegate != null)
			target.webViewInterface.uploadExamPicDelegate.uploadExamPic(target.bean);
	}

	public void run() {
		try {
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
			TutorAspect aspect = TutorAspect.aspectOf();
			Object[] args = {this, joinPoint};
			// the aspect's around advice proceeds into MY_applyUploadExamPic
			aspect.aroundExecution(new WebViewInterfaceClosure34AjcClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// sneakyThrow always throws, so this throw is never reached; it only tells the
			// compiler that run() ends here.
			throw sneakyThrow(throwable);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}

	WebViewInterfaceClosure34(WebViewInterface webViewInterface, UploadExamPicBean2 bean) {
		this.webViewInterface = webViewInterface;
		this.bean = bean;
	}

	static {
		ajc$preClinit();
	}
}
