package com.bramenia.tutor.infra.taskmanager;

/**
 * In NamedTask, cancelling only sets the status to canceled. Nothing stops work already running.
 */
public interface Cancelable {

    /**
     * 取消 Task 的执行
     */
    void cancel();
}
