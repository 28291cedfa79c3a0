/*
 * Performs the page-side call for WebViewInterface$29 and then records it. invoke() routes through
 * TutorAspect, and invokeBody loads a javascript: URL that calls window[callbackName] with the
 * Base64 payload if the page defines it. It then sends a log event with the callback, the error,
 * the raw param and the payload. The log is sent after loadUrl returns, whether or not the page
 * defined the callback.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.infra.debug.LogEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WebViewInterface$29$1 implements Function0 {
    private static JoinPoint.StaticPart staticPart = null;
    /**
     * Supplies callbackName, error, param and the WebViewInterface whose webView is targeted.
     */
    final WebViewInterface$29 runnable;
    final String base64;

    static {
        initJoinPoint();
    }

    WebViewInterface$29$1(WebViewInterface$29 runnable, String base64) {
        this.runnable = runnable;
        this.base64 = base64;
    }

    @Override
    public Object invoke() {
        // Function0 demands an Object return; invokeUnit gives the typed Unit.
        return invokeUnit();
    }

    public Unit invokeUnit() {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this);
            // The cast assumes the aspect chain returns the Unit produced by invokeBody.
            return (Unit) TutorAspect.getInstance().weaveTutor(new EvalJsWithLogLoadUrlClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Actual body of invoke(), invoked through the woven around advice
    static final Unit invokeBody(WebViewInterface$29$1 self, JoinPoint joinPoint) {
        // The escaped name is used only inside the script; the log below records the unescaped
        // name.
        String callback = toJsStringLiteral(self.runnable.callbackName);
        // With callback cb and payload P, this loads
        // javascript:if(window["cb"]){window["cb"]("P")}, and it does nothing if cb is undefined.
        self.runnable.webViewInterface.webView.loadUrl(String.format("javascript:if(window[%s]){window[%s](\"%s\")}", new Object[]{callback, callback, self.base64}));
        // The event path combines WebViewInterface.TAG with /evalJs; a null error is logged as the
        // text "null", matching the 0 placed in the payload.
        LogEvent.create("/event/webapp/" + WebViewInterface.TAG + "/evalJs").put("callback", self.runnable.callbackName).put("error", self.runnable.error != null ? self.runnable.error : "null").put("param", self.runnable.param).put("base64", self.base64).send();
        return Unit.INSTANCE;
    }

    // Quotes a value as a JavaScript string literal, escaping every character outside [A-Za-z0-9_$.]
    private static String toJsStringLiteral(String value) {
        // A null name becomes "null" here instead of throwing an exception.
        String text = String.valueOf(value);
        StringBuilder builder = new StringBuilder("\"");
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '$' || c == '.') {
                builder.append(c);
            } else {
                builder.append(String.format("\\u%04x", (int) c));
            }
        }
        return builder.append('"').toString();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("WebViewInterface.java", WebViewInterface$29$1.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "invoke", "com.bramenia.tutor.module.webview.jsinterface.WebViewInterface$35$1", "", "", "", "kotlin.Unit"), 804);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
