/*
 * Lazily creates one shared single-thread executor, so tasks submitted through it run one at a
 * time in submission order.
 */
package com.bramenia.tutor.module.photo;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ExecutorProvider {
    private static Executor executor;

    private ExecutorProvider() {
    }

    public static Executor getExecutor() {
        if (executor == null) {
            // The inner check stops two racing first callers from each creating an executor.
            synchronized (ExecutorProvider.class) {
                if (executor == null) {
                    executor = Executors.newSingleThreadExecutor();
                }
            }
        }
        return executor;
    }
}
