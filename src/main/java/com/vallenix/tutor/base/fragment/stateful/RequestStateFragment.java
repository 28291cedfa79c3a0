/*
 * Splits the body into three stacked panels: the subclass content, a loading view and a
 * pull-refresh view shared by the empty and error states. Each show method hides the other two
 * panels and brings its own to the front, so one is visible at a time. Tapping the error panel
 * reaches the subclass's onRetry. firstLoad keeps the first error from adding a toast to the error
 * panel.
 */
package com.vallenix.tutor.base.fragment.stateful;

import android.view.View;

import com.vallenix.tutor.base.mvp.view.MvpView;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.helper.ApiErrorHelper;
import com.bramenia.tutor.infra.legacy.view.ViewHolder;
import com.bramenia.tutor.infra.legacy.widget.PullRefreshView;
import com.bramenia.tutor.infra.ui.res.R;

/**
 * 数据请求状态的Fragment
 * 4中状态：
 * 数据状态：正常数据加载展示View
 * 加载状态：正在加载中...的View
 * 空状态：加载完成没有数据, 需自定义图片和文字
 * 异常状态：加载异常，展示网络错误图片和文案
 */
@Deprecated
public abstract class RequestStateFragment extends HeadBodyFragment implements MvpView {

    /**
     * Cleared by showContent, showEmpty and showError. showError reads it first, so only an error
     * after an earlier result raises the toast.
     */
    private boolean firstLoad = true;   // 标记是否是首次
    private View requestContentView;    // 正常数据展示页
    private View loadingView;           // 数据加载页
    private PullRefreshView emptyView;  // 空页面和异常页


    @Override
    protected int getBodyLayoutId() {
        return R.layout.tutor_stub_request_linear;
    }


    @Override
    protected void setupBody(View view) {
        super.setupBody(view);

        // inflate 正常数据展示页
        requestContentView = viewHelper.inflateStub(R.id.tutor_request_content, getContentLayoutId());
        // loading页
        loadingView = view.findViewById(R.id.tutor_loading);
        // 空页面和异常页
        emptyView = view.findViewById(R.id.tutor_empty);
        // Pull-down is switched off on the empty and error panel, so that panel can't be pulled to
        // refresh.
        emptyView.setCanRefresh(false);
    }

    @Override
    public void showLoading() {
        requestContentView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        loadingView.setVisibility(View.VISIBLE);
        loadingView.bringToFront();
    }

    @Override
    public void showContent() {
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        requestContentView.setVisibility(View.VISIBLE);
        requestContentView.bringToFront();
        firstLoad = false;
    }

    @Override
    public void showEmpty() {
        loadingView.setVisibility(View.GONE);
        requestContentView.setVisibility(View.GONE);

        // Text and image come from getEmptyText and execute, which subclasses override.
        ViewHolder.of(emptyView.getContentView()).setText(R.id.tutor_empty_text, (CharSequence) getEmptyText())
                .setImageResource(R.id.tutor_empty_image, execute());
        // Clears any retry listener left by showError, so tapping the empty panel does nothing.
        emptyView.getContentView().setOnClickListener(null);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.bringToFront();
        firstLoad = false;
    }

    @Override
    public void showError() {
        loadingView.setVisibility(View.GONE);
        requestContentView.setVisibility(View.GONE);

        ApiErrorHelper.updateErrorTextAndImage(emptyView.getContentView());
        // The listener is set anew on every error, and showEmpty removes it again.
        emptyView.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onErrorViewClick();
            }
        });

        emptyView.setVisibility(View.VISIBLE);
        emptyView.bringToFront();
        // Read before it is cleared, so the first error in the page's life shows only the panel.
        if (!firstLoad) {
            ApiErrorHelper.showDefaultError();
        }
        firstLoad = false;
    }

    /**
     * Unlike showError, this always shows the exception through showApiError and leaves firstLoad
     * as it was.
     */
    public void showNetError(NetApiException exception) {
        loadingView.setVisibility(View.GONE);
        requestContentView.setVisibility(View.GONE);

        ApiErrorHelper.updateErrorTextAndImage(emptyView.getContentView());
        emptyView.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onErrorViewClick();
            }
        });

        emptyView.setVisibility(View.VISIBLE);
        emptyView.bringToFront();
        ApiErrorHelper.showApiError(exception);
    }

    protected abstract void onRetry();

    /** Tapping the error page retries the load. */
    protected void onErrorViewClick() {
        onRetry();
    }

    /** 获取数据展示页布局Id */
    protected abstract int getContentLayoutId();

    /**
     * Supplies the image resource for the empty panel.
     */
    public int execute() {
        return 0;
    }

    /**
     * Supplies the text for the empty panel; subclasses override it.
     */
    public String getEmptyText() {
        return null;
    }
}
