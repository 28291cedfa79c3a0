/*
 * Wraps an image-pick request as a Kotlin Function0 that runs through TutorAspect's around advice.
 * invoke delegates to invokeAction, which builds a JoinPoint, packs this action and it into a
 * UnitAroundClosure, and calls aroundExecution. On proceed, invokeBody calls
 * WebInterfaceBrowserFragmentPermissionsDispatcher.pickImage with the fragment and its
 * chooseImageBean.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.vallenix.tutor.varys.aspect.TutorAspect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ReloadUnitAction implements Function0 {
    private static JoinPoint.StaticPart invokePart = null;
    final WebInterfaceBrowserFragmentBase fragment;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory;
        invokePart = (factory = new Factory("WebInterfaceBrowserFragment.java", ReloadUnitAction.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "invoke",
                "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment$13", "", "", "", "kotlin.Unit"),
                878);
    }

    ReloadUnitAction(WebInterfaceBrowserFragmentBase webInterfaceBrowserFragmentBase) {
        this.fragment = webInterfaceBrowserFragmentBase;
    }

    @Override
    public Object invoke() {
        return invokeAction();
    }

    // Body of invokeAction, run through the aspect's around advice
    static final Unit invokeBody(ReloadUnitAction action, JoinPoint joinPoint) throws Throwable {
        WebInterfaceBrowserFragmentBase fragment = action.fragment;
        // chooseImageBean is read when the action runs, not when it is built, so whatever bean the
        // fragment holds at that moment is used.
        WebInterfaceBrowserFragmentPermissionsDispatcher.pickImage(fragment, fragment.chooseImageBean);
        return Unit.INSTANCE;
    }

    public Unit invokeAction() {
        try {
            JoinPoint joinPoint = Factory.makeJP(invokePart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, joinPoint};
            // The advice's result is cast to Unit, so advice must return what proceed gave.
            return (Unit) aspect.aroundExecution(new UnitAroundClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows the caught Throwable unwrapped; the erased generic cast lets checked exceptions
     * through.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
