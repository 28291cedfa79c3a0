/*
 * Sends a web app request's result through TutorAspect before it reaches the owning
 * WebViewInterface. onResult builds a join point from the shared static part and packs this
 * callback, the error, the param and that join point into an array. It then hands a
 * WebViewStringPairClosure built from the array to weaveTutor. onResultBody does the work itself
 * by passing the request's callback, the error and the param to evalJs.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import com.bramenia.tutor.module.webview.jsinterface.bean.RequestBean;
import com.vallenix.tutor.varys.aspect.TutorAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WebViewInterfaceClosure implements RequestBean.WebAppRequestCallback {
    /**
     * Built once by the static initializer and shared by every instance, so onResult can build
     * each join point from it.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;
    final RequestBean requestBean;
    final WebViewInterface webViewInterface;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        // The static part describes onResult with two String parameters, error and param, and a
        // void result.
        Factory factory = new Factory("WebViewInterface.java", WebViewInterfaceClosure.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onResult",
                        "com.bramenia.tutor.module.webview.jsinterface.WebViewInterface$1",
                        "java.lang.String:java.lang.String", "error:param", "", "void"), 213);
    }

    /**
     * Both references are kept so the body can later reach the request's callback and the
     * interface's evalJs.
     */
    WebViewInterfaceClosure(WebViewInterface webViewInterface, RequestBean requestBean) {
        this.webViewInterface = webViewInterface;
        this.requestBean = requestBean;
    }

    // Woven body of onResult, invoked through the around closure.
    static final void onResultBody(WebViewInterfaceClosure target, String error, String param, JoinPoint point) throws Throwable {
        // No null checks are made here, so a callback value of null is handed to evalJs as it is.
        target.webViewInterface.evalJs(target.requestBean.callback, error, param);
    }

    @Override
    public void onResult(String error, String param) {
        try {
            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, error, param);
            TutorAspect aspect = TutorAspect.getInstance();
            // Holds the same values, in the same order, as onResultBody's parameters.
            Object[] arguments = {this, error, param, point};
            aspect.weaveTutor(new WebViewStringPairClosure(arguments).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from weaveTutor leaves unwrapped, even a checked one that onResult
            // cannot declare.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * T is inferred as RuntimeException at the call, so this unchecked cast throws a checked
     * Throwable with no throws clause needed. It never returns normally, and callers write throw
     * sneakyThrow(...) so the compiler sees that path end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
