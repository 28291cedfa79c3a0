/*
 * Handles clicks on the previous-page view by handing them to LiveAspect instead of acting
 * directly. onClick builds a join point from this listener and the view, wraps both in a
 * PreviousPageClickClosure and passes it to weaveLive. When the closure runs, it reaches
 * doPreviousClick, which moves the owning wrapper back one page. The static join-point part is
 * built once, when the class loads.
 */
package com.vallenix.tutor.live.replay;

import android.view.View;

import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PreviousPageClickListener implements View.OnClickListener {
    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("PageStepPositionViewWrapper.java", PreviousPageClickListener.class);
        // The signature describes an onClick(View) execution returning void; makeJP later combines
        // this static part with the runtime listener and view.
        staticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.vallenix.tutor.live.replay.PageStepPositionViewWrapper$1", "android.view.View", "v", "", "void"), 58);
    }

    private static JoinPoint.StaticPart staticPart;

    final PageStepPositionViewWrapper wrapper;

    PreviousPageClickListener(PageStepPositionViewWrapper wrapper) {
        this.wrapper = wrapper;
    }

    /**
     * Static so the closure can call it with the listener as an argument; the page move itself
     * happens only in the wrapper's goPreviousPage.
     */
    final static void doPreviousClick(PreviousPageClickListener listener, View view, JoinPoint joinpoint)
    {
        listener.wrapper.goPreviousPage();
    }

    // The click is routed through the aspect, which runs doPreviousClick via the closure
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinpoint = Factory.makeJP(staticPart, this, this, v);
            LiveAspect.getInstance().weaveLive((new PreviousPageClickClosure(new Object[] {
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
