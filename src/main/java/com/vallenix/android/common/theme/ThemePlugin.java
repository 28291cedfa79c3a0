/*
 * Keeps the current day or night theme, loaded from and saved to the preference store, and applies
 * it to views by swapping each given resource for its themed variant. Every apply method resolves
 * ids through ThemeUtils with the stored theme and returns this, so calls can be chained. The
 * overloads differ only in how they reach the view and context: the parent-and-id forms find the
 * view first, and the view forms take the context from the view. A missing night variant falls
 * back to the day resource.
 */
package com.vallenix.android.common.theme;

import com.vallenix.android.common.R;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vallenix.android.common.dataSource.FbDataSource;
import com.vallenix.android.common.ui.AsyncImageView;

/**
 * 皮肤plugin
 * 
 */
public class ThemePlugin {
	/**
	 * hasResPrefix is false for DAY, which makes ThemeUtils skip the name lookup and keep the
	 * given id unchanged.
	 */
	public enum THEME {

		// 无后缀的资源表示日间主题
		DAY(""),
		NIGHT("_night");

		/**
		 * 资源名后缀，NIGHT主题的后缀为"_night"
		 */
		String resPrefix;

		THEME(String resPrefix){
			this.resPrefix = resPrefix;
		}

		/**
		 * 对主题指定的资源名添加后缀
		 */
		public final String formatResName(String resName) {
			// The full resource name from getResourceName is passed in, so under NIGHT
			// "app:drawable/bg" becomes "app:drawable/bg_night".
			return resName + resPrefix;
		}

		public final boolean hasResPrefix() {
			// A null or empty suffix counts as no suffix.
			return !TextUtils.isEmpty(resPrefix);
		}
	}

	private THEME theme;
	private static ThemePlugin instance;
	
	/**
	 * Created on first use and kept for the process. Its constructor reads the saved theme, so
	 * FbDataSource must be usable by then.
	 */
	public static ThemePlugin getInstance() {
		if (instance == null) {
			instance = new ThemePlugin();
		}
		return instance;
	}

	/**
	 * An instance built directly also starts from the saved theme, but the static ThemeUtils
	 * overloads read only the shared instance.
	 */
	public ThemePlugin() {
		theme = FbDataSource.getInstance().getPrefStore().getTheme();
	}

	/**
	 * Updates the in-memory theme and persists it. Views already themed keep their resources until
	 * an apply method or applyTheme runs again.
	 */
	public void changeTheme(THEME theme) {
		this.theme = theme;
		FbDataSource.getInstance().getPrefStore().setTheme(theme);
	}
	
	public THEME getCurrentTheme() {
		return theme;
	}

	public ThemePlugin applyBackgroundDrawable(View parent, int viewId,
			int resourceId) {
		// The view must exist under parent. A null from findViewById fails in the delegate when it
		// asks for the context.
		View view = parent.findViewById(viewId);
		return applyBackgroundDrawable(view, resourceId);
	}

	public ThemePlugin applyBackgroundColor(View parent, int viewId,
			int resourceId) {
		View view = parent.findViewById(viewId);
		return applyBackgroundColor(view, resourceId);
	}

	public ThemePlugin applyTextColor(View parent, int viewId, int resourceId) {
		// The found view must be a TextView or the cast throws. The same holds for Button and
		// ImageView below.
		TextView textView = (TextView) parent.findViewById(viewId);
		return applyTextColor(textView, resourceId);
	}

	public ThemePlugin applyButtonTextColor(View parent, int viewId,
			int resourceId) {
		Button button = (Button) parent.findViewById(viewId);
		return applyButtonTextColor(button, resourceId);
	}

	public ThemePlugin applyImageResource(View parent, int viewId,
			int resourceId) {
		ImageView imageView = (ImageView) parent.findViewById(viewId);
		return applyImageResource(imageView, resourceId);
	}

	public ThemePlugin applyBackgroundDrawable(View view, int resourceId) {
		return applyBackgroundDrawable(view.getContext(), view, resourceId);
	}

	public ThemePlugin applyBackgroundColor(View view, int resourceId) {
		return applyBackgroundColor(view.getContext(), view, resourceId);
	}

	public ThemePlugin applyTextColor(TextView textView, int resourceId) {
		return applyTextColor(textView.getContext(), textView, resourceId);
	}
	
	public ThemePlugin applyHintTextColor(EditText editText, int resourceId) {
		return applyHintTextColor(editText.getContext(), editText, resourceId);
	}
	
	public ThemePlugin applyButtonTextColor(Button button, int resourceId) {
		return applyButtonTextColor(button.getContext(), button, resourceId);
	}

	public ThemePlugin applyImageResource(ImageView imageView, int resourceId) {
		return applyImageResource(imageView.getContext(), imageView,
				resourceId);
	}

	public ThemePlugin applyAsyncImageResource(AsyncImageView imageView,
			String url) {
		return applyAsyncImageResource(imageView.getContext(), imageView, url);
	}

	public ThemePlugin applyTextLeftDrawable(TextView textView, int resourceId) {
		// The other three sides are passed as zero, so setting one side this way removes any
		// drawables on the rest.
		return applyTextDrawable(textView, resourceId, 0, 0, 0);
	}

	public ThemePlugin applyTextRightDrawable(TextView textView, int resourceId) {
		return applyTextDrawable(textView, 0, 0, resourceId, 0);
	}

	public ThemePlugin applyTextTopDrawable(TextView textView, int resourceId) {
		return applyTextDrawable(textView, 0, resourceId, 0, 0);
	}

	public ThemePlugin applyTextDrawable(TextView textView, int leftResource,
			int topResource, int rightResource, int bottomResource) {
		return applyTextDrawable(textView.getContext(), textView, leftResource,
				topResource, rightResource, bottomResource);
	}

	public ThemePlugin applyListDividerDrawable(ListView listView,
			int resourceId) {
		return applyListDividerDrawable(listView.getContext(), listView,
				resourceId);
	}

	public ThemePlugin applyListDividerColor(ListView listView, int resourceId) {
		return applyListDividerColor(listView.getContext(), listView,
				resourceId);
	}

	public ThemePlugin applyListSelector(ListView listView, int resourceId) {
		return applyListSelector(listView.getContext(), listView, resourceId);
	}

	public ThemePlugin applySeekbarThumb(SeekBar seekbar, int resourceId) {
		return applySeekbarThumb(seekbar.getContext(), seekbar, resourceId);
	}

	public ThemePlugin applyProgressDrawable(ProgressBar progressBar,
			int resourceId) {
		return applyProgressDrawable(progressBar.getContext(), progressBar,
				resourceId);
	}

	public ThemePlugin applyBackgroundDrawable(Context context, View view,
			int resourceId) {
		view.setBackgroundResource(ThemeUtils.processDrawableResId(context,
				theme, resourceId));
		return this;
	}

	public ThemePlugin applyBackgroundColor(Context context, View view,
			int resourceId) {
		// The id is resolved as a color resource and then set as the background resource, so a
		// color id is expected here.
		view.setBackgroundResource(ThemeUtils.processColorResId(context, theme,
				resourceId));
		return this;
	}

	public ThemePlugin applyTextColor(Context context, TextView textView,
			int resourceId) {
		// A ColorStateList keeps any state-dependent colors of a selector color resource, such as
		// pressed or disabled.
		textView.setTextColor(ThemeUtils.processColorList(context, theme,
				resourceId));
		return this;
	}

	public ThemePlugin applyHintTextColor(Context context, EditText editText,
			int resourceId) {
		editText.setHintTextColor(ThemeUtils.processColorList(context, theme,
				resourceId));
		return this;
	}
	
	private ThemePlugin applyButtonTextColor(Context context, Button button,
			int resourceId) {
		// Resolved the same way as applyTextColor, through a ColorStateList of the themed color.
		button.setTextColor(ThemeUtils.processColorList(context, theme,
				resourceId));
		return this;
	}

	public ThemePlugin applyImageResource(Context context,
			ImageView imageView, int resourceId) {
		imageView.setImageResource(ThemeUtils.processDrawableResId(context,
				theme, resourceId));
		return this;
	}

	private ThemePlugin applyAsyncImageResource(Context context,
			AsyncImageView imageView, String url) {
		// Only views that opt in get a theme parameter written into their url. Other views load
		// the url unchanged.
		if (imageView.isImageThemeEnable()) {
			url = ThemeUtils.processImageUrl(context, theme, url);
		}
		imageView.loadFromRemoteUrl(url);
		return this;
	}

	private ThemePlugin applyTextDrawable(Context context, TextView textView,
			int leftResource, int topResource, int rightResource,
			int bottomResource) {
		// Zero means no drawable on that side and is passed through without a lookup. Only
		// non-zero ids are swapped for their themed variants.
		leftResource = leftResource == 0 ? leftResource : ThemeUtils
				.processDrawableResId(context, theme, leftResource);
		rightResource = rightResource == 0 ? rightResource : ThemeUtils
				.processDrawableResId(context, theme, rightResource);
		topResource = topResource == 0 ? topResource : ThemeUtils
				.processDrawableResId(context, theme, topResource);
		bottomResource = bottomResource == 0 ? bottomResource : ThemeUtils
				.processDrawableResId(context, theme, bottomResource);
		textView.setCompoundDrawablesWithIntrinsicBounds(leftResource,
				topResource, rightResource, bottomResource);
		return this;
	}

	private ThemePlugin applyListDividerDrawable(Context context,
			ListView listView, int resourceId) {
		Drawable drawable = ThemeUtils.processDrawable(context, theme,
				resourceId);
		listView.setDivider(drawable);
		return this;
	}

	private ThemePlugin applyListDividerColor(Context context,
			ListView listView, int resourceId) {
		// The color is resolved to its themed variant before it is wrapped in a ColorDrawable
		// divider.
		final int color = ThemeUtils.processColor(context, theme, resourceId);
		listView.setDivider(new ColorDrawable(color));
		// setDivider derives the divider height from the drawable, so the fixed dimension is
		// applied after it.
		listView.setDividerHeight((int) context.getResources().getDimension(
				R.dimen.divider_height));
		return this;
	}

	private ThemePlugin applyListSelector(Context context, ListView listView,
			int resourceId) {
		Drawable drawable = ThemeUtils.processDrawable(context, theme,
				resourceId);
		listView.setSelector(drawable);
		return this;
	}

	private ThemePlugin applySeekbarThumb(Context context, SeekBar seekbar,
			int resourceId) {
		Drawable drawable = ThemeUtils.processDrawable(context, theme,
				resourceId);
		// A drawable loaded from resources starts with empty bounds, so it is given its intrinsic
		// size before becoming the thumb.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		seekbar.setThumb(drawable);
		return this;
	}

	private ThemePlugin applyProgressDrawable(Context context,
			ProgressBar progressBar, int resourceId) {
		// The current progress drawable must be a LayerDrawable or the cast throws. Its bounds are
		// copied so the replacement keeps the same on-screen area.
		LayerDrawable progressDrawable = (LayerDrawable) progressBar
				.getProgressDrawable();
		Drawable drawable = ThemeUtils.processDrawable(context, theme,
				resourceId);
		drawable.setBounds(progressDrawable.getBounds());
		progressBar.setProgressDrawable(drawable);
		return this;
	}
}
