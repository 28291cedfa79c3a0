package com.bramenia.tutor.infra.avatar

import android.widget.ImageView

/**
 * 加载头像
 *
 * @param url 图片链接
 * @param signal 默认头像资源 id
 */
fun ImageView.loadAvatar(url: String?, signal: Int = DrawableIds.Drawables.tutor_avatar_default) = ImageLoader.loadAvatar(url, this, signal)

/**
 * 加载图片
 *
 * @param uri 图片链接
 */
fun ImageView.loadBitmap(uri: String?, placeholderDrawableResId: Int) = ImageLoader.loadImage(uri, this, placeholderDrawableResId)
