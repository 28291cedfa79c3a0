/*
 * AspectJ around-advice closure that replays MyProductListPresenter.onFetchProductListErrorImpl
 * from the captured state array.
 */
package com.bramenia.tutor.module.mycourse.home;

import com.bramenia.tutor.infra.api.base.NetApiException;

import kotlin.jvm.functions.Function1;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CardErrorClosure extends AroundClosure {public CardErrorClosure(Object[] args) { super(args); }
    
    @Override
    public java.lang.Object run(Object[] args) {
        Object[] state = this.state;
        // Four slots are read: presenter, the NetApiException, a one-argument Kotlin callback and
        // the join point. The callback is passed through uncalled, and run returns null because
        // the call is void.
        MyProductListPresenter.onFetchProductListErrorImpl((MyProductListPresenter) state[0],(NetApiException) state[1],(Function1) state[2],(JoinPoint)state[3]);
        return null;
    }
}
