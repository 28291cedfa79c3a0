package com.vallenix.tutor.live.module.small.teachervideo;

import com.vallenix.tutor.live.common.mvp.Presenter;

/**
 * 老师视频模块
 */
public interface TeacherVideoModule extends Presenter<TeacherVideoContract.TeacherVideoView> {


}
