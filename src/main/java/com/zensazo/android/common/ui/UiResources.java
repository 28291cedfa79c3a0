/*
 * Copies ids from R into nested classes named like R's own, so widget code can reach these color
 * and styleable entries through this class.
 */
package com.zensazo.android.common.ui;

/**
 * The resources of the ui widgets, under the names the widgets use; each points at the R field of
 * the same name.
 */
public final class UiResources {

    private UiResources() {
    }

    public static final class color {
        public static final int ytkui_bg_divider = R.color.ytkui_bg_divider;
    }

    /**
     * Each int[] is an attribute array for obtainStyledAttributes. Each int is an index into the
     * array named by its prefix; YtkUiSweepMagicView_ytkuiPaintWidth, for example, indexes
     * YtkUiSweepMagicView.
     */
    public static final class styleable {
        public static final int[] YtkUiListDivider = R.styleable.YtkUiListDivider;
        public static final int YtkUiListDivider_ytkuiListDividerColor = R.styleable.YtkUiListDivider_ytkuiListDividerColor;
        public static final int YtkUiListDivider_ytkuiListDividerDrawable = R.styleable.YtkUiListDivider_ytkuiListDividerDrawable;
        public static final int YtkUiListDivider_ytkuiListDividerBackgroundColor = R.styleable.YtkUiListDivider_ytkuiListDividerBackgroundColor;
        public static final int YtkUiListDivider_ytkuiListDivderMarginLeft = R.styleable.YtkUiListDivider_ytkuiListDivderMarginLeft;
        public static final int YtkUiListDivider_ytkuiListDividerMarginRight = R.styleable.YtkUiListDivider_ytkuiListDividerMarginRight;
        public static final int[] YtkUiSweepMagicView = R.styleable.YtkUiSweepMagicView;
        public static final int YtkUiSweepMagicView_ytkuiPaintWidth = R.styleable.YtkUiSweepMagicView_ytkuiPaintWidth;
    }
}
