/*
 * Carries a WechatMiniProgramBean into a deferred task. run() routes through TutorAspect, and
 * runBody asks the outer wechatMiniProgramDelegete to open the mini program with that bean, but
 * only when the delegate is non-null.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.module.webview.jsinterface.bean.WechatMiniProgramBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WebViewInterface$24 implements Runnable {
    /**
     * Assigned once per class load by initJoinPoint; the static block runs after this field's null
     * initializer, so the final value holds.
     */
    private static JoinPoint.StaticPart staticPart = null;
    final WechatMiniProgramBean bean;
    final WebViewInterface webViewInterface;

    static {
        initJoinPoint();
    }

    WebViewInterface$24(WebViewInterface outer, WechatMiniProgramBean bean) {
        this.webViewInterface = outer;
        this.bean = bean;
    }

    @Override
    public void run() {
        try {
            // A per-call join point is built from the cached static part, with this object as this
            // and as target.
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this);
            TutorAspect.getInstance().weaveTutor(new WechatMiniProgramRunClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Whatever the aspect chain throws escapes as is, without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    // Actual body of run(), invoked through the woven around advice
    static final void runBody(WebViewInterface$24 self, JoinPoint joinPoint) {
        // The delegate field is read at execution time, so one removed after scheduling leaves the
        // bean unused.
        if (self.webViewInterface.wechatMiniProgramDelegete != null) {
            self.webViewInterface.wechatMiniProgramDelegete.openWechatMiniProgram(self.bean);
        }
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("WebViewInterface.java", WebViewInterface$24.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "run", "com.bramenia.tutor.module.webview.jsinterface.WebViewInterface$30", "", "", "", "void"), 701);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
