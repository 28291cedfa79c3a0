/*
 * Click listener for the reward mask whose onClick routes the click through the app's AspectJ
 * aspect. It builds a join point from a static part prepared once in the static initializer. It
 * then wraps the listener, view and join point in a ClickClosure and passes it to
 * LiveAspect.weaveLive. The closure in turn calls onSingleTap, which posts the single-tap gesture
 * event.
 */
package com.vallenix.tutor.live.module.webkits.browser;

import android.view.View;

import com.vallenix.tutor.live.common.base.BaseFragment;
import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

class SingleTapListener implements View.OnClickListener {
    final LiveBrowserFragment fragment;

    SingleTapListener(LiveBrowserFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Ignores its arguments and posts the same event for every tap.
     */
    static final void onSingleTap(SingleTapListener singleTapListener, View view, JoinPoint joinPoint) {
        EventBus.getDefault().post(BaseFragment.GestureEvent.singleTap);
    }

    private static JoinPoint.StaticPart clickStaticPart = null;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("LiveBrowserFragment.java", SingleTapListener.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.vallenix.tutor.live.module.webkits.browser.LiveBrowserFragment$3", "android.view.View", "v", "", "void"), 133);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
            LiveAspect liveAspect = LiveAspect.getInstance();
            Object[] state = {this, view, joinPoint};
            liveAspect.weaveLive(new ClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, is rethrown unchanged and undeclared.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any Throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
