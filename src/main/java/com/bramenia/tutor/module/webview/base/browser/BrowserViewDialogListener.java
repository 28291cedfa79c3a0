/*
 * Confirms a JavaScript dialog's JsResult when invoked as a Kotlin one-argument function with the
 * dialog, passing the call through TutorAspect's around advice. invoke builds a join point and
 * stores itself, the dialog and the join point in a DialogConfirmClosure. It then gives the linked
 * join point to aroundExecution. When the advice proceeds, confirmResult dismisses the dialog and
 * then confirms the result.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.vallenix.tutor.varys.aspect.TutorAspect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BrowserViewDialogListener implements Function1<DialogInterface, Unit> {
    /**
     * Created in the static initializer, before any invoke call can read it.
     */
    private static JoinPoint.StaticPart invokeStaticPart = null;
    final JsResult result;
    final BrowserView browserView;

    static {
        initStaticParts();
    }

    // Join point metadata for the woven invoke execution.
    private static void initStaticParts() {
        Factory factory;
        invokeStaticPart = (factory = new Factory("BrowserView.java", BrowserViewDialogListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "invoke", "com.bramenia.tutor.module.webview.base.browser.BrowserView$2",
                "android.content.DialogInterface", "dialogInterface", "", "kotlin.Unit"), 209);
    }

    BrowserViewDialogListener(BrowserView browserView, JsResult jsResult) {
        this.browserView = browserView;
        this.result = jsResult;
    }

    /**
     * Returns Unit.INSTANCE so the Function1 call gets a value; the result is confirmed only after
     * the dialog is dismissed.
     */
    static final Unit confirmResult(BrowserViewDialogListener listener, DialogInterface dialogInterface,
            JoinPoint joinPoint) {
        dialogInterface.dismiss();
        listener.result.confirm();
        return Unit.INSTANCE;
    }

    @Override
    public Unit invoke(DialogInterface dialogInterface) {
        try {
            JoinPoint joinPoint = Factory.makeJP(invokeStaticPart, this, this, dialogInterface);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, dialogInterface, joinPoint};
            // The cast expects the advice to return a Unit or null; any other type throws
            // ClassCastException here.
            return (Unit) aspect.aroundExecution(new DialogConfirmClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
