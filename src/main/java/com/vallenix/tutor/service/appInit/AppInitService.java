/*
 * Runs start-up tasks on the IntentService worker thread. Each intent, whatever it carries, builds
 * a fresh list holding one DefaultAppInitTask and runs it.
 */
package com.vallenix.tutor.service.appInit;

import android.app.IntentService;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class AppInitService extends IntentService {

    public AppInitService(String name) {
        super(name);
    }

    /**
     * Android creates services through this no-argument constructor; the worker thread takes the
     * class's simple name.
     */
    public AppInitService() {
        super(AppInitService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        List<AppInitTask> runTasks = new ArrayList<AppInitTask>();
        runTasks.add(new DefaultAppInitTask());

        if (! runTasks.isEmpty()) {
            for (AppInitTask task : runTasks) {
                task.run();
            }
        }
    }
}
