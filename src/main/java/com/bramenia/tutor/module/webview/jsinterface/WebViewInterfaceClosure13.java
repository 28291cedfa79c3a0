/*
 * Runs a WeChat mini program share request through TutorAspect and, when both the stored
 * WXMiniProgramShareBean and the owning WebViewInterface's mini program share delegate are
 * present, passes the bean to that delegate. run builds a join point from the class's static part
 * and gives weaveTutor a WebViewTwelfthNoArgClosure built from the closure and that join point.
 * runBody contains the checked delegate call.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import com.bramenia.tutor.module.webview.jsinterface.bean.WXMiniProgramShareBean;
import com.vallenix.tutor.varys.aspect.TutorAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WebViewInterfaceClosure13 implements Runnable {
    /**
     * Built once when the class initializes, so it is ready before the first run, and shared by
     * every instance.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;
    final WXMiniProgramShareBean wxMiniProgramShareBean;
    final WebViewInterface webViewInterface;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("WebViewInterface.java", WebViewInterfaceClosure13.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "run", "com.bramenia.tutor.module.webview.jsinterface.WebViewInterface$20",
                        "", "", "", "void"), 503);
    }

    /**
     * The bean may be null here; runBody, not the constructor, filters that case.
     */
    WebViewInterfaceClosure13(WebViewInterface webViewInterface, WXMiniProgramShareBean wxMiniProgramShareBean) {
        this.webViewInterface = webViewInterface;
        this.wxMiniProgramShareBean = wxMiniProgramShareBean;
    }

    // Woven body of run, invoked through the around closure.
    static final void runBody(WebViewInterfaceClosure13 target, JoinPoint point) {
        // The bean and the delegate are checked here. A null bean or a missing delegate is
        // ignored.
        if (target.wxMiniProgramShareBean != null && target.webViewInterface.shareWXMiniProgramDelegate != null) {
            // The delegate is read at this point rather than at construction, so whichever
            // delegate is set when the body runs receives the bean.
            target.webViewInterface.shareWXMiniProgramDelegate.shareWXMiniProgram(target.wxMiniProgramShareBean);
        }
    }

    @Override
    public void run() {
        try {
            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this);
            TutorAspect aspect = TutorAspect.getInstance();
            // Matches runBody's parameter order: closure, then join point.
            Object[] arguments = {this, point};
            aspect.weaveTutor(new WebViewTwelfthNoArgClosure(arguments).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows anything weaveTutor raises without wrapping, including checked exceptions
            // run cannot declare.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * T is inferred as RuntimeException at the call, letting a checked Throwable pass through this
     * unchecked cast undeclared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
