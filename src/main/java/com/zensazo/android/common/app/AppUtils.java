/*
 * Static helpers that fetch the application Context and Resources through AppContextHolder and
 * hand Runnables to the main thread. post, postDelayed and the shared executor all enqueue onto
 * one Handler bound to the main Looper, so work submitted from any thread runs later on the main
 * thread and never inline.
 */
package com.zensazo.android.common.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public abstract class AppUtils {
    
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Executor executor = new MainThreadExecutor();
    
    public static Context getAppContext() {
        return AppContextHolder.getInstance().getContext();
    }
    
    public static Resources getResources2() {
        return getAppContext().getResources();
    }
    
    public static void post(Runnable runnnable) {
        mainHandler.post(runnnable);
    }
    
    public static void postDelayed(Runnable runnnable, long delayMillis) {
        mainHandler.postDelayed(runnnable, delayMillis);
    }
    
    /**
     * Executor view of the same main-thread Handler, for APIs that take an Executor.
     */
    private static class MainThreadExecutor implements Executor {
        
        @Override
        public void execute(Runnable command) {
            mainHandler.post(command);
        }

    }
    
}
