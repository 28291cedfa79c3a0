/*
 * Full-size browser view covered by a load mask. showLoading and showError switch the mask on and
 * hide the browser, while page readiness or a load error hides the mask and shows the browser.
 * init must be called before any other method, because it creates the mask holder from the given
 * content view and adds the browser made by the factory.
 */
package com.vallenix.tutor.live.primary.module.speaking.webapp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vallenix.tutor.live.LiveResourceIds;
import com.vallenix.tutor.live.module.webapp.BaseWebAppBrowserView;
import com.vallenix.tutor.live.ui.LoadMaskViewHolder;
import com.vallenix.tutor.live.webview.LiveBrowserFactory;

/**
 * 奖励页
 */

public class RewardWebAppBrowserView extends BaseWebAppBrowserView {

    private LoadMaskViewHolder loadMaskViewHolder;

    public RewardWebAppBrowserView(Context context) {
        this(context, null);
    }

    public RewardWebAppBrowserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardWebAppBrowserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * contentView must contain the live_room_mask view. Being clickable makes this view consume
     * touches so they do not reach views behind it.
     */
    public void init(View contentView) {
        loadMaskViewHolder = new LoadMaskViewHolder(
                contentView.findViewById(LiveResourceIds.ViewIds.live_room_mask)
        );
        browser = LiveBrowserFactory.create(getContext());
        addView(browser,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT)
        );
        setClickable(true);
    }

    @Override
    public final void loadPage(String url) {
        showLoading();
        super.loadPage(url);
    }

    public final void showLoading() {
        loadMaskViewHolder.showLoading();
        if (browser != null) {
            browser.setVisibility(View.INVISIBLE);
        }
    }

    public final void showError() {
        loadMaskViewHolder.showError();
        if (browser != null) {
            browser.setVisibility(View.INVISIBLE);
        }
    }

    private void showWebView() {
        loadMaskViewHolder.hide();
        if (browser != null) {
            browser.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected final void onPageReady() {
        // The browser is revealed before the base class handles readiness.
        showWebView();
        super.onPageReady();
    }

    @Override
    public final void onLoadError() {
        // 为了web端错误页面正常展示
        showWebView();
        super.onLoadError();
    }

    @Override
    public String getLoggerName() {
        return RewardWebAppBrowserView.class.getSimpleName();
    }

    /**
     * Passes the callback straight to the mask holder; calling this before init throws a
     * NullPointerException.
     */
    public void setLoadMaskViewHolderCallback(LoadMaskViewHolder.LoadMaskViewHolderCallback callback) {
        loadMaskViewHolder.callback = callback;
    }


}
