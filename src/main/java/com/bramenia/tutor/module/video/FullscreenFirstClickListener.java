/*
 * Click listener whose every click goes through TutorAspect's weaveUi advice. The advice gets a
 * closure holding this listener, the clicked view and a fresh join point, and proceeding runs
 * invokeOuterAction, which asks the fragment to check and download. The static initializer builds
 * the shared join-point description once, before any click can happen.
 */
package com.bramenia.tutor.module.video;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FullscreenFirstClickListener implements View.OnClickListener {
    final FullscreenVideoPlayFragment fragment;

    FullscreenFirstClickListener(FullscreenVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            // The state order (listener, view, join point) must match the indexes
            // FullscreenFirstClickClosure reads.
            TutorAspect.aspectOf().weaveUi(new FullscreenFirstClickClosure(new Object[]{this, v, Factory.makeJP(clickStaticPart, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes on whatever the advice throws, checked or not, unwrapped, since onClick
            // cannot declare checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static description of this onClick execution, set once by initStaticParts and reused to
     * build each click's join point.
     */
    private static JoinPoint.StaticPart clickStaticPart;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("FullscreenVideoPlayFragment.java", FullscreenFirstClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.bramenia.tutor.module.video.FullscreenVideoPlayFragment$1", "android.view.View", "v", "", "void"), 111);
    }

    /**
     * Body run when the advice proceeds; it delegates to the fragment's checkAndDownload.
     */
    final static void invokeOuterAction(FullscreenFirstClickListener span,  View v, final JoinPoint curl) throws Throwable {
        span.fragment.checkAndDownload();
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
