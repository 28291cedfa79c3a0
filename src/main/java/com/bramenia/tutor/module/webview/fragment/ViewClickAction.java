/*
 * Handles a click on a view of the web fragment. It delegates to the fragment's rightClickListener
 * when one is set, and otherwise calls applyShareInfoUrl with null. The Function1 invoke casts its
 * argument to View and goes through handleClick. That method wraps the static body in a join point
 * and TutorAspect.aroundExecution and returns Unit.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ViewClickAction implements Function1 {
    private static JoinPoint.StaticPart invokeJoinPoint = null;
    final WebInterfaceBrowserFragment fragment;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory;
        invokeJoinPoint = (factory = new Factory("WebInterfaceBrowserFragment.java", ViewClickAction.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "invoke",
                "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment$1", "android.view.View",
                "view", "", "kotlin.Unit"), 190);
    }

    ViewClickAction(WebInterfaceBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object o) {
        // A non-View argument fails the cast with ClassCastException. A null passes through and
        // reaches the listener or the share path as a null view.
        return handleClick((View) o);
    }

    static final Unit handleClickBody(ViewClickAction action, View view, JoinPoint joinPoint) {
        // The field is read on every click, so a listener set on the fragment after this action
        // was built still takes effect. With none set, the share path runs with a null bean.
        if (action.fragment.rightClickListener != null) {
            action.fragment.rightClickListener.onClick(view);
        } else {
            action.fragment.applyShareInfoUrl(null);
        }
        return Unit.INSTANCE;
    }

    // runs handleClickBody through the around advice of the execution aspect
    public Unit handleClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(invokeJoinPoint, this, this, view);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            return (Unit) aspect.aroundExecution(new ViewClickActionClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable from the advice unchanged; its return type exists only so the call
     * site can use throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
