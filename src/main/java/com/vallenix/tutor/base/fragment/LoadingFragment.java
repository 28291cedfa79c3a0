/*
 * Adds to HeadFragment a body stub that is inflated on demand, plus an init-status overlay that
 * shows either loading or a reload button. initViews shows the loading state, and reload hides the
 * overlay and inflates the body once. showLoadError switches the overlay to the reload button. A
 * click on that button goes back to loading and runs onReload and then loadInitData.
 */
package com.vallenix.tutor.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.bramenia.tutor.infra.api.helper.ApiErrorHelper;
import com.bramenia.tutor.infra.legacy.view.ViewHolder;
import com.bramenia.tutor.infra.legacy.view.ViewUtils;
import com.bramenia.tutor.infra.res.base.R;

@Deprecated
public abstract class LoadingFragment extends HeadFragment {

    private View bodyView;
    /**
     * Stays true until the first reload click, so the error toast is skipped only for the first
     * failure.
     */
    private boolean initialLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.tutor_fragment_linear_load;
    }

    @Override
    protected void initViews(LayoutInflater inflater, View view, Bundle bundle) {
        super.initViews(inflater, view, bundle);
        showInitLoadingState();
    }

    /** Starts the page's first load: the one that initLoad gives, unless a page overrides this hook. */
    protected void loadInitData() {
        initLoad();
    }

    /** 首次加载数据; a page starts its first load here or in loadInitData(). */
    protected void initLoad() {
    }

    protected void onReload() {
    }

    public void reload() {
        showInitStatus();
        getBodyView();
    }

    protected void showInitStatus() {
        ViewUtils.hideView(findViewById2(R.id.tutor_init_status), true);
    }

    protected void setupBody(View body) {
    }

    protected View getBodyView() {
        if (bodyView == null) {
            // The body layout comes from execute(). If inflation gives null, nothing is cached and
            // the next call tries again. setupBody runs only once, on the first successful
            // inflate.
            bodyView = viewHelper.inflateStub(R.id.tutor_body, execute());
            if (bodyView != null) {
                setupBody(bodyView);
            }
        }
        return bodyView;
    }

    protected final void showInitLoadingState() {
        ViewHolder.of(findViewById2(R.id.tutor_init_status))
                .setVisibility(R.id.tutor_init_status, View.VISIBLE)
                .setVisibility(R.id.tutor_init_loading, View.VISIBLE)
                .setVisibility(R.id.tutor_init_reload, View.GONE)
                .setOnClickListener(R.id.tutor_init_reload, (View.OnClickListener) null);
    }

    public void showLoadError() {
        ApiErrorHelper.updateErrorTextAndImage(findViewById2(R.id.tutor_init_status));
        ViewHolder.of(findViewById2(R.id.tutor_init_status))
                .setVisibility(R.id.tutor_init_status, View.VISIBLE)
                .setVisibility(R.id.tutor_init_loading, View.GONE)
                .setVisibility(R.id.tutor_init_reload, View.VISIBLE)
                .setOnClickListener(R.id.tutor_init_reload, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initialLoad = false;
                        showInitLoadingState();
                        onReload();
                        loadInitData();
                    }
                });
        if (!initialLoad) {
            ApiErrorHelper.showDefaultError();
        }
    }
}
