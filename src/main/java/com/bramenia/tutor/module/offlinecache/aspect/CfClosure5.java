/*
 * Kotlin no-argument callback that counts down the held latch each time it is invoked.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import java.util.concurrent.CountDownLatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class CfClosure5 implements Function0 {
    final OfflineCacheLoader loader;
    final CountDownLatch countDownLatch;

    CfClosure5(OfflineCacheLoader offlineCacheLoader, CountDownLatch countDownLatch) {
        this.loader = offlineCacheLoader;
        this.countDownLatch = countDownLatch;
    }

    @Override
    public Object invoke() {
        return releaseLatch();
    }

    public Unit releaseLatch() {
        // A thread awaiting this latch resumes once the count reaches zero. Extra calls after that
        // have no further effect.
        this.countDownLatch.countDown();
        return Unit.INSTANCE;
    }
}
