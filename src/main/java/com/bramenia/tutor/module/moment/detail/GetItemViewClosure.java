/*
 * Replays the adapter item-view body for around advice, rebuilding the adapter, position, item
 * view and parent from state and returning the view the body produces.
 */
package com.bramenia.tutor.module.moment.detail;

import android.view.View;
import android.view.ViewGroup;

import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetItemViewClosure extends AroundClosure {
    public GetItemViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MomentDetailFragment ajc$this = (MomentDetailFragment) state[0];
        ListDataAdapter adapter = (ListDataAdapter) state[1];
        // Position is stored boxed, so Conversions.intValue unboxes it; an Integer 3 in slot 2
        // becomes int 3.
        int position = Conversions.intValue(state[2]);
        View itemView = (View) state[3];
        ViewGroup parent = (ViewGroup) state[4];
        // The join point sits last, at index 5, after the fragment and the four arguments.
        JoinPoint joinPoint = (JoinPoint) state[5];
        return MomentDetailFragment.getItemView_aroundBody52(ajc$this, adapter, position, itemView, parent, joinPoint);
    }
}
