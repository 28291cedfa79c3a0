/*
 * A horizontal row that builds one ScrollSignView for each ScrollSign it is given, with all items
 * sharing the width equally. Each item gets a ScrollSignClickListener built from this indicator
 * and its sign. The LocateListener is kept in a package-private field; nothing in this class calls
 * it.
 */
package com.vallenix.tutor.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zensazo.android.common.util.CollectionUtils;

import java.util.List;

/**
 * 用于定位的滚动条控件
 * 
 */
public class ScrollIndicator extends LinearLayout {

	LocateListener locateListener;

	public ScrollIndicator(Context context) {
		this(context, null);
	}

	public ScrollIndicator(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScrollIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setOrientation(HORIZONTAL);
	}

	public void setScrollSigns(List<ScrollSignView.ScrollSign> scrollSigns) {
		// Clearing first makes each call replace the previous items; a null or empty list leaves
		// the row empty.
		removeAllViews();
		if (!CollectionUtils.isEmpty(scrollSigns)) {
			for (ScrollSignView.ScrollSign scrollSign : scrollSigns) {
				ScrollSignView signView = new ScrollSignView(getContext());
				addView(signView);
				// Read after addView, because adding a view that has no params gives it default
				// LinearLayout params that can then be changed in place.
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) signView.getLayoutParams();
				layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
				layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
				// With WRAP_CONTENT and equal weights, any leftover width is split evenly between
				// the items.
				layoutParams.weight = 1;

				signView.setScrollSign(scrollSign);
				signView.setOnClickListener(new ScrollSignClickListener(this, scrollSign));
			}
		}
	}

	public void setLocateListener(LocateListener listener) {
		this.locateListener = listener;
	}

	public interface LocateListener {
		void locate(ScrollSignView.ScrollSign scrollSign);
	}
}
