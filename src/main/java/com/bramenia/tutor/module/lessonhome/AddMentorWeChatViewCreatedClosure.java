/*
 * Around-advice closure that forwards onViewCreated to the fragment's static method, passing the
 * fragment, View, Bundle and join point from state slots 0 to 3.
 */
package com.bramenia.tutor.module.lessonhome;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddMentorWeChatViewCreatedClosure extends AroundClosure {
    public AddMentorWeChatViewCreatedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // run declares throws Throwable, so anything the forwarded onViewCreated throws reaches
        // the caller unchanged. Slot order must match the casts, and the result is always null.
        Object[] state = this.state;
        AddMentorWeChatFragment.onViewCreated((AddMentorWeChatFragment) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
