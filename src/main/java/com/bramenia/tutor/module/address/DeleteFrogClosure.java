/*
 * Deferred call to DeleteFrogClickListener.onClickBody for around advice; run declares Throwable
 * because onClickBody does, and it returns null.
 */
package com.bramenia.tutor.module.address;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeleteFrogClosure extends AroundClosure {
    public DeleteFrogClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Reads the listener, view and join point captured at construction; run's own args are
        // unused.
        Object[] state = this.state;
        DeleteFrogClickListener.onClickBody((DeleteFrogClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
