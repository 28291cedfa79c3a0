package com.vallenix.tutor.live.module.dynamicface;

import com.vallenix.tutor.live.common.mvp.Presenter;

/**
 * 课上动态头像
 */

public interface DynamicFaceContract2 extends Presenter<DynamicFaceContract.View2> {
}
