/*
 * General click listener for the QR payment fragment's views. onClick builds a join point from the
 * static part made when the class loads. It packs itself, the view and the join point into an
 * array and hands a QRPayViewClickClosure to TutorAspect.weaveTutor. When the closure runs,
 * onClickImpl passes the clicked view to the fragment's own onClick, which chooses the action.
 */
package com.bramenia.tutor.module.payment;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class QRPayViewClickListener implements View.OnClickListener {
    /**
     * Set once by ajc$preClinit in the static block and reused for every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final QRPayFragment fragment;

    static {
        ajc$preClinit();
    }

    QRPayViewClickListener(QRPayFragment qRPayFragment) {
        this.fragment = qRPayFragment;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("QRPayFragment.java", QRPayViewClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory
                .makeMethodSig("1", "onClick", "com.bramenia.tutor.module.payment.QRPayFragment$1", "android.view.View", "v", "",
                        "void"), 118);
    }

    static final void onClickImpl(QRPayViewClickListener qRPayViewClickListener, View view, JoinPoint joinPoint) throws Throwable {
        // The same view object is forwarded, so the fragment can tell which control was tapped.
        qRPayViewClickListener.fragment.onClick(view);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, (Object) view);
            TutorAspect aspect = TutorAspect.getInstance();
            // Order must match the casts in QRPayViewClickClosure: listener, view, join point.
            Object[] args = new Object[3];
            args[0] = this;
            args[1] = view;
            args[2] = joinPoint;
            aspect.weaveTutor(new QRPayViewClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    // Rethrows any throwable from the woven call without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
