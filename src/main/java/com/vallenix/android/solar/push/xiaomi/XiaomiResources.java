/*
 * Constant Android string resource ids, grouped under StringIds. The numbers are fixed here and
 * not resolved at runtime, so they hold only for the resource table they were taken from.
 */
package com.vallenix.android.solar.push.xiaomi;

public final class XiaomiResources {
    public static final class StringIds {
        public static final int app_name = 2131623981;
        public static final int status_bar_notification_info_overflow = 2131624316;
        public static final int xiaomi_app_id = 2131625409;
        public static final int xiaomi_app_key = 2131625410;
        public static final int xiaomi_fake_value = 2131625411;
    }
}
