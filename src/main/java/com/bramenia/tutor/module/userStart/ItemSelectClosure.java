/*
 * AspectJ around closure that runs CitySelectAspect.onCitySelect. It takes the aspect, adapter
 * view and row view from state indices 0 to 2, then unboxes the position at index 3 to an int and
 * the id at index 4 to a long, and takes the join point from index 5.
 */
package com.bramenia.tutor.module.userStart;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ItemSelectClosure extends AroundClosure {
    public ItemSelectClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] obj) throws Throwable {
        CitySelectAspect.onCitySelect((CitySelectAspect) this.state[0], (AdapterView) this.state[1], (View) this.state[2], Conversions.intValue(this.state[3]), Conversions.longValue(this.state[4]), (JoinPoint) this.state[5]);
        return null;
    }
}
