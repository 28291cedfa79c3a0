/*
 * Lets around advice proceed into OfflineCacheLoader.bindView, passing the captured loader, view
 * contract and join point.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import com.vallenix.tutor.base.mvp.api.ApiContract;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BindViewClosure extends AroundClosure {
    public BindViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        // The slot order is loader, ApiViewContract, JoinPoint, so a cast fails if the advice
        // built the array in any other order.
        OfflineCacheLoader.bindView((OfflineCacheLoader) closureState[0], (ApiContract.ApiViewContract) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
