/*
 * Holds a click's captured arguments so AspectJ around advice can proceed into handleClick later.
 * run rebuilds the typed call from the stored array.
 */
package com.bramenia.tutor.module.lessonhome;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Splitted from method: 'handleClick' in 'com.bramenia.tutor.module.lessonhome.AddWeChatClickListener'
public class AdviceAddWeChatClickClosure extends AroundClosure {
    public AdviceAddWeChatClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The order is fixed as listener, View, JoinPoint. run returns null because handleClick
        // has no result.
        AddWeChatClickListener.handleClick((AddWeChatClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
