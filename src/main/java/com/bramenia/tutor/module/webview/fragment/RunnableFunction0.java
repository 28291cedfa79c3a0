/*
 * A Kotlin no-argument function that hands the fragment and a stored Runnable to the static
 * WebInterfaceBrowserFragmentPermissionsDispatcher.requestCameraPermissionAndRun. invoke returns
 * runClosure's result. runClosure passes the instance and a join point to TutorAspect's weaveTutor
 * and casts what comes back to Unit. runBody holds the dispatcher call and returns Unit.INSTANCE.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.vallenix.tutor.varys.aspect.TutorAspect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RunnableFunction0 implements Function0 {

    final WebInterfaceBrowserFragmentBase fragment;
    final Runnable runnable;

    private static JoinPoint.StaticPart invokeJoinPoint = null;

    static final Unit runBody(RunnableFunction0 runnableFunction0, JoinPoint joinPoint) throws Throwable {
        // The runnable is forwarded to the dispatcher, not run here, so when it runs is decided by
        // the dispatcher.
        WebInterfaceBrowserFragmentPermissionsDispatcher.requestCameraPermissionAndRun(runnableFunction0.fragment, runnableFunction0.runnable);
        return Unit.INSTANCE;
    }

    public Unit runClosure() {
        try {
            // The array holds only the instance and the join point. The runnable travels through
            // the instance's field, not as an argument.
            return (Unit) TutorAspect.getInstance().weaveTutor(new RunnableFunction0InvokeClosure(new Object[]{this, Factory.makeJP(invokeJoinPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("WebInterfaceBrowserFragment.java", RunnableFunction0.class);
        invokeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "invoke", "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment$7", "", "", "", "kotlin.Unit"), 562);
    }

    static {
        initJoinPoints();
    }

    /**
     * Both references are stored unchecked, and a null runnable is passed on to the dispatcher as
     * is.
     */
    RunnableFunction0(WebInterfaceBrowserFragmentBase webInterfaceBrowserFragmentBase, Runnable runnable) {
        this.fragment = webInterfaceBrowserFragmentBase;
        this.runnable = runnable;
    }

    /**
     * Returns the Unit from runClosure as Object, which is what Function0 requires.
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
