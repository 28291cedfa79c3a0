package com.vallenix.tutor.live.reward

import com.vallenix.tutor.live.jsinterface.plugin.WebRoomPlugin

/**
 * 打赏页面上的WebAppPresenter中会用到的WebRoomPlugin所需的delegate，全部使用接口的默认实现。
 */
class BaseRewardWebAppPresenterDelegate : WebRoomPlugin.Delegate
