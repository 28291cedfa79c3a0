/*
 * Lets an AspectJ around advice resume HomeAspect.bindLoaderAroundBody. run uses the constructor's
 * state array, not its argument, passing slot 0 as the aspect, slot 1 as the ListAdapterLoader and
 * slot 2 as the join point, then returns null.
 */
package com.bramenia.tutor.module.mycourse.home;

import com.bramenia.tutor.infra.widget.list.loader.ListAdapterLoader;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeAspectBindLoaderClosure extends AroundClosure {
    public HomeAspectBindLoaderClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        HomeAspect.bindLoaderAroundBody((HomeAspect) closureState[0], (ListAdapterLoader) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
