/*
 * Screen-recording contract where every method has an empty default body, so an implementation
 * overrides only what it supports; otherwise calls do nothing, getState gives 0 and createPreview
 * gives null. The default bodies never invoke the onFinish or onError lambdas, so a caller waiting
 * on them gets no signal. Startup results come through the ScreenRecorderCallback2 given to
 * startRecording, and screenshots through PathCallback.
 */
package com.bramenia.android.mediator.screenrecord

import android.content.Context
import android.content.Intent
import android.view.View

interface ScreenRecorder2 {
    // 开始
    fun start() {}

    // 重置状态
    fun stop() {}

    // 释放资源
    fun release() {}

    // 获取状态
    fun getState(): Int = 0

    // 请求权限, 权限结果见 handlePermissionResult, 或 onFinish
    fun requestPermission(requestCode: Int, onFinish: (() -> Unit)? = null) {}

    // 处理权限回调
    fun handlePermissionResult(permissionData: Intent) {}

    // 开始录屏
    fun startRecording(mode: Int, screenRecorderCallback: ScreenRecorderCallback2) {}

    // 结束录屏
    fun finishRecording(onFinish: (() -> Unit)? = null, onError: ((String) -> Unit)? = null) {}

    // 截图
    fun attachView(view: View, callback: PathCallback) {}

    // 保存视频
    fun saveRecording(onFinish: (() -> Unit)? = null, onError: ((String) -> Unit)? = null) {}

    // 裁剪视频
    fun cropVideo(
        dir: String,
        overlayImgPath: String,
        cropConfig: RecordCropConfig,
        onFinish: (() -> Unit)? = null,
        onError: ((String) -> Unit)? = null
    ) {}

    // 设置音频开关
    fun setAudioEnabled(enable : Boolean,
                        onFinish : (() -> Unit)? = null,
                        onError : ((String) -> Unit)? = null){}

    // 获取录屏 View
    fun createPreview(context: Context): View? = null
}
