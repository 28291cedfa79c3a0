/*
 * Click listener for a ballot option's text: onClick wraps itself, the view and an AspectJ join
 * point in a closure and hands it to AspectManager, which runs onClick_aroundBody0 to report the
 * owning view's index to its listener.
 */
package com.vallenix.tutor.live.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import com.vallenix.tutor.varys.aspect.AspectManager;

class BallotCardOptionView$1 implements View.OnClickListener {
    /**
     * Built once in the static block to describe onClick's signature, and shared by the join point
     * of every click.
     */
    private static final JoinPoint.StaticPart ajc$tjp_0;
    final BallotCardOptionView this$0;

    static {
        Factory factory = new Factory("BallotCardOptionView.java", BallotCardOptionView$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.vallenix.tutor.live.ui.BallotCardOptionView$1", "android.view.View", "v", "", "void"), 60);
    }

    BallotCardOptionView$1(BallotCardOptionView view) {
        this$0 = view;
    }

    // Click body, run by the woven closure
    static final void onClick_aroundBody0(BallotCardOptionView$1 ballotCardOptionView$1) {
        // listener is null until bind is called, so clicks before then do nothing.
        if (ballotCardOptionView$1.this$0.listener != null) {
            ballotCardOptionView$1.this$0.listener.onOptionSelected(ballotCardOptionView$1.this$0.index);
        }
    }

    @Override
    public void onClick(View view) {
        AspectManager.getInstance().execute(new BallotCardOptionClickClosure(new Object[]{this, view, Factory.makeJP(ajc$tjp_0, this, this, view)}).linkClosureAndJoinPoint(69648));
    }
}
