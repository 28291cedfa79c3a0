/*
 * Lets callers hand a Runnable to whatever execution strategy an implementation chooses.
 */
package com.bramenia.tutor.module.photo;

public interface TaskRunner {
    void execute(Runnable runnable);
}
