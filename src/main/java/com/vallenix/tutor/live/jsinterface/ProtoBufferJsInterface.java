/*
 * Bridges a WebView page and native plugins with protobuf-encoded messages in both directions. The
 * page calls postProto with an encoded string and a callback name; the message is decoded by
 * ProtoCodec, moved onto the main thread by run, and handed to WebPluginManager, which routes it
 * among the plugins registered through the config methods. Native code answers through
 * invokeWebCallback or invokeWebEventCallback, or pushes encoded messages with postProto2Web, each
 * building a javascript: URL with escaped arguments and loading it into the current webView.
 * Setting the webView to null disables the bridge and drops queued main-thread work, while
 * preRelease and finalRelease pause and then clear the plugins.
 */
package com.vallenix.tutor.live.jsinterface;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.vallenix.tutor.engine.agent.layout.MicrophoneRecorder;
import com.vallenix.tutor.live.jsinterface.plugin.FatalErrorPlugin;
import com.vallenix.tutor.live.jsinterface.plugin.LifeCyclePlugin;
import com.vallenix.tutor.live.jsinterface.plugin.LivePluginBridge;
import com.vallenix.tutor.live.jsinterface.plugin.WebAppSdkPlugin;
import com.vallenix.tutor.live.jsinterface.plugin.WebAudioPlugin;
import com.vallenix.tutor.live.jsinterface.plugin.WebLivePlayPlugin;
import com.vallenix.tutor.live.jsinterface.plugin.WebPermissionPlugin;
import com.vallenix.tutor.live.jsinterface.plugin.WebPluginManager;
import com.vallenix.tutor.live.jsinterface.plugin.WebRoomPlugin;
import com.vallenix.tutor.live.jsinterface.plugin.WebSpeakingPlugin;
import com.vallenix.tutor.live.jsinterface.plugin.WebStorePlugin;
import com.vallenix.tutor.live.jsinterface.plugin.ConfirmDialogPlugin;
import com.vallenix.tutor.live.jsinterface.plugin.TranscodedVideoPlugin;
import com.vallenix.tutor.live.jsinterface.plugin.WebUtilsPlugin;
import com.vallenix.tutor.live.jsinterface.proto.java.WebLifeCycleProto;
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoCodec;
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage;
import com.vallenix.tutor.live.webview.LiveWebView;
import com.bramenia.android.common.util.StringUtils;
import com.bramenia.android.track.EventBuilder;
import com.bramenia.android.track.RouterLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import kotlin.jvm.functions.Function1;

public class ProtoBufferJsInterface implements IJavascriptInterface {
    /**
     * Literal passed to the page in place of a missing argument, and also the callback name that
     * both callback methods treat as no callback at all.
     */
    private final String JS_UNDEFINED = "undefined";
    /** log tag */
    private final String TAG = ProtoBufferJsInterface.class.getSimpleName();

    /** plugin管理 */
    public WebPluginManager webPluginManager;
    /** webView，此对象是和Web打交道的部分*/
    protected volatile LiveWebView webView;
    /**
     * Handler on the main looper that run uses to move work off other threads; setWebView(null)
     * empties its queue.
     */
    private Handler uiThreadHandler;

    public ProtoBufferJsInterface() {
        webPluginManager = new WebPluginManager(this);
        uiThreadHandler = new Handler(Looper.getMainLooper());
    }

    public void setWebView(LiveWebView view) {
        webView= view;
        // Clearing the view also removes every runnable still queued by run, so pending dispatches
        // and callbacks for the old page never execute.
        if(view == null){
            uiThreadHandler.removeCallbacksAndMessages(null);
        }
    }

    public LiveWebView getWebView() {
        return webView;
    }

    public boolean isDisabled() {
        // A null webView is the only disabled state; postProto, postProto2Web and
        // postLifecycleProto2Web all consult it before doing work.
        boolean disabled = webView == null;
        if (disabled) {
            Log.d(TAG, "jsBridge disabled!!");
        }
        return disabled;
    }

    /**
     * Pauses plugins without unregistering them; finalRelease is the step that clears them from
     * the manager.
     */
    public void preRelease() {
        webPluginManager.pauseAll();
    }

    public void finalRelease() {
        webPluginManager.clearPlugins();
    }

    /**
     * Runs at once when already on the main thread, keeping call order for main-thread callers;
     * otherwise it queues on the main looper, so the work runs later and may find webView already
     * null.
     */
    protected void run(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            uiThreadHandler.post(runnable);
        }
    }

    private boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    @JavascriptInterface
    public void postProto(String data, final String cb) {
        final ProtoMessage appData;
        try {
            appData = ProtoCodec.decode(data);
        } catch (IOException e) {
            e.printStackTrace();
            // A string that fails to decode is dropped here, and the page receives no callback for
            // it.
            return;
        }
        if (appData == null || webPluginManager == null) {
            Log.e(TAG, "[postProto] error appData = " + appData + " webPluginManager = " + webPluginManager);
            return;
        }
        // 禁用后只放行 606 消息
        if (isDisabled() && appData.typeCode() != 606) {
            return;
        }
        // A null callback becomes the undefined literal, which invokeWebCallback and
        // invokeWebEventCallback both reject, so the page gets no reply.
        final String b = cb == null ? JS_UNDEFINED : cb;
        run(new Runnable() {
            @Override
            public void run() {
                // Type code 606 goes to the fatal-error dispatch even with no webView attached,
                // ahead of the disabled check below.
                if (appData.typeCode() == 606) {
                    webPluginManager.dispatchToFatalErrorPlugin(appData);
                    return;
                }
                // Checked again because setWebView(null) may run between posting this runnable and
                // its execution.
                if (isDisabled()) {
                    return;
                }
                Log.d(TAG, "[onProto] " + appData.getClass().getSimpleName() + " callback = " + b);
                webPluginManager.dispatchToPlugins(webView, appData, b);
            }
        });
    }

    /**
     * Calls window.<method>(data, error) in the page only if that function exists; an empty data
     * or error becomes undefined, otherwise each is escaped and wrapped in double quotes. For
     * example method onDone, data ok and a null error give
     * javascript:if(window.onDone){window.onDone("ok",undefined)}.
     */
    public void invokeWebCallback(final String method, final String data, final String error) {
        if (StringUtils.isEmpty(method) || JS_UNDEFINED.equals(method)) {
            return;
        }
        // The method name is inserted unquoted into the script, so only dotted identifier names
        // are accepted.
        if (!isCallbackName(method)) {
            Log.e(TAG, "[invokeWebCallback] invalid callback name");
            return;
        }
        final String script = String.format(
                "javascript:if(window.%s){window.%s(%s,%s)}",
                method,
                method,
                StringUtils.isEmpty(data) ? JS_UNDEFINED : "\"" + escapeJsString(data) + "\"",
                StringUtils.isEmpty(error) ? JS_UNDEFINED : "\"" + escapeJsString(error) + "\"");
        run(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    Log.d(TAG, "[invokeWebCallback] " + script);
                    webView.loadUrl(script);
                } else {
                    Log.d(TAG, "[webView is null]");
                }
            }
        });
    }

    /**
     * Only null and the undefined literal are returned early here, but an empty name still fails
     * isCallbackName because its single empty part has no start character. When error is null the
     * page function receives only the data argument; otherwise error follows as a second argument.
     */
    public void invokeWebEventCallback(final String callback, final String data, final String error) {
        if (callback == null || JS_UNDEFINED.equals(callback)) {
            return;
        }
        if (!isCallbackName(callback)) {
            Log.e(TAG, "[invokeWebEventCallback] invalid callback name");
            return;
        }
        final String dataParam = StringUtils.isEmpty(data) ? JS_UNDEFINED : "\"" + escapeJsString(data) + "\"";
        final String script;
        if (error == null) {
            script = String.format("javascript:if(window.%s){window.%s(%s)}", callback, callback, dataParam);
        } else {
            script = String.format("javascript:if(window.%s){window.%s(%s,%s)}",
                    callback, callback, dataParam, error);
        }

        run(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    Log.d(TAG, "[invokeWebEventCallback]" + script);
                    webView.loadUrl(script);
                } else {
                    Log.d(TAG, "webView is null");
                }
            }
        });
    }

    /**
     * Pushes an encoded message to window.WebAppApi.postProto in the page; nothing is sent while
     * the bridge is disabled, and the string is escaped before being placed between double quotes.
     */
    public void postProto2Web(final String protoStr) {
        if (StringUtils.isEmpty(protoStr) || isDisabled()) {
            return;
        }
        final String script = String.format(
                "javascript:if(window.WebAppApi.postProto){window.WebAppApi.postProto(\"%s\")}",
                escapeJsString(protoStr));
        run(new Runnable() {
            @Override
            public void run() {
                // Re-checked because the view may be cleared after the message was queued.
                if (webView != null) {
                    Log.d(TAG, "[postProto] " + script);
                    webView.loadUrl(script);
                }
            }
        });
    }

    /**
     * Same delivery as postProto2Web, except that each delivered message is also logged through
     * RouterLogger with the lifeCycle label and the encoded payload.
     */
    public void postLifecycleProto2Web(final String protoStr, final String lifeCycle) {
        if (StringUtils.isEmpty(protoStr) || isDisabled()) {
            return;
        }
        final String script = String.format(
                "javascript:if(window.WebAppApi.postProto){window.WebAppApi.postProto(\"%s\")}",
                escapeJsString(protoStr));
        run(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    RouterLogger.INSTANCE.info("/webview/jsInterface/postLifeCycleProto2Web", new Function1<EventBuilder, String>() {
                        @Override
                        public String invoke(EventBuilder eventBuilder) {
                            eventBuilder.putExtra("lifeCycle", lifeCycle);
                            eventBuilder.putExtra("protoData", protoStr);
                            return null;
                        }
                    });
                    webView.loadUrl(script);
                }
            }
        });
    }

    /**
     * Each config method builds one plugin from the supplied collaborators and registers it with
     * the manager under a fixed PluginType.
     */
    public void configPermissionPlugin(Activity activity) {
        WebPermissionPlugin permissionPlugin = new WebPermissionPlugin(activity);
        webPluginManager.registerPlugin(WebPluginManager.PluginType.PERMISSION, permissionPlugin);
    }

    public void configSpeakingPlugin(
            Activity activity,
            MicrophoneRecorder microphoneRecorder,
            WebSpeakingPlugin.PermissionHandler permissionHandler) {
        WebSpeakingPlugin speakingPlugin = new WebSpeakingPlugin(activity, microphoneRecorder, permissionHandler);
        webPluginManager.registerPlugin(WebPluginManager.PluginType.SPEAKING, speakingPlugin);
    }

    public void configNavigatePlugin(WebAppSdkPlugin.WebAppSdkDelegate delegate) {
        WebAppSdkPlugin plugin = new WebAppSdkPlugin(delegate);
        webPluginManager.registerPlugin(WebPluginManager.PluginType.NAVIGATE, plugin);
    }

    public void configUIPlugin(Context context, ConfirmDialogPlugin.NavbarListener actionListener) {
        ConfirmDialogPlugin plugin = new ConfirmDialogPlugin(context, actionListener);
        webPluginManager.registerPlugin(WebPluginManager.PluginType.UI, plugin);
    }

    public void configUtilsPlugin(WebUtilsPlugin.PluginHost host, WebUtilsPlugin.WebUtilsPluginInternalDelegate delegate) {
        webPluginManager.registerPlugin(WebPluginManager.PluginType.UTIL, new WebUtilsPlugin(host, delegate));
    }

    public void configWebLifeCyclePlugin(LifeCyclePlugin.LifeCycleHost host, LifeCyclePlugin.LifeCycleListener listener) {
        webPluginManager.registerPlugin(WebPluginManager.PluginType.LIFECYCLE, new LifeCyclePlugin(host, listener));
    }

    public void configRoomPlugin(WebRoomPlugin.Delegate delegate, WebRoomPlugin.HitableAreaListener listener) {
        webPluginManager.registerPlugin(WebPluginManager.PluginType.ROOM, new WebRoomPlugin(delegate, listener));
    }

    public void configVideoPlugin(TranscodedVideoPlugin.TranscodedVideoListener listener) {
        webPluginManager.registerPlugin(WebPluginManager.PluginType.VIDEO, new TranscodedVideoPlugin(listener));
    }

    public void configWebBizEventPlugin(LivePluginBridge.PluginListener pluginListener,
                                        LivePluginBridge.PluginHost pluginHost) {
        webPluginManager.registerPlugin(WebPluginManager.PluginType.WEB_BIZ_EVENT,
                new LivePluginBridge(pluginListener, pluginHost));
    }
    public void configAudioPlayPlugin(WebAudioPlugin.BgmVolumeSetter volumeSetter) {
        webPluginManager.registerPlugin(WebPluginManager.PluginType.AUDIO,
                new WebAudioPlugin(volumeSetter));
    }

    /**
     * postProto sends type code 606 through dispatchToFatalErrorPlugin rather than the general
     * dispatchToPlugins.
     */
    public void configWebFatalErrorPlugin(FatalErrorPlugin.FatalErrorListener listener) {
        webPluginManager.registerPlugin(
                WebPluginManager.PluginType.FATAL_ERROR, new FatalErrorPlugin(listener));
    }

    /**
     * Encodes an empty PauseEvent under type code 10601 and sends it with the destroy label
     * through postLifecycleProto2Web, so delivery is also logged; nothing is sent if the bridge is
     * already disabled, and an IOException is swallowed, so a write failure sends nothing.
     */
    public void emitDestroy() {
        try (ByteArrayOutputStream bout = new ByteArrayOutputStream()) {
            WebLifeCycleProto.PauseEvent pauseEvent = WebLifeCycleProto.PauseEvent.newBuilder().build();
            ProtoCodec.writeMessage(bout, 10601, pauseEvent.toByteArray());
            postLifecycleProto2Web(ProtoCodec.encode(bout.toByteArray()), "destroy");
        } catch (IOException ignored) {
        }
    }

    /**
     * Encodes an empty DestroyEvent under type code 10600 and sends it through postProto2Web,
     * without the lifecycle logging.
     */
    public void emitActive() {
        try (ByteArrayOutputStream bout = new ByteArrayOutputStream()) {
            WebLifeCycleProto.DestroyEvent destroyEvent = WebLifeCycleProto.DestroyEvent.newBuilder().build();
            ProtoCodec.writeMessage(bout, 10600, destroyEvent.toByteArray());
            postProto2Web(ProtoCodec.encode(bout.toByteArray()));
        } catch (IOException ignored) {
        }
    }

    /**
     * Registers the STORE and LIVE plugins, which, unlike the config methods, need no
     * collaborators.
     */
    public void buildWebPlugin() {
        webPluginManager.registerPlugin(WebPluginManager.PluginType.STORE, new WebStorePlugin());
        webPluginManager.registerPlugin(WebPluginManager.PluginType.LIVE, new WebLivePlayPlugin());
    }

    /**
     * Toggles the manager's type-code filter; webSupportedTypeCodes asks that same manager whether
     * a given code is allowed.
     */
    public void setProtoWhiteListEnabled(boolean valid) {
        webPluginManager.setFilterEnabled(valid);
    }

    public boolean webSupportedTypeCodes(int typeCode) {
        return webPluginManager.isAllowedCode(typeCode);
    }

    /**
     * Accepts one or more identifier segments joined by dots, such as WebAppApi.onResult. The
     * limit of -1 keeps empty segments, so a..b, .a and a. all fail on an empty part, and 1a fails
     * because a digit cannot start a segment. Identifier-ignorable characters are refused even
     * though Java permits them inside identifiers.
     */
    private static boolean isCallbackName(String name) {
        for (String part : name.split("\\.", -1)) {
            if (part.isEmpty() || !Character.isJavaIdentifierStart(part.charAt(0))) {
                return false;
            }
            for (int i = 0; i < part.length(); i++) {
                char c = part.charAt(i);
                if (!Character.isJavaIdentifierPart(c) || Character.isIdentifierIgnorable(c)) {
                    return false;
                }
            }
        }
        return true;
    }

    private static String escapeJsString(String value) {
        // The extra 16 characters leave room for a few escapes before the builder has to grow.
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '"': sb.append("\\\""); break;
                case '\'': sb.append("\\'"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                default:
                    if (c < 0x20 || c == '%' || c == '<' || c == '>' || c == '\u2028' || c == '\u2029') {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }

}
