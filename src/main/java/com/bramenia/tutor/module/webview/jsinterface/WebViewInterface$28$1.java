package com.bramenia.tutor.module.webview.jsinterface;

import com.vallenix.tutor.varys.aspect.TutorAspect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Performs the page-side half of the callback built by WebViewInterface$28, as a Kotlin Function0.
 * invoke() routes through TutorAspect, and invokeBody loads a javascript: URL into the outer web
 * view. That URL calls window[callbackName] with the Base64 payload, but only if the page defines
 * it. The callback name is quoted by toJsStringLiteral before it is placed in the script.
 */
class WebViewInterface$28$1 implements Function0 {
    private static JoinPoint.StaticPart staticPart = null;
    /**
     * Gives access to callbackName and, through it, the WebViewInterface whose webView receives
     * the script.
     */
    final WebViewInterface$28 runnable;
    /**
     * Payload with line feeds already removed by the enclosing task; it is placed between double
     * quotes in the script.
     */
    final String base64;

    static {
        initJoinPoint();
    }

    WebViewInterface$28$1(WebViewInterface$28 runnable, String base64) {
        this.runnable = runnable;
        this.base64 = base64;
    }

    @Override
    public Object invoke() {
        // Function0 requires an Object return; invokeUnit supplies the typed Unit result.
        return invokeUnit();
    }

    public Unit invokeUnit() {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this);
            // The aspect call returns Object, so the cast relies on the chain yielding the Unit
            // that invokeBody returns.
            return (Unit) TutorAspect.getInstance().weaveTutor(new EvalJsLoadUrlClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Actual body of invoke(), invoked through the woven around advice
    static final Unit invokeBody(WebViewInterface$28$1 self, JoinPoint joinPoint) {
        String callback = toJsStringLiteral(self.runnable.callbackName);
        // For callback onDone, the URL is
        // javascript:if(window["onDone"]){window["onDone"]("<base64>")}, so a missing global
        // function means nothing is called.
        self.runnable.webViewInterface.webView.loadUrl(String.format("javascript:if(window[%s]){window[%s](\"%s\")}", new Object[]{callback, callback, self.base64}));
        return Unit.INSTANCE;
    }

    // Quotes a value as a JavaScript string literal, escaping every character outside [A-Za-z0-9_$.]
    private static String toJsStringLiteral(String value) {
        // String.valueOf turns a null name into the text "null", so the result is "\"null\""
        // instead of a NullPointerException.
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
        // The closing quote completes a double-quoted literal, so the name can never end the
        // string or inject script.
        return builder.append('"').toString();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("WebViewInterface.java", WebViewInterface$28$1.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "invoke", "com.bramenia.tutor.module.webview.jsinterface.WebViewInterface$34$1", "", "", "", "kotlin.Unit"), 774);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
