/*
 * Click listener in ReplayActivity that toggles the eye-shield mode between 0 and 1. onClick wraps
 * each click in an AspectJ join point and passes it to ClickAspect.aroundClick inside a
 * ReplayActivityClickClosure built from this listener, the view and that join point. The click
 * body lives in handleClick, and any Throwable raised on the way is rethrown unchanged.
 */
package com.vallenix.tutor.live.tutorial;

import android.view.View;

import com.vallenix.tutor.live.module.eyeshield.EyeShieldHelper;
import com.vallenix.tutor.live.module.eyeshield.EyeShieldView;
import com.vallenix.tutor.varys.aspect.ClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ReplayActivityClosure implements View.OnClickListener {
    private static final JoinPoint.StaticPart clickJoinPoint;
    final ReplayActivity activity;

    // Join point describing onClick, used by the click aspect
    static {
        Factory factory;
        clickJoinPoint = (factory = new Factory("ReplayActivity.java", ReplayActivityClosure.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.vallenix.tutor.live.tutorial.ReplayActivity$1",
                "android.view.View", "v", "", "void"), 215);
    }

    ReplayActivityClosure(ReplayActivity replayActivity) {
        this.activity = replayActivity;
    }

    // Click body, run through the aspect closure: toggles the eye-shield mode between 0 and 1
    static final void handleClick(ReplayActivityClosure closure) {
        // Resets the control bar's hide timer before the shield state is touched.
        closure.activity.controlBar.resetHideTimer();
        EyeShieldHelper eyeShieldHelper = closure.activity.eyeShieldHelper;
        eyeShieldHelper.prepare();
        // Read once; any value other than 0 sends the switch to 0.
        int mode = eyeShieldHelper.mode;
        if (mode == 0) {
            EyeShieldView.ShieldOption option = EyeShieldHelper.optionFor(1);
            // mode changes only when apply returns true. For example, from mode 0 a failed apply
            // of option 1 leaves mode at 0.
            if (eyeShieldHelper.eyeShieldView.apply(option)) {
                eyeShieldHelper.mode = 1;
            }
        } else {
            EyeShieldView.ShieldOption option = EyeShieldHelper.optionFor(0);
            if (eyeShieldHelper.eyeShieldView.apply(option)) {
                eyeShieldHelper.mode = 0;
            }
        }
        // The button may be null; when present, its selected state follows mode == 1 whether or
        // not apply succeeded.
        if (eyeShieldHelper.switchButton != null) {
            eyeShieldHelper.switchButton.setSelected(eyeShieldHelper.mode == 1);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Built per click from the static part, with this listener as both this and target and
            // the clicked view as the argument.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            ClickAspect aspect = ClickAspect.getInstance();
            Object[] args = new Object[]{this, v, joinPoint};
            aspect.aroundClick(new ReplayActivityClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow never returns; the throw keyword tells the compiler that onClick ends here.
            throw rethrow(throwable);
        }
    }

    /**
     * T is erased, so the cast does nothing at run time and a checked Throwable leaves the method
     * without being wrapped or declared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
