/*
 * Wrapper for the list of splashes parsed from stored JSON; createEmptySplashInfo gives a non-null
 * empty list for when nothing is cached.
 */
package com.bramenia.tutor.module.splash;

import com.vallenix.tutor.common.model.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器返回的所有 Splash 信息
 */
class SplashInfo extends BaseData {

    private List<Splash> splashes;

    List<Splash> getSplashes() {
        return splashes;
    }

    static SplashInfo createEmptySplashInfo() {
        SplashInfo splashInfo = new SplashInfo();
        splashInfo.splashes = new ArrayList<>();
        return splashInfo;
    }
}
