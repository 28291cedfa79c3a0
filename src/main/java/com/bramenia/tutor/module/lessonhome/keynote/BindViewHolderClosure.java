/*
 * Lets the tracking aspect run the adapter's bind step as the closure body; state holds adapter,
 * holder, boxed position and join point, and the position is unboxed before binding.
 */
package com.bramenia.tutor.module.lessonhome.keynote;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BindViewHolderClosure extends AroundClosure {
    public BindViewHolderClosure (Object [] arg){
        super(arg);
    }

    @Override
    public Object run (Object [] arg){
        Object [] state = this.state;
        KeynotePageAdapter.bindViewHolderAdvice((KeynotePageAdapter)state[0],(KeynotePageAdapter.KeynotePageViewHolder)state[1],Conversions.intValue(state[2]),(JoinPoint)state[3]);
        return null;
    }
}
