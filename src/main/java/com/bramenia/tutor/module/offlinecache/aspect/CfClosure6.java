/*
 * Kotlin no-argument callback that refreshes the loader's view and then releases one count of the
 * held latch.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import java.util.concurrent.CountDownLatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class CfClosure6 implements Function0 {
    final OfflineCacheLoader loader;
    final CountDownLatch countDownLatch;

    CfClosure6(OfflineCacheLoader offlineCacheLoader, CountDownLatch countDownLatch) {
        this.loader = offlineCacheLoader;
        this.countDownLatch = countDownLatch;
    }

    @Override
    public Object invoke() {
        return finishLoadingAndRelease();
    }

    public Unit finishLoadingAndRelease() {
        // The refresh comes first, so a thread waiting on the latch resumes only after refreshView
        // returns. If refreshView throws, the latch is not counted down.
        this.loader.getView().refreshView();
        this.countDownLatch.countDown();
        return Unit.INSTANCE;
    }
}
