package com.vallenix.tutor.live.primary.module.speaking.mvp;

/**
 * 小班课口语大赛presenter.
 */

public class SmallLiveSpeakingPresenter extends BaseLiveSpeakingPresenter {
}
