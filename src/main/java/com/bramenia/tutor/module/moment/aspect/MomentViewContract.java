package com.bramenia.tutor.module.moment.aspect;

import com.vallenix.tutor.base.mvp.list.ListContract;

/**
 * Marker contract that adds no members to ListContract.ListPresenterContract for ListItem.
 */
public interface MomentViewContract<ListItem> extends ListContract.ListPresenterContract<ListItem> {
}
