/*
 * JobIntentService worker that runs every task from AppInitTasks in list order, on the service's
 * background thread, once per enqueued intent.
 */
package com.bramenia.tutor.component.service.appinit;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

/**
 * Runs the app's start tasks (AppInitTasks) off the main thread, once per enqueued intent. The home
 * screen enqueues it under job id 1 when it starts.
 */
public class AppInitService extends JobIntentService {

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        for (AppInitTask task : AppInitTasks.getTasks()) {
            // Nothing here catches, so a task that throws stops the remaining tasks for this
            // intent.
            task.run();
        }
    }
}
