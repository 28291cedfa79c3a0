/*
 * Closure that, when run, performs the fragment's long-click handling for the aspect wrapping
 * onItemLongClick.
 */
package com.bramenia.tutor.module.mycourse.hidden;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ItemLongClickClosure extends AroundClosure {
    public ItemLongClickClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] _state) {
        Object _self = this.state[0];
        // Unpacks the six slots in onItemLongClick's order: fragment, parent, view, boxed
        // position, boxed id and join point. It boxes the boolean result so the wrapper can unbox
        // it.
        return org.aspectj.runtime.internal.Conversions.booleanObject(HiddenProductListFragment.onItemLongClickAdvice((HiddenProductListFragment) _self, (AdapterView) this.state[1], (View) this.state[2], org.aspectj.runtime.internal.Conversions.intValue(this.state[3]), org.aspectj.runtime.internal.Conversions.longValue(this.state[4]), (JoinPoint) this.state[5]));
    }
}
