/*
 * Tells the page about visibility changes. Called with a Boolean, it evaluates the bean's trigger
 * with a null second argument and a JSON object holding that flag. invoke casts its argument to
 * Boolean and calls handleVisibilityChange, which builds a join point carrying the flag. It then
 * runs the static body through TutorAspect.aroundExecution. The join point's static part is set up
 * once at class load.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.google.gson.JsonObject;
import com.bramenia.tutor.module.webview.jsinterface.bean.VisibilityChangeBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class VisibilityChangeInvoker implements Function1 {
    /**
     * Set by the static block below, which must come after this declaration or the null
     * initializer would clear it.
     */
    private static JoinPoint.StaticPart invokeJoinPoint = null;
    final WebInterfaceBrowserFragment fragment;
    final VisibilityChangeBean bean;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory;
        invokeJoinPoint = (factory = new Factory("WebInterfaceBrowserFragment.java", VisibilityChangeInvoker.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "invoke",
                "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment$23", "java.lang.Boolean",
                "visible", "", "kotlin.Unit"), 1264);
    }

    VisibilityChangeInvoker(WebInterfaceBrowserFragment fragment, VisibilityChangeBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public Object invoke(Object o) {
        return handleVisibilityChange((Boolean) o);
    }

    static final Unit handleVisibilityChangeBody(VisibilityChangeInvoker invoker, Boolean visible, JoinPoint joinPoint) throws Throwable {
        // Gson builds the payload, so the flag is written as a JSON boolean: true becomes
        // {"visible":true} and false becomes {"visible":false}.
        JsonObject temp = new JsonObject();
        temp.addProperty("visible", visible);
        invoker.fragment.evalJs2(invoker.bean.getTrigger(), null, temp.toString());
        return Unit.INSTANCE;
    }

    // runs handleVisibilityChangeBody through the around advice of the execution aspect
    public Unit handleVisibilityChange(Boolean visible) {
        try {
            JoinPoint joinPoint = Factory.makeJP(invokeJoinPoint, this, this, visible);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, visible, joinPoint};
            // The result is cast to Unit, which holds when the advice returns the body's
            // Unit.INSTANCE.
            return (Unit) aspect.aroundExecution(new VisibilityChangeClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns RuntimeException only so the call site can be written as throw. The cast to T is
     * unchecked, so the original Throwable leaves unchanged.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
