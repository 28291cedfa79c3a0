package com.vallenix.tutor.live.primary.module.speaking.mvp;

/**
 * Small-room replay speaking presenter that uses BaseReplaySpeakingPresenter unchanged.
 */
public class SmallReplaySpeakingPresenter extends BaseReplaySpeakingPresenter {

}
