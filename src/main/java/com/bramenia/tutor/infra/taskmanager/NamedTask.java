/*
 * A cancelable task that holds a name and a status; cancel sets the status to canceled, which
 * isCanceled reads back.
 */
package com.bramenia.tutor.infra.taskmanager;

public class NamedTask implements Cancelable {
    private String name;
    /**
     * This stays null until setStatus is called, so isCanceled is false for a new task.
     */
    private TaskStatus status;

    public NamedTask(String name) {
        this.name = name;
    }

    public void addObserver(TaskObserver observer) {

    }

    @Override
    public void cancel() {
        setStatus(TaskStatus.canceled);
    }

    public boolean isCanceled() {
        return getStatus() == TaskStatus.canceled;
    }

    public TaskStatus getStatus() {
        return status;
    }

    protected void setStatus(TaskStatus status) {
        this.status = status;
    }
}
