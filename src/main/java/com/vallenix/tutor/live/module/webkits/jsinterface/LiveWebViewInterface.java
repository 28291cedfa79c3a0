/*
 * Bridges JavaScript calls from a WebView page to native callbacks and sends results back to
 * page-side functions. Each exposed method receives a Base64-encoded JSON message. It parses the
 * message's first "arguments" element into a JsBean subclass, reads the top-level "callback" name,
 * and posts the native work to the main thread through run(). Replies go through evalJs. It builds
 * a javascript: URL that calls window[callback] with a Base64-encoded [error, data] array and
 * loads that URL into the WebView held in webView.
 */
package com.vallenix.tutor.live.module.webkits.jsinterface;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.vallenix.tutor.live.common.interfaces.UnProguard;
import com.vallenix.tutor.live.module.webkits.jsinterface.bean.LiveBaseBean;
import com.vallenix.tutor.live.module.webkits.jsinterface.callback.BasicJsCallback;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.bramenia.android.common.helper.GsonHelper;

import org.jivesoftware.smack.util.Base64;

public class LiveWebViewInterface implements UnProguard {
    protected WebView webView;
    /**
     * Bound to the main looper, because JavaScript interface methods are called on a WebView
     * background thread, so callback work and loadUrl are posted here.
     */
    protected Handler uiThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * Optional receiver of close and load-error notifications; each posted runnable checks it for
     * null when it runs, not when it is posted.
     */
    private BasicJsCallback basicCallback;

    @UiThread
    public LiveWebViewInterface() {
    }

    @UiThread
    public LiveWebViewInterface(WebView webView) {
        this();
        this.webView = webView;
    }

    public void setBasicJsCallback(BasicJsCallback basicCallback) {
        this.basicCallback = basicCallback;
    }

    @JavascriptInterface
    public void closeWebView(String jsonStr) {
        parseBean(jsonStr, LiveBaseBean.class);
        run(new Runnable() {
            @Override
            public void run() {
                if (basicCallback == null) {
                    return;
                }
                basicCallback.onClose();
            }
        });
    }

    @JavascriptInterface
    public void showLoadingErrorDialog(String jsonStr) {
        // The reply is sent only when parsing succeeded. end(bean) posts its runnable after the
        // onLoadError one, and both go to the same main-thread handler, so the native callback
        // runs before the page gets its reply.
        final LiveBaseBean bean = parseBean(jsonStr, LiveBaseBean.class);
        run(new Runnable() {
            @Override
            public void run() {
                if (basicCallback == null) {
                    return;
                }
                basicCallback.onLoadError();
            }
        });
        end(bean);
    }

    /**
     * Base for every payload type. callback is set from the message's top-level callback key after
     * arguments[0] is mapped, overriding any value from the argument object.
     */
    public static class JsBean {
        public String callback;
    }

    private void end(JsBean bean) {
        if (bean != null) {
            evalJs(bean.callback, null, "{}");
        }
    }

    /**
     * Example: callback "cb1", error null and data "{}" give params [0,{}]; with error "x" they
     * give ["x",{}]. The Base64 of params is passed as one string argument, so the page must
     * decode it.
     */
    public void evalJs(final String callback, final String error, final String data) {
        run(new Runnable() {
            @Override
            public void run() {
                // Parameters should be correspond to the return value of callback
                final String params = error == null ? String.format("[0,%s]", data) : String.format("[\"%s\",%s]", error, data);
                String script;
                // Convert byte array to text.
                String arg = Base64.encodeBytes(params.getBytes());
                if (arg.contains("\n")) {
                    // Remove line breaks so the encoded string stays on one line.
                    arg = arg.replaceAll("\n", "");
                }
                // String.valueOf turns a null callback into the text null. The name becomes a
                // quoted, escaped JSON string literal, so cb1 gives "cb1" and window[...] indexes
                // by that string.
                String name = toJsStringLiteral(String.valueOf(callback));
                script = String.format("javascript:if(window[%s]){window[%s](\"%s\")}", name, name, arg);

                invokeWebviewLoadUrl(script);
            }
        });
    }

    private static String toJsStringLiteral(String value) {
        return new JsonPrimitive(value).toString().replace("%", "\\u0025");
    }

    /**
     * Any exception from loadUrl is discarded, including a NullPointerException when webView was
     * never set through the one-argument constructor.
     */
    public void invokeWebviewLoadUrl(final String script) {
        // webView.loadUrl(script) may throw an exception
        try {
            webView.loadUrl(script);
        } catch (Exception e) {
        }
    }

    protected void run(Runnable runnable) {
        uiThreadHandler.post(runnable);
    }

    private static <T extends JsBean> T parseBean(String src, Class<T> clazz) {
        return parseBean(src, clazz, true);
    }

    /**
     * Decodes Base64 first when isBase64 is true, parses the text as a JsonObject and fills the
     * bean from its arguments array. Any exception while decoding or parsing yields null instead
     * of a bean.
     */
    protected static <T extends JsBean> T parseBean(String src, Class<T> clazz, boolean isBase64) {
        try {
            if (isBase64) {
                src = new String(org.jivesoftware.smack.util.Base64.decode(src));
            }
            JsonObject je = GsonHelper.fromJson(src, JsonObject.class);
            T ret = parseBean(je, clazz);
            if (je.has("callback")) {
                ret.callback = je.get("callback").getAsString();
            }
            return ret;
        } catch (Exception e) {
            return null;
        }
    }

    @NonNull
    protected static <T extends JsBean> T parseBean(JsonObject je, Class<T> clazz) {
        if (je == null) {
            return createEmptyBean(clazz);
        }
        final JsonElement arguments = je.get("arguments");
        if (arguments == null || !arguments.isJsonArray()) {
            return createEmptyBean(clazz);
        }

        final JsonArray argArray = arguments.getAsJsonArray();
        if (argArray.size() <= 0) {
            return createEmptyBean(clazz);
        }

        final T bean = GsonHelper.<T>fromJson(argArray.get(0), clazz);
        return bean != null ? bean : createEmptyBean(clazz);
    }

    @NonNull
    protected static <T extends JsBean> T createEmptyBean(Class<T> clazz) {
        return GsonHelper.fromJson("", clazz);
    }
}
