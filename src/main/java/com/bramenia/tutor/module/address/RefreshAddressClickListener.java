/*
 * Click listener for EditAddressFragment whose clicks pass through TutorAspect's around advice.
 * onClick builds a join point from the static part prepared at class load. It wraps the listener,
 * view and join point in a RefreshClickClosure for aroundClick. The closure calls onClickBody,
 * which calls the fragment's onConfirm. Unlike ActivatedClickListener, it makes no check of the
 * view's state.
 */
package com.bramenia.tutor.module.address;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RefreshAddressClickListener implements View.OnClickListener {

    /**
     * Set once by the static initializer; each onClick reads it.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    final EditAddressFragment fragment;

    RefreshAddressClickListener(EditAddressFragment fragment) {
        this.fragment = fragment;
    }

    // Click handling, run by the aspect's around advice.
    static final void onClickBody(RefreshAddressClickListener refreshAddressClickListener, View view, JoinPoint joinPoint) {
        refreshAddressClickListener.fragment.onConfirm();
    }

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("EditAddressFragment.java", RefreshAddressClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.bramenia.tutor.module.address.EditAddressFragment$9", "android.view.View", "view", "", "void"), 330);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            TutorAspect aspect = TutorAspect.aspectOf();
            // The order listener, view, join point must match the casts in
            // RefreshClickClosure.run.
            Object[] args = {this, view, joinPoint};
            aspect.aroundClick(new RefreshClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw only gives the compiler an exit path for
            // onClick.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the same throwable is rethrown.
        throw (T) thrown;
    }
}
