package com.bramenia.tutor.module.moment.aspect;

import com.vallenix.tutor.base.mvp.list.ListContract;

/**
 * Marker contract adding nothing beyond ListContract.ListPresenterContract for ListItem elements.
 */
public interface MomentPresenterContract<ListItem> extends ListContract.ListPresenterContract<ListItem> {
}
