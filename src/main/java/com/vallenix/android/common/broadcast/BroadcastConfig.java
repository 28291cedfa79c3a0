/*
 * Collects action-to-callback pairs and turns them into one LocalBroadcastManager receiver whose
 * filter holds every action; each received intent goes to the callback for its action. register
 * and unregister are paired through the receiver field, so registering on each resume and
 * unregistering on each pause keeps at most one registration. The mode fields only carry the
 * chosen timing for whoever calls these methods.
 */
package com.vallenix.android.common.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The local broadcasts a component listens to: each action maps to the callback that handles it.
 * The context delegate registers the config (register mode 1: at creation, 2: at each resume) and
 * unregisters it (unregister mode 3: at destroy, 4: at each pause).
 */
public class BroadcastConfig {

    public static final int REGISTER_ON_CREATE = 1;
    public static final int REGISTER_ON_RESUME = 2;
    public static final int UNREGISTER_ON_DESTROY = 3;
    public static final int UNREGISTER_ON_PAUSE = 4;

    public interface BroadcastCallback {
        BroadcastConfig onCreateBroadcastConfig();

        void onBroadcast(Intent intent);
    }

    /**
     * Insertion order is kept, and adding an action a second time replaces its callback.
     */
    private final Map<String, BroadcastCallback> configs = new LinkedHashMap<String, BroadcastCallback>();
    private int registerMode = REGISTER_ON_CREATE;
    private int unregisterMode = UNREGISTER_ON_DESTROY;
    private BroadcastReceiver receiver;

    public BroadcastConfig addConfig(String action, BroadcastCallback callback) {
        configs.put(action, callback);
        return this;
    }

    public BroadcastConfig setRegisterMode(int registerMode) {
        this.registerMode = registerMode;
        return this;
    }

    public BroadcastConfig setUnregisterMode(int unregisterMode) {
        this.unregisterMode = unregisterMode;
        return this;
    }

    public int getRegisterMode() {
        return registerMode;
    }

    public int getUnregisterMode() {
        return unregisterMode;
    }

    public boolean isEmpty() {
        return configs.isEmpty();
    }

    public void register(LocalBroadcastManager manager) {
        // Does nothing while already registered or when there are no actions. Actions added after
        // registering are left out of the filter until the config is unregistered and registered
        // again.
        if (receiver != null || configs.isEmpty()) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        for (String action : configs.keySet()) {
            filter.addAction(action);
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The callback is looked up when the broadcast arrives, so a callback replaced
                // after registering is the one that gets called.
                BroadcastCallback callback = configs.get(intent.getAction());
                if (callback != null) {
                    callback.onBroadcast(intent);
                }
            }
        };
        manager.registerReceiver(receiver, filter);
    }

    public void unregister(LocalBroadcastManager manager) {
        if (receiver != null) {
            manager.unregisterReceiver(receiver);
            // Clearing the field lets a later register build a fresh receiver.
            receiver = null;
        }
    }
}
