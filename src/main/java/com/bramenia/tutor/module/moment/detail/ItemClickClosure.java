/*
 * Replays an AdapterView item click for around advice, restoring parent, view, position and id
 * from state before calling MomentDetailFragment.onItemClick_aroundBody50.
 */
package com.bramenia.tutor.module.moment.detail;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ItemClickClosure extends AroundClosure {
    public ItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MomentDetailFragment ajc$this = (MomentDetailFragment) state[0];
        AdapterView parent = (AdapterView) state[1];
        View view = (View) state[2];
        // Position and id travel boxed in the Object array; Conversions unboxes them, so an
        // Integer 2 in slot 3 yields int 2 and a Long 7 in slot 4 yields 7L.
        int position = Conversions.intValue(state[3]);
        long id = Conversions.longValue(state[4]);
        JoinPoint joinPoint = (JoinPoint) state[5];
        MomentDetailFragment.onItemClick_aroundBody50(ajc$this, parent, view, position, id, joinPoint);
        return null;
    }
}
