/*
 * Gathers the default page, spacing, font, color and ellipsis values for the UBB renderer as
 * public static constants that other classes read.
 */
package com.vallenix.android.common.ubb.renderer;

import android.graphics.Color;

import com.vallenix.android.common.util.UIUtils;

public class UbbConst {
    /**
     * These sizes are raw pixels unless wrapped in dip2pix, as the indents are.
     */
    public static final int DEFAULT_PAGE_WIDTH = 420;
    public static final int DEFAULT_PAGE_MARGIN_LEFT = 0;
    public static final int DEFAULT_PAGE_MARGIN_RIGHT = 0;
    public static final int DEFAULT_PAGE_MARGIN_TOP = 0;
    public static final int DEFAULT_PAGE_MARGIN_BOTTOM = 0;
    public static final int DEFAULT_FIRST_LINE_INDENT_BEFORE = 0;
    public static final int DEFAULT_LAST_LINE_INDENT_AFTER = 0;

    public static final int DEFAULT_LINE_SPACE = 6;
    public static final int DEFAULT_PARAGRAPH_SPACE = 6;
    /**
     * These call dip2pix while the class loads, so the UI utilities must be ready before UbbConst
     * is first used.
     */
    public static final int DEFAULT_INDENT_BEFORE = UIUtils.dip2pix(3);
    public static final int DEFAULT_INDENT_AFTER = UIUtils.dip2pix(3);

    public static final int DEFAULT_FONT_SIZE = 32;
    public static final int DEFAULT_TEXT_COLOR = Color.BLACK;
    /**
     * Color.parseColor turns the hex string into a packed ARGB int once, when the class loads.
     */
    public static final int DEFAULT_EM_COLOR = Color.parseColor("#1ABC9C");

    /**
     * Three ASCII periods, not the single ellipsis character, so it is measured as three chars.
     */
    public static final String DEFAULT_ELLIPSIS = "...";
}
