/*
 * Lets an AspectJ around advice carry on with showing an item: run takes the aspect, an
 * ApiViewContract and the join point from the captured state and calls CacheAspect.showItem.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import com.vallenix.tutor.base.mvp.api.ApiContract;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowItemClosure extends AroundClosure {

    public ShowItemClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slots are fixed: 0 is the aspect, 1 the view contract, 2 the join point.
        CacheAspect target = (CacheAspect) state[0];
        ApiContract.ApiViewContract tip = (ApiContract.ApiViewContract) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        CacheAspect.showItem(target, tip, joinPoint);
        return null;
    }
}
