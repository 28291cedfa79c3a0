/*
 * Abstract holder for a list of items, with onStart and onFinish hooks that do nothing unless
 * overridden.
 */
package com.vallenix.tutor.live.download

public abstract class TaskBatch<R> {
    private val tasks: List<R>

    public constructor(originList: List<R>) {
        this.tasks = originList
    }

    public fun getTasks(): List<R> {
        return this.tasks
    }

    public open fun onStart() {
    }

    public open fun onFinish() {
    }
}
