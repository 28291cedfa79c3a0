/*
 * Wraps a photo request as a Kotlin Function0 whose work runs through TutorAspect's around advice.
 * invoke delegates to invokeAction, which builds a JoinPoint, packs this action and it into a
 * CameraAroundClosure linked to that join point, and calls aroundExecution. When the advice
 * proceeds, invokeBody calls WebInterfaceBrowserFragmentPermissionsDispatcher.doTakePhoto with the
 * fragment and bean fixed at construction.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.module.webview.jsinterface.bean.CameraBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CameraAction implements Function0 {
    /**
     * Filled once by the static initializer and shared by every instance; each call makes a fresh
     * JoinPoint from it.
     */
    private static JoinPoint.StaticPart invokePart = null;
    final WebInterfaceBrowserFragmentBase fragment;
    final CameraBean bean;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory;
        invokePart = (factory = new Factory("WebInterfaceBrowserFragment.java", CameraAction.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "invoke",
                "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment$15", "", "", "", "kotlin.Unit"),
                939);
    }

    CameraAction(WebInterfaceBrowserFragmentBase webInterfaceBrowserFragmentBase, CameraBean cameraBean) {
        this.fragment = webInterfaceBrowserFragmentBase;
        this.bean = cameraBean;
    }

    @Override
    public Object invoke() {
        return invokeAction();
    }

    // Body of invokeAction, run through the aspect's around advice
    static final Unit invokeBody(CameraAction action, JoinPoint joinPoint) throws Throwable {
        WebInterfaceBrowserFragmentPermissionsDispatcher.doTakePhoto(action.fragment, action.bean);
        return Unit.INSTANCE;
    }

    public Unit invokeAction() {
        try {
            JoinPoint joinPoint = Factory.makeJP(invokePart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, joinPoint};
            // The advice's result is cast to Unit, so advice must return what proceed gave or
            // another Unit, or the cast throws.
            return (Unit) aspect.aroundExecution(new CameraAroundClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable unwrapped, checked ones included; the erased cast to T lets this
     * compile, and it never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
