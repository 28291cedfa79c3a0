package com.vallenix.tutor.live.module.opencamera

/**
 * 使用摄像头的模块发送此事件，会弹出权限请求框
 */
class PermissionRequestEvent
