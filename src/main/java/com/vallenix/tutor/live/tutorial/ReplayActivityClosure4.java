/*
 * Click listener in ReplayActivity whose clicks pass through ClickAspect as AspectJ join points.
 * handleClick calls ReplayActivity.access$6100 with 0L and then play() on the activity.
 */
package com.vallenix.tutor.live.tutorial;

import android.view.View;

import com.vallenix.tutor.varys.aspect.ClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ReplayActivityClosure4 implements View.OnClickListener {
    private static final JoinPoint.StaticPart clickJoinPoint;
    final ReplayActivity activity;

    // Join point describing onClick, used by the click aspect
    static {
        Factory factory;
        clickJoinPoint = (factory = new Factory("ReplayActivity.java", ReplayActivityClosure4.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.vallenix.tutor.live.tutorial.ReplayActivity$12",
                "android.view.View", "v", "", "void"), 948);
    }

    ReplayActivityClosure4(ReplayActivity replayActivity) {
        this.activity = replayActivity;
    }

    // Click body, run through the aspect closure
    static final void handleClick(ReplayActivityClosure4 closure) {
        // This must run before play(), so playback starts only after the activity has taken the 0L
        // value.
        ReplayActivity.access$6100(closure.activity, 0L);
        closure.activity.play();
    }

    @Override
    public void onClick(View v) {
        try {
            // The listener is both this and target, and the clicked view is the single argument.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            ClickAspect aspect = ClickAspect.getInstance();
            Object[] args = new Object[]{this, v, joinPoint};
            aspect.aroundClick(new ReplayActivityClickClosure4(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow always throws, so this statement is never completed normally.
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets any Throwable, checked or not, leave unwrapped.
        throw (T) thrown;
    }
}
