/*
 * Runs a native navigation request through TutorAspect and then, when both the navigator delegate
 * and the NavigateNativeBean are present, asks the delegate to navigate. The target is the bean's
 * native URL, together with the bean's flag for whether the web view should close. run builds a
 * join point and passes a WebViewFourteenthNoArgClosure built from the closure and that join point
 * to weaveTutor.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import com.bramenia.tutor.module.webview.jsinterface.bean.NavigateNativeBean;
import com.vallenix.tutor.varys.aspect.TutorAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WebViewInterfaceClosure15 implements Runnable {
    /**
     * One static part is shared by all instances and set at class load.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;
    final NavigateNativeBean navigateNativeBean;
    final WebViewInterface webViewInterface;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("WebViewInterface.java", WebViewInterfaceClosure15.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "run", "com.bramenia.tutor.module.webview.jsinterface.WebViewInterface$22",
                        "", "", "", "void"), 569);
    }

    /**
     * The bean is stored unchecked; runBody skips the call when it is null.
     */
    WebViewInterfaceClosure15(WebViewInterface webViewInterface, NavigateNativeBean navigateNativeBean) {
        this.webViewInterface = webViewInterface;
        this.navigateNativeBean = navigateNativeBean;
    }

    // Woven body of run, invoked through the around closure.
    static final void runBody(WebViewInterfaceClosure15 target, JoinPoint point) throws Throwable {
        // Both the delegate and the bean must be non-null, and if either is missing the request is
        // dropped silently. Example: a bean whose isCloseWebView is true yields
        // navigate(nativeUrl, true).
        if (target.webViewInterface.navigatorDelegate != null && target.navigateNativeBean != null) {
            target.webViewInterface.navigatorDelegate.navigate(target.navigateNativeBean.getNativeUrl(),
                    target.navigateNativeBean.isCloseWebView());
            return;
        }
    }

    @Override
    public void run() {
        try {
            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this);
            TutorAspect aspect = TutorAspect.getInstance();
            // Holds the closure then the join point, matching runBody.
            Object[] arguments = {this, point};
            aspect.weaveTutor(new WebViewFourteenthNoArgClosure(arguments).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets checked and unchecked errors from weaveTutor out as they are.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * T is inferred as RuntimeException at the call, so the compiler asks for no throws clause
     * when the Throwable is thrown; the method always throws.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
