/*
 * AspectJ around closure whose run casts slot 0 of the constructor's state array to HomeAspect and
 * slot 1 to JoinPoint, then returns whatever createLoaderAroundBody returns.
 */
package com.bramenia.tutor.module.mycourse.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeAspectCreateLoaderClosure extends AroundClosure {
    public HomeAspectCreateLoaderClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        return HomeAspect.createLoaderAroundBody((HomeAspect) closureState[0], (JoinPoint) closureState[1]);
    }
}
