/*
 * Click listener for the retry control shown on an empty list after a failed load; each click is
 * routed through TutorAspect and ends in the owning fragment's onRefresh.
 */
package com.bramenia.tutor.module.systemnotification;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RetryClickListener implements View.OnClickListener {
    /**
     * Static descriptor of the onClick execution, built once in the static initializer and reused
     * for every click's join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final SystemNotificationFragment fragment;

    static {
        ajc$preClinit();
    }

    RetryClickListener(SystemNotificationFragment systemNotificationFragment) {
        this.fragment = systemNotificationFragment;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SystemNotificationFragment.java", RetryClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.bramenia.tutor.module.systemnotification.SystemNotificationFragment$1", "android.view.View", "v", "", "void"), 109);
    }

    static final void onClickBody(RetryClickListener retryClickListener, View view, JoinPoint joinPoint) {
        retryClickListener.fragment.onRefresh();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            TutorAspect aspect = TutorAspect.getInstance();
            Object[] args = new Object[]{this, view, joinPoint};
            // weaveTutor receives the closure, which calls onClickBody with the listener, view and
            // join point in this array's order.
            aspect.weaveTutor(new RetryClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Because T is erased, the cast checks nothing, so a checked Throwable escapes onClick
        // unwrapped.
        throw (T) thrown;
    }
}
