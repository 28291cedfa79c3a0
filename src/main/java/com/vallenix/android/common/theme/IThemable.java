/*
 * Views that implement this get applyTheme called when ThemeUtils walks their view tree.
 */
package com.vallenix.android.common.theme;

public interface IThemable {
	boolean isThemeEnable();
	
	ThemePlugin getThemePlugin();
	
	void applyTheme();
}
