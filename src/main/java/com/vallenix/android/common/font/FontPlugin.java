/*
 * Process-wide font size setting, created lazily by getInstance with the stored preference as its
 * starting value; changeSize updates it and writes it back. Both paths pass through normalize, so
 * the size is always 16, 19 or 22.
 */
package com.vallenix.android.common.font;

import com.vallenix.android.common.dataSource.FbDataSource;

public class FontPlugin {
	private static FontPlugin instance;
	
	private int size;
	
	public FontPlugin() {
		size = FbDataSource.getInstance().getPrefStore().getFontSize(); 
		size = normalize(size);
	}
	
	public static FontPlugin getInstance() {
		if (instance == null) {
			synchronized (FontPlugin.class) {
				if (instance == null) {
					instance = new FontPlugin();
				}
			}
		}
		return instance;
	}
	
	public int getSize() {
		return size;
	}
	
	public void changeSize(int size) {
		this.size = normalize(size);
		FbDataSource.getInstance().getPrefStore().setFontSize(this.size);
	}
	
	private int normalize(int size) {
		// Any other value, for example 20 or 0, falls back to SMALL (16).
		if (size != FontSize.SMALL && size != FontSize.MEDIUM && size != FontSize.LARGE) {
			size = FontSize.SMALL;
		}
		return size;
	}

	public static class FontSize {
		public static final int SMALL = 16;
		public static final int MEDIUM = 19;
		public static final int LARGE = 22;
	}
}
