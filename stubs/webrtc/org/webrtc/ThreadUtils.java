// Stand-in for org.webrtc.ThreadUtils of the WebRTC library that the live-video engine ships
// (not served by any registry): only the members the engine calls.
package org.webrtc;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

public class ThreadUtils {

    /**
     * Runs the task on the handler's thread, ahead of what is queued there, and waits for it to
     * finish without giving up on interrupts. On the handler's own thread it runs inline.
     */
    public static void invokeAtFrontUninterruptibly(Handler handler, final Runnable runner) {
        if (handler.getLooper().getThread() == Thread.currentThread()) {
            runner.run();
            return;
        }
        final CountDownLatch barrier = new CountDownLatch(1);
        final RuntimeException[] failure = new RuntimeException[1];
        handler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                try {
                    runner.run();
                } catch (RuntimeException e) {
                    failure[0] = e;
                } finally {
                    barrier.countDown();
                }
            }
        });
        awaitUninterruptibly(barrier);
        // This stub rethrows the task's own RuntimeException; WebRTC's ThreadUtils wraps the
        // caught exception in a new RuntimeException whose stack trace joins both threads'.
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    /**
     * Runs the task on the handler's thread: inline when already there, else posted.
     */
    public static void executeOnThread(Handler handler, Runnable runner) {
        if (handler.getLooper() == Looper.myLooper()) {
            runner.run();
        } else {
            handler.post(runner);
        }
    }

    public static void awaitUninterruptibly(CountDownLatch latch) {
        boolean interrupted = false;
        while (true) {
            try {
                latch.await();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
