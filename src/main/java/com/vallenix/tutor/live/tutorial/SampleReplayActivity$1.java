/*
 * Back-button listener for SampleReplayActivity. Each click becomes an AspectJ join point handed
 * to ClickAspect.aroundClick through a SampleReplayActivityClickClosure, and handleClick calls the
 * activity's onBackPressed, which SampleReplayActivity implements as finish().
 */
package com.vallenix.tutor.live.tutorial;

import android.view.View;

import com.vallenix.tutor.varys.aspect.ClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SampleReplayActivity$1 implements View.OnClickListener {
    private static final JoinPoint.StaticPart clickJoinPoint;
    /**
     * The activity this listener acts on. It is set once in the constructor and read by
     * handleClick.
     */
    final SampleReplayActivity activity;

    // Join point describing onClick, used by the click aspect
    static {
        Factory factory;
        clickJoinPoint = (factory = new Factory("SampleReplayActivity.java", SampleReplayActivity$1.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.vallenix.tutor.live.tutorial.SampleReplayActivity$1",
                "android.view.View", "v", "", "void"), 31);
    }

    SampleReplayActivity$1(SampleReplayActivity sampleReplayActivity) {
        this.activity = sampleReplayActivity;
    }

    // Click body, run through the aspect closure
    static final void handleClick(SampleReplayActivity$1 closure) {
        closure.activity.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        try {
            // Built per click, with this listener as this and target and the clicked view as the
            // argument.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            ClickAspect aspect = ClickAspect.getInstance();
            Object[] args = new Object[]{this, v, joinPoint};
            // The closure carries this listener, the view and the join point together for the
            // aspect.
            aspect.aroundClick(new SampleReplayActivityClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow always throws; the throw keyword marks the end of onClick for the compiler.
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure turns the cast into a no-op, so checked throwables pass through unwrapped.
        throw (T) thrown;
    }
}
