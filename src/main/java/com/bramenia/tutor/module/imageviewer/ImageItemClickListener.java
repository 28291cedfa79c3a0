/*
 * Click listener for one image item that sends each click through TutorAspect's around advice and
 * then forwards the item view and image path to the fragment's onImageCheckboxClicked. onClick
 * builds a per-click JoinPoint from the static part created once per class, packs listener, view
 * and join point into a closure, and passes the linked closure to aroundClick.
 */
package com.bramenia.tutor.module.imageviewer;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.module.imageviewer.ui.PickImageItemView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ImageItemClickListener implements View.OnClickListener {
    /**
     * Set once in the static initializer and shared by every instance. makeJP reads it on each
     * click.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final PickImagesFragment.PickImageAdapter adapter;
    final PickImageItemView view;
    final String imagePath;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("PickImagesFragment.java", ImageItemClickListener.class);
        // Records a method-execution signature for onClick(View) returning void, which every
        // JoinPoint built here reuses.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.bramenia.tutor.module.imageviewer.PickImagesFragment$ImageAdapter$1", "android.view.View", "v",
                        "", "void"), 341);
    }

    ImageItemClickListener(PickImagesFragment.PickImageAdapter adapter, PickImageItemView view, String imagePath) {
        this.adapter = adapter;
        this.view = view;
        this.imagePath = imagePath;
    }

    // Actual click body, invoked through the aspect's around advice.
    static final void handleClick(ImageItemClickListener listener, View v, JoinPoint joinPoint) throws Throwable {
        listener.adapter.fragment.onImageCheckboxClicked(listener.view, listener.imagePath);
    }

    @Override
    public void onClick(View v) {
        try {
            // The listener is both this and target, and v is the single argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            TutorAspect aspect = TutorAspect.aspectOf();
            // handleClick takes the listener, view and join point in this same positional order.
            Object[] state = {this, v, joinPoint};
            aspect.aroundClick(new ImageItemClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow always throws, so this throw never completes. It only satisfies the
            // compiler, since onClick cannot declare checked exceptions.
            throw rethrow(throwable);
        }
    }

    /**
     * The cast to the erased type T has no runtime effect, so a checked Throwable propagates
     * unwrapped and undeclared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
