/*
 * Click listener for an image item that also carries the item's index. Each click goes through
 * TutorAspect's around advice before the view, path and index reach the fragment's onImageClicked.
 * onClick makes a JoinPoint from the class-wide static part, stores listener, view and join point
 * in a closure state array, and hands the linked closure to aroundClick.
 */
package com.bramenia.tutor.module.imageviewer;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.module.imageviewer.ui.PickImageItemView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ImageItemIndexClickListener implements View.OnClickListener {
    /**
     * Built once when the class initializes and shared by all instances, so per-click work is only
     * makeJP.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final PickImagesFragment.PickImageAdapter adapter;
    final PickImageItemView view;
    final String imagePath;
    /**
     * Fixed at construction, so a recycled view needs a new listener to report a different
     * position.
     */
    final int index;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("PickImagesFragment.java", ImageItemIndexClickListener.class);
        // Describes onClick(View) returning void as a method-execution join point for the advice
        // to inspect.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.bramenia.tutor.module.imageviewer.PickImagesFragment$ImageAdapter$2", "android.view.View", "v",
                        "", "void"), 354);
    }

    ImageItemIndexClickListener(PickImagesFragment.PickImageAdapter adapter, PickImageItemView view, String imagePath, int index) {
        this.adapter = adapter;
        this.view = view;
        this.imagePath = imagePath;
        this.index = index;
    }

    // Actual click body, invoked through the aspect's around advice.
    static final void handleClick(ImageItemIndexClickListener listener, View v, JoinPoint joinPoint) throws Throwable {
        listener.adapter.fragment.onImageClicked(listener.view, listener.imagePath, listener.index);
    }

    @Override
    public void onClick(View v) {
        try {
            // The JoinPoint pairs the shared static part with this listener as this and target and
            // v as the argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            TutorAspect aspect = TutorAspect.aspectOf();
            // The order listener, view, join point matches handleClick's parameter list.
            Object[] state = {this, v, joinPoint};
            aspect.aroundClick(new ImageItemIndexClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // This throw is never reached because rethrow always throws. It lets onClick compile
            // without declaring Throwable.
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked cast to T is erased, so any Throwable, checked or not, leaves onClick as it
     * is.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
