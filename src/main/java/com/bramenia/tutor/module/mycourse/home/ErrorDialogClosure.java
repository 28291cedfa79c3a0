/*
 * AspectJ around-advice closure that replays HomeAspect.showErrorDialog from the state array
 * captured at construction.
 */
package com.bramenia.tutor.module.mycourse.home;

import com.bramenia.tutor.infra.api.base.NetApiException;

import kotlin.jvm.functions.Function0;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ErrorDialogClosure extends AroundClosure {public ErrorDialogClosure(Object[] args) { super(args); }
    
    @Override
    public java.lang.Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slots 1 and 2 hold boxed booleans, which Conversions.booleanValue unboxes. Slot 3 is the
        // NetApiException, slot 4 a no-argument Kotlin callback and slot 5 the join point, so any
        // change to the argument order must match these indexes.
        HomeAspect.showErrorDialog((HomeAspect) state[0],Conversions.booleanValue(state[1]),Conversions.booleanValue(state[2]),(NetApiException) state[3],(Function0) state[4],(JoinPoint)state[5]);
        return null;
    }
}
