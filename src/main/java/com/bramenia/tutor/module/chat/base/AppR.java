/*
 * Copies ids from the imported R into one nested holder per resource kind, so callers write
 * AppR.LayoutRes.im_emoji_panel and get R.layout.im_emoji_panel.
 */
package com.bramenia.tutor.module.chat.base;

import com.zensazo.tutor.R;

/**
 * The app resources that the chat emoji panels use, gathered by kind. Each value is the app's own
 * resource id.
 */
public final class AppR {

    /**
     * Every class here has only a private constructor, so the ids are reached purely as static
     * fields.
     */
    private AppR() {
    }

    public static final class DimenRes {
        public static final int im_emoji_panel_item_size = R.dimen.im_emoji_panel_item_size;

        private DimenRes() {
        }
    }

    public static final class IdRes {
        public static final int emoji_container = R.id.emoji_container;
        public static final int emoji_pager = R.id.emoji_pager;

        private IdRes() {
        }
    }

    public static final class LayoutRes {
        public static final int im_emoji_page = R.layout.im_emoji_page;
        public static final int im_emoji_panel = R.layout.im_emoji_panel;

        private LayoutRes() {
        }
    }
}
