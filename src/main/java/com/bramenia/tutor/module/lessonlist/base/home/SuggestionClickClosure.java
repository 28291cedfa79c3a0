/*
 * Holds the listener, adapter view, clicked view, boxed position and id, and join point. run
 * unboxes position and id through Conversions, hands everything to onSuggestionClick and returns
 * null because that body is void.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SuggestionClickClosure extends AroundClosure {
    public SuggestionClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SuggestionClickListener.onSuggestionClick((SuggestionClickListener) this.state[0], (AdapterView) this.state[1], (View) this.state[2], Conversions.intValue(this.state[3]), Conversions.longValue(this.state[4]), (JoinPoint) this.state[5]);
        return null;
    }
}
