/*
 * Click listener for the HorizontalCollapseHelper toggle button. onClick does not toggle directly:
 * it wraps itself, the view and an AspectJ join point in a ToggleClickClosure and passes it to
 * LiveAspect.weaveLive. handleClick then does the work when the closure runs. Join-point metadata
 * is built once, when the class loads.
 */
package com.vallenix.tutor.live.helper;

import android.view.View;

import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ToggleClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint;
    final HorizontalCollapseHelper helper;

    static {
        initJoinPoint();
    }

    /**
     * Runs the helper's before-toggle callback, if one is set, before calling toggle. A toggle
     * that toggle itself ignores during an animation still fires the callback.
     */
    static final void handleClick(ToggleClickListener toggleClickListener, View v, JoinPoint jp) {
        if (toggleClickListener.helper.beforeToggleListener != null) {
            toggleClickListener.helper.beforeToggleListener.onBeforeToggle();
        }
        toggleClickListener.helper.toggle();
    }

    /**
     * Builds the static join-point description that every onClick reuses when it creates a join
     * point.
     */
    private static void initJoinPoint() {
        Factory factory = new Factory("HorizontalCollapseHelper.java", ToggleClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.vallenix.tutor.live.helper.HorizontalCollapseHelper$1", "android.view.View", "v", "", "void"), 34);
    }

    ToggleClickListener(HorizontalCollapseHelper horizontalCollapseHelper) {
        this.helper = horizontalCollapseHelper;
    }

    @Override
    public void onClick(View v) {
        // The click is handed to the aspect, which runs handleClick through the closure
        try {
            // The closure state order {this, v, join point} must match the indexes that
            // ToggleClickClosure.run casts and reads.
            LiveAspect.getInstance().weaveLive(new ToggleClickClosure(new Object[]{this, v, Factory.makeJP(onClickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect throws unchanged, as the other woven click listeners do.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Throws the given Throwable unchanged. The generic cast lets checked exceptions pass through
     * without being declared or wrapped.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
