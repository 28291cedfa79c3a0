/*
 * A Presenter typed to MentorVideoContract.MentorVideoView, adding no members of its own.
 */
package com.vallenix.tutor.live.module.mentorvideo;

import com.vallenix.tutor.live.common.mvp.Presenter;

public interface MentorVideoView extends Presenter<MentorVideoContract.MentorVideoView> {

}
