package com.vallenix.tutor.live.module.photosignin.image

/**
 * 拍照签到返回信息
 */
data class PhotoSignInInfo(
        val signIn: Boolean = false,
        val coin: Int = 0,
        val code: Int = -1,
        var avatarId: String? = null
)
