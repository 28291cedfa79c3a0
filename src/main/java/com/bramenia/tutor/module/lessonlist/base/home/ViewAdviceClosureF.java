/*
 * Continues an intercepted ChannelTabClickListener click for around advice by passing the captured
 * listener and clicked View to its onClickBody.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewAdviceClosureF extends AroundClosure {
    public ViewAdviceClosureF(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slots hold listener, View and JoinPoint in that order.
        ChannelTabClickListener.onClickBody((ChannelTabClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
