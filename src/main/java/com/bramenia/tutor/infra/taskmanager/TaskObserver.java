package com.bramenia.tutor.infra.taskmanager;

/**
 * 任务观察者
 */

public interface TaskObserver {
}
