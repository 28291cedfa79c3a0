/*
 * Cancels a JavaScript dialog's JsResult when the dialog is cancelled, routing the call through
 * TutorAspect's around advice. onCancel builds a join point and packs itself, the dialog and that
 * join point into a DialogCancelClosure. It then hands the linked join point to aroundExecution.
 * When the advice proceeds, the closure calls cancelResult, which cancels the result.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.vallenix.tutor.varys.aspect.TutorAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BrowserViewClosure implements DialogInterface.OnCancelListener {
    /**
     * Set once by the static initializer, so it exists before any onCancel call builds a join
     * point from it.
     */
    private static JoinPoint.StaticPart onCancelStaticPart = null;
    final JsResult result;
    final BrowserView browserView;

    static {
        initStaticParts();
    }

    // Join point metadata for the woven onCancel execution.
    private static void initStaticParts() {
        Factory factory;
        onCancelStaticPart = (factory = new Factory("BrowserView.java", BrowserViewClosure.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onCancel", "com.bramenia.tutor.module.webview.base.browser.BrowserView$1",
                "android.content.DialogInterface", "dialog", "", "void"), 217);
    }

    BrowserViewClosure(BrowserView browserView, JsResult jsResult) {
        this.browserView = browserView;
        this.result = jsResult;
    }

    /**
     * Reached when the advice proceeds, through DialogCancelClosure.run; cancels the JsResult
     * given at construction.
     */
    static final void cancelResult(BrowserViewClosure closure, DialogInterface dialogInterface, JoinPoint joinPoint) {
        closure.result.cancel();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCancelStaticPart, this, this, dialogInterface);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, dialogInterface, joinPoint};
            aspect.aroundExecution(new DialogCancelClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw only gives the compiler an ending path, and the
            // caught throwable leaves unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
