/*
 * Keeps a process-wide map from URL to WebSocketContext and drives every registered context from
 * system and app broadcasts. The lazily built singleton registers two receivers on the application
 * context. On a connectivity change, it connects all closed contexts when a network is available
 * and otherwise disconnects open ones with 4003. The app's background action disconnects with
 * 4004, and the foreground action connects closed contexts again. Because WebSocketContext
 * schedules no reconnect after 4004, backgrounded sockets stay closed until the next foreground or
 * connectivity broadcast.
 */
package com.zensazo.android.common.network.websocket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zensazo.android.common.app.AppUtils;
import com.zensazo.android.common.app.env.Logger2;
import com.zensazo.android.common.app.env.NetworkChecker;
import com.zensazo.android.common.util.CollectionUtils;

import java.util.HashMap;
import java.util.Map;

class WebSocketRegistry {

    private static WebSocketRegistry instance;
    private Map<String, WebSocketContext> contexts = new HashMap<>();
    private ConnectivityReceiver connectivityReceiver;
    private ForegroundReceiver lifecycleReceiver;

    /**
     * The instance and its receivers are created on the first call, which a WebSocketContext
     * constructed with isSingle true makes from its constructor.
     */
    public static WebSocketRegistry getInstance() {
        if (instance == null) {
            synchronized (WebSocketRegistry.class) {
                if (instance == null) {
                    instance = new WebSocketRegistry();
                }
            }
        }
        return instance;
    }

    private WebSocketRegistry() {
        connectivityReceiver = new ConnectivityReceiver();
        // AppUtils.getAppContext() must be usable before the first WebSocketContext with isSingle
        // is built, because receiver registration happens here.
        AppUtils.getAppContext().registerReceiver(connectivityReceiver,
                new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        lifecycleReceiver = new ForegroundReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("app.enter.background");
        filter.addAction("app.enter.foreground");
        AppUtils.getAppContext().registerReceiver(lifecycleReceiver, filter);

    }

    public boolean contains(String url) {
        return contexts.containsKey(url);
    }

    /**
     * The first registration for a URL wins; a later context with the same URL is not stored and
     * so gets no broadcast-driven connects or disconnects.
     */
    public void register(String url, WebSocketContext context) {
        synchronized (this) {
            Logger2.debug(this, "[register] url = " + url);
            if (!contains(url)) {
                contexts.put(url, context);
            }
        }
    }

    /**
     * Called by WebSocketContext.disconnect for code 4002, after which a new context can register
     * the same URL again.
     */
    public void unregister(String url) {
        synchronized (this) {
            Logger2.debug(this, "[unregister] url = " + url);
            if (contains(url)) {
                contexts.remove(url);
            }
        }
    }

    public void onNetworkStateChanged() {
        Logger2.debug(this, "[onNetworkStateChanged]");
        if (NetworkChecker.isNetworkAvailable()) {
            connectAll();
        } else {
            // Code 4003 still lets each context schedule a reconnect, but connect() returns early
            // while there is no network.
            disconnectAll(4003, "close no network");
        }
    }

    public void onBackground() {
        Logger2.debug(this, "[onBackground]");
        disconnectAll(4004, "close on background");
    }

    public void onForeground() {
        Logger2.debug(this, "[onForeground]");
        connectAll();
    }

    private void connectAll() {
        Logger2.debug(this, "[connectAll]");
        if (!CollectionUtils.isEmpty(contexts)) {
            for (WebSocketContext context : contexts.values()) {
                // Only CLOSED contexts are connected; CONNECTING and CONNECTED ones are left
                // alone.
                if (context.isClosed()) {
                    Logger2.debug(this, "[connectAll] connect");
                    context.connect();
                }
            }
        }
    }

    private void disconnectAll(int code, String reason) {
        Logger2.debug(this, "[disconnectAll]");
        if (!CollectionUtils.isEmpty(contexts)) {
            for (WebSocketContext context : contexts.values()) {
                if (!context.isClosed()) {
                    Logger2.debug(this, "[disconnectAll] close");
                    context.disconnect(code, reason);
                }
            }
        }
    }

    private class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                Logger2.debug(this, "receive: "
                        + "android.net.conn.CONNECTIVITY_CHANGE");
                WebSocketRegistry.this.onNetworkStateChanged();
            }
        }
    }

    private class ForegroundReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("app.enter.foreground")) {
                WebSocketRegistry.this.onForeground();
            } else if (action.equals("app.enter.background")) {
                WebSocketRegistry.this.onBackground();
            }
        }
    }
}
