package com.zensazo.android.common.progress;

/**
 * The resources of the progress views, under the names the views use; each points at the R field
 * of the same name.
 */
public final class ProgressResources {

    private ProgressResources() {
    }

    public static final class layout {
        public static final int ytkprogress_view = R.layout.ytkprogress_view;
        public static final int ytkprogress_view_transparent = R.layout.ytkprogress_view_transparent;
    }

    public static final class id {
        public static final int ytkprogress_container = R.id.ytkprogress_container;
        public static final int ytkprogress_message_text = R.id.ytkprogress_message_text;
    }

    public static final class drawable {
        public static final int ytkprogress_shape_view_bg = R.drawable.ytkprogress_shape_view_bg;
    }
}
