/*
 * Around closure that replays an adapter-view item click on OfflineCacheHomeFragment with the
 * parent view, clicked row, position and row id held in state.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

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
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Position is unboxed as int and id as long, matching AdapterView.OnItemClickListener.
        // Slot 5 holds the join point.
        OfflineCacheHomeFragment.onItemClick((OfflineCacheHomeFragment) state[0], (AdapterView<?>) state[1], (View) state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
