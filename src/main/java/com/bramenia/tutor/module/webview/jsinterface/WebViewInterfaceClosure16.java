/*
 * Runs a top bar transition request through TutorAspect and, if the owning WebViewInterface has a
 * top bar transition delegate and the TopBarTransitionBean is present, hands the bean to that
 * delegate. run builds a join point from the static part made when the class loads and passes a
 * WebViewFifteenthNoArgClosure built from the closure and join point to weaveTutor. runBody holds
 * the guarded delegate call.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import com.bramenia.tutor.module.webview.jsinterface.bean.TopBarTransitionBean;
import com.vallenix.tutor.varys.aspect.TutorAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WebViewInterfaceClosure16 implements Runnable {
    /**
     * Created once by the static initializer and read by every run to build its join point.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;
    final TopBarTransitionBean topBarTransitionBean;
    final WebViewInterface webViewInterface;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("WebViewInterface.java", WebViewInterfaceClosure16.class);
        // The static part describes a run method that takes no parameters and returns void.
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "run", "com.bramenia.tutor.module.webview.jsinterface.WebViewInterface$23",
                        "", "", "", "void"), 584);
    }

    /**
     * Nothing is validated here; a null bean is caught later in runBody.
     */
    WebViewInterfaceClosure16(WebViewInterface webViewInterface, TopBarTransitionBean topBarTransitionBean) {
        this.webViewInterface = webViewInterface;
        this.topBarTransitionBean = topBarTransitionBean;
    }

    // Woven body of run, invoked through the around closure.
    static final void runBody(WebViewInterfaceClosure16 target, JoinPoint point) {
        // The delegate is read when the body runs. The transition only happens when both the
        // delegate and the bean are non-null; otherwise the call does nothing.
        if (target.webViewInterface.topBarTransitionDelegate != null && target.topBarTransitionBean != null) {
            target.webViewInterface.topBarTransitionDelegate.transitionTopBar(target.topBarTransitionBean);
            return;
        }
    }

    @Override
    public void run() {
        try {
            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this);
            TutorAspect aspect = TutorAspect.getInstance();
            // Ordered as runBody's parameters: closure first, join point second.
            Object[] arguments = {this, point};
            aspect.weaveTutor(new WebViewFifteenthNoArgClosure(arguments).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Keeps the Throwable from weaveTutor intact instead of wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Since T is inferred as RuntimeException at the call, a checked Throwable can be thrown here
     * undeclared; the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
