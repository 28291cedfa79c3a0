/*
 * Runs an image picking request through TutorAspect and then, if the owning WebViewInterface has a
 * choose image delegate, passes it the stored ChooseImageBean. run builds a join point with this
 * closure as both this and target, then gives weaveTutor a WebViewNoArgClosure built from the
 * closure and join point. runBody holds the delegate call.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import com.bramenia.tutor.module.webview.jsinterface.bean.ChooseImageBean;
import com.vallenix.tutor.varys.aspect.TutorAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WebViewInterfaceClosure2 implements Runnable {
    /**
     * Set by the static initializer when the class loads and shared by every instance.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;
    final ChooseImageBean chooseImageBean;
    final WebViewInterface webViewInterface;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("WebViewInterface.java", WebViewInterfaceClosure2.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "run", "com.bramenia.tutor.module.webview.jsinterface.WebViewInterface$10",
                        "", "", "", "void"), 355);
    }

    WebViewInterfaceClosure2(WebViewInterface webViewInterface, ChooseImageBean chooseImageBean) {
        this.webViewInterface = webViewInterface;
        // The bean is stored as given, with no null check.
        this.chooseImageBean = chooseImageBean;
    }

    // Woven body of run, invoked through the around closure.
    static final void runBody(WebViewInterfaceClosure2 target, JoinPoint point) {
        // The delegate is read at run time, so one set after this closure was built is still used.
        // A null bean is passed on unchanged.
        if (target.webViewInterface.chooseImageDelegate != null) {
            target.webViewInterface.chooseImageDelegate.chooseImage(target.chooseImageBean);
        }
    }

    @Override
    public void run() {
        try {
            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this);
            TutorAspect aspect = TutorAspect.getInstance();
            // Holds the closure and join point in runBody's parameter order.
            Object[] arguments = {this, point};
            aspect.weaveTutor(new WebViewNoArgClosure(arguments).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from weaveTutor leaves run unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * T is inferred as RuntimeException at the call, so a checked Throwable can be thrown
     * undeclared; the method always throws.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
