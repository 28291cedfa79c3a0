/*
 * Declares the dialogs the replay version check can show: a version error for a cached version,
 * and not supported.
 */
package com.vallenix.tutor.live.module.replaycheckversion;

import com.vallenix.tutor.live.common.mvp.MvpView;

/**
 *  回放选择版本相关
 */
public interface ReplayVersionContract {
    interface ReplayVersionView extends MvpView {
        void showVersionError(int cacheVersion, boolean onlyLowCacheDialog);

        void showNotSupportDialog();
    }
}
