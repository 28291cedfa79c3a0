/*
 * Tracks the apis that a screen started so they can be cancelled together; AbstractApi.call
 * registers an api and unregisters it once its result is posted.
 */
package com.vallenix.android.common.network.http;

import com.vallenix.android.common.network.api.IServerApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The api calls running for one screen, so that they can all be cancelled when it closes.
 */
public class RequestManager {

    private final List<IServerApi<?>> apis = new ArrayList<IServerApi<?>>();

    public synchronized void register(IServerApi<?> api) {
        // A null api and an api that is already present are both ignored.
        if (api != null && !apis.contains(api)) {
            apis.add(api);
        }
    }

    public synchronized void unregister(IServerApi<?> api) {
        apis.remove(api);
    }

    public void cancelAll() {
        List<IServerApi<?>> running;
        synchronized (this) {
            // The list is copied and cleared under the lock, then each api is cancelled outside
            // it, so cancel never runs while the lock is held.
            running = new ArrayList<IServerApi<?>>(apis);
            apis.clear();
        }
        for (IServerApi<?> api : running) {
            api.cancel();
        }
    }
}
