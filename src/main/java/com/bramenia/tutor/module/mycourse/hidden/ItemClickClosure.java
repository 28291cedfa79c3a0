/*
 * Closure that, when run, forwards an item click to the fragment's click handler for the aspect
 * wrapping onItemClick.
 */
package com.bramenia.tutor.module.mycourse.hidden;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ItemClickClosure extends AroundClosure {
    public ItemClickClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] _state) {
        Object _self = this.state[0];
        // Slots 3 and 4 hold the boxed position and id, which are unboxed back to int and long.
        // The handler returns nothing, so run yields null.
        HiddenProductListFragment.onItemClickAdvice((HiddenProductListFragment) _self, (AdapterView) this.state[1], (View) this.state[2], org.aspectj.runtime.internal.Conversions.intValue(this.state[3]), org.aspectj.runtime.internal.Conversions.longValue(this.state[4]), (JoinPoint) this.state[5]);
        return null;
    }
}
