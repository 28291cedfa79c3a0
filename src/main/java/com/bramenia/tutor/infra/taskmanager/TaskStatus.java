package com.bramenia.tutor.infra.taskmanager;

/**
 * A new NamedTask starts with a null status, not any of these values, until setStatus is called.
 */
public enum TaskStatus {
    waiting,
    running,            // 正在执行任务
    start,              // 开始
    finished,           // 完成
    canceled,           // 取消
    failed,             // 失败
    nothingness
}
