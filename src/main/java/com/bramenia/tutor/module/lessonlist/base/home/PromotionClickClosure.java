/*
 * AspectJ around closure that calls PromotionClickListener.onClickBody with the captured listener,
 * clicked view and join point. It returns null.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PromotionClickClosure extends AroundClosure {

    public PromotionClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        PromotionClickListener.onClickBody((PromotionClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
