package com.vallenix.tutor.live.module.countdown;

import com.vallenix.tutor.live.common.mvp.Presenter;

/**
 * 通用倒计时模块
 */
public interface CountdownPresenter extends Presenter<CountDownContract.View2> {

}
