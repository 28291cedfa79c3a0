/*
 * Calls CloseClickListener.onClickAdvice with the listener from state slot 0, the clicked View
 * cast from slot 1 and the join point from slot 2. It returns null once the call finishes.
 */
package com.bramenia.tutor.module.lessonhome.card;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewClickAClosure extends AroundClosure {
    public ViewClickAClosure(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CloseClickListener ajc$this = (CloseClickListener) state[0];
        Object param1 = state[1];
        CloseClickListener.onClickAdvice(ajc$this, (View) param1, (JoinPoint) state[2]);
        return null;
    }
}
