/*
 * Hosts a replay engine binder whose concrete type each subclass supplies through createEngine.
 * onCreate builds the engine and a ServiceMonitor, then posts ReplayStartTask one second later.
 * onBind hands clients the engine, and onDestroy stops the monitor before releasing it.
 */
package com.vallenix.tutor.live.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.vallenix.tutor.live.common.log.Logger;
import com.vallenix.tutor.live.engine.ReplayEngineBinder;
import com.vallenix.tutor.live.engine.ServiceMonitor;
import com.vallenix.tutor.live.helper.InitHelper;

public abstract class BaseReplayService<IUserData> extends Service {
    ServiceMonitor engineManager;
    private ReplayEngineBinder<IUserData> engine;
    private Logger logger = Logger.of(this);

    protected abstract ReplayEngineBinder<IUserData> createEngine();

    static {
        // Runs once when the class loads, before any service instance exists.
        InitHelper.init();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.engine;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Drops any engine left from earlier before building a new one.
        releaseEngine();
        this.engine = createEngine();
        this.engineManager = new ServiceMonitor(this);
        this.engineManager.start();
        new Handler().postDelayed(new ReplayStartTask(this), 1000);
    }

    @Override
    public void onDestroy() {
        if (this.engineManager != null) {
            this.engineManager.stop();
        }
        releaseEngine();
        super.onDestroy();
        this.logger.info("replay service destroy");
    }

    private void releaseEngine() {
        if (this.engine != null) {
            this.engine.release();
            this.engine = null;
        }
    }
}
