/*
 * Stores the aspect and join point. Run returns whatever firstObjectResultAroundBody yields,
 * passed through without conversion, so callers receive that body's result unchanged.
 */
package com.bramenia.tutor.module.littleteacher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FirstObjectResultAdviceClosure extends AroundClosure {
    public FirstObjectResultAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return LittleTeacherAspect.firstObjectResultAroundBody((LittleTeacherAspect) state[0], (JoinPoint) state[1]);
    }
}
