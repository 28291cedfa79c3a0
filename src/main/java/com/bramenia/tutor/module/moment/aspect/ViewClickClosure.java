/*
 * AspectJ around closure that replays a click on MessageListFragment's ReplySubmitClickListener
 * from captured state.
 */
package com.bramenia.tutor.module.moment.aspect;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewClickClosure extends AroundClosure {
    public ViewClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot 0 is the listener instance rather than the fragment, then the clicked View and the
        // join point; run returns null for the void body.
        MessageListFragment.ReplySubmitClickListener.onClickBody((MessageListFragment.ReplySubmitClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
