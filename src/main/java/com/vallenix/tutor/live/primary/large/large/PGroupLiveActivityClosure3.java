/*
 * Click listener for the activity's menu trigger that, like the other closure listener, runs its
 * click through LiveAspect.weaveLive. The join point comes from a static part prepared once when
 * the class loads. onClickBody holds the work itself: it hides the activity's live layout bars and
 * then shows the room's slide menu.
 */
package com.vallenix.tutor.live.primary.large.large;

import android.view.View;

import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PGroupLiveActivityClosure3 implements View.OnClickListener {
    /**
     * Assigned only in the static initializer, before any instance exists, so every click reuses
     * this static part and only the per-click join point is new.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final PGroupLiveActivity activity;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("PGroupLiveActivity.java", PGroupLiveActivityClosure3.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.vallenix.tutor.live.primary.large.large.PGroupLiveActivity$3",
                "android.view.View", "v", "", "void"), 450);
    }

    PGroupLiveActivityClosure3(PGroupLiveActivity activity) {
        this.activity = activity;
    }

    // Original click body, invoked by the around closure
    static final void onClickBody(PGroupLiveActivityClosure3 instance, View view, JoinPoint point) {
        // The bars are hidden before the slide menu is shown, so the two are not on screen together.
        instance.activity.liveLayout.hide();
        instance.activity.roomModules.slideMenu.show();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            LiveAspect aspect = LiveAspect.getInstance();
            // The array order of listener, view and join point is the same as the parameter order
            // of onClickBody.
            Object[] args = {this, view, point};
            aspect.weaveLive(new GroupLive3ClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // A Throwable thrown inside the woven call leaves onClick as is, even a checked one
            // that View.OnClickListener.onClick could not otherwise declare.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
