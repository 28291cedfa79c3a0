/*
 * Presenter interface tied to the playback view contract, adding no members.
 */
package com.vallenix.tutor.live.module.playvideo;

public interface PlayVideoPresenterApi extends com.vallenix.tutor.live.common.mvp.Presenter<PlayVideoContract.PlayVideoView> {

}
