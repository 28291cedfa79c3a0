package com.zensazo.tutor;

/**
 * Hard-coded resource IDs that must stay in step with the app's generated R values whenever
 * resources change.
 */
public final class TutorResources {

    /**
     * Layout IDs, inflated as custom toast views by ShareToast.
     */
    public static final class ShareToastResources {
        public static final int tutor_view_share_failed_toast = 2131427994;
        public static final int tutor_view_share_success_toast = 2131427997;
        public static final int tutor_view_share_choose_platform = 2131427993;
    }

    public static final class StringResources {
        public static final int app_name = 2131623981;
        public static final int tutor_app_name = 2131624369;
        public static final int tutor_qq_not_installed = 2131625081;
        public static final int tutor_qzone_not_installed = 2131625099;
        public static final int tutor_wechat_not_installed = 2131625324;
        public static final int tutor_weibo_not_installed = 2131625328;
    }


}
