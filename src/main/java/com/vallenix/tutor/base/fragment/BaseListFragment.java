package com.vallenix.tutor.base.fragment;

/**
 * The paged list page under the name that the later list screens extend: the same
 * {@link ListPageFragment} (presenter from getBaseListPresenter, rows from getItemView, texts and
 * image from createHints).
 *
 * @param <T> the list item type
 */
@Deprecated
public abstract class BaseListFragment<T> extends ListPageFragment<T> {
}
