/*
 * Handles clicks on the next-page view by handing them to LiveAspect instead of acting directly.
 * onClick builds a join point from this listener and the view, wraps both in a
 * NextPageClickClosure and passes it to weaveLive. When the closure runs, it reaches doNextClick,
 * which moves the owning wrapper forward one page. The static join-point part is built once, when
 * the class loads.
 */
package com.vallenix.tutor.live.replay;

import android.view.View;

import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NextPageClickListener implements View.OnClickListener {
    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("PageStepPositionViewWrapper.java", NextPageClickListener.class);
        // The signature describes an onClick(View) execution returning void; makeJP later combines
        // this static part with the runtime listener and view.
        staticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.vallenix.tutor.live.replay.PageStepPositionViewWrapper$2", "android.view.View", "v", "", "void"), 64);
    }

    private static JoinPoint.StaticPart staticPart;

    final PageStepPositionViewWrapper wrapper;

    NextPageClickListener(PageStepPositionViewWrapper wrapper) {
        this.wrapper = wrapper;
    }

    /**
     * Static so the closure can call it with the listener as an argument; the page move itself
     * happens only in the wrapper's goNextPage.
     */
    final static void doNextClick(NextPageClickListener listener, View view, JoinPoint joinpoint)
    {
        listener.wrapper.goNextPage();
    }

    // The click is routed through the aspect, which runs doNextClick via the closure
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinpoint = Factory.makeJP(staticPart, this, this, v);
            LiveAspect.getInstance().weaveLive((new NextPageClickClosure(new Object[] {
                this, v, joinpoint
            })).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect, checked or not, leaves onClick unchanged and
            // unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
