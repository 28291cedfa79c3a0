/*
 * AspectJ around-advice closure that replays MyProductListPresenter.onFetchProductListSuccessImpl
 * from the state array captured at construction.
 */
package com.bramenia.tutor.module.mycourse.home;

import java.util.List;

import kotlin.jvm.functions.Function3;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CardListClosure extends AroundClosure {public CardListClosure(Object[] args) { super(args); }
    
    @Override
    public java.lang.Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The slots are presenter, raw List, String, a three-argument Kotlin callback and join
        // point. run declares Throwable, so anything the call throws reaches the advice unwrapped.
        MyProductListPresenter.onFetchProductListSuccessImpl((MyProductListPresenter) state[0],(List) state[1],(String) state[2],(Function3) state[3],(JoinPoint)state[4]);
        return null;
    }
}
