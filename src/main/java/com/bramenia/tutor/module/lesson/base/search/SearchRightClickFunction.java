/*
 * Kotlin function adapter for the navigation bar's right button, where invoke casts its argument
 * to a View and runs a keyboard-hiding search on the current input text unless that text is blank.
 */
package com.bramenia.tutor.module.lesson.base.search;

import android.view.View;

import com.bramenia.android.common.util.StringUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class SearchRightClickFunction implements Function1 {

    final BaseSearchFragment fragment;

    SearchRightClickFunction(BaseSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object p1) {
        return onRightClick(((View) p1));
    }

    public Unit onRightClick(View view) {
        if(!StringUtils.isBlank(fragment.queryInput.getText().toString())) {
            fragment.search(fragment.queryInput.getText().toString());
        }
        // Function1 must return a value, so Unit.INSTANCE is returned.
        return Unit.INSTANCE;
    }
}
