/*
 * Send-button click listener that sends each click through TutorAspect's around advice and then
 * calls the fragment's onSendClicked. onClick makes a JoinPoint from a static part built once per
 * class and wraps it with the listener and view in a ClickAroundClosure. That closure unpacks the
 * same three values and calls handleClick.
 */
package com.bramenia.tutor.module.imageviewer;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PickImagesClickListener implements View.OnClickListener {
    /**
     * Created in the static block below and shared by all instances. makeJP needs it set before
     * any click.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final PickImagesFragment fragment;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("PickImagesFragment.java", PickImagesClickListener.class);
        // Records onClick(View) returning void as a method-execution signature for every join
        // point this listener creates.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.bramenia.tutor.module.imageviewer.PickImagesFragment$5",
                        "android.view.View", "v", "", "void"), 224);
    }

    PickImagesClickListener(PickImagesFragment fragment) {
        this.fragment = fragment;
    }

    // Actual click body, invoked through the aspect's around advice.
    static final void handleClick(PickImagesClickListener listener, View v, JoinPoint joinPoint) throws Throwable {
        listener.fragment.onSendClicked();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            // ClickAroundClosure reads state[0] as this listener and state[1] as the view, so the
            // array order must not change.
            aspect.aroundClick(new ClickAroundClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow always throws, so this throw never executes. It only lets onClick compile
            // without a throws clause.
            throw rethrow(throwable);
        }
    }

    /**
     * Because T is erased, the cast is a no-op and checked exceptions escape undeclared and
     * unwrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
