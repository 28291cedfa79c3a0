package com.bramenia.tutor.module.lessonlist.group;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Calls the original body of the advised method with the captured state.
public class FilterClickClosure extends AroundClosure {
    public FilterClickClosure(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are listener, clicked view, join point. The advised method returns void, so null
        // is handed back to the advice.
        PickAssistantClickListener.openLesson((PickAssistantClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
