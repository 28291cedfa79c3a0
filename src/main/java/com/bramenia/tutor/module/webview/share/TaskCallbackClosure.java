package com.bramenia.tutor.module.webview.share;

import com.bramenia.tutor.infra.taskmanager.Cancelable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around closure: invokes the original body with the captured target, arguments and join point. */
public class TaskCallbackClosure extends AroundClosure {
    public TaskCallbackClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The Cancelable in slot 1 may be null, because the cast accepts null.
        ShareCallback.taskCallbackAroundBody((ShareCallback) state[0], (Cancelable) state[1], (JoinPoint) state[2]);
        return null;
    }
}
