/*
 * Keeps the current font size in a lazily created singleton. The size is read from the preference
 * store on construction and written back on each change. Both paths normalize the value, so only
 * the three FontSize constants are ever held.
 */
package com.vallenix.android.tutorcommon.font;

import com.vallenix.android.tutorcommon.dataSource.FbDataSource;

/**
 * 字体插件，管理并保存字体大小
 */
public class FontPlugin {

    public static class FontSize {
        public static final int SMALL = 16;
        public static final int MEDIUM = 19;
        public static final int LARGE = 22;
    }

    private static FontPlugin instance;

    private int size;

    public FontPlugin() {
        FbDataSource dataSource = FbDataSource.getInstance();
        size = dataSource.getPrefStore().getFontSize();
        // A stored value that is none of the three constants is replaced at once, so getSize never
        // returns it.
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

    public void changeSize(int newSize) {
        size = normalize(newSize);
        // The normalized size is stored, not newSize, so a request for 20 saves 16.
        FbDataSource.getInstance().getPrefStore().setFontSize(size);
    }

    /**
     * 字体大小归一化
     *
     * @param value 输入原始的字体大小
     * @return 归一化后的字体大小
     */
    private int normalize(int value) {
        // Any value other than 16, 19 or 22 falls back to SMALL; for example, 0 or 20 becomes 16.
        if (value != FontSize.SMALL && value != FontSize.MEDIUM && value != FontSize.LARGE) {
            value = FontSize.SMALL;
        }
        return value;
    }
}
