/*
 * Click listener for the cancel button. onClick wraps itself, the view and a fresh join point in a
 * CancelClickClosure and hands it to TutorAspect. When that closure runs, clickBody finishes the
 * fragment with result code 2001 and, if an activity is still attached, plays the push-in and
 * alpha-out transition.
 */
package com.bramenia.tutor.module.usercenter.account;

import android.app.Activity;
import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.zensazo.tutor.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ClipAvatarFragment$2 implements View.OnClickListener {
    /**
     * Filled by the static initializer before any onClick can run.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final ClipAvatarFragment fragment;

    ClipAvatarFragment$2(ClipAvatarFragment fragment) {
        this.fragment = fragment;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ClipAvatarFragment.java", ClipAvatarFragment$2.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.bramenia.tutor.module.usercenter.account.ClipAvatarFragment$2", "android.view.View", "v", "", "void"), 88);
    }

    @Override
    public void onClick(View view) {
        try {
            TutorAspect.getInstance().weaveTutor(new CancelClickClosure(new Object[]{this, view, Factory.makeJP(onClickJoinPoint, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    static final void clickBody(ClipAvatarFragment$2 listener, View view, JoinPoint joinPoint) {
        // Result code 2001 is neither RESULT_OK nor RESULT_CANCELED, and no data intent is sent.
        listener.fragment.setResultAndFinish(2001, null);
        Activity activity = listener.fragment.getActivity();
        // getActivity can return null once the fragment is detached; only the transition is
        // skipped then, since the result was already set.
        if (activity != null) {
            activity.overridePendingTransition(R.anim.tutor_activity_push_in, R.anim.tutor_activity_alpha_out);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initJoinPoints();
    }
}
