/*
 * Replies to a JavaScript callback with an error-first pair and logs the reply. runBody, reached
 * through TutorAspect from run(), builds a two-element JSON array text and Base64-encodes it. It
 * passes the result to WebViewInterface$29$1 through BrowserViewExtensionsKt.execute, and that
 * function loads the script and sends the log event.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.util.ByteConverter;
import com.bramenia.tutor.module.webview.base.helper.BrowserViewExtensionsKt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WebViewInterface$29 implements Runnable {
    private static JoinPoint.StaticPart staticPart = null;
    final String callbackName;
    /**
     * Null means success; the inner function also logs a null error as "null".
     */
    final String error;
    /**
     * Inserted into the array text unchanged, so it must already be valid JSON for the page to
     * parse the result.
     */
    final String param;
    final WebViewInterface webViewInterface;

    static {
        initJoinPoint();
    }

    WebViewInterface$29(WebViewInterface outer, String error, String param, String callbackName) {
        this.webViewInterface = outer;
        this.error = error;
        this.param = param;
        this.callbackName = callbackName;
    }

    @Override
    public void run() {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this);
            TutorAspect.getInstance().weaveTutor(new EvalJsWithLogRunClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Actual body of run(), invoked through the woven around advice
    static final void runBody(WebViewInterface$29 self, JoinPoint joinPoint) throws Throwable {
        // With no error and param {"a":1}, this gives [0,{"a":1}]; with an error, the slot holds
        // GsonHelper.toJson2(error). A null param gives the text null in the second slot.
        String paramString = self.error == null ? "[0," + self.param + "]" : "[" + GsonHelper.toJson2(self.error) + "," + self.param + "]";
        // Uses the default charset; line feeds are removed so the Base64 text fits on one line of
        // the javascript: URL.
        String base64 = ByteConverter.toBase64String(paramString.getBytes(), 0).replaceAll("\n", "");
        // The script is built and the log is sent inside the inner function, not here.
        BrowserViewExtensionsKt.execute(self.webViewInterface.webView, new WebViewInterface$29$1(self, base64));
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("WebViewInterface.java", WebViewInterface$29.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "run", "com.bramenia.tutor.module.webview.jsinterface.WebViewInterface$35", "", "", "", "void"), 794);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
