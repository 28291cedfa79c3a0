package com.vallenix.tutor.live.module.opencamera

/**
 * 摄像头权限依赖模块实现该接口
 */
interface OpenCameraListener {
    /**
     * 获取权限后
     */
    fun onPermissionGrant()

    /**
     * 从跳转设置页返回时调用
     */
    fun backFromSettingPage()
}
