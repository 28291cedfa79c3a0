/*
 * Routes each click through LiveAspect rather than running it directly. onClick builds an AspectJ
 * join point from a static part made once in the class initializer. It wraps the listener, the
 * view and that join point in a GroupLive1ClickClosure and hands the result to weaveLive.
 * onClickBody holds the click's own work, which asks the activity to handle a single tap.
 */
package com.vallenix.tutor.live.primary.large.large;

import android.view.View;

import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PGroupLiveActivityClosure implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final PGroupLiveActivity activity;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("PGroupLiveActivity.java", PGroupLiveActivityClosure.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.vallenix.tutor.live.primary.large.large.PGroupLiveActivity$1",
                "android.view.View", "view", "", "void"), 422);
    }

    PGroupLiveActivityClosure(PGroupLiveActivity activity) {
        this.activity = activity;
    }

    // Original click body, invoked by the around closure
    static final void onClickBody(PGroupLiveActivityClosure instance, View view, JoinPoint point) {
        instance.activity.handleSingleTap();
    }

    @Override
    public void onClick(View view) {
        try {
            // A fresh join point is made on each click, with this listener as both this and target
            // and the clicked view as its sole argument.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            LiveAspect aspect = LiveAspect.getInstance();
            Object[] args = {this, view, point};
            aspect.weaveLive(new GroupLive1ClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The unchecked cast to T is erased at runtime, so any Throwable, checked ones included, is
     * rethrown unchanged without being declared; the RuntimeException return type only lets
     * callers write throw sneakyThrow(...), since the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
