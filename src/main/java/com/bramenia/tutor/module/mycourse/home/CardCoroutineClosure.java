/*
 * AspectJ around-advice closure that replays MyProductListPresenter.setJobImpl from the state
 * array passed to its constructor.
 */
package com.bramenia.tutor.module.mycourse.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CardCoroutineClosure extends AroundClosure {public CardCoroutineClosure(Object[] args) { super(args); }
    
    @Override
    public java.lang.Object run(Object[] args) {
        Object[] state = this.state;
        // The slot order is fixed: presenter, then the coroutine Job, then the join point.
        MyProductListPresenter.setJobImpl((MyProductListPresenter) state[0],(kotlinx.coroutines.Job) state[1],(JoinPoint)state[2]);
        // setJobImpl returns nothing, so the advice gets null.
        return null;
    }
}
