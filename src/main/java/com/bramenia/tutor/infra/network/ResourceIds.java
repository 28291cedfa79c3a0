/*
 * Gathers fixed integer resource identifiers in two nested groups, raw and string, which the
 * network code passes to resource lookups.
 */
package com.bramenia.tutor.infra.network;

public final class ResourceIds {
    /**
     * ChainedTrustManager chooses between these two by Config.isTestMode(), the first in test mode
     * and the second otherwise, and opens the chosen one as a BKS trust store; if the ID does not
     * resolve, the resource lookup throws, that constructor catches it, and only system trust
     * remains.
     */
    public static final class RawIds {
        /**
         * Being static final int compile-time constants, these values are copied into every class
         * that reads them, so changing one also requires recompiling those classes.
         */
        public static final int tutor_network_yfd = 2131558416;
        public static final int tutor_network_yfd_online = 2131558417;
    }

    /**
     * Each value must equal the ID the packaged resource table gives the string of the same name;
     * a stale value makes a lookup return a different string or fail.
     */
    public static final class StringIds {
        /**
         * Text of the toast ChainedTrustManager posts when a certificate time error coincides with
         * a clock offset of more than one day.
         */
        public static final int tutor_network_ssl_time_sync_error = 2131624888;

        /**
         * Plain constants grouped with the one above; the same compile-time inlining and
         * resource-table matching apply to each of them.
         */
        public static final int abc_action_bar_home_description = 2131623937;
        public static final int abc_action_bar_up_description = 2131623938;
        public static final int abc_action_menu_overflow_description = 2131623939;
        public static final int abc_action_mode_done = 2131623940;
        public static final int abc_activity_chooser_view_see_all = 2131623941;
        public static final int abc_activitychooserview_choose_application = 2131623942;
        public static final int abc_capital_off = 2131623943;
        public static final int abc_capital_on = 2131623944;
        public static final int abc_font_family_body_1_material = 2131623945;
        public static final int abc_font_family_body_2_material = 2131623946;
        public static final int abc_font_family_button_material = 2131623947;
        public static final int abc_font_family_caption_material = 2131623948;
        public static final int abc_font_family_display_1_material = 2131623949;
        public static final int abc_font_family_display_2_material = 2131623950;
        public static final int abc_font_family_display_3_material = 2131623951;
        public static final int abc_font_family_display_4_material = 2131623952;
        public static final int abc_font_family_headline_material = 2131623953;
        public static final int abc_font_family_menu_material = 2131623954;
        public static final int abc_font_family_subhead_material = 2131623955;
        public static final int abc_font_family_title_material = 2131623956;
        public static final int abc_menu_alt_shortcut_label = 2131623957;
        public static final int abc_menu_ctrl_shortcut_label = 2131623958;
        public static final int abc_menu_delete_shortcut_label = 2131623959;
        public static final int abc_menu_enter_shortcut_label = 2131623960;
        public static final int abc_menu_function_shortcut_label = 2131623961;
        public static final int abc_menu_meta_shortcut_label = 2131623962;
        public static final int abc_menu_shift_shortcut_label = 2131623963;
        public static final int abc_menu_space_shortcut_label = 2131623964;
        public static final int abc_menu_sym_shortcut_label = 2131623965;
        public static final int abc_prepend_shortcut_label = 2131623966;
        public static final int abc_search_hint = 2131623967;
        public static final int abc_searchview_description_clear = 2131623968;
        public static final int abc_searchview_description_query = 2131623969;
        public static final int abc_searchview_description_search = 2131623970;
        public static final int abc_searchview_description_submit = 2131623971;
        public static final int abc_searchview_description_voice = 2131623972;
        public static final int abc_shareactionprovider_share_with = 2131623973;
        public static final int abc_shareactionprovider_share_with_application = 2131623974;
        public static final int abc_toolbar_collapse_description = 2131623975;
        public static final int app_name = 2131623981;
        public static final int search_menu_title = 2131624312;
        public static final int status_bar_notification_info_overflow = 2131624316;
        public static final int strNetworkTipsCancelBtn = 2131624317;
        public static final int strNetworkTipsConfirmBtn = 2131624318;
        public static final int strNetworkTipsMessage = 2131624319;
        public static final int strNetworkTipsTitle = 2131624320;
        public static final int strNotificationClickToContinue = 2131624321;
        public static final int strNotificationClickToInstall = 2131624322;
        public static final int strNotificationClickToRetry = 2131624323;
        public static final int strNotificationClickToView = 2131624324;
        public static final int strNotificationDownloadError = 2131624325;
        public static final int strNotificationDownloadSucc = 2131624326;
        public static final int strNotificationDownloading = 2131624327;
        public static final int strNotificationHaveNewVersion = 2131624328;
        public static final int strToastCheckUpgradeError = 2131624329;
        public static final int strToastCheckingUpgrade = 2131624330;
        public static final int strToastYourAreTheLatestVersion = 2131624331;
        public static final int strUpgradeDialogCancelBtn = 2131624332;
        public static final int strUpgradeDialogContinueBtn = 2131624333;
        public static final int strUpgradeDialogFeatureLabel = 2131624334;
        public static final int strUpgradeDialogFileSizeLabel = 2131624335;
        public static final int strUpgradeDialogInstallBtn = 2131624336;
        public static final int strUpgradeDialogRetryBtn = 2131624337;
        public static final int strUpgradeDialogUpdateTimeLabel = 2131624338;
        public static final int strUpgradeDialogUpgradeBtn = 2131624339;
        public static final int strUpgradeDialogVersionLabel = 2131624340;
        public static final int tutor_cancel = 2131624390;
        public static final int tutor_confirm_dialog_cancel = 2131624437;
        public static final int tutor_confirm_dialog_ok = 2131624438;
        public static final int tutor_delete = 2131624469;
        public static final int tutor_disk_not_avaliable = 2131624494;
        public static final int tutor_lib_version = 2131624803;
        public static final int tutor_loading = 2131624851;
        public static final int tutor_notification_channel_id_default = 2131624918;
        public static final int tutor_notification_channel_name_default = 2131624921;
        public static final int tutor_ok = 2131624942;
        public static final int tutor_tutorial = 2131625239;
        public static final int ytkapp_crash_exit = 2131625412;
        public static final int ytkapp_crash_restart = 2131625413;
        public static final int ytknetwork_error_failed = 2131625414;
        public static final int ytknetwork_error_no_network = 2131625415;
    }
}
