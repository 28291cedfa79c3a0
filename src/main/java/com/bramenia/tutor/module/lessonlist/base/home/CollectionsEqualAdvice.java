/*
 * Lets an around advice proceed into ChannelsPrefFragment.compareSetBody with the fragment and the
 * two collections from slots 0 to 2. run boxes the boolean result because AroundClosure.run must
 * return an Object.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import java.util.Collection;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CollectionsEqualAdvice extends AroundClosure {
    public CollectionsEqualAdvice(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) {
        Object[] state1 = this.state;
        return Conversions.booleanObject(ChannelsPrefFragment.compareSetBody((ChannelsPrefFragment) state1[0], (Collection) state1[1], (Collection) state1[2], (JoinPoint) state1[3]));
    }
}
