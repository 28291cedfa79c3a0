/*
 * AspectJ around closure that runs SelectCityFragment.showCities with the fragment, the province
 * at state index 1 and the join point at index 2. SelectCityFragment.init packs them in that
 * order.
 */
package com.bramenia.tutor.module.userStart;

import com.bramenia.tutor.helper.ProvinceHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowCitiesClosure extends AroundClosure {
    public ShowCitiesClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] obj) {
        SelectCityFragment.showCities((SelectCityFragment) this.state[0], (ProvinceHelper.Province) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
