/*
 * Click listener tied to a QR payment fragment whose handler does nothing. onClick still builds a
 * join point from the static part prepared when the class loads. It packs itself, the view and
 * that join point into an array and hands a QRPayNoOpClickClosure to TutorAspect.weaveTutor.
 * Whatever the aspect does around the call is therefore the only effect of a click.
 */
package com.bramenia.tutor.module.payment;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class QRPayNoOpClickListener implements View.OnClickListener {
    /**
     * Filled once by ajc$preClinit in the static block and reused for every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final QRPayFragment fragment;

    static {
        ajc$preClinit();
    }

    QRPayNoOpClickListener(QRPayFragment qRPayFragment) {
        this.fragment = qRPayFragment;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("QRPayFragment.java", QRPayNoOpClickListener.class);
        // The signature names onClick, its declaring type name, its single View parameter and its
        // void return.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory
                .makeMethodSig("1", "onClick", "com.bramenia.tutor.module.payment.QRPayFragment$3", "android.view.View", "v", "",
                        "void"), 146);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, (Object) view);
            TutorAspect aspect = TutorAspect.getInstance();
            // Order must match the casts in QRPayNoOpClickClosure: listener, view, join point.
            Object[] args = new Object[3];
            args[0] = this;
            args[1] = view;
            args[2] = joinPoint;
            aspect.weaveTutor(new QRPayNoOpClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Any throwable, checked or not, is rethrown as it is through the generic rethrow$
            // helper.
            throw rethrow$(th);
        }
    }

    // Swallows the click
    static final void onClickImpl(QRPayNoOpClickListener qRPayNoOpClickListener, View view, JoinPoint joinPoint) {
    }

    // Rethrows any throwable from the woven call without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
