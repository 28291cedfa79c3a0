/*
 * Runs a request to open a schema string through TutorAspect, then passes that string to the
 * owning WebViewInterface's deprecatedWebAppApi if it is set. run builds a join point from the
 * shared static part and passes a WebViewThirteenthNoArgClosure built from the closure and join
 * point to weaveTutor. runBody may throw any Throwable, and run passes such errors on unwrapped.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import com.vallenix.tutor.varys.aspect.TutorAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WebViewInterfaceClosure14 implements Runnable {
    private static JoinPoint.StaticPart joinPointStaticPart;
    /**
     * Kept as given, with no check for null or empty, and passed straight to openSchema.
     */
    final String schema;
    final WebViewInterface webViewInterface;

    static {
        // Runs before any instance exists, so joinPointStaticPart is never null when run reads it.
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("WebViewInterface.java", WebViewInterfaceClosure14.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "run", "com.bramenia.tutor.module.webview.jsinterface.WebViewInterface$21",
                        "", "", "", "void"), 555);
    }

    WebViewInterfaceClosure14(WebViewInterface webViewInterface, String schema) {
        this.webViewInterface = webViewInterface;
        this.schema = schema;
    }

    // Woven body of run, invoked through the around closure.
    static final void runBody(WebViewInterfaceClosure14 target, JoinPoint point) throws Throwable {
        // A null deprecatedWebAppApi makes the call a no-op. It is read when the body runs, not
        // when the closure is built.
        if (target.webViewInterface.deprecatedWebAppApi == null) {
            return;
        }
        target.webViewInterface.deprecatedWebAppApi.openSchema(target.schema);
    }

    @Override
    public void run() {
        try {
            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this);
            TutorAspect aspect = TutorAspect.getInstance();
            // Same order as runBody's parameters.
            Object[] arguments = {this, point};
            aspect.weaveTutor(new WebViewThirteenthNoArgClosure(arguments).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable, including one declared by runBody, leaves run unchanged.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The cast to T, inferred as RuntimeException, lets a checked Throwable escape without a
     * throws clause.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
