/*
 * Lets an AspectJ around advice proceed into NameGuideFragment.clearViewCacheBody with the
 * fragment from slot 0 and the join point from slot 1.
 */
package com.bramenia.tutor.module.usercenter.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClearViewCacheClosure extends AroundClosure {
    public ClearViewCacheClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _ajc_state) {
        Object[] state = this.state;
        NameGuideFragment.clearViewCacheBody((NameGuideFragment) state[0], (JoinPoint) state[1]);
        // The body returns no value, so null goes back to the advice.
        return null;
    }
}
