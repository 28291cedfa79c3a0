/*
 * Kotlin Function1 on a View that calls the fragment's onConfirm on each invocation, ignoring the
 * view, and returns Unit.INSTANCE.
 */
package com.bramenia.tutor.module.address;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class ViewClickFunction implements Function1<View, Unit> {

    final EditAddressFragment fragment;

    ViewClickFunction(EditAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(View view) {
        fragment.onConfirm();
        return Unit.INSTANCE;
    }
}
