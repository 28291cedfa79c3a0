/*
 * Wraps a list of Splash entries, with a factory for an empty, non-null list and a lookup by id.
 */
package com.vallenix.tutor.data.common;

import com.vallenix.tutor.common.data.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动画面相关配置信息.
 *
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class SplashInfo extends BaseData {

    /**
     * 启动画面列表.
     */
    private List<Splash> splashes;

    public List<Splash> getSplashes() {
        return splashes;
    }

    /**
     * 创建一个空的splash info.
     * @return 空的SplashInfo 对象
     */
    public static SplashInfo createEmptySplashInfo() {
        SplashInfo info = new SplashInfo();
        info.splashes = new ArrayList<>();
        return info;
    }

    // Matches by id alone and needs both splashes and spl to be non-null; a freshly created empty
    // info returns false.
    public boolean contains(Splash spl) {
        for (Splash curSpl : splashes) {
            if (curSpl.getId() == spl.getId()) {
                return true;
            }
        }
        return false;
    }

}
