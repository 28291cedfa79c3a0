/*
 * Click listener in ReplayActivity for a toggle view. onClick routes each click through
 * ClickAspect with a join point, and handleClick reports user activity to the engine, calls
 * onSwitchSelected when the view turns on, and flips the view's selected state.
 */
package com.vallenix.tutor.live.tutorial;

import android.view.View;

import com.vallenix.tutor.varys.aspect.ClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ReplayActivityClosure11 implements View.OnClickListener {
    private static final JoinPoint.StaticPart clickJoinPoint;
    final ReplayActivity activity;

    // Join point describing onClick, used by the click aspect
    static {
        Factory factory;
        clickJoinPoint = (factory = new Factory("ReplayActivity.java", ReplayActivityClosure11.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.vallenix.tutor.live.tutorial.ReplayActivity$7",
                "android.view.View", "v", "", "void"), 518);
    }

    ReplayActivityClosure11(ReplayActivity replayActivity) {
        this.activity = replayActivity;
    }

    // Click body, run through the aspect closure
    static final void handleClick(ReplayActivityClosure11 closure, View view) {
        // Called on every tap, whichever way the toggle goes.
        closure.activity.engine.onUserAction();
        // Checked before the flip. A view that is unselected at tap time triggers onSwitchSelected
        // and ends selected; a selected view is only deselected, with no further call.
        if (!view.isSelected()) {
            closure.activity.onSwitchSelected();
        }
        view.setSelected(!view.isSelected());
    }

    @Override
    public void onClick(View v) {
        try {
            // The join point takes this listener as this and target and the clicked view as its
            // argument.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            ClickAspect aspect = ClickAspect.getInstance();
            Object[] args = new Object[]{this, v, joinPoint};
            aspect.aroundClick(new ReplayActivityClickClosure11(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Through generic erasure, rethrow lets checked exceptions escape onClick unwrapped.
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
