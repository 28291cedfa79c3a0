/*
 * Closure for creating a row: when run, it unpacks adapter, parent, boxed view type and join point
 * from state and returns the newly inflated holder as its result.
 */
package com.bramenia.tutor.module.lessonhome.keynote;

import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CreateViewHolderClosure extends AroundClosure {
    public CreateViewHolderClosure (Object [] arg){
        super(arg);
    }

    @Override
    public Object run (Object [] arg){
        Object [] state = this.state;
        return KeynotePageAdapter.createViewHolderAdvice((KeynotePageAdapter)state[0],(ViewGroup)state[1],Conversions.intValue(state[2]),(JoinPoint)state[3]);
    }
}
