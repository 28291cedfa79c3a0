/*
 * Lets around advice proceed into OfflineCacheLoader.deleteItems with the captured loader, item
 * set, follow-up function and join point.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import java.util.Set;

import kotlin.jvm.functions.Function0;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeleteItemsClosure extends AroundClosure {
    public DeleteItemsClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        // This closure uses four slots, with the JoinPoint last at index 3. The Set is passed as a
        // raw type.
        OfflineCacheLoader.deleteItems((OfflineCacheLoader) closureState[0], (Set) closureState[1], (Function0) closureState[2], (JoinPoint) closureState[3]);
        return null;
    }
}
