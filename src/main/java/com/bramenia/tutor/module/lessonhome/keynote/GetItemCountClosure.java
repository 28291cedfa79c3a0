/*
 * Closure for the item count: when run, it returns the adapter's page count boxed as an Integer,
 * because closure results are Objects; getItemCount unboxes it again.
 */
package com.bramenia.tutor.module.lessonhome.keynote;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetItemCountClosure extends AroundClosure {
    public GetItemCountClosure (Object [] arg){
        super(arg);
    }

    @Override
    public Object run (Object [] arg){
        Object [] state = this.state;
        return Conversions.intObject(KeynotePageAdapter.getItemCountAdvice((KeynotePageAdapter)state[0],(JoinPoint)state[1]));
    }
}
