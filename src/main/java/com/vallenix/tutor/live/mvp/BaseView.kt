package com.vallenix.tutor.live.mvp

/**
 * presenter 所持有的 view 的基础接口。
 */

interface BaseView
