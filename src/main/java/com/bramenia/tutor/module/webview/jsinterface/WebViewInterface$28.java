/*
 * Sends native arguments to a named JavaScript callback in the web view. runBody, reached through
 * TutorAspect from run(), serializes the argument array to JSON and Base64-encodes it. It then
 * hands a WebViewInterface$28$1 to BrowserViewExtensionsKt.execute, which performs the loadUrl
 * step. The callback name and the web view are read from this task by that inner function.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.android.common.util.ByteConverter;
import com.bramenia.tutor.module.webview.base.helper.BrowserViewExtensionsKt;
import com.zensazo.android.common.json.JsonMapper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WebViewInterface$28 implements Runnable {
    private static JoinPoint.StaticPart staticPart = null;
    /**
     * Serialized as one JSON array, so the page receives the arguments in this order.
     */
    final Object[] arguments;
    /**
     * Raw global function name; the inner function escapes it before it is used in a script.
     */
    final String callbackName;
    final WebViewInterface webViewInterface;

    static {
        initJoinPoint();
    }

    WebViewInterface$28(WebViewInterface outer, Object[] arguments, String callbackName) {
        this.webViewInterface = outer;
        this.arguments = arguments;
        this.callbackName = callbackName;
    }

    @Override
    public void run() {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this);
            TutorAspect.getInstance().weaveTutor(new EvalJsRunClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Actual body of run(), invoked through the woven around advice
    static final void runBody(WebViewInterface$28 self, JoinPoint joinPoint) throws Throwable {
        // Delegates serialization to JsonMapper; an empty array gives the JSON text of an empty
        // list.
        String listParamString = JsonMapper.toJson(self.arguments);
        // Bytes come from the platform default charset; any line feeds in the encoder output are
        // stripped so the payload stays on one javascript: URL.
        String base64 = ByteConverter.toBase64String(listParamString.getBytes(), 0).replaceAll("\n", "");
        // Only the encoded text and this task are passed on; the script itself is built inside the
        // function object.
        BrowserViewExtensionsKt.execute(self.webViewInterface.webView, new WebViewInterface$28$1(self, base64));
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("WebViewInterface.java", WebViewInterface$28.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "run", "com.bramenia.tutor.module.webview.jsinterface.WebViewInterface$34", "", "", "", "void"), 768);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
