/*
 * Contract for one piece of startup work, run with no input and no result.
 */
package com.bramenia.tutor.component.service.appinit;

/**
 * App 启动时执行的任务
 */
public interface AppInitTask {

    void run();
}
