/*
 * Continues an intercepted ShoppingCartClickListener click for around advice by passing the
 * captured listener and clicked View to its onClickBody.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewAdviceClosureJ extends AroundClosure {
    public ViewAdviceClosureJ(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ShoppingCartClickListener.onClickBody((ShoppingCartClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        // The body is void, so null is returned.
        return null;
    }
}
