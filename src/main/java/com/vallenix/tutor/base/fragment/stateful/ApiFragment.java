/*
 * Shows a page filled by a single presenter request. onCreateView gets the presenter, restores its
 * saved state, attaches this view and starts a load with a null argument unless shouldAutoLoad
 * returns false. State panels come from RequestStateFragment, and retry repeats the same load.
 */
package com.vallenix.tutor.base.fragment.stateful;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.tutor.base.mvp.singlerequest.SingleRequestContract;

/**
 * RequestStateFragment基础上通过P层自动请求、展示API数据页面
 *
 * @param <ApiData> P层请求回调数据类型
 */

@Deprecated
public abstract class ApiFragment<ApiData> extends RequestStateFragment implements SingleRequestContract.View<ApiData> {

    public SingleRequestContract.Presenter<ApiData> presenter;

    /**
     * Does nothing by default; subclasses override it to show the loaded data.
     */
    @Override
    public void render(ApiData data) {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        presenter = getPresenter();
        // Saved state is restored before attach and before the first load, so that load starts
        // from the restored state.
        presenter.restoreSavedInstance(savedInstanceState);
        presenter.attachView(this);
        if (shouldAutoLoad()) {
            presenter.load(null);
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter is set only in onCreateView, so it can still be null here.
        if (presenter != null) {
            presenter.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        // Guarded because a subclass can close the page before creating the view and presenter.
        if (presenter != null) {
            presenter.detachView(this);
        }
        super.onDestroyView();
    }

    @Override
    protected void onRetry() {
        // Repeats the initial load with the same null argument.
        presenter.load(null);
    }

    /**
     * 创建presenter
     */
    protected abstract SingleRequestContract.Presenter<ApiData> getPresenter();

    protected boolean shouldAutoLoad() {
        return true;
    }
}
