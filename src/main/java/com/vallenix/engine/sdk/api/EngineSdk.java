/*
 * Static entry points for the SDK: initialise it for the app, set the user, then create and
 * destroy live, replay, local, TV and record engines through the EngineManager singleton. The
 * engine_jni native library loads when the class is first initialised, before any method runs.
 * Every method but version() does its EngineManager work under the manager's write lock, so these
 * calls are serialised with each other and with any other holder of that lock. The create methods
 * print any Exception and return -1; of the destroy methods only destroyRecordEngine does the
 * same, while the others let exceptions propagate after the lock is released.
 * LiveConfig.getSchedulerHost reads the UserConfig stored by setUserConfig.
 */
package com.vallenix.engine.sdk.api;

import android.content.Context;
import android.view.View;

import com.vallenix.engine.beauty.BeautyManager;
import com.vallenix.engine.client.executor.LogExecutor;
import com.vallenix.engine.common.Logger;
import com.vallenix.engine.render.filter.byteeffect.ResourceHelper;
import com.vallenix.engine.sdk.impl.EngineManager;
import com.vallenix.engine.sdk.impl.FregataNative;

import java.net.CookieHandler;

public class EngineSdk {
    private static final String TAG = "EngineSdk";
    final private static String mVersion = "4.28.0";

    static {
        // If engine_jni cannot be loaded, the UnsatisfiedLinkError propagates to the first caller
        // and later uses of the class fail with NoClassDefFoundError.
        System.loadLibrary("engine_jni");
    }

    /**
     * 初始化SDK
     */
    public static void onAppInit(Context context, ILogger iLogger) {
        // Context registration and beauty setup happen in one write-lock hold, so no engine is
        // created or destroyed midway. BeautyManager.getInstance() has its result discarded.
        // Unlike the four-argument overload, this one neither starts Logger nor calls
        // FregataNative.init.
        EngineManager.getInstance().getRwLock().writeLock().lock();
        try {
            EngineManager.getInstance().registerAppContext(context);
            ResourceHelper.asyncPrepareBeautyResources(context);
            BeautyManager.getInstance();
        } finally {
            EngineManager.getInstance().getRwLock().writeLock().unlock();
        }
    }

    public static void onAppInit(Context context, ILogger iLogger,
                                 DownloadConfig config, DownloaderCallback callback) {
        EngineManager.getInstance().getRwLock().writeLock().lock();
        try {
            // Logger starts first, the context is registered before FregataNative.init receives
            // the download config and callback, and the beauty steps run last, all within one lock
            // hold.
            Logger.start(new LogExecutor());
            EngineManager.getInstance().registerAppContext(context);
            FregataNative.init(config, callback);
            ResourceHelper.asyncPrepareBeautyResources(context);
            BeautyManager.getInstance();
        } finally {
            EngineManager.getInstance().getRwLock().writeLock().unlock();
        }
    }

    /**
     * 设置用户信息
     */
    public static void setUserConfig(UserConfig userConfig)
            throws NoCookieHandlerException {
        // The log call and the CookieHandler check run before locking, so a missing default
        // handler throws NoCookieHandlerException without touching EngineManager; a null
        // userConfig throws NullPointerException at toString().
        Logger.info("setUserConfig: " + userConfig.toString());
        if (CookieHandler.getDefault() == null) {
            throw new NoCookieHandlerException();
        }
        EngineManager.getInstance().getRwLock().writeLock().lock();
        try {
            EngineManager.getInstance().setUserConfig(userConfig);
        } finally {
            EngineManager.getInstance().getRwLock().writeLock().unlock();
        }
    }

    public static int enterLiveRoom(LiveConfig liveConfig,
                                    LivePlayEngineCallback callback) {
        EngineManager.getInstance().getRwLock().writeLock().lock();
        try {
            // The finally block releases the lock whether createLiveEngine returns or throws; a
            // thrown Exception becomes -1.
            return EngineManager.getInstance()
                    .createLiveEngine(liveConfig, callback);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            EngineManager.getInstance().getRwLock().writeLock().unlock();
        }
    }

    /**
     * 退出直播间
     */
    public static void leaveLiveRoom() {
        EngineManager.getInstance().getRwLock().writeLock().lock();
        try {
            // Parameter fetching stops before the live engine is destroyed, both within one lock
            // hold.
            EngineManager.getInstance().getEngineParametersManager()
                    .stopGettingEngineParameters();
            EngineManager.getInstance().destroyLiveEngine();
        } finally {
            EngineManager.getInstance().getRwLock().writeLock().unlock();
        }
    }

    public static int enterReplayRoom(ReplayEngineCallback callback) {
        EngineManager.getInstance().getRwLock().writeLock().lock();
        try {
            return EngineManager.getInstance().createReplayEngine(callback);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            EngineManager.getInstance().getRwLock().writeLock().unlock();
        }
    }

    public static void leaveReplayRoom() {
        EngineManager.getInstance().getRwLock().writeLock().lock();
        try {
            EngineManager.getInstance().destroyReplayEngine();
        } finally {
            EngineManager.getInstance().getRwLock().writeLock().unlock();
        }
    }

    public static int startLocalEngine(LocalEngineCallback callback, int userId) {
        EngineManager.getInstance().getRwLock().writeLock().lock();
        try {
            return EngineManager.getInstance().createLocalEngine(callback, userId);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            EngineManager.getInstance().getRwLock().writeLock().unlock();
        }
    }

    public static void stopLocalEngine() {
        EngineManager.getInstance().getRwLock().writeLock().lock();
        try {
            EngineManager.getInstance().destroyLocalEngine();
        } finally {
            EngineManager.getInstance().getRwLock().writeLock().unlock();
        }
    }

    public static int enterTvRoom(int[] roomIds, View rootView, TvConfig tvConfig, TvEngineCallback callback) {
        EngineManager.getInstance().getRwLock().writeLock().lock();
        try {
            // Here the -1 for a caught Exception is returned after the try statement; the lock is
            // still released first, so callers see the same result as from the other create
            // methods.
            return EngineManager.getInstance().createTvEngine(roomIds, rootView, tvConfig, callback);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            EngineManager.getInstance().getRwLock().writeLock().unlock();
        }
        return -1;
    }

    public static void leaveTvRoom() {
        EngineManager.getInstance().getRwLock().writeLock().lock();
        try {
            EngineManager.getInstance().destroyTvEngine();
        } finally {
            EngineManager.getInstance().getRwLock().writeLock().unlock();
        }
    }

    public static int createRecordEngine(RecordConfig recordConfig, RecordEngineCallback callback) {
        EngineManager.getInstance().getRwLock().writeLock().lock();
        try {
            return EngineManager.getInstance().createRecordEngine(recordConfig, callback);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            EngineManager.getInstance().getRwLock().writeLock().unlock();
        }
    }

    public static int destroyRecordEngine() {
        EngineManager.getInstance().getRwLock().writeLock().lock();
        try {
            // Passes on destryRecordEngine's int result and, unlike the other destroy methods,
            // turns any Exception into -1.
            return EngineManager.getInstance().destryRecordEngine();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            EngineManager.getInstance().getRwLock().writeLock().unlock();
        }
    }

    /**
     * @return sdk版本
     */
    public final static String version() {
        // Returns the fixed version string without taking the lock or touching EngineManager.
        return mVersion;
    }
}
