/*
 * Runs a share info URL request through TutorAspect and, if the owning WebViewInterface has a
 * share info URL delegate, passes it the stored ShareInfoUrlBean. run builds a join point from the
 * static part made at class load, then passes a WebViewEleventhNoArgClosure built from the closure
 * and join point to weaveTutor. runBody returns early when the delegate is missing.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import com.bramenia.tutor.module.webview.jsinterface.bean.ShareInfoUrlBean;
import com.vallenix.tutor.varys.aspect.TutorAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WebViewInterfaceClosure12 implements Runnable {
    /**
     * Shared by all instances and set only by initStaticParts when the class initializes.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;
    final ShareInfoUrlBean shareInfoUrlBean;
    final WebViewInterface webViewInterface;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("WebViewInterface.java", WebViewInterfaceClosure12.class);
        // Describes a run method with no parameters and a void result, matching this class's run.
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "run", "com.bramenia.tutor.module.webview.jsinterface.WebViewInterface$2",
                        "", "", "", "void"), 234);
    }

    WebViewInterfaceClosure12(WebViewInterface webViewInterface, ShareInfoUrlBean shareInfoUrlBean) {
        this.webViewInterface = webViewInterface;
        this.shareInfoUrlBean = shareInfoUrlBean;
    }

    // Woven body of run, invoked through the around closure.
    static final void runBody(WebViewInterfaceClosure12 target, JoinPoint point) {
        // A missing delegate ends the call quietly and no error is raised. The bean is not checked
        // and may reach shareInfoUrl as null.
        if (target.webViewInterface.shareInfoUrlDelegate == null) {
            return;
        }
        target.webViewInterface.shareInfoUrlDelegate.shareInfoUrl(target.shareInfoUrlBean);
    }

    @Override
    public void run() {
        try {
            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this);
            TutorAspect aspect = TutorAspect.getInstance();
            // The closure comes first and the join point second, the same order runBody takes.
            Object[] arguments = {this, point};
            aspect.weaveTutor(new WebViewEleventhNoArgClosure(arguments).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Keeps the original Throwable, checked or not, instead of wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The generic T is inferred as RuntimeException, so a checked Throwable can be thrown here
     * without being declared; the method never completes normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
