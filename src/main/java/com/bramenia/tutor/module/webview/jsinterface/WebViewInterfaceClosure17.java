/*
 * Runs a payment request through TutorAspect and then, if the owning WebViewInterface has a
 * payment delegate, passes it the stored PaymentBean. run builds a join point with this closure as
 * both this and target, then wraps the closure and join point in a WebViewInterface17Closure for
 * weaveTutor. runBody holds the delegate call.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import com.bramenia.tutor.module.webview.jsinterface.bean.PaymentBean;
import com.vallenix.tutor.varys.aspect.TutorAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WebViewInterfaceClosure17 implements Runnable {
    /**
     * Shared by all instances and assigned only during class initialization.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;
    final PaymentBean paymentBean;
    final WebViewInterface webViewInterface;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("WebViewInterface.java", WebViewInterfaceClosure17.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "run", "com.bramenia.tutor.module.webview.jsinterface.WebViewInterface$24",
                        "", "", "", "void"), 607);
    }

    WebViewInterfaceClosure17(WebViewInterface webViewInterface, PaymentBean paymentBean) {
        this.webViewInterface = webViewInterface;
        // The bean is kept as given; nothing checks it for null.
        this.paymentBean = paymentBean;
    }

    // Woven body of run, invoked through the around closure.
    static final void runBody(WebViewInterfaceClosure17 target, JoinPoint point) {
        // The delegate is read when the body runs, and a missing one means no payment call. A null
        // bean is still passed to pay if the delegate exists.
        if (target.webViewInterface.paymentDelegate != null) {
            target.webViewInterface.paymentDelegate.pay(target.paymentBean);
        }
    }

    @Override
    public void run() {
        try {
            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this);
            TutorAspect aspect = TutorAspect.getInstance();
            // Same order as runBody's parameters.
            Object[] arguments = {this, point};
            aspect.weaveTutor(new WebViewInterface17Closure(arguments).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked exceptions from weaveTutor leave run without being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The unchecked cast, with T inferred as RuntimeException, lets any Throwable be thrown here
     * without a throws clause.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
