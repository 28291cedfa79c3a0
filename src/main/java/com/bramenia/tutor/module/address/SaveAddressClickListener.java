/*
 * Click listener for EditAddressFragment whose clicks go through TutorAspect's around advice.
 * onClick builds a join point from the static part made at class load. It wraps the listener, view
 * and join point in a SaveClickClosure for aroundClick. The closure calls onClickBody, which
 * launches the FragmentRouter's primary fragment class. The launch uses args built from the id of
 * the fragment's editingAddress.
 */
package com.bramenia.tutor.module.address;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.android.mediator.fragment.FragmentRouter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SaveAddressClickListener implements View.OnClickListener {

    /**
     * Set once by the static initializer; each onClick reads it.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    final EditAddressFragment fragment;

    SaveAddressClickListener(EditAddressFragment fragment) {
        this.fragment = fragment;
    }

    // Click handling, run by the aspect's around advice.
    static final void onClickBody(SaveAddressClickListener saveAddressClickListener, View view, JoinPoint joinPoint) {
        // FragmentRouter is resolved twice through ServiceLocator, once for the fragment class and
        // once for the args. editingAddress must be non-null at click time, or getId throws before
        // launch is called.
        saveAddressClickListener.fragment.launch(ServiceLocator.resolve(FragmentRouter.class).getPrimaryFragmentClass(), ServiceLocator.resolve(FragmentRouter.class).createArgs(saveAddressClickListener.fragment.editingAddress.getId(), false, true), 1);
    }

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("EditAddressFragment.java", SaveAddressClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.bramenia.tutor.module.address.EditAddressFragment$6", "android.view.View", "view", "", "void"), 274);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            // The order listener, view, join point must match the casts in SaveClickClosure.run.
            aspect.aroundClick(new SaveClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw only gives the compiler an exit path for
            // onClick.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the throwable is rethrown unchanged.
        throw (T) thrown;
    }
}
