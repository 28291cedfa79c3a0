/*
 * A Kotlin no-argument function that tells the fragment a share was canceled for the stored
 * trigger string. invoke delegates to runClosure, which passes the instance and a join point to
 * TutorAspect's weaveTutor and casts what comes back to Unit. runBody holds the actual call to
 * onShareCanceled.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.vallenix.tutor.varys.aspect.TutorAspect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class KInvokeFunction implements Function0 {

    final WebInterfaceBrowserFragmentBase fragment;
    final String trigger;

    private static JoinPoint.StaticPart invokeJoinPoint = null;

    /**
     * Returns Unit.INSTANCE, the value type that runClosure's cast expects back from weaveTutor.
     */
    static final Unit runBody(KInvokeFunction kInvokeFunction, JoinPoint joinPoint) throws Throwable {
        kInvokeFunction.fragment.onShareCanceled(kInvokeFunction.trigger);
        return Unit.INSTANCE;
    }

    public Unit runClosure() {
        try {
            // The cast accepts a Unit or null. Any other returned object fails here with a
            // ClassCastException.
            return (Unit) TutorAspect.getInstance().weaveTutor(new KInvokeFunctionInvokeClosure(new Object[]{this, Factory.makeJP(invokeJoinPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("WebInterfaceBrowserFragment.java", KInvokeFunction.class);
        invokeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "invoke", "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment$25", "", "", "", "kotlin.Unit"), 1393);
    }

    static {
        initJoinPoints();
    }

    /**
     * The trigger string is stored unchecked and passed unchanged to onShareCanceled on every
     * invoke.
     */
    KInvokeFunction(WebInterfaceBrowserFragmentBase webInterfaceBrowserFragmentBase, String str) {
        this.fragment = webInterfaceBrowserFragmentBase;
        this.trigger = str;
    }

    /**
     * Function0's invoke is declared to return Object, so the Unit from runClosure is simply
     * widened to Object.
     */
    @Override
    public Object invoke() {
        return runClosure();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
