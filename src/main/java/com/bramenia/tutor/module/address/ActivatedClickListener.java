/*
 * Click listener whose clicks pass through TutorAspect's around advice before any work is done.
 * onClick builds a join point from the static part prepared at class load. It packs the listener,
 * view and join point into an ActivatedClickClosure and hands that to aroundClick. The closure
 * calls onClickBody, which confirms on the fragment only when the clicked view is activated.
 */
package com.bramenia.tutor.module.address;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ActivatedClickListener implements View.OnClickListener {

    /**
     * Set once by the static initializer; onClick reads it on each click, so it is in place before
     * the first click can arrive.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    final EditAddressFragment fragment;

    ActivatedClickListener(EditAddressFragment fragment) {
        this.fragment = fragment;
    }

    // Click handling, run by the aspect's around advice.
    static final void onClickBody(ActivatedClickListener activatedClickListener, View view, JoinPoint joinPoint) {
        // A click on a view that is not activated does nothing.
        if (view.isActivated()) {
            activatedClickListener.fragment.onConfirm();
        }
    }

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("EditAddressFragment.java", ActivatedClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.bramenia.tutor.module.address.EditAddressFragment$5", "android.view.View", "view", "", "void"), 265);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            TutorAspect aspect = TutorAspect.aspectOf();
            // The order listener, view, join point must match the casts in
            // ActivatedClickClosure.run.
            Object[] args = {this, view, joinPoint};
            aspect.aroundClick(new ActivatedClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw only gives the compiler an exit path, and any
            // throwable from the advice leaves onClick as it was thrown.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the same throwable object is rethrown with its
        // own type and stack trace.
        throw (T) thrown;
    }
}
