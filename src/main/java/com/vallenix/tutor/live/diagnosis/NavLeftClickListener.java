/*
 * Click listener for NetworkTestActivity's left navigation button; its action finishes the owner's
 * host activity, which destroys the fragment and so triggers stopDiagnosis. onClick wraps the
 * click in a join point and a NavLeftClosure and passes them to LiveAspect.aroundClick, whose
 * closure calls handleClick.
 */
package com.vallenix.tutor.live.diagnosis;

import android.view.View;

import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NavLeftClickListener implements View.OnClickListener {
    /**
     * Built once by the static initializer and shared by every click.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    final NetworkTestActivity owner;
    NavLeftClickListener(NetworkTestActivity owner) {
        this.owner = owner;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("NetworkTestFragment.java", NavLeftClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "", "android.view.View", "", "", "void"), 52);
    }

    static {
        initJoinPoints();
    }


    static final void handleClick(NavLeftClickListener thiz, View v, JoinPoint joinPoint) {
        // Requires the owner to still be attached to its activity.
        thiz.owner.getActivity().finish();
    }

    // 点击先交给切面处理, 再由闭包回调 handleClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            LiveAspect aspect = LiveAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspect.aroundClick(new NavLeftClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows anything from the aspect unchanged, checked or not.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
