/*
 * AspectJ around-advice closure that replays MyProductListPresenter.launchMentorQACheck with the
 * presenter in state slot 0 and the join point in slot 1, returning null.
 */
package com.bramenia.tutor.module.mycourse.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CardRefreshClosure extends AroundClosure {public CardRefreshClosure(Object[] args) { super(args); }
    
    @Override
    public java.lang.Object run(Object[] args) {
        Object[] state = this.state;
        MyProductListPresenter.launchMentorQACheck((MyProductListPresenter) state[0],(JoinPoint)state[1]);
        return null;
    }
}
