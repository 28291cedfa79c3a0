/*
 * Returns a new mutable list on each call, holding a single SplashInitializer, so callers may
 * change it without affecting later calls.
 */
package com.bramenia.tutor.component.service.appinit;

import com.bramenia.tutor.module.splash.SplashInitializer;

import java.util.ArrayList;
import java.util.List;

/**
 * App 启动时执行的任务列表
 */
public class AppInitTasks {

    public static List<AppInitTask> getTasks() {
        List<AppInitTask> tasks = new ArrayList<>();
        tasks.add(new SplashInitializer());
        return tasks;
    }
}
