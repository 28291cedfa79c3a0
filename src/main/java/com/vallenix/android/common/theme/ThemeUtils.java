/*
 * Maps resource ids and image urls to their theme-specific variants, and walks view trees so
 * IThemable views re-apply themselves. Each process method has one overload that uses
 * ThemePlugin's current theme and one that takes a theme. All id lookups go through
 * processThemeResId, which builds the suffixed resource name and asks Resources for it, falling
 * back to the original id. Theming is allowed only when the context object passed in reports it
 * enabled.
 */
package com.vallenix.android.common.theme;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.common.util.L;
import com.vallenix.android.common.util.UrlUtils;

public class ThemeUtils {

	/**
	 * 递归应用view树上的主题
	 */
	public static void applyThemeRecursively(View view) {
        applyThemeRecursively(view.getContext(), view);
    }
	
	/**
	 * 应用dialog主题
	 */
	public static void applyThemeRecursively(Context context, Dialog dialog) {
        applyThemeRecursively(context, dialog.getWindow().getDecorView());
    }
	
	/**
	 * 递归应用view树上的主题
	 */
	public static void applyThemeRecursively(Context context, View view) {
		// The check is made on the context, not the view. When the context is not an IThemable
		// with themes enabled, no view in the tree is touched.
		if (!isThemeEnable(context)) {
			return;
		}

		if (view instanceof IThemable) {
			((IThemable) view).applyTheme();
		}

		// Depth first, parent before children, so a group's applyTheme runs before its children's.
		if (view instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup) view;
			for (int i = 0; i < viewGroup.getChildCount(); i++) {
				applyThemeRecursively(context, viewGroup.getChildAt(i));
			}
		}
	}

	/**
	 * 是否允许应用主题
	 */
	public static boolean isThemeEnable(Object object) {
		// Any object that is not IThemable counts as disabled, and each refusal is logged with its
		// class name.
		boolean enable = object instanceof IThemable && ((IThemable) object).isThemeEnable();
		
		if (!enable) {
			L.d("themable", "disable theme is " + object.getClass().getName());
		}
		
		return enable;
	}

	public static int processStyleResId(Context context, int resourceId) {
		return processStyleResId(context, ThemePlugin.getInstance()
				.getCurrentTheme(), resourceId);
	}

	public static int processStyleResId(Context context, ThemePlugin.THEME theme,
			int resourceId) {
		return processThemeResId(context, theme, "style", resourceId);
	}

	public static int processDrawableResId(Context context, int resourceId) {
		return processDrawableResId(context, ThemePlugin.getInstance()
				.getCurrentTheme(), resourceId);
	}

	public static int processDrawableResId(Context context, ThemePlugin.THEME theme,
			int resourceId) {
		return processThemeResId(context, theme, "drawable", resourceId);
	}

	public static int processColorResId(Context context, int resourceId) {
		return processColorResId(context, ThemePlugin.getInstance()
				.getCurrentTheme(), resourceId);
	}

	public static int processColorResId(Context context, ThemePlugin.THEME theme,
			int resourceId) {
		return processThemeResId(context, theme, "color", resourceId);
	}

	public static Drawable processDrawable(Context context, int resourceId) {
		return processDrawable(context, ThemePlugin.getInstance()
				.getCurrentTheme(), resourceId);
	}

	public static Drawable processDrawable(Context context, ThemePlugin.THEME theme,
			int resourceId) {
		// Resolves to the themed id first, so the day drawable is loaded when no night variant
		// exists.
		resourceId = processDrawableResId(context, theme, resourceId);
		return context.getResources().getDrawable(resourceId);
	}

	public static int processColor(Context context, int resourceId) {
		return processColor(context, ThemePlugin.getInstance()
				.getCurrentTheme(), resourceId);
	}

	public static int processColor(Context context, ThemePlugin.THEME theme, int resourceId) {
		resourceId = processColorResId(context, theme, resourceId);
		return context.getResources().getColor(resourceId);
	}

	public static ColorStateList processColorList(Context context,
			int resourceId) {
		return processColorList(context, ThemePlugin.getInstance()
				.getCurrentTheme(), resourceId);
	}

	public static ColorStateList processColorList(Context context, ThemePlugin.THEME theme,
			int resourceId) {
		resourceId = processColorResId(context, theme, resourceId);
		return context.getResources().getColorStateList(resourceId);
	}

	public static String processImageUrl(Context context, String url) {
		return processImageUrl(context, ThemePlugin.getInstance()
				.getCurrentTheme(), url);
	}

	public static String processImageUrl(Context context, ThemePlugin.THEME theme,
			String url) {
		if (isThemeEnable(context)) {
			// Unlike resource ids, DAY is written too. The parameter value is the lowercase
			// constant name, such as night for NIGHT.
			return UrlUtils.replaceParam(url, "theme", theme.toString().toLowerCase());
		}
		return url;
	}

	private static int processThemeResId(Context context, ThemePlugin.THEME theme,
			String type, int resourceId) {
		try {
			// A zero id, the DAY theme or a disabled context skips the lookup. For example, under
			// NIGHT the id of bg gives the name app:drawable/bg, the lookup asks for
			// app:drawable/bg_night of type drawable, and a result of 0 (no such resource) keeps
			// the original id.
			if (resourceId != 0 && theme.hasResPrefix()
					&& isThemeEnable(context)) {
				String resName = context.getResources().getResourceName(
						resourceId);
				String themeResName = processThemeResName(theme, resName);
				int newResourceId = context.getResources().getIdentifier(
						themeResName, type, context.getPackageName());
				if (newResourceId != 0) {
					resourceId = newResourceId;
				}
			}
			return resourceId;
		} catch (Exception e) {
			return resourceId;
		}
	}

	private static String processThemeResName(ThemePlugin.THEME theme, String resName) {
		return theme.formatResName(resName);
	}
}
