package com.vallenix.tutor.live.module.h5keynote

import com.vallenix.tutor.live.common.mvp.MvpView
import com.vallenix.tutor.live.module.capture.WebCanvasProvider
import java.io.ByteArrayOutputStream

/**
 * H5 课件的视图 Mvp 抽象
 */
interface H5KeynoteMvpView : MvpView, WebCanvasProvider {
    /**
     * 设置视图尺寸
     *
     * @param width  视图宽度
     * @param height 视图高度
     */
    fun setViewSize(width: Int, height: Int)

    /**
     * 渲染截图数据
     *
     * @param stream 组件数据
     * @param cached 是否来自缓存
     */
    fun renderSnapshot(stream: ByteArrayOutputStream, cached: Boolean)

    /**
     * 设置播放状态
     */
    fun setPlaybackState(speed: Float?, paused: Boolean?)

    /**
     * 脚本消息处理
     *
     * @param url 页面地址
     */
    fun onScriptMessage(url: String)

    /**
     * 加载 H5 页面
     */
    fun loadH5Page(resourceId: String, teacherId: Int, pageId: Int)

    /**
     * 设置全屏
     */
    fun setFullscreen(fullscreen: Boolean)

    /**
     * 展示加载
     */
    fun showLoading()

    /**
     * 隐藏加载
     */
    fun hideLoading()

    /**
     * 页面就绪
     */
    fun onPageReady()

    /**
     * 页面错误
     */
    fun onPageError()

    /**
     * 重试页面
     */
    fun refresh()

    /**
     * 生命周期恢复
     */
    fun onResume()

    /**
     * 生命周期暂停
     */
    fun onPause()

    /**
     * 生命周期开始
     */
    fun onStart()

    /**
     * 生命周期结束
     */
    fun onStop()

    /**
     * 是否已准备好
     *
     * @return 准备好标识
     */
    fun isReady(): Boolean

    /**
     * 拖动结束
     */
    fun onSeekEnd()
}
