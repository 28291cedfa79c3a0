/*
 * Checks that an IntervalTimer stopped from inside its own onTick fires no further ticks. The test
 * counts ticks in an anonymous subclass, starts it, then advances Robolectric's main looper by
 * five seconds.
 */
package com.vallenix.tutor.live.module.timer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The replay's progress timer, which ticks once a second while it runs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IntervalTimerTest {

    @Test
    public void aTimerStoppedFromItsOwnTickTicksNoMore() {
        // A one-element array, because the anonymous class below can only capture effectively
        // final locals but may change an element.
        int[] ticks = {0};
        IntervalTimer timer = new IntervalTimer() {
            @Override
            public void onTick() {
                ticks[0]++;
                // Stopping inside the callback is the case under test: a next tick already
                // scheduled before stop() must not run.
                stop();
            }
        };
        timer.start();

        // Runs every main-looper task due in the next 5 s; at the once-a-second rate an unstopped
        // timer would tick several times here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // Exactly one tick, the one that called stop().
        assertEquals(1, ticks[0]);
    }
}
