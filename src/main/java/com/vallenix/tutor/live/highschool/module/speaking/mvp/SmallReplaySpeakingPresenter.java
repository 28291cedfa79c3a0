package com.vallenix.tutor.live.highschool.module.speaking.mvp;

/**
 * 说话互动
 */

public class SmallReplaySpeakingPresenter extends BaseReplaySpeakingPresenter {


}
