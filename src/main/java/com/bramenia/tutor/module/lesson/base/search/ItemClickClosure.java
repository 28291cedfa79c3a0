/*
 * Closure that replays a history-list click. It unboxes the position and id from state slots 3 and
 * 4, then calls HistoryItemClickListener.handleItemClick with the listener, parent, view and join
 * point. It returns null because the handler is void.
 */
package com.bramenia.tutor.module.lesson.base.search;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ItemClickClosure extends AroundClosure {
    public ItemClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        HistoryItemClickListener.handleItemClick((HistoryItemClickListener) state[0], (AdapterView) state[1], (View) state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
