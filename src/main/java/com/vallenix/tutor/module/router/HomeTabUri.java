/*
 * Handles native URIs on the tutor/home/tab path by switching the home tab rather than opening a
 * page. buildUri writes a URI that carries a tab_name query value. openHomeTab reads that value
 * back and broadcasts a "switch.home.tab" intent with it under the same key. TabType maps tab
 * names to constants, with UNKNOWN for anything unmatched.
 */
package com.vallenix.tutor.module.router;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.vallenix.tutor.infra.broadcast.BroadcastHelper;
import com.bramenia.android.common.util.MapUtils;
import com.bramenia.android.router.host.RouteHost;

import java.util.Locale;

/**
 * 主页tab跳转
 */
public final class HomeTabUri extends NativeUri {

    private static final String FORMAT_HOME_TAB = "native://%s?%s=%s";
    private static final String PARAM_TAB_NAME = "tab_name";
    private static final String PATH_TUTOR_HOME_TAB = "tutor/home/tab";

    HomeTabUri() {
        super(false, RouterUtils.pathsOf(new String[]{PATH_TUTOR_HOME_TAB}));
    }

    public static String buildUri(@NonNull TabType type) {
        return String.format(Locale.getDefault(), FORMAT_HOME_TAB, PATH_TUTOR_HOME_TAB, PARAM_TAB_NAME, type.value);
    }

    @Override
    public final Class<? extends Fragment> getFragmentClass(Uri data) {
        return null; // 它修改状态和发消息，不需要创建页面
    }

    @Override
    public final boolean openHomeTab(RouteHost activity, Uri data, Bundle args) {
        // The tab name is forwarded as raw text without being checked against TabType, and the
        // method returns true whatever value it finds.
        String tabName = MapUtils.getString(RouterUtils.parseQuery(data), PARAM_TAB_NAME);

        Intent intent = new Intent("switch.home.tab");
        intent.putExtra(PARAM_TAB_NAME, tabName);
        BroadcastHelper.send(intent);
        return true;
    }

    public enum TabType {
        UNKNOWN(""),
        LESSON("lesson"),
        TUTORIAL("tutorial"),
        MY_COURSE("my_course"),
        USER_CENTER("user_center");

        private String value;

        TabType(String value) {
            this.value = value;
        }

        /**
         * Matching is exact and case-sensitive; null or unmatched text returns UNKNOWN.
         */
        public static TabType getTabType(String tab) {
            for (final TabType type : values()) {
                if (type.value.equals(tab)) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }
}
