/*
 * Reports a completed add-to-cart to the page. Calling it closes the fragment's status dialog and
 * evaluates the bean's trigger with a null second argument and an empty JSON object. invoke()
 * delegates to invokeAddToCart, which builds a join point from the static part set up at class
 * load. It passes {this, joinPoint} to a closure and returns whatever TutorAspect.aroundExecution
 * yields, cast to Unit.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.module.webview.jsinterface.bean.AddToCartBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AddToCartInvoker implements Function0 {
    private static JoinPoint.StaticPart invokeJoinPoint = null;
    final WebInterfaceBrowserFragment fragment;
    final AddToCartBean bean;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory;
        invokeJoinPoint = (factory = new Factory("WebInterfaceBrowserFragment.java", AddToCartInvoker.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "invoke",
                "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment$21", "", "", "", "kotlin.Unit"),
                1237);
    }

    AddToCartInvoker(WebInterfaceBrowserFragment fragment, AddToCartBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public Object invoke() {
        return invokeAddToCart();
    }

    static final Unit invokeAddToCartBody(AddToCartInvoker invoker, JoinPoint joinPoint) throws Throwable {
        invoker.fragment.dismissStatusDialog();
        // Passes null in the slot where the error handler passes the error code as text; the third
        // argument is the same empty object.
        invoker.fragment.evalJs2(invoker.bean.getTrigger(), null, "{}");
        return Unit.INSTANCE;
    }

    // runs invokeAddToCartBody through the around advice of the execution aspect
    public Unit invokeAddToCart() {
        try {
            JoinPoint joinPoint = Factory.makeJP(invokeJoinPoint, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, joinPoint};
            return (Unit) aspect.aroundExecution(new AddToCartInvokeClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, pass out of invokeAddToCart
     * unchanged. The method always throws, so its return type only serves the throw at the call
     * site.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
