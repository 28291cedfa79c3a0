/*
 * Makes Retrofit's default callback executor post each result to the main looper. Callbacks of
 * enqueued calls then run only when a test runs that looper, for example through TestApp.waitFor.
 */
package com.zensazo.tutor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow for Retrofit's platform, which picks its Android form by the VM's name and so,
 * on the JVM, hands results to the network thread: here they reach the main thread, as on a device.
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {
    @Implementation
    protected Executor defaultCallbackExecutor() {
        Handler main = new Handler(Looper.getMainLooper());
        // A new Handler is made per call, but every one posts to the same main looper.
        return main::post;
    }
}
