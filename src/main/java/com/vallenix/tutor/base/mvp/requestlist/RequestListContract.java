/*
 * Both nested interfaces only extend the ListContract types, so a class declaring one is accepted
 * as the ListContract type, but a class declaring only the ListContract type is not one of these.
 */
package com.vallenix.tutor.base.mvp.requestlist;

import com.vallenix.tutor.base.mvp.list.ListContract;

/**
 * Contract for a list loaded page by page through requests: the presenter refreshes, loads when
 * needed and loads more; the view shows the pages and the loading states. It is the paged list
 * contract of {@link ListContract} under the name that the newer list screens use, so a presenter
 * or view of either contract serves both.
 */
public interface RequestListContract {

    interface View<Item> extends ListContract.ListViewContract<Item> {
    }

    interface Presenter<Item> extends ListContract.ListPresenterContract<Item> {
    }
}
