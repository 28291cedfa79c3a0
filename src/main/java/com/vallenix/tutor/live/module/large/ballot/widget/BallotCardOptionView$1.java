/*
 * Click listener for a ballot option that routes each click through ClickAspect's around advice,
 * while handleClick reports the card's option index to its listener. The static block builds the
 * join-point description once for the class. On each click, a join point carrying this listener
 * and the clicked view is wrapped in an OptionClickClosure and handed to the aspect.
 */
package com.vallenix.tutor.live.module.large.ballot.widget;

import android.view.View;

import com.vallenix.tutor.varys.aspect.ClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BallotCardOptionView$1 implements View.OnClickListener {
    private static final JoinPoint.StaticPart onClickStaticPart;
    final BallotCardOptionView cardOptionView;

    static {
        Factory factory = new Factory("BallotCardOptionView.java", BallotCardOptionView$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.vallenix.tutor.live.module.large.ballot.widget.BallotCardOptionView$1", "android.view.View", "v", "", "void"), 56);
    }

    BallotCardOptionView$1(BallotCardOptionView ballotCardOptionView) {
        this.cardOptionView = ballotCardOptionView;
    }

    /**
     * Does nothing when the card has no listener, which is the case until bind sets one.
     */
    static final void handleClick(BallotCardOptionView$1 clickListener) {
        if (clickListener.cardOptionView.listener != null) {
            clickListener.cardOptionView.listener.onOptionSelected(clickListener.cardOptionView.optionIndex);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(onClickStaticPart, this, this, view);
            ClickAspect aspect = ClickAspect.aspectOf();
            Object[] args = new Object[]{this, view, makeJP};
            aspect.aroundClick(new OptionClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable from the aspect, checked ones included, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The unchecked generic cast lets a checked Throwable propagate without a throws clause; the
     * RuntimeException return type exists only so callers can write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
