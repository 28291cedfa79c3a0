/*
 * Reward web-app view that places a WebView from LiveBrowserFactory over a load mask taken from
 * the enclosing layout. init(root) must run before any show, hide or callback method, because only
 * init creates loadMask, which they all dereference, and the WebView. The show and hide methods
 * switch visibility between the mask's loading, error and backup views and the WebView. The backup
 * mask can also show a coin count of one or two digits. Every page lifecycle callback forwards to
 * the base class with the id replaced by 0.
 */
package com.vallenix.tutor.live.module.reward;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.download.webapp.WebAppBox;
import com.vallenix.tutor.live.module.webapp.BaseWebAppBrowserView;
import com.vallenix.tutor.live.ui.LoadMaskViewHolder;
import com.vallenix.tutor.live.webview.LiveBrowserFactory;

public class RewardWebAppBrowserView extends BaseWebAppBrowserView {

	private LoadMaskViewHolder loadMask;

	public RewardWebAppBrowserView(Context context) {
		this(context, null);
	}

	public RewardWebAppBrowserView(Context context, AttributeSet attributeSet) {
		this(context, attributeSet, 0);
	}

	public RewardWebAppBrowserView(Context context, AttributeSet attributeSet,
			int defStyle) {
		super(context, attributeSet, defStyle);
	}
	
	@Override
	public long getCloseTimeLimit() {
		return 0;
	}
	
    public void init(View root) {
    	// The mask is looked up in the passed root, not inside this view, so root must contain
    	// R.id.live_room_mask.
    	loadMask = new LoadMaskViewHolder(root.findViewById(R.id.live_room_mask));
    	webView = LiveBrowserFactory.create(getContext());
        addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Being clickable, this view consumes touches instead of letting them reach the views
        // beneath it.
        setClickable(true);
        
    }

    public final void showLoading() {
    	loadMask.showLoadingMask();
    	if (webView != null) {
    		// INVISIBLE rather than GONE keeps the WebView's layout size while the mask covers it.
    		webView.setVisibility(View.INVISIBLE);
    	}
    }
    
    public final void showWebView() {
    	loadMask.hideMask();
    	if(webView != null){
            webView.setVisibility(View.VISIBLE);
    	}
    }

    /**
     * A negative coinCount selects the no-coin backgrounds and hides the digits; isPositive picks
     * between the positive and negative artwork in both cases.
     */
    public final void showBackupMask(int coinCount, boolean isPositive) {
    	loadMask.maskView.setVisibility(View.VISIBLE);
    	loadMask.loadingView.setVisibility(View.GONE);
    	loadMask.errorView.setVisibility(View.GONE);
    	loadMask.backupView.setVisibility(View.VISIBLE);
    	if (coinCount >= 0) {
    		loadMask.backupBackground.setImageResource(isPositive ? R.drawable.live_reward_backup_bg_positive_coin
    				: R.drawable.live_reward_backup_bg_negative_coin);
    		loadMask.coinContainer.setVisibility(View.VISIBLE);
    		// 一位数只显示一个数字, 两位数拆成十位和个位
    		if (coinCount < 10) {
    			loadMask.firstDigitView.setCoinNumber(coinCount);
    			loadMask.digitSpacer.setVisibility(View.GONE);
    			loadMask.secondDigitView.setVisibility(View.GONE);
    		} else {
    			// Two-digit counts are split into tens and units; for example, 37 shows 3 and 7,
    			// with the spacer between them.
    			loadMask.firstDigitView.setCoinNumber(coinCount / 10);
    			loadMask.digitSpacer.setVisibility(View.VISIBLE);
    			loadMask.secondDigitView.setVisibility(View.VISIBLE);
    			loadMask.secondDigitView.setCoinNumber(coinCount % 10);
    		}
    	} else {
    		loadMask.backupBackground.setImageResource(isPositive ? R.drawable.live_reward_backup_bg_positive_nocoin
    				: R.drawable.live_reward_backup_bg_negative_nocoin);
    		loadMask.coinContainer.setVisibility(View.GONE);
    	}
    	// The mask's logger may be absent, so the entry is written only when one exists.
    	if (loadMask.logger != null) {
    		loadMask.logger.log("LoadMaskViewHolder", "showBackupMask");
    	}
    	if(webView != null){
            webView.setVisibility(View.INVISIBLE);
    	}
    }

    public final void hideWebView() {
    	// The mask is hidden as well, so after this call neither the mask nor the page is visible.
    	loadMask.hideMask();
    	if(webView != null){
            webView.setVisibility(View.INVISIBLE);
    	}
    }

	@Override
	public String getLoggerName() {
		return RewardWebAppBrowserView.class.getSimpleName();
	}

	public void setLoadMaskViewHolderCallback(LoadMaskViewHolder.LoadMaskViewHolderCallback callback) {
		// The callback is stored on the mask, which exists only after init.
		loadMask.callback = callback;
	}

	/**
	 * Each page lifecycle override below passes 0 to the base class instead of the id it received,
	 * so the base class always sees page id 0; making them final keeps subclasses from changing
	 * this.
	 */
	@Override
	public final void onPageOpen(int id, WebAppBox webAppBox) {
		super.onPageOpen(0, webAppBox);
	}

	@Override
	public final void onPageReuse(int id, WebAppBox webAppBox) {
		super.onPageReuse(0, webAppBox);
	}

	@Override
	public final void onPageRelease(int id, WebAppBox webAppBox) {
		super.onPageRelease(0, webAppBox);
	}

	@Override
	public final void onPageReady(int id, WebAppBox webAppBox) {
		super.onPageReady(0, webAppBox);
	}

	@Override
	public final void onPageActive(int id, WebAppBox webAppBox) {
		super.onPageActive(0, webAppBox);
	}

	@Override
	public final void onPageDestroy(int id, WebAppBox webAppBox) {
		super.onPageDestroy(0, webAppBox);
	}

	@Override
	public final void onPageEnd(int id, WebAppBox webAppBox) {
		super.onPageEnd(0, webAppBox);
	}

	@Override
	public final void onPageClose(int id, WebAppBox webAppBox) {
		super.onPageClose(0, webAppBox);
	}

}
