/*
 * Click listener for the crop button. onClick builds an AspectJ join point, wraps itself, the
 * clicked view and that join point in a CropClickClosure, and passes it to TutorAspect.weaveTutor.
 * When that closure runs, clickBody asks the fragment to crop the CropImageView given at
 * construction, not the clicked view.
 */
package com.bramenia.tutor.module.usercenter.account;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.infra.widget.image.CropImageView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ClipAvatarFragment$1 implements View.OnClickListener {
    /**
     * Set once by the static initializer; each onClick needs it non-null to build its join point.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final ClipAvatarFragment fragment;
    final CropImageView view;

    ClipAvatarFragment$1(ClipAvatarFragment fragment, CropImageView cropImageView) {
        this.fragment = fragment;
        this.view = cropImageView;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ClipAvatarFragment.java", ClipAvatarFragment$1.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.bramenia.tutor.module.usercenter.account.ClipAvatarFragment$1", "android.view.View", "v", "", "void"), 100);
    }

    @Override
    public void onClick(View view) {
        try {
            TutorAspect.getInstance().weaveTutor(new CropClickClosure(new Object[]{this, view, Factory.makeJP(onClickJoinPoint, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    static final void clickBody(ClipAvatarFragment$1 listener, View view, JoinPoint joinPoint) {
        listener.fragment.cropAvatar(listener.view);
    }

    /**
     * The cast targets an erased type parameter, so it never fails and any Throwable, checked or
     * not, leaves onClick unchanged without being declared; the RuntimeException return type only
     * lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initJoinPoints();
    }
}
