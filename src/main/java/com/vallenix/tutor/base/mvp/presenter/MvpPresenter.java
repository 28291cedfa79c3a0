/*
 * Holds the attached view for a presenter. It substitutes a placeholder built by
 * ObjectFactory.createEmpty from getViewClass at construction and whenever the attached view is
 * detached.
 */
package com.vallenix.tutor.base.mvp.presenter;

import com.vallenix.tutor.base.mvp.view.MvpView;
import com.bramenia.android.common.util.ObjectFactory;
import com.bramenia.tutor.infra.mvp.presenter.Presenter;

@Deprecated
public abstract class MvpPresenter<View extends MvpView> implements Presenter<View> {

    private MvpView view;

    public MvpPresenter() {
        // Runs inside the constructor, so getViewClass is called before subclass fields are
        // initialized and must not depend on them.
        view = createEmptyView();
    }

    @Override
    public void attachView(View view) {
        setView(view);
    }

    @Override
    public void detachView(View view) {
        clearView(view);
    }

    @SuppressWarnings("unchecked")
    protected View getView() {
        return (View)view;
    }

    protected abstract Class<? extends MvpView> getViewClass();

    private MvpView createEmptyView() {
        return ObjectFactory.createEmpty(getViewClass());
    }

    public void setView(View view) {
        this.view = view;
    }

    public void clearView(View view) {
        // Only detaching the currently attached instance resets it, so a stale view detaching late
        // does not clear a newer one.
        if (this.view == view) {
            this.view = createEmptyView();
        }
    }
}
