/*
 * Reports a failed add-to-cart to the page. When called with an error code, it closes the
 * fragment's status dialog and evaluates the bean's trigger with the code as text and an empty
 * JSON object. The untyped invoke casts its argument to Integer and calls handleAddToCartError.
 * That method builds a join point, packs receiver, code and join point into a state array, and
 * hands a closure over that state to TutorAspect.aroundExecution. The static body does the actual
 * work, and the join point's static part is built once when the class loads.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.module.webview.jsinterface.bean.AddToCartBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AddToCartErrorHandler implements Function1 {
    /**
     * Stays null until the static block below runs. The block must come after this declaration,
     * because a null initializer placed after it would overwrite the value it sets.
     */
    private static JoinPoint.StaticPart invokeJoinPoint = null;
    final WebInterfaceBrowserFragment fragment;
    final AddToCartBean bean;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory;
        invokeJoinPoint = (factory = new Factory("WebInterfaceBrowserFragment.java", AddToCartErrorHandler.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "invoke",
                "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment$22", "java.lang.Integer",
                "errorCode", "", "kotlin.Unit"), 1244);
    }

    AddToCartErrorHandler(WebInterfaceBrowserFragment fragment, AddToCartBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public Object invoke(Object o) {
        return handleAddToCartError((Integer) o);
    }

    static final Unit handleAddToCartErrorBody(AddToCartErrorHandler handler, Integer errorCode, JoinPoint joinPoint) throws Throwable {
        handler.fragment.dismissStatusDialog();
        // String.valueOf picks its Object overload for an Integer argument. A code of 404 becomes
        // "404", and a null code becomes the four-letter text "null".
        handler.fragment.evalJs2(handler.bean.getTrigger(), String.valueOf(errorCode), "{}");
        return Unit.INSTANCE;
    }

    // runs handleAddToCartErrorBody through the around advice of the execution aspect
    public Unit handleAddToCartError(Integer errorCode) {
        try {
            JoinPoint joinPoint = Factory.makeJP(invokeJoinPoint, this, this, errorCode);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, errorCode, joinPoint};
            return (Unit) aspect.aroundExecution(new AddToCartErrorClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Declaring T as the thrown type lets a checked Throwable from the advice leave
     * handleAddToCartError without being wrapped. The RuntimeException return type only lets the
     * caller write throw, since this method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
