/*
 * Marker interface that adds no members to ListContract.ListPresenterContract.
 */
package com.bramenia.tutor.module.moment.aspect;

import com.vallenix.tutor.base.mvp.list.ListContract;

public interface MomentView extends ListContract.ListPresenterContract {
}
