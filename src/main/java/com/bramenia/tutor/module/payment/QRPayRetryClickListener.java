/*
 * Retry button listener for the QR payment fragment. onClick builds a join point from the static
 * part made when the class loads. It packs itself, the view and the join point into an array and
 * hands a QRPayRetryClickClosure to TutorAspect.weaveTutor. When that closure runs, onClickImpl
 * asks the fragment's presenter to render the QR code again.
 */
package com.bramenia.tutor.module.payment;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class QRPayRetryClickListener implements View.OnClickListener {
    /**
     * Set once by ajc$preClinit in the static block and reused for every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final QRPayFragment fragment;

    static {
        ajc$preClinit();
    }

    QRPayRetryClickListener(QRPayFragment qRPayFragment) {
        this.fragment = qRPayFragment;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("QRPayFragment.java", QRPayRetryClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory
                .makeMethodSig("1", "onClick", "com.bramenia.tutor.module.payment.QRPayFragment$2", "android.view.View", "v", "",
                        "void"), 131);
    }

    static final void onClickImpl(QRPayRetryClickListener qRPayRetryClickListener, View view, JoinPoint joinPoint) throws Throwable {
        // Reads the presenter field straight from the fragment, so it must be set before the
        // button can be tapped.
        qRPayRetryClickListener.fragment.presenter.renderQrCode();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, (Object) view);
            TutorAspect aspect = TutorAspect.getInstance();
            // Order must match the casts in QRPayRetryClickClosure: listener, view, join point.
            Object[] args = new Object[3];
            args[0] = this;
            args[1] = view;
            args[2] = joinPoint;
            aspect.weaveTutor(new QRPayRetryClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Checked throwables from the presenter reach the caller unchanged through rethrow$.
            throw rethrow$(th);
        }
    }

    // Rethrows any throwable from the woven call without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
