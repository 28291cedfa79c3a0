/*
 * Declares the list presenter's three load entry points and the view operations the presenter
 * calls back: showing or appending items, the load-more state, hiding the spinner and reporting
 * whether items are already shown.
 */
package com.vallenix.tutor.base.mvp.list;

import com.vallenix.tutor.base.mvp.view.MvpView;
import com.bramenia.tutor.infra.mvp.presenter.Presenter;

import java.util.List;

@Deprecated
public interface ListContract {
    public static interface ListPresenterContract<ListItem> extends Presenter<ListViewContract<ListItem>> {
        void refresh();

        void loadIfNeeded(boolean onlyIfEmpty);

        void loadMore();
    }

    public static interface ListViewContract<ListItem> extends MvpView {
        void showItems(List<ListItem> items, boolean hasMore, boolean isRefresh);

        void setLoadingMore(boolean loading);

        void hideLoading();

        boolean hasItems();
    }
}
