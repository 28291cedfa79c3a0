/*
 * Bridges a LiveWebView's JavaScript and native code. Page script calls the @JavascriptInterface
 * methods on a non-UI thread, and each call hops to the main thread through run. Results go back
 * by loading javascript: URLs that call a named window function. Proto requests from postProto are
 * decoded by WebAppDataCodec and dispatched to the plugins registered in WebPluginManager by the
 * config methods and buildWebPlugin, while emitActive and emitDestroy push native messages through
 * postProto2Web. The webView field doubles as an on/off switch, and releasing plugins takes
 * preRelease first, then finalRelease.
 */
package com.vallenix.tutor.live.jsinterface;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.vallenix.tutor.live.engine.speaking.SpeakingEngine;
import com.vallenix.tutor.live.jsinterface.bean.LiveBaseBean;
import com.vallenix.tutor.live.jsinterface.callback.BasicJsCallback;
import com.vallenix.tutor.live.jsinterface.plugin.AudioPlugin;
import com.vallenix.tutor.live.jsinterface.plugin.LifecyclePlugin;
import com.vallenix.tutor.live.jsinterface.plugin.LivePlugin;
import com.vallenix.tutor.live.jsinterface.plugin.NavigatePlugin;
import com.vallenix.tutor.live.jsinterface.plugin.PermissionPlugin;
import com.vallenix.tutor.live.jsinterface.plugin.Plugin;
import com.vallenix.tutor.live.jsinterface.plugin.RoomPlugin;
import com.vallenix.tutor.live.jsinterface.plugin.SpeakingPlugin;
import com.vallenix.tutor.live.jsinterface.plugin.StorePlugin;
import com.vallenix.tutor.live.jsinterface.plugin.UiPlugin;
import com.vallenix.tutor.live.jsinterface.plugin.UtilsPlugin;
import com.vallenix.tutor.live.jsinterface.plugin.VideoPlugin;
import com.vallenix.tutor.live.jsinterface.plugin.WebPluginManager;
import com.vallenix.tutor.live.jsinterface.proto.java.WebProtoMessages;
import com.vallenix.tutor.live.jsinterface.webappdata.codec.WebAppData;
import com.vallenix.tutor.live.jsinterface.webappdata.codec.WebAppDataCodec;
import com.vallenix.tutor.live.webview.LiveWebView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.bramenia.android.common.json.JsonUtils;
import com.bramenia.android.common.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.util.Base64;

public class LiveWebViewInterface implements IJavascriptInterface {
    private final String JS_UNDEFINED;
    private final String TAG;
    private BasicJsCallback basicCallback;
    private WebPluginManager webPluginManager;
    /**
     * Read from both the JavaScript call thread and the main thread, hence volatile; null means
     * every entry point returns without doing anything.
     */
    protected volatile LiveWebView webView;
    /**
     * Bound explicitly to the main looper, so posted work lands on the UI thread whichever thread
     * built this object.
     */
    private Handler uiThreadHandler;

    @UiThread
    public LiveWebViewInterface() {
        this.JS_UNDEFINED = "undefined";
        this.TAG = LiveWebViewInterface.class.getSimpleName();
        // The manager gets this interface at construction, before any plugin is added.
        this.webPluginManager = new WebPluginManager(this);
        this.uiThreadHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Clearing the view also drops every runnable still queued by run. Runnables that already
     * started recheck isDisabled, so nothing reaches a detached view.
     */
    public void setWebView(LiveWebView webView) {
        this.webView = webView;
        if (webView == null) {
            this.uiThreadHandler.removeCallbacksAndMessages(null);
        }
    }

    public LiveWebView getWebView() {
        return this.webView;
    }

    public boolean isDisabled() {
        return this.webView == null;
    }

    public void setBasicJsCallback(BasicJsCallback callback) {
        this.basicCallback = callback;
    }

    public WebPluginManager getWebPluginManager() {
        return this.webPluginManager;
    }

    /**
     * Only notifies plugins and leaves the registry intact, so dispatch and typecode lookups still
     * see every plugin until finalRelease.
     */
    public void preRelease() {
        for (Plugin plugin : this.webPluginManager.plugins.values()) {
            if (plugin != null) {
                plugin.preRelease();
            }
        }
    }

    /**
     * Keeps the keys but nulls each value in place through the entry. Later loops skip the null
     * slots, so a second call does nothing, and isTypecodeSupported then returns false.
     */
    public void finalRelease() {
        for (Map.Entry<WebPluginManager.PluginType, Plugin> holder : this.webPluginManager.plugins.entrySet()) {
            Plugin plugin = holder.getValue();
            if (plugin != null) {
                plugin.finalRelease();
            }
            holder.setValue(null);
        }
    }

    @JavascriptInterface
    public void closeWebView(String param) {
        if (!isDisabled()) {
            parseBean(param, LiveBaseBean.class);
            run(new Runnable() {
                public final void run() {
                    // Rechecked inside the runnable because the view may be cleared between
                    // posting and running.
                    if (LiveWebViewInterface.this.basicCallback != null && !LiveWebViewInterface.this.isDisabled()) {
                        LiveWebViewInterface.this.basicCallback.onCloseWebView();
                    }
                }
            });
        }
    }

    /**
     * Unlike closeWebView, this acknowledges the page. If param fails to parse, bean is null and
     * no acknowledgement is sent.
     */
    @JavascriptInterface
    public void showLoadingErrorDialog(String param) {
        if (!isDisabled()) {
            final CallbackBean bean = parseBean(param, LiveBaseBean.class);
            run(new Runnable() {
                public final void run() {
                    if (LiveWebViewInterface.this.basicCallback != null && !LiveWebViewInterface.this.isDisabled()) {
                        LiveWebViewInterface.this.basicCallback.onShowLoadingErrorDialog();
                    }
                }
            });
            // Both this runnable and end's evalJs runnable go through run. Off the main thread
            // they are posted to the same handler in order, so the dialog callback always runs
            // before the acknowledgement.
            end(bean);
        }
    }

    private void end(CallbackBean param) {
        if (param != null) {
            // Sends a null error with an empty JSON object to the callback named by the page.
            evalJs(param.callback, null, "{}");
        }
    }

    /**
     * Packs the reply as a JSON array whose first slot is 0 for success or the JSON-quoted error
     * text. For example, err null and data "{}" give [0,{}], which is Base64-encoded and passed as
     * the single string argument of window[callback]. data is concatenated raw, so it must already
     * be valid JSON text, and callback is inserted unchanged as a global name.
     */
    public void evalJs(final String callback, final String err, final String data) {
        if (!isDisabled()) {
            run(new Runnable() {
                public final void run() {
                    if (!LiveWebViewInterface.this.isDisabled()) {
                        String jsonResult;
                        if (err == null) {
                            jsonResult = "[" + 0 + "," + data + "]";
                        } else {
                            jsonResult = "[" + JsonUtils.toJson(err) + "," + data + "]";
                        }
                        // Base64 keeps the payload safe to embed in a quoted JS string
                        String result = Base64.encodeBytes(jsonResult.getBytes());
                        // The encoder may break long output into lines, and a newline would end
                        // the one-line string literal in the script.
                        if (result.contains("\n")) {
                            result = result.replaceAll("\n", "");
                        }
                        // The if guard makes the script do nothing when the page defines no such
                        // function.
                        String str = "javascript:if(window.%s){window.%s(\"%s\")}";
                        Object[] objArr = new Object[]{callback, callback, result};
                        LiveWebViewInterface.this.invokeWebviewLoadUrl(String.format(str, objArr));
                    }
                }
            });
        }
    }

    private void invokeWebviewLoadUrl(String script) {
        try {
            // Checked again because the view may have been cleared after the isDisabled check in
            // the caller.
            if (this.webView != null) {
                this.webView.loadUrl(script);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs inline when already on the main thread, otherwise posts. From the main thread a call
     * therefore finishes before returning, while from other threads it is deferred but kept in
     * order.
     */
    protected void run(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            this.uiThreadHandler.post(runnable);
        }
    }

    private boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Page calls pass their payload Base64-encoded, so decoding is the default.
     */
    private static <T extends CallbackBean> T parseBean(String base64Json, Class<T> clazz) {
        return parseBean(base64Json, clazz, true);
    }

    /**
     * Expects an object of the form {"arguments":[{...}],"callback":"name"}. The first argument
     * becomes the bean and the top-level callback is copied onto it. Bad Base64, bad JSON or any
     * other exception gives null rather than an exception.
     */
    protected static <T extends CallbackBean> T parseBean(String base64Json, Class<T> clazz, boolean base64) {
        try {
            JsonObject json = JsonUtils.fromJson(base64 ? new String(Base64.decode(base64Json)) : base64Json, JsonObject.class);
            CallbackBean bean = parseBean(json, clazz);
            if (json.has("callback")) {
                bean.callback = json.get("callback").getAsString();
            }
            return (T) bean;
        } catch (Exception e) {
            return null;
        }
    }

    @NonNull
    private static <T extends CallbackBean> T parseBean(JsonObject json, Class<T> clazz) {
        if (json == null) {
            return createEmptyBean(clazz);
        }
        JsonElement jsonElement = json.get("arguments");
        if (jsonElement == null || !jsonElement.isJsonArray()) {
            return createEmptyBean(clazz);
        }
        if (jsonElement.getAsJsonArray().size() <= 0) {
            return createEmptyBean(clazz);
        }
        T args = JsonUtils.fromJson(jsonElement.getAsJsonArray().get(0), clazz);
        if (args == null) {
            return createEmptyBean(clazz);
        }
        return args;
    }

    @NonNull
    private static <T extends CallbackBean> T createEmptyBean(Class<T> clazz) {
        // Yields a bean with default field values, so its callback stays null until the caller
        // sets it from the top-level key.
        return JsonUtils.fromJson("{}", clazz);
    }

    /**
     * Decodes on the calling thread and dispatches on the main thread. A decode failure or a null
     * result returns early and never answers the page's callback.
     */
    @JavascriptInterface
    public void postProto(final String dataStr, final String callback) {
        if (!isDisabled()) {
            WebAppData appDataTmp;
            try {
                appDataTmp = WebAppDataCodec.decode(dataStr);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            final WebAppData appData = appDataTmp;
            if (appData == null || this.webPluginManager == null) {
                Log.e(this.TAG, "[postProto] error appData = " + appData + " webPluginManager = " + this.webPluginManager);
                return;
            }
            // A missing callback becomes the literal "undefined", which invokeWebCallback treats
            // as "no callback".
            final String webCallback = callback == null ? "undefined" : callback;
            run(new Runnable() {
                public final void run() {
                    if (!LiveWebViewInterface.this.isDisabled()) {
                        String str = LiveWebViewInterface.this.TAG;
                        String str2 = "[onProto] ";
                        new StringBuilder(str2).append(appData.getClass().getSimpleName()).append(" callback = ").append(webCallback);
                        // The view is read when the runnable runs, not when postProto was called.
                        LiveWebViewInterface.this.webPluginManager.dispatch(LiveWebViewInterface.this.webView, appData, webCallback);
                    }
                }
            });
        }
    }

    /**
     * Unlike evalJs, each parameter is inserted unencoded between double quotes, and an empty or
     * null parameter becomes JS undefined. For example, callback "cb", param1 "ok" and param2 null
     * give javascript:if(window.cb){window.cb("ok",undefined)}. This method has no isDisabled
     * gate; only the null check at run time stops it.
     */
    public void invokeWebCallback(String callback, String param1, String param2) {
        if (!StringUtils.isEmpty(callback) && !"undefined".equals(callback)) {
            String actualParam1;
            String actualParam2;
            String str = "javascript:if(window.%s){window.%s(%s,%s)}";
            if (StringUtils.isEmpty(param1)) {
                actualParam1 = "undefined";
            } else {
                actualParam1 = "\"" + param1 + "\"";
            }
            if (StringUtils.isEmpty(param2)) {
                actualParam2 = "undefined";
            } else {
                actualParam2 = "\"" + param2 + "\"";
            }
            final String script = String.format(str, new Object[]{callback, callback, actualParam1, actualParam2});
            run(new Runnable() {
                public final void run() {
                    if (LiveWebViewInterface.this.webView != null) {
                        String str = LiveWebViewInterface.this.TAG;
                        String str2 = "[invokeWebCallback] ";
                        new StringBuilder(str2).append(script);
                        LiveWebViewInterface.this.webView.loadUrl(script);
                        return;
                    }
                    String str3 = LiveWebViewInterface.this.TAG;
                }
            });
        }
    }

    public void postProto2Web(String data) {
        if (!StringUtils.isEmpty(data) && !isDisabled()) {
            // data must be the codec's string form, since it is placed inside a quoted literal.
            // The script does nothing if the page has not set up WebAppApi.postProto.
            final String script = String.format("javascript:if(window.WebAppApi.postProto){window.WebAppApi.postProto(\"%s\")}", new Object[]{data});
            run(new Runnable() {
                public final void run() {
                    if (LiveWebViewInterface.this.webView != null) {
                        String str = LiveWebViewInterface.this.TAG;
                        String str2 = "[postProto] ";
                        new StringBuilder(str2).append(script);
                        LiveWebViewInterface.this.webView.loadUrl(script);
                    }
                }
            });
        }
    }

    public void configPermissionPlugin(Activity activity) {
        // Each config method registers one plugin under its fixed PluginType, tying plugins that
        // need host objects or callbacks into the same manager that postProto dispatches through.
        this.webPluginManager.addPlugin(WebPluginManager.PluginType.PERMISSION, new PermissionPlugin(activity));
    }

    public void configSpeakingPlugin(Activity activity, SpeakingEngine engine, SpeakingPlugin.SpeakingCallback speakingCallback) {
        this.webPluginManager.addPlugin(WebPluginManager.PluginType.SPEAKING, new SpeakingPlugin(activity, engine, speakingCallback));
    }

    public void configNavigatePlugin(NavigatePlugin.NavigateCallback callback) {
        this.webPluginManager.addPlugin(WebPluginManager.PluginType.NAVIGATE, new NavigatePlugin(callback));
    }

    public void configUIPlugin(Context context, @Nullable UiPlugin.UiCallback uiCallback) {
        this.webPluginManager.addPlugin(WebPluginManager.PluginType.UI, new UiPlugin(context, uiCallback));
    }

    public void configUtilsPlugin(UtilsPlugin.UtilsCallback callback) {
        this.webPluginManager.addPlugin(WebPluginManager.PluginType.UTIL, new UtilsPlugin(callback));
    }

    public void configWebLifeCyclePlugin(LifecyclePlugin.LifecycleCallback callback) {
        this.webPluginManager.addPlugin(WebPluginManager.PluginType.LIFECYCLE, new LifecyclePlugin(callback));
    }

    public void configRoomPlugin(RoomPlugin.RoomCallback callback) {
        this.webPluginManager.addPlugin(WebPluginManager.PluginType.ROOM, new RoomPlugin(callback));
    }

    public void configVideoPlugin(VideoPlugin.VideoCallback callback) {
        this.webPluginManager.addPlugin(WebPluginManager.PluginType.VIDEO, new VideoPlugin(callback));
    }

    public void emitDestroy() {
        // Encodes in two stages: the numeric id and the serialized empty message are written to
        // the stream, then the stream bytes are encoded to a string for postProto2Web. The stream
        // is only closed here and is never reused.
        try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
            WebAppDataCodec.encode(byteArrayOutputStream, 10601, WebProtoMessages.Destroy.newBuilder().build().toByteArray());
            postProto2Web(WebAppDataCodec.encode(byteArrayOutputStream.toByteArray()));
        } catch (IOException e) {
        }
    }

    public void emitActive() {
        try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
            // Same two-stage encoding as emitDestroy, with a different numeric id and message.
            WebAppDataCodec.encode(byteArrayOutputStream, 10600, WebProtoMessages.Active.newBuilder().build().toByteArray());
            postProto2Web(WebAppDataCodec.encode(byteArrayOutputStream.toByteArray()));
        } catch (IOException e) {
        }
    }

    public void buildWebPlugin() {
        // Registers the plugins that need no host objects. The other types come only from the
        // config methods.
        this.webPluginManager.addPlugin(WebPluginManager.PluginType.STORE, new StorePlugin());
        this.webPluginManager.addPlugin(WebPluginManager.PluginType.AUDIO, new AudioPlugin());
        this.webPluginManager.addPlugin(WebPluginManager.PluginType.LIVE, new LivePlugin());
    }

    // True when any registered plugin declares the given typecode
    public boolean isTypecodeSupported(final int typecode) {
        // Stops at the first plugin whose list contains the code. Null slots and plugins returning
        // no list are skipped.
        boolean any = false;
        for (Plugin plugin : this.webPluginManager.plugins.values()) {
            List<Integer> typecodes;
            if (plugin != null && (typecodes = plugin.getTypecodes()) != null && typecodes.contains(typecode)) {
                any = true;
                break;
            }
        }
        return any;
    }

    public void setProtoWhiteListEnabled(boolean enable) {
        // Writes straight into the manager's field and is never read by this class.
        this.webPluginManager.protoWhiteListEnabled = enable;
    }

    /**
     * Base for every bean that parseBean produces. callback comes from the top-level key, not from
     * the arguments array.
     */
    public static class CallbackBean {
        public String callback;
    }
}
