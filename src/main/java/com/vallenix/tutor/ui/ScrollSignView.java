/*
 * One item of the scroll indicator, made by inflating a layout into this view that has a name
 * label and an icon. setScrollSign stores the sign and shows its name, and the icon is shown only
 * while the item is selected. ScrollSign holds a name, a value and a position.
 */
package com.vallenix.tutor.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zensazo.tutor.TutorResources;
import com.bramenia.android.common.util.ResourceUtils;

/**
 * ScrollIndicator的子项，用于ScrollIndicator上显示项的内容
 * 
 */
public class ScrollSignView extends RelativeLayout {

	private TextView signName;

	private View signIcon;
	
	public ScrollSign scrollSign;

	public ScrollSignView(Context context) {
		this(context, null);
	}

	public ScrollSignView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScrollSignView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setBackgroundColor(ResourceUtils.getColor(TutorResources.ColorIds.tutor_background_white));
		// Passing this as the root attaches the inflated children here, so the lookups below can
		// find them.
		inflate(getContext(), TutorResources.LayoutIds.tutor_scroll_sign, this);
		signIcon = findViewById(TutorResources.ViewIds.sign_icon);
		signName = (TextView) findViewById(TutorResources.ViewIds.sign_name);
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		// GONE also removes the icon's space from the layout when the item is not selected.
		signIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
	}

	/**
	 * The public scrollSign field stays null until this is called.
	 */
	public void setScrollSign(@NonNull ScrollSign scrollSign) {
		this.scrollSign = scrollSign;
		signName.setText(scrollSign.name);
	}

	/**
	 * ScrollIndicator中，每一项的信息
	 */
	public static class ScrollSign {
		private String name;
		public int value;
		private int position;
		
		/**
		 * Reads the field of the passed sign, so a null argument throws a NullPointerException.
		 */
		public static int getValue(ScrollSign scrollSign){
			return scrollSign.value;
		}
		
		public static int getPosition(ScrollSign scrollSign){
			return scrollSign.position;
		}

		public ScrollSign(String name, int value, int position) {
			this.name = name;
			this.value = value;
			this.position = position;
		}
	}
}
