/*
 * A Kotlin Function0 that reports a load timeout through the aspect. invoke delegates to execute,
 * which builds a JoinPoint, binds it and this task into a TimeoutActionClosure and hands that to
 * TutorAspect.weaveTutor. When the aspect proceeds, the closure calls stopLoadingAndReportTimeout,
 * which stops the WebView and sends a timeout error to the client with the runnable's url. The
 * three fields are set once in the constructor and read only at that point.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.webkit.WebView;

import com.vallenix.tutor.varys.aspect.TutorAspect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TimeoutTask implements Function0 {
    private static JoinPoint.StaticPart invokeStaticPart = null;
    /**
     * Supplies the url that is reported along with the timeout error.
     */
    final TutorWebViewClient.TimeoutRunnable runnable;
    final WebView webView;
    final TutorWebViewClient client;

    static {
        initStaticParts();
    }

    // Describes the execution join point of invoke() for the aspect
    private static void initStaticParts() {
        Factory factory;
        invokeStaticPart = (factory = new Factory("TutorWebViewClient.java", TimeoutTask.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "invoke",
                "com.bramenia.tutor.module.webview.base.browser.TutorWebViewClient$TimeoutRunnable$1", "", "", "",
                "kotlin.Unit"), 284);
    }

    TimeoutTask(TutorWebViewClient.TimeoutRunnable runnable, WebView webView, TutorWebViewClient client) {
        this.runnable = runnable;
        this.webView = webView;
        this.client = client;
    }

    @Override
    public Object invoke() {
        return execute();
    }

    /**
     * Stops the WebView first, then calls client.onReceivedError with -8, the value of
     * WebViewClient.ERROR_TIMEOUT, and the description "time out"; returns Unit.INSTANCE so
     * Function0 yields Unit.
     */
    static final Unit stopLoadingAndReportTimeout(TimeoutTask timeoutTask, JoinPoint joinPoint) {
        timeoutTask.webView.stopLoading();
        TutorWebViewClient tutorWebViewClient = timeoutTask.client;
        WebView webView = timeoutTask.webView;
        String url = timeoutTask.runnable.url;
        tutorWebViewClient.onReceivedError(webView, -8, "time out", url);
        return Unit.INSTANCE;
    }

    // Runs the timeout handling through the aspect
    public Unit execute() {
        try {
            JoinPoint joinPoint = Factory.makeJP(invokeStaticPart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return (Unit) aspect.weaveTutor(new TimeoutActionClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable, checked or not, without wrapping it: T is erased, so the cast does
     * nothing and the checked-exception rule is bypassed.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
