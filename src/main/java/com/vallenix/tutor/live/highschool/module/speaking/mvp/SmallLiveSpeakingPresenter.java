/*
 * Small-room live speaking presenter that adds nothing to BaseLiveSpeakingPresenter.
 */
package com.vallenix.tutor.live.highschool.module.speaking.mvp;

public class SmallLiveSpeakingPresenter extends BaseLiveSpeakingPresenter {



}
