/*
 * Bridge object that page JavaScript calls. Each bridge method takes a Base64-encoded JSON message
 * and decodes it into a bean. It then posts the requested UI action to the main looper and answers
 * the page by evaluating the callback named in the message, passing an empty JSON object.
 * JavascriptInterface methods are not called on the UI thread, so every action, including the
 * reply, goes through uiThreadHandler and runs in posting order.
 */
package com.vallenix.tutor.live.webkits.jsinterface;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.vallenix.tutor.live.common.helper.JsonUtil;
import com.vallenix.tutor.live.common.interfaces.UnProguard;
import com.vallenix.tutor.live.webkits.jsinterface.bean.LiveBaseBean;
import com.vallenix.tutor.live.webkits.jsinterface.callback.BasicJsCallback;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.jivesoftware.smack.util.Base64;

public class LiveWebViewInterface implements UnProguard {
    BasicJsCallback basicCallback;
    private Handler uiThreadHandler;
    WebView webView;

    /**
     * Base of every decoded message. callback holds the JavaScript function name to call with the
     * reply, and stays null if the message has none.
     */
    public static class JsBean {
        String callback;
    }

    @UiThread
    public LiveWebViewInterface(WebView webView) {
        this.webView = webView;
        this.uiThreadHandler = new Handler(Looper.getMainLooper());
    }

    public void setBasicJsCallback(BasicJsCallback basicCallback) {
        this.basicCallback = basicCallback;
    }

    @JavascriptInterface
    public void closeWebView(String message) {
        LiveBaseBean bean = parseBean(message, LiveBaseBean.class);
        // The action is posted before the reply, so on the main thread the page's callback runs
        // after the close task.
        run(new CloseWebViewTask(this));
        end(bean);
    }

    @JavascriptInterface
    public void showLoadingErrorDialog(String message) {
        LiveBaseBean jsBean = parseBean(message, LiveBaseBean.class);
        run(new ShowErrorDialogTask(this));
        end(jsBean);
    }

    /**
     * Does nothing when decoding failed, so a malformed message gets no reply. Otherwise the
     * callback is passed on even when it is null.
     */
    private void end(JsBean jsBean) {
        if (jsBean != null) {
            evalJs(jsBean.callback, null, "{}");
        }
    }

    /**
     * Queues the evaluation on the main thread. error is passed as given, and params is a JSON
     * string.
     */
    public void evalJs(String jsCallback, String error, String params) {
        run(new EvalJsTask(this, error, params, jsCallback));
    }

    private void run(Runnable task) {
        this.uiThreadHandler.post(task);
    }

    // Decodes a Base64 JSON message; any failure yields null
    private static <T extends JsBean> T parseBean(String arguments, Class<T> type) {
        // Example: a message that decodes to {"arguments":[{}],"callback":"cb"} yields a bean
        // built from the first array element, with callback "cb". The outer callback overwrites
        // any callback field the element had set.
        JsBean answerBean;
        try {
            JsonObject root = JsonUtil.fromJson(new String(Base64.decode(arguments)), JsonObject.class);
            answerBean = parseBean(root, type);
            if (root.has("callback")) {
                answerBean.callback = root.get("callback").getAsString();
            }
        } catch (Exception e) {
            answerBean = null;
        }
        return (T) answerBean;
    }

    /**
     * Falls back to a bean built from "{}" when root is null, when arguments is missing or not an
     * array, when the array is empty, or when the first element converts to null. Only the first
     * element is ever read.
     */
    @NonNull
    private static <T extends JsBean> T parseBean(JsonObject root, Class<T> type) {
        if (root != null) {
            JsonElement args = root.get("arguments");
            if (args == null || !args.isJsonArray()) {
                return createEmptyBean(type);
            }
            if (args.getAsJsonArray().size() <= 0) {
                return createEmptyBean(type);
            }
            T answerBean = JsonUtil.fromJson(args.getAsJsonArray().get(0), type);
            if (answerBean == null) {
                return createEmptyBean(type);
            }
            return answerBean;
        }
        return createEmptyBean(type);
    }

    @NonNull
    private static <T extends JsBean> T createEmptyBean(Class<T> type) {
        return JsonUtil.fromJson("{}", type);
    }
}
