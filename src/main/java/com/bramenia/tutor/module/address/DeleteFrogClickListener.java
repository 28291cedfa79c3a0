/*
 * Click listener for EditAddressFragment whose clicks go through TutorAspect's around advice.
 * onClick builds a join point from the static part made at class load. It wraps the listener, view
 * and join point in a DeleteFrogClosure and passes that to aroundClick. The closure calls
 * onClickBody, which calls onDeleteClicked and then opens the URL stored under "deleteFrogUrl" in
 * the fragment's arguments.
 */
package com.bramenia.tutor.module.address;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.infra.frog.RouteBuilder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DeleteFrogClickListener implements View.OnClickListener {

    /**
     * Set once by the static initializer; each onClick reads it.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    final EditAddressFragment fragment;

    DeleteFrogClickListener(EditAddressFragment fragment) {
        this.fragment = fragment;
    }

    // Click handling, run by the aspect's around advice.
    static final void onClickBody(DeleteFrogClickListener deleteFrogClickListener, View view, JoinPoint joinPoint) throws Throwable {
        // Runs before the URL is opened; if it throws, openUrl is not reached.
        deleteFrogClickListener.fragment.onDeleteClicked();
        // A missing key yields an empty string rather than null; getArguments() must be non-null
        // at click time or this throws.
        RouteBuilder.create().openUrl(deleteFrogClickListener.fragment.getArguments().getString("deleteFrogUrl", ""));
    }

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("EditAddressFragment.java", DeleteFrogClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.bramenia.tutor.module.address.EditAddressFragment$1", "android.view.View", "view", "", "void"), 179);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundClick(new DeleteFrogClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw only gives the compiler an exit path for
            // onClick.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the throwable is rethrown as the same object.
        throw (T) thrown;
    }
}
